/*
 * Renders one flight search result as a custom RelativeLayout row. The constructors inflate the
 * row layout and bind its views, strings and colors through ButterKnife. bindFlight stores the
 * flight and its search context, picks the price to show, and calls refreshViews. refreshViews
 * fills every part of the row from those fields: badges, prices, rating, airline text, airports,
 * stops, duration, plane type and airline logos. The collect button calls addFavor or removeFavor.
 * Each of those updates the flight object when the server answers, and redraws the button only if
 * this view still shows that same flight.
 */
package com.zennero.travel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.base.view.CornerView.CornerLinearLayout;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FavorFlightParam;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.Price;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.mvp.login.LoginFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.fragment.NoticeDialogFragment1;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;

/**
 * bindFlight can be called again on the same instance with another flight, so most branches in
 * refreshViews set a view both visible and hidden rather than only one way.
 */
public class FlightResultView extends RelativeLayout {

    @BindView(R.id.arrive_day_tv)
    TextView mArriveDayTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.departure_time_tv)
    TextView mDepartureTimeTv;
    @BindView(R.id.arrive_time_tv)
    TextView mArriveTimeTv;
    @BindView(R.id.duration_tv)
    TextView mDurationTv;
    @BindView(R.id.airline_tv)
    TextView mAirlineTv;
    @BindView(R.id.zh_departure_code_tv)
    TextView mZhDepartureCodeTv;
    @BindView(R.id.zh_arrive_code_tv)
    TextView mZhArriveCodeTv;
    @BindView(R.id.stop_tv)
    TextView mStopTv;
    @BindView(R.id.stop_timeline_view)
    View mStopTimelineView;
    @BindView(R.id.stop_timeline_tv)
    TextView mStopTimelineTv;
    @BindView(R.id.flight_result_card_view)
    LinearLayout mFlightResultCardView;
    @BindView(R.id.zh_departure_terminal_tv)
    TextView mZhDepartureTerminalTv;
    @BindView(R.id.zh_arrive_terminal_tv)
    TextView mZhArriveTerminalTv;
    @BindView(R.id.change_airport_tv)
    TextView mChangeAirportTv;

    @BindView(R.id.rate_layout)
    View mRateLayout;
    @BindView(R.id.rate_tv)
    TextView mRateTv;
    @BindView(R.id.rate_iv)
    ImageView mRateIv;

    @BindView(R.id.flight_desc_tv)
    TextView flightDescTv;
    @BindView(R.id.plane_tv)
    TextView planeTv;
    @BindView(R.id.cash_back_tv)
    TextView mCashBackTv;
    @BindView(R.id.discount_tv)
    TextView mDiscountTv;
    @BindView(R.id.low1)
    CornerLinearLayout mLow1;
    @BindView(R.id.low2)
    CornerLinearLayout mLow2;
    @BindView(R.id.low3)
    CornerLinearLayout mLow3;
    @BindView(R.id.low_fl)
    FrameLayout mLowFl;
    @BindView(R.id.airline_ll)
    LinearLayout mAirlineLl;
    @BindView(R.id.long_price_tv)
    TextView mLongPriceTv;

    @BindString(R.string.multiple_air_lines)
    String multiAirline;
    @BindString(R.string.timeline_lowest_price)
    String lowestPriceStr;
    @BindString(R.string.timeline_on_time_rate)
    String onTimeRateStr;
    @BindString(R.string.timeline_stops)
    String stopsStr;
    @BindString(R.string.timeline_stop)
    String stopStr;
    /**
     * Both total-price labels are reassigned in refreshViews before they are read there, based on
     * the international flag.
     */
    @BindString(R.string.timeline_total_price)
    String totalPrice;
    @BindString(R.string.timeline_total_price_roundtrip)
    String roundTripTotalPrice;
    @BindString(R.string.flight_type2)
    String flightTypeStr;
    @BindString(R.string.timeline_m)
    String mStr;
    @BindString(R.string.timeline_s)
    String sStr;
    @BindString(R.string.timeline_l)
    String lStr;

    @BindView(R.id.collect_layout)
    View mCollectLayout;
    @BindView(R.id.collect_iv)
    ImageView mCollectIv;
    @BindView(R.id.collect_tv)
    TextView mCollectTv;

    @BindView(R.id.divider)
    View mDivider;

    /**
     * The flight, searchData and priceSymbol fields are filled only by bindFlight; refreshViews
     * reads them all and draws nothing while flight or searchData is null.
     */
    private PollingFlight flight;
    private SearchData searchData;
    private String priceSymbol;

    @BindColor(R.color.bg_color_00B4FF)
    int deepSkyBlue;

    @BindColor(R.color.bg_color_0078AA)
    int darkBlue;

    @BindColor(R.color.bg_color_FF7800)
    int orange;

    @BindColor(R.color.bg_color_6973A0)
    int gray;

    private boolean endViewVisible;
    /**
     * The price shown in the row: the flight's origin cabin info when present, otherwise the first
     * entry of its cheapest prices.
     */
    private Price displayPrice;
    /**
     * Zero enables the lowest-price badges; one, on a round trip, shows the collect button.
     */
    private int tripType;

    /**
     * Switches between the domestic and international rules for rating, description line, airline
     * text and total-price labels.
     */
    private boolean international;

    /**
     * grayColor and orangeColor color the collect label for the not-collected and collected
     * states.
     */
    @BindColor(R.color.bg_color_6973A0)
    int grayColor;
    @BindColor(R.color.bg_color_FF7800)
    int orangeColor;
    @BindColor(R.color.bg_color_78C800)
    int highRateColor;
    @BindColor(R.color.bg_color_B43C46)
    int lowRateColor;


    /**
     * All three constructors end in initView, so the row is built the same way whether it is
     * created in code or inflated from XML.
     */
    public FlightResultView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FlightResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FlightResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot false and then calling addView makes the row this layout's
        // only child. ButterKnife then binds against that child, so every bound field resolves
        // inside the inflated row.
        View rootView = LayoutInflater.from(context).inflate(R.layout.row_flight_result, this, false);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Row index from the caller; only index 0 can show the city-pair name in multi-compare mode.
     */
    private int position = 0;

    /**
     * flight must be non-null, because it is dereferenced before refreshViews' null check. When
     * getOriginCabinInfo is null, getCheapestPrices must have at least one entry, or get(0) throws
     * IndexOutOfBoundsException.
     */
    public void bindFlight(final PollingFlight flight, SearchData searchData, String priceSymbol, int tripType, boolean international, int position) {
        this.flight = flight;
        this.international = international;
        if (this.flight.getOriginCabinInfo() != null) {
            this.displayPrice = this.flight.getOriginCabinInfo();
        } else {
            this.displayPrice = this.flight.getCheapestPrices().get(0);
        }
        this.searchData = searchData;
        this.priceSymbol = priceSymbol;
        this.tripType = tripType; // 判断是否为返程
        this.position = position;
        refreshViews();
    }

    /**
     * Stores the flag and redraws the whole row, which only has an effect once bindFlight has run.
     */
    public void setEndViewVisible(boolean visible) {
        this.endViewVisible = visible;
        refreshViews();
    }

    public void refreshViews() {
        // The same guard covers setEndViewVisible being called before bindFlight.
        if (flight == null || searchData == null) {
            return;
        }
        // The three badges are exclusive. mLow2 wins when the direct-lowest label is set, even if
        // the lowest label is also set. mLow1 shows for the lowest label alone. mLow3 shows only
        // when neither label is set, on row 0 in multi-compare mode.
        if (tripType == 0) {
            if (TextUtils.isEmpty(flight.getLowestDirectLabel()) && TextUtils.isEmpty(flight.getLowestLabel())) {
                mLow2.setVisibility(GONE);
                mLow1.setVisibility(GONE);
                // Only the first row in multi-compare mode gets a badge here, and only if the
                // flight has at least one segment to match against.
                if (searchData.isMultiCmpMode() && position == 0 && flight.getSegments() != null && flight.getSegments().size() > 0) {
                    mLow3.setVisibility(VISIBLE);
                    // The badge's first child must be a TextView, or this cast throws
                    // ClassCastException.
                    TextView lowName = (TextView) mLow3.getChildAt(0);
                    String cityName = "";
                    // When the first search item has several origin cities, the one whose code
                    // equals the first segment's origin airport or city code is chosen. The label
                    // reads "origin - destination", with names in Chinese and codes otherwise. For
                    // example, from-cities [PEK, SHA] and a first segment from airport PVG in city
                    // SHA match SHA, giving "SHA - NRT" outside Chinese.
                    if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null && searchData.getSearchItem(0).getmMultiCmpFromCity().size() > 0) {
                        for (City fromCity : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                            if (fromCity.getCode() != null && (fromCity.getCode().equals(
                                    flight.getSegments().get(0).getOrgAirportCode())
                                    || fromCity.getCode().equals(flight.getSegments().get(0).getOrgCityCode()))) {
                                cityName = (LanguageUtils.isChinese() ? fromCity.getName() : fromCity.getCode()) + " - " +
                                        (LanguageUtils.isChinese() ?
                                        searchData.getSearchItem(0).getToCity().getName() : searchData.getSearchItem(0).getToCity().getCode());
                                break;
                            }
                        }
                    } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null && searchData.getSearchItem(0).getmMultiCmpToCity().size() > 0) {
                        for (City toCity : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                            if (toCity.getCode() != null && (toCity.getCode().equals(
                                    flight.getSegments().get(flight.getSegments().size() - 1).getDstAirportCode())
                                    || toCity.getCode().equals(flight.getSegments().get(flight.getSegments().size() - 1).getDstCityCode()))) {
                                cityName = (LanguageUtils.isChinese() ?
                                        searchData.getSearchItem(0).getFromCity().getName() : searchData.getSearchItem(0).getFromCity().getCode()) + " - " +
                                        (LanguageUtils.isChinese() ? toCity.getName() : toCity.getCode());
                                break;
                            }
                        }
                    }
                    // With no matching city, cityName stays empty and the name text is hidden
                    // while the badge itself remains visible.
                    if (!TextUtils.isEmpty(cityName)) {
                        lowName.setVisibility(VISIBLE);
                        lowName.setText(cityName);
                    } else {
                        lowName.setVisibility(GONE);
                    }

                } else {
                    mLow3.setVisibility(GONE);
                }
            } else if (!TextUtils.isEmpty(flight.getLowestDirectLabel())) {
                mLow2.setVisibility(VISIBLE);
                TextView lowName = (TextView) mLow2.getChildAt(0);
                // Same city-pair lookup as the mLow3 case, but the badge is already visible;
                // outside multi-compare row 0 it shows without a name.
                if (searchData.isMultiCmpMode() && position == 0 && flight.getSegments() != null && flight.getSegments().size() > 0) {
                    String cityName = "";
                    if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null && searchData.getSearchItem(0).getmMultiCmpFromCity().size() > 0) {
                        for (City fromCity : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                            if (fromCity.getCode() != null && (fromCity.getCode().equals(
                                    flight.getSegments().get(0).getOrgAirportCode())
                                    || fromCity.getCode().equals(flight.getSegments().get(0).getOrgCityCode()))) {
                                cityName = (LanguageUtils.isChinese() ? fromCity.getName() : fromCity.getCode()) + " - " +
                                        (LanguageUtils.isChinese() ?
                                        searchData.getSearchItem(0).getToCity().getName() : searchData.getSearchItem(0).getToCity().getCode());
                                break;
                            }
                        }
                    } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null && searchData.getSearchItem(0).getmMultiCmpToCity().size() > 0) {
                        for (City toCity : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                            if (toCity.getCode() != null && (toCity.getCode().equals(
                                    flight.getSegments().get(flight.getSegments().size() - 1).getDstAirportCode())
                                    || toCity.getCode().equals(flight.getSegments().get(flight.getSegments().size() - 1).getDstCityCode()))) {
                                cityName = (LanguageUtils.isChinese() ?
                                        searchData.getSearchItem(0).getFromCity().getName() : searchData.getSearchItem(0).getFromCity().getCode()) + " - " +
                                        (LanguageUtils.isChinese() ? toCity.getName() : toCity.getCode());
                                break;
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(cityName)) {
                        lowName.setVisibility(VISIBLE);
                        lowName.setText(cityName);
                    } else {
                        lowName.setVisibility(GONE);
                    }
                } else {
                    lowName.setVisibility(GONE);
                }
                mLow1.setVisibility(GONE);
                mLow3.setVisibility(GONE);
            } else if (!TextUtils.isEmpty(flight.getLowestLabel())) {
                mLow1.setVisibility(VISIBLE);
                TextView lowName = (TextView) mLow1.getChildAt(0);
                if (searchData.isMultiCmpMode() && position == 0 && flight.getSegments() != null && flight.getSegments().size() > 0) {
                    String cityName = "";
                    if (searchData.getSearchItem(0).getmMultiCmpFromCity() != null && searchData.getSearchItem(0).getmMultiCmpFromCity().size() > 0) {
                        for (City fromCity : searchData.getSearchItem(0).getmMultiCmpFromCity()) {
                            if (fromCity.getCode() != null && (fromCity.getCode().equals(
                                    flight.getSegments().get(0).getOrgAirportCode())
                                    || fromCity.getCode().equals(flight.getSegments().get(0).getOrgCityCode()))) {
                                cityName = (LanguageUtils.isChinese() ? fromCity.getName() : fromCity.getCode()) + " - " +
                                        (LanguageUtils.isChinese() ?
                                        searchData.getSearchItem(0).getToCity().getName() : searchData.getSearchItem(0).getToCity().getCode());
                                break;
                            }
                        }
                    } else if (searchData.getSearchItem(0).getmMultiCmpToCity() != null && searchData.getSearchItem(0).getmMultiCmpToCity().size() > 0) {
                        for (City toCity : searchData.getSearchItem(0).getmMultiCmpToCity()) {
                            if (toCity.getCode() != null && (toCity.getCode().equals(
                                    flight.getSegments().get(flight.getSegments().size() - 1).getDstAirportCode())
                                    || toCity.getCode().equals(flight.getSegments().get(flight.getSegments().size() - 1).getDstCityCode()))) {
                                cityName = (LanguageUtils.isChinese() ?
                                        searchData.getSearchItem(0).getFromCity().getName() : searchData.getSearchItem(0).getFromCity().getCode()) + " - " +
                                        (LanguageUtils.isChinese() ? toCity.getName() : toCity.getCode());
                                break;
                            }
                        }
                    }

                    // The name is trimmed before the emptiness test, so a whitespace-only result
                    // also hides the text.
                    if (!TextUtils.isEmpty(cityName.trim())) {
                        lowName.setVisibility(VISIBLE);
                        lowName.setText(cityName.trim());
                    } else {
                        lowName.setVisibility(GONE);
                    }
                } else {
                    lowName.setVisibility(GONE);
                }
                mLow2.setVisibility(GONE);
                mLow3.setVisibility(GONE);
            }
        } else {
            // Any tripType other than zero hides all three badges.
            mLow2.setVisibility(GONE);
            mLow1.setVisibility(GONE);
            mLow3.setVisibility(GONE);

        }
        if (flight.getDiscount() > 0) {
            mDiscountTv.setVisibility(VISIBLE);
            // The discount value is formatted into the discount_flight string resource; zero or a
            // negative value hides the tag.
            mDiscountTv.setText(String.format(ResourceUtil.getString(R.string.discount_flight), flight.getDiscount()));
        } else {
            mDiscountTv.setVisibility(GONE);
        }
        // Cashback comes from the same source as displayPrice. intValue truncates, so 0.8 becomes
        // 0 and hides the tag, while 12.9 shows as 12.
        Float cashBackAmount = flight.getOriginCabinInfo() != null ? flight.getOriginCabinInfo().getCashback() :
                flight.getCheapestPrices().get(0).getCashback();
        if (cashBackAmount.intValue() == 0) { // 0不显示
            // INVISIBLE rather than GONE keeps the tag's space so the surrounding layout does not
            // shift.
            mCashBackTv.setVisibility(View.INVISIBLE);
        } else {
            String cashBackTxt = "";
            // Cashback is shown only in the Chinese locale, with a one-character cashback prefix;
            // other locales hide it even when the amount is non-zero.
            if (LanguageUtils.isChinese()) {
                mCashBackTv.setVisibility(VISIBLE);
                cashBackTxt = (LanguageUtils.isChinese() ? "返" : "") + cashBackAmount.intValue();
                mCashBackTv.setText(cashBackTxt);
            } else {
                mCashBackTv.setVisibility(View.INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(flight.getCrossDay())) {
            mArriveDayTv.setVisibility(VISIBLE);
            mArriveDayTv.setText(flight.getCrossDay());
        } else {
            // INVISIBLE keeps the arrival-day slot reserved when there is no cross-day text.
            mArriveDayTv.setVisibility(INVISIBLE);
        }

        // 国际机票评分
        if (!international) {
            mRateLayout.setVisibility(GONE);
            mCollectTv.setVisibility(GONE);
        } else {
            mRateLayout.setVisibility(VISIBLE);
            mCollectTv.setVisibility(VISIBLE);
            // String.format without a Locale uses the device default, so some locales show a comma
            // as the decimal mark. For example, a score of 6.5 shows "6.5" and falls into the
            // 6-to-8 band, selecting icon_filter_score01.
            String score = String.format("%.1f", flight.getScore()).toString();
            mRateTv.setText(score);
            if (flight.getScore() >= 8) {
                mRateIv.setImageResource(R.drawable.icon_filter_score00);
            } else if (flight.getScore() >= 6) {
                mRateIv.setImageResource(R.drawable.icon_filter_score01);
            } else if (flight.getScore() >= 4) {
                mRateIv.setImageResource(R.drawable.icon_filter_score02);
            } else {
                mRateIv.setImageResource(R.drawable.icon_filter_score03);
            }
        }


        // 收藏按钮显示逻辑
        if (searchData.isOneWay()) {
            // 单程直接显示
            mCollectLayout.setVisibility(VISIBLE);
        } else if (searchData.isRoundTrip() && tripType == 1) {
            //　往返第二程显示收藏按钮
            mCollectLayout.setVisibility(VISIBLE);
        } else {
            mCollectLayout.setVisibility(GONE);
            // 往返且为第一程,分数距离右边调整
            LinearLayout.LayoutParams rateParams = (LinearLayout.LayoutParams) mRateLayout.getLayoutParams();
            rateParams.rightMargin = 0;
            mRateLayout.setLayoutParams(rateParams);

        }
        // 收藏
        mCollectIv.setImageResource(flight.isFavor() ? R.drawable.btn_collect_selected : R.drawable.btn_collect_normal);
        mCollectTv.setText(flight.isFavor() ? R.string.timeline_collected : R.string.timeline_uncollected);
        mCollectTv.setTextColor(flight.isFavor() ? orangeColor : grayColor);
        // A new listener is set on every refresh. It reads the flight field at click time, so it
        // always acts on the flight currently bound.
        mCollectLayout.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The click is first reported to VdsAgent. A click that App.isDoubleRequest flags
                // as a repeat then stops here, before the login check or any request.
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) {
                    return;
                }
                // A logged-out user gets a confirm dialog on the current activity's selected
                // fragment. Its right button opens LoginFragment and its left button does nothing.
                // The favorite is not retried after login.
                if (!MemberAccount.isLogin()) {
                    NoticeDialogFragment1.showConfirm(App.mCurrentActivity.getSelectedFragment(), R.string.timeline_login, R.string.timeline_cancel_fav,
                            ResourceUtil.getString(R.string.timeline_fav_login_toast), new NoticeDialogFragment1.ClickListener() {
                                @Override
                                public void onRightClick() {
                                    LoginFragment fragment = new LoginFragment();
                                    App.mCurrentActivity.addFragmentView(fragment);
                                }

                                @Override
                                public void onLeftClick() {

                                }
                            });
                } else {
                    // The current isFavor state picks the request, so a click toggles the state.
                    if (flight.isFavor()) {
                        removeFavor();
                    } else {
                        addFavor();
                    }
                }

            }
        });


        // 评分,准点率,低价等显示逻辑
        if (!international) {
            // Domestic rows show the on-time rate only for single-segment flights that carry a
            // rate.
            if (flight.getSegments().size() == 1 && !TextUtils.isEmpty(flight.getSegments().get(0).getOnTimeRate())) {
                flightDescTv.setVisibility(VISIBLE);
                flightDescTv.setText(
                        String.format(onTimeRateStr, flight.getSegments().get(0).getOnTimeRate())
                );
            } else {
                flightDescTv.setVisibility(GONE);
            }
        } else {
            // International rows show where the lowest price comes from, taken from the first
            // cheapest price rather than displayPrice, and never for multi-city searches.
            if (!TextUtils.isEmpty(flight.getCheapestPrices().get(0).getFrom()) && !searchData.isMultiCity()) {
                String lowesPrice = String.format(lowestPriceStr, flight.getCheapestPrices().get(0).getFrom());
                flightDescTv.setVisibility(VISIBLE);
                flightDescTv.setText(lowesPrice);
            } else {
                flightDescTv.setVisibility(GONE);
            }
        }

        // The price is truncated to an int before formatting and prefixed with the symbol and a
        // space. Past 8 characters the long-price view is used instead; for example, a
        // three-letter symbol, a space and a five-character amount make 9.
        String price = this.priceSymbol + " " + NumberFormatUtil.formatAmountUp(this.displayPrice.getPrice().intValue() + "");
        if (price.length() > 8) {
            mLongPriceTv.setVisibility(VISIBLE);
            mPriceTv.setVisibility(GONE);
            mLongPriceTv.setText(price);
        } else {
            mPriceTv.setVisibility(VISIBLE);
            mLongPriceTv.setVisibility(GONE);
            mPriceTv.setText(price);
        }

        // Domestic one-way rows get an empty total label; the round-trip label has a domestic and
        // an international version.
        if (international) {
            roundTripTotalPrice = getContext().getString(R.string.timeline_total_price_roundtrip_inter);
            totalPrice = getContext().getString(R.string.timeline_total_price_inter);
        } else {
            roundTripTotalPrice = getContext().getString(R.string.timeline_total_price_roundtrip);
            totalPrice = "";
        }

        // Cheapest price among the other cabin types; the result is not used
        if (searchData.isMultiCabin()) {
            Price otherCabinPrice = null;
            for (Price cabinPrice : flight.getCheapestPrices()) {
                if (!cabinPrice.getCabinType().equals(this.displayPrice.getCabinType())
                        && (otherCabinPrice == null || cabinPrice.getPrice() < otherCabinPrice.getPrice())) {
                    otherCabinPrice = cabinPrice;
                }
            }
        }

        mArriveTimeTv.setText(flight.getArriveHour());
        mDepartureTimeTv.setText(flight.getDepartHour());
        // The departure terminal comes from the first segment. The arrival terminal comes from the
        // segment at index getStops(), so getStops() must be a valid index into the segment list,
        // for example 1 for a two-segment flight.
        if (TextUtils.isEmpty(flight.getSegments().get(0).getOrgTerminal())) {
            mZhDepartureTerminalTv.setVisibility(GONE);
        } else {
            mZhDepartureTerminalTv.setVisibility(VISIBLE);
            mZhDepartureTerminalTv.setText(flight.getSegments().get(0).getOrgTerminal());
        }
        if (TextUtils.isEmpty(flight.getSegments().get(flight.getStops()).getDstTerminal())) {
            mZhArriveTerminalTv.setVisibility(GONE);
        } else {
            mZhArriveTerminalTv.setVisibility(VISIBLE);
            mZhArriveTerminalTv.setText(flight.getSegments().get(flight.getStops()).getDstTerminal());
        }

        // When a flight both changes airport and is overnight, the change-airport comment is the
        // one shown.
        if (!this.flight.isOvernight() && !flight.isChangeAirport()) {
            mChangeAirportTv.setVisibility(GONE);
        } else {
            mChangeAirportTv.setVisibility(VISIBLE);
            if (flight.isChangeAirport()) {
                mChangeAirportTv.setText(flight.getChangeAirportComment());
            } else {
                mChangeAirportTv.setText(flight.getOvernightComment());
            }
        }

        // The airline line is built as colored pieces on one builder. Names, flight numbers and
        // the separator use the gray color resource, while the budget and code-share tags use
        // another.
        SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText("");

        // Single flight number: the airline name shows in Chinese, and outside Chinese only on
        // international rows. Longer names are cut to 10 characters plus "...", so "Lufthansa
        // Cargo" becomes "Lufthansa ...". Domestic non-Chinese rows show only the flight number.
        if (flight.getFlightNos().size() == 1) {
            if (LanguageUtils.isChinese()) {
                builder.setText(flight.getAirlineNames().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            } else {
                if (international) {
                    String airlineName = flight.getAirlineNames().get(0);
                    airlineName = airlineName.length() > 10 ? airlineName.substring(0, 10) + "..." : airlineName;
                    builder.setText(airlineName + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                }
            }
            // The budget and code-share tags here use the flight-level flags.
            if (flight.isHasBudgetAir()) {
                builder.setText(getResources().getString(R.string.timeline_budget_air) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }
            if (!international) {
                builder.setText(flight.getFlightNos().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            }
            if (flight.isHasCodeShare()) {
                builder.setText(getResources().getString(R.string.timeline_code_share) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }
            builder.setText("  |").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            mAirlineTv.setText(builder.build());
        } else if (flight.getAirlineNames().size() == 1 && flight.getFlightNos().size() == 2) {
            if (LanguageUtils.isChinese()) {
                builder.setText(flight.getAirlineNames().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            } else {
                if (international) {
                    String airlineName = flight.getAirlineNames().get(0);
                    airlineName = airlineName.length() > 10 ? airlineName.substring(0, 10) + "..." : airlineName;
                    builder.setText(airlineName + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                }
            }
            if (flight.getSegments().get(0).isBudgetAir()) {
                builder.setText(getResources().getString(R.string.timeline_budget_air) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }

            if (!international) {
                builder.setText(flight.getFlightNos().get(0) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                if (flight.getSegments().get(0).isCodeShare()) {
                    builder.setText(getResources().getString(R.string.timeline_code_share) + " ").setForegroundColor(
                            ResourceUtil
                                    .getColor(R.color
                                            .bg_color_283282));
                }
                builder.setText("/" + flight.getFlightNos().get(1) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
                if (flight.getSegments().get(1).isCodeShare()) {
                    builder.setText(getResources().getString(R.string.timeline_code_share) + " ").setForegroundColor(
                            ResourceUtil
                                    .getColor(R.color
                                            .bg_color_283282));
                }
            } else {
                if (flight.isHasCodeShare()) {
                    builder.setText(getResources().getString(R.string.timeline_code_share) + " ").setForegroundColor(
                            ResourceUtil
                                    .getColor(R.color
                                            .bg_color_283282));
                }
            }

            builder.setText("  |").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            mAirlineTv.setText(builder.build());

        } else {
            String airlineStr;
            // Any other combination shows only the first airline. In Chinese with several
            // airlines, a trailing "etc." character is added and the name is not truncated.
            // Otherwise the name is cut to 10 characters. getAirlineNames must not be empty.
            if (flight.getAirlineNames().size() > 1 && LanguageUtils.isChinese()) {
                airlineStr = flight.getAirlineNames().get(0) + "等";
            } else {
                airlineStr = flight.getAirlineNames().get(0);
                if (airlineStr.length() > 10) {
                    airlineStr = airlineStr.substring(0, 10) + "...";
                }
            }
            builder.setText(airlineStr + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
            if (flight.getSegments().get(0).isBudgetAir()) {
                builder.setText(getResources().getString(R.string.timeline_budget_air) + " ").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_283282));
            }
            if (flight.isHasCodeShare()) {
                builder.setText(getResources().getString(R.string.timeline_code_share) + " ").setForegroundColor(
                        ResourceUtil
                                .getColor(R.color
                                        .bg_color_283282));
            }
            builder.setText("  |").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));

            mAirlineTv.setText(builder.build());
        }

        // Outside Chinese the airport codes are shown. getStops2() is the stop count printed, with
        // the plural label above one and the singular at exactly one, while getStops() picks the
        // arrival segment.
        if (!LanguageUtils.isChinese()) {
            mZhDepartureCodeTv.setText(flight.getSegments().get(0).getOrgAirportCode());
            mZhArriveCodeTv.setText(flight.getSegments().get(flight.getStops()).getDstAirportCode());
            mStopTimelineTv.setVisibility(View.GONE);

            if (flight.getStops2() > 1) {
                mStopTv.setVisibility(VISIBLE);
                mStopTv.setText(flight.getStops2() + " " + stopsStr);
                mStopTimelineView.setVisibility(VISIBLE);
                mStopTimelineView.setBackgroundResource(R.drawable.new_blue_circle);
            } else if (flight.getStops2() == 1) {
                mStopTimelineView.setVisibility(VISIBLE);
                mStopTimelineView.setBackgroundResource(R.drawable.new_blue_circle);
                mStopTv.setVisibility(VISIBLE);
                mStopTv.setText(flight.getStops2() + " " + stopStr);
            } else {
                mStopTimelineTv.setVisibility(GONE);
                mStopTimelineView.setVisibility(View.GONE);
                mStopTv.setVisibility(GONE);
            }
        } else {
            // In Chinese the airport names are shown with the "airport" word removed, and the
            // timeline dot is hidden in favor of timeline text.
            mZhDepartureCodeTv.setText(flight.getSegments().get(0).getOrgAirportName().replace("机场", ""));
            mZhArriveCodeTv.setText(flight.getSegments().get(flight.getStops()).getDstAirportName().replace("机场", ""));
            mStopTimelineView.setVisibility(View.GONE);

            if (flight.getStops2() > 1) {
                mStopTv.setVisibility(VISIBLE);
                mStopTimelineTv.setVisibility(VISIBLE);
                mStopTv.setText(flight.getStops2() + " " + stopsStr);
                // With several stops the timeline text is chosen from the flags. getStops() above
                // zero with isStop gives transfer-plus-stopover, no isStop gives transfer, and
                // isStop with getStops() of zero gives stopover.
                if (flight.getStops() > 0 && flight.isStop()) {//中转且停留的
                    mStopTimelineTv.setText(R.string.timeline_trans_stopover);
                } else if (!flight.isStop()) {//中转不停留的
                    mStopTimelineTv.setText(R.string.timeline_trans);
                } else {//停留的
                    mStopTimelineTv.setText(R.string.timeline_stopover);
                }
            } else if (flight.getStops2() == 1) {
                mStopTimelineTv.setVisibility(VISIBLE);
                mStopTv.setVisibility(VISIBLE);
                // A single stopover shows the first stop unit's city, or hides the text if there
                // are none. A single transfer shows the first transfer city, so getTransferCities
                // must then be non-empty.
                if (flight.isStop()) {
                    mStopTimelineTv.setText(R.string.timeline_stopover);
                    if (flight.getStopUnits() != null && flight.getStopUnits().size() > 0) {
                        mStopTv.setText(flight.getStopUnits().get(0).getCityName());
                    } else {
                        mStopTv.setVisibility(GONE);
                    }
                } else {
                    mStopTimelineTv.setText(R.string.timeline_trans);
                    mStopTv.setText(flight.getTransferCities().get(0));
                }
            } else {
                mStopTv.setVisibility(GONE);
                mStopTimelineView.setVisibility(View.GONE);
                mStopTimelineTv.setVisibility(View.GONE);
            }
        }


        // Round trips use the round-trip total label; all other searches use the one-way label,
        // which is empty for domestic rows.
        if (searchData.isRoundTrip()) {
            mTotalPriceTv.setText(roundTripTotalPrice);
        } else {
            mTotalPriceTv.setText(totalPrice);
        }

        if (!TextUtils.isEmpty(flight.getDuration())) {
            // The duration must contain a colon, or arrayDuration[1] throws
            // ArrayIndexOutOfBoundsException. Zero parts drop out: "02:05" gives "2h5m", "00:45"
            // gives "45m" and "10:00" gives "10h".
            String[] arrayDuration = flight.getDuration().split(":");
            String hours = TextUtils.isEmpty(trimLeadingZero(arrayDuration[0])) ? "" : (trimLeadingZero(arrayDuration[0])) + "h";
            String minis = TextUtils.isEmpty(trimLeadingZero(arrayDuration[1])) ? "" : (trimLeadingZero(arrayDuration[1])) + "m";
            String time = hours + minis;
            mDurationTv.setText(time);
        } else {
            mDurationTv.setText("");
        }

        StringBuffer flightDesc = new StringBuffer();
        // The plane type shows only for single-segment flights. In Chinese, getPlaneSize must be
        // non-null, since a switch on a null String throws NullPointerException; sizes other than
        // S, M and L add no suffix.
        if (flight.getSegments().size() == 1 && !TextUtils.isEmpty(flight.getSegments().get(0).getPlaneStyle())) {
            String size = "";
            if (LanguageUtils.isChinese()) {
                switch (flight.getSegments().get(0).getPlaneSize()) {
                    case "S":
                        size = " " + sStr;
                        break;
                    case "M":
                        size = " " + mStr;
                        break;
                    case "L":
                        size = " " + lStr;
                        break;
                    default:
                        break;
                }
            }

            planeTv.setText("| " + flight.getSegments().get(0).getPlaneStyle() + size);
            planeTv.setVisibility(View.VISIBLE);
        } else {

            planeTv.setVisibility(View.GONE);
        }

        // The logos are cleared and rebuilt on every refresh. Each airline code gets its own 13dp
        // square image with a 5dp right gap and a fallback drawable, so a repeated code shows a
        // repeated logo.
        mAirlineLl.removeAllViews();
        for (String airlineCode : this.flight.getAirlineCodes()) {
            ImageView image = new ImageView(getContext());
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(13.0F));
            lp.rightMargin = ScreenUtil.dpToPx(5.0F);
            image.setLayoutParams(lp);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader.loadImage(image, ImageUrls.airlineImageUrl(airlineCode), R.drawable.img_airlines_null);
            mAirlineLl.addView(image);
        }
    }

    // Drops a leading zero; a lone "0" becomes empty
    private String trimLeadingZero(String hours) {
        // Only one- and two-character strings are trimmed: "05" gives "5", and "00" recurses to
        // "0" and then gives "". A three-character value such as "007" comes back unchanged.
        if (hours.length() == 2 && hours.substring(0, 1).equals("0")) {
            return trimLeadingZero(hours.substring(1, 2));
        } else if (hours.length() == 1 && hours.substring(0, 1).equals("0")) {
            return "";
        } else {
            return hours;
        }
    }

    private void addFavor() {
        // The request is built from the flight and search context as they are at click time.
        final FavorFlightParam param = new FavorFlightParam(flight, searchData);
        // The clicked flight is kept in a final local so the response marks that flight, even if
        // the view has been rebound to another one meanwhile.
        final PollingFlight favorFlight = flight;
        FavoritesApi.addFavorite(param, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                // Result code 200 marks the flight as favored. Code 601 shows the favorites-full
                // message and 200 shows success, while any other code, like a network error, shows
                // the failure message and leaves the flag unchanged.
                switch (responseModel.getResultCode()) {
                    case 200:
                        ToastUtils.showMessage(R.string.ai_add_favor_success);
                        favorFlight.setFavor(true);
                        // Reference equality checks that this view still shows the clicked flight
                        // before the button is redrawn.
                        if (flight == favorFlight) {
                            mCollectIv.setImageResource(flight.isFavor() ? R.drawable.btn_collect_selected : R.drawable.btn_collect_normal);
                            mCollectTv.setText(flight.isFavor() ? R.string.timeline_collected : R.string.timeline_uncollected);
                            mCollectTv.setTextColor(flight.isFavor() ? orangeColor : grayColor);
                        }
                        break;
                    case 601:
                        ToastUtils.showMessage(R.string.ai_add_favor_full);
                        break;
                    default:
                        ToastUtils.showMessage(R.string.ai_add_favor_fail);
                        break;
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showMessage(R.string.ai_add_favor_fail);
            }
        });
    }

    private void removeFavor() {
        FavoritesRequest request = new FavoritesRequest();
        final PollingFlight favorFlight = flight;
        // The favorite is identified by the fsk of the first cheapest price, whichever price the
        // row displays.
        request.fsk = flight.getCheapestPrices().get(0).getFsk();
        FavoritesApi.removeFavorites(request, new Response.Listener<ResponseModel>() {
            @Override
            public void onResponse(ResponseModel responseModel) {
                // Only result code 200 clears the favored flag; any other code or a network error
                // shows the failure message and keeps the button as it was.
                if (responseModel.getResultCode() == 200) {
                    ToastUtils.showLongMessage(ResourceUtil.getString(R.string.ai_remove_favor_success));
                    favorFlight.setFavor(false);
                    if (flight == favorFlight) {
                        mCollectIv.setImageResource(flight.isFavor() ? R.drawable.btn_collect_selected : R.drawable.btn_collect_normal);
                        mCollectTv.setText(flight.isFavor() ? R.string.timeline_collected : R.string.timeline_uncollected);
                        mCollectTv.setTextColor(flight.isFavor() ? orangeColor : grayColor);
                    }
                } else {
                    ToastUtils.showLongMessage(ResourceUtil.getString(R.string.ai_remove_favor_fail));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtils.showLongMessage(ResourceUtil.getString(R.string.ai_remove_favor_fail));
            }
        });
    }

}
