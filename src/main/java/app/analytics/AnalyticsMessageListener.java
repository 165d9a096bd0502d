/*
 * Routes analytics messages that carry a "name" to one of two event receivers, chosen by the "_o"
 * origin value inside their "params" bundle.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import connector.AnalyticsService;
import events.EventReceiver;

public final class AnalyticsMessageListener implements AnalyticsService.MessageListener {

  public EventReceiver clxHandler;
  public EventReceiver defaultHandler;

  @Override
  public final void onAnalyticsMessage(int id, Bundle bundle) {
    String extras = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, bundle);
    // The text is built every time but logged only when Crashlytics verbose logging is on.
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", extras, null);
    }

    String name = bundle.getString("name");
    // Messages without a name are dropped; the bundle itself must be non-null or getString throws.
    if (name != null) {
      Bundle crashBundle = bundle.getBundle("params");
      if (crashBundle == null) {
        crashBundle = new Bundle();
      }

      EventReceiver handler;
      // "clx" goes to clxHandler, any other or missing value to defaultHandler; a null handler
      // drops the event.
      if ("clx".equals(crashBundle.getString("_o"))) {
        handler = clxHandler;
      } else {
        handler = defaultHandler;
      }

      if (handler != null) {
        handler.onEvent(crashBundle, name);
      }
    }
  }
}
