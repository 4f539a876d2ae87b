/*
 * Fills a flight-detail screen from Flight models: up to three sections, each made of a header
 * view, an optional fare-rule (policy) block and a LinearLayout that receives one inflated row per
 * segment. bindFlights handles multi-leg lists, while bindFlight and bindReturnFlight fill the
 * outbound and return slots. All three paths meet in bindSection, which fills the header, the
 * policy block and the rows in that order. Each row's ViewHolder, and each policy block's button,
 * content and title, are appended to shared lists, so hideClassTexts, showPolicies and
 * showPoliciesAndHideTitles act on everything bound so far. setSeatClass must be called before
 * binding any segment whose cabin is null.
 */
package com.zennero.travel.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.BaseSegment;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.RuleList;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.Stop;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FlightDetailRender {

    /**
     * Row containers for slots 1, 2 and 3 (depart and return use 1 and 2). bindSegmentRows casts
     * them to LinearLayout, so the layout must declare them as LinearLayouts.
     */
    @BindView(R.id.detail_flight_list_1)
    ViewGroup mDetailFlightList1;
    @BindView(R.id.detail_flight_list_2)
    ViewGroup mDetailFlightList2;
    @BindView(R.id.detail_flight_list_3)
    ViewGroup mDetailFlightList3;
    /**
     * Policy blocks per slot. A block is only made visible when a RuleList reaches its slot.
     */
    @BindView(R.id.detail_policy_ly_1)
    View mDetailPolicyLy1;
    @BindView(R.id.detail_policy_ly_2)
    View mDetailPolicyLy2;
    @BindView(R.id.detail_policy_ly_3)
    View mDetailPolicyLy3;
    /**
     * divider1 is shown once a second section is bound, and divider2 once a third is.
     */
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    /**
     * Header views per slot. Each must contain title_index_tv, date_tv and duration_tv, which the
     * header code looks up and sets.
     */
    @BindView(R.id.detail_title_1)
    View mDetailTitle1;
    @BindView(R.id.detail_title_2)
    View mDetailTitle2;
    @BindView(R.id.detail_title_3)
    View mDetailTitle3;

    @BindString(R.string.flight_type2)
    String flightTypeStr;
    /**
     * The airport word joined to a terminal label: it goes after the terminal in Chinese and
     * before it otherwise.
     */
    @BindString(R.string.airport)
    String airport;

    /**
     * Fallback class label for segments whose cabin is null. Its toString is called in that case,
     * so it must be set before binding.
     */
    private SeatClass seatClass;
    private View rootView;
    /**
     * Holders of every row bound since construction. The list is never cleared, so hideClassTexts
     * also reaches rows from earlier binds.
     */
    private List<ViewHolder> holders = new ArrayList<>();
    /**
     * Parallel lists: bindPolicy appends one button, content and title at the same index, and the
     * show methods rely on this when they iterate by policyButtons' size.
     */
    private List<TextView> policyButtons = new ArrayList<>();
    private List<RelativeLayout> policyContents = new ArrayList<>();
    private List<RelativeLayout> policyTitles = new ArrayList<>();
    /**
     * Only the two-argument constructor sets this flag; otherwise it stays false.
     */
    private boolean darkTheme;

    public void setSeatClass(SeatClass seatClass) {
        this.seatClass = seatClass;
    }

    /**
     * Binds the annotated views and strings from rootView but leaves any children the flight
     * containers already hold.
     */
    public FlightDetailRender(View rootView, boolean darkTheme) {
        this.darkTheme = darkTheme;
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    /**
     * Light-theme variant that also empties the three flight containers, so rows added afterwards
     * are the only ones shown.
     */
    public FlightDetailRender(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        mDetailFlightList1.removeAllViews();
        mDetailFlightList2.removeAllViews();
        mDetailFlightList3.removeAllViews();
    }

    /**
     * Binds at most the first three flights in order; later entries are ignored, and a null or
     * empty list changes nothing. Only the leg whose index equals the list's last index receives
     * ruleList. With two flights, leg 0 gets null and shows no policy block while leg 1 gets the
     * rules; with four or more flights, no bound leg gets them.
     */
    public void bindFlights(List<Flight> flightList, RuleList ruleList) {
        if (flightList == null || flightList.size() == 0) {
            return;
        }
        for (int i = 0; i < flightList.size(); i ++ ) {
            Flight flight = flightList.get(i);
            if (i == 0) {
                String titleStr = flight.getFromCity() +
                        " - " +
                        flight.getToCity();
                // Every leg passes depart=true. bindLeg then replaces the header's depart label
                // with the leg ordinal.
                bindLeg(flight.getSegments(),flight.getStops(),true,flight.getDeptime(),flight.getFlyTime(),
                        i == flightList.size() - 1 ? ruleList : null,i,mDetailTitle1,mDetailPolicyLy1,mDetailFlightList1,titleStr);

            } else if (i == 1) {
                String titleStr = flight.getFromCity() +
                        " - " +
                        flight.getToCity();
                bindLeg(flight.getSegments(),flight.getStops(),true,flight.getDeptime(),flight.getFlyTime(),
                        i == flightList.size() - 1 ? ruleList : null,i,mDetailTitle2,mDetailPolicyLy2,mDetailFlightList2,titleStr);
                divider1.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                String titleStr = flight.getFromCity() +
                        " - " +
                        flight.getToCity();
                bindLeg(flight.getSegments(),flight.getStops(),true,flight.getDeptime(),flight.getFlyTime(),
                        i == flightList.size() - 1 ? ruleList : null,i,mDetailTitle3,mDetailPolicyLy3,mDetailFlightList3,titleStr);
                divider2.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Fills slot 1 with the outbound flight. A null flight changes nothing.
     */
    public void bindFlight(Flight flight, RuleList ruleList) {
        if (flight == null) {
            return;
        }

        String titleStr = flight.getFromCity() +
                " - " +
                flight.getToCity();
        bindSegments(flight.getSegments(),flight.getStops(), true, flight.getDeptime(), flight.getFlyTime(),
                ruleList, titleStr);
    }

    /**
     * Fills slot 2 and reveals divider1. depart=false also selects the return label in the header.
     */
    public void bindReturnFlight(Flight flight, RuleList ruleList) {
        if (flight == null) {
            return;
        }

        String titleStr = flight.getFromCity() +
                " - " +
                flight.getToCity();
        bindSegments(flight.getSegments(),flight.getStops(),false, flight.getDeptime(), flight.getFlyTime(),
                ruleList, titleStr);
        divider1.setVisibility(View.VISIBLE);
    }

    /**
     * depart alone picks slot 1 or slot 2 for the header, the policy block and the row container.
     */
    private void bindSegments(List<? extends BaseSegment> segmentList,
                              List<Stop> stopList,
                              boolean depart,
                              String depTime,
                              String flyTime,
                              RuleList ruleList,
                              String titleStr) {

        bindSection(segmentList, stopList, depart, depTime, flyTime, ruleList,
                depart ? mDetailTitle1 : mDetailTitle2,
                depart ? mDetailPolicyLy1 : mDetailPolicyLy2,
                depart ? mDetailFlightList1 : mDetailFlightList2,
                titleStr);
    }

    /**
     * Shows the slot, fills it through bindSection, then overwrites the header's index label. The
     * overwrite must follow bindSection, which sets the same TextView to the depart or return
     * label. Positions 0, 1 and 2 become an ordinal fed into the legs format string; any other
     * position leaves order empty.
     */
    private void bindLeg(List<? extends BaseSegment> segmentList,
                         List<Stop> stopList,
                         boolean depart,
                         String depTime,
                         String flyTime,
                         RuleList ruleList,
                         int position,
                         View mDetailTitle,
                         View mDetailPolicyLy,
                         View mDetailFlightList,
                         String titleStr) {

        mDetailTitle.setVisibility(View.VISIBLE);
        mDetailFlightList.setVisibility(View.VISIBLE);


        bindSection(segmentList, stopList, depart, depTime, flyTime, ruleList,
                mDetailTitle,
                mDetailPolicyLy,
                mDetailFlightList,
                titleStr);

        TextView titleIndexTv = mDetailTitle.findViewById(R.id.title_index_tv);
        titleIndexTv.setVisibility(View.VISIBLE);
        String order = "";
        switch (position){
            case 0:
                // Chinese locales use the Unicode-escaped literal instead of the English ordinal.
                order = LanguageUtils.isChinese()?"\u4e00":"1st";
                break;
            case 1:
                order = LanguageUtils.isChinese()?"\u4e8c":"2nd";
                break;
            case 2:
                order = LanguageUtils.isChinese()?"\u4e09":"3rd";
                break;
        }
        titleIndexTv.setText(String.format(ResourceUtil.
                getString(R.string.legs),order));

    }

    /**
     * Fills the section in a fixed order: header, policy, rows. A null ruleList skips bindPolicy,
     * so that block's visibility is left as it was.
     */
    private void bindSection(List<? extends BaseSegment> segmentList,
                            List<Stop> stopList,
                            boolean depart,
                            String depTime,
                            String flyTime,
                            RuleList ruleList,
                            View mDetailTitle,
                            View mDetailPolicyLy,
                            View mDetailFlightList,
                            String titleStr) {

        bindHeader(depart, depTime, flyTime,
                mDetailTitle,
                titleStr);
        if (ruleList != null) {
            bindPolicy(mDetailPolicyLy, depart, ruleList, true);
        }
        bindSegmentRows(depart, segmentList, stopList,
                mDetailFlightList);
    }

    /**
     * Shows the depart or return label, the route title and the total flying time as formatted by
     * DateUtils.formatDurationText.
     */
    private void bindHeader(boolean depart,
                            String depTime,
                            String flyTime, View mDetailTitle, String titleStr) {

        mDetailTitle.setVisibility(View.VISIBLE);
        String formattedDuration = DateUtils.formatDurationText(flyTime);

        TextView titleIndexTv = mDetailTitle.findViewById(R.id.title_index_tv);
        TextView dateTv = mDetailTitle.findViewById(R.id.date_tv);
        TextView durationTv = mDetailTitle.findViewById(R.id.duration_tv);

        titleIndexTv.setText(depart ? R.string.depart : R.string.return3);
        dateTv.setText(titleStr);
        durationTv.setText(formattedDuration);
    }

    /**
     * Inflates one row per segment with no parent, records its holder in holders and hides the
     * row's embedded policy area before filling it. An empty segmentList adds nothing, and a null
     * one throws on size().
     */
    private void bindSegmentRows(boolean depart,
                                 List<? extends BaseSegment> segmentList,
                                 List<Stop> stopList,
                                 View mDetailFlightList){
        mDetailFlightList.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(App.getContext());
        for (int i = 0; i < segmentList.size(); i++) {
            View rootView = layoutInflater.inflate(R.layout.row_flights_detail, null, false);
            ViewHolder viewHolder = new ViewHolder(rootView);
            holders.add(viewHolder);
            viewHolder.policyRl.setVisibility(View.GONE);
            bindSegmentRow((LinearLayout) mDetailFlightList,
                    depart,
                    segmentList,
                    stopList,
                    rootView,
                    viewHolder,
                    i);

        }
    }

    private void bindSegmentRow(LinearLayout mDetailFlightList,
                                boolean depart,
                                List<? extends BaseSegment> segmentList,
                                List<Stop> stopList,
                                View rootView,
                                ViewHolder viewHolder,
                                int index) {
        // Row 0 is the first segment. Each later row describes a connection from the previous
        // segment.
        BaseSegment baseSegment = segmentList.get(index);
        int blueColor = ResourceUtil.getColor(R.color.bg_color_00B4FF);

        // The first row has no stop before it, so its stop area is hidden. Later rows keep the
        // layout's default.
        if(index == 0){
            viewHolder.stopRl.setVisibility(View.GONE);
        }

        // Start and end times are parsed with the pattern yyyy-MM-dd HH:mm before being formatted
        // as month, day and weekday.
        viewHolder.dateTv.setText(DateUtils.formatMonthDayWeek2(DateUtils.parseDate(baseSegment.getStartTime(), "yyyy-MM-dd HH:mm")));
        viewHolder.dateDstTv.setText(DateUtils.formatMonthDayWeek2(DateUtils.parseDate(baseSegment.getEndTime(), "yyyy-MM-dd HH:mm")));
        viewHolder.orgIv.setImageResource(R.drawable.img_depart_blue);
        viewHolder.dstIv.setImageResource(R.drawable.img_arrive_blue);

        viewHolder.dstTimeTv.setTextColor(blueColor);
        viewHolder.orgTimeTv.setTextColor(blueColor);
        viewHolder.dstDayAddTv.setBackgroundColor(blueColor);
        viewHolder.orgDayAddTv.setBackgroundColor(blueColor);

        viewHolder.durationTv.setText(DateUtils.formatDurationText(segmentList.get(index).getDuration()));

        // stopList is indexed one behind the segments. With three segments and two stops, row 1
        // reads stop 0 and row 2 reads stop 1, so stopList needs at least segmentList.size() - 1
        // entries.
        if (index != 0) {
            viewHolder.stopTimeTv.setText(stopList.get(index - 1).getStopTime());
        }

        // Code-share rows show the operating carrier only when getCarName is non-empty, and keep
        // the layout visibility of actualAirlineRl and shareCodeIv. Non-code-share rows hide that
        // whole block and the share-code icon.
        if (segmentList.get(index).isCodeShare()) {
            if (StringUtils.isEmpty(segmentList.get(index).getCarName())) {
                viewHolder.actualAirlineChildLl.setVisibility(View.GONE);
                viewHolder.flightActualTv.setVisibility(View.GONE);
            } else {
                viewHolder.actualAirlineChildLl.setVisibility(View.VISIBLE);
                viewHolder.flightActualTv.setVisibility(View.VISIBLE);
                viewHolder.actualOrgAirlineTv.setText(segmentList.get(index).getCarName());
                String carLineImageName = segmentList.get(index).getCarLineImageName();
                ImageLoader.loadImage(viewHolder.actualAirlineIv, ImageUrls.airlineImageUrl(carLineImageName), R.drawable.img_airlines_null);
            }
        } else {
            viewHolder.actualAirlineRl.setVisibility(View.GONE);
            viewHolder.shareCodeIv.setVisibility(View.GONE);
        }

        String airLineImageName = segmentList.get(index).getAirLineImageName();
        ImageLoader.loadImage(viewHolder.airlineIv, ImageUrls.airlineImageUrl(airLineImageName), R.drawable.img_airlines_null);
        viewHolder.airlineTv.setText(segmentList.get(index).getAirLineName());

        String planeStyle = baseSegment.getPlaneStyle();
        String flightRate = baseSegment.getOnTimeRate();
        String avgYear = baseSegment.getFlightYear();
        boolean isStop = baseSegment.isStop();
        String orgTerminal = baseSegment.getOrgTerminal();
        String dstTerminal = baseSegment.getDstTerminal();
        // The segment's cabin wins. Only a null cabin falls back to seatClass.toString(); an empty
        // string is shown as is.
        String flightClass = segmentList.get(index).getCabin() == null ? seatClass.toString() : segmentList.get(index).getCabin();

        viewHolder.flightStopTv.setVisibility(isStop?View.VISIBLE:View.GONE);


        // Each of the three info lines formats its value into a resource template and styles the
        // value with bold_black_smaller_text, using a span placed by indexOf, which marks the
        // first match. For a template "Type %s" and the value "320", the text is "Type 320" and
        // the span covers 5 to 8. An empty value hides the line instead.
        if(!StringUtils.isEmpty(planeStyle)) {
            String somethingJ = String.format(ResourceUtil.getString(R.string.flight_type), planeStyle);
            SpannableString adaptedStr = new SpannableString(somethingJ);
            adaptedStr.setSpan(new TextAppearanceSpan(App.getContext(), R.style.bold_black_smaller_text), somethingJ.indexOf(planeStyle),
                    somethingJ.indexOf(planeStyle) + planeStyle.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.flightStyleTv.setText(adaptedStr);
        } else{
            viewHolder.flightStyleTv.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(avgYear)){

            String somethingF = String.format(ResourceUtil.getString(R.string.flight_age), avgYear);
            SpannableString adaptedStr = new SpannableString(somethingF);
            adaptedStr.setSpan(new TextAppearanceSpan(App.getContext(), R.style.bold_black_smaller_text), somethingF.indexOf(avgYear),
                    somethingF.indexOf(avgYear) + avgYear.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.flightAgeTv.setText(adaptedStr);
        }else{
            viewHolder.flightAgeTv.setVisibility(View.GONE);
        }

        if(!StringUtils.isEmpty(flightRate)) {

            String somethingG = String.format(ResourceUtil.getString(R.string.flight_rate), flightRate);
            SpannableString adaptedStr = new SpannableString(somethingG);
            adaptedStr.setSpan(new TextAppearanceSpan(App.getContext(), R.style.bold_black_smaller_text), somethingG.indexOf(flightRate),
                    somethingG.indexOf(flightRate) + flightRate.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.flightRateTv.setText(adaptedStr);
        }else{
            viewHolder.flightRateTv.setVisibility(View.GONE);
        }



        // These lines read the visibilities set just above, so they must stay after those
        // branches. space_1 shows if the style or age line is visible; space_2 shows only if both
        // the rate line and the stop label are visible.
        viewHolder.space_1.setVisibility((viewHolder.flightStyleTv.getVisibility() == View.VISIBLE
                || viewHolder.flightAgeTv.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        viewHolder.space_2.setVisibility((viewHolder.flightRateTv.getVisibility() == View.VISIBLE
                && viewHolder.flightStopTv.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);

        // In Chinese, the class goes into flightClassTv. Otherwise, when both age and style are
        // present, the class moves to flightClassTv2 and space_1 is hidden again; in all other
        // cases it stays in flightClassTv.
        if(LanguageUtils.isChinese())
            viewHolder.flightClassTv.setText(flightClass);
        else if(!TextUtils.isEmpty(avgYear) && !TextUtils.isEmpty(planeStyle)){
            viewHolder.space_1.setVisibility(View.GONE);
            viewHolder.flightClassTv.setVisibility(View.GONE);
            viewHolder.flightClassTv2.setVisibility(View.VISIBLE);
            viewHolder.flightClassTv2.setText(flightClass);
        }else
            viewHolder.flightClassTv.setText(flightClass);


        // The airport line is the city, a space, the airport name and the code in parentheses. ",
        // " and a terminal label are appended only when the terminal has a non-space character.
        // For example, " T2 " is trimmed to "T2" and placed before the airport word in Chinese,
        // after it otherwise.
        SpannableUtils.SpannableBuilder orgAirportSb = SpannableUtils.fromText(segmentList.get(index).getOrgCityName())
                .setText(" " + segmentList.get(index).getOrgName())
                .setText("(")
                .setText(segmentList.get(index).getOrgCode())
                .setText(")");
        if(!TextUtils.isEmpty(orgTerminal) &&
                !TextUtils.isEmpty(orgTerminal.replace(" ",""))) {
            String terminal = LanguageUtils.isChinese() ?
                    orgTerminal.trim() + airport : airport + orgTerminal.trim();
            orgAirportSb.setText(",").setText(" ").setText(terminal).setBold();
        }
        viewHolder.orgAirportTv.setText(orgAirportSb.build());

        // The destination line follows the same rules as the origin line.
        SpannableUtils.SpannableBuilder dstAirportSb = SpannableUtils.fromText(segmentList.get(index).getDstCityName())
                .setText(" " + segmentList.get(index).getDstName())
                .setText("(")
                .setText(segmentList.get(index).getDstCode())
                .setText(")");
        if(!TextUtils.isEmpty(dstTerminal) &&
                !TextUtils.isEmpty(dstTerminal.replace(" ",""))) {
            String terminal = LanguageUtils.isChinese() ?
                    dstTerminal.trim() + airport : airport + dstTerminal.trim();
            dstAirportSb.setText(",").setText(" ").setText(terminal).setBold();
        }
        viewHolder.dstAirportTv.setText(dstAirportSb.build());

        viewHolder.orgTimeTv.setText(segmentList.get(index).getStartHour());
        viewHolder.dstTimeTv.setText(segmentList.get(index).getEndHour());
        viewHolder.flightNoTv.setText(segmentList.get(index).getFlightNumber());

        // Rows after the first show the transfer strip. If the origin name differs from the
        // previous destination name, change_airport22 is used; otherwise an overnight segment uses
        // change_airport33 and any other uses change_airport11. Each is formatted with this
        // segment's origin city. equals is called on getOrgName, so it must not be null here.
        if(index > 0){
            viewHolder.exchangeTv.setVisibility(View.VISIBLE);
            if (!segmentList.get(index).getOrgName().equals(segmentList.get(index - 1).getDstName())) {
                viewHolder.transferInfo.setText(String.format(ResourceUtil.getString(R.string.change_airport22), segmentList.get(index).getOrgCityName()));
            } else {
                if (segmentList.get(index).isOvernight()) {
                    viewHolder.transferInfo.setText(String.format(ResourceUtil.getString(R.string.change_airport33), segmentList.get(index).getOrgCityName()));
                } else {
                    viewHolder.transferInfo.setText(String.format(ResourceUtil.getString(R.string.change_airport11), segmentList.get(index).getOrgCityName()));
                }

            }
        }

        // Both offsets count days from the first segment's start, not from this segment's own
        // start. A value of 2 shows "+2"; 0 or a negative result hides the badge.
        final int orgDayAdd = DateUtils.dayDifferenceByPattern(segmentList.get(0).getStartTime(), segmentList.get(index).getStartTime());
        final int dstDayAdd = DateUtils.dayDifferenceByPattern(segmentList.get(0).getStartTime(), segmentList.get(index).getEndTime());


        if (orgDayAdd >= 1) {
            viewHolder.orgDayAddTv.setVisibility(View.VISIBLE);
            viewHolder.orgDayAddTv.setText("+" + orgDayAdd);
        } else {
            viewHolder.orgDayAddTv.setVisibility(View.GONE);
        }

        if (dstDayAdd >= 1) {
            viewHolder.dstDayAddTv.setVisibility(View.VISIBLE);
            viewHolder.dstDayAddTv.setText("+" + dstDayAdd);
        } else {
            viewHolder.dstDayAddTv.setVisibility(View.GONE);
        }

        // addView throws if the view already has a parent. Inflating with a null root normally
        // leaves none, and this check detaches the view otherwise.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        // Dark theme recolours these texts and the operating-carrier background. The blue times
        // and day badges set earlier stay blue.
        if (darkTheme) {
            viewHolder.orgAirportTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.dstAirportTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.airlineTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.flightNoTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.durationTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

            viewHolder.actualAirlineRl.setBackgroundResource(R.color.bg_color_969696);

            viewHolder.flightActualTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            viewHolder.actualOrgAirlineTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

        }

        // The row is attached last, after all its views are set.
        mDetailFlightList.addView(rootView);
    }

    /**
     * Acts on every holder recorded so far, including rows from earlier bind calls.
     */
    public void hideClassTexts() {
        for (ViewHolder viewHolder : holders) {
            viewHolder.flightClassTv.setVisibility(View.GONE);
            viewHolder.space_1.setVisibility(View.GONE);
            viewHolder.flightClassTv2.setVisibility(View.GONE);
        }
    }

    /**
     * Expands every registered policy block and sets its button to the hide label, the same state
     * a tap on a collapsed block produces.
     */
    public void showPolicies() {
        for (int i = 0; i < policyButtons.size(); i++) {
            policyButtons.get(i).setText(R.string.hide);
            policyContents.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showPolicies, but also hides each block's title bar.
     */
    public void showPoliciesAndHideTitles() {
        for (int i = 0; i < policyButtons.size(); i++) {
            policyButtons.get(i).setText(R.string.hide);
            policyContents.get(i).setVisibility(View.VISIBLE);
            policyTitles.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Fills one policy block from ruleList, registers its button, content and title, and wires the
     * toggle. first picks the ids without the _2 suffix; every caller here passes true. Each call
     * appends to the lists, so binding the same slot twice registers it twice.
     */
    private void bindPolicy(View mDetailPolicyLy, boolean depart, RuleList ruleList, boolean first) {

        mDetailPolicyLy.setVisibility(View.VISIBLE);

        mDetailPolicyLy.setVisibility(View.VISIBLE);

        TextView changeConditionText;
        TextView refundConditionText;
        TextView baggageRestrictionsText;
        TextView otherConditionsText;
        TextView changeConditionsTv;
        TextView refundConditionsTv;
        TextView baggageRestrictionsTv;
        TextView otherConditionsTv;
        TextView policyButton;
        RelativeLayout policyContentRl;
        RelativeLayout policyTitleRl;

        if(first) {

            changeConditionText = mDetailPolicyLy.findViewById(R.id.change_conditions_text);
            refundConditionText = mDetailPolicyLy.findViewById(R.id.refund_conditions_text);
            baggageRestrictionsText = mDetailPolicyLy.findViewById(R.id.baggage_restrictions_text);
            otherConditionsText = mDetailPolicyLy.findViewById(R.id.other_conditions_text);
            changeConditionsTv = mDetailPolicyLy.findViewById(R.id.change_conditions_tv);
            refundConditionsTv = mDetailPolicyLy.findViewById(R.id.refund_conditions_tv);
            baggageRestrictionsTv = mDetailPolicyLy.findViewById(R.id.baggage_restrictions_tv);
            otherConditionsTv = mDetailPolicyLy.findViewById(R.id.other_conditions_tv);
            policyButton = mDetailPolicyLy.findViewById(R.id.policy_btn);
            policyContentRl = mDetailPolicyLy.findViewById(R.id.policy_content_rl);
            policyTitleRl = mDetailPolicyLy.findViewById(R.id.policy_title_rl);
        }else{
            changeConditionText = mDetailPolicyLy.findViewById(R.id.change_conditions_text_2);
            refundConditionText = mDetailPolicyLy.findViewById(R.id.refund_conditions_text_2);
            baggageRestrictionsText = mDetailPolicyLy.findViewById(R.id.baggage_restrictions_text_2);
            otherConditionsText = mDetailPolicyLy.findViewById(R.id.other_conditions_text_2);
            changeConditionsTv = mDetailPolicyLy.findViewById(R.id.change_conditions_tv_2);
            refundConditionsTv = mDetailPolicyLy.findViewById(R.id.refund_conditions_tv_2);
            baggageRestrictionsTv = mDetailPolicyLy.findViewById(R.id.baggage_restrictions_tv_2);
            otherConditionsTv = mDetailPolicyLy.findViewById(R.id.other_conditions_tv_2);
            policyButton = mDetailPolicyLy.findViewById(R.id.policy_btn_2);
            policyContentRl = mDetailPolicyLy.findViewById(R.id.policy_content_rl_2);
            policyTitleRl = mDetailPolicyLy.findViewById(R.id.policy_title_rl_2);
        }
        policyButtons.add(policyButton);
        policyContents.add(policyContentRl);
        policyTitles.add(policyTitleRl);
        final RelativeLayout content = policyContentRl;
        final TextView button = policyButton;

        // Each tap reports the click to GrowingIO's VdsAgent, then flips the content between
        // visible and gone and the button text between hide and more. It works on the captured
        // content and button, not on the shared lists.
        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (content.getVisibility() == View.VISIBLE) {
                    content.setVisibility(View.GONE);
                    button.setText(R.string.more);
                } else {
                    content.setVisibility(View.VISIBLE);
                    button.setText(R.string.hide);
                }
                if (!depart) {
                }

            }
        });

        // Each text starts as normal_conditions and is replaced by the rule list's value. A null
        // or empty value falls back to normal_conditions again, so no field is shown blank.
        String conditions = App.getContext().getString(R.string.normal_conditions);
        String refundConditions = App.getContext().getString(R.string.normal_conditions);
        String baggageRestrictions = App.getContext().getString(R.string.normal_conditions);
        String otherConditions = App.getContext().getString(R.string.normal_conditions);

        if (ruleList != null) {
            conditions = ruleList.getRebook();
            baggageRestrictions = ruleList.getBaggage();
            otherConditions = ruleList.getOther();
            refundConditions = ruleList.getRefund();
        }


        if (TextUtils.isEmpty(conditions)) {
            conditions = App.getContext().getString(R.string.normal_conditions);
        }

        if (TextUtils.isEmpty(refundConditions)) {
            refundConditions = App.getContext().getString(R.string.normal_conditions);
        }

        if (TextUtils.isEmpty(baggageRestrictions)) {
            baggageRestrictions = App.getContext().getString(R.string.normal_conditions);
        }

        if (TextUtils.isEmpty(otherConditions)) {
            otherConditions = App.getContext().getString(R.string.normal_conditions);
        }

        changeConditionsTv.setText(conditions);
        refundConditionsTv.setText(refundConditions);
        baggageRestrictionsTv.setText(baggageRestrictions);
        otherConditionsTv.setText(otherConditions);

        // Dark theme greys the rule values and whitens their labels.
        if (darkTheme) {
            changeConditionsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            refundConditionsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            baggageRestrictionsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
            otherConditionsTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));

            changeConditionText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            refundConditionText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            baggageRestrictionsText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
            otherConditionsText.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));

        }

    }

    /**
     * These fields must stay in step with FlightDetailRender$ViewHolder_ViewBinding, which fills
     * and clears them by direct assignment.
     */
    class ViewHolder {
        @BindView(R.id.transfer_info)
        TextView transferInfo;
        @BindView(R.id.flight_no_tv)
        TextView flightNoTv;
        @BindView(R.id.duration_tv)
        TextView durationTv;
        @BindView(R.id.stop_time_tv)
        TextView stopTimeTv;
        @BindView(R.id.exchange_tv)
        LinearLayout exchangeTv;
        @BindView(R.id.org_iv)
        ImageView orgIv;
        @BindView(R.id.dst_iv)
        ImageView dstIv;
        @BindView(R.id.org_time_tv)
        TextView orgTimeTv;
        @BindView(R.id.org_airport_tv)
        TextView orgAirportTv;
        @BindView(R.id.airline_iv)
        ImageView airlineIv;
        @BindView(R.id.airline_tv)
        TextView airlineTv;
        @BindView(R.id.share_code_iv)
        ImageView shareCodeIv;
        @BindView(R.id.actual_airline_child_ll)
        LinearLayout actualAirlineChildLl;
        @BindView(R.id.actual_airline_iv)
        ImageView actualAirlineIv;
        @BindView(R.id.actual_org_airline_tv)
        TextView actualOrgAirlineTv;
        @BindView(R.id.actual_airline_rl)
        RelativeLayout actualAirlineRl;
        @BindView(R.id.flight_actual_tv)
        TextView flightActualTv;
        @BindView(R.id.dst_airport_tv)
        TextView dstAirportTv;
        @BindView(R.id.dst_time_tv)
        TextView dstTimeTv;
        @BindView(R.id.org_day_add_tv)
        TextView orgDayAddTv;
        @BindView(R.id.dst_day_add_tv)
        TextView dstDayAddTv;
        @BindView(R.id.policy_layout)
        RelativeLayout policyRl;
        @BindView(R.id.policy_title_rl_2)
        RelativeLayout policyTitleRl;
        @BindView(R.id.stop_rl)
        RelativeLayout stopRl;
        @BindView(R.id.flight_style_tv)
        TextView flightStyleTv;
        @BindView(R.id.flight_age_tv)
        TextView flightAgeTv;
        @BindView(R.id.flight_class_tv)
        TextView flightClassTv;
        @BindView(R.id.flight_rate_tv)
        TextView flightRateTv;
        @BindView(R.id.flight_stop_tv)
        TextView flightStopTv;
        @BindView(R.id.space_1)
        TextView space_1;
        @BindView(R.id.space_2)
        TextView space_2;
        @BindView(R.id.flight_class_tv2)
        TextView flightClassTv2;
        @BindView(R.id.date_tv)
        TextView dateTv;
        @BindView(R.id.date_dst_tv)
        TextView dateDstTv;

        /**
         * Looks up every field in the inflated row at construction and throws if any required id
         * is missing from the row layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
