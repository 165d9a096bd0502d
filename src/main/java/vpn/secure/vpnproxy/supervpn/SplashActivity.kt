/*
 * Runs the launch screen. It picks a wait time and an open-ad flow from VIP status and whether
 * this is the first start, loads remote config, and starts a discount countdown within three hours
 * of first open. navigateNext hands off to the home screen or PrivacyActivity, depending on
 * whether agreePrivacy was stored. Delayed tasks go through a main-looper handler that onDestroy
 * clears. Ad listeners are cleared there too while adTimeoutTask is still non-null. A
 * SplashFinishEvent on the EventBus closes the screen without navigating.
 */
package vpn.secure.vpnproxy.supervpn

import android.content.Intent
import android.os.Handler
import android.os.Looper
import ui.base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.vt.lib.adcenter.AdCenterManager
import config.AppConfig
import control.SplashFinishEvent
import vip.DiscountManager
import vip.VipNavigator
import ads.AppOpenAdManager
import ads.InterstitialOpenAdManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import remoteconfig.RemoteConfigLoader
import prefs.FreeTimePrefs
import vpn.secure.vpnproxy.supervpn.common.utils.SpHelper

class SplashActivity : BaseActivity() {
    private val handler = Handler(Looper.getMainLooper())
    private val splashDelayMillis = 3000L
    /**
     * 10800000 ms is three hours, the window after first open in which the countdown is started.
     */
    private val firstOpenIntervalMillis = 10800000
    /**
     * Shared with the ad managers as their listener. navigateNext sets it to null, so onDestroy
     * then skips the repeated listener cleanup.
     */
    private var adTimeoutTask: SplashRemoteConfigListener? = SplashRemoteConfigListener(this)
    internal var isResumed = false
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initExtras() {
    }

    /**
     * VIP users get task 0 after 3000 ms. On a first start, the flag is cleared, open ads are
     * preloaded, task 17 is posted after 3000 ms and task 1 after the splash duration. Otherwise,
     * open ads start with the splash duration as their limit, followed by task 1. A splash
     * duration of 5 gives 5000 ms.
     */
    override fun initData() {
        val isVip = VipNavigator.getInstance().isVip()
        val splashLogic = if (isVip) {
            SplashDelayedTask(this, 0)
        } else if (FreeTimePrefs.getInstance().sp?.getBoolean("IS_FIRST_START", true) ?: true) {
            // commit writes synchronously, so a later start already reads false.
            FreeTimePrefs.getInstance().sp?.edit()?.putBoolean("IS_FIRST_START", false)?.commit()
            AdCenterManager.getInstance().loadOpenAds()
            AppOpenAdManager.getInstance().loadAdsWithoutShow(this)
            // the dismissed open ad moves on as on a later start, not only closing this screen
            AppOpenAdManager.getInstance().listener = adTimeoutTask
            handler.postDelayed(SplashDelayedTask(this, 17), splashDelayMillis)
            SplashDelayedTask(this, 1)
        } else {
            val adManager = AdCenterManager.getInstance()
            adManager.isShowOpen = true
            adManager.startOpenAdsMultiple(this, (FreeTimePrefs.getInstance().getSplashActDuration() * 1000).toLong(), adTimeoutTask)
            SplashDelayedTask(this, 1)
        }
        handler.postDelayed(splashLogic, if (!isVip) {
            (FreeTimePrefs.getInstance().getSplashActDuration() * 1000).toLong()
        } else {
            splashDelayMillis
        })
        AdCenterManager.getInstance().initApplovinAd(this, false)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, RemoteConfigLoader(remoteConfig))
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        // Fetched values are reused for at least an hour, with XML defaults until a fetch
        // succeeds.
        getRemoteConfig().setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(TimeConstants.ONE_HOUR_SECONDS.toLong())
            .build())
        getRemoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
        getRemoteConfig().fetchAndActivate().addOnCompleteListener(SplashRemoteConfigListener(this))

        // -1 marks a first open, so the current time is stored and used. If the preferences are
        // null the value is 0, so the elapsed time is huge and no countdown starts.
        val firstOpenTime = (FreeTimePrefs.getInstance().sp?.getLong("FIRST_OPEN_TIME", -1L) ?: 0L).let {
            if (it == -1L) System.currentTimeMillis().also { time ->
                FreeTimePrefs.getInstance().sp?.edit()?.putLong("FIRST_OPEN_TIME", time)?.commit()
            } else it
        }
        // Elapsed time since first open. For example, one hour elapsed gives 3,600,000 ms and a
        // countdown of 7,200,000 ms.
        val timeLeft = System.currentTimeMillis() - firstOpenTime
        if (timeLeft < firstOpenIntervalMillis && AppConfig.vipStatus != "yes") {
            DiscountManager.getInstance().startCountdown((firstOpenIntervalMillis - timeLeft))
        }

        val splashView = findViewById<LottieAnimationView>(R.id.main_circle)
        // Let the animation run even when system animations are turned off.
        try {
            // Reaches Lottie's private fields by reflection; if any step fails, the animation
            // plays under the system setting instead.
            val lottieField = splashView.javaClass.getDeclaredField("lottieDrawable")
            lottieField.isAccessible = true
            val drawable = lottieField.get(splashView) as LottieDrawable
            val enabledField = Class.forName(LottieDrawable::class.qualifiedName).getDeclaredField("systemAnimationsEnabled")
            enabledField.isAccessible = true
            enabledField.set(drawable, true)
        } catch (e: Exception) {
        }
        splashView.playAnimation()
    }

    fun navigateNext(isVip: Boolean) {
        // Acts only on a live activity with interstitials disabled; otherwise the call does
        // nothing.
        if (!isFinishing && !AdCenterManager.getInstance().isInterEnabled()) {
            AdCenterManager.getInstance().setAdLoadListener(null)
            AppOpenAdManager.getInstance().listener = null
            InterstitialOpenAdManager.instance?.closeCallback = null
            // (the ad cache was cleared here; AdCacheHolder keeps no cache any more)
            adTimeoutTask = null
            AdCenterManager.getInstance().setInterstitialFailed(true)
            // isVip is passed on as showDiscountVIP to whichever screen opens next.
            val intent = if (SpHelper.sp.contains("agreePrivacy")) {
                // the home screen by name: it opens every screen, so the start screens do not compile against it
                Intent().setClassName(this, "vpn.secure.vpnproxy.supervpn.MainActivity").apply { putExtra("showDiscountVIP", isVip) }
            } else {
                Intent(this, PrivacyActivity::class.java).apply { putExtra("showDiscountVIP", isVip) }
            }
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Drops every pending delayed task, so none of them runs after the screen is gone.
        handler.removeCallbacksAndMessages(null)
        if (adTimeoutTask != null) {
            AdCenterManager.getInstance().isShowOpen = false
            AdCenterManager.getInstance().setAdLoadListener(null)
            AppOpenAdManager.getInstance().listener = null
            InterstitialOpenAdManager.instance?.closeCallback = null
            adTimeoutTask = null
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    internal fun getRemoteConfig(): FirebaseRemoteConfig {
        return mFirebaseRemoteConfig
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSplashFinishEvent(event: SplashFinishEvent?) {
        finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
