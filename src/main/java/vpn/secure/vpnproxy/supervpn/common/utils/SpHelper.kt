/*
 * Gives app-wide access to one private SharedPreferences file named "default", with a device-id
 * helper and a typed writer for single values.
 */
package vpn.secure.vpnproxy.supervpn.common.utils

import android.content.Context
import android.content.SharedPreferences
import vpn.secure.vpnproxy.supervpn.MainApplication

/**
 * @Description :SharedPreferences工具类
 */
object SpHelper {

    /**
     * The file is opened once, on first use, through the application context; reading sp before
     * MainApplication.instance is set makes the !! throw.
     */
    val sp: SharedPreferences by lazy { MainApplication.instance!!.applicationContext.getSharedPreferences("default", Context.MODE_PRIVATE) }

    fun getDeviceId(): String {
        // Nothing else writes the id: the first call makes one and stores it, later calls read it.
        return if (sp.contains("device_id_key")) {
            sp.getString("device_id_key", "") as String
        } else {
            java.util.UUID.randomUUID().toString().also { sp.edit().putString("device_id_key", it).apply() }
        }
    }

    fun put(value: Any, key: String?) {
        with(sp.edit()) {
            // Each typed setter returns the same Editor, so the when yields it for apply(); any
            // type not listed, such as a list or data object, is stored as a JSON string from
            // GsonUtil.gson.
            when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, GsonUtil.gson.toJson(value))
            }.apply()
        }
    }

}
