/*
 * Hosts a payment page in a Tencent X5 WebView and turns its redirects into a payment result for
 * the caller. show() puts the HTML, back URL and order id into the argument bundle and stores the
 * ActionCallback on the instance. onCreateView reads those arguments back, configures the WebView
 * and renders the HTML. The WebViewClient then watches navigations: a URL containing the order id
 * closes the fragment and queries the order's status through the API, while one containing
 * "payment_feedback" closes it and reports failure at once.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.share.ActionCallback;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.ui.MainActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class AsiaPayWebViewFragment extends BaseFragment {

    private static final String EXTRA_HTML = AsiaPayWebViewFragment.class.getName() + ".HTML";
    private static final String EXTRA_BACK_URL = AsiaPayWebViewFragment.class.getName() + ".BACK_URL";

    @BindView(R.id.help_webView)
    WebView helpWebView;
    String html;
    String backUrl;
    private String orderId;

    @BindView(R.id.layout_header)
    View mHeadView;

    /**
     * Stays true until the first onLoadResource call, so onPageFinished hides the activity's
     * progress layout only after some resource has actually been requested.
     */
    private boolean initialLoad = true;

    ActionCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_website_link, container, false);

        unbinder = ButterKnife.bind(this, result);

        setTransitionEnabled(false);

        final Bundle bundle = getArguments();
        if (bundle.containsKey(EXTRA_HTML)) html = bundle.getString(EXTRA_HTML);
        if (bundle.containsKey(EXTRA_BACK_URL)) backUrl = bundle.getString(EXTRA_BACK_URL);
        // This is read without a containsKey check, and the redirect matching in
        // shouldOverrideUrlLoading depends on it.
        orderId = bundle.getString("ORDER_ID");

        mHeadView.setVisibility(View.GONE);

        final WebSettings settings = helpWebView.getSettings();
        // JavaScript, DOM storage and database storage are switched on so scripts in the supplied
        // HTML can run and keep state.
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        WebChromeClient client = new WebChromeClient() {

        };
        // GrowingIO tracking hook for the chrome client
        if (!(helpWebView instanceof WebView)) {
            helpWebView.setWebChromeClient(client);
        } else {
            VdsAgent.setWebChromeClient(helpWebView, client);
        }
        helpWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // The order-id test runs before the "payment_feedback" test, so a URL containing
                // both is resolved by querying the order's status rather than by reporting failure
                // directly.
                if (url.contains(orderId)) {
                    activity.closeCurrentFragment();
                    ApiHelper.sendRequest(OrderApi2.getOrderDetail("FLIGHTS-DEFAULT", new OrderDetailRequest(orderId), new Response.Listener<OrderDetailResponse>() {
                        @Override
                        public void onResponse(OrderDetailResponse response) {
                            // Starts empty so that a null response or null result falls through to
                            // the failure branch. For example, "PENDING" counts as success, while
                            // any status outside the five listed reports onFailure("").
                            String status = "";
                            if (response != null && response.getResult() != null) {
                                status = response.getResult().getMainOrderStatus();
                            }
                            if ("TICKETING".equals(status)
                                    || "ORDER_PAID".equals(status)
                                    || "PAID_SUCCESS".equals(status)
                                    || "PENDING".equals(status)
                                    || "SUCCESS".equals(status)){
                                //交易成功
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }else {
                                //交易失败
                                if (callback != null) {
                                    callback.onFailure("");
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // 交易失败
                            if (callback != null) {
                                // A network or server error from the order-detail request is
                                // reported the same way as an unpaid status.
                                callback.onFailure("");
                            }
                        }
                    }), this);
                    // Returning true stops the WebView from loading the intercepted URL, since the
                    // fragment is already being closed.
                    return true;
                }else if (url.contains("payment_feedback")){
                    //交易失败
                    activity.closeCurrentFragment();
                    if (callback != null) {
                        callback.onFailure("");
                    }
                    return true;
                }
                // Any other URL is left for the WebView to load as usual.
                return false;
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                if (!initialLoad) activity.hideProgressLayout();

                if (helpWebView != null) {
                    super.onPageFinished(view, url);
                }
            }

            @Override
            public void onLoadResource(com.tencent.smtt.sdk.WebView view, String url) {
                initialLoad = false;
                super.onLoadResource(view, url);
            }
        });

        // Renders the HTML string directly with no base URL, so the page has no origin of its own.
        helpWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        return result;
    }

    @Override
    public boolean isDisplayable() {
        // Unlike the WebView handlers, this call does not check for a null callback, so show()
        // must have supplied one.
        activity.hideProgressLayout();
        callback.onFinish2();
        return false;
    }

    public static void show(MainActivity activity, String html, String backUrl, String orderId, ActionCallback callback) {
        final AsiaPayWebViewFragment fragment = new AsiaPayWebViewFragment();
        // The callback is kept as a field rather than in the bundle, so only this instance holds
        // it and it is absent if the fragment is recreated from its arguments.
        fragment.callback = callback;
        final Bundle bundle = new Bundle();
        bundle.putString(EXTRA_HTML, html);
        bundle.putString(EXTRA_BACK_URL, backUrl);
        bundle.putString("ORDER_ID", orderId);
        fragment.setArguments(bundle);
        activity.replaceFragmentView(fragment, false);
    }

    @Override
    public void onDestroy() {
        if (helpWebView != null) {
            // Destroys the WebView before the fragment's own teardown so the WebView's resources
            // are released along with the fragment.
            helpWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
