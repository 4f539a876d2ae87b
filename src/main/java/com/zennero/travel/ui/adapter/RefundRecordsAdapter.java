/*
 * Shows refund records as RecyclerView rows, one per ServiceItem. fillRow picks one of two layouts
 * for the same row. Summary mode (isDetailMode false) shows flightRelativeLayout2 with a trip-type
 * icon chosen from the tripType string. Detail mode shows flightRelativeLayout with depart or
 * return markers chosen from the item's seq, plus the departure time, the OTA logo and the first
 * flight number. Both paths call bindDetails for airports, date, fees and airline logos. fillRow
 * then sets the apply-status button and wires the confirm and cancel buttons to the
 * OnRefundActionListener.
 */
package com.zennero.travel.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct.ServiceItem;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.rey.material.widget.Button;

import java.util.List;

public class RefundRecordsAdapter extends RecyclerView.Adapter<RefundRecordsAdapter.ViewHolder> {
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // All binding lives in fillRow, which is public, so a caller holding a ViewHolder can also
        // fill it directly.
        fillRow(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list makes the adapter report zero rows instead of throwing.
        if (serviceItems == null) {
            return 0;
        }
        return serviceItems.size();
    }

    /**
     * Stored as passed to the constructor. It may be null, which getItemCount treats as empty.
     */
    private List<ServiceItem> serviceItems;
    /**
     * Compared against the TripType messages, and only in summary mode. A value matching none of
     * them leaves tripIv with whatever image it had before.
     */
    private final String tripType;
    public String otaCode = "";
    /**
     * Read on every fillRow call. Because the field is public, changing it affects rows bound
     * after the change.
     */
    public boolean isDetailMode;
    /**
     * Called from the confirm and cancel click handlers, so it should be set before those buttons
     * can be tapped.
     */
    private OnRefundActionListener listener;

    public RefundRecordsAdapter(List<ServiceItem> serviceItems, boolean isDetailMode, String tripType) {
        this.isDetailMode = isDetailMode;
        this.tripType = tripType;
        this.serviceItems = serviceItems;
    }

