/*
 * Holds two shared Gson instances, built lazily with the same date format: one gives compact
 * output and one pretty-printed output.
 */
package vpn.secure.vpnproxy.supervpn.common.utils

import com.google.gson.GsonBuilder

object GsonUtil {
    val gson by lazy {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()
    }

    val prettyGson by lazy {
        GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setPrettyPrinting()
            .create()
    }
}
