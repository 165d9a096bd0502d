/*
 * Describes a data_storage_count event that adds no extra fields. It also trims stack traces to
 * maxDepth frames, keeping the head and the tail. maxDepth is also reported as the event version.
 */
package app.internal;

import java.util.List;

import kotlin.collections.EmptyList;

import org.json.JSONObject;

import trace.StackTraceTrimmer;

public final class StorageCountItem implements EventItem, StackTraceTrimmer {
    public final int maxDepth;

    public StorageCountItem(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    @Override
    public List getMetricKeys() {
        return Logger.emptyList();
    }

    @Override
    public void fillInfo(JSONObject dst) {

    }

    @Override
    public String getModuleName() {
        return "data_statistics";
    }

    @Override
    public String getEventName() {
        return "data_storage_count";
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public Object getVersion() {
        return maxDepth;
    }

    @Override
    public List getRequiredKeys() {
        return EmptyList.INSTANCE;
    }

    @Override
    public JSONObject toJson() {
        return EventItem.Defaults.toJson(this);
    }

    // 超出上限时保留头部和尾部的栈帧
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] items) {
        if (items.length <= maxDepth) return items;
        // The head gets the extra frame when maxDepth is odd. For example, maxDepth 5 with 8
        // frames gives f=3 and t=2, keeping frames 0, 1 and 2 followed by 6 and 7.
        int t = maxDepth / 2, f = maxDepth - t;
        StackTraceElement[] result = new StackTraceElement[maxDepth];
        System.arraycopy(items, 0, result, 0, f);
        System.arraycopy(items, items.length - t, result, f, t);
        return result;
    }
}
