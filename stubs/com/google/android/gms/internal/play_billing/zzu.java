// Stand-in for Google Play Billing's internal immutable list com.google.android.gms.internal.play_billing.zzu
// (not served here); a plain list here.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public class zzu<E> extends ArrayList<E> {
    private zzu(Collection<? extends E> items) {
        super(items);
    }

    /** A copy of the list. */
    public static <E> zzu<E> zzk(Collection<? extends E> items) {
        return new zzu<>(items);
    }

    /** An empty list. */
    public static <E> zzu<E> zzl() {
        return new zzu<>(new ArrayList<E>());
    }
}
