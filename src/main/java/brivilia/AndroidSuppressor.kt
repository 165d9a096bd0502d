package brivilia

import throwable.Suppressor

/**
 * An implementation of Suppressor for Android.
 */
open class AndroidSuppressor : Suppressor() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        // Throwable.addSuppressed exists from API 19. An unknown level (null) also calls it
        // directly.
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            // call the default implementation
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Holder helps us to lazily load the sdkInt field
     */
    object SdkIntHolder {
        @JvmField
        val sdkInt: Int? = try {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val sdkIntFiled = buildVersionClass.getField("SDK_INT")
            val sdkInt = sdkIntFiled.get(null)
            val sdkIntInt = if (sdkInt is Int) sdkInt else null
            sdkIntInt?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }
}
