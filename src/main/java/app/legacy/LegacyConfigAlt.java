/*
 * Deprecated final subclass of LegacyBaseConfigAlt with no members of its own.
 */
package app.legacy;

import altconfig.LegacyBaseConfigAlt;

@Deprecated
public final class LegacyConfigAlt extends LegacyBaseConfigAlt {
}
