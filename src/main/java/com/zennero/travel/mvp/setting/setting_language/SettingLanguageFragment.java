/*
 * Shows a two-row language picker (Chinese and English) with a check icon beside the active
 * language, and switches language on tap. onCreateView inflates and binds the layout, then
 * showNoResult marks the current language and wires the back arrow, and setClickListeners attaches
 * the row handlers. Tapping the row of the language already in use just goes back. Tapping the
 * other row toggles the language through LanguageUtils, refreshes the icons, and asks the hosting
 * MainActivity to clear and restart the app.
 */
package com.zennero.travel.mvp.setting.setting_language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.HeaderStyleUtil;
import com.zennero.travel.util.LanguageUtils;

public class SettingLanguageFragment extends BaseFragment {

    @BindView(R.id.chinese_layout)
    RelativeLayout chineseLayout;
    @BindView(R.id.english_layout)
    RelativeLayout englishLayout;
    @BindView(R.id.chinese_iv)
    ImageView chineseIv;
    @BindView(R.id.english_iv)
    ImageView englishIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    public SettingLanguageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("LanuguageSettingFragment");
        View view = inflater.inflate(R.layout.fragment_language, container, false);
        // Binding must happen before any bound field is touched below; the returned unbinder is
        // kept in the base class field so the views can be released later.
        unbinder = ButterKnife.bind(this, view);
        setTitle(mTitleTv, getString(R.string.language));
        showNoResult();
        setClickListeners();
        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    /**
     * Both icons are hidden first so exactly one ends up visible, e.g. when Chinese is active only
     * chineseIv shows.
     */
    private void showNoResult() {
        hideLanguageIcons();
        setBackButton(mBackIv);
        if (LanguageUtils.isChinese()) {
            chineseIv.setVisibility(View.VISIBLE);
        } else {
            englishIv.setVisibility(View.VISIBLE);
        }
    }

    private void hideLanguageIcons() {
        chineseIv.setVisibility(View.GONE);
        englishIv.setVisibility(View.GONE);
    }

    /**
     * Each row compares itself with the current language, and toggleLanguage is called only when
     * the tapped row differs, so flipping always lands on the tapped language. The cast requires
     * the hosting activity to be a MainActivity.
     */
    private void setClickListeners() {
        chineseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // Reports the click to the GrowingIO agent before the handler's own logic runs.
                VdsAgent.onClick(this, view);
                if (LanguageUtils.isChinese()) {
                    goBack();
                } else {
                    LanguageUtils.toggleLanguage();
                    showNoResult();
                    ((MainActivity)activity).clearAndRestartApp();
                }
            }
        });
        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (LanguageUtils.isChinese()) {
                    LanguageUtils.toggleLanguage();
                    showNoResult();
                    ((MainActivity)activity).clearAndRestartApp();
                } else {
                    goBack();
                }
            }
        });
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }
}
