package com.applovin.exoplayer2.a

import a8.PendingRequests
import b5.Guard
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.vt.lib.adcenter.AdCenterManager
import d8.RemoteConfig
import java.util.Date
import ob.UpgradeDialog
import org.json.JSONObject
import t4.StoreKey
import u7.Provider
import u7.ProviderListenable
import vpn.secure.vpnproxy.supervpn.MainActivity
import vpn.secure.vpnproxy.supervpn.MainFragment
import vpn.secure.vpnproxy.supervpn.vpn.bean.ServerInfo
import z4.StoreWorker

// c selects which callback body runs; d and e hold the values it works on.
class v_2(val c: Int, val d: Any?, val e: Any?) :
    p_2.b_2<Any?>, p_2.a_2<Any?>, Guard.Section, ProviderListenable.ProviderListener,
    Continuation<Any?, Any?>, OnCompleteListener<Any?>, AdCenterManager.AdReadyListener {
    /**
     * c chooses which a_2 method receives the event; d must be the listener and e the argument
     * type that branch casts to.
     */
    override fun invoke(eventTime: Any?) {
        val listener = d as b_2.a_2
        when (c) {
            1 -> a_2.V(listener, e as ac, eventTime as b_2)
            2 -> a_2.d0(listener, e as com.applovin.exoplayer2.g.a_2, eventTime as b_2)
            3 -> a_2.R(listener, e as com.applovin.exoplayer2.c.e_2, eventTime as b_2)
            4 -> a_2.k(listener, e as am, eventTime as b_2)
            5 -> a_2.u(listener, e as an.a_2, eventTime as b_2)
            else -> a_2.h0(listener, e as com.applovin.exoplayer2.h.m_2, eventTime as b_2)
        }
    }

    override fun invoke(eventTime: Any?, state: com.applovin.exoplayer2.l.m_2?) {
        val listener = d as a_2
        val arg0 = e as an
        val arg1 = eventTime as b_2
        a_2.M(listener, arg0, arg1, state)
    }

    override fun onAdReady() {
        val mainFragment = d as MainFragment
        val serverInfo = e as ServerInfo
        mainFragment.connectServer(serverInfo)
    }

    override fun onProvided(provider: Provider) {
        val listener1 = d as ProviderListenable.ProviderListener
        val listener2 = e as ProviderListenable.ProviderListener
        listener1.onProvided(provider)
        listener2.onProvided(provider)
    }

    /**
     * The original task is always returned unchanged, so this continuation only records side
     * effects.
     */
    override fun then(task: Task<Any?>): Any? {
        when (c) {
            9 -> {
                val traceHandle = d as PendingRequests
                val tag = e as String
                // Removing the tag under the PendingRequests lock keeps it consistent with other
                // threads that touch the same map.
                synchronized(traceHandle) {
                    traceHandle.requests.remove(tag)
                }
            }

            else -> {
                val firebaseRemoteConfig = d as com.google.firebase.remoteconfig.internal.a_2
                val date = e as Date
                if (task.isSuccessful) {
                    val metadataClient = firebaseRemoteConfig.h
                    // The status and the fetch time are written together under metadataClient.b,
                    // so no reader sees one updated without the other.
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", -1)
                            .putLong(
                                "last_fetch_time_in_millis",
                                date.time
                            ).apply()
                    }
                } else {
                    val exception = task.exception
                    // A failed task with no exception leaves the metadata untouched.
                    if (exception != null) {
                        // Throttled fetches go to d, every other failure goes to c.
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val metadataClient = firebaseRemoteConfig.h

                            metadataClient.d()

                        } else {
                            val metadataClient = firebaseRemoteConfig.h
                            metadataClient.c()

                        }
                    }
                }
            }
        }

        return task
    }

    override fun execute(): Any? {
        val traceHandle = d as StoreWorker
        val tag = e as StoreKey
        return traceHandle.store.load(tag)
    }

    override fun onComplete(task: Task<Any?>) {

        val firebaseRemoteConfig = d as RemoteConfig
        val mainActivity = e as MainActivity
        // Bad JSON or a missing package name is caught and logged here, so a broken config never
        // crashes the activity.
        try {
            if (task.isSuccessful) {
                val updateConfig = firebaseRemoteConfig.getString("app_version")
                // An empty app_version value means no upgrade check at all.
                if (updateConfig.isNotEmpty()) {
                    val jsonObject = JSONObject(updateConfig)
                    // optInt gives 0 for missing keys, so with no thresholds set versionCode is
                    // never below them and no dialog is shown.
                    val latestVersion = jsonObject.optInt("latestVersion")
                    val forceUpdateVersion = jsonObject.optInt("forceUpgradeVersion")
                    val latestVersionName = jsonObject.optString("latestVersionName")
                    val versionCode = mainActivity.packageManager.getPackageInfo(
                        mainActivity.packageName,
                        0
                    ).versionCode

                    // The forced check comes first: with versionCode 5, forceUpgradeVersion 6 and
                    // latestVersion 8, kind 1 is shown and the optional kind 2 is skipped.
                    if (versionCode < forceUpdateVersion) {
                        val upgradeDialog =
                            UpgradeDialog(mainActivity, 1, latestVersionName)
                        upgradeDialog.show()
                    } else if (versionCode < latestVersion) {
                        val upgradeDialog =
                            UpgradeDialog(mainActivity, 2, latestVersionName)
                        upgradeDialog.show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
