/*
 * Builds a Handler for a given Looper whose messages are sent as asynchronous, reaching the
 * platform methods by reflection.
 */
package os.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Build the main-thread dispatcher, falling back to null if that fails
        val dispatcher: HandlerDispatcher? = runCatching {
            createMainHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }.getOrNull()
    }

    @JvmStatic
    fun createMainHandler(looper: Looper): Handler {
        // From API 28 the static createAsync factory is invoked reflectively, and null is passed
        // as the receiver because the method is static.
        return if (Build.VERSION.SDK_INT >= 28) {
            val clazz = Handler::class.java
            val factory = clazz.getDeclaredMethod("createAsync", Looper::class.java)
            factory.invoke(null, looper) as Handler
        } else {
            // Older versions use the constructor that takes a Looper, a Callback and an async
            // flag. If that constructor is absent, the catch returns a plain Handler from the
            // whole function.
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            ctor.newInstance(looper, null, true)
        }
    }
}
