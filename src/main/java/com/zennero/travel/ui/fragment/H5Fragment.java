/*
 * Shows a web page in a Tencent X5 WebView with an optional header, an optional share button and
 * in-page back navigation. newInstance packs the url, title and three flags into arguments;
 * onCreateView reads them, configures the WebView, starts loading and sets up the header. When
 * loading reaches 100 percent, the progress bar is hidden and, once per instance, four page
 * globals are read into the share fields and url, which the share button and the COPY_URL command
 * then use. Option commands arrive over EventBus only between onStart and onStop, and
 * onBackPressed steps back in page history only when canGoAhead was requested.
 */
package com.zennero.travel.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.OptionCommandEvent;
import com.zennero.travel.view.TimeLineProgress;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class H5Fragment extends BaseFragment {
    /**
     * Argument key for canGoAhead; the other keys are inline literals and must match between
     * newInstance and onCreateView.
     */
    private static String canGoAheadKey = "CAN_GO_AHEAD";
    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    /**
     * Share values start empty and are filled from the page after it loads; an empty shareTitle
     * makes the share button fall back to the page title.
     */
    String shareTitle = "";
    String shareDesc = "";
    String shareCdnUrl = "";
    @BindView(R.id.insurance_webView)
    WebView mWebView;
    @BindView(R.id.header_options_ib)
    ImageView headerOptionsIb;
    @BindView(R.id.progress_view)
    TimeLineProgress progressView;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    /**
     * Starts as the H5_URL argument and may later be replaced by the page's msg_link value, which
     * is what sharing and COPY_URL then use.
     */
    String url;
    @BindDrawable(R.drawable.img_white_share)
    Drawable moreImg;
    private boolean canGoAhead;
    private boolean showHeader;
    private boolean showShare;
    private String title;
    /**
     * Set once the share values have been requested, so a later 100 percent progress, such as
     * after REFRESH, does not read them again.
     */
    boolean jsBridgeRegistered = false;

    public static H5Fragment newInstance(String url, boolean showHeader, boolean showShare, String title) {
        // Same as the five-argument form with canGoAhead false, so back presses never step through
        // page history.
        return newInstance(url, showHeader, showShare, title, false);
    }

    public static H5Fragment newInstance(String url, boolean showHeader, boolean showShare, String title, boolean canGoAhead) {

        Bundle args = new Bundle();
        args.putString("H5_URL", url);
        args.putString("TITLE", title);
        args.putBoolean("HEADER", showHeader);
        args.putBoolean("SHARE", showShare);
        args.putBoolean(canGoAheadKey, canGoAhead);
        H5Fragment fragment = new H5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logTag("BaseFragment");
        View view = inflater.inflate(R.layout.fragment_h5, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        // Missing keys default to header shown and share hidden; with no arguments at all the
        // fields keep Java defaults, so the header is hidden and url and title stay null.
        if (arguments != null) {
            showHeader = arguments.getBoolean("HEADER", true);
            showShare = arguments.getBoolean("SHARE", false);
            url = arguments.getString("H5_URL");
            title = arguments.getString("TITLE");
            canGoAhead = arguments.getBoolean(canGoAheadKey, false);
        }
        logTag("BaseFragment");
        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE makes each load fetch from the network instead of using the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadWithOverviewMode(true);


        mWebView.setWebViewClient(new WebViewClient() {

            // Never intercept navigation; the WebView loads every link itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String requestUrl) {
                return false;
            }
        });
        // Registered through VdsAgent rather than directly on the WebView; progress below 100
        // drives the bar, and 100 hides it.
        VdsAgent.setWebChromeClient(mWebView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // progressView becomes null once the bindings are cleared, and this callback may
                // still run after that.
                if (progressView != null) {
                    // Scales the WebView's 0 to 100 progress to a fraction, for example 45 becomes
                    // 0.45 for setDuration.
                    float progress = newProgress / 100f;
                    if (newProgress == 100) {
                        progressView.setVisibility(View.GONE);
                        if (!jsBridgeRegistered) {
                            // Read the page's share values once loading has finished
                            H5Fragment fragment = H5Fragment.this;
                            fragment.jsBridgeRegistered = true;
                            // Each result arrives as JSON text, so a string comes back wrapped in
                            // quotes, for example "Summer trip" is stored as Summer trip, and an
                            // undefined or null global arrives as the text null, which is ignored.
                            mWebView.evaluateJavascript("msg_title", new ValueCallback() {
                                public void onReceiveValue(Object o) {
                                    String title = (String) o;
                                    if (!TextUtils.isEmpty(title) && !title.equals("null")) {
                                        fragment.shareTitle = title.replace("\"", "");
                                    }
                                }
                            });
                            mWebView.evaluateJavascript("msg_desc ", new ValueCallback() {
                                public void onReceiveValue(Object o) {
                                    String desc = (String) o;
                                    if (!TextUtils.isEmpty(desc) && !desc.equals("null")) {
                                        fragment.shareDesc = desc.replace("\"", "");
                                    }
                                }
                            });
                            mWebView.evaluateJavascript("msg_cdn_url", new ValueCallback() {
                                public void onReceiveValue(Object o) {
                                    String imgUrl = (String) o;
                                    if (!TextUtils.isEmpty(imgUrl) && !imgUrl.equals("null")) {
                                        fragment.shareCdnUrl = imgUrl.replace("\"", "");
                                    }
                                }
                            });
                            mWebView.evaluateJavascript( "msg_link" , new ValueCallback() {
                                public void onReceiveValue(Object o) {
                                    String shareUrl = (String) o;
                                    if (!TextUtils.isEmpty(shareUrl) && !shareUrl.equals("null")) {
                                        // Replacing url here changes the link that is shared and
                                        // copied, but does not reload the page.
                                        fragment.url = shareUrl.replace("\"", "");
                                    }
                                }
                            });
                        }
                    } else {
                        progressView.setDuration(progress);
                    }
                }
            }
        });
        // Loading starts before the header is set up; the header depends only on the flags read
        // above.
        VdsAgent.loadUrl(mWebView, url);
        if (!showHeader) {
            headerRl.setVisibility(View.GONE);
        } else {
            headerRl.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                // With an empty title, setupHeader is skipped entirely, including its handling of
                // mBackIv.
                setupHeader(mTitleTv, title, mBackIv);
            }
            if (showShare) {
                headerOptionsIb.setVisibility(View.VISIBLE);
                headerOptionsIb.setImageDrawable(moreImg);
            } else {
                headerOptionsIb.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // Releases the WebView when the view hierarchy goes away; the null check covers
            // bindings that were never set or were already cleared.
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.header_options_ib)
    public void onBtnClick(View v) {
        // Skips the click when App.isDoubleRequest reports it for this view.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.header_options_ib:
                // The page's own title is the fallback when the page supplied no msg_title.
                String title = mWebView.getTitle();
                if (!TextUtils.isEmpty(shareTitle)) {
                    title = shareTitle;
                }
                ShareFragment.show(H5Fragment.this, url, title, shareDesc, shareCdnUrl);
                break;
        }
    }

    @Subscribe
    public void onOptionCommandEvent(OptionCommandEvent event) {
        // Commands are matched as exact strings and any other command is ignored; COPY_URL copies
        // the current url field, which may by now be the page's msg_link.
        if (event.command.equals("COPY_URL")) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(url);
        } else if (event.command.equals("REFRESH")) {
            mWebView.reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits option commands to the time the
        // fragment is started; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Goes back in the page history when the caller allowed it.
    @Override
    public boolean onBackPressed() {
        // Returns true only after goBack() runs without throwing. A null view, a false canGoBack(), canGoAhead
        // being off, or an exception all return false.
        if (mWebView == null) {
            return false;
        }
        // canGoAhead is false unless the five-argument newInstance asked for it, so by default
        // back presses are left to the caller even when the page has history.
        if (!mWebView.canGoBack() || !canGoAhead) {
            return false;
        }
        try {
            mWebView.goBack();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
