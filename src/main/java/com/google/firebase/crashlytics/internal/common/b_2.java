/*
 * Continues an app-settings task: with null settings it logs a warning and stops, otherwise it
 * calls d_2.b, then l.e with the given executor, and completes the p task source. Both paths
 * return an already completed null task.
 */
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

public final class b_2 implements SuccessContinuation {
    public final c_2 d;
    public final Executor c;

    public b_2(c_2 owner, Executor executor) {
        this.d = owner;
        this.c = executor;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) throws Exception {
        if (obj == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        // Settings are available: send the cached reports and release the waiting task.
        d_2.b(d.b.this$0);
        c_2 owner = d;
        owner.b.this$0.l.e(null, c);
        // trySetResult leaves the task unchanged if it was already completed, so a repeated run
        // does not throw.
        owner.b.this$0.p.trySetResult(null);
        return Tasks.forResult(null);
    }
}
