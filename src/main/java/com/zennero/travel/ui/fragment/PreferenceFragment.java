/*
 * Shows the user's common city, common cabin class, language and display currency, with each row
 * opening a picker. onCreateView reads the values from UserSession, LanguageUtils and
 * CurrencyManager, and hides the city and cabin rows when no one is logged in. The city and cabin
 * pickers store the choice in UserSession, update the row text and call syncPreferences. The
 * language row opens SettingLanguageFragment. The currency row opens SettingCurrencyFragment2 with
 * a listener that relabels the row.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.CurrencyManager;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.listener.CitySelectListener;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CurrencyWithCode;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.LanguageUtils;
import com.rey.material.widget.RelativeLayout;

public class PreferenceFragment extends BaseFragment {

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.common_city_rl)
    RelativeLayout mCommonCityRl;
    @BindView(R.id.common_city_tv)
    TextView mCommonCityTv;
    @BindView(R.id.common_cabin_rl)
    RelativeLayout mCommonCabinRl;
    @BindView(R.id.common_cabin_tv)
    TextView mCommonCabinTv;

    @BindView(R.id.language_value_tv)
    TextView mLanguageValueTv;

    @BindView(R.id.currency_value_tv)
    TextView mCurrencyValueTv;

    @Override
    public final boolean hasBottomBar() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preference, container, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle(mTitleTv, BaseApp.getContext().getString(R.string.preference));
        setBackButton(mBackIv);
        // A signed-out user sees neither the city nor the cabin row; the language and currency
        // rows are always shown.
        if (!UserSession.isLoggedIn()) {
            mCommonCabinRl.setVisibility(View.GONE);
            mCommonCityRl.setVisibility(View.GONE);
        } else {
            // When the city lookup returns null the row reads not_set, and a null seat class is
            // handled the same way.
            com.zennero.travel.model.City city = CityUtils.getCityByCode(UserSession.getCommonCityCode());
            mCommonCityTv.setText(city == null ? getString(R.string.not_set) : city.getName());
            SeatClass seatClass = UserSession.getCommonSeatClass();
            mCommonCabinTv.setText(seatClass == null ? getString(R.string.not_set) : seatClass.toString());
        }
        mLanguageValueTv.setText(LanguageUtils.isChinese() ? R.string.chinese : R.string.english);
        final String currencyCode = CurrencyManager.getCurrencyCode();
        // Stays empty when no currency matches the current code. On a match the label is the
        // localized name, a dash and the code, so code USD in a non-Chinese locale shows the
        // English name followed by -USD. The first match ends the search.
        String displayName = "";
        for (CurrencyWithCode currencyWithCode : CurrencyManager.getCurrencies()) {
            if (currencyWithCode.getCurrCode().equals(currencyCode)) {
                if (LanguageUtils.isChinese()) {
                    displayName = currencyWithCode.getCurrNameZh() + "-" + currencyWithCode.getCurrCode();
                } else {
                    displayName = currencyWithCode.getCurrNameEn() + "-" + currencyWithCode.getCurrCode();
                }
                break;
            }
        }
        mCurrencyValueTv.setText(displayName);
        return view;
    }

    @OnClick({R.id.common_city_rl, R.id.common_cabin_rl, R.id.language_layout, R.id.currency_layout})
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before normal handling.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.common_city_rl:
                CityPickerFragment.show(new CitySelectListener() {

                    @Override
                    public void onCitySelected(boolean isStart, City city) {
                        UserSession.setCommonCity(city);
                        mCommonCityTv.setText(city.getName());
                        // The city is stored before syncPreferences so the sync carries the new
                        // value.
                        UserSession.syncPreferences();
                    }
                });
                break;
            case R.id.common_cabin_rl:
                // The cabin selector opens only while the navigator reports active; otherwise the
                // click does nothing.
                if (navigator.isActive()) {
                    BottomSelectorFragment.show(PreferenceFragment.this, SeatClass.SeatClassType.ALL, new BottomSelectorFragment.OnSelectListener() {
                        @Override
                        public void onSelect(Object val) {
                            UserSession.setCommonSeatClass((SeatClass) val);
                            // toString gives the same text onCreateView shows for a stored seat
                            // class, so both paths label the row alike.
                            mCommonCabinTv.setText(val.toString());
                            UserSession.syncPreferences();
                        }
                    });
                }
                break;
            case R.id.language_layout:
                // Language and currency clicks are logged to Analytics as me_language and
                // me_currency before the screen opens.
                Analytics.trackEvent("me_language");
                SettingLanguageFragment languageFragment = new SettingLanguageFragment();
                navigator.addFragment(languageFragment);
                break;
            case R.id.currency_layout:
                Analytics.trackEvent("me_currency");
                SettingCurrencyFragment2 currencyFragment = new SettingCurrencyFragment2();
                // The listener is set before the fragment is added, so it is in place when the
                // currency screen reports a choice.
                currencyFragment.listener = new SettingCurrencyFragment2.CurrencySelectListener() {

                    @Override
                    public void onCurrencySelected(String currencyCode) {
                        // Same label rule as in onCreateView; a change to the format must be made
                        // in both places to keep the row consistent.
                        String displayName = "";
                        for (CurrencyWithCode currencyWithCode : CurrencyManager.getCurrencies()) {
                            if (currencyWithCode.getCurrCode().equals(currencyCode)) {
                                if (LanguageUtils.isChinese()) {
                                    displayName = currencyWithCode.getCurrNameZh() + "-" + currencyWithCode.getCurrCode();
                                } else {
                                    displayName = currencyWithCode.getCurrNameEn() + "-" + currencyWithCode.getCurrCode();
                                }
                                break;
                            }
                        }
                        mCurrencyValueTv.setText(displayName);
                    }
                };
                navigator.addFragment(currencyFragment);
                break;
        }
    }

    @Override
    public final void onFragmentResult(Class<? extends BaseFragment> fragmentClass, Bundle data) {
        ContextCompat.getColor(BaseApp.getContext(), R.color.black);
    }
}
