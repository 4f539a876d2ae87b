/*
 * Shows the about screen. onCreateView inflates the layout, binds views with ButterKnife, sets the
 * title, back button and progress color, and hides the custom-function row on custom channels.
 * Taps on the four bound views all reach one onClick. It drops repeated taps and taps made while
 * isBusy is true. It then either asks the presenter to open the market listing or pushes a web
 * page or the custom-function screen onto the host activity.
 */
package com.zennero.travel.mvp.setting.setting_about_zennero;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.ui.fragment.CustomFunctionFragment;
import com.zennero.travel.util.EnvironmentUtils;

public class SettingAboutZenneroFragment extends BaseFragment implements SettingAboutContract.AboutView {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.layout_header)
    RelativeLayout headerRl;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.custom_function_layout)
    View mCustomFunctionLayout;

    /**
     * Checked on every tap in onClick; while it is true, every tap is ignored. It starts false.
     */
    private boolean isBusy = false;

    /**
     * Created at field initialization, so the presenter and its model exist before onCreateView
     * runs. The fragment passes itself as the view.
     */
    private AboutPresenter presenter = new AboutPresenter(this);

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("about");
        View view = inflater.inflate(R.layout.fragment_about_zennero, container, false);
        // Must run before the lines below, because they use the bound fields. The returned
        // Unbinder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.about_zennero));
        setBackButton(mBackIv);
        setProgress(ResourceUtil.getColor(R.color.bg_color_0096FF));
        // On a custom channel the row is GONE, so it cannot be tapped and its onClick case is
        // never reached.
        mCustomFunctionLayout.setVisibility(EnvironmentUtils.isCustomChannel() ? View.GONE : View.VISIBLE);

        return view;
    }

    @OnClick({ R.id.ratings_reviews_layout, R.id.term_btn, R.id.privacy_btn, R.id.custom_function_layout })
    @Instrumented
    public void onClick(View view) {
        // Reports the tap to the analytics agent before any filtering, so ignored taps are still
        // reported.
        VdsAgent.onClick(this, view);
        // Returns early for a tap that App.isDoubleRequest flags as repeated, or while busy.
        if (App.isDoubleRequest(view) || isBusy) return;

        switch (view.getId()) {
            case R.id.ratings_reviews_layout:
                // Despite the method's name, this opens the market listing through the presenter.
                showNoResult();
                break;
            case R.id.term_btn:
                // Opens the terms-of-service URL from ApiUrl in a web fragment titled with the
                // localized string, then pushes it onto the host activity's stack.
                H5Fragment h5Fragment = H5Fragment.newInstance(
                        ApiUrl.getInstance().getServiceTermUrl(), true, false, getString(R.string.term_of_service));
                activity.addFragmentView(h5Fragment);
                break;
            case R.id.privacy_btn:
                H5Fragment h5Fragment1 = H5Fragment.newInstance(
                        ApiUrl.getInstance().getPrivacyUrl(), true, false, getString(R.string.privacy_policy));
                activity.addFragmentView(h5Fragment1);
                break;
            case R.id.custom_function_layout:
                activity.addFragmentView(new CustomFunctionFragment());
                break;
        }
    }

    private void showNoResult() {
        presenter.openAppStore(this);
    }

    /**
     * Only calls super; this class adds no teardown of its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
