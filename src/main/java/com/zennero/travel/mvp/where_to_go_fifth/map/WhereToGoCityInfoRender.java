/*
 * Fills and animates the city detail panel on the where-to-go map for one RealTimeEntity. It shows
 * currency, city name, labels and rows for the cheapest and best itineraries, each row with
 * airline icon, airline name, duration and stop summary. show binds the views, stores the trip
 * data and installs a drag-to-dismiss handler on the header; hide does nothing until show has run
 * once. Tapping the cheapest or best section opens a native timeline fragment or a Weex summary
 * page depending on isRecommend, while the all section always opens the timeline. Each of these
 * taps also hides the panel. openTimeline builds a round-trip SearchData from the departure city
 * and dates held in where2GoData.
 */
package com.zennero.travel.mvp.where_to_go_fifth.map;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.AnimationPresets;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.City;
import com.zennero.travel.model.PollingFlight;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.timeline.NativeTimeLineFragment;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.PreferenceUtils;

import java.util.List;

public class WhereToGoCityInfoRender {
    /**
     * The panel root passed to show. It is null until the first show, which hide checks.
     */
    private View container;
    private Context context;
    @BindString(R.string.where2go_etc)
    String etcStr;
    @BindView(R.id.price_tv)
    TextView mPriceTv;
    @BindView(R.id.best_ll)
    LinearLayout mBestLl;
    @BindView(R.id.all_rl)
    View mAllRl;
    @BindView(R.id.low_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.symbol_tv)
    TextView mSymbolTv;
    @BindView(R.id.low_symbol_tv)
    TextView mLowSymbolTv;
    @BindView(R.id.low_price_tv)
    TextView mLowPriceTv;
    @BindView(R.id.low_rl)
    RelativeLayout mLowRl;
    @BindView(R.id.best_rl)
    RelativeLayout mBestRl;
    @BindView(R.id.city_info_placeholder_iv)
    ImageView mCityInfoPlaceHolderIv;
    @BindView(R.id.best_choice_rl)
    LinearLayout mBestChoiceRl;
    @BindView(R.id.city_name_tv)
    TextView mCityNameTv;
    @BindView(R.id.city_desc_tv)
    TextView mCityDescTv;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    private String currencySymbol;
    /**
     * Supplies the departure city and the two dates that openTimeline puts into the search.
     */
    private Where2GoData where2GoData;
    /**
     * Set during a downward drag once the offset passes a third of the panel height; read and
     * reset on release.
     */
    private boolean dismissPending = false;
    /**
     * Raw screen Y of the last ACTION_DOWN on the header.
     */
    private int touchStartY;

