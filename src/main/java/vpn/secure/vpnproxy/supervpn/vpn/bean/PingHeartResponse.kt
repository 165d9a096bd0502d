/*
 * Holds a code and message; isResourceNotFound is true only when code equals
 * "ResourceNotFound.PageNotFound", false when null or empty.
 */
package vpn.secure.vpnproxy.supervpn.vpn.bean

import android.text.TextUtils

class PingHeartResponse : EmptyResponse {
    private var code: String? = null
    private var message: String? = null

    constructor() : super()


    fun isResourceNotFound(): Boolean {
        return !TextUtils.isEmpty(this.code) && "ResourceNotFound.PageNotFound" == code
    }
}
