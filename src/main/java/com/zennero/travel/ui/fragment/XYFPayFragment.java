/*
 * Shows caller-supplied HTML in an embedded web view and closes itself when the page navigates to
 * a URL containing a given return address. addPayFragment packs the HTML and return URL into the
 * arguments and pushes the fragment. onCreateView reads them back, hides the header, enables
 * scripting and storage, installs the navigation check and loads the HTML. The web view is
 * destroyed with the fragment.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.ui.MainActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class XYFPayFragment extends BaseFragment {

    /**
     * The detach listener is set directly on the instance; only the HTML and return URL go into
     * the arguments bundle.
     */
    public static void addPayFragment(MainActivity mainActivity, String html, String backUrl,
                                      BaseFragment.DetachListener detachListener) {
        XYFPayFragment fragment = new XYFPayFragment();
        fragment.detachListener = detachListener;
        Bundle args = new Bundle();
        args.putString(HTML_EXTRA, html);
        args.putString(BACK_URL_EXTRA, backUrl);
        fragment.setArguments(args);
        mainActivity.addFragmentView(fragment);
    }

    /**
     * Keys carry the class name as a prefix, which keeps them apart from other fragments' argument
     * keys.
     */
    private static final String HTML_EXTRA = XYFPayFragment.class.getName() + ".HTML";
    private static final String BACK_URL_EXTRA = XYFPayFragment.class.getName() + ".BACK_URL";

    @BindView(R.id.help_webView)
    WebView helpWebView;
    @BindView(R.id.layout_header)
    View mHeadView;

    String html;
    String backUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_website_link, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        // getArguments must be non-null here; a missing key leaves the field null.
        if (args.containsKey(HTML_EXTRA)) html = args.getString(HTML_EXTRA);
        if (args.containsKey(BACK_URL_EXTRA)) backUrl = args.getString(BACK_URL_EXTRA);

        mHeadView.setVisibility(View.GONE);

        WebSettings settings = helpWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        helpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL that contains backUrl as a substring closes the fragment and is not
                // loaded.
                if (url.contains(backUrl)) {
                    goBack();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Skips the superclass call once unbinding has cleared helpWebView.
                if (helpWebView != null) {
                    super.onPageFinished(view, url);
                }
            }
        });

        helpWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        return rootView;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Destroys the web view only while the field still holds it.
        if (helpWebView != null) {
            helpWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