    public void setRefundActionListener(OnRefundActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        // The view is inflated against the parent with attachToRoot false. The row gets the
        // RecyclerView's layout params, while RecyclerView adds the view itself.
        final View view = LayoutInflater.from(group.getContext()).inflate(R.layout.row_refund_records, group, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one recycled holder from the item at position. Every view whose state differs between
     * rows is set on each call, because the holder may still show a previous row.
     */
    public void fillRow(final ViewHolder holder, final int position) {

        final ServiceItem serviceItem = serviceItems.get(position);

        if (!isDetailMode) {
            // INVISIBLE rather than GONE keeps the hidden block's space in the layout.
            holder.flightRelativeLayout.setVisibility(View.INVISIBLE);
            holder.flightRelativeLayout2.setVisibility(View.VISIBLE);
            if (TripType.ONE_WAY.getMessage().equals(tripType)) {
                holder.tripIv.setImageDrawable(holder.oneWay);
            } else if (TripType.ROUND_TRIP.getMessage().equals(tripType)) {
                holder.tripIv.setImageDrawable(holder.roundTrip);
            } else if (TripType.MULTI_CITY.getMessage().equals(tripType)) {
                holder.tripIv.setImageDrawable(holder.multiCity);
            }
            // Detail-only views (time, date, OTA logo, flight number, flight tag) are hidden in
            // summary mode.
            holder.refundTimeTv.setVisibility(View.GONE);
            holder.refundTv2.setVisibility(View.GONE);
            holder.refundAirlineIv.setVisibility(View.GONE);
            holder.refundAirlineTv.setVisibility(View.GONE);
            holder.refundFlightNoTv.setVisibility(View.GONE);
            holder.refundAirlineTv.setVisibility(View.GONE);
            holder.refundFlightTv.setVisibility(View.GONE);
            // Joins at most the first two passenger names with ", " and appends "..." when there
            // are more. For example, [A, B, C] builds "A, B, ", the separator trim gives "A, B",
            // and the result is "A, B...".
            String passengers = "";
            for (int i = 0; i < serviceItem.getPassengers().size(); i++) {
                if (i == 2) {
                    break;
                }
                passengers += serviceItem.getPassengers().get(i) + ", ";
            }
            // Expects at least one passenger. With none, lastIndexOf returns -1 and substring
            // throws.
            passengers = passengers.substring(0, passengers.lastIndexOf(", "));
            if (serviceItem.getPassengers().size() > 2) passengers += "...";
            holder.refundPassengerTv2.setText(passengers);
            bindDetails(holder, position);
        } else {
            holder.flightRelativeLayout.setVisibility(View.VISIBLE);
            holder.flightRelativeLayout2.setVisibility(View.INVISIBLE);
            // Seq 1 gets the depart dot, date bar and icon, and any other seq gets the orange
            // return set. These drawables are fetched through App's context on every bind, unlike
            // the summary icons cached on the holder.
            if (serviceItem.getSeq() == 1) {
                holder.dotImage.setImageDrawable(App.getContext().getResources().getDrawable
                        (R.drawable.depart_point));
                holder.refundDateTv.setBackground(App.getContext().getResources().getDrawable
                        (R.drawable.img_bar_date_depart));
                holder.tripIv.setImageDrawable(App.getContext().getResources().getDrawable
                        (R.drawable.img_blue_oneway));
            } else {
                holder.dotImage.setImageDrawable(App.getContext().getResources().getDrawable
                        (R.drawable.orange_dot));
                holder.refundDateTv.setBackground(App.getContext().getResources().getDrawable
                        (R.drawable.img_bar_date_return));
                holder.tripIv.setImageDrawable(App.getContext().getResources().getDrawable
                        (R.drawable.img_orange_oneway));
            }
            // The departure time is formatted as "yyyy/MM/dd HH:mm:ss" and split on the space to
            // take the time part, then split on ':' to keep hours and minutes. A time part of
            // "08:05:30" becomes "08:05".
            String[] dates = DateUtils.formatWithLocale(serviceItem.getDepartureTime(), "yyyy/MM/dd HH:mm:ss").split(" ");
            String[] date = dates[1].split(":");
            String time = date[0] + ":" + date[1];
            holder.refundTimeTv.setText(time);
            // refundTv2 shows the departure date in the localized pattern. refundDateTv, set in
            // bindDetails, shows getTime() instead.
            holder.refundTv2.setText(DateUtils.formatWithLocale(serviceItem.getDepartureTime(), holder.dateFormat));
            String otaCode = serviceItem.getOtaCode();
            // The logo URL is built from the item's own OTA code, with img_ota_null passed to
            // ImageLoader as the alternative drawable.
            ImageLoader.loadImage(holder.refundAirlineIv, ImageUrls.otaImageUrl(otaCode), R.drawable.img_ota_null);
            // Only the first flight number is shown, so getFlightNos is expected to be non-empty.
            holder.refundFlightNoTv.setText(serviceItem.getFlightNos().get(0));
            String passengers2 = "";
            for (int i = 0; i < serviceItem.getPassengers().size(); i++) {
                if (i == 2) {
                    break;
                }
                passengers2 += serviceItem.getPassengers().get(i) + ", ";
            }
            passengers2 = passengers2.substring(0, passengers2.lastIndexOf(", "));
            if (serviceItem.getPassengers().size() > 2) passengers2 += "...";
            holder.refundPassengerTv.setText(passengers2);
            bindDetails(holder, position);
        }

        // The buttons are reset before the switch because holders are recycled. A holder that last
        // showed confirm and cancel would otherwise keep them.
        holder.confirmBtn.setVisibility(View.GONE);
        holder.cancalBtn.setVisibility(View.GONE);
        holder.statusBtn.setVisibility(View.VISIBLE);

        // Status codes are strings. A code not listed here leaves statusBtn visible with the text
        // from whatever row last used this holder.
        switch (serviceItem.getApplyStatus()) {
            // 待协商
            case "0":
                holder.statusBtn.setText(R.string.order_status_wait_confirm);
                break;
            // 待确认
            case "1":
                // Status "1" replaces the status button with the confirm and cancel buttons.
                holder.confirmBtn.setVisibility(View.VISIBLE);
                holder.cancalBtn.setVisibility(View.VISIBLE);
                holder.statusBtn.setVisibility(View.GONE);
            // 退款中
            case "2":
                holder.statusBtn.setText(R.string.order_status_refunding);
                break;
            // 退款成功
            case "3":
                holder.statusBtn.setText(R.string.order_status_refund_complete);
                break;
            // 放弃退款
            case "4":
                holder.statusBtn.setText(R.string.order_status_refund_canceled1);
                break;
            // 退票中
            case "5":
                holder.statusBtn.setText(R.string.order_status_refunding_ticket);
                break;
        }

        // Confirm reports action 1 and cancel reports action 0. Both pass the position captured
        // when this row was bound.
        holder.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onRefundAction(1, position);
            }
        });
        holder.cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.onRefundAction(0, position);
            }
        });
        // The first row hides its upper line view. Using INVISIBLE rather than GONE keeps the
        // row's spacing equal to the other rows.
        if (position == 0) {
            holder.upperView.setVisibility(View.INVISIBLE);
        } else {
            holder.upperView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by both modes. It fills the route, date, fee texts and airline logos from the item at
     * position.
     */
    private void bindDetails(ViewHolder holder, int position) {
        // In Chinese the row shows airport names; otherwise it shows the getOrgAirport and
        // getDstAirport values.
        holder.refundCityTv.setText(LanguageUtils.isChinese() ?
                serviceItems.get(position).getOriginAirportName() :
                serviceItems.get(position).getOrgAirport());
        holder.refundCityTv2.setText(LanguageUtils.isChinese() ?
                serviceItems.get(position).getDstAirportName() :
                serviceItems.get(position).getDstAirport());
        holder.refundDateTv.setText(DateUtils.formatWithLocale(serviceItems.get(position).getTime(),
                holder.dateFormat));
        // getServiceFee feeds the view named refundRefundFeeTv, and further down getRefundFee
        // feeds refundCommisionFeeTv.
        String refundFee = serviceItems.get(position).getServiceFee();
        if (!TextUtils.isEmpty(refundFee)) {
            holder.refundRefundFeeTv.setVisibility(View.VISIBLE);
            // When more than two digits follow the first dot, the last character is dropped, so
            // "12.345" shows as "¥12.34" and "12.3" stays "¥12.3". The -1 limit keeps a trailing
            // empty part, so "12." gives index 1 as "" instead of failing.
            if (refundFee.contains(".") && refundFee.split("\\.", -1)[1].length() > 2) {
                holder.refundRefundFeeTv.setText("\u00a5" + refundFee.substring(0, refundFee.length() - 1));
            } else {
                holder.refundRefundFeeTv.setText("\u00a5" + refundFee);
            }
        } else {
            // An empty or null fee hides the view with INVISIBLE, keeping its space.
            holder.refundRefundFeeTv.setVisibility(View.INVISIBLE);
        }
        String commissionFee = serviceItems.get(position).getRefundFee();
        if (!TextUtils.isEmpty(commissionFee)) {
            holder.refundCommisionFeeTv.setVisibility(View.VISIBLE);
            if (commissionFee.contains(".") && commissionFee.split("\\.", -1)[1].length() > 2) {
                holder.refundCommisionFeeTv.setText("\u00a5" + commissionFee.substring(0, commissionFee.length() - 1));
            } else {
                holder.refundCommisionFeeTv.setText("\u00a5" + commissionFee);
            }
        } else {
            holder.refundCommisionFeeTv.setVisibility(View.INVISIBLE);
        }

        // The layout is cleared first, because a recycled holder still holds the logos from its
        // previous row.
        holder.refundAirlineLl.removeAllViews();
        for (String airline : serviceItems.get(position).getAirlines()) {
            ImageView imageView = new ImageView(App.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The airline code is lowercased for the logo URL. Each logo gets an 18dp square view
            // with 2.5dp left and right margins.
            ImageLoader.loadImage(imageView, ImageUrls.airlineImageUrl(airline.toLowerCase()), R.drawable.img_airlines_null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(18.0f), ScreenUtil.dpToPx(18.0f));
            params.setMargins(ScreenUtil.dpToPx(2.5f), 0, ScreenUtil.dpToPx(2.5f), 0);
            holder.refundAirlineLl.addView(imageView, params);
        }
    }

    /**
     * ButterKnife.bind fills the view fields, the three cached trip icons and dateFormat once,
     * when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refund_date_tv)
        TextView refundDateTv;
        @BindView(R.id.refund_confirm_btn)
        View confirmBtn;
        @BindView(R.id.refund_cancel_btn)
        View cancalBtn;
        @BindView(R.id.refund_city_tv)
        TextView refundCityTv;
        @BindView(R.id.refund_city_tv2)
        TextView refundCityTv2;
        @BindView(R.id.refund_time_tv)
        TextView refundTimeTv;
        @BindView(R.id.refund_date_tv2)
        TextView refundTv2;
        @BindView(R.id.airline_iv)
        ImageView refundAirlineIv;
        @BindView(R.id.airline_tv)
        TextView refundAirlineTv;
        @BindView(R.id.flight_tv)
        CornerTextView refundFlightTv;
        @BindView(R.id.flightNo_tv)
        TextView refundFlightNoTv;
        @BindView(R.id.passenger_tv2)
        TextView refundPassengerTv;
        @BindView(R.id.refund_fee_tv2)
        TextView refundRefundFeeTv;
        @BindView(R.id.commision_fee)
        TextView refundCommisionFeeTv;
        @BindView(R.id.airline_ll)
        LinearLayout refundAirlineLl;
        @BindView(R.id.upper_line)
        View upperView;
        @BindView(R.id.depart_dot)
        ImageView dotImage;

        @BindView(R.id.is_round_trip_iv)
        ImageView tripIv;

        @BindView(R.id.status_btn)
        Button statusBtn;

        @BindView(R.id.flight_passenger_layout2)
        RelativeLayout flightRelativeLayout2;
        @BindView(R.id.flight_passenger_layout)
        RelativeLayout flightRelativeLayout;

        @BindView(R.id.passenger_tv4)
        TextView refundPassengerTv2;
        @BindDrawable(R.drawable.img_blue_oneway)
        Drawable oneWay;
        @BindDrawable(R.drawable.img_blue_roundtrip)
        Drawable roundTrip;
        @BindDrawable(R.drawable.img_36x_multi_trip)
        Drawable multiCity;
        @BindString(R.string.month_day_year)
        String dateFormat;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Status 1 means confirm and status 0 means cancel. position is the adapter row the button
     * belongs to.
     */
    public interface OnRefundActionListener {
        void onRefundAction(int status, int position);
    }
}
