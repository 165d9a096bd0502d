/*
 * Classifies the active network connection as one of three strings and reads a stored country flag
 * from preferences. getNetworkType first maps the connection to an integer status of 0, 1 or 2,
 * then maps that status to "error", "wifi" or "mobile".
 */
package settings

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import prefs.FreeTimePrefs

object NetworkUtils {

    private const val NONE = "error";
    private const val WIFI = "wifi";
    private const val ALL = "mobile";

    @JvmStatic
    fun getNetworkType(ctx: Context): String {
        val manager = ContextCompat.getSystemService(ctx.applicationContext, ConnectivityManager::class.java)
        // Stays 0, which gives "error", when there is no ConnectivityManager, no active network,
        // or a type or mobile subtype that is not listed below.
        var status: Int = 0
        if (manager != null) {

            val networkInfo = manager.activeNetworkInfo
            if (networkInfo != null) {
                when (networkInfo.type) {
                    // Wi-Fi, Ethernet and WiMAX all set status 1, which is returned as "wifi".
                    ConnectivityManager.TYPE_WIFI -> status = 1
                    ConnectivityManager.TYPE_ETHERNET -> status = 1
                    ConnectivityManager.TYPE_WIMAX -> status = 1
                    // only these mobile subtypes count as mobile, any other stays "error"
                    ConnectivityManager.TYPE_MOBILE -> when (networkInfo.subtype) {
                        TelephonyManager.NETWORK_TYPE_CDMA -> status = 2
                        TelephonyManager.NETWORK_TYPE_EDGE -> status = 2
                        TelephonyManager.NETWORK_TYPE_EVDO_0 -> status = 2
                        TelephonyManager.NETWORK_TYPE_EVDO_A -> status = 2
                        TelephonyManager.NETWORK_TYPE_GPRS -> status = 2
                        TelephonyManager.NETWORK_TYPE_UMTS -> status = 2
                        TelephonyManager.NETWORK_TYPE_EHRPD -> status = 2
                        TelephonyManager.NETWORK_TYPE_EVDO_B -> status = 2
                        TelephonyManager.NETWORK_TYPE_HSPAP -> status = 2
                        TelephonyManager.NETWORK_TYPE_LTE -> status = 2
                        TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_NR -> status = 2
                    }
                }
            }
        }

        when (status) {
            0 -> return NONE
            1 -> return WIFI
            2 -> return ALL
        }
        // The when above covers each status the code sets, so this line only keeps the function
        // returning a value on every path.
        return NONE
    }


    @JvmStatic
    fun isHighPriceCountry(): Boolean {
        FreeTimePrefs.getInstance()
        // A missing key defaults to true, but a null preferences object yields false.
        return FreeTimePrefs.getInstance().sp?.getBoolean("VPN_HIGH_PRICE_COUNTRY", true) ?: false
    }

}
