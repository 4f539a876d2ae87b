/*
 * Fills a flight card with up to three flight legs, each in one of three fixed layouts found in
 * the constructor. bindFlights numbers each leg from 1, while bindDeparture and bindReturn put a
 * single flight into slot 0 or slot 1 and pass position 0. Every path runs bindFlight, which fills
 * the title row (label, date, duration) and then the segment row (times, airports, day offset,
 * airlines, stops), all looked up by id inside that leg's layout. Departure legs use blue colors
 * and return legs orange, and the highlight flag given at construction turns the airport names
 * white.
 */
package com.zennero.travel.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.BaseSegment;
import com.zennero.travel.model.Flight;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票详情类
 */

public class FlightCardView {

    private View rootView;
    /**
     * Slots 0 to 2 hold the three leg layouts; a slot is made visible only when a flight is bound
     * into it, so unused slots keep the visibility their layout gave them.
     */
    private View[] flightLayouts = new View[3];
    private boolean highlight;
    public FlightCardView(View rootView,boolean highlight) {
    	this.highlight = highlight;
        this.rootView = rootView;

        flightLayouts[0] = this.rootView.findViewById(R.id.flight_ly_0);
        flightLayouts[1] = this.rootView.findViewById(R.id.flight_ly_1);
        flightLayouts[2] = this.rootView.findViewById(R.id.flight_ly_2);
    }

    /**
     * Expects at most three flights, since flight i goes into slot i; every flight here is drawn
     * with departure colors and labeled with its 1-based position, e.g. the second flight shows
     * "2".
     */
    public void bindFlights(List<Flight> flights) {

        for (int i = 0; i < flights.size(); i++) {
            flightLayouts[i].setVisibility(View.VISIBLE);
            bindFlight(flightLayouts[i], (true), flights.get(i), i + 1);

        }
    }

    public void bindDeparture(Flight departure) {
        if (departure == null) {
            return;
        }
        bindFlight(flightLayouts[0], (true), departure);
    }

    public void bindReturn(Flight retrun) {
        if (retrun == null) {
            return;
        }
        bindFlight(flightLayouts[1], (false), retrun);
    }

    /**
     * Position 0 tells fillTitle to keep the text title and choose the slot by direction instead
     * of by number.
     */
    private void bindFlight(View flightLayout, boolean isDeparture, Flight flight) {
        bindFlight(flightLayout, isDeparture, flight, 0);
    }

    private void bindFlight(View flightLayout, boolean isDeparture, Flight flight, int position) {
        bindTitle(flightLayout, isDeparture, flight, position);
        bindSegments(flightLayout, isDeparture, flight);
    }

    private void bindTitle(View flightLayout, boolean isDeparture, Flight flight, int position) {
        // getDeptime must match the pattern yyyy-MM-dd HH:mm before it is reformatted for the date
        // label.
        String formattedDate = DateUtils.formatMonthDayWeek4(DateUtils.parseDate(flight.getDeptime(), "yyyy-MM-dd HH:mm"));
        fillTitle(flightLayout, isDeparture, formattedDate, flight.getFlyTime(), position);
    }

    private void bindSegments(View flightLayout, boolean isDeparture, Flight flight) {
        fillSegments(flightLayout, isDeparture, flight.getSegments());

    }

