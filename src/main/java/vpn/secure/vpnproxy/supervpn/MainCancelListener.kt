package vpn.secure.vpnproxy.supervpn

import android.content.DialogInterface

/**
 * The activity argument is cast by id, so a wrong pairing fails with a cast error on cancel.
 */
internal class MainCancelListener(private val activity: Any, private val listenerId: Int) : DialogInterface.OnCancelListener {

    /**
     * Id 0 expects a [MainActivity]; any other id expects a [MainFragment].
     */
    override fun onCancel(dialog: DialogInterface) {
        when (listenerId) {
            0 -> handleHideAdCancel()
            else -> handleDialogCancel()
        }
    }

    /** Removes the activity's pending task. */
    private fun handleHideAdCancel() {
        val mainActivity = activity as MainActivity
        // Cancels only the pending hideDialogTask; a null handler means nothing to remove.
        mainActivity.mainHandler?.removeCallbacks(mainActivity.hideDialogTask)
    }

    /** Removes the fragment's pending tasks and dismisses its dialog if it is showing. */
    private fun handleDialogCancel() {
        val homeFragment = activity as MainFragment
        homeFragment.mainHandler?.let {
            // Both pending and timeout tasks are removed so neither fires after cancel.
            it.removeCallbacks(homeFragment.pendingTask)
            it.removeCallbacks(homeFragment.timeoutTask)
        }
        // logoutConfirmDialog is asserted non-null here, so it must exist before any cancel.
        if (homeFragment.logoutConfirmDialog!!.isShowing) {
            homeFragment.logoutConfirmDialog?.dismiss()
        }
    }
}
