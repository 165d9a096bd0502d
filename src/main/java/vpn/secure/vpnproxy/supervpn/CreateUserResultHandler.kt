/*
 * Handles the create-user reply for MainFragment and, on success, starts the second step:
 * requesting a certificate for the pending server. Errors retry the whole connection through
 * connectToServer, or report code 2001 after resetting the connection once retries are used up. A
 * 401 shows a notice dialog and reports 2002. Results go through showAdThenResult when
 * isSwitchLine is set and through showResult otherwise.
 */
package vpn.secure.vpnproxy.supervpn

import com.google.gson.Gson
import api.ApiConfig
import ui.dialog.ConfirmDialog
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.CreateUserResponse
import vpn.secure.vpnproxy.supervpn.vpn.bean.GetCertRequest

class CreateUserResultHandler(
    val fragment: MainFragment
) : HttpClientManager.RequestCallback {

    override fun onUnauthorized() {
        fragment.run {
            // Replies arrive asynchronously, so each handler first checks that the fragment is
            // still attached and its activity alive. isAdded is tested first, so requireActivity
            // is never reached on a detached fragment.
            if (!isAdded || requireActivity() == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
            dismissConnectingDialog()
            val dialog = ConfirmDialog(requireActivity())
            dialog.setTitleText(R.string.notice_text)
            dialog.setMessageText(R.string.service_not_available)
            dialog.create()
            dialog.okListener = ConfirmDialog.OkListener {}
            dialog.show()
            if (isSwitchLine) showAdThenResult(2002, false) else showResult(2002, false)
        }
    }

    override fun onError(e: Exception) {
        fragment.run {
            if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
            // With maxRetries 3, a retryCount of 0 through 3 still reconnects, and only 4 falls
            // through to the failure path.
            if (retryCount <= maxRetries) {
                connectToServer(currentServer)
            } else {
                dismissConnectingDialog()
                setConnected(false)
                if (isSwitchLine) showAdThenResult(2001, false) else showResult(2001, false)
            }
        }
    }

    override fun onSuccess(rawResult: Any?) {
        val result = rawResult as CreateUserResponse?
        fragment.run {
            if (!isAdded || requireActivity().isFinishing || requireActivity().isDestroyed) return
            // The reply's credentials are stored on pendingServer, which also supplies the
            // username and address sent in the certificate request below.
            pendingServer?.uname = result?.username
            pendingServer?.pwd = result?.password
            refreshServerInfo()

            val clientHeader = HttpClientManager.getInstance()!!
            val url = ApiConfig.GET_CERT_URL
            val req = GetCertRequest(
                pendingServer?.uname,
                pendingServer?.address
            )
            val callback2 = GetCertResultHandler(fragment)
            val jsonContent = Gson().toJson(req)
            val builder = Request.Builder()
            builder.url(url)
            builder.method(
                "POST", jsonContent.toRequestBody(HttpClientManager.JSON_MEDIA_TYPE)
            )
            val request = builder.build()
            // GetCertCall delivers the certificate reply to a new GetCertResultHandler for the
            // same fragment.
            clientHeader.clientSSL.newCall(request).enqueue(
                GetCertCall(
                    clientHeader,
                    callback2
                )
            )
        }
    }

}
