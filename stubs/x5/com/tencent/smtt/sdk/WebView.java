// Stand-in for com.tencent.smtt.sdk.WebView (Tencent X5 WebView SDK): not served by Maven Central.
// Like X5 when its core is missing, it hands everything on to the system android.webkit.WebView
// that it holds.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class WebView extends FrameLayout {

    private final android.webkit.WebView system;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        system = new android.webkit.WebView(context);
        addView(system, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(system.getSettings());
    }

    /** The system web view this one hands on to. */
    public android.webkit.WebView getSystemWebView() {
        return system;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only these four events reach the given client, and errors and the other system callbacks
        // keep the system defaults. A null client still gets wrapped here, so the first page event
        // throws, whereas the system view takes null to clear its client.
        system.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onLoadResource(android.webkit.WebView view, String url) {
                client.onLoadResource(WebView.this, url);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        // Only progress and title are passed on, and dialogs, file choosers and the other chrome
        // events keep the system behaviour. A null client is wrapped here too.
        system.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int newProgress) {
                client.onProgressChanged(WebView.this, newProgress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }
        });
    }

    public void setDownloadListener(final DownloadListener listener) {
        system.setDownloadListener(new android.webkit.DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
            }
        });
    }

    public void addJavascriptInterface(Object object, String name) {
        system.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        system.loadUrl(url);
    }

    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        system.loadUrl(url, additionalHttpHeaders);
    }

    public void loadData(String data, String mimeType, String encoding) {
        system.loadData(data, mimeType, encoding);
    }

    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        system.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void evaluateJavascript(String script, final ValueCallback<String> resultCallback) {
        system.evaluateJavascript(script, resultCallback == null ? null : new android.webkit.ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                resultCallback.onReceiveValue(value);
            }
        });
    }

    public String getUrl() {
        return system.getUrl();
    }

    public String getTitle() {
        return system.getTitle();
    }

    public boolean canGoBack() {
        return system.canGoBack();
    }

    public void goBack() {
        system.goBack();
    }

    public void reload() {
        system.reload();
    }

    public void stopLoading() {
        system.stopLoading();
    }

    @SuppressWarnings("deprecation")
    public Picture capturePicture() {
        return system.capturePicture();
    }

    public void destroy() {
        system.destroy();
    }
}
