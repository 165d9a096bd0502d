/*
 * Keeps one ServerInfo record in a private SharedPreferences file, with one key per field, and
 * rebuilds the record on read. saveServerInfo writes all ten fields through one shared editor and
 * commits them together. getServerInfo reads the same keys back and passes them to the ServerInfo
 * constructor in positional order.
 */
package settings

import android.content.Context
import android.content.SharedPreferences
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo

class ServerInfoStore(context: Context) {
    val preferences: SharedPreferences =
        context.getSharedPreferences("CakeVPNPreference", Context.MODE_PRIVATE)
    /**
     * Created once and reused by every saveServerInfo call, so puts collect on it until commit.
     */
    val editor: SharedPreferences.Editor = preferences.edit()


    fun getServerInfo(): ServerInfo {
        // If nothing has been saved, this returns id -1 and empty strings for the other nine
        // fields.
        return ServerInfo(
            preferences.getInt("server_id", -1),
            preferences.getString("server_name", "").toString(),
            preferences.getString("server_region", "").toString(),
            preferences.getString("server_address", "").toString(),
            preferences.getString("server_cert", "").toString(),
            preferences.getString("server_uname", "").toString(),
            preferences.getString("server_pwd", "").toString(),
            preferences.getString("server_netSpeed", "").toString(),
            preferences.getString("server_connectId", "").toString(),
            preferences.getString("server_icon", "").toString(),

        )
    }

    fun saveServerInfo(serverInfo: ServerInfo) {
        editor.putInt("server_id", serverInfo.id)
        editor.putString("server_name", serverInfo.name)
        editor.putString("server_region", serverInfo.region)
        editor.putString("server_address", serverInfo.address)
        editor.putString("server_cert", serverInfo.cert)
        editor.putString("server_uname", serverInfo.uname)
        editor.putString("server_pwd", serverInfo.pwd)
        editor.putString("server_netSpeed", serverInfo.netSpeed)
        editor.putString("server_connectId", serverInfo.connectId)
        editor.putString("server_icon", serverInfo.icon)
        // commit() writes the whole batch synchronously on the calling thread.
        editor.commit()
    }

}
