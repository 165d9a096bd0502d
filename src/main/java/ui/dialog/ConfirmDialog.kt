/*
 * Shows a full-screen confirm dialog with a title, a message, and ok and cancel buttons. Each
 * click runs an optional listener and then dismisses the dialog. The init block sets the layout
 * and finds the views, so the setters and hideCancelButton work right after construction and
 * before show.
 */
package ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import vpn.secure.vpnproxy.supervpn.R

class ConfirmDialog(context: Context) : Dialog(context, R.style.CommonDialogStyle),
    View.OnClickListener {
    lateinit var messageView: TextView
    lateinit var titleView: TextView
    lateinit var okView: TextView
    lateinit var cancelLayout: LinearLayout
    var okListener: OkListener? = null
    var cancelListener: CancelListener? = null

    init {
        setContentView(R.layout.dialog_common)
        window!!.setBackgroundDrawableResource(R.color.black_50)
        // The layout is stretched to the full screen, so the black_50 background covers everything
        // behind the dialog's content.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        titleView = findViewById(R.id.title_view)
        messageView = findViewById(R.id.message_tv)
        val cancelView: TextView = findViewById(R.id.cancel_view)
        cancelLayout = findViewById(R.id.cancel_layout)
        // Clicks are handled by the layout containers rather than the text views, which is why
        // onClick matches the cancel_layout and ok_layout ids.
        cancelLayout.setOnClickListener(this)
        okView = findViewById(R.id.ok_view)
        val okLayout = findViewById<LinearLayout>(R.id.ok_layout)
        okLayout.setOnClickListener(this)
    }

    fun hideCancelButton() {
        cancelLayout.visibility = View.GONE
    }

    fun setMessageText(resId: Int) {
        messageView.setText(resId)
    }

    fun setTitleText(resId: Int) {
        titleView.setText(resId)
    }

    /**
     * The listener runs before dismissal. The isShowing check skips dismiss when the listener has
     * already closed the dialog.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancel_layout -> {
                if (cancelListener != null) {
                    cancelListener!!.onCancel()
                }
                if (isShowing) {
                    dismiss()
                }
            }

            R.id.ok_layout -> {
                if (okListener != null) {
                    okListener!!.onOk()
                }
                if (isShowing) {
                    dismiss()
                }
            }
        }
    }

    fun interface CancelListener {
        fun onCancel()
    }

    fun interface OkListener {
        fun onOk()
    }
}
