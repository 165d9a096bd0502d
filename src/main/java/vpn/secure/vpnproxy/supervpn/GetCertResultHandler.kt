/*
 * Handles the certificate reply, the last step before MainFragment starts the VPN tunnel. On
 * success it stores the certificate and connection id on pendingServer, resets the traffic
 * counters, and then either asks the user for VPN permission or connects directly. Errors retry
 * through connectToServer until retries run out and then report 3001. A 401 shows a notice and
 * reports 3002.
 */
package vpn.secure.vpnproxy.supervpn

import android.content.Context
import android.net.ConnectivityManager
import android.net.VpnService
import android.widget.Toast
import ui.dialog.ConfirmDialog
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.GetCertResponse

class GetCertResultHandler(
    val fragment: MainFragment
) : HttpClientManager.RequestCallback {

    override fun onUnauthorized() {
        fragment.run {
            if (!isAdded || requireActivity() == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
            dismissConnectingDialog()
            val dialog = ConfirmDialog(requireActivity())
            dialog.setTitleText(R.string.notice_text)
            dialog.setMessageText(R.string.service_not_available)
            dialog.create()
            dialog.okListener = ConfirmDialog.OkListener {}
            dialog.show()
            if (isSwitchLine) showAdThenResult(3002, false) else showResult(3002, false)
        }
    }

    override fun onError(e: Exception) {
        fragment.run {
            if (!isAdded || requireActivity() == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
            if (retryCount <= maxRetries) {
                connectToServer(currentServer)
            } else {
                dismissConnectingDialog()
                setConnected(false)
                if (isSwitchLine) showAdThenResult(3001, false) else showResult(3001, false)
            }
        }
    }

    override fun onSuccess(rawResult: Any?) {
        val result = rawResult as GetCertResponse?
        fragment.run {
            if (!isAdded || requireActivity() == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
            // Any queued reconnectDelay message is dropped before a new one is scheduled with
            // dismissDisconnectingDialog as its delay, so this path leaves only one pending.
            mainHandler?.removeMessages(reconnectDelay)
            mainHandler?.sendEmptyMessageDelayed(reconnectDelay, dismissDisconnectingDialog)
            byteIn = ""
            byteOut = ""
            totalByteIn = 0L
            totalByteOut = 0L
            pendingServer?.cert = result?.cert!!
            pendingServer?.connectId = result!!.id!!
            // pingInterval is multiplied by 1000, so an interval of 30 gives a connectHeartPeriod
            // of 30000.
            connectHeartPeriod = result?.pingInterval!! * 1000
            stopVpn()
            if (!connected) {
                selectedServer!!
                val context = requireContext()
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                    // Connect VPN
                    val intent = VpnService.prepare(fragment.context)
                    if (intent != null) {
                        MainFragment.logEvent("show")
                        startActivityForResult(intent, MainFragment.VPN_REQUEST_CODE)
                    } else {
                        connectWithCertificate()
                    }
                    // The status is set to connecting in both branches, before any permission
                    // result arrives.
                    setStatusText("connecting")
                } else {
                    Toast.makeText(fragment.context, "you have no internet connection !!", Toast.LENGTH_SHORT).show()
                }
            } else if (stopVpn()) {
                Toast.makeText(context, "Disconnect Successfully", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
