/*
 * Hosts the hybrid page either as a Weex page layered over the web view or as a plain web page,
 * chosen by the COVER_WEEX argument. show() builds such arguments and keeps the new fragment in a
 * static instance. update() and hideWeexContainer() act on that instance until onDestroy()
 * releases it.
 */
package com.zennero.travel.mvp.h5;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.ui.WeexFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;

public class H5FragmentWithWeex extends H5Fragment {

    /**
     * Most recent fragment created by show(); it is null before any show() call and after that
     * fragment is destroyed.
     */
    private static H5FragmentWithWeex instance;

    @BindView(R.id.fragment_h5_weex_container) View weexContainer;

    private String currentUrl;

    public static void show(String url, String queryString, String jsonString, boolean needAnalyzer) {
        Bundle mBundle = new Bundle();
        mBundle.putString(WeexFragment.WEEX_URL, url);
        mBundle.putString("JSON_STR", jsonString);
        mBundle.putString("QUERY_STR", queryString);
        mBundle.putBoolean("NEED_ANALYZER", needAnalyzer);
        // Always true here, so a fragment opened through show() takes the Weex branch of
        // onCreateView.
        mBundle.putBoolean("COVER_WEEX", true);
        instance = new H5FragmentWithWeex();
        instance.setArguments(mBundle);
        App.mCurrentActivity.addFragmentView(instance);
    }

    // Reloads the web page of the current instance only when the url changed.
    public static void update(String url, boolean showHeader, boolean showShare, String title, boolean canGoBack, boolean showCashBackBtn, boolean hideWeex) {
        // These shared flags are set before the instance check, so they change even when no live
        // instance exists.
        showBackToHome = true;
        lockTitle = true;

        // weexContainer stays null until views are bound, so a call made before onCreateView
        // changes only the flags above.
        if (null != instance && null != instance.weexContainer) {
            if (hideWeex) {
                instance.weexContainer.setVisibility(View.GONE);
            }
            instance.showHeader = showHeader;
            instance.showShare = showShare;
            instance.title = title;
            instance.canGoBack = canGoBack;
            instance.showCashBack = showCashBackBtn;
            if (instance.title == null || instance.title.length() == 0) {
                instance.title = instance.presenter.getAppName();
            }

            // For example, two update() calls with url "a" run initWebView once, while the header
            // and title fields are overwritten on both calls.
            if (instance.currentUrl == null || !instance.currentUrl.equals(url)) {
                instance.url = url;
                instance.currentUrl = url;
                instance.initWebView();
            }
        }
    }

    public static void hideWeexContainer() {
        if (null != instance && null != instance.weexContainer) {
            instance.weexContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("H5Fragment");
        View view = inflater.inflate(R.layout.fragment_h5_weex, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter must exist before the title fallback below, which asks it for the app
        // name.
        presenter = new H5PresenterImpl(this);
        Bundle bundle = getArguments();
        if (null != bundle && bundle.getBoolean("COVER_WEEX", false)) {
            WeexFragment weexFragment = new WeexFragment();
            // needAnalyzer is a static field of WeexFragment, so it is set for the class rather
            // than for the new fragment; the whole bundle is then handed over as that fragment's
            // arguments.
            WeexFragment.needAnalyzer = bundle.getBoolean("NEED_ANALYZER", false);
            weexFragment.setArguments(bundle);
            weexFragment.setHeaderVisible(false);
            weexFragment.setBackgroundColor(getContext().getResources().getColor(R.color.bg_color_FFFFFF));
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_h5_weex_container, weexFragment).commit();
        } else if (null != bundle) {
            showHeader = bundle.getBoolean("HEADER", true);
            showShare = bundle.getBoolean("SHARE", false);
            url = bundle.getString("H5_URL");
            title = bundle.getString("TITLE");
            canGoBack = bundle.getBoolean("CAN_GO_BACK", true);
            backTitle = bundle.getString("BACK_TITLE");
            showCashBack = bundle.getBoolean("SHOW_CASH_BACK", false);

            if (title == null || title.length() == 0) {
                title = presenter.getAppName();
            }

            weexContainer.setVisibility(View.GONE);
            initWebView();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still points here, so destroying an older fragment does
        // not drop a newer one from show().
        if (instance == this) {
            instance = null;
        }
    }
}
