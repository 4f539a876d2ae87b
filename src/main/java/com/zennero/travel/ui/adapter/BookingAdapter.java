/*
 * Fills a RecyclerView with one row_booking row per booking in the public bookings list. For each
 * row, onBindViewHolder turns the booking's major product into text and icons for route, date,
 * price and passengers. It also picks the status label's width and colour from the order status.
 * Payable bookings show a pay button instead of the label. That button fetches the order detail
 * and, on success, has the hosting MainActivity switch to a PaymentFragment. Clicks on a row's
 * booking button are passed to the clickListener field, which the owner must set.
 */
package com.zennero.travel.ui.adapter;

import com.zennero.travel.util.OrderStatusUtils;
import com.zennero.base.util.ScreenUtil;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiClient;
import com.zennero.travel.api.ApiRequestFactory;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.PaymentFragment;
import com.zennero.travel.util.DateFormatter;
import com.zennero.travel.util.StringUtils;
import com.rey.material.widget.Button;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BookingAdapter extends RecyclerView.Adapter {

    /**
     * Callback for the row's booking button; it receives the booking shown in that row, which can
     * be null when the list holds a null entry.
     */
    public interface OnBookingClickListener {
        void onBookingClick(OrderListResponse.ResultEntity bookingInfo);
    }

    /**
     * Read without a null check in the booking button handler, so it must be set before any row's
     * booking button can be clicked.
     */
    public OnBookingClickListener clickListener;

    /**
     * Callers add to or replace this list directly; getItemCount reads its size, and
     * onBindViewHolder indexes it by adapter position.
     */
    public List<OrderListResponse.ResultEntity> bookings = new ArrayList<OrderListResponse.ResultEntity>();

    /**
     * Used for resources and strings while binding, and by the pay flow for progressLayout,
     * currentFragment and switchFragment.
     */
    MainActivity activity;

    public BookingAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() { return bookings.size(); }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the row detached; the RecyclerView adds it to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_booking, parent, false);
        return new ViewHolder(v);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        new StringBuilder().append(position);

        final OrderListResponse.ResultEntity entity = bookings.get(position);

        final MainActivity activity = this.activity;

        // A null entry or one without a major product leaves the row's views as a recycled holder
        // last had them. Only the booking button listener below is still set for it.
        if (entity != null && entity.getMajorProduct() != null) {

            Resources res = activity.getResources();

            String tripType = entity.getMajorProduct().getTripType();

            // Each trip type is matched by comparing its message text with the product's tripType
            // string.
            if (TripType.ONE_WAY.getMessage().equals(tripType)) {
                viewHolder.mIsRoundTripIv.setImageDrawable(res.getDrawable(R.drawable.img_blue_oneway));
            } else if (TripType.ROUND_TRIP.getMessage().equals(tripType)) {
                viewHolder.mIsRoundTripIv.setImageDrawable(res.getDrawable(R.drawable.img_blue_roundtrip));
            } else if (TripType.MULTI_CITY.getMessage().equals(tripType)) {
                viewHolder.mIsRoundTripIv.setImageDrawable(res.getDrawable(R.drawable.img_multi_city));
            }

            viewHolder.mDepartureCityTv.setText(entity.getMajorProduct().getOrigin());
            viewHolder.mReturnCityTv.setText(entity.getMajorProduct().getDst());
            viewHolder.mDepartureAirportTv.setText(entity.getMajorProduct().getOriginAirportName());
            viewHolder.mReturnAirportTv.setText(entity.getMajorProduct().getDstAirportName());

            // Draws the dotted line view with a software layer instead of a hardware one.
            viewHolder.dottedLineIv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            // Parses the depart date as yyyyMMdd and rewrites it in the pattern given by the
            // month_day_year string resource. The depart time is then appended after one space.
            String dateStr = DateFormatter.reformat(entity.getMajorProduct().getDepartDate(), "yyyyMMdd", App.getContext().getString(R.string.month_day_year));
            viewHolder.mTimeTv.setText(dateStr + " " + entity.getMajorProduct().getDepartTime());

            String price = formatPrice(entity.getPriceToPay());
            viewHolder.mPriceTv.setText("\u00a5 " + price);
            // Both branches set visibility because holders are recycled: a row reused from a magic
            // booking would otherwise keep the icon shown.
            if (entity.getMajorProduct().isMagic()) {
                viewHolder.mMagicIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mMagicIv.setVisibility(View.GONE);
            }

            // 状态文字较长时宽度自适应
            String status = OrderStatusUtils.getOrderStatusText(entity.getComboOrderStatus());
            ViewGroup.LayoutParams layoutParams = viewHolder.mBookingStatusTv.getLayoutParams();

            // Label text longer than 10 characters gets a wrap-content width with 10dp padding on
            // each side. Shorter text sits in a fixed 90dp width with no padding. Both branches
            // reset width and padding, so a recycled label never keeps the previous row's
            // settings.
            if (status.length() > 10) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder.mBookingStatusTv.setPadding(ScreenUtil.dpToPx(10.0F), 0, ScreenUtil.dpToPx(10.0F), 0);
            } else {
                layoutParams.width = ScreenUtil.dpToPx(90.0F);
                viewHolder.mBookingStatusTv.setPadding(0, 0, 0, 0);
            }

            viewHolder.mBookingStatusTv.setLayoutParams(layoutParams);
            viewHolder.mBookingStatusTv.setText(status);

            TextView textView = viewHolder.mBookingStatusTv;

            String name = entity.getComboOrderStatus();

            int backgroundRes;

            // The colour is keyed on the raw status string, while the label text comes from
            // OrderStatusUtils. SUCCESS gives green and NOT_PAID gives orange. PAID, BOOKING and
            // PENDING give blue, and every other status, null included, gives gray.
            if ("SUCCESS".equals(name)) {
                backgroundRes = R.drawable.green_text_corners;
            } else if ("NOT_PAID".equals(name)) {
                backgroundRes = R.drawable.orange_text_corners;
            } else if ("PAID".equals(name)) {
                backgroundRes = R.drawable.blue_text_corners;
            } else if ("BOOKING".equals(name)) {
                backgroundRes = R.drawable.blue_text_corners;
            } else if ("PENDING".equals(name)) {
                backgroundRes = R.drawable.blue_text_corners;
            } else if ("EXPIRED".equals(name)) {
                backgroundRes = R.drawable.gray_text_corners;
            } else if ("CANCELLED".equals(name)) {
                backgroundRes = R.drawable.gray_text_corners;
            } else {
                backgroundRes = R.drawable.gray_text_corners;
            }

            textView.setBackgroundResource(backgroundRes);

            // A payable booking swaps the status label for the pay button, and the else branch
            // swaps them back for recycled rows.
            if (entity.canPay()) {
                viewHolder.mBookingStatusTv.setVisibility(View.GONE);
                viewHolder.mPayBtn.setVisibility(View.VISIBLE);

                viewHolder.mPayBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The request asks for the detail of this row's combo order. Its listeners
                        // run only after ApiClient.addRequest below has queued it with the
                        // activity.
                        Request orderDetailRequest = ApiRequestFactory.create(new OrderDetailRequest(entity.getComboOrderId()),
                                new Response.Listener<OrderDetailResponse>() {
                                    @Override
                                    public void onResponse(final OrderDetailResponse response) {
                                        // Only a non-null response with result code 200 opens
                                        // payment, using the combo order id from the response as
                                        // ORDER_NUMBER. The fragment switch is posted to the UI
                                        // thread through runOnUiThread.
                                        if (response != null && response.getResultCode() == 200) {
                                            BookingAdapter.this.activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BookingAdapter.this.activity.progressLayout.setVisibility(View.GONE);
                                                    PaymentFragment paymentFragment = new PaymentFragment();
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("ORDER_NUMBER", response.getResult().getComboOrderId());
                                                    paymentFragment.setArguments(bundle);
                                                    BookingAdapter.this.activity.switchFragment(BookingAdapter.this.activity.currentFragment, paymentFragment);
                                                }
                                            });
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    // A failed request only hides the activity's progress layout
                                    // and leaves the current screen in place.
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        BookingAdapter.this.activity.progressLayout.setVisibility(View.GONE);
                                    }
                                });
                        ApiClient.addRequest(orderDetailRequest, BookingAdapter.this.activity);
                    }
                });
            } else {
                viewHolder.mBookingStatusTv.setVisibility(View.VISIBLE);
                viewHolder.mPayBtn.setVisibility(View.GONE);
            }

            StringBuffer passengerSB = new StringBuffer();
            // More than two passengers are shown as counts per category, and a category with zero
            // is left out. For example, 2 adults and 1 child give the adult string, " * 2 ", then
            // the child string, " * 1 ".
            if (entity.getMajorProduct().getPassengers().size() > 2) {
                if (entity.getMajorProduct().getAdult() > 0) {
                    passengerSB.append(activity.getString(R.string.adult)).append(" * ").append(entity.getMajorProduct().getAdult()).append(" ");
                }

                if (entity.getMajorProduct().getChild() > 0) {
                    passengerSB.append(activity.getString(R.string.child)).append(" * ").append(entity.getMajorProduct().getChild()).append(" ");
                }

                if (entity.getMajorProduct().getInfant() > 0) {
                    passengerSB.append(activity.getString(R.string.infant)).append(" * ").append(entity.getMajorProduct().getInfant());
                }
            } else {
                // With one or two passengers their names are listed instead, with each "/" turned
                // into a space, so "LAST/FIRST" shows as "LAST FIRST" and a second name follows
                // after ", ". This branch needs at least one passenger, because get(0) is read
                // unconditionally.
                passengerSB.append(entity.getMajorProduct().getPassengers().get(0).replace("/", " "));
                if (entity.getMajorProduct().getPassengers().size() == 2) {
                    passengerSB.append(", ");
                    passengerSB.append(entity.getMajorProduct().getPassengers().get(1).replace("/", " "));
                }
            }
            viewHolder.mPassengerTv.setText(passengerSB.toString());
        }

        // This listener is set outside the null check, so every row, including one with a null
        // entity, forwards its booking to clickListener.
        viewHolder.mBookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBookingClick(entity);
            }
        });
    }

    /**
     * Holds one row's views. The fields are package-private so that the ButterKnife binder for
     * this class can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run after super(itemView), and it fills every field below before the adapter
            // binds data to the holder.
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.time_tv)
        TextView mTimeTv;
        @Bind(R.id.pay_btn)
        Button mPayBtn;
        @Bind(R.id.magic_iv)
        ImageView mMagicIv;
        @Bind(R.id.delete_btn)
        Button mDeleteBtn;
        @Bind(R.id.booking_status_tv)
        TextView mBookingStatusTv;

        @Bind(R.id.is_round_trip_iv)
        ImageView mIsRoundTripIv;
        @Bind(R.id.departure_city_tv)
        TextView mDepartureCityTv;
        @Bind(R.id.departure_airport_tv)
        TextView mDepartureAirportTv;
        @Bind(R.id.return_city_tv)
        TextView mReturnCityTv;
        @Bind(R.id.return_airport_tv)
        TextView mReturnAirportTv;
        @Bind(R.id.flight_city_layout)
        RelativeLayout mFlightCityLayout;
        @Bind(R.id.dotted_line_iv)
        ImageView dottedLineIv;
        @Bind(R.id.passenger_tv)
        TextView mPassengerTv;
        @Bind(R.id.flight_passenger_layout)
        RelativeLayout mFlightPassengerLayout;
        @Bind(R.id.flight_info_layout)
        RelativeLayout mFlightInfoLayout;
        @Bind(R.id.price_tv)
        TextView mPriceTv;
        @Bind(R.id.flight_price_layout)
        LinearLayout mFlightPriceLayout;
        @Bind(R.id.booking_layout)
        LinearLayout mBookingLayout;
        @Bind(R.id.booking_btn)
        Button mBookingBtn;
    }

    /**
     * The price must contain a "." with at least one digit after it, since arr[1] is read
     * unconditionally. A fraction of exactly "0" is formatted as an int, and any other value as a
     * float. The result is then cut to six digits plus "..." when it has more.
     */
    private static String formatPrice(String price) {
        String[] arr = price.split("\\.");
        String amountStr;

        // "1234.0" splits into "1234" and "0", so it takes the int path with 1234. "1234.50" has
        // the fraction "50" and takes the float path.
        if (arr[1].equals("0") && arr[1].length() == 1) {
            int amount = Integer.parseInt(arr[0]);
            amountStr = StringUtils.formatAmount(amount);
        } else {
            float amount = Float.parseFloat(price);
            amountStr = StringUtils.formatAmount(amount);
        }

        int num = 0;
        String str = amountStr;
        int length = str.length();

        // 计算出有几个数字
        while (--length >= 0) {
            if (Character.isDigit(str.charAt(length)))
                num++;
        }

        int commaNum = 0;
        int length2 = str.length();
        while (--length2 >= 0) {
            if (str.charAt(length2) == ',') {
                commaNum++;
            }
        }

        // The cut keeps six digits and skips over each comma, so the cut point is 6 plus commaNum.
        // For "123,456.78" there are 8 digits and 1 comma, so the cut point is 7. The point at 7
        // is not at 6, so the result is "123,456...".
        if (num > 6) {
            // 超过6位数字时截断并加省略号
            int index = 6 + commaNum;
            int point = str.indexOf(".");
            // When the decimal point falls just before the cut, one more character is kept. For
            // "12,345.678" the cut point is 7 and the point sits at 6, so the string is cut at 8
            // to give "12,345.6...".
            if (point == index - 1) {
                str = str.substring(0, index + 1);
            } else {
                str = str.substring(0, index);
            }
            str += "...";
        }

        return str;
    }
}
