/*
 * Stores ad settings from the remote config key "ad_config" in the default MMKV store once a fetch
 * task completes. Nothing happens if the task failed or the value is empty. Otherwise the JSON
 * supplies seven boolean switches and four integer intervals.
 */
package remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/**
 * Listens for the splash screen's fetchAndActivate and turns the remote config value "ad_config"
 * into the MMKV ad switches and intervals. (The cache-loading continuation that stood here was
 * FirebaseRemoteConfig's own activate step, which the library does itself.)
 */
class RemoteConfigLoader(@JvmField val remoteConfig: FirebaseRemoteConfig) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            try {
                val s = remoteConfig.getString("ad_config")
                // An empty value means the key was absent or blank, so the stored settings stay as
                // they are.
                if (s.isEmpty()) return
                // Malformed JSON throws here, before any write, so a bad value leaves MMKV
                // unchanged and only prints the stack trace.
                val jsonObject = JSONObject(s)
                val mmkv = MMKV.defaultMMKV()
                // A switch missing from the JSON is written as false, which overwrites any earlier
                // value.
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
                // Missing or non-numeric intervals are written as 0; optInt also converts numeric
                // strings such as "30".
                mmkv.encode("adLaunchInterval", jsonObject.optInt("adLaunchInterval", 0))
                mmkv.encode("adBackgroundToFrontInterval", jsonObject.optInt("adBackgroundToFrontInterval", 0))
                mmkv.encode("adStartVPNInterval", jsonObject.optInt("adStartVPNInterval", 0))
                mmkv.encode("adStopVPNInterval", jsonObject.optInt("adStopVPNInterval", 0))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
