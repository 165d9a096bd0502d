/*
 * Fills HttpClientManager's companion fields with package name, app version, device id and carrier
 * codes. The work runs in doInBackground. Until it runs, those fields keep their empty-string
 * defaults. operatorCode puts mnc before mcc, so mcc 310 and mnc 260 give "260_310".
 */
package vpn.secure.vpnproxy.supervpn.common.network

import android.os.AsyncTask
import vpn.secure.vpnproxy.supervpn.MainApplication
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper

class HttpClientInitTask : AsyncTask<String, Void, String>() {
    override fun doInBackground(vararg params: String): String {
        // This requires MainApplication's instance to be set already, or the !! throws.
        HttpClientManager.Companion.packageName = MainApplication.Companion.instance!!.packageName
        HttpClientManager.Companion.appVersion =
            "2.0.2"
        HttpClientManager.Companion.deviceId = SpHelper.getDeviceId()
        HttpClientManager.Companion.mcc =
            MainApplication.Companion.instance!!.resources.configuration.mcc
                .toString()
        HttpClientManager.Companion.mnc =
            MainApplication.Companion.instance!!.resources.configuration.mnc
                .toString()
        // This reads mnc and mcc after they are written just above, so those two assignments must
        // come first.
        HttpClientManager.Companion.operatorCode =
            HttpClientManager.Companion.mnc + "_" + HttpClientManager.Companion.mcc
        return ""
    }

    override fun onPostExecute(result: String) {
    }
}
