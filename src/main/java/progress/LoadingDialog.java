package progress;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import vpn.secure.vpnproxy.supervpn.R;

/** A small modal spinner with a message, shown while the app waits for the backend. */
public class LoadingDialog extends Dialog {
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_loading);
        // Looked up after setContentView; before it, findViewById would find nothing.
        messageView = findViewById(R.id.message_view);
    }
}
