package collectionutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import java.util.Collection;
import org.json.JSONObject;

/** Small helpers the app shares: empty checks, running a background task, the store page, reward times. */
public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /** Runs the task on the shared thread pool, so tasks do not wait for each other. */
    @SafeVarargs
    @SuppressWarnings("deprecation")
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        // The task must not have been started before, since AsyncTask throws IllegalStateException
        // on a second execute.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** Opens the app's page in the Play Store app, or in the browser when there is no store app. */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Has no catch of its own: with neither a store app nor a browser,
            // ActivityNotFoundException reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * The free time one rewarded ad earns, in ms: the "rewarded" minutes of the remote-config value
     * vpn_rewardedtype_time (e.g. {"rewarded":20,...}); 20 minutes when it is missing or unreadable.
     */
    public static long parseRewardedTime(String json) {
        int minutes = 20;
        try {
            // A null or non-JSON string throws and keeps 20. Example: {"rewarded":30} gives 30 *
            // 60000 = 1,800,000 ms; the long literal keeps the product a long.
            minutes = new JSONObject(json).optInt("rewarded", 20);
        } catch (Exception e) {
            // unreadable value: keep the default
        }
        return minutes * 60_000L;
    }
}
