// Stand-in for Google Play Billing's internal precondition helper com.google.android.gms.internal.play_billing.zzm
// (not served here).
package com.google.android.gms.internal.play_billing;

public final class zzm {
    /** Throws a NullPointerException with the message when the value is null. */
    public static Object zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
