/*
 * Wraps android.webkit calls for tracing, the WebView class loader and looper, and the
 * data-directory suffix, giving callers static access to these API 28 methods.
 */
package platform.compat;

import android.os.Looper;
import android.webkit.TracingController;
import android.webkit.WebView;

import java.io.OutputStream;
import java.util.concurrent.Executor;

import webview.TracingSession;

public abstract class WebViewCompat {
    public static TracingController getTracingController() {
        return TracingController.getInstance();
    }

    public static ClassLoader getWebViewClassLoader() {
        return WebView.getWebViewClassLoader();
    }

    public static Looper getWebViewLooper(WebView webView) {
        return webView.getWebViewLooper();
    }

    public static void setDataDirectorySuffix(String str) {
        // Must run before any WebView is created in the process, or the framework throws
        // IllegalStateException.
        WebView.setDataDirectorySuffix(str);
    }

    public static boolean stopTracing(TracingController tracingController, OutputStream outputStream, Executor executor) {
        // Returns false if tracing was not running; otherwise the trace data is written to the
        // stream using the executor.
        return tracingController.stop(outputStream, executor);
    }

    public static boolean isTracing(TracingController tracingController) {
        return tracingController.isTracing();
    }

    public static void startTracing(TracingController tracingController, TracingSession tracingSession) {
        DynamicsCompat.createTracingConfigBuilder();
        throw null;
    }
}
