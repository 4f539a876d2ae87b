/*
 * Shows a payment web page full screen and turns the page's navigation into one result for the
 * caller. open puts the URL in the fragment arguments and the callback in a static field, then
 * adds the fragment. onCreateView hides the header, configures the web view, loads the URL and
 * shows the activity's progress layout. When the page navigates to a URL containing one of three
 * markers, the fragment closes itself and calls onSuccess, onFinish2 or onCancel. Leaving through
 * isDisplayable also reports onFinish2.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.R;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.ui.MainActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Deprecated
public class IPayLinksWebViewFragment extends BaseFragment {

    /**
     * Argument key prefixed with the class name to keep it distinct from other keys.
     */
    private static final String HTML_KEY = IPayLinksWebViewFragment.class.getName() + ".HTML";
    /**
     * Static, so it holds the callback from the latest open call; each open replaces it, and every
     * instance reports to that one callback.
     */
    private static ActionCallback callback;
    String url;
    @BindView(R.id.help_webView)
    WebView helpWebView;
    /**
     * True until the first resource load; onPageFinished hides the progress layout only after that
     * has happened.
     */
    private boolean isLoading = true;
    @BindView(R.id.layout_header)
    View mHeadView;

    /**
     * Opens the payment page at url; its outcome goes to callback.
     */
    public static void open(MainActivity activity, String url, ActionCallback callback) {
        IPayLinksWebViewFragment fragment = new IPayLinksWebViewFragment();
        Bundle args = new Bundle();
        args.putString(HTML_KEY, url);
        fragment.setArguments(args);
        // Set before the fragment is added so that the web view client and isDisplayable find it
        // when they run.
        IPayLinksWebViewFragment.callback = callback;
        activity.addFragmentView(fragment);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_website_link, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setTransitionEnabled(false);

        Bundle args = getArguments();
        // Without the key, url stays null.
        if (args.containsKey(HTML_KEY)) {
            url = args.getString(HTML_KEY);
        }


        // The header is hidden to match isFullScreen returning true.
        mHeadView.setVisibility(View.GONE);

        WebSettings settings = helpWebView.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // 配置适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        // 支持内容重新布局
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        helpWebView.setWebChromeClient(new WebChromeClient() {
        });

        helpWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.info("zxz", "" + url);
                // Markers are checked in this order, so a URL containing more than one takes the
                // first matching branch. Returning true stops the web view from loading the marker
                // URL itself.
                if (url.contains("ipaylink_payment_success")) {

                    activity.closeCurrentFragment();

                    callback.onSuccess();
                    return true;
                } else if (url.contains("ipaylink_payment_goback")) {

                    activity.closeCurrentFragment();

                    callback.onFinish2();
                    return true;
                } else if (url.contains("ipaylink_payment_exception")) {


                    activity.closeCurrentFragment();

                    callback.onCancel();
                    return true;
                }

                // Any other URL returns false, so the web view loads it as a normal page.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                // If the page finishes before any resource has loaded, the progress layout stays
                // shown.
                if (!isLoading) {
                    activity.hideProgressLayout();
                }
                if (helpWebView != null) {
                    super.onPageFinished(webView, url);
                }
            }

            @Override
            public void onLoadResource(WebView webView, String url) {
                isLoading = false;
                super.onLoadResource(webView, url);
            }
        });

        helpWebView.loadUrl(url);

        // Shown after loadUrl starts; it is hidden by onPageFinished or by isDisplayable.
        activity.showProgressLayout();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean isDisplayable() {
        // Reports onFinish2, the same result as the go-back marker, and clears the progress layout
        // the load may still be showing.
        activity.hideProgressLayout();
        callback.onFinish2();
        return false;
    }

    @Override
    public void onDestroy() {
        // helpWebView is null once the binding's unbind has run.
        if (helpWebView != null) {
            helpWebView.destroy();
        }
        super.onDestroy();
    }
}
