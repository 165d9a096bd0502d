/*
 * On each page-load progress update, injects WebViewUtil's JavaScript into views that
 * WebViewChecks accepts, using the URL read reflectively, then runs the default handling.
 */
package app.internal;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.applog.tracker.WebViewUtil;

import logging.LoggerHolder;
import webtrack.LogTags;

import java.util.List;

public final class ProgressChromeClient extends WebChromeClient {
  @Override
  public final void onProgressChanged(WebView view, int progress) {
    List<String> tags = LogTags.tags;
    if (WebViewChecks.isInjectable(view)) {
      try {
        // Any reflection or injection failure is caught and logged as a warning, so progress
        // handling continues.
        Object url = view.getClass().getMethod("getUrl", new Class[0]).invoke(view, new Object[0]);
        if (url != null) {
          WebViewUtil.injectWebViewJsCode(view, String.valueOf(url));
        }
      } catch (Throwable t) {
        LoggerHolder.getLogger().warn(LogTags.tags, "Inject onProgressChanged failed", t, new Object[0]);
      }
    }
    // The superclass call runs whether or not injection succeeded.
    super.onProgressChanged(view, progress);
  }
}
