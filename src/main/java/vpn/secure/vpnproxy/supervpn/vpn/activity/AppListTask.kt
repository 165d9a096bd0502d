/*
 * Builds the list of installed apps that request the INTERNET or ACCESS_NETWORK_STATE permission
 * (mode 0), marks each one selected unless its package is in the saved ignore set, then posts
 * itself in mode 1 to the list view's thread. Mode 1 gives the list to the adapter, refreshes the
 * count text and closes the loading dialog. Mode 1 reads the activity's appList field, so it must
 * run after mode 0 has filled it.
 */
package vpn.secure.vpnproxy.supervpn.vpn.activity

import android.content.pm.PackageManager
import model.AppItem
import prefs.FreeTimePrefs

class AppListTask(private val activity: ProxyActivity, private val mode: Int): Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                FreeTimePrefs.getInstance()
                val ignoreSet = FreeTimePrefs.getInstance().sp?.getStringSet("APP_LIST_IGNORE", null)
                val applist = ArrayList<AppItem>()
                try {
                    // The catch surrounds the whole loop, so one failing package lookup ends the
                    // scan and keeps only the apps gathered before it.
                    val packages = activity.packageManager.getInstalledPackages(5)
                    packages.forEach {
                        val packageInfo = activity.packageManager.getPackageInfo(it.packageName, PackageManager.GET_PERMISSIONS)
                        val requestedPermissions = packageInfo.requestedPermissions
                        if (requestedPermissions != null
                            && (requestedPermissions.contains("android.permission.INTERNET")
                            || requestedPermissions.contains("android.permission.ACCESS_NETWORK_STATE"))) {
                            applist.add(AppItem(it.applicationInfo.loadLabel(activity.packageManager).toString(),it.packageName,it.applicationInfo.loadIcon(activity.packageManager)))
                        }
                    }

                } catch (exception:Throwable) {
                    exception.printStackTrace()
                }
                activity.appList = applist
                applist.forEach {
                    // With no saved ignore set, every app starts selected.
                    if (ignoreSet == null) {
                        it.isSelected = true
                    } else {
                        it.isSelected = !ignoreSet.contains(it.packageName)
                    }
                }
                activity.binding.appList.post(AppListTask(activity, 1))
            }
            else -> {
                activity.adapter!!.let {
                    it.items = activity.appList
                    it.notifyDataSetChanged()
                    activity.updateCountText()
                    // The dialog is dismissed only while the activity is alive and the dialog is
                    // showing.
                    if (activity.isFinishing || activity.loadingDialog?.isShowing != true) {
                    } else {
                        activity.loadingDialog?.dismiss()
                    }
                }
            }
        }
    }
}
