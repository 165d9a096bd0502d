/*
 * Handles messages on the main thread, passing each to subclasses only while the weakly held
 * context still exists.
 */
package app.handler

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

abstract class WeakContextHandler(val context : WeakReference<out Context>) : Handler(Looper.getMainLooper()) {
    abstract fun onMessage(msg: Message)
    /**
     * Final so subclasses cannot bypass the liveness check; they override onMessage instead.
     */
    final override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val refContext = context.get()
        // Messages are dropped once the context has been collected.
        if (refContext != null) onMessage(msg)
    }
}
