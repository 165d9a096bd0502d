/*
 * Reacts on the main thread to the outcome of the VPN data report by updating MainFragment. Each
 * of the three callbacks first returns early if the activity is gone, finishing or destroyed.
 * Every outcome dismisses the disconnecting dialog and then calls showStopAdIfDue. An unauthorized
 * reply also shows a notice dialog with only an OK button.
 */
package vpn.secure.vpnproxy.supervpn

import android.util.Log
import ui.dialog.ConfirmDialog
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.ReportVpnDataResponse

class ReportVpnDataListener(private val fragment: MainFragment) :
    HttpClientManager.RequestCallback {
    override fun onUnauthorized() {
        val activity = fragment.activity
        // Because of this guard, the requireActivity call below never throws, since the activity
        // was just seen non-null.
        if (activity == null || activity.isFinishing || activity
                .isDestroyed
        ) {
            return
        }
        fragment.dismissDisconnectingDialog()
        val confirmDialog = ConfirmDialog(fragment.requireActivity())
        confirmDialog.setTitleText(R.string.notice_text)
        confirmDialog.setMessageText(R.string.service_not_available)
        confirmDialog.hideCancelButton()
        // The OK handler takes no action of its own.
        confirmDialog.okListener = object : ConfirmDialog.OkListener {
            override fun onOk() {
            }
        }
        confirmDialog.show()
        MainFragment.Companion.showStopAdIfDue(fragment)
    }

    /**
     * The parsed response, which may be null, is not read.
     */
    override fun onSuccess(response: Any?) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing || activity
                .isDestroyed
        ) {
            return
        }
        Log.d("ReportVpnDataRequest", "success")
        fragment.dismissDisconnectingDialog()
        MainFragment.Companion.showStopAdIfDue(fragment)
    }

    override fun onError(exception: Exception) {
        val activity = fragment.activity
        if (activity == null || activity.isFinishing || activity
                .isDestroyed
        ) {
            return
        }
        Log.d("ReportVpnDataRequest", "onFailed")
        fragment.dismissDisconnectingDialog()
        MainFragment.Companion.showStopAdIfDue(fragment)
    }
}
