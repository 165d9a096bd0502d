/*
 * Serves as two callbacks whose fields hold different types. onAdReady connects the fragment in
 * first to the server in second. onComplete runs after a remote config task, reads an app_version
 * JSON entry and shows an upgrade dialog when the installed version code is below its thresholds.
 */
package com.applovin.exoplayer2.a

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.vt.lib.adcenter.AdCenterManager
import ob.UpgradeDialog
import org.json.JSONObject
import vpn.secure.vpnproxy.supervpn.MainActivity
import vpn.secure.vpnproxy.supervpn.MainFragment
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

// mode selects which callback body runs; first and second hold the values it works on.
class CallbackDispatch(val mode: Int, val first: Any?, val second: Any?) :
    OnCompleteListener<Void>, AdCenterManager.AdReadyListener {
    override fun onAdReady() {
        val mainFragment = first as MainFragment
        val serverInfo = second as ServerInfo
        mainFragment.connectServer(serverInfo)
    }

    override fun onComplete(task: Task<Void>) {

        val firebaseRemoteConfig = first as FirebaseRemoteConfig
        val mainActivity = second as MainActivity
        try {
            // Nothing is shown unless the task succeeded and app_version is non-empty.
            if (task.isSuccessful) {
                val updateConfig = firebaseRemoteConfig.getString("app_version")
                if (updateConfig.isNotEmpty()) {
                    val jsonObject = JSONObject(updateConfig)
                    // optInt yields 0 for a missing key, so a positive version code never meets
                    // that threshold.
                    val latestVersion = jsonObject.optInt("latestVersion")
                    val forceUpdateVersion = jsonObject.optInt("forceUpgradeVersion")
                    val latestVersionName = jsonObject.optString("latestVersionName")
                    val versionCode = mainActivity.packageManager.getPackageInfo(
                        mainActivity.packageName,
                        0
                    ).versionCode

                    // The forced check wins: with forceUpgradeVersion 6 and latestVersion 8,
                    // version 5 gets kind 1, version 7 gets kind 2, and version 8 gets no dialog.
                    if (versionCode < forceUpdateVersion) {
                        val upgradeDialog =
                            UpgradeDialog(mainActivity, 1, latestVersionName)
                        upgradeDialog.show()
                    } else if (versionCode < latestVersion) {
                        val upgradeDialog =
                            UpgradeDialog(mainActivity, 2, latestVersionName)
                        upgradeDialog.show()
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed JSON or a failed package lookup is only logged, and no dialog is shown.
            e.printStackTrace()
        }
    }
}
