/*
 * Fills a layout of direct-flight tips with three sections: comment rows that each name a city
 * pair, up to two date rows that have a direct flight, and up to two alternate airport-pair rows.
 * Callers pass either the PollingResponse beans through bindData or the PackagedPollingResponse
 * beans through bindPackagedData. Each bind call stores the beans with the SearchData and a flag,
 * then calls updateView. updateView reads only the data set that the flag picks, and it sets the
 * visibility of the divider and of each section. Multi-compare mode hides all of them. Tapping a
 * date row posts a KeyValueEvent and tapping an airport-pair row posts an AirportPairEvent on the
 * default EventBus, so the reaction to a tap happens in whatever subscribes there.
 */
package com.zennero.travel.view.zennero;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.event.AirportPairEvent;
import com.zennero.travel.event.KeyValueEvent;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.util.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DirectFlightTipsView extends RelativeLayout {

    /**
     * Comment section: the outer LinearLayout is shown or hidden as a whole, while the container
     * holds one inflated row per comment and is rebuilt on every update.
     */
    @BindView(R.id.direct_flight_tip_ll)
    LinearLayout directFlightTip;
    @BindView(R.id.direct_flight_tip_container_ll)
    LinearLayout directFlightTipContainer;

    /**
     * Latest-dates section: latest and latest2 are the first and second date rows, each with a
     * depart icon, depart date, label, return icon and a second text that holds either the return
     * date or the weekday.
     */
    @BindView(R.id.latest_direct_flight_tip_ll)
    LinearLayout latestDirectFlightTip;
    @BindView(R.id.latest_rl)
    RelativeLayout latest;
    @BindView(R.id.depart_logo_iv)
    ImageView departLogo;
    @BindView(R.id.direct_flight_depart_date_tv)
    TextView departDate;
    @BindView(R.id.have_depart_direct_flight_tv)
    TextView departDirectFlightLabel;
    @BindView(R.id.return_logo_iv)
    ImageView returnLogo;
    @BindView(R.id.direct_flight_return_date_tv)
    TextView returnDate;
    @BindView(R.id.latest2_rl)
    RelativeLayout latest2;
    @BindView(R.id.depart_logo2_iv)
    ImageView departLogo2;
    @BindView(R.id.direct_flight_depart_date2_tv)
    TextView departDate2;
    @BindView(R.id.have_depart_direct_flight2_tv)
    TextView departDirectFlightLabel2;
    @BindView(R.id.return_logo2_iv)
    ImageView returnLogo2;
    @BindView(R.id.direct_flight_return_date2_tv)
    TextView returnDate2;

    /**
     * Nearest-airport section: nearest and nearest2 show the origin name, a timeline icon chosen
     * by trip type, the destination name and a description for the first and second list entries.
     */
    @BindView(R.id.nearest_direct_flight_tip_ll)
    LinearLayout nearestDirectFlightTip;
    @BindView(R.id.nearest_rl)
    RelativeLayout nearest;
    @BindView(R.id.nearest_depart_city_tv)
    TextView nearestDepartCity;
    @BindView(R.id.timeline_pointer_iv)
    ImageView nearestPointer;
    @BindView(R.id.nearest_return_city_tv)
    TextView nearestReturnCity;
    @BindView(R.id.nearest_info_tv)
    TextView nearestInfo;
    @BindView(R.id.nearest2_rl)
    RelativeLayout nearest2;
    @BindView(R.id.nearest_depart_city2_tv)
    TextView nearestDepartCity2;
    @BindView(R.id.timeline_pointer2_iv)
    ImageView nearestPointer2;
    @BindView(R.id.nearest_return_city2_tv)
    TextView nearestReturnCity2;
    @BindView(R.id.nearest_info2_tv)
    TextView nearestInfo2;

    /**
     * Shown only when at least one section has data and multi-compare mode is off.
     */
    @BindView(R.id.divider)
    View divider;

    /**
     * Data for the polling-step path, read only when isPollingStep is true.
     */
    private PollingResponse.PollingStep.LatestDirectBean latestDirectInfo;
    private List<PollingResponse.PollingStep.NearestDirectBean> nearestDirectList;
    /**
     * Data for the packaged path, read only when isPollingStep is false; a bind call for one path
     * leaves the other path's fields as they were.
     */
    private PackagedPollingResponse.LatestDirectBean packagedLatestDirectInfo;
    private List<PackagedPollingResponse.NearestDirectBean> packagedNearestDirectList;
    private SearchData searchData;
    /**
     * Decides which of the two data sets updateView renders; both bind methods take it as given
     * from the caller.
     */
    private boolean isPollingStep;


    /**
     * Passing layoutId 0 makes initView fall back to row_direct_flight_tip.
     */
    public DirectFlightTipsView(Context context) {
        super(context);
        initView(context,null,0,0);
    }

    /**
     * Lets a caller supply another layout; it must contain every id that the binding looks up,
     * because each lookup there is required.
     */
    public DirectFlightTipsView(Context context, int layoutId) {
        super(context);
        initView(context, null, 0, layoutId);
    }

    public DirectFlightTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs,0,0);
    }

    public DirectFlightTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs,defStyleAttr, 0);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand, so v is the inflated
     * root itself and not this view. Binding against v searches for the ids within that subtree.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int layoutId) {
        View v;
        if (layoutId == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.row_direct_flight_tip, this, false);
        } else {
            v = LayoutInflater.from(context).inflate(layoutId, this, false);
        }
        addView(v);
        // Must run after addView and before any update; until it runs, every @BindView field is
        // null and updateView would fail on the first one it touches.
        ButterKnife.bind(this, v);
    }

    /**
     * Stores the polling-step data and redraws at once. searchData must not be null, because
     * updateView dereferences it on every path.
     */
    public void bindData(PollingResponse.PollingStep.LatestDirectBean latestDirectInfo, List<PollingResponse.PollingStep.NearestDirectBean> nearestDirectList, SearchData searchData, boolean isPollingStep) {
        this.latestDirectInfo = latestDirectInfo;
        this.nearestDirectList = nearestDirectList;
        this.searchData = searchData;
        this.isPollingStep = isPollingStep;
        updateView();
    }

    /**
     * Same as bindData but for packaged responses; the flag argument still decides which stored
     * set updateView reads.
     */
    public void bindPackagedData(PackagedPollingResponse.LatestDirectBean latestDirectInfo, List<PackagedPollingResponse.NearestDirectBean> nearestDirectList, SearchData searchData, boolean isPollingStep) {
        this.packagedLatestDirectInfo = latestDirectInfo;
        this.packagedNearestDirectList = nearestDirectList;
        this.searchData = searchData;
        this.isPollingStep = isPollingStep;
        updateView();
    }

    /**
     * Recomputes all visibility, texts and click listeners from the stored fields, so it can be
     * called again and replaces earlier listeners and comment rows. The two outer branches follow
     * the same steps and differ only in the bean types.
     */
    public void updateView() {
        if (isPollingStep) {
            // The divider is shown if any of the three sources is non-empty. Example: comments
            // null, dates of size 1 and an empty nearest list give VISIBLE.
            if ((latestDirectInfo != null && ((latestDirectInfo.getComments() != null && latestDirectInfo.getComments().size() != 0) || (latestDirectInfo.getDates() != null && latestDirectInfo.getDates().size() != 0))) || (nearestDirectList != null && nearestDirectList.size() != 0)) {
                divider.setVisibility(VISIBLE);
            } else {
                divider.setVisibility(GONE);
            }

            // Multi-compare mode overrides the check above, and every section below tests it too,
            // so in that mode nothing in this view is shown.
            if (searchData.isMultiCmpMode()) {
                divider.setVisibility(GONE);
            }

            if (latestDirectInfo != null && latestDirectInfo.getComments() != null && latestDirectInfo.getComments().size() != 0 && !searchData.isMultiCmpMode()) {
                directFlightTip.setVisibility(VISIBLE);
                // Old rows are cleared first so that repeated updates do not stack duplicate
                // comments.
                directFlightTipContainer.removeAllViews();
                for (PollingResponse.PollingStep.LatestDirectBean.CommentsBean comment : latestDirectInfo.getComments()) {
                    // Inflated with a null parent, so the layout_ attributes on the item's root
                    // are not applied before the row is added to the container.
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.item_direct_flight_tip, null);
                    TextView citiesTv = v.findViewById(R.id.direct_flight_cities_tv);
                    TextView datesTv = v.findViewById(R.id.direct_flight_dates_tv);

                    // Departure and arrival city names are joined by an em dash; the description
                    // goes into the second text.
                    citiesTv.setText(comment.getDepCityName() + "—" + comment.getArrCityName());
                    datesTv.setText(comment.getDesc());
                    directFlightTipContainer.addView(v);
                }
            } else {
                directFlightTip.setVisibility(GONE);
            }

            if (latestDirectInfo != null && latestDirectInfo.getDates() != null && latestDirectInfo.getDates().size() != 0 && !searchData.isMultiCmpMode()) {
                latestDirectFlightTip.setVisibility(VISIBLE);
                latest.setVisibility(VISIBLE);
                // The first date entry always fills the first row, and the search's trip type
                // decides how that row is laid out.
                final PollingResponse.PollingStep.LatestDirectBean.DatesBean datesBean = latestDirectInfo.getDates().get(0);
                // A round trip shows both icons, the label and two dates. One-way hides those
                // three views and puts the weekday string where the return date would go. Dates
                // arrive as yyyyMMdd and are reformatted with the month_day4 pattern string.
                if (searchData.isRoundTrip()) {
                    departLogo.setVisibility(VISIBLE);
                    departDate.setText(DateUtils.convertDateFormat(datesBean.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                    departDirectFlightLabel.setVisibility(VISIBLE);
                    returnLogo.setVisibility(VISIBLE);
                    returnDate.setText(DateUtils.convertDateFormat(datesBean.getRetDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                } else {
                    departLogo.setVisibility(GONE);
                    departDate.setText(DateUtils.convertDateFormat(datesBean.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                    departDirectFlightLabel.setVisibility(GONE);
                    returnLogo.setVisibility(GONE);
                    returnDate.setText(datesBean.getDayOfWeekStr());
                }
                // The listener captures datesBean, so a tap posts the depart and return dates of
                // the entry bound at this update. The return date is passed as getRetDate gives
                // it, even when the row uses the one-way layout.
                latest.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO agent before the event is posted.
                        VdsAgent.onClick(this, v);
                        EventBus.getDefault().post(new KeyValueEvent(datesBean.getDepDate(), datesBean.getRetDate()));
                    }
                });

                // The second row appears only when exactly two dates are present. Any other size,
                // including three or more, takes the else branch and hides latest2.
                if (latestDirectInfo.getDates().size() == 2) {
                    final PollingResponse.PollingStep.LatestDirectBean.DatesBean datesBean2 = latestDirectInfo.getDates().get(1);
                    latest2.setVisibility(VISIBLE);
                    // Unlike the first row, the second row picks its layout from whether this
                    // entry has a return date, not from the trip type.
                    if (datesBean2.getRetDate() != null) {
                        departLogo2.setVisibility(VISIBLE);
                        departDate2.setText(DateUtils.convertDateFormat(datesBean2.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                        departDirectFlightLabel2.setVisibility(VISIBLE);
                        returnLogo2.setVisibility(VISIBLE);
                        returnDate2.setText(DateUtils.convertDateFormat(datesBean2.getRetDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                    } else {
                        departLogo2.setVisibility(GONE);
                        departDate2.setText(DateUtils.convertDateFormat(datesBean2.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                        departDirectFlightLabel2.setVisibility(GONE);
                        returnLogo2.setVisibility(GONE);
                        returnDate2.setText(datesBean2.getDayOfWeekStr());
                    }
                    latest2.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            EventBus.getDefault().post(new KeyValueEvent(datesBean2.getDepDate(), datesBean2.getRetDate()));
                        }
                    });
                } else {
                    latest2.setVisibility(GONE);
                }
            } else {
                // Only the outer section is hidden here; the inner rows keep their old state until
                // the next update in which this section is visible.
                latestDirectFlightTip.setVisibility(GONE);
            }

            // Same rule as the dates: only the first entry is certain to be shown, and the second
            // row needs a list size of exactly two.
            if (nearestDirectList != null && nearestDirectList.size() != 0 && !searchData.isMultiCmpMode()) {
                final PollingResponse.PollingStep.NearestDirectBean bean = nearestDirectList.get(0);
                nearestDirectFlightTip.setVisibility(VISIBLE);
                nearest.setVisibility(VISIBLE);
                nearestDepartCity.setText(bean.getOrgName());
                // The first row compares the trip type with ROUND_TRIP, while the second row calls
                // isRoundTrip. Both choose between the round-trip and one-way timeline icons.
                if (searchData.getTripType().equals(TripType.ROUND_TRIP)) {
                    nearestPointer.setImageResource(R.drawable.icon_timeline_roundtrip);
                } else {
                    nearestPointer.setImageResource(R.drawable.icon_timeline_oneway);
                }
                nearestReturnCity.setText(bean.getDstName());
                nearestInfo.setText(bean.getDesc());
                // A tap posts the origin and destination type, code and name of the captured entry
                // as an AirportPairEvent.
                nearest.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        EventBus.getDefault().post(new AirportPairEvent(bean.getOrgType(), bean.getOrgCode(), bean.getOrgName(), bean.getDstType(), bean.getDstCode(), bean.getDstName()));
                    }
                });

                if (nearestDirectList.size() == 2) {
                    final PollingResponse.PollingStep.NearestDirectBean bean2 = nearestDirectList.get(1);
                    nearest2.setVisibility(VISIBLE);
                    nearestDepartCity2.setText(bean2.getOrgName());
                    if (searchData.isRoundTrip()) {
                        nearestPointer2.setImageResource(R.drawable.icon_timeline_roundtrip);
                    } else {
                        nearestPointer2.setImageResource(R.drawable.icon_timeline_oneway);
                    }
                    nearestReturnCity2.setText(bean2.getDstName());
                    nearestInfo2.setText(bean2.getDesc());
                    nearest2.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            EventBus.getDefault().post(new AirportPairEvent(bean2.getOrgType(), bean2.getOrgCode(), bean2.getOrgName(), bean2.getDstType(), bean2.getDstCode(), bean2.getDstName()));
                        }
                    });
                } else {
                    nearest2.setVisibility(GONE);
                }
            } else {
                nearestDirectFlightTip.setVisibility(GONE);
            }
        } else {
            // Same divider rule, tested on the packaged beans.
            if ((packagedLatestDirectInfo != null && ((packagedLatestDirectInfo.getComments() != null && packagedLatestDirectInfo.getComments().size() != 0) || (packagedLatestDirectInfo.getDates() != null && packagedLatestDirectInfo.getDates().size() != 0))) || (packagedNearestDirectList != null && packagedNearestDirectList.size() != 0)) {
                divider.setVisibility(VISIBLE);
            } else {
                divider.setVisibility(GONE);
            }

            if (searchData.isMultiCmpMode()) {
                divider.setVisibility(GONE);
            }

            if (packagedLatestDirectInfo != null && packagedLatestDirectInfo.getComments() != null && packagedLatestDirectInfo.getComments().size() != 0 && !searchData.isMultiCmpMode()) {
                directFlightTip.setVisibility(VISIBLE);
                // Cleared for the same reason as in the polling branch, because both branches add
                // into this one container.
                directFlightTipContainer.removeAllViews();
                for (PackagedPollingResponse.LatestDirectBean.CommentsBean comment : packagedLatestDirectInfo.getComments()) {
                    View v = LayoutInflater.from(getContext()).inflate(R.layout.item_direct_flight_tip, null);
                    TextView citiesTv = v.findViewById(R.id.direct_flight_cities_tv);
                    TextView datesTv = v.findViewById(R.id.direct_flight_dates_tv);

                    citiesTv.setText(comment.getDepCityName() + "—" + comment.getArrCityName());
                    datesTv.setText(comment.getDesc());
                    directFlightTipContainer.addView(v);
                }
            } else {
                directFlightTip.setVisibility(GONE);
            }

            if (packagedLatestDirectInfo != null && packagedLatestDirectInfo.getDates() != null && packagedLatestDirectInfo.getDates().size() != 0 && !searchData.isMultiCmpMode()) {
                latestDirectFlightTip.setVisibility(VISIBLE);
                latest.setVisibility(VISIBLE);
                final PackagedPollingResponse.LatestDirectBean.DatesBean datesBean = packagedLatestDirectInfo.getDates().get(0);
                if (searchData.isRoundTrip()) {
                    departLogo.setVisibility(VISIBLE);
                    departDate.setText(DateUtils.convertDateFormat(datesBean.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                    departDirectFlightLabel.setVisibility(VISIBLE);
                    returnLogo.setVisibility(VISIBLE);
                    returnDate.setText(DateUtils.convertDateFormat(datesBean.getRetDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                } else {
                    departLogo.setVisibility(GONE);
                    departDate.setText(DateUtils.convertDateFormat(datesBean.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                    departDirectFlightLabel.setVisibility(GONE);
                    returnLogo.setVisibility(GONE);
                    returnDate.setText(datesBean.getDayOfWeekStr());
                }
                latest.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        EventBus.getDefault().post(new KeyValueEvent(datesBean.getDepDate(), datesBean.getRetDate()));
                    }
                });

                // As above, only a packaged date list of exactly size two shows the second row.
                if (packagedLatestDirectInfo.getDates().size() == 2) {
                    final PackagedPollingResponse.LatestDirectBean.DatesBean datesBean2 = packagedLatestDirectInfo.getDates().get(1);
                    latest2.setVisibility(VISIBLE);
                    if (datesBean2.getRetDate() != null) {
                        departLogo2.setVisibility(VISIBLE);
                        departDate2.setText(DateUtils.convertDateFormat(datesBean2.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                        departDirectFlightLabel2.setVisibility(VISIBLE);
                        returnLogo2.setVisibility(VISIBLE);
                        returnDate2.setText(DateUtils.convertDateFormat(datesBean2.getRetDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                    } else {
                        departLogo2.setVisibility(GONE);
                        departDate2.setText(DateUtils.convertDateFormat(datesBean2.getDepDate(), "yyyyMMdd", ResourceUtil.getString(R.string.month_day4)));
                        departDirectFlightLabel2.setVisibility(GONE);
                        returnLogo2.setVisibility(GONE);
                        returnDate2.setText(datesBean2.getDayOfWeekStr());
                    }
                    latest2.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            EventBus.getDefault().post(new KeyValueEvent(datesBean2.getDepDate(), datesBean2.getRetDate()));
                        }
                    });
                } else {
                    latest2.setVisibility(GONE);
                }
            } else {
                latestDirectFlightTip.setVisibility(GONE);
            }

            // The first packaged nearest entry fills the first row, and a list of exactly two
            // fills the second.
            if (packagedNearestDirectList != null && packagedNearestDirectList.size() != 0 && !searchData.isMultiCmpMode()) {
                final PackagedPollingResponse.NearestDirectBean bean = packagedNearestDirectList.get(0);
                nearestDirectFlightTip.setVisibility(VISIBLE);
                nearest.setVisibility(VISIBLE);
                nearestDepartCity.setText(bean.getOrgName());
                if (searchData.getTripType().equals(TripType.ROUND_TRIP)) {
                    nearestPointer.setImageResource(R.drawable.icon_timeline_roundtrip);
                } else {
                    nearestPointer.setImageResource(R.drawable.icon_timeline_oneway);
                }
                nearestReturnCity.setText(bean.getDstName());
                nearestInfo.setText(bean.getDesc());
                nearest.setOnClickListener(new OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        EventBus.getDefault().post(new AirportPairEvent(bean.getOrgType(), bean.getOrgCode(), bean.getOrgName(), bean.getDstType(), bean.getDstCode(), bean.getDstName()));
                    }
                });

                if (packagedNearestDirectList.size() == 2) {
                    final PackagedPollingResponse.NearestDirectBean bean2 = packagedNearestDirectList.get(1);
                    nearest2.setVisibility(VISIBLE);
                    nearestDepartCity2.setText(bean2.getOrgName());
                    if (searchData.isRoundTrip()) {
                        nearestPointer2.setImageResource(R.drawable.icon_timeline_roundtrip);
                    } else {
                        nearestPointer2.setImageResource(R.drawable.icon_timeline_oneway);
                    }
                    nearestReturnCity2.setText(bean2.getDstName());
                    nearestInfo2.setText(bean2.getDesc());
                    nearest2.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            EventBus.getDefault().post(new AirportPairEvent(bean2.getOrgType(), bean2.getOrgCode(), bean2.getOrgName(), bean2.getDstType(), bean2.getDstCode(), bean2.getDstName()));
                        }
                    });
                } else {
                    nearest2.setVisibility(GONE);
                }
            } else {
                nearestDirectFlightTip.setVisibility(GONE);
            }
        }
    }
}
