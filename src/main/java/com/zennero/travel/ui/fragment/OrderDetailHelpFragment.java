/*
 * Shows an order-help FAQ page in an X5 web view. The page receives the order number, app language
 * and an email-style user id through a script injected after each page load. The account id and
 * order number come from the fragment's arguments. The web view runs with JavaScript, database and
 * DOM storage enabled. isDisplayable steps back through the web history before reporting that it
 * has nothing left to show, and onDestroyView destroys the web view.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

@Deprecated
public class OrderDetailHelpFragment extends BaseFragment {

    @BindView(R.id.help_webView)
    WebView helpWebView;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_website_link, container, false);
        unbinder = ButterKnife.bind(this, root);
        setPageName("OrderDetailHelpFragment");
        setTitle(mTitleTv, getString(R.string.order_help));
        // Both arguments are read without null checks. A missing "ACCOUNT_ID" fails at the isEmail
        // call or the concatenation below.
        final String userId = getArguments().getString("ACCOUNT_ID");
        String orderNumber = getArguments().getString("ORDER_NUMBER");
        String insertId = userId;
        // A user id that is not an email is turned into one by adding a fixed domain suffix, so
        // the page always receives an email-shaped value.
        if (!StringUtils.isEmail(insertId)) {
            insertId = insertId + "@travel.example";
        }
        // The order number, language code and email are concatenated straight into a JavaScript
        // string literal. The script is final so the client's onPageFinished can capture it.
        final String translateScript = "window.inapp = true;window.convertionData = {\"setMetaOrderId\":\""
                + orderNumber + "\",\"appLang\":\"" + LanguageUtils.getLanguageCode() + "\",\"email\":\"" + insertId + "\"};";
        WebSettings webSettings = helpWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        helpWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false for the FAQ URL makes the web view load it itself. Any other URL
                // follows the base client's behaviour.
                if (url.equals(ApiUrl.getInstance().getDirectUserFaqUrl())) {
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The null check skips the injection once the field has been cleared. The script
                // runs after every finished page load, not only the first one.
                if (helpWebView != null) {
                    String script = "javascript:" + translateScript;
                    // Loads through VdsAgent.loadUrl when the web view is an Android View, and
                    // otherwise calls loadUrl directly. The same branch is used for the first FAQ
                    // load below.
                    if (!(helpWebView instanceof View)) {
                        helpWebView.loadUrl(script);
                    } else {
                        VdsAgent.loadUrl((View) helpWebView, script);
                    }
                    super.onPageFinished(view, url);
                }
            }
        });
        String faqUrl = ApiUrl.getInstance().getDirectUserFaqUrl();
        if (!(helpWebView instanceof View)) {
            helpWebView.loadUrl(faqUrl);
        } else {
            VdsAgent.loadUrl((View) helpWebView, faqUrl);
        }
        return root;

    }

    @Override
    public boolean isDisplayable() {
        // Uses the web history as a back stack. It returns true after going back one page, and
        // false only when there is no earlier page.
        if (helpWebView.canGoBack()) {
            helpWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view before the base teardown runs. The null check covers the case
        // where the field was never bound.
        if (helpWebView != null) {
            helpWebView.destroy();
        }
        super.onDestroyView();
    }
}
