/*
 * Creates metrics trackers and hands work to a Looper thread. Each tracker gets its keys sorted
 * and is kept in pendingTrackers. runOnHandler runs a callback inline when no Looper was given and
 * posts it otherwise, and flush goes through that same path.
 */
package com.bytedance.applog.aggregation

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.ViewHelper
import app.internal.AdmobNativeDefaultView
import callbacks.Action
import results.Done
import java.util.ArrayList

class MetricsAggregator(
    provider: ViewHelper,
    looper: Looper?
) : Aggregator, MetricsTrackerFactory {
    @JvmField
    val provider: MetricsStore = provider
    @JvmField
    val handler: Handler? = if (looper != null) Handler(looper) else null
    @JvmField
    val pendingTrackers: ArrayList<MetricsTrackerImpl>

    init {
        pendingTrackers = ArrayList()
    }

    override fun createTracker(
        name: String,
        typeCode: Int,
        keys: List<String>?,
        values: List<String>?
    ): MetricsTrackerImpl {
        // Sorting gives one key order whatever order the caller used, so ["b","a"] becomes
        // ["a","b"]; null keys stay null.
        val sortedKeys = if (keys == null) null else keys.sorted()
        val tracker = MetricsTrackerImpl(
            name,
            typeCode,
            sortedKeys,
            values,
            provider,
            this
        )
        pendingTrackers.add(tracker)
        return tracker
    }

    override fun runOnHandler(callback: Action<Done>) {
        val h = handler
        // Without a Looper the callback runs synchronously on the caller's thread.
        if (h == null) {
            callback.invoke()
        } else {
            h.post(CallbackRunnable(callback))
        }
    }

    override fun flush(target: AdmobNativeDefaultView) {
        runOnHandler(AggregationImplFlush(this, target))
    }

    /** Wraps an [Action] as a [Runnable]. */
    class CallbackRunnable(@JvmField val callback: Action<*>) : Runnable {
        override fun run() {
            callback.invoke()
        }
    }
}