    private void fillTitle(View flightRoot, boolean isDeparture, String formatDepartureDate, String duration, int position) {
        View titleRoot = flightRoot.findViewById(R.id.title_ly);
        TextView titleIndexTv = (TextView) titleRoot.findViewById(R.id.title_index_tv);
        TextView dateTv = (TextView) titleRoot.findViewById(R.id.date_tv);
        TextView durationTv = (TextView) titleRoot.findViewById(R.id.duration_tv);
        // Return legs get the return label and their own index color; departure legs keep the
        // color set in the layout.
        int titleRes = isDeparture ? R.string.departure1 : R.string.return1;
        if(!isDeparture){
        	titleIndexTv.setTextColor(ResourceUtil.getColor(R.color.text_color_965A00));
        }
        titleIndexTv.setText(titleRes);
        dateTv.setText(formatDepartureDate);
        durationTv.setText(DateUtils.formatDurationText(duration));
        // A positive position comes from bindFlights: the slot at position - 1 is shown and the
        // number is written into the corner view in place of the text label. Position 0 comes from
        // bindDeparture or bindReturn, which use slot 0 and slot 1.
        if (position > 0) {
            flightLayouts[position - 1].setVisibility(View.VISIBLE);
            CornerTextView other_num = (CornerTextView) flightRoot.findViewById(R.id.title_index_tv);
            titleIndexTv.setVisibility(View.GONE);
            other_num.setVisibility(View.VISIBLE);
            other_num.setText(String.valueOf(position));
        } else {
            if (isDeparture) {
                flightLayouts[0].setVisibility(View.VISIBLE);
            } else {
                flightLayouts[1].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * segments must not be empty: the first segment supplies the origin city and start hour and
     * the last supplies the destination city and end hour, so a direct flight uses its one segment
     * for both ends.
     */
    private void fillSegments(View flightRoot, boolean isDeparture, List<? extends BaseSegment> segments) {
        View segmentAbstractRoot = flightRoot.findViewById(R.id.flight_abstract_ry);
        TextView orgTime = (TextView) segmentAbstractRoot.findViewById(R.id.org_time_tv);
        TextView dstTime = (TextView) segmentAbstractRoot.findViewById(R.id.dst_time_tv);
        CornerTextView addDay = (CornerTextView) segmentAbstractRoot.findViewById(R.id.add_day_tv);
        CornerTextView stopCtv = (CornerTextView) segmentAbstractRoot.findViewById(R.id.stop_ctv);
        TextView orgAirport = (TextView) segmentAbstractRoot.findViewById(R.id.org_airport_tv);
        TextView dstAirport = (TextView) segmentAbstractRoot.findViewById(R.id.dst_airport_tv);
        LinearLayout airlineLy = (LinearLayout) segmentAbstractRoot.findViewById(R.id.airline_ll);
        ImageView share_code_iv = (ImageView) segmentAbstractRoot.findViewById(R.id.share_code_iv);
        ImageView stop_iv = (ImageView) segmentAbstractRoot.findViewById(R.id.stop_iv);
        ImageView org_iv = (ImageView) segmentAbstractRoot.findViewById(R.id.org_iv);
        ImageView dst_iv = (ImageView) segmentAbstractRoot.findViewById(R.id.dst_iv);

        int departureColor = ResourceUtil.getColor(isDeparture ? R.color.bg_color_00B4FF : R.color.bg_color_FFA000);
        org_iv.setImageResource(isDeparture ? R.drawable.img_depart_blue : R.drawable.img_depart_orange);
        dst_iv.setImageResource(isDeparture ? R.drawable.img_arrive_blue : R.drawable.img_arrive_orange);
        dstTime.setTextColor(departureColor);
        orgTime.setTextColor(departureColor);
        orgAirport.setText(segments.get(0).getOrgCityName());
        dstAirport.setText(segments.get(segments.size() - 1).getDstCityName());
        orgTime.setText(segments.get(0).getStartHour());
        dstTime.setText(segments.get(segments.size() - 1).getEndHour());

        // The day offset spans the whole leg, from the first departure to the last arrival; a
        // result of 2 shows "+2" on a badge in the leg color, and 0 or less hides the badge.
        int addDays = DateUtils.crossDayCount(
                segments.get(0).getStartTime(),
                segments.get(segments.size() - 1).getEndTime());
        if (addDays >= 1) {
            addDay.setVisibility(View.VISIBLE);
            addDay.setText("+" + addDays);
            addDay.setBackgroundColor(ResourceUtil.getColor(isDeparture ? R.color.bg_color_00B4FF : R.color.bg_color_FFA000));
        } else {
            addDay.setVisibility(View.GONE);
        }

        boolean shareCode = false;
        boolean stop = false;
        List<String> airlineImageList = new ArrayList<>();
        // shareCode and stop stay true once any segment sets them; airline image names are kept
        // without duplicates in first-seen order, so airlines A, B, A give two icons.
        for (BaseSegment segment : segments) {
            if (segment.isCodeShare() || shareCode) {
                shareCode = true;
            }
            if (segment.isStop() || stop) {
                stop = true;
            }
            if (!airlineImageList.contains(segment.getAirLineImageName())) {
                airlineImageList.add(segment.getAirLineImageName());
            }

        }
        share_code_iv.setVisibility(shareCode ? View.VISIBLE : View.GONE);
        // Clearing first keeps a rebind of the same layout from stacking the old icons and name
        // next to the new ones.
        airlineLy.removeAllViews();
        for (String imgName : airlineImageList) {
            ImageView img = new ImageView(App.getContext());
            // Each icon is 18dp square with 2.5dp on each side, and img_airlines_null is passed to
            // the loader as its fallback image.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(18f), ScreenUtil.dpToPx(18f));
            layoutParams.setMargins(ScreenUtil.dpToPx(2.5f), 0, ScreenUtil.dpToPx(2.5f), 0);
            img.setLayoutParams(layoutParams);
            ImageLoader.loadImage(img, ImageUrls.airlineImageUrl(imgName),R.drawable.img_airlines_null);
            airlineLy.addView(img);
        }
        String singleAirlineName = segments.get(0).getAirLineName();
        // More than one distinct airline image switches the text to the shared multi-airline
        // string; otherwise the first segment's airline name follows the icons.
        String airlineName = airlineImageList.size() > 1 ? ResourceUtil.getString(R.string.multi_airline) : singleAirlineName;
        TextView airlineNameTv = new TextView(App.getContext());
        airlineNameTv.setText(airlineName);
        airlineNameTv.setTextColor(ResourceUtil.getColor(R.color.text_color_C8C8C8));
        airlineNameTv.setTextSize(13);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtil.dpToPx(2.5f), 0, ScreenUtil.dpToPx(2.5f), 0);
        airlineNameTv.setLayoutParams(layoutParams);
        airlineLy.addView(airlineNameTv);

        // Stops are counted as connections: 3 segments give 2 and the stop2 text, 2 segments give
        // 1 and the stop1 text, and a single segment sets the non-stop text but is INVISIBLE, so
        // the label still keeps its space in the row.
        int stopCount = segments.size() - 1;
        stopCtv.setVisibility(View.VISIBLE);
        if (stopCount > 1) {
            stopCtv.setText(stopCount + " " + App.getContext().getString(R.string.stop2));
        } else if (stopCount == 1) {
            stopCtv.setText(stopCount + " " + App.getContext().getString(R.string.stop1));
        } else {
            stopCtv.setText(App.getContext().getString(R.string.non_stop));
            stopCtv.setVisibility(View.INVISIBLE);
        }
        // This icon follows the segments' own isStop flags, independent of the connection count
        // above.
        stop_iv.setVisibility(stop ? View.VISIBLE : View.GONE);
        
        // Highlight only changes the airport name colors; without it they keep whatever color the
        // layout gave them.
        if(this.highlight){
        	orgAirport.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        	dstAirport.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        }
    }


}