    /**
     * Can be called again for another city. Each call rebinds the views, replaces the click and
     * touch listeners, and refills the rows.
     */
    public void show(View rootView,
                     Where2GoData where2GoData,
                     Where2GoResponse2.DataEntity.RealTimeEntity item,
                     String currencySymbol) {
        ButterKnife.bind(this, rootView);
        container = rootView;
        context = container.getContext();
        this.where2GoData = where2GoData;
        this.currencySymbol = currencySymbol;
        container.setVisibility(View.VISIBLE);
        container.startAnimation(AnimationPresets.showAnimation);
        fillEntity(item);
        // Dragging the header down by more than a third of the panel height closes it
        mHeaderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates are used because the header moves with the panel's
                // translation, so a view-relative Y would shift under the finger.
                final int touchY = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Only downward offsets move the panel. Example: with a panel height of
                        // 900 the threshold is 900 / 3 = 300. Dragging down 350 sets
                        // dismissPending, and moving back up to 200 clears it.
                        if (touchY - touchStartY > 0) {
                            container.setTranslationY(touchY - touchStartY);
                            if (touchY - touchStartY > container.getHeight() / 3) {
                                dismissPending = true;
                            } else {
                                dismissPending = false;
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dismissPending) {
                            ((WhereToGoMapFragment) App.mCurrentActivity.getSelectedFragment()).onMapClick(null);
                            dismissPending = false;
                        }
                        // The translation is reset 200 ms after release whether or not the panel
                        // was dismissed, so a short drag snaps back.
                        container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                container.setTranslationY(0);
                            }
                        }, 200);
                        break;
                }
                container.invalidate();
                // Consuming every header event keeps MOVE and UP events coming to this listener
                // after DOWN.
                return true;
            }
        });

    }

    /**
     * Sets GONE first, then plays the hide animation on the panel.
     */
    public void hide() {
        if (container != null) {
            container.setVisibility(View.GONE);
            container.startAnimation(AnimationPresets.hideAnimation);
        }
    }

    /**
     * The three listeners capture item, so each tap acts on the entity shown in the latest show
     * call.
     */
    private void fillEntity(Where2GoResponse2.DataEntity.RealTimeEntity item) {
        mLowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Non-recommended entities open the timeline. Recommended ones open the Weex
                // summary page with the cheapest itinerary's fsk.
                if (!item.isRecommend) {
                    openTimeline(item);
                } else {
                    Analytics.trackEvent("w2g_summary");
                    SummaryParam param = new SummaryParam("timeline", null, item.getCheapestFsk(), 1, 0);
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
                }
                // Hides the panel directly through its visibility, without the hide animation.
                container.setVisibility(View.GONE);
            }
        });

        mBestRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!item.isRecommend) {
                    openTimeline(item);
                } else {
                    Analytics.trackEvent("w2g_summary");
                    // Same as the cheapest section, but the summary uses the best itinerary's fsk.
                    SummaryParam param = new SummaryParam("timeline", null, item.getBestFsk(), 1, 0);
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
                }
                container.setVisibility(View.GONE);
            }
        });

        mAllRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                openTimeline(item);
                container.setVisibility(View.GONE);
            }
        });

        String desc = "";
        if (item.getLabels() != null && item.getLabels().size() > 0) {
            for (String label : item.getLabels()) {
                desc += " " + label;
            }
        }
        mLowSymbolTv.setText(currencySymbol);
        mSymbolTv.setText(currencySymbol);
        mCityNameTv.setText(item.getCityName());
        // Labels are joined by joinLabels, for example ["Beach", "Food"] becomes "Beach,Food", or
        // "Beach、Food" when the language is Chinese.
        mCityDescTv.setText(joinLabels(item.getLabels()));
        // The cheapest section is shown only when there are cheapest steps. The price text is set
        // in both branches.
        if (item.getCheapestSteps() != null && item.getCheapestSteps().size() != 0) {
            mLowRl.setVisibility(View.VISIBLE);
            mLowPriceTv.setText(formatInt(item.getPrice()));
            // Old rows are removed first, so repeated show calls do not pile up rows.
            mPriceLl.removeAllViews();
            for (PollingFlight flight : item.getCheapestSteps()) {
                View rowView = LayoutInflater.from(context).inflate(R.layout.item_where2go, null);
                LinearLayout imageContainer = rowView.findViewById(R.id.image_container_ll);
                ImageView iconIv = new ImageView(context);
                // Each row's airline icon is a 13 dp square with a 5 dp gap on its right.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(13.0F));
                layoutParams.rightMargin = ScreenUtil.dpToPx(5.0F);
                iconIv.setLayoutParams(layoutParams);
                iconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                // One airline code loads that airline's logo with a placeholder. Several codes
                // show the multi-airline icon. A null or empty list shows the placeholder.
                if (flight.getAirlineCodes() != null && flight.getAirlineCodes().size() > 0) {
                    if (flight.getAirlineCodes().size() == 1) {
                        ImageLoader.loadImage(iconIv, ImageUrls.airlineImageUrl(flight.getAirlineCodes().get(0)), R.drawable.img_airlines_null);
                    } else {
                        iconIv.setImageResource(R.drawable.icon_flightlist_multi);
                    }
                } else {
                    iconIv.setImageResource(R.drawable.img_airlines_null);
                }
                imageContainer.addView(iconIv);
                TextView infoTv = rowView.findViewById(R.id.info_tv);
                String searchType = "";
                // Examples: stops 0 and stops2 0 gives direct. Stops 2 with 2 total gives
                // where2go_trans with 2. Stops 0 with 1 total gives where2go_stops with 1. Stops 1
                // with 2 total falls to where2go_trans_stops with 2.
                if (flight.getStops() == 0 && flight.getStops2() == 0) {
                    searchType = context.getString(R.string.where2go_direct);
                } else if (flight.getStops() > 0 && flight.getStops() == flight.getStopAndTransferTimes()) {
                    searchType = String.format(context.getString(R.string.where2go_trans), flight.getStops());
                } else if (flight.getStops() == 0 && flight.getStopAndTransferTimes() > 0) {
                    searchType = String.format(context.getString(R.string.where2go_stops), flight.getStopAndTransferTimes());
                } else {
                    searchType = String.format(context.getString(R.string.where2go_trans_stops), flight.getStopAndTransferTimes());
                }
                // Outside Chinese, a total of exactly 1 replaces whatever the branches above chose
                // with where2go_stop, including the direct label.
                if (!LanguageUtils.isChinese() && flight.getStopAndTransferTimes() == 1) {
                    searchType = String.format(context.getString(R.string.where2go_stop), flight.getStopAndTransferTimes());
                }
                String hour = "";
                if (!TextUtils.isEmpty(flight.getDuration())) {
                    // The duration must contain at least one colon, or timeArray[1] throws.
                    // Example: "02:05" gives "2h5m", "00:45" gives "45m" and "10:00" gives "10h".
                    String[] timeArray = flight.getDuration().split(":");
                    hour = (TextUtils.isEmpty(trimLeadingZero(timeArray[0])) ? "" : (trimLeadingZero(timeArray[0]) + "h")) + (TextUtils.isEmpty(trimLeadingZero(timeArray[1])) ? "" : (trimLeadingZero(timeArray[1]) + "m"));
                }
                // Needs at least one airline name. One name is shown alone; more show the first
                // name followed by etcStr. For example, names [A, B], "2h5m" and a direct label
                // give "A" + etcStr + "·2h5m·" + the direct label.
                String info = (flight.getAirlineNames().size() == 1 ? flight.getAirlineNames().get(0) :
                        (flight.getAirlineNames().get(0) + etcStr)) + "·" + hour + "·" + searchType;
                infoTv.setText(info);
                mPriceLl.addView(rowView);
            }
        } else {
            mLowRl.setVisibility(View.GONE);
            mLowPriceTv.setText(formatInt(item.getPrice()));
        }
        // The best section is built with rows like the cheapest section. Without best steps, the
        // placeholder image is shown instead.
        if (item.getBestSteps() != null && item.getBestSteps().size() != 0) {
            mBestChoiceRl.setVisibility(View.VISIBLE);
            mCityInfoPlaceHolderIv.setVisibility(View.GONE);
            mPriceTv.setText(formatInt(item.getBestPrice()));
            mBestLl.removeAllViews();
            for (PollingFlight flight : item.getBestSteps()) {
                View rowView = LayoutInflater.from(context).inflate(R.layout.item_where2go, null);
                LinearLayout imageContainer = rowView.findViewById(R.id.image_container_ll);
                ImageView iconIv = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(13.0F), ScreenUtil.dpToPx(13.0F));
                layoutParams.rightMargin = ScreenUtil.dpToPx(5.0F);
                iconIv.setLayoutParams(layoutParams);
                iconIv.setScaleType(ImageView.ScaleType.FIT_XY);
                if (flight.getAirlineCodes() != null && flight.getAirlineCodes().size() > 0) {
                    if (flight.getAirlineCodes().size() == 1) {
                        ImageLoader.loadImage(iconIv, ImageUrls.airlineImageUrl(flight.getAirlineCodes().get(0)), R.drawable.img_airlines_null);
                    } else {
                        iconIv.setImageResource(R.drawable.icon_flightlist_multi);
                    }
                } else {
                    iconIv.setImageResource(R.drawable.img_airlines_null);
                }
                imageContainer.addView(iconIv);
                TextView infoTv = rowView.findViewById(R.id.info_tv);
                String searchType = "";
                if (flight.getStops() == 0 && flight.getStops2() == 0) {
                    searchType = context.getString(R.string.where2go_direct);
                } else if (flight.getStops() > 0 && flight.getStops() == flight.getStopAndTransferTimes()) {
                    searchType = String.format(context.getString(R.string.where2go_trans), flight.getStops());
                } else if (flight.getStops() == 0 && flight.getStopAndTransferTimes() > 0) {
                    searchType = String.format(context.getString(R.string.where2go_stops), flight.getStopAndTransferTimes());
                } else {
                    searchType = String.format(context.getString(R.string.where2go_trans_stops), flight.getStopAndTransferTimes());
                }
                if (!LanguageUtils.isChinese() && flight.getStopAndTransferTimes() == 1) {
                    searchType = String.format(context.getString(R.string.where2go_stop), flight.getStopAndTransferTimes());
                }
                String hour = "";
                if (!TextUtils.isEmpty(flight.getDuration())) {
                    String[] timeArray = flight.getDuration().split(":");
                    hour = (TextUtils.isEmpty(trimLeadingZero(timeArray[0])) ? "" : (trimLeadingZero(timeArray[0]) + "h")) + (TextUtils.isEmpty(trimLeadingZero(timeArray[1])) ? "" : (trimLeadingZero(timeArray[1]) + "m"));
                }
                String info = (flight.getAirlineNames().size() == 1 ? flight.getAirlineNames().get(0) :
                        (flight.getAirlineNames().get(0) + etcStr)) + "·" + hour + "·" + searchType;
                infoTv.setText(info);
                mBestLl.addView(rowView);
            }
        } else {
            mBestChoiceRl.setVisibility(View.GONE);
            mCityInfoPlaceHolderIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always builds a round trip for 1 adult and 0 children. The outbound leg, index 0, runs from
     * the stored departure city to the entity's city on the departure date; the return leg, index
     * 1, reverses them on the return date.
     */
    private void openTimeline(Where2GoResponse2.DataEntity.RealTimeEntity item) {
        NativeTimeLineFragment timeLineFragment = new NativeTimeLineFragment();
        Bundle bundle = new Bundle();
        SearchData searchData = SearchData.getDefaultSearchData();
        searchData.setAdult(1);
        searchData.setChild(0);
        City destinatica = new City(item.getCityCode());
        // Double.parseDouble throws when the entity's latitude or longitude string is null or not
        // numeric.
        destinatica.setLat(Double.parseDouble(item.getLat()));
        destinatica.setLng(Double.parseDouble(item.getLng()));
        destinatica.setName(item.getCityName());
        destinatica.setCityName(item.getCityName());
        searchData.setSearchItem(where2GoData.getDepartureDate(), where2GoData.getFromCity(), destinatica, 0);
        searchData.setSearchItem(where2GoData.getReturnDate(), destinatica, where2GoData.getFromCity(), 1);
        searchData.setTripType(TripType.ROUND_TRIP);
        bundle.putParcelable("SEARCH_DATA", searchData);
        bundle.putInt("SEARCH_TYPE", 22);

        // For a round trip, the TIMELINE_MODE preference (default timelineB) decides: B mode
        // unless the preference is timelineC. Other trip types always get B mode.
        String favouriteTimeAa = "timelineB";
        if (searchData.isRoundTrip()) {
            favouriteTimeAa = (String) PreferenceUtils.getAppPreference("share_data", "TIMELINE_MODE", "timelineB");
        }
        bundle.putBoolean("IS_B_MODE", searchData.isRoundTrip() ? !favouriteTimeAa.equals("timelineC") : true);

        timeLineFragment.setArguments(bundle);
        timeLineFragment.setTransitionEnabled(false);
        Analytics.trackEvent("w2g_timeline");
        App.mCurrentActivity.addFragmentView(timeLineFragment);
    }

    private String formatInt(int price) {
        // The int is turned into a string and passed to NumberFormatUtil.formatAmountUp, which
        // decides the rounding and grouping.
        return NumberFormatUtil.formatAmountUp(price + "");
    }

    /**
     * Returns an empty string for a null or empty list. A separator is appended after every item
     * and the last character is then dropped, which works because each separator is one character.
     */
    private String joinLabels(List<String> list) {
        StringBuffer names = new StringBuffer();
        String prefix = LanguageUtils.isChinese() ? "、" : ",";
        if (list != null && list.size() > 0) {
            for (String item : list) {
                names.append(item);
                names.append(prefix);
            }
        }
        String joined = names.toString();
        if (!joined.isEmpty()) {
            joined = joined.substring(0, joined.length() - 1);
        }
        return joined;
    }

    /**
     * Only handles one- or two-character strings: "07" gives "7", "00" and "0" give "", and "10"
     * or longer strings come back unchanged. A null input throws.
     */
    private String trimLeadingZero(String source) {
        String result = source;
        if (source.length() == 2 && source.substring(0, 1).equals("0")) {
            result = trimLeadingZero(source.substring(1, 2));
        } else if (source.length() == 1 && source.substring(0, 1).equals("0")) {
            result = "";
        }
        return result;
    }
}
