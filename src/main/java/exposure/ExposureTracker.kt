/*
 * Sets up view-exposure tracking for an AppCore. The constructor needs a non-null application and
 * creates an ActivityTracker for it. It then posts one runnable to the main thread, which runs a
 * ViewExposureManager.Task for the current activity, if there is one, and logs a failure instead
 * of throwing.
 */
package exposure

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.internal.ActivityTracker
import app.internal.AppCore
import app.internal.ViewExposureInfo
import com.bytedance.applog.exposure.ViewExposureManager
import java.util.WeakHashMap
import kotlin.TypeCastException

class ExposureTracker(@JvmField val appLog: AppCore) {
    @JvmField
    val viewsByActivity: WeakHashMap<Activity, WeakHashMap<View, ViewExposureInfo>> = WeakHashMap()
    @JvmField
    val activityHelper: ActivityTracker

    init {
        activityHelper = ActivityTracker(appLog.application?: throw TypeCastException("null cannot be cast to non-null type android.app.Application"))
        appLog.prepare()
        val handler = Handler(Looper.getMainLooper())
        val poller: Runnable = object : Runnable {
            override fun run() {
                val activity: Activity? = activityHelper.currentActivity.get()
                if (activity != null) {
                    val task = ViewExposureManager.Task(this@ExposureTracker, activity)
                    try {
                        task.invoke()
                    } catch (e: Throwable) {
                        appLog.logger.log(
                            7,
                            "Run task failed",
                            e
                        )
                    }
                }
            }
        }
        // The runnable does not post itself again, so the check runs once per construction.
        handler.post(poller)
        appLog.prepare()
    }
}
