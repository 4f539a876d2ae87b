/*
 * Shows a settings screen for the When2Go search with a direct-flight toggle and four mutually
 * exclusive seat classes. onCreateView binds the views, routes every row to onClick, and takes the
 * When2GoData held by the When2GoFragment, reached through MainActivity's fragment holder. Each
 * click updates that data, redraws the check icons and notifies the When2GoFragment. A
 * settingsChanged flag records whether anything was altered and decides how the close row
 * dismisses the screen.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.ui.MainActivity;

public class When2GoSettingFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.direct_flight_layout)
    RelativeLayout directFlightLayout;
    @Bind(R.id.direct_flight_iv)
    ImageView directFlightIv;
    @Bind(R.id.economy_layout)
    RelativeLayout economyLayout;
    @Bind(R.id.economy_check_iv)
    ImageView economyCheckIv;
    @Bind(R.id.business_layout)
    RelativeLayout businessLayout;
    @Bind(R.id.business_check_iv)
    ImageView businessCheckIv;
    @Bind(R.id.premium_economy_layout)
    RelativeLayout premiumEconomyLayout;
    @Bind(R.id.premium_economy_check_iv)
    ImageView premiumEconomyCheckIv;
    @Bind(R.id.first_class_layout)
    RelativeLayout firstClassLayout;
    @Bind(R.id.first_class_check_iv)
    ImageView firstClassCheckIv;
    @Bind(R.id.settings_close_layout)
    RelativeLayout settingsCloseLayout;
    @Bind(R.id.title_tv)
    TextView mTitleTv;

    private MainActivity mainActivity;
    /**
     * This is the same object as the When2GoFragment's when2GoData at the time the view was
     * created; the icons are drawn from this reference.
     */
    private When2GoData when2GoData;
    /**
     * Set on the first real change and never reset in this class. A seat-class tap that picks the
     * current class leaves it untouched.
     */
    private boolean settingsChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setFragmentName("When2GoSettingFragment");
        View view = inflater.inflate(R.layout.fragment_when2go_setting,
                container, false);
        ButterKnife.bind(this, view);

        setTitle(mTitleTv, getString(R.string.settings));

        directFlightLayout.setOnClickListener(this);
        economyLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        premiumEconomyLayout.setOnClickListener(this);
        firstClassLayout.setOnClickListener(this);
        settingsCloseLayout.setOnClickListener(this);

        // The host must be MainActivity or the cast fails. The data must be fetched before
        // refreshCheckIcons, which reads it.
        mainActivity = (MainActivity) getActivity();
        When2GoFragment when2GoFragment = mainActivity.fragmentHolder.getWhen2GoFragment();
        when2GoData = when2GoFragment.when2GoData;
        refreshCheckIcons();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public final boolean isTitleHidden() {
        return false;
    }

    private void refreshCheckIcons() {
        Resources resources = getResources();

        if (when2GoData.isDirectFlight()) {
            directFlightIv.setImageDrawable(resources.getDrawable(R.drawable.img_when2go_check_green));
        } else {
            directFlightIv.setImageDrawable(resources.getDrawable(R.drawable.img_when2go_uncheck_green));
        }

        // Hiding all four checks first and then showing one keeps exactly one seat check visible.
        // For example, switching from BUSINESS to ECONOMY hides the business check and shows the
        // economy one.
        economyCheckIv.setVisibility(View.GONE);
        premiumEconomyCheckIv.setVisibility(View.GONE);
        businessCheckIv.setVisibility(View.GONE);
        firstClassCheckIv.setVisibility(View.GONE);
        switch (when2GoData.getSeatClass()) {
            case ECONOMY:
                economyCheckIv.setVisibility(View.VISIBLE);
                break;
            case BUSINESS:
                businessCheckIv.setVisibility(View.VISIBLE);
                break;
            case PREMIUM_ECONOMY:
                premiumEconomyCheckIv.setVisibility(View.VISIBLE);
                break;
            case FIRST_CLASS:
            // FIRST_CLASS shares the default branch, so any seat class not listed above also shows
            // the first-class check.
            default:
                firstClassCheckIv.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.direct_flight_layout:
                settingsChanged = true;
                // The new value is written both to the local reference and to the data the
                // When2GoFragment holds now. onDirectFlightChanged then lets that fragment react
                // to the toggle.
                boolean directFlight = !when2GoData.isDirectFlight();
                when2GoData.setDirectFlight(directFlight);
                refreshCheckIcons();
                When2GoFragment when2GoFragment = mainActivity.fragmentHolder.getWhen2GoFragment();
                when2GoFragment.when2GoData.setDirectFlight(directFlight);
                when2GoFragment.onDirectFlightChanged();
                break;
            case R.id.economy_layout:
                selectSeatClass(SeatClass.ECONOMY);
                break;
            case R.id.business_layout:
                selectSeatClass(SeatClass.BUSINESS);
                break;
            case R.id.premium_economy_layout:
                selectSeatClass(SeatClass.PREMIUM_ECONOMY);
                break;
            case R.id.first_class_layout:
                selectSeatClass(SeatClass.FIRST_CLASS);
                break;
            case R.id.settings_close_layout:
                // If anything changed, MainActivity's closeWhen2GoSetting handles dismissal;
                // otherwise the fragment just closes itself.
                if (settingsChanged) {
                    mainActivity.closeWhen2GoSetting();
                } else {
                    closeFragment();
                }
                break;
        }
    }

    /**
     * Applies a seat class in the same order as the direct-flight toggle: local data, then icons,
     * then the When2GoFragment's data and its onSeatClassChanged callback.
     */
    private void selectSeatClass(SeatClass seatClass) {
        // Choosing the class that is already selected returns early, so it neither sets
        // settingsChanged nor triggers onSeatClassChanged.
        if (when2GoData.getSeatClass().equals(seatClass)) {
            return;
        }
        settingsChanged = true;
        when2GoData.setSeatClass(seatClass);
        refreshCheckIcons();
        When2GoFragment when2GoFragment = mainActivity.fragmentHolder.getWhen2GoFragment();
        when2GoFragment.when2GoData.setSeatClass(seatClass);
        when2GoFragment.onSeatClassChanged();
    }

}
