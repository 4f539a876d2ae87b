/*
 * Fills a city detail card on the where-to-go screen from one real-time result entry and wires up
 * its interactions. show binds the views, stores the card, its context, the search data and the
 * currency symbol, and reveals the card with an animation. It then calls bindCityInfo, which sets
 * the name, labels, image and prices, and adds one row per flight leg for the cheapest and best
 * itineraries. Three tap targets open a summary page for the cheapest flight key, one for the best
 * flight key, or a native timeline round-trip search between the search origin and this city.
 * Dragging the header slides the card down, and past a third of its height the selected map
 * fragment is asked to deselect its marker.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.AnimationPresets;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ImageLoader;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.AnalyticsTracker;
import com.zennero.travel.util.AirlineUtils;
import com.zennero.travel.util.LoadingUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.model.City;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.presenter.PatchPresenter;

public class Where2GoCityInfoRender {
    /**
     * The views below are assigned by ButterKnife.bind in show and are null until then.
     */
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.city_tv)
    TextView mCityTv;
    @BindView(R.id.type_tv)
    TextView mTypeTv;
    @BindView(R.id.top_iv)
    ImageView mTopIv;
    /**
     * Despite its name this is bound to low_ll and holds the cheapest itinerary's leg rows, which
     * bindCityInfo clears and refills.
     */
    @BindView(R.id.low_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.low_symbol_tv)
    TextView mLowSymbolTv;
    @BindView(R.id.symbol_tv)
    TextView mSymbolTv;
    @BindView(R.id.best_choice_rl)
    LinearLayout mBestChoiceRl;
    @BindView(R.id.low_price_tv)
    TextView mLowPriceTv;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.best_ll)
    LinearLayout mBestLl;
    @BindView(R.id.low_rl)
    RelativeLayout mLowRl;
    @BindView(R.id.best_rl)
    RelativeLayout mBestRl;
    @BindView(R.id.all_rl)
    RelativeLayout mAllRl;
    /**
     * Suffix appended to the first airline name when a leg lists more than one airline.
     */
    @BindString(R.string.where2go_etc)
    String etcStr;

    /**
     * The card root, kept so the drag listener can move it and post the delayed reset.
     */
    private View containerView;
    private Where2GoData where2GoData;
    /**
     * Taken from the card view in show; bindCityInfo needs it for Glide, inflation and string
     * lookups, so show must assign it first.
     */
    private Context context;

    private String currencySymbol;

    public void show(View view, Where2GoData where2GoData, Where2GoResponse2.DataEntity.RealTimeEntity realTime, String currencySymbol) {

        // Binding must run before anything below touches the annotated views.
        ButterKnife.bind(this, view);

        this.containerView = view;
        this.context = containerView.getContext();
        this.where2GoData = where2GoData;
        this.currencySymbol = currencySymbol;
        this.containerView.setVisibility(View.VISIBLE);
        this.containerView.startAnimation(AnimationPresets.showAnimation);

        // Called only after the fields above are assigned, because it reads context,
        // currencySymbol and where2GoData.
        bindCityInfo(realTime);

        // Dragging the header down by more than a third of the card height dismisses it
        mHeaderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Raw screen Y is used so the offset stays correct while the card itself moves
                // under the finger.
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only downward movement moves the card; dragging above the start point
                        // leaves it where it is.
                        if (y - touchStartY > 0) {
                            containerView.setTranslationY((y - touchStartY));
                            // Example: with a 900 px tall card, moving 301 px down marks a
                            // dismissal, and moving back to 250 px clears it again.
                            if (y - touchStartY > (containerView.getHeight() / 3)) {
                                dismissPending = true;
                            }
                            else {
                                dismissPending = false;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // The dismissal is requested by deselecting the marker on the current
                        // fragment, cast to Where2GoMapFragment2; the card itself is not hidden
                        // here.
                        if (dismissPending) {
                            ((Where2GoMapFragment2) App.mCurrentActivity.getSelectedFragment()).deselectMarker();
                            dismissPending = false;
                        }
                        // The card snaps back 400 ms later whether or not a dismissal was
                        // requested.
                        containerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                containerView.setTranslationY(0);
                            }
                        }, 400);

                        break;
                    // A cancelled gesture drops any pending dismissal and resets the offset at
                    // once.
                    case MotionEvent.ACTION_CANCEL:
                        dismissPending = false;
                        containerView.setTranslationY(0);
                        break;
                    default:
                        break;
                }
                containerView.invalidate();
                // Returning true for every event keeps the move and up events coming to this
                // listener.
                return true;
            }
        });

    }

    /**
     * Gesture state shared across the events of one drag: the start Y from ACTION_DOWN, and
     * whether the threshold is currently exceeded.
     */
    private int touchStartY;
    private boolean dismissPending = false;

    /**
     * The listeners capture realTime, so each tap uses the entry passed to the latest show call.
     */
    private void bindCityInfo(final Where2GoResponse2.DataEntity.RealTimeEntity realTime) {

        mLowRl.setOnClickListener(view -> {
            AnalyticsTracker.onEvent("w2g_summary");
            // Builds a summary parameter from the cheapest flight key and opens the summary web
            // page with it, as JSON under the key param.
            SummaryParam summaryParam = new SummaryParam("timeline", null, realTime.getCheapestFsk(), 1, 0);

            WeexFragment.open(PatchPresenter.getInstance().getBaseUrl() + "/weex/dist-flya/weex/views/flights/summary.js",
                    "param",
                    summaryParam.toJson(),
                    false);
        });


        mBestRl.setOnClickListener(view -> {
            AnalyticsTracker.onEvent("w2g_summary");
            // Same as the cheapest-price tap, but with the best flight key.
            SummaryParam summaryParam = new SummaryParam("timeline", null, realTime.getBestFsk(), 1, 0);

            WeexFragment.open(PatchPresenter.getInstance().getBaseUrl() + "/weex/dist-flya/weex/views/flights/summary.js",
                    "param",
                    summaryParam.toJson(),
                    false);
        });


        mAllRl.setOnClickListener(view -> {

            NativeTimeLineFragment fragment = new NativeTimeLineFragment();
            Bundle extras = new Bundle();

            // Starts from the default search data, then overrides the passengers and both legs.
            SearchData searchData = SearchData.getDefaultSearchData();
            searchData.setAdult(1);
            searchData.setChild(0);
            City toCity = new City(realTime.getCityCode());
            // Latitude and longitude arrive as strings and are parsed here; a non-numeric value
            // throws NumberFormatException.
            toCity.setLat(Double.parseDouble(realTime.getLat()));
            toCity.setLng(Double.parseDouble(realTime.getLng()));
            toCity.setName(realTime.getCityName());
            toCity.setCityName(realTime.getCityName());
            // Leg index 0 is the outbound leg from the origin to this city on the departure date;
            // leg 1 reverses it on the return date.
            searchData.setSearchItem(where2GoData.getDepartureDate(),
                    where2GoData.getFromCity(),
                    toCity,
                    0);

            searchData.setSearchItem(where2GoData.getReturnDate(),
                    toCity,
                    where2GoData.getFromCity(),
                    1);
            searchData.setTripType(TripType.ROUND_TRIP);
            extras.putParcelable("SEARCH_DATA", searchData);
            extras.putInt("SEARCH_TYPE", 22);
            // For a round trip the B mode flag is true unless the stored TIMELINE_MODE preference
            // (default timelineB) equals timelineC; for any other trip type it is true.
            extras.putBoolean("IS_B_MODE", searchData.isRoundTrip() ? !PreferenceUtils.getString("share_data", "TIMELINE_MODE",
                    "timelineB").equals("timelineC") : true);
            fragment.setArguments(extras);
            // The timeline fragment is added to the current activity without its opening
            // animation.
            fragment.setAnimationEnabled(false);
            AnalyticsTracker.onEvent("w2g_timeline");
            App.mCurrentActivity.addFragmentView(fragment);
        });

        mCityTv.setText(realTime.getCityName());

        // Each label is prefixed by a space, so labels Beach and Food give " Beach Food"; a null
        // or empty list gives an empty string.
        String labels = "";
        if (realTime.getLabels() != null && realTime.getLabels().size() > 0) {
            for (String label : realTime.getLabels()) {
                labels += " " + label;
            }
        }
        mTypeTv.setText(labels);

        // Shows the placeholder background while the city image loads, and crops the image to fill
        // the view.
        Glide.with(context)
                .load(realTime.getImageUrl())
                .placeholder(R.drawable.bg_city_info)
                .centerCrop()
                .into(mTopIv);

        mLowSymbolTv.setText(currencySymbol);
        mSymbolTv.setText(currencySymbol);

        // With no cheapest legs the section is hidden, but its price text is still set.
        if (realTime.getCheapestSteps() == null || realTime.getCheapestSteps().size() == 0) {
            mLowRl.setVisibility(View.GONE);
            mLowPriceTv.setText(formatPrice(realTime.getPrice()));
        }
        else {
            mLowRl.setVisibility(View.VISIBLE);

            mLowPriceTv.setText(formatPrice(realTime.getPrice()));

            // Clears rows left by an earlier show so that repeated calls do not stack legs.
            mPriceLl.removeAllViews();

            for (PollingFlight leg : realTime.getCheapestSteps()) {
                final View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_where2go, null);

                LinearLayout container = itemLayout.findViewById(R.id.image_container_ll);
                // Adds one 13 dp square logo per airline code, spaced 5 dp apart, with
                // img_airlines_null passed as the fallback drawable.
                for(String airlineCode: leg.getAirlineCodes()) {
                    ImageView iv = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(13.0F));
                    layoutParams.rightMargin = ScreenUtil.dpToPx(5.0F);
                    iv.setLayoutParams(layoutParams);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);

                    ImageLoader.loadImage(iv, AirlineUtils.getLogoUrl(airlineCode), R.drawable.img_airlines_null);

                    container.addView(iv);
                }

                TextView infoTv = itemLayout.findViewById(R.id.info_tv);
                String stop = "";
                // Stop text: direct when both stop counts are zero; the transfer text when stops
                // equals the combined stop-and-transfer count; the stops text when only the
                // combined count is positive; otherwise the mixed transfer-and-stop text.
                if (leg.getStops() == 0 && leg.getStops2() == 0) {
                    stop = context.getString(R.string.where2go_direct);
                }
                else if (leg.getStops() > 0 && leg.getStops() == leg.getStopAndTransferTimes()) {
                    stop = String.format(context.getString(R.string.where2go_trans), leg.getStops());
                }
                else if (leg.getStops() == 0 && leg.getStopAndTransferTimes() > 0) {
                    stop = String.format(context.getString(R.string.where2go_stops), leg.getStopAndTransferTimes());
                }
                else {
                    stop = String.format(context.getString(R.string.where2go_trans_stops), leg.getStopAndTransferTimes());
                }

                // Outside a Chinese locale, a single stop or transfer switches to the singular
                // string, overriding the choice above.
                if (!LoadingUtils.isChineseLocale() && leg.getStopAndTransferTimes() == 1) {
                    stop = String.format(context.getString(R.string.where2go_stop), leg.getStopAndTransferTimes());
                }

                String duration = "";
                // Duration is read as hours:minutes, so 02:30 gives 2h30m, 00:45 gives 45m and
                // 10:00 gives 10h.
                if (!TextUtils.isEmpty(leg.getDuration())) {
                    String[] array = leg.getDuration().split(":");
                    duration = (TextUtils.isEmpty(trimLeadingZero(array[0])) ? "" : (trimLeadingZero(array[0]) + "h"))
                            + (TextUtils.isEmpty(trimLeadingZero(array[1])) ? "" : (trimLeadingZero(array[1]) + "m"));
                }

                // A single airline shows its name; several show the first name plus etcStr.
                String etc = leg.getAirlineNames().size() == 1 ? leg.getAirlineNames().get(0) : leg.getAirlineNames().get(0) + etcStr;

                // The row text joins the depart-arrive times, airline, duration and stop text with
                // middle dots.
                infoTv.setText(leg.getDepartHour() + "-" + leg.getArriveHour() + "·" + etc + "·" + duration + "·" + stop);

                mPriceLl.addView(itemLayout);
            }
        }

        // The best section is hidden entirely when there are no best legs, and its price is left
        // untouched.
        if (realTime.getBestSteps() == null || realTime.getBestSteps().size() == 0) {
            mBestChoiceRl.setVisibility(View.GONE);
        }
        else {
            mBestChoiceRl.setVisibility(View.VISIBLE);
            mPriceTv.setText(formatPrice(realTime.getBestPrice()));


            // Best legs are rendered exactly like the cheapest legs above, but into mBestLl.
            mBestLl.removeAllViews();
            for (PollingFlight leg : realTime.getBestSteps()) {
                final View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_where2go, null);

                LinearLayout container = itemLayout.findViewById(R.id.image_container_ll);
                for(String airlineCode: leg.getAirlineCodes()) {
                    ImageView iv = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(13.0F));
                    layoutParams.rightMargin = ScreenUtil.dpToPx(5.0F);
                    iv.setLayoutParams(layoutParams);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);

                    ImageLoader.loadImage(iv, AirlineUtils.getLogoUrl(airlineCode), R.drawable.img_airlines_null);

                    container.addView(iv);
                }

                TextView infoTv = itemLayout.findViewById(R.id.info_tv);
                String stop = "";
                if (leg.getStops() == 0 && leg.getStops2() == 0) {
                    stop = context.getString(R.string.where2go_direct);
                }
                else if (leg.getStops() > 0 && leg.getStops() == leg.getStopAndTransferTimes()) {
                    stop = String.format(context.getString(R.string.where2go_trans), leg.getStops());
                }
                else if (leg.getStops() == 0 && leg.getStopAndTransferTimes() > 0) {
                    stop = String.format(context.getString(R.string.where2go_stops), leg.getStopAndTransferTimes());
                }
                else {
                    stop = String.format(context.getString(R.string.where2go_trans_stops), leg.getStopAndTransferTimes());
                }

                if (!LoadingUtils.isChineseLocale() && leg.getStopAndTransferTimes() == 1) {
                    stop = String.format(context.getString(R.string.where2go_stop), leg.getStopAndTransferTimes());
                }

                String duration = "";
                if (!TextUtils.isEmpty(leg.getDuration())) {
                    String[] array = leg.getDuration().split(":");
                    duration = (TextUtils.isEmpty(trimLeadingZero(array[0])) ? "" : (trimLeadingZero(array[0]) + "h"))
                            + (TextUtils.isEmpty(trimLeadingZero(array[1])) ? "" : (trimLeadingZero(array[1]) + "m"));
                }

                String etc = leg.getAirlineNames().size() == 1 ? leg.getAirlineNames().get(0) : leg.getAirlineNames().get(0) + etcStr;

                infoTv.setText(leg.getDepartHour() + "-" + leg.getArriveHour() + "·" + etc + "·" + duration + "·" + stop);

                mBestLl.addView(itemLayout);
            }
        }
    }

    /**
     * Converts the integer to text and passes it to NumberFormatUtil.formatAmountUp for display.
     */
    private String formatPrice(int price) {
        return NumberFormatUtil.formatAmountUp("" + price);
    }

    /**
     * Drops up to two leading zeros from a one- or two-character field: 07 becomes 7, 00 and 0
     * become empty, and longer strings come back unchanged.
     */
    private String trimLeadingZero(String text) {
        if (text.length() == 2 && text.substring(0, 1).equals("0")) {
            return trimLeadingZero(text.substring(1, 2));
        }
        else if (text.length() == 1 && text.substring(0, 1).equals("0")) {
            return "";
        }
        else
            return text;
    }
}
