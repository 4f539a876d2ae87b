// Stand-in for com.tencent.smtt.sdk.WebSettings (Tencent X5 WebView SDK): not served by Maven
// Central. Hands each setting on to the system web view's android.webkit.WebSettings; the
// settings that the system web view no longer has (app cache, plugins) are kept here only.
package com.tencent.smtt.sdk;

public class WebSettings {

    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_NO_CACHE = 2;

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    private final android.webkit.WebSettings system;
    private boolean appCacheEnabled;
    private long appCacheMaxSize;
    private PluginState pluginState = PluginState.OFF;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setJavaScriptEnabled(boolean flag) {
        system.setJavaScriptEnabled(flag);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        system.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    public void setAllowFileAccess(boolean allow) {
        system.setAllowFileAccess(allow);
    }

    @SuppressWarnings("deprecation")
    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        system.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setSupportZoom(boolean support) {
        system.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        system.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        system.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        system.setSupportMultipleWindows(support);
    }

    /**
     * Only stored and never read or handed to the system view, so neither the flag nor the size
     * below changes how pages load.
     */
    public void setAppCacheEnabled(boolean flag) {
        appCacheEnabled = flag;
    }

    public void setAppCacheMaxSize(long size) {
        appCacheMaxSize = size;
    }

    public void setDomStorageEnabled(boolean flag) {
        system.setDomStorageEnabled(flag);
    }

    public void setDatabaseEnabled(boolean flag) {
        system.setDatabaseEnabled(flag);
    }

    public void setGeolocationEnabled(boolean flag) {
        system.setGeolocationEnabled(flag);
    }

    /**
     * Likewise kept in a field that nothing reads, so the chosen state has no effect.
     */
    public void setPluginState(PluginState state) {
        pluginState = state;
    }

    public void setCacheMode(int mode) {
        system.setCacheMode(mode);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        system.setLoadWithOverviewMode(overview);
    }

    public String getUserAgentString() {
        return system.getUserAgentString();
    }

    public void setUserAgent(String ua) {
        system.setUserAgentString(ua);
    }
}
