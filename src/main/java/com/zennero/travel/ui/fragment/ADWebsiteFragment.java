/*
 * Shows a web page, or an HTML string, in an X5 WebView under a header that has a share button,
 * and treats back presses as steps through the web history. show() packs url, title and html into
 * the arguments and adds the fragment on the back stack. onCreateView reads those arguments, sets
 * up the header and WebView, and loads url in preference to html. Between onStart and onStop the
 * fragment is registered on the default EventBus, so OptionCommandEvents can copy the URL or
 * reload the page. onDestroyView destroys the WebView before the view fields are unbound.
 */
package com.zennero.travel.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiConfig;
import com.zennero.travel.event.OptionCommandEvent;
import com.zennero.travel.ui.MainActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ADWebsiteFragment extends BaseFragment {

    /**
     * Each argument key is prefixed with the class name so it cannot clash with other keys in the
     * same Bundle.
     */
    private static final String URL_ARG = ADWebsiteFragment.class.getName() + ".URL";
    private static final String TITLE_ARG = ADWebsiteFragment.class.getName() + ".TITLE";
    private static final String HTML_ARG = ADWebsiteFragment.class.getName() + ".HTML";

    /**
     * All three fields are filled from the arguments in onCreateView; url is used again later by
     * sharing and by the COPY_URL command.
     */
    String url;
    String html;
    String title;

    @Bind(R.id.help_webView)
    WebView helpWebView;
    @Bind(R.id.layout_header)
    View mHeadView;
    @Bind(R.id.header_options_ib)
    ImageView headerOptionsIb;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    @BindDrawable(R.drawable.img_more)
    Drawable moreImg;

    public ADWebsiteFragment() {
    }

    /**
     * The title is always the fixed "zenneRo" and html is always null, so the header stays visible
     * and the URL path is the one that loads.
     */
    public static void show(MainActivity activity, String url) {
        ADWebsiteFragment linkFragment = new ADWebsiteFragment();
        Bundle arguments = new Bundle();
        arguments.putString(URL_ARG, url);
        arguments.putString(TITLE_ARG, "zenneRo");
        arguments.putString(HTML_ARG, null);
        linkFragment.setArguments(arguments);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_frame_leading, linkFragment);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss still commits after the activity has saved its state, but then
        // the transaction can be lost on restore; addToBackStack lets a later back pop remove the
        // fragment.
        transaction.commitAllowingStateLoss();
    }

    // Steps back in the web history if possible; returns true when the back press was consumed.
    @Override
    public final boolean onBackPressed() {
        boolean onBackPressed = false;
        if (helpWebView.canGoBack()) {
            helpWebView.goBack();
            onBackPressed = true;
        }
        return onBackPressed;
    }

    @OnClick({R.id.header_options_ib})
    public void onBtnClick(View v) {
        // The click is dropped when App.isDoubleRequest flags it as a repeat for this view.
        if (App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.header_options_ib:
                // The share uses the url argument together with the title of whatever page is
                // showing at click time, so after in-page navigation the two can describe
                // different pages.
                ShareFragment.show(this, url, helpWebView.getTitle(), null, null);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_website_link, container, false);
        // Binding has to happen before the header, button and WebView fields are used below.
        ButterKnife.bind(this, rootView);
        setPageName("ADWebsiteFragment");
        // The fragment needs arguments, as show() supplies them; without them getArguments() is
        // null and the containsKey calls throw.
        Bundle arguments = getArguments();
        if (arguments.containsKey(URL_ARG)) {
            url = arguments.getString(URL_ARG);
        }
        if (arguments.containsKey(TITLE_ARG)) {
            title = arguments.getString(TITLE_ARG);
        }
        if (arguments.containsKey(HTML_ARG)) {
            html = arguments.getString(HTML_ARG);
        }

        // With no title the whole header is hidden, not just the text.
        if (title == null) {
            mHeadView.setVisibility(View.GONE);
        } else {
            setTitle(mTitleTv, title);
        }
        headerOptionsIb.setVisibility(View.VISIBLE);
        headerOptionsIb.setImageDrawable(moreImg);

        WebSettings settings = helpWebView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);

        // onPageFinished only forwards to the base client while helpWebView is still bound,
        // because unbind sets that field to null once the view is gone.
        helpWebView.setWebViewClient(new WebViewClient() {
            // Returning false keeps the load in this WebView; any other URL gets whatever the base
            // client decides.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // The ad page URL is always loaded inside this WebView.
                return !url.equals(ApiConfig.getInstance().adPageUrl) && super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (helpWebView != null) {
                    super.onPageFinished(webView, url);
                }
            }
        });
        // url wins when both are set. If both are null, nothing is loaded and the WebView stays
        // blank.
        if (url != null) {
            helpWebView.loadUrl(url);
        } else if (html != null) {
            helpWebView.loadData(html, "text/html", "utf-8");
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before unbind, because unbind sets helpWebView to null and this
        // reference would be lost.
        if (helpWebView != null) {
            helpWebView.destroy();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Subscribe
    public void onOptionCommandEvent(OptionCommandEvent event) {
        // Commands are matched as plain strings, and any other command is ignored.
        if (event.command.equals("COPY_URL")) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // This copies the url argument, not the address of the page currently shown.
            cmb.setText(url);
        } else if (event.command.equals("REFRESH")) {
            helpWebView.reload();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistering in onStop, so commands posted while the
        // fragment is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
