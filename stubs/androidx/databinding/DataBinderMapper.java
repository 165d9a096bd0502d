// Stand-in for androidx.databinding.DataBinderMapper (databinding runtime, not served by the registry).
// A mapper turns an inflated layout into its binding; the app's generated mappers extend it.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** Mappers of the modules this one depends on; they are asked when this one knows no binding. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
