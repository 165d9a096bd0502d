/*
 * Maps layout resource ids to data-binding classes for five layouts. A static table turns each
 * layout id into an index from 1 to 5. getDataBinder uses that index to pick the binding class,
 * after checking that the view's tag names the same layout. collectDependencies lists the base
 * adapters mapper and the subscribe package's mapper, so the data-binding library can also resolve
 * layouts handled by those mappers.
 */
package vpn.secure.vpnproxy.supervpn;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AnalyzerBindingImpl;
import app.databinding.AppSelectBindingImpl;
import databinding.FragmentMainBindingImpl;
import databinding.FragmentWiFiBindingImpl;
import app.databinding.VpnStatusBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * The key is an R.layout id and the value is a 1-based index. SparseIntArray.get returns 0 for
     * an absent key, and getDataBinder reads that 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIds;
    
    static {
        (layoutIds = new SparseIntArray(5)).put(R.layout.activity_connected, 1);
        DataBinderMapperImpl.layoutIds.put(R.layout.activity_proxy, 2);
        DataBinderMapperImpl.layoutIds.put(R.layout.activity_wi_fi_analyzer, 3);
        DataBinderMapperImpl.layoutIds.put(R.layout.fragment_main, 4);
        DataBinderMapperImpl.layoutIds.put(R.layout.fragment_wi_fi, 5);
    }
    
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new videoeditor.cameraidea.photovideo.videomaker.subscribe.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        // Example: R.layout.fragment_main maps to 4. An unknown layout yields 0, so the method
        // returns null instead of throwing.
        final int value = DataBinderMapperImpl.layoutIds.get(n);
        if (value <= 0) {
            return null;
        }
        // The data-binding library tags the roots of binding layouts. A view without a tag fails
        // here before any index is checked.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The labeled block lets index 1 (activity_connected) break out to the shared exception
        // after the block when its tag does not match. Every other index returns or throws inside
        // the block.
        Label_0291: {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (value == 5) {
                                // The tag must match exactly. A mismatch throws with the received
                                // tag in the message rather than returning null.
                                if ("layout/fragment_wi_fi_0".equals(tag)) {
                                    return new FragmentWiFiBindingImpl(component, view);
                                }
                                StringBuilder obj = new StringBuilder();
                                obj.append("The tag for fragment_wi_fi is invalid. Received: ");
                                obj.append(tag);
                                throw new IllegalArgumentException(obj.toString());
                            }
                            // Reached only by an index outside 1 to 5, which the static table as
                            // filled above never yields.
                            return null;
                        }
                        else {
                            if ("layout/fragment_main_0".equals(tag)) {
                                return new FragmentMainBindingImpl(component, view);
                            }
                            StringBuilder obj2 = new StringBuilder();
                            obj2.append("The tag for fragment_main is invalid. Received: ");
                            obj2.append(tag);
                            throw new IllegalArgumentException(obj2.toString());
                        }
                    }
                    else {
                        if ("layout/activity_wi_fi_analyzer_0".equals(tag)) {
                            return new AnalyzerBindingImpl(component, view);
                        }
                        StringBuilder obj3 = new StringBuilder();
                        obj3.append("The tag for activity_wi_fi_analyzer is invalid. Received: ");
                        obj3.append(tag);
                        throw new IllegalArgumentException(obj3.toString());
                    }
                }
                else {
                    if ("layout/activity_proxy_0".equals(tag)) {
                        // activity_proxy binds to AppSelectBindingImpl, so the class name and the
                        // layout name differ here. The tag check still uses the layout name.
                        return new AppSelectBindingImpl(component, view);
                    }
                    final StringBuilder obj4 = new StringBuilder();
                    obj4.append("The tag for activity_proxy is invalid. Received: ");
                    obj4.append(tag);
                    throw new IllegalArgumentException(obj4.toString());
                }
            }
            else {
                if (!"layout/activity_connected_0".equals(tag)) {
                    break Label_0291;
                }
                // Index 1, activity_connected, maps to VpnStatusBindingImpl.
                return new VpnStatusBindingImpl(component, view);
            }
        }
        // Reached only through the break from index 1, which is why the message names
        // activity_connected.
        final StringBuilder obj5 = new StringBuilder();
        obj5.append("The tag for activity_connected is invalid. Received: ");
        obj5.append(tag);
        throw new IllegalArgumentException(obj5.toString());
    }
}
