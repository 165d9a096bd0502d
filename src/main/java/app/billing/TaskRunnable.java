/*
 * Runs one of two deferred jobs, chosen by which constructor built it. The Future form acts as a
 * timeout watchdog: when run, it cancels the future with interruption if it is still pending and
 * then runs the fallback runnable. The WebView form evaluates a fixed javascript: URL in the given
 * WebView and hands the reply to a JsCallback bound to the InternalInfo's handler.
 */
package app.billing;

import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.List;
import java.util.concurrent.Future;

import internal.InternalInfo;
import util.AppConfig;
import webview.JsCallback;
import webview.WebviewInfo;

public final class TaskRunnable implements Runnable {
    public final Object primary;
    public final Object secondary;
    /**
     * Only the constructors set this, to 1 for the WebView form and 0 for the Future form; run
     * treats every value other than 0 as the WebView form.
     */
    public final int kind;

    public TaskRunnable(InternalInfo internalInfo, WebView webView) {
        this.kind = 1;
        this.primary = internalInfo;
        this.secondary = webView;
    }

    public TaskRunnable(Future future, Runnable runnable) {
        this.kind = 0;
        this.secondary = future;
        this.primary = runnable;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.primary;
        Object obj2 = this.secondary;
        switch (i) {
            case 0:
                Future future = (Future) obj2;
                Runnable runnable = (Runnable) obj;
                // A future that has already finished or been cancelled is left alone and the
                // fallback is skipped, so the fallback runs only when the future was still pending
                // at this check.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            default:
                InternalInfo internalInfo = (InternalInfo) obj;
                WebView webView = (WebView) obj2;
                Handler handler = internalInfo.handler;
                List<String> list = WebviewInfo.scripts;
                StringBuilder sb = AppConfig.stringBuilder("javascript:");
                // The literal is not empty, so str is always "TEAWebviewInfo();", which is
                // appended to the builder seeded with "javascript:".
                String str = TextUtils.isEmpty("TEAWebviewInfo();") ? "" : "TEAWebviewInfo();";
                webView.evaluateJavascript(sb.append(str).toString(), new JsCallback(handler, webView));
                return;
        }
    }
}
