/*
 * Deprecated final subclass of LegacyBaseConfig with no members of its own.
 */
package app.legacy;

import baseconfig.LegacyBaseConfig;

@Deprecated
public final class LegacyConfig extends LegacyBaseConfig {
}
