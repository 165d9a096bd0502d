/*
 * Handles two splash-screen callbacks: the result of a hot-start open ad, which moves the splash
 * on unless the ad manager is locked, and completion of the remote-config fetch. On success each
 * remote value is committed to the shared preferences and some are read back into the ad manager's
 * fields. A random top-position flag and a high-price-country flag are also derived, and the
 * stored values are logged. The pending flag is cleared only at the end of a successful run, while
 * a failure is only logged.
 */
package vpn.secure.vpnproxy.supervpn

import app.internal.Logger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.vt.lib.adcenter.AdCenterManager
import ads.AppOpenAdManager
import org.json.JSONObject
import prefs.FreeTimePrefs
import java.util.Locale

/**
 * One instance serves the splash activity twice: as the completion listener of the remote-config
 * task and as the open-ad result listener.
 */
class SplashRemoteConfigListener(private val activity: SplashActivity) : OnCompleteListener<Boolean>,
    AppOpenAdManager.AppOpenListener {

    /**
     * Called with the outcome of the open ad on a hot start; the inverted flag goes to
     * navigateNext, so a shown ad passes false and a failed one passes true.
     */
    override fun onHotStartAdResult(isAdSuccess: Boolean) {
        Logger.log("hot start isAdSuccess = $isAdSuccess")

        // While the ad manager is locked, no navigation happens here at all.
        if (!AdCenterManager.getInstance().isLocked) {
            activity.navigateNext(!isAdSuccess)
        }
    }

    /**
     * Each value below is fetched from the activity's remote config and committed synchronously,
     * and where needed it is read straight back; with no preferences object every write is skipped
     * and reads fall back to their literal defaults.
     */
    override fun onComplete(task: Task<Boolean>) {
        activity.let {
            // An unsuccessful fetch leaves every stored preference and ad-manager field as it was.
            if (task.isSuccessful) {
                Logger.log("remote config successful")

                /*********************
                 ** REMOTE CONFIGS
                 *********************/

                // rewarded Ad type.
                val rewardedAdType = it.getRemoteConfig().getString("vpn_rewardedtype_time")
                // Stored as the raw string; no parsing or check happens here.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putString(
                        "SP_KEY_CONFIG_VPN_REWARDEDTYPE_TIME",
                        rewardedAdType
                    )
                    ?.commit()

                // Waterfall'da Banner Ad load timeout suresi
                val bannerWaterfallTimeout =
                    it.getRemoteConfig().getLong("vpn_adv3_waterfall_banner_load_timeout")
                // The banner timeout is stored first so the read below sees the committed remote
                // value.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putLong(
                        "SP_RC_WATERFALL_BANNER_LOAD_TIMEOUT",
                        bannerWaterfallTimeout
                    )
                    ?.commit()
                // Falls back to 3 only when no preferences object exists, since the value was just
                // written.
                AdCenterManager.getInstance().lastLoadTime =
                    FreeTimePrefs.getInstance().sp?.getLong(
                        "SP_RC_WATERFALL_BANNER_LOAD_TIMEOUT",
                        3L
                    ) ?: 3L

                AdCenterManager.getInstance().lastLoadTime = 20

                // Waterfall'da FullscreenAd load timeout suresi
                val fullscreenWaterfallTimeout =
                    it.getRemoteConfig().getLong("vpn_adv3_waterfall_fullscreen_load_timeout")
                // Fullscreen counterpart of the banner timeout, stored under its own key.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putLong(
                        "SP_RC_WATERFALL_FULLSCREEN_LOAD_TIMEOUT",
                        fullscreenWaterfallTimeout
                    )
                    ?.commit()
                // Read back the same way, with 4 as the fallback when preferences are missing.
                AdCenterManager.getInstance().lastLoadTime2 =
                    FreeTimePrefs.getInstance().sp?.getLong(
                        "SP_RC_WATERFALL_FULLSCREEN_LOAD_TIMEOUT",
                        4L
                    ) ?: 4L

                // whether new users are shown Appopen
                val isNewUserShowAppopen =
                    it.getRemoteConfig().getBoolean("vpn_adv3_new_user_show_appopen")
                // SplashDelayedTask reads this key, defaulting to true, to decide whether the open
                // ad may show on a first start.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean(
                        "SP_RC_NEW_USER_SHOW_APPOPEN",
                        isNewUserShowAppopen
                    )
                    ?.commit()

                // splash activity duration.
                val splashActDuration = it.getRemoteConfig()
                    .getLong("vpn_adv3_splash_act_duration")
                // Stored only; nothing in this method reads the key back.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putLong("SP_RC_SPLASH_ACT_DURATION", splashActDuration)
                    ?.commit()

                // Rewarded ad unlock pro black country list
                val unlockProBlackList =
                    it.getRemoteConfig().getString("ve_unlock_pro_rewarded_ad_black_list")
                // The logged fallback below shows the expected shape: a JSON object with a
                // countries_black_list array.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putString(
                        "SP_RC_UNLOCK_PRO_REWARDED_AD_BLACK_LIST",
                        unlockProBlackList
                    )
                    ?.commit()

                // show Dialog RewardInterstitial.
                val isShowRewardinterstitial =
                    it.getRemoteConfig().getBoolean("ve_show_rewardinterstitial")
                // Committed first so the ad-manager field below takes the fresh value.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean(
                        "SP_RC_SHOW_REWARDINTERSTITIAL",
                        isShowRewardinterstitial
                    )
                    ?.commit()
                // Defaults to enabled when no preferences object exists.
                AdCenterManager.getInstance().rewardInterEnabled =
                    FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_RC_SHOW_REWARDINTERSTITIAL",
                        true
                    ) ?: true

                // show Interstitial con MainPage&FuncClick.
                val isShowInterstitialMainClick =
                    it.getRemoteConfig().getBoolean("ve_show_interstitial_main_page_funclick")
                // Stored only; nothing here reads it back except the log below.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean(
                        "SP_RC_SHOW_INTERSTITIAL_MAIN_PAGE_FUNCLICK",
                        isShowInterstitialMainClick
                    )
                    ?.commit()

                // show Interstitial con PickPhotoPage Next.
                val isShowInterstitialPickPhotoClickNext =
                    it.getRemoteConfig().getBoolean("ve_show_interstitial_pick_photo_page_clicknext")
                // Stored only; unlike the other flags it is never logged here.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean(
                        "SP_RC_SHOW_INTERSTITIAL_PICK_PHOTO_PAGE_CLICKNEXT",
                        isShowInterstitialPickPhotoClickNext
                    )
                    ?.commit()

                // videoeditor ad threshold.
                val videoeditorAd = it.getRemoteConfig().getLong("ve_videoeditorad")
                // This threshold drives the random top-position flag computed just below.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putLong("SP_RC_VIDEOEDITORAD", videoeditorAd)
                    ?.commit()

                // random value in 1..100 compared against the stored threshold
                val goodLuck = (1 + Math.random() * (100 - 1 + 1)).toLong()
                // Read back from preferences, so it equals the fetched threshold unless
                // preferences are missing, in which case 50 applies.
                val goodLuckLimit = FreeTimePrefs.getInstance().sp
                    ?.getLong("SP_RC_VIDEOEDITORAD", 50L) ?: 50L
                // Math.random gives a value in [0,1), so goodLuck spans 1 to 100; with a limit of
                // 50 the values 50 to 100 pass, a 51 in 100 chance. A limit of 1 or below always
                // passes, and one above 100 never does.
                val isTop = goodLuck >= goodLuckLimit
                // Rolled again on every successful fetch, so the flag can differ between app
                // starts.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean("SP_RC_VIDEOEDITORAD_ISTOP", isTop)
                    ?.commit()

                // AppMajorUpgrade
                val appVersionUpgrade =
                    it.getRemoteConfig().getString("app_version_upgrade")
                // Kept as a string; the log below falls back to "none" when preferences are
                // missing.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putString(
                        "SP_KEY_CONFIG_APP_VERSION_UPGRADE",
                        appVersionUpgrade
                    )
                    ?.commit()

                // isSearchCoreShow
                val isSearchCoreShow =
                    it.getRemoteConfig().getBoolean("ve_search_engine_core")
                // Each search-engine flag is committed and then logged from the stored value.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean(
                        "SP_KEY_SEARCH_ENGINE_CORE",
                        isSearchCoreShow
                    )
                    ?.commit()
                Logger.log(
                    "remote config isSearchCoreShow = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_KEY_SEARCH_ENGINE_CORE",
                        false
                    ) ?: false)
                )
                // isSearch30sShow
                val isSearch30sShow =
                    it.getRemoteConfig().getBoolean("ve_search_engine_30s")
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean("SP_KEY_SEARCH_ENGINE_30S", isSearch30sShow)
                    ?.commit()
                Logger.log(
                    "remote config isSearch30sShow = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_KEY_SEARCH_ENGINE_30S",
                        true
                    ) ?: true)
                )

                // isSearchPlusShow
                val isSearchPlusShow =
                    it.getRemoteConfig().getBoolean("ve_search_engine_plus")
                // Its log appears only after the country block, which does not depend on it.
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean("SP_KEY_SEARCH_ENGINE_PLUS", isSearchPlusShow)
                    ?.commit()

                // high price country list
                val highPriceListJson =
                    it.getRemoteConfig().getString("vpn_high_price_list")
                // The raw string is stored under the same key it came from, then read back and
                // parsed below; without a preferences object the whole country check is skipped.
                FreeTimePrefs.getInstance().sp?.let { sp ->
                    sp.edit()
                        .putString("vpn_high_price_list", highPriceListJson)
                        .commit()
                    // Built-in two-letter region codes, used whenever the stored value does not
                    // yield an array.
                    var countryList: ArrayList<String> = arrayListOf(
                        "US",
                        "JP",
                        "KR",
                        "DE",
                        "FR",
                        "GB",
                        "AU",
                        "CA",
                        "NO",
                        "FI",
                        "SE",
                        "DK",
                        "IS",
                        "SA",
                        "NL",
                        "BE",
                        "LU",
                        "CH",
                        "LI",
                        "AT",
                        "MC",
                        "PL",
                        "HU",
                        "SK",
                        "CZ",
                        "BG",
                        "RO",
                        "MD",
                        "LT",
                        "LV",
                        "EE",
                        "IE",
                        "PT",
                        "ES",
                        "GR",
                        "VA",
                        "IT",
                        "MK",
                        "SM",
                        "HR",
                        "RS",
                        "AL"
                    )
                    // The built-in list is used unless a stored value is a JSON object holding a
                    // "vpn_high_price_list" array of strings, which then replaces it entirely.
                    FreeTimePrefs.getInstance().sp?.getString("vpn_high_price_list", null)?.let { stored ->
                        // Invalid JSON or a missing array leaves the built-in list in place.
                        val jsonArr = runCatching {
                            // The key is looked up inside the JSON object, so the value must look
                            // like {"vpn_high_price_list":["US","JP"]}.
                            JSONObject(stored).optJSONArray("vpn_high_price_list")
                        }.getOrNull()
                        if (jsonArr != null) {
                            // A parsed array replaces the built-in list outright rather than
                            // adding to it; an empty array leaves no country marked as high price.
                            countryList = ArrayList()
                            for (i in 0..<jsonArr.length()) {
                                countryList.add(jsonArr.get(i) as String)
                            }
                        }
                    }

                    // Uses the default locale's region, matched case-sensitively against the list
                    // entries. For example, locale de_DE gives DE, which is in the built-in list,
                    // so the flag is true; with a stored list of US and JP it would be false.
                    val currentCountryCode = Locale.getDefault().country
                    FreeTimePrefs.getInstance().sp?.edit()
                        ?.putBoolean(
                            "VPN_HIGH_PRICE_COUNTRY",
                            countryList.contains(currentCountryCode)
                        )
                        ?.commit()
                }

                // These logs read every value back from preferences, so they show what was
                // committed, or the literal defaults when preferences are missing.
                Logger.log(
                    "remote config isSearchPlusShow = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_KEY_SEARCH_ENGINE_PLUS",
                        true
                    ) ?: true)
                )
                Logger.log(
                    "remote config getAppVersionUpgrade = " + (FreeTimePrefs.getInstance().sp?.getString(
                        "SP_KEY_CONFIG_APP_VERSION_UPGRADE",
                        "none"
                    ) ?: "none")
                )
                Logger.log(
                    "remote config getWaterfallBannerLoadTimeout = " + (FreeTimePrefs.getInstance().sp?.getLong(
                        "SP_RC_WATERFALL_BANNER_LOAD_TIMEOUT",
                        3L
                    ) ?: 3L)
                )
                Logger.log(
                    "remote config getWaterfallFullscreenLoadTimeout = " + (FreeTimePrefs.getInstance().sp?.getLong(
                        "SP_RC_WATERFALL_FULLSCREEN_LOAD_TIMEOUT",
                        4L
                    ) ?: 4L)
                )
                Logger.log(
                    "remote config isNewUserShowAppopen = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_RC_NEW_USER_SHOW_APPOPEN",
                        true
                    ) ?: true)
                )
                // These two values come from prefs getters rather than raw keys.
                Logger.log("remote config getSplashActDuration = " + FreeTimePrefs.getInstance().getSplashActDuration())
                Logger.log("remote config isPreloadBannerAd = " + FreeTimePrefs.getInstance().isPreloadBannerAd)
                Logger.log(
                    "remote config getUnlockPro = " + (FreeTimePrefs.getInstance().sp?.getString(
                        "SP_RC_UNLOCK_PRO_REWARDED_AD_BLACK_LIST",
                        "{\"countries_black_list\":[\"US\"]}"
                    ) ?: "{\"countries_black_list\":[\"US\"]}")
                )
                Logger.log(
                    "remote config isShowRewardinterstitial = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_RC_SHOW_REWARDINTERSTITIAL",
                        true
                    ) ?: true)
                )
                Logger.log(
                    "remote config isShowMainPageClick = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_RC_SHOW_INTERSTITIAL_MAIN_PAGE_FUNCLICK",
                        true
                    ) ?: true)
                )
                Logger.log(
                    "remote config getVideoeditor = " + (FreeTimePrefs.getInstance().sp?.getLong(
                        "SP_RC_VIDEOEDITORAD",
                        50L
                    ) ?: 50L)
                )
                // Logs the flag rolled above for this run.
                Logger.log(
                    "remote config getVideoeditorIsTop = " + (FreeTimePrefs.getInstance().sp?.getBoolean(
                        "SP_RC_VIDEOEDITORAD_ISTOP",
                        true
                    ) ?: true)
                )

                // Fetched after the logging block, but stored and logged the same way.
                val isShowInterstitialAppopen =
                    it.getRemoteConfig().getBoolean("ve_show_interstitial_appopen")
                FreeTimePrefs.getInstance().sp?.edit()
                    ?.putBoolean("SP_KEY_SHOW_INTERSTITIAL_APPOPEN", isShowInterstitialAppopen)
                    ?.commit()
                Logger.log(
                    "remote config isShowInterstitialAppopen = " + (FreeTimePrefs.getInstance().sp
                        ?.getBoolean("SP_KEY_SHOW_INTERSTITIAL_APPOPEN", false) ?: false)
                )

                AdCenterManager.getInstance().lastLoadTime = 200
                AdCenterManager.getInstance().lastLoadTime2 = 200

                // Cleared only here, after every value above is committed; a failed fetch leaves
                // it untouched.
                AdCenterManager.getInstance().isRemoteConfigPending = false
            } else {
                // Only logged; no fallback values are written and no navigation is triggered.
                Logger.log("remote config failed")
            }
        }
    }
}
