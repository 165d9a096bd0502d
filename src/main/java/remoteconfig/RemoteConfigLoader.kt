package remoteconfig

import com.applovin.exoplayer2.dispatch.ContinuationTask
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.tencent.mmkv.MMKV
import configcache.SafeResult
import org.json.JSONObject

class RemoteConfigLoader(@JvmField val remoteConfig: RemoteConfig):
    SuccessContinuation<Void,Void>, OnCompleteListener<Void>{

    /**
     * Both caches are loaded, and the continuation runs on remoteConfig.executor once both finish,
     * whether each load succeeded or failed.
     */
    override fun then(p0: Void?): Task<Void> {
        val l: Task<SafeResult> = remoteConfig.primaryCache.load()
        val l2: Task<SafeResult> = remoteConfig.secondaryCache.load()
        val combined = Tasks.whenAllComplete(l, l2)
        return combined.continueWithTask(remoteConfig.executor, ContinuationTask(remoteConfig, l, l2, 6))
    }

    override fun onComplete(task: Task<Void>) {
        // Stored switches and intervals change only after a successful task.
        if (task.isSuccessful) {
            try {
                val s = remoteConfig.getString("ad_config")
                // An empty "ad_config" leaves every stored value as it was.
                if (s.isEmpty()) return
                // Malformed JSON throws here, before any key is written. The exception is then
                // printed and swallowed.
                val jsonObject = JSONObject(s)
                val mmkv = MMKV.defaultMMKV()
                // A field missing from the JSON is still written, as false for switches and 0 for
                // intervals, replacing any earlier stored value.
                mmkv.encode("adLaunchSwitch", jsonObject.optBoolean("adLaunchSwitch", false))
                mmkv.encode("adMainTopSwitch", jsonObject.optBoolean("adMainTopSwitch", false))
                mmkv.encode(
                    "adBackgroundToFrontSwitch",
                    jsonObject.optBoolean("adBackgroundToFrontSwitch", false)
                )
                mmkv.encode("adStopVPNSwitch", jsonObject.optBoolean("adStopVPNSwitch", false))
                mmkv.encode("adStartVPNSwitch", jsonObject.optBoolean("adStartVPNSwitch", false))
                mmkv.encode("adReportBottomSwitch", jsonObject.optBoolean("adReportBottomSwitch", false))
                mmkv.encode("adHelpBottomSwitch", jsonObject.optBoolean("adHelpBottomSwitch", false))
                mmkv.encodeInt(jsonObject.optInt("adLaunchInterval", 0), "adLaunchInterval")
                mmkv.encodeInt(jsonObject.optInt("adBackgroundToFrontInterval", 0), "adBackgroundToFrontInterval")
                mmkv.encodeInt(jsonObject.optInt("adStartVPNInterval", 0), "adStartVPNInterval")
                mmkv.encodeInt(jsonObject.optInt("adStopVPNInterval", 0), "adStopVPNInterval")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
