package model

import android.graphics.drawable.Drawable

/**
 * One installed app in the per-app routing list; isSelected means the app goes through the VPN.
 */
class AppItem(val label: String, val packageName: String, val icon: Drawable?) {
    /**
     * New items start selected, so every app goes through the tunnel until it is unticked.
     */
    var isSelected: Boolean = true
}
