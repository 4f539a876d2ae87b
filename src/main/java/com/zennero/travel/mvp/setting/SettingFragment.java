/*
 * Builds the settings screen. On creation it binds the views and fills in the cache size, language
 * and currency, plus the common city and cabin rows for logged-in members only. Taps on the six
 * rows all go to one onClick, which opens sub-screens, pickers or a clear-cache dialog. The
 * pickers save their choice in MemberAccount, update the label and call refreshPresenter. The
 * currency label is read again whenever showFragment runs.
 */
package com.zennero.travel.mvp.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.CacheUtils;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.setting.setting_currency.SettingCurrencyFragment2;
import com.zennero.travel.mvp.setting.setting_language.SettingLanguageFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.ui.fragment.CustomFunctionFragment;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.rey.material.widget.RelativeLayout;

/**
 * Settings screen for language, currency and cache, plus common city and cabin for logged-in
 * members. Saving either of the last two notifies settingPresenter.
 */
@Deprecated
public class SettingFragment extends BaseFragment implements SettingContract.View2 {
    /**
     * Created together with the fragment; refreshPresenter is its only user here.
     */
    private SettingPresenter settingPresenter = new SettingPresenter();
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.clean_cache_size_tv)
    TextView mCleanCacheSizeTv;
    @BindView(R.id.common_cabin_rl)
    RelativeLayout mCommonCabinRl;
    @BindView(R.id.common_city_rl)
    RelativeLayout mCommonCityRl;
    @BindView(R.id.custom_function_layout)
    View mCustomFunctionLayout;
    @BindView(R.id.common_cabin_tv)
    TextView mCommonCabinTv;
    @BindView(R.id.common_city_tv)
    TextView mCommonCityTv;
    @BindView(R.id.bottom_line)
    View mBottomLine;
    @BindView(R.id.language_value_tv)
    TextView mLanguageValueTv;
    @BindView(R.id.currency_value_tv)
    TextView mCurrencyValueTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Must run before any @BindView field is read, because it fills those fields and attaches
        // the click listeners; the returned unbinder goes into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);

        setBackButton(mBackIv);
        // Custom channel builds hide the custom-function row, which also removes its click target.
        mCustomFunctionLayout.setVisibility(EnvironmentUtils.isCustomChannel() ? View.GONE : View.VISIBLE);

        showNoResult();

        setTitle(mTitleTv, ResourceUtil.getString(R.string.setting));
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mBottomLine.setVisibility(View.GONE);
        // Logged-out users do not see the common city and cabin rows at all, so their picker
        // branches in onClick cannot be reached.
        if (!MemberAccount.isLogin()) {
            mCommonCabinRl.setVisibility(View.GONE);
            mCommonCityRl.setVisibility(View.GONE);
        } else {
            // The stored city code is looked up through LocationUtils; an unknown or unset code
            // shows not_set.
            City city = LocationUtils.findCity(MemberAccount.getCommonCityCode());
            mCommonCityTv.setText(city != null ? city.getName() : getString(R.string.not_set));

            SeatClass seatClass = MemberAccount.getCommonSeatClass();
            mCommonCabinTv.setText(seatClass != null ? seatClass.toString() : getString(R.string.not_set));
        }
        mLanguageValueTv.setText(LanguageUtils.isChinese() ? R.string.chinese : R.string.english);
        updateCurrency();
        return view;
    }

    /**
     * Fills the cache-size label; any exception from CacheUtils is printed and the label keeps its
     * earlier text.
     */
    private void showNoResult() {
        try {
            mCleanCacheSizeTv.setText(CacheUtils.getCacheSize(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles all six bound rows, telling VdsAgent about the click first. Each case either opens
     * another fragment through activity.addFragmentView or shows a picker or dialog whose listener
     * does the saving.
     */
    @OnClick({R.id.language_layout, R.id.currency_layout, R.id.custom_function_layout, R.id.clean_cache_layout, R.id.common_city_rl, R.id.common_cabin_rl})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.custom_function_layout:
                activity.addFragmentView(new CustomFunctionFragment());
                break;
            case R.id.common_city_rl:
                // The picked city is saved before the label changes, then refreshPresenter reports
                // the change.
                CityPickerFragmentV2.showCityPicker(true, new CityResultListener() {
                    @Override
                    public void onCitySelected(boolean departure, City city) {
                        MemberAccount.setCommonCity(city);
                        mCommonCityTv.setText(city.getName());
                        refreshPresenter();
                    }
                });
                break;
            case R.id.language_layout:
                Analytics.trackEvent("me_language");
                SettingLanguageFragment settingLanguageFragment = new SettingLanguageFragment();
                activity.addFragmentView(settingLanguageFragment);
                break;
            case R.id.currency_layout:
                Analytics.trackEvent("me_currency");
                SettingCurrencyFragment2 settingCurrencyFragment2 = new SettingCurrencyFragment2();
                activity.addFragmentView(settingCurrencyFragment2);
                break;
            case R.id.common_cabin_rl:
                // Without a network the cabin picker is not shown and nothing changes.
                if (activity.checkNetworkIsEnable() == false) {
                    return;
                }
                // Offers every seat class with no preselected value; the chosen item is cast to
                // SeatClass and saved.
                BottomSelectorFragment.showSeatClass(this, null, SeatClass.SeatClassType.ALL, new BottomSelectorFragment.ValueSelectListener() {
                    @Override
                    public void onSelect(Object item) {
                        MemberAccount.setCommonSeatClass((SeatClass) item);
                        mCommonCabinTv.setText(item.toString());
                        refreshPresenter();
                    }
                });
                break;
            case R.id.clean_cache_layout:
                // The warning text embeds the current cache size. The left-click handler clears
                // the cache and reads the size again; the right-click handler does nothing.
                NoticeDialogFragment1.showWarning(this, R.string.cancel, R.string.continue_clean,
                        String.format(ResourceUtil.getString(R.string.clean_cache_notice), CacheUtils.getCacheSize(activity)),
                        new NoticeDialogFragment1.ClickListener() {
                            @Override
                            public void onLeftClick() {
                                CacheUtils.clearCache(getContext());
                                showNoResult();
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle data) {
        super.showFragment(fragmentClass, data);
        setProgress(ResourceUtil.getColor(R.color.bg_color_000000));
        updateCurrency();
    }

    /**
     * Shows the Chinese or English name of the current currency, using the same language check as
     * the language label.
     */
    private void updateCurrency() {
        Currency currency = CurrencyManager.getCurrency();
        String currencyName = LanguageUtils.isChinese() ? currency.getCurrNameZh() : currency.getCurrNameEn();
        mCurrencyValueTv.setText(currencyName);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    private void refreshPresenter() {
        settingPresenter.notifyCallback();
    }
}
