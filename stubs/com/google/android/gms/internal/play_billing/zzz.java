// Stand-in for Google Play Billing's internal list helper com.google.android.gms.internal.play_billing.zzz
// (not served here).
package com.google.android.gms.internal.play_billing;

import java.util.List;

public final class zzz {
    /** The first element of the list, or the default when it is empty. */
    public static Object zza(List list, Object defaultValue) {
        return list.isEmpty() ? defaultValue : list.get(0);
    }
}
