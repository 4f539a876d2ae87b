/*
 * Builds the terms and conditions screen. onCreateView inflates the layout, binds its views, sets
 * the title and then calls the CN or EN terms URL getter on ApiResponse, depending on the language
 * code. Last, it shows the scroll view and hides the web view. onDestroyView releases the binding,
 * so the view fields are only valid between these two calls.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.model.response.ApiResponse;
import com.zennero.travel.util.LanguageUtils;

public class TermsAndConditionFragment extends BaseFragment {
    @Bind(R.id.terms_condition_wv)
    WebView termsConditionWv;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;

    @Override
    public final boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("TermsFragment");
        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        // The root listener only reports the click to VdsAgent. Setting any click listener also
        // makes the root clickable, so taps on blank areas stop here.
        view.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
        // Bind against the inflated view, since the fragment has no view of its own yet.
        ButterKnife.bind(this, view);

        setTitle(view, getString(R.string.terms_and_conditions));

        // A code of exactly "ZH" picks the CN getter. Any other code, including null, picks the EN
        // one.
        if ("ZH".equals(LanguageUtils.getLanguageCode())) {
            ApiResponse.getInstance().getDirectTermsAndConditionCNUrl();
        } else {
            ApiResponse.getInstance().getDirectTermsAndConditionENUrl();
        }
        mScrollView.setVisibility(View.VISIBLE);
        termsConditionWv.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind after super returns; this nulls termsConditionWv and mScrollView.
        ButterKnife.unbind(this);
    }
}
