// Stand-in for com.lxj.xpopup.core.PopupInfo (XPopup, not served by the registry): the options of one popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether a click on the popup's own buttons closes it by itself. */
    public Boolean autoDismiss = true;
    /** Whether the popup lives as a view in the activity (instead of its own window). */
    public boolean isViewMode = false;
    /** Whether the popup is torn down when dismissed, so that it cannot be shown again. */
    public boolean isDestroyOnDismiss = false;
    /** Whether a tap on the dimmed backdrop closes the popup. */
    public Boolean isDismissOnTouchOutside = true;
}
