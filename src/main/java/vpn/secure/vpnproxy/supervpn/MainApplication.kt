/*
 * Sets up app-wide services once per process before any activity starts: preferences, MMKV
 * storage, the HTTP client, analytics, billing, the ad SDKs and IP lookup. Order matters here.
 * instance is assigned first because the preferences setup reads it, and VipNavigator receives the
 * application before the ad lifecycle callback that queries isVip. Ad configuration is read from
 * the adcenter.json asset and parsed by AdCenterManager. Each native placement then gets a list of
 * platform loaders, stored in loaderMap under the placement type.
 */
package vpn.secure.vpnproxy.supervpn

import android.annotation.SuppressLint
import android.app.Application
import android.preference.PreferenceManager
import android.util.Log
import com.creative.ipfyandroid.Ipfy
import com.creative.ipfyandroid.IpfyClass
import com.google.android.gms.ads.MobileAds
import com.tencent.mmkv.MMKV
import com.vt.lib.adcenter.AdCenterManager
import com.vt.lib.adcenter.AdMobInitListener
import com.vt.lib.adcenter.admob.NativeAdLoader
import com.vt.lib.adcenter.applovin.ApplovinNativeAdLoader
import com.vt.lib.adcenter.entity.AdEntity
import com.vt.lib.adcenter.entity.NativeEntity
import com.vt.lib.adcenter.facebook.FacebookNativeAdLoader
import com.vt.lib.reporter.enumeration.PlatformType
import com.vt.lib.adcenter.enumeration.PlatformType as AdPlatformType
import analytics.AnalyticsTracker
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import vpn.secure.vpnproxy.supervpn.common.network.HttpClientManager
import ads.BannerAdManager
import ads2.BannerAd
import ads2.MrecAd
import vip.VipNavigator
import prefs.FreeTimePrefs
import videoeditor.cameraidea.photovideo.videomaker.subscribe.BillingManager
import adcore.AdBase
import adcore.AdConfig

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()

        instance = this
        // Uses the instance assigned just above; running this before that assignment would hit an
        // uninitialized lateinit property.
        FreeTimePrefs.getInstance().setPreferences(PreferenceManager.getDefaultSharedPreferences(instance.applicationContext))
        // 使用MMKV缓存
        val mmkvRoot = filesDir.absolutePath + "/mmkv"
        @Suppress("DEPRECATION")
        run {
            try {
                // MMKV keeps its files under filesDir/mmkv and loads native libraries through
                // System.loadLibrary. Any exception is swallowed, so startup continues even if
                // MMKV fails to initialize.
                MMKV.initialize(mmkvRoot) { libName: String? ->
                    libName?.let { System.loadLibrary(it) }
                }
            } catch (e: Exception) {
            }
        }
        if (BuildConfig.DEBUG) {
            Log.d("MainApplication", "Google Mobile Ads SDK Version: " + MobileAds.getVersion())
        }

        // The result is discarded; the call only ensures the shared instance exists from startup.
        HttpClientManager.getInstance()

        AnalyticsTracker.getInstance().init(
            this, ReporterOptions("YOUR_APP_ID", "debug"),
            PlatformType.PLATFORM_FIREBASE, PlatformType.PLATFORM_DATARANGERS
        )
        // Assigned before the ad lifecycle callbacks are registered below, because their lambda
        // calls isVip() on this navigator.
        VipNavigator.getInstance().application = this
        BillingManager.getInstance(this).init()

        // 集成广告
        AdCenterManager.getInstance().registerActivityLifecycleCallbacks(this) { VipNavigator.getInstance().isVip() }
        AdCenterManager.getInstance().application = this
        try {
            // Initialization errors are ignored, so a failing ads SDK does not stop application
            // startup.
            MobileAds.initialize(applicationContext, AdMobInitListener())
        } catch (e: Exception) {
        }

        AdCenterManager.getInstance().debugMode = false
        val configManager = AdCenterManager.getInstance()
        var adConfigJson: String? = null
        var outputStream: ByteArrayOutputStream? = null
        var inputStream: InputStream? = null
        try {
            // Reads the whole asset in 4096-byte chunks until read returns -1. On any failure
            // adConfigJson stays null and is still passed to parseConfig. The bytes are decoded
            // with the platform default charset, which is UTF-8 on Android.
            inputStream = assets.open("adcenter.json")
            outputStream = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (true) {
                val read = inputStream.read(buffer)
                if (read == -1) {
                    break
                }
                outputStream.write(buffer, 0, read)
            }
            adConfigJson = String(outputStream.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
        configManager.parseConfig(adConfigJson)

        // 为每个原生广告位创建对应平台的加载器
        val adCenterManager = AdCenterManager.getInstance()
        // Builds the loaders for each native placement in configured order, choosing a class by
        // each entry's platform type. AdMob, Facebook and AppLovin native loaders get the
        // placement type and height; AdMob also gets the style type and AppLovin the placement.
        // AdMob banner, AppLovin banner and AppLovin MREC entries get their own wrappers, and
        // entries of any other type are skipped by continue. The list is put into loaderMap by
        // placement type, so a later placement with the same type replaces an earlier one.
        for (nativeEntity: NativeEntity in adCenterManager.nativeEntities) {
            val adLoaders = ArrayList<AdBase>()
            for (adEntity: AdEntity in nativeEntity.getList()) {
                val adLoader: AdBase
                if (adEntity.getType() == AdPlatformType.ADMOB.getValue()) {
                    val loader = NativeAdLoader(adEntity.getAdId())
                    adLoader = loader
                    loader.setType(nativeEntity.getType())
                    loader.setHeight(nativeEntity.getHeight())
                    loader.setStyleType(nativeEntity.getStyleType())
                } else if (adEntity.getType() == AdPlatformType.FACEBOOK.getValue()) {
                    val loader = FacebookNativeAdLoader(adEntity.getAdId())
                    adLoader = loader
                    loader.setType(nativeEntity.getType())
                    loader.setHeight(nativeEntity.getHeight())
                } else if (adEntity.getType() == AdPlatformType.APPLOVIN.getValue()) {
                    val loader = ApplovinNativeAdLoader(adEntity.getAdId())
                    adLoader = loader
                    loader.setType(nativeEntity.getType())
                    loader.setHeight(nativeEntity.getHeight())
                    loader.setPlacement(adEntity.getPlacement())
                } else if (adEntity.getType() == AdPlatformType.ADMOB_BANNER.getValue()) {
                    adLoader = BannerAdManager(adEntity.getAdId(), nativeEntity.getType())
                } else if (adEntity.getType() == AdPlatformType.APPLOVIN_BANNER.getValue()) {
                    val bannerAd = BannerAd(adEntity.getAdId(), nativeEntity.getType())
                    adLoader = bannerAd
                    bannerAd.placement = adEntity.getPlacement()
                } else {
                    if (adEntity.getType() != AdPlatformType.APPLOVIN_MREC.getValue()) {
                        continue
                    }
                    val mrecAd = MrecAd(adEntity.getAdId(), nativeEntity.getType())
                    adLoader = mrecAd
                    mrecAd.placement = adEntity.getPlacement()
                }
                adLoaders.add(adLoader)
            }
            adCenterManager.loaderMap.put(nativeEntity.getType(), adLoaders)
        }
        // These settings and adConfig are applied only after loaderMap is filled; the icon and
        // name come from this app's resources.
        AdCenterManager.getInstance().preloadEnabled = true
        AdCenterManager.getInstance().retryCount = 3
        val adConfig = AdConfig()
        adConfig.iconRes = R.mipmap.ic_launcher
        adConfig.appName = resources.getString(R.string.app_name)
        AdCenterManager.getInstance().adConfig = adConfig
        AdCenterManager.getInstance().testMode = false

        val ipType = IpfyClass.IPv4
        // Called twice with the same arguments; the second init keeps the first instance.
        Ipfy.init(this, ipType)
        Ipfy.init(this, ipType)
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    // 添加静态变量来存储应用实例
    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
         * It holds the Application, whose lifetime matches the process, which is what the lint
         * suppression covers.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: MainApplication
    }

}
