/*
 * Shows one destination city from a where-to-go result and lets the user start a round-trip flight
 * search to it. onCreateView binds the views and reads the city plus the search context (origin,
 * dates, direct-only flag) from the arguments. It then fills in price, city and country,
 * description, labels and image. The search button turns the stored data into a two-leg search
 * handed to MainActivity, and the cancel button closes the fragment. Both clicks are dropped when
 * App.isDoubleRequest flags them.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.util.PriceFormatter;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Label;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse;
import com.zennero.travel.ui.MainActivity;

public class Where2GoCityDetailFragment extends BaseFragment {

    @BindView(R.id.temp_iv)
    ImageView mTempIv;
    @BindView(R.id.temp_ll)
    LinearLayout mTempLl;
    @BindView(R.id.upper_iv)
    ImageView upperIv;
    @BindView(R.id.main_rl)
    FrameLayout mMainRl;
    @BindView(R.id.cancle_iv)
    ImageView mCancleBtn;
    @BindView(R.id.search_btn)
    CornerButton mSearchBtn;
    @BindView(R.id.detail_tv)
    TextView mDetailTv;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.poi_tv)
    TextView mPoiTv;
    @BindView(R.id.country_tv)
    TextView mCountryTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    /**
     * Holds the origin city, dates and direct-flight flag; searchFlights reads it together with
     * where2GoCity, so both must arrive through the arguments.
     */
    Where2GoData where2GoData;
    Where2GoResponse.Zone.Where2GoCity where2GoCity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_city_detail,
                container, false);
        unbinder = ButterKnife.bind(this, v);

        // readArguments must come before bindData, which reads where2GoCity and fills nothing when
        // it is null.
        readArguments();

        bindData();

        return v;
    }

    private void bindData() {
        initBackButton(mBackIv);
        if (where2GoCity != null) {
            // The price is shown with the current currency symbol in front of the formatted
            // amount.
            mPriceTv.setText(CurrencyManager.getCurrencySymbol() + PriceFormatter.format(where2GoCity.getPrice()));
            // The where2go_city format string gets the city name first and the country name
            // second.
            mCountryTv.setText(String.format(getString(R.string.where2go_city),
                    where2GoCity.getCityName(), where2GoCity.getCountryName()));
            // With no description the detail text is removed and the search button's bottom margin
            // becomes 180dp; the cast requires the button's parent to be a RelativeLayout.
            if (TextUtils.isEmpty(where2GoCity.getDescription())) {
                mDetailTv.setVisibility(View.GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchBtn.getLayoutParams();
                params.bottomMargin = ScreenUtil.dpToPx(180.0F);
                mSearchBtn.setLayoutParams(params);
            } else {
                mDetailTv.setVisibility(View.VISIBLE);
                mDetailTv.setText(where2GoCity.getDescription());
            }

            if (where2GoCity.getLabels() != null && where2GoCity.getLabels().size() != 0) {
                // Label names are joined with ", " and the last two characters are then cut, so
                // labels A and B give "A, B, " and then "A, B".
                String label = "";
                for (Label tmp : where2GoCity.getLabels()) {
                    label += tmp.getName() + ", ";
                }
                mPoiTv.setVisibility(View.VISIBLE);
                // drop the trailing ", "
                mPoiTv.setText(label.substring(0, label.length() - 2));
            } else {
                // INVISIBLE keeps the label row's space in the layout, unlike the GONE used for
                // the description.
                mPoiTv.setVisibility(View.INVISIBLE);
            }

            // The default image is shown while loading and also when the load fails.
            Glide.with(hostActivity)
                    .load(where2GoCity.getImageUrl())
                    .placeholder(R.drawable.image_default)
                    .error(R.drawable.image_default)
                    .into(upperIv);
        }

    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Keys absent from the bundle leave the matching field null.
            where2GoCity = arguments.getParcelable("WHERE_TO_GO_CITY");
            where2GoData = arguments.getParcelable("WHERE_TO_GO_DATA");
        }
    }

    @OnClick({R.id.cancle_iv, R.id.search_btn})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Repeated taps flagged by App.isDoubleRequest are ignored before dispatch.
        if (App.isDoubleRequest(v)) return;
        switch (v.getId()) {
            case R.id.cancle_iv:
                closeFragment();
                break;
            case R.id.search_btn:
                searchFlights();
                break;
        }
    }

    private void searchFlights() {
        // Starts from the default search and overwrites leg 0 with outbound travel from origin to
        // this city on the departure date. Leg 1 is the reverse trip on the return date.
        SearchData searchData = SearchData.getDefaultSearchData();
        City fromCity = where2GoData.getFromCity();
        // The destination City is built from the city code, and both its city name and name are
        // set to the same city name.
        City toCity = new City(where2GoCity.getCityCode());
        toCity.setCityName(where2GoCity.getCityName());
        toCity.setName(where2GoCity.getCityName());
        searchData.setSearchItem(where2GoData.getDepartureDate(), fromCity, toCity, 0);
        searchData.setSearchItem(where2GoData.getReturnDate(), toCity, fromCity, 1);
        searchData.setIsDirect(where2GoData.isDirectFlight());
        ((MainActivity) hostActivity).findFlights(searchData, 22);
    }

    @Override
    public void startFragment(Class<? extends BaseFragment> nextFragmentCls, Bundle bundle) {
        super.startFragment(nextFragmentCls, bundle);
        // After the next fragment starts, the status bar is switched to black.
        setStatusBarColor(ResourceUtil.getColor(R.color.black));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean isRootFragment() {
        return false;
    }
}
