/*
 * Terms and conditions screen that inflates its layout, binds a title and a text block, and shows
 * both only when the app language is Chinese. In any other language, only the remaining layout
 * content and the page title set through setTitle are visible. The bound views are released in
 * onDestroyView.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.util.LanguageUtils;

public class SettingsTermsConditionsFragment extends BaseFragment {

    @Bind(R.id.zh_text_layout)
    RelativeLayout zhTextLayout;
    @Bind(R.id.title_1)
    TextView mTitle;

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("SettingsTermsConditionsFragment");
        View view = inflater.inflate(R.layout.fragment_terms_condition, container, false);
        // Consume clicks on the root view so they don't reach views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is only passed to VdsAgent; no other action is taken.
                VdsAgent.onClick(this, v);
            }
        });
        // Binding must run before the visibility calls below, because zhTextLayout and mTitle are
        // null until then.
        ButterKnife.bind(this, view);
        setTitle(view, getString(R.string.settings_terms_conditions));
        // The title and the text block use the same language check, so they are always shown or
        // hidden together.
        zhTextLayout.setVisibility(LanguageUtils.isChinese() ? View.VISIBLE : View.GONE);
        mTitle.setVisibility(LanguageUtils.isChinese() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
