package throwable

import java.lang.reflect.Method
import kotlin.random.Random
import y9.DefaultRandom

/**
 * Platform-dependent helpers: attaching suppressed exceptions and supplying a [Random].
 */
open class Suppressor {
    /**
     * Adds [exception] to the suppressed exceptions of [cause] through reflection,
     * if `Throwable.addSuppressed(Throwable)` is available.
     *
     * @param cause Throwable that receives the suppressed exception
     * @param exception Throwable to be added as suppressed
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, nothing happens and cause is left unchanged.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun getRandom(): Random {
        return DefaultRandom()
    }

    /**
     * Holder helps us to lazily load the addSuppressed method
     */
    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            // Runs once, on first access of this holder. It keeps the first addSuppressed that
            // takes exactly one Throwable, or null if none exists.
            val methods = Throwable::class.java.methods
            var method: Method? = null
            // find "addSuppressed(Throwable)" method in Throwable class
            for (m in methods) {
                if (m.name == "addSuppressed") {
                    val parameterTypes = m.parameterTypes
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        method = m
                        break
                    }
                }
            }
            addSuppressedMethod = method
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
