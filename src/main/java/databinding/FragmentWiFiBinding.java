/*
 * Abstract binding for the Wi-Fi tab that stores the six views a subclass passes in, so tab code
 * reads them as fields. The 0 passed up tells ViewDataBinding that no variables are observed.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_wi_fi (the Wi-Fi tab).
 */
public abstract class FragmentWiFiBinding extends ViewDataBinding {

    public final LinearLayout adContainer;

    public final TextView countryText;

    public final ImageView flagView;

    public final TextView ipText;

    public final TextView networkTestButton;

    public final TextView networkText;

    /**
     * Parameters follow this field order, not the layout's slot order, and the subclass does the
     * reordering.
     */
    public FragmentWiFiBinding(Object bindingComponent, View view, LinearLayout adContainer, TextView countryText, ImageView flagView, TextView ipText, TextView networkTestButton, TextView networkText) {
        super(bindingComponent, view, 0);
        this.adContainer = adContainer;
        this.countryText = countryText;
        this.flagView = flagView;
        this.ipText = ipText;
        this.networkTestButton = networkTestButton;
        this.networkText = networkText;
    }
}
