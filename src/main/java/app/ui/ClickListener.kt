/*
 * Routes a click to one of several actions chosen by id, casting view to the type that action
 * needs. Ids 1 and 2 act on a text field's contents or masking, 3 to 5 act on activities, and any
 * other id acts on an upgrade dialog, so a view of the wrong type for its id makes the cast throw
 * ClassCastException.
 */
package app.ui

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import analytics.AnalyticsTracker
import ob.UpgradeDialog
import org.json.JSONObject
import vpn.secure.vpnproxy.supervpn.MainActivity
import vpn.secure.vpnproxy.supervpn.common.analytics.AnalyticsUtil
import vpn.secure.vpnproxy.supervpn.vpn.activity.ProxyActivity
import vpn.secure.vpnproxy.supervpn.vpn.activity.WiFiAnalyzerActivity

// id picks the action; view is the object the action works on.
class ClickListener(val view: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            1 -> {
                val panel = view as TextInputLayout
                val editText = panel.editText
                if (editText != null) {
                    // Clearing the text and then refreshing lets the end icon redraw for the
                    // now-empty field.
                    editText.text?.clear()
                    panel.refreshEndIconDrawableState()
                }
            }
            2 -> {
                val panel = view as TextInputLayout
                panel.editText?.apply {
                    // Saved before the masking changes so the cursor can be put back afterward.
                    var selectionIndex = selectionEnd
                    // Toggles the field: a masked field becomes plain text, and any other field
                    // becomes masked.
                    transformationMethod = if (panel.editText?.transformationMethod is PasswordTransformationMethod) {
                        null
                    } else {
                        PasswordTransformationMethod.getInstance()
                    }

                    // selectionEnd is -1 when there is no selection, and then no position is
                    // restored.
                    if (selectionIndex >= 0) {
                        setSelection(selectionIndex)
                    }

                    panel.refreshEndIconDrawableState()
                }
            }
            3 -> {
                val activity = view as MainActivity
                val eventJson = JSONObject().put("source", "Worldwide")
                AnalyticsTracker.getInstance().track("EnterServerLocationPage", eventJson)
                activity.openServerPage()
                AnalyticsUtil.getInstance()
                Bundle().putInt("source", 0)
            }
            4 -> {
                (view as ProxyActivity).onBackPressed()
            }
            5 -> {
                (view as WiFiAnalyzerActivity).onBackPressed()
            }
            else -> {
                (view as UpgradeDialog).apply {
                    // Kind 2 opens the store page for this app's package and dismisses, kind 1
                    // opens it but leaves the dialog showing, and any other kind only dismisses.
                    when (kind) {
                        2 -> {
                            collectionutil.ListUtils.openStore(ctx, ctx.packageName)
                            dismiss()
                        }
                        1 -> {
                            collectionutil.ListUtils.openStore(ctx, ctx.packageName)
                        }
                        else -> {
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
