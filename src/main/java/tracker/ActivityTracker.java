package tracker;

import android.app.Activity;

import java.util.LinkedList;

/**
 * The app's known activities, most recent first, and a way to reach the process's activity thread (its
 * records of the live activities) by reflection.
 */
public final class ActivityTracker {
    public static final ActivityTracker instance = new ActivityTracker();

    public final LinkedList<Activity> activities = new LinkedList<>();

    /** The current android.app.ActivityThread, or null where it cannot be reached. */
    public static Object getTopActivity() {
        try {
            // Any failure of the lookup or the call is caught and yields null.
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
