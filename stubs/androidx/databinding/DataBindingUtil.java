// Stand-in for androidx.databinding.DataBindingUtil (databinding runtime, not served by the registry).
// Inflates a layout and asks the app's mapper (<application package>.DataBinderMapperImpl, the one the
// databinding compiler writes for the app, and the mappers it depends on) for its binding.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                         boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                         boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the last child of the parent; the library instead binds every view the
        // inflate added, which differs for a merge layout with several root views.
        if (attachToParent && parent != null) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) bind(inflater.getContext(), bindingComponent, root, layoutId);
    }

    private static ViewDataBinding bind(Context context, DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers(context)) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        // The library returns null when no mapper knows the layout; this stub throws instead.
        throw new IllegalArgumentException("no binding for layout " + context.getResources().getResourceName(layoutId));
    }

    private static synchronized List<DataBinderMapper> mappers(Context context) {
        List<DataBinderMapper> all = new ArrayList<>();
        if (sMapper == null) {
            try {
                String name = context.getApplicationContext().getPackageName() + ".DataBinderMapperImpl";
                sMapper = (DataBinderMapper) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app's DataBinderMapperImpl is missing", e);
            }
        }
        add(sMapper, all);
        return all;
    }

    private static void add(DataBinderMapper mapper, List<DataBinderMapper> all) {
        for (DataBinderMapper known : all) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        all.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency, all);
        }
    }
}
