/*
 * Lays out one row per flight segment of a journey, showing times, airports, airline, flight
 * number, cabin, the layover after the segment and any code-share carrier. The constructor takes
 * the segment list, a parallel list of stops and a direction flag. getView reads all three, plus
 * the first segment, whose start time anchors every day-offset badge. Rows recycle views through a
 * tagged ViewHolder, so every branch in getView sets both the content and the visibility of each
 * conditional view it touches.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.BaseSegment;
import com.zennero.travel.model.Stop;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUtils;
import com.zennero.travel.util.StringUtils;

import java.util.List;

public class FlightDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stop i is the layover after segment i, so it needs at least one fewer entry than mSegments;
     * the last segment has no stop.
     */
    private List<Stop> mStops;
    private List<? extends BaseSegment> mSegments;
    /**
     * True colors the airport codes blue, false orange.
     */
    private boolean mIsDeparture;

    public FlightDetailAdapter(Context context, List<Stop> stop,
                               List<? extends BaseSegment> segments, boolean isDeparture) {
        this.inflater = LayoutInflater.from(context);
        this.mStops = stop;
        this.mSegments = segments;
        this.mIsDeparture = isDeparture;
    }

    @Override
    public int getCount() {
        return mSegments.size();
    }

    @Override
    public BaseSegment getItem(int position) {
        return mSegments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_flight_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseSegment segment = mSegments.get(position);
        // The first segment anchors all day offsets; it always exists here, since a row can only
        // be requested while getCount is above zero.
        BaseSegment firstSegment = mSegments.get(0);
        // The last row has nothing after it, so its stop label turns INVISIBLE, keeping its space,
        // instead of reading mStops at that index.
        if (position == mSegments.size() - 1) {
            holder.stopTimeTv.setVisibility(View.INVISIBLE);
        } else {
            Stop stop = mStops.get(position);
            holder.stopTimeTv.setVisibility(View.VISIBLE);
            holder.stopTimeTv.setText(stop.getStopTime());
        }
        holder.departureHourTv.setText(segment.getStartHour());
        // Offsets count from the first segment's start, not from this segment: a value of 1 or
        // more shows as a badge, e.g. 2 gives "+2", while 0 or less removes the badge with GONE.
        int fromInterval = DateUtils.getDayInterval(firstSegment.getStartTime(), segment.getStartTime());
        if (fromInterval >= 1) {
            holder.departureDayTv.setText(String.format("+%d", fromInterval));
            holder.departureDayTv.setVisibility(View.VISIBLE);
        } else {
            holder.departureDayTv.setVisibility(View.GONE);
        }
        holder.returnHourTv.setText(segment.getEndHour());
        // The arrival badge also measures from the first segment's start rather than from this
        // segment's departure.
        int returnInterval = DateUtils.getDayInterval(firstSegment.getStartTime(), segment.getEndTime());
        if (returnInterval >= 1) {
            holder.returnDayTv.setText(String.format("+%d", returnInterval));
            holder.returnDayTv.setVisibility(View.VISIBLE);
        } else {
            holder.returnDayTv.setVisibility(View.GONE);
        }

        final Context context = inflater.getContext();
        final Resources resources = context.getResources();
        // One color serves both the origin and destination codes of the row.
        final int color;
        if (mIsDeparture) {
            color = resources.getColor(R.color.blue);
        } else {
            color = resources.getColor(R.color.orange);
        }
        holder.departureCodeTv.setTextColor(color);
        holder.departureCodeTv.setText(segment.getOrgCode());
        holder.departureNameTv.setText(segment.getOrgName());
        holder.airlineIv.setImageBitmap(ImageUtils.getImageFromAssetsFile(context, segment.getAirLineImageName()));
        // A code-share airline name gets a trailing star: for "ABC" the string is "ABC*" of length
        // 4, with characters 0 to 3 in the black style and character 3 to 4, the star, in red.
        if (segment.isCodeShare()) {
            SpannableString spannableString = new SpannableString(segment.getAirLineName() + "*");
            int length = spannableString.length();
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.black_normal_text), 0, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.red_text), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.airlineNameTv.setText(spannableString, TextView.BufferType.SPANNABLE);

            // With no carrier name, the code-share line shows the code_share text formatted with
            // the flight number, and the carrier logo and name stay hidden.
            if (StringUtils.isEmpty(segment.getCarName())) {
                holder.codeShareTv.setVisibility(View.VISIBLE);
                holder.codeShareTv.setText(String.format(resources.getString(R.string.code_share), segment.getFlightNumber()));
                holder.codeShareIv.setVisibility(View.INVISIBLE);
                holder.codeShareAirlineTv.setVisibility(View.INVISIBLE);
            } else {
                // Otherwise the unformatted code_share text is styled gray at character 0, red at
                // character 1 and gray from 2 on, which needs the string to be at least two
                // characters long; then the carrier's logo and name are shown.
                SpannableString codeShareString = new SpannableString(resources.getString(R.string.code_share));
                codeShareString.setSpan(new TextAppearanceSpan(context, R.style.gray_text), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                codeShareString.setSpan(new TextAppearanceSpan(context, R.style.red_text), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                codeShareString.setSpan(new TextAppearanceSpan(context, R.style.gray_text), 2, codeShareString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.codeShareTv.setText(codeShareString, TextView.BufferType.SPANNABLE);
                holder.codeShareTv.setVisibility(View.VISIBLE);
                holder.codeShareIv.setVisibility(View.VISIBLE);
                holder.codeShareIv.setImageBitmap(ImageUtils.getImageFromAssetsFile(context, segment.getCarLineImageName()));
                holder.codeShareAirlineTv.setVisibility(View.VISIBLE);
                holder.codeShareAirlineTv.setText(segment.getCarName());
            }
        } else {
            // Plain segments hide all three code-share views with INVISIBLE, so a recycled row
            // from a code-share segment loses them while the layout keeps its space.
            holder.airlineNameTv.setText(segment.getAirLineName());
            holder.codeShareTv.setVisibility(View.INVISIBLE);
            holder.codeShareIv.setVisibility(View.INVISIBLE);
            holder.codeShareAirlineTv.setVisibility(View.INVISIBLE);
        }
        holder.flightNumberTv.setText(segment.getFlightNumber());
        holder.seatClassTv.setText(segment.getCabin());
        holder.returnCodeTv.setTextColor(color);
        holder.returnCodeTv.setText(segment.getDstCode());
        holder.returnNameTv.setText(segment.getDstName());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.departure_hour_tv) TextView departureHourTv;
        @Bind(R.id.departure_day_tv) TextView departureDayTv;
        @Bind(R.id.return_hour_tv) TextView returnHourTv;
        @Bind(R.id.return_day_tv) TextView returnDayTv;
        @Bind(R.id.departure_code_tv) TextView departureCodeTv;
        @Bind(R.id.departure_name_tv) TextView departureNameTv;
        @Bind(R.id.airline_iv) ImageView airlineIv;
        @Bind(R.id.airline_name_tv) TextView airlineNameTv;
        @Bind(R.id.flight_number_tv) TextView flightNumberTv;
        @Bind(R.id.seat_class_tv) TextView seatClassTv;
        @Bind(R.id.return_code_tv) TextView returnCodeTv;
        @Bind(R.id.return_name_tv) TextView returnNameTv;
        @Bind(R.id.stop_time_tv) TextView stopTimeTv;
        @Bind(R.id.code_share_tv) TextView codeShareTv;
        @Bind(R.id.code_share_iv) ImageView codeShareIv;
        @Bind(R.id.code_share_airline_tv) TextView codeShareAirlineTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
