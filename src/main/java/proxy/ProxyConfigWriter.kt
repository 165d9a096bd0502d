package proxy

import prefs.FreeTimePrefs

/**
 * Turns the per-app routing choice (PROXY_CUSTOM_MODE, APP_LIST_IGNORE) into the list of
 * packages the next VPN start leaves out of the tunnel: empty in global mode (0), the ignored apps
 * in custom mode (1). The VPN start reads it from the same prefs under [KEY_DISALLOWED_APPS].
 */
class ProxyConfigWriter {
    fun save() {
        // Does nothing until MainApplication has set the preferences.
        val prefs = FreeTimePrefs.getInstance().sp ?: return
        val custom = prefs.getInt("PROXY_CUSTOM_MODE", 0) != 0
        val ignored = prefs.getStringSet("APP_LIST_IGNORE", null) ?: emptySet()
        // Stores a fresh set. Any non-zero mode counts as custom.
        prefs.edit().putStringSet(KEY_DISALLOWED_APPS, if (custom) HashSet(ignored) else HashSet()).commit()
    }

    companion object {
        const val KEY_DISALLOWED_APPS = "VPN_DISALLOWED_APPS"
    }
}
