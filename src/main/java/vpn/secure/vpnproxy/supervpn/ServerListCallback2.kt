/*
 * Receives the server-list request outcome for ServerActivity, and each handler first returns if
 * the activity is finishing or destroyed. An unauthorized reply or an error reports failure, hides
 * loading, and shows either a notice dialog with only an OK button or a network toast. A non-empty
 * list is reported as success, marked against the selected address, given to the adapter and
 * pinged in the background.
 */
package vpn.secure.vpnproxy.supervpn

import ui.dialog.ConfirmDialog
import config.AppConfig
import collectionutil.ListUtils
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerListResponse

class ServerListCallback2(val activity: ServerActivity, val showLoading: Boolean) : HttpClientManager.RequestCallback {
    override fun onUnauthorized() {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.reportRouteListResult(false, showLoading)
        activity.hideLoading()
        ConfirmDialog(activity).apply {
            setTitleText(R.string.notice_text)
            setMessageText(R.string.service_not_available)
            hideCancelButton()
            okListener = NoticeDismissListener()
        }.show()
    }

    class NoticeDismissListener : ConfirmDialog.OkListener {
        /**
         * onOk has no action.
         */
        override fun onOk() {}
    }

    override fun onError(exception: Exception) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.reportRouteListResult(false, showLoading)
        activity.hideLoading()
        AppConfig.showToast(R.string.network_error)
    }

    override fun onSuccess(item: Any?) {
        val response = item as ServerListResponse?
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        activity.hideLoading()
        if (response?.servers != null && response.servers?.size!! > 0) {
            activity.reportRouteListResult(true, showLoading)
            // isRefreshing stops a second PingServersTask from starting while one is running;
            // PingServersTask.onPostExecute clears it.
            if (!activity.isRefreshing) {
                activity.isRefreshing = true
                ListUtils.execute(PingServersTask(activity), response.servers)
            }
            // The list is shown right away with checked marks but no speeds; the ping task sets
            // the adapter's list again once pinging ends.
            for (server in response.servers!!) {
                if (server.address == activity.serverAddress) {
                    server.isChecked = true
                }
            }
            if (activity.adapter != null) {
                activity.adapter!!.servers = response.servers
                activity.adapter!!.notifyDataSetChanged()
            }
        } else {
            // An empty or missing list clears the adapter, and no result is reported in this case.
            if (activity.adapter != null) {
                activity.adapter!!.servers = ArrayList()
                activity.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
