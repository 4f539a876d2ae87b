/*
 * Shows the theme settings screen with light, dark and auto rows, and marks the row for the mode
 * ThemeUtils currently reports. Creating the view binds the layout, sets the title and back
 * button, paints the check marks, and then wires the rows. Tapping a row stores that mode through
 * ThemeUtils and asks the host MainActivity to clear and restart the app, so no check mark is
 * repainted here after a tap.
 */
package com.zennero.travel.mvp.setting.setting_theme;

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
import com.zennero.travel.util.ThemeUtils;

public class SettingThemeFragment extends BaseFragment {

    @BindView(R.id.light_layout)
    RelativeLayout lightLayout;
    @BindView(R.id.dark_layout)
    RelativeLayout darkLayout;
    @BindView(R.id.auto_layout)
    RelativeLayout autoLayout;
    @BindView(R.id.light_iv)
    ImageView lightIv;
    @BindView(R.id.dark_iv)
    ImageView darkIv;
    @BindView(R.id.auto_iv)
    ImageView autoIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("LanuguageSettingFragment");
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        // Binding has to happen before showNoResult and setThemeClickListeners, because both use
        // the bound views. The Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.theme));
        showNoResult();
        setThemeClickListeners();
        return view;
    }

    private void showNoResult() {
        // All three checks are set to GONE first, so at most one ends up visible. For mode DARK,
        // for example, only darkIv is shown again.
        hideThemeChecks();
        setBackButton(mBackIv);
        ThemeUtils.ThemeMode nowThemeMode = ThemeUtils.getTheme();
        switch (nowThemeMode) {
            case LIGHT:
                lightIv.setVisibility(View.VISIBLE);
                break;
            case DARK:
                darkIv.setVisibility(View.VISIBLE);
                break;
            case AUTO:
                autoIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    private void hideThemeChecks(){
        lightIv.setVisibility(View.GONE);
        darkIv.setVisibility(View.GONE);
        autoIv.setVisibility(View.GONE);
    }

    private void setThemeClickListeners(){
        // Each row's listener stores its mode before calling clearAndRestartApp, so the new mode
        // is already saved when the restart starts. The cast needs the host activity to be a
        // MainActivity and throws ClassCastException if it is not.
        lightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ThemeUtils.setTheme(ThemeUtils.ThemeMode.LIGHT);
                ((MainActivity) activity).clearAndRestartApp();
            }
        });
        darkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ThemeUtils.setTheme(ThemeUtils.ThemeMode.DARK);
                ((MainActivity) activity).clearAndRestartApp();
            }
        });
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ThemeUtils.setTheme(ThemeUtils.ThemeMode.AUTO);
                ((MainActivity) activity).clearAndRestartApp();
            }
        });
    }
}
