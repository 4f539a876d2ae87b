/*
 * Shows the user's saved flights in a RecyclerView. Each row gets its save date, latest price, the
 * price change since saving, passenger counts, click handling, and one or two leg panels filled by
 * bindFlightDetail. onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and
 * bindViewHolder. The detailMode flag, set through setDetailMode, switches the leg panels between
 * a compact summary and a full timeline. An item counts as invalid when it is abandoned, expired
 * or marked invalid: such rows are greyed out and cannot open a summary, and the shared
 * hasInvalidItems flag decides whether the footer under the last row offers a batch removal
 * request.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldabex.mobile.fortersdk.a_2;
import com.aldabex.mobile.fortersdk.models.PageType;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FavoritesApi;
import com.zennero.travel.event.DismissLoadingEvent;
import com.zennero.travel.event.FavoriteFlightEvent;
import com.zennero.travel.model.SummaryParam;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class FavFlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The source of all rows. Rows are read from its item list by position, and the batch removal
     * scans the whole list.
     */
    private FavoritesFlightsResponse favoritesResponse;

    /**
     * Read on every bind, both to choose the spacer between round-trip panels and inside
     * bindFlightDetail. A change affects only rows bound afterwards.
     */
    private boolean detailMode = false;

    /**
     * Set to true while any invalid row is being bound, and set back to false only after a
     * successful batch removal. It decides whether the footer's remove button works or is hidden.
     */
    private boolean hasInvalidItems = false;

    /**
     * The response may be null; getItemCount then reports zero rows.
     */
    public FavFlightsAdapter(FavoritesFlightsResponse favoritesResponse) {
        this.favoritesResponse = favoritesResponse;
    }

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    /**
     * Maps a cabin type, compared in upper case, to a label resource. For example, "business"
     * becomes BUSINESS and gives R.string.business. Because default sits directly above the
     * ECONOMY case, any unknown value falls through to the economy label.
     */
    private int cabinTypeToResId(String cabinType) {
        switch (cabinType.toUpperCase()) {
            default:
            case "ECONOMY":
                return R.string.economy;
            case "PREMIUMECONOMY":
                return R.string.premium_economy;
            case "BUSINESS":
                return R.string.business;
            case "FIRST":
                return R.string.first_class;
            case "BUSINESS/FIRST":
                return R.string.business_first_class;
        }
    }

    /**
     * Inflates the row without attaching it, and passes the parent along so the footer can later
     * be inflated against the list.
     */
    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.row_fav_flights_item, parent, false);
        return new ViewHolder(itemView, parent);
    }

    /**
     * Binds a row in a fixed order: save date and click listener, price and passenger text,
     * validity styling and row listeners, leg panels by trip type, then the end divider and the
     * footer on the last row. Holders are recycled, so most views get their visibility and
     * listeners set on both branches.
     */
    public void bindViewHolder(final ViewHolder holder, int position) {
        final FavoritesFlightsResponse.FavItem favItem = favoritesResponse.getFavItems().get(position);
        final FavoritesFlightsResponse.FavItem.QueryParamBean queryParamBean =
                favoritesResponse.getFavItems().get(position).getQueryParam();
        // The stored creation date is reparsed from "yyyy-MM-dd HH:mm" into the localized pattern
        // and inserted into the holder's template.
        holder.mFavTimeTv.setText(String.format(holder.mFavTimeStr,
                DateUtils.convertDateFormat(favItem.getCreateDate(), "yyyy-MM-dd HH:mm",
                        App.getContext().getString(R.string.year_month_day_week2))));

        // One listener is shared by three views. It posts the saved item together with the y
        // position, within the window, of the bottom edge of the more icon. For example, an icon
        // top at 400 px with a height of 48 px gives 448.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int[] location1 = new int[2];
                // 获取在当前窗口内的绝对坐标
                holder.mFavMoreIv.getLocationInWindow(location1);
                // 获取在整个屏幕内的绝对坐标
                int[] location2 = new int[2];
                holder.mFavMoreIv.getLocationOnScreen(location2);
                EventBus.getDefault().post(new FavoriteFlightEvent(favItem, location1[1] + holder.mFavMoreIv.getHeight()));
            }
        };
        holder.mFl.setOnClickListener(onClickListener);
        holder.mSpace.setOnClickListener(onClickListener);
        holder.mFavMemberCountTv.setOnClickListener(onClickListener);

        // The price text is the current currency symbol directly followed by the formatted latest
        // price, with no separator.
        String priceStr = String.format("%s%s", CurrencyManager.getCurrencySymbol(), StringUtils.formatFloorDouble(favItem.getLatestPrice()));
        holder.mFavPriceTv.setText(priceStr);

        int adultAmount = favItem.getQueryParam().getAdultAmount();

        // The singular or plural template is picked by count: 1 adult uses adult_count and 2 use
        // adults_count. Children are appended only when there is at least one, so 2 adults and 1
        // child give the adults text, then ", ", then the child_count text.
        String member = String.format(ResourceUtil.getString(adultAmount > 1 ? R.string.adults_count : R.string.adult_count), adultAmount);
        int childAmount = favItem.getQueryParam().getChildAmount();
        if (childAmount > 0) {
            String childStr = String.format(childAmount > 1 ? ResourceUtil.getString(R.string.children_count) : ResourceUtil.getString(R.string.child_count), childAmount);
            member += ", " + childStr;
        }
        holder.mFavMemberCountTv.setText(member);
        // The change note is hidden when the two prices are equal. Otherwise the difference,
        // always taken as larger minus smaller, goes into the rise or decline template. For
        // example, saved at 1200 and now 1350 gives the rise template with 150.
        if (favItem.getOriginPrice() == favItem.getLatestPrice())
            holder.mFavPriceToastTv.setVisibility(View.GONE);
        else {
            holder.mFavPriceToastTv.setVisibility(View.VISIBLE);
            String priceToast;
            if (favItem.getLatestPrice() > favItem.getOriginPrice()) {
                priceToast = String.format(ResourceUtil.getString(R.string.rised), CurrencyManager.getCurrencySymbol(),
                        StringUtils.formatFloorDouble(favItem.getLatestPrice() - favItem.getOriginPrice()));
            } else {
                priceToast = String.format(ResourceUtil.getString(R.string.declined), CurrencyManager.getCurrencySymbol(),
                        StringUtils.formatFloorDouble(favItem.getOriginPrice() - favItem.getLatestPrice()));
            }
            holder.mFavPriceToastTv.setText(priceToast);
        }

        boolean isInvalid;
        // Invalid rows replace the price with the expired or invalid label and hide the change
        // note set just above, so this check must come after the price block.
        if (favItem.isAbandoned() || favItem.isExpired() || favItem.isInvalid()) {
            isInvalid = true;
            hasInvalidItems = true;
            holder.mFavPriceToastTv.setVisibility(View.GONE);
            if (favItem.isExpired()) {
                holder.mFavPriceTv.setText(ResourceUtil.getString(R.string.expired));
            } else {
                holder.mFavPriceTv.setText(ResourceUtil.getString(R.string.invalid));
            }
            // On an invalid row, a tap on the whole row only records an analytics event. The
            // content area and bottom bar lose their listeners and are made non-clickable, so the
            // row cannot open a summary.
            holder.mFavoritesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Analytics.trackEvent("click_oneinvaild_flight");
                }
            });
            holder.mContentFl.setOnClickListener(null);
            holder.mContentFl.setClickable(false);
            holder.mFavBottom.setOnClickListener(null);
            holder.mFavBottom.setClickable(false);
            // These greys are set only on this branch; the valid branch sets no text colors.
            holder.mFavPriceTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mFavTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mFavMemberCountTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
        } else {
            isInvalid = false;
            // The content area and the bottom bar open the same summary page. Each passes the
            // item's fsk and passenger counts as JSON under the "param" key, and the script path
            // is appended to the base path from PatchPresenter.
            holder.mContentFl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Analytics.trackEvent("click_onevaild_flight");
                    SummaryParam param = new SummaryParam("favor",
                            null,
                            favItem.getFsk(),
                            favItem.getQueryParam().getAdultAmount(), favItem.getQueryParam().getChildAmount());
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
                    a_2.a().trackPageDetails(PageType.PRODUCT, "ProductList", favItem.getFsk(), "flight", "other info regarding the product");
                }
            });
            holder.mFavBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Analytics.trackEvent("click_onevaild_flight");
                    SummaryParam param = new SummaryParam("favor",
                            null,
                            favItem.getFsk(),
                            favItem.getQueryParam().getAdultAmount(), favItem.getQueryParam().getChildAmount());
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/flights/summary.js", "param", param.toJson(), false);
                    a_2.a().trackPageDetails(PageType.PRODUCT, "ProductList", favItem.getFsk(), "flight", "other info regarding the product");
                }
            });
        }

        // Leg holders are rebuilt around the first two leg panels on every bind; the third panel
        // is only ever hidden here.
        FavFlightHolder fav1Holder = new FavFlightHolder(holder.mFav1);
        FavFlightHolder fav2Holder = new FavFlightHolder(holder.mFav2);
        // One-way shows only the first panel, with no leg label. Round trip fills two panels
        // labelled depart and return. Any other trip type binds no leg and changes no visibility.
        // The steps list must hold at least one step for one-way and two for round trip.
        if (favItem.getQueryParam().getQueryObj().getTripType().equals("OW")) {    //单程
            holder.mFav2.setVisibility(View.GONE);
            holder.mSpace1.setVisibility(View.GONE);
            holder.mTspace1.setVisibility(View.GONE);
            holder.mTspace2.setVisibility(View.GONE);
            holder.mFav3.setVisibility(View.GONE);
            holder.mSpace2.setVisibility(View.GONE);
            fav1Holder.mSegmentTv.setVisibility(View.GONE);
            bindFlightDetail(fav1Holder, favItem.getFlightDetail().getSteps().get(0), 0, queryParamBean, isInvalid);
        } else if (favItem.getQueryParam().getQueryObj().getTripType().equals("RT")) {       //往返
            bindFlightDetail(fav1Holder, favItem.getFlightDetail().getSteps().get(0), 1, queryParamBean, isInvalid);
            bindFlightDetail(fav2Holder, favItem.getFlightDetail().getSteps().get(1), 2, queryParamBean, isInvalid);
            holder.mFav2.setVisibility(View.VISIBLE);
            holder.mFav3.setVisibility(View.GONE);
            holder.mTspace2.setVisibility(View.GONE);
            holder.mSpace2.setVisibility(View.GONE);
            // Detail mode places one spacer between the round-trip panels, and compact mode uses
            // the other spacer instead.
            if (detailMode) {
                holder.mTspace1.setVisibility(View.GONE);
                holder.mSpace1.setVisibility(View.VISIBLE);
            } else {
                holder.mTspace1.setVisibility(View.VISIBLE);
                holder.mSpace1.setVisibility(View.GONE);
            }
        }

        // The last row hides its end divider because the footer follows it.
        if (position == favoritesResponse.getFavItems().size() - 1) {
            holder.mEndDivider.setVisibility(View.GONE);
        } else {
            holder.mEndDivider.setVisibility(View.VISIBLE);
        }
        // The footer is found by its tag (the layout id) and removed first, because a recycled
        // holder may still carry the footer from when it showed the last row.
        View oldBottom = holder.mFavoritesLayout.findViewWithTag(R.layout.layout_fav_bottom);
        if (oldBottom != null) {
            holder.mFavoritesLayout.removeView(oldBottom);
        }
        // The footer is added only to the last row. It is inflated against the list parent, pinned
        // to the bottom below the end divider, and tagged so the lookup above can find it on the
        // next bind.
        if (position == favoritesResponse.getFavItems().size() - 1) {
            final View btnView = LayoutInflater.from(holder.container.getContext())
                    .inflate(R.layout.layout_fav_bottom, holder.container, false);
            View btn = btnView.findViewById(R.id.remove_btn);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.BELOW, R.id.end_divider);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            btnView.setLayoutParams(lp);
            btnView.setTag(R.layout.layout_fav_bottom);
            holder.mFavoritesLayout.addView(btnView, lp);
            // The button works only when an invalid row has been bound. Otherwise it is made
            // invisible but still takes up its space.
            if (hasInvalidItems) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View v) {
                        VdsAgent.onClick(this, v);
                        // Repeated taps detected by App.isDoubleRequest return before the progress
                        // layout is shown or any request is sent.
                        if (App.isDoubleRequest(v))
                            return;
                        Analytics.trackEvent("delete_allinvaild_flight");
                        App.mCurrentActivity.showProgressLayout();
                        FavoritesRequest request = new FavoritesRequest();
                        request.fskList = new ArrayList<>();
                        // Every invalid item in the whole list is collected, not only rows
                        // currently on screen. If none match, the request is still sent with an
                        // empty list.
                        for (FavoritesFlightsResponse.FavItem fav : favoritesResponse.getFavItems()) {
                            if (fav.isAbandoned() || fav.isExpired() || fav.isInvalid()) {
                                request.fskList.add(fav.getFsk());
                            }
                        }
                        // The request body carries the collected fsk values. The last argument is
                        // the click listener object itself, because `this` here refers to the
                        // anonymous listener.
                        ApiHelper.sendRequest(FavoritesApi.batchRemoveFavorites(request,
                                new Response.Listener() {
                                    @Override
                                    public void onResponse(Object response) {
                                        handleResponse((ResponseModel) response);
                                    }

                                    public void handleResponse(ResponseModel responseModel) {
                                        // On result code 200, a toast is shown, the flag is reset
                                        // and a DismissLoadingEvent is posted instead of hiding
                                        // the progress layout here. Any other code or a network
                                        // error only hides the progress layout. The adapter's list
                                        // is not changed in any of these cases.
                                        if (responseModel.getResultCode() == 200) {
                                            ToastUtils.showMessage(R.string.fav_cleared);
                                            hasInvalidItems = false;
                                            EventBus.getDefault().post(new DismissLoadingEvent());
                                        } else {
                                            App.mCurrentActivity.hideProgressLayout();
                                        }
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        App.mCurrentActivity.hideProgressLayout();
                                    }
                                }), this);
                    }
                });
            } else {
                btn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fills one leg panel. leg is 0 for one-way (no label), 1 for the outbound leg and 2 for the
     * return leg. Detail mode fills the timeline block; compact mode hides it and shows one stop
     * summary line. Invalid rows are then greyed at the end.
     */
    private void bindFlightDetail(final FavFlightHolder holder,
                                  FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight flight, int leg,
                                  FavoritesFlightsResponse.FavItem.QueryParamBean queryParamBean,
                                  boolean invalid) {

        // City names come from the first segment's origin and the last segment's destination, so a
        // flight with transfers still shows its two end points.
        holder.mDepCityTv.setText(flight.getFirstSegment().getOrgCityName());
        holder.mArrCityTv.setText(flight.getLastSegment().getDstCityName());
        switch (leg) {
            case 0:     // 单程
                holder.mSegmentTv.setVisibility(View.GONE);
                break;
            case 1:     // 往程
                holder.mSegmentTv.setVisibility(View.VISIBLE);
                holder.mSegmentTv.setText(R.string.depart3);
                break;
            case 2:    // 返程
                holder.mSegmentTv.setVisibility(View.VISIBLE);
                holder.mSegmentTv.setText(R.string.return3);
                break;
        }
        if (detailMode) {
            holder.mDetailLl.setVisibility(View.VISIBLE);
            holder.mStopoverTv.setVisibility(View.GONE);
            // The detail description is the localized departure date, a period, then the cabin
            // label.
            String depTime = DateUtils.convertDateFormat(flight.getDepartTime(), "yyyy-MM-dd HH:mm",
                    App.getContext().getString(R.string.year_month_day_week1));
            String descText = depTime + "." + ResourceUtil.getString(cabinTypeToResId(queryParamBean.getQueryObj().getCabinType()));
            holder.mFavDescTv.setText(descText);

            // Airport-change and overnight comments are joined with ", " when both exist. Either
            // one alone is shown as is, and neither gives empty text.
            String segmentDesc = "";
            if (!TextUtils.isEmpty(flight.getChangeAirportComment()))
                segmentDesc += flight.getChangeAirportComment();
            if (!TextUtils.isEmpty(flight.getOvernightComment())) {
                if (TextUtils.isEmpty(segmentDesc))
                    segmentDesc += flight.getOvernightComment();
                else
                    segmentDesc += ", " + flight.getOvernightComment();
            }
            holder.mSegmentDescTv.setText(segmentDesc);
            holder.mDepTimeTv.setText(DateUtils.extractTime(flight.getFirstSegment().getStartTime()));
            holder.mArrTimeTv.setText(DateUtils.extractTime(flight.getLastSegment().getEndTime()));

            // The Chinese word for airport is stripped first. Names still longer than five
            // characters are cut to five plus "...", so a seven-character name shows its first
            // five characters and "...". Non-Chinese locales show the city code instead.
            String orgAirportName = flight.getFirstSegment().getOrgAirportName().replace("机场", "");
            String finalAirportName = orgAirportName;
            if (orgAirportName.length() > 5) {
                orgAirportName = orgAirportName.substring(0, 5);
                finalAirportName = orgAirportName + "...";
            }
            holder.mDepPortTv.setText(LanguageUtils.isChinese() ? finalAirportName : flight.getFirstSegment().getOrgCityCode());
            String dstAirportName = flight.getLastSegment().getDstAirportName().replace("机场", "");
            String finalDstAirportName = dstAirportName;
            if (dstAirportName.length() > 5) {
                dstAirportName = dstAirportName.substring(0, 5);
                finalDstAirportName = dstAirportName + "...";
            }
            holder.mArrPortTv.setText(LanguageUtils.isChinese() ? finalDstAirportName : flight.getLastSegment().getDstCityCode());
            // The day-offset marker is shown only when the cross-day text is not empty.
            if (!TextUtils.isEmpty(flight.getCrossDay())) {
                holder.mPlusTimeTv.setVisibility(View.VISIBLE);
                holder.mPlusTimeTv.setText(flight.getCrossDay());
            } else
                holder.mPlusTimeTv.setVisibility(View.GONE);

            // The stop count is the number of segments minus one, so three segments show "2". A
            // single segment hides the stop frame.
            if (flight.getSegments().size() > 1) {
                holder.mStopFl.setVisibility(View.VISIBLE);
                holder.mStopoverNumberTv.setText(flight.getSegments().size() - 1 + "");
            } else
                holder.mStopFl.setVisibility(View.GONE);

            // Transfer cities are joined with ", " and the trailing separator is cut off, so ["A",
            // "B"] becomes "A, B". A null or empty list gives "".
            String stopCities = "";
            if (flight.getTransferCities() != null) {
                if (flight.getTransferCities().size() > 0) {
                    for (String transferCity : flight.getTransferCities()) {
                        stopCities += transferCity + ", ";
                    }
                    stopCities = stopCities.substring(0, stopCities.length() - 2);
                }
            }
            holder.mStopoverCityTv.setText(stopCities);
            // When the airline code list is null, the logos and airline text keep whatever this
            // panel showed before. Otherwise all three logos are hidden first, then one is shown
            // for each of the first three codes; any later codes are ignored.
            if (flight.getAirlineCodes() != null) {
                holder.mAirlineImage1.setVisibility(View.GONE);
                holder.mAirlineImage2.setVisibility(View.GONE);
                holder.mAirlineImage3.setVisibility(View.GONE);
                for (int i = 0; i < flight.getAirlineCodes().size(); i++) {
                    if (i == 0) {
                        holder.mAirlineImage1.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder.mAirlineImage1,
                                ImageUrls.airlineImageUrl(flight.getAirlineCodes().get(i)), R.drawable.img_airlines_null);
                    }
                    if (i == 1) {
                        holder.mAirlineImage2.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder.mAirlineImage2,
                                ImageUrls.airlineImageUrl(flight.getAirlineCodes().get(i)), R.drawable.img_airlines_null);
                    }
                    if (i == 2) {
                        holder.mAirlineImage3.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(holder.mAirlineImage3,
                                ImageUrls.airlineImageUrl(flight.getAirlineCodes().get(i)), R.drawable.img_airlines_null);
                    }
                }
                // The airline line is built as colored spans: names and flight numbers in one
                // grey, budget and code-share tags in an accent color. All spans switch to a
                // lighter grey for invalid rows. The layout of the line depends on the segment
                // count.
                SpannableUtils.SpannableBuilder spannableBuilder;
                // Single segment: it needs at least one name and one flight number, otherwise the
                // text is left unchanged. The result is the name, a space, the optional budget tag
                // and a space, the flight number, then an optional space and code-share tag.
                if (flight.getSegments().size() == 1) {
                    if (flight.getAirlineNames().size() > 0) {
                        if (flight.getFlightNos().size() > 0) {
                            spannableBuilder = SpannableUtils.fromText(flight.getAirlineNames().get(0)).setForegroundColor(
                                    invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                            : ResourceUtil.getColor(R.color.bg_color_969696));
                            spannableBuilder.setText(" ");
                            if (flight.getSegments().get(0).isBudgetAir()) {
                                spannableBuilder.setText(ResourceUtil.getString(R.string.budget_air))
                                        .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                spannableBuilder.setText(" ");
                            }
                            spannableBuilder.setText(flight.getFlightNos().get(0)).setForegroundColor(
                                    invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                            : ResourceUtil.getColor(R.color.bg_color_969696));
                            if (flight.getSegments().get(0).isCodeShare()) {
                                spannableBuilder.setText(" ");
                                spannableBuilder.setText(ResourceUtil.getString(R.string.code_share1))
                                        .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                            }
                            holder.mAirlineTv.setText(spannableBuilder.build());
                        }
                    }
                } else if (flight.getSegments().size() == 2) {  // 两段转
                    if (flight.getAirlineNames().size() > 0) {
                        if (flight.getAirlineNames().size() == 2) {   //两段联程不同航司
                            spannableBuilder = SpannableUtils.fromText(flight.getAirlineNames().get(0) + " / " +
                                    flight.getAirlineNames().get(1)).setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8) :
                                    ResourceUtil.getColor(R.color.bg_color_969696));
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isBudgetAir()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.budget_air))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isCodeShare()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.code_share1))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            holder.mAirlineTv.setText(spannableBuilder.build());
                        } else {  //两段联程单独航司
                            spannableBuilder = SpannableUtils.fromText(flight.getAirlineNames().get(0))
                                    .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8) :
                                            ResourceUtil.getColor(R.color.bg_color_969696));
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isBudgetAir()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.budget_air))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            spannableBuilder.setText(" ");
                            // This branch needs at least two flight numbers in the list.
                            spannableBuilder.setText(flight.getFlightNos().get(0) + " , " + flight.getFlightNos().get(1));
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isCodeShare()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.code_share1))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            holder.mAirlineTv.setText(spannableBuilder.build());
                        }
                    }
                } else if (flight.getSegments().size() >= 3) {  // 三段转及以上
                    if (flight.getAirlineNames().size() != 1)  // 三段转及以上不同航司
                    {
                        if (flight.getAirlineNames().size() == 2)    // 两个航司
                        {
                            spannableBuilder = SpannableUtils.fromText(flight.getAirlineNames().get(0) + " / " +
                                    flight.getAirlineNames().get(1)).setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8) :
                                    ResourceUtil.getColor(R.color.bg_color_969696));
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isBudgetAir()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.budget_air))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isCodeShare()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.code_share1))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            holder.mAirlineTv.setText(spannableBuilder.build());
                        } else {    // 大于2个航司
                            spannableBuilder = SpannableUtils.fromText(ResourceUtil.getString(R.string.multi_airlines)).setForegroundColor(
                                    invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                            : ResourceUtil.getColor(R.color.bg_color_969696));
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isBudgetAir()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.budget_air))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                                if (segment.isCodeShare()) {
                                    spannableBuilder.setText(" ");
                                    spannableBuilder.setText(ResourceUtil.getString(R.string.code_share1))
                                            .setForegroundColor(invalid ? ResourceUtil.getColor(R.color.bg_color_C8C8C8)
                                                    : ResourceUtil.getColor(R.color.bg_color_1E32AA));
                                    break;
                                }
                            }
                            holder.mAirlineTv.setText(spannableBuilder.build());
                        }
                    } else {  //三段转及以上相同航司
                        // A single airline shows its name followed by every flight number joined
                        // with ", ", and adds no tags. For example, "Air" with A1, A2, A3 gives
                        // "Air A1, A2, A3".
                        String airlineFlightNo = flight.getAirlineNames().get(0) + " ";
                        for (String flightNo : flight.getFlightNos()) {
                            airlineFlightNo += flightNo + ", ";
                        }
                        holder.mAirlineTv.setText(airlineFlightNo.substring(0, airlineFlightNo.length() - 2));
                    }
                }
            }
            // The duration is set in detail mode even when the airline code list is null.
            holder.mDurationTv.setText(DateUtils.formatDurationText(flight.getDuration()));
        } else {
            holder.mDetailLl.setVisibility(View.GONE);
            holder.mStopoverTv.setVisibility(View.VISIBLE);
            // The compact description uses a different date pattern and puts ", " before the cabin
            // label.
            String depTime = DateUtils.convertDateFormat(flight.getDepartTime(), "yyyy-MM-dd HH:mm",
                    App.getContext().getString(R.string.year_month_day_week3));

            String descText = depTime + ", " + ResourceUtil.getString(cabinTypeToResId(queryParamBean.getQueryObj().getCabinType()));
            holder.mFavDescTv.setText(descText);
            String stopTxt = "";
            // With three segments, the stop template is formatted with 2. For non-Chinese locales
            // with exactly two segments, the last character of the formatted text is dropped. A
            // single segment shows the non-stop label instead.
            if (flight.getSegments().size() > 1) {
                String stopStr = String.format(ResourceUtil.getString(R.string.stop3), flight.getSegments().size() - 1);
                if (!LanguageUtils.isChinese() && flight.getSegments().size() == 2) {
                    stopStr = stopStr.substring(0, stopStr.length() - 1);
                }
                stopTxt += stopStr;
            } else {
                stopTxt += ResourceUtil.getString(R.string.non_stop1);
            }
            // The stopover note is appended once if any segment is flagged as a stop.
            boolean stop = false;
            for (FavoritesFlightsResponse.FavItem.FlightDetail.FavFlight.Segment segment : flight.getSegments()) {
                if (segment.isStop())
                    stop = true;
                segment.getStopUnits().size();
            }
            if (stop) {
                stopTxt += " " + ResourceUtil.getString(R.string.stopover1);
            }
            holder.mStopoverTv.setText(stopTxt);
        }

        // Greying happens only for invalid rows; no text colors are set here for valid ones.
        if (invalid) {
            holder.mSegmentTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mDepCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mArrCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mCityDivider.setBackground(ResourceUtil.getDrawable(R.drawable.divider));
            holder.mFavDescTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mStopoverTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mDepTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mArrTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            holder.mDepPortTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mArrPortTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mStopoverNumberTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mSegmentDescTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mStopoverCityTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mPlusTimeTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mDurationTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
            holder.mAirlineTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows when the response or its item list is null.
        return favoritesResponse != null && favoritesResponse.getFavItems() != null ? favoritesResponse.getFavItems().size() : 0;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind during construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fav_more_iv)
        ImageView mFavMoreIv;
        @BindView(R.id.fav_time_tv)
        TextView mFavTimeTv;
        @BindView(R.id.f_fl)
        FrameLayout mFl;
        @BindView(R.id.content_fl)
        View mContentFl;
        @BindView(R.id.end_divider)
        View mEndDivider;
        @BindView(R.id.fav_member_count_tv)
        TextView mFavMemberCountTv;
        @BindView(R.id.space)
        View mSpace;
        @BindView(R.id.favorites_layout)
        RelativeLayout mFavoritesLayout;
        @BindView(R.id.fav_bottom)
        RelativeLayout mFavBottom;
        @BindView(R.id.fav_price_tv)
        TextView mFavPriceTv;
        @BindView(R.id.fav_price_toast_tv)
        TextView mFavPriceToastTv;
        @BindView(R.id.fav1)
        LinearLayout mFav1;
        @BindView(R.id.fav2)
        LinearLayout mFav2;
        @BindView(R.id.fav3)
        LinearLayout mFav3;
        @BindView(R.id.space1)
        View mSpace1;
        @BindView(R.id.space2)
        View mSpace2;
        @BindView(R.id.t_space1)
        View mTspace1;
        @BindView(R.id.t_space2)
        View mTspace2;
        @BindString(R.string.fav_time)
        String mFavTimeStr;
        /**
         * The list parent, used as the context source and inflation parent for the last row's
         * footer.
         */
        private final ViewGroup container;

        public ViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            container = parent;
        }
    }

    /**
     * Wraps one leg panel rather than a list item. bindViewHolder constructs it directly around a
     * leg layout on every bind, so RecyclerView never manages it.
     */
    public static class FavFlightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.segment_tv)
        TextView mSegmentTv;
        @BindView(R.id.dep_city_tv)
        TextView mDepCityTv;
        @BindView(R.id.arr_city_tv)
        TextView mArrCityTv;
        @BindView(R.id.city_divider)
        View mCityDivider;
        @BindView(R.id.fav_desc_tv)
        TextView mFavDescTv;
        @BindView(R.id.stopover_tv)
        TextView mStopoverTv;            // 经停信息

        /**
         * Timeline block, shown only in detail mode; compact mode shows the stop summary text
         * instead.
         */
        @BindView(R.id.detail_ll)
        LinearLayout mDetailLl;
        @BindView(R.id.dep_time_tv)
        TextView mDepTimeTv;             // 起飞时间
        @BindView(R.id.dep_port_tv)
        TextView mDepPortTv;             // 起飞机场
        @BindView(R.id.duration_tv)
        TextView mDurationTv;            // 飞行时间
        @BindView(R.id.divider)
        View mDivider;
        @BindView(R.id.segment_desc_tv)
        TextView mSegmentDescTv;         // 中转
        @BindView(R.id.stopover_city_tv)
        TextView mStopoverCityTv;        // 经停地点
        @BindView(R.id.stopover_number_tv)
        TextView mStopoverNumberTv;      // 经停次数
        @BindView(R.id.line_fl)
        FrameLayout mLineFl;
        @BindView(R.id.arr_time_tv)
        TextView mArrTimeTv;             // 降落时间
        @BindView(R.id.plus_time_tv)
        TextView mPlusTimeTv;            // 加日
        @BindView(R.id.arr_port_tv)
        TextView mArrPortTv;             // 降落机场
        @BindView(R.id.airline_image1)
        ImageView mAirlineImage1;        // 航空公司图片1
        @BindView(R.id.airline_image2)
        ImageView mAirlineImage2;        // 航空公司图片2
        @BindView(R.id.airline_image3)
        ImageView mAirlineImage3;        // 航空公司图片3
        @BindView(R.id.airline_tv)
        TextView mAirlineTv;             // 航空公司航班号
        @BindView(R.id.stop_fl)
        FrameLayout mStopFl;        // 经停的fl

        public FavFlightHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
