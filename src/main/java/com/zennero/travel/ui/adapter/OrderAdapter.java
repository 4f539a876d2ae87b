/*
 * Feeds a RecyclerView with order rows: an optional cashback banner at adapter position 0,
 * third-party hotel orders in their own row layout, and flight, hotel, top-up and luggage-service
 * orders sharing one common row. getItemCount and getItemViewType both consult
 * shouldShowBookingAd, so every position lookup shifts by one while the banner is shown.
 * onBindViewHolder calls bindOrder, which first wires price, status, pay and divider through
 * bindOrderActions and then lets a product-specific binder fill or override the rest. The hosting
 * screen supplies orders through setOrders, cashback settings through setCashbackConfig and click
 * handling through an OrderActionListener.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.DictionaryUtils;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.model.response.BrbOrderListDetailMajorProduct;
import com.zennero.travel.model.response.HotelCashbackConfigResponse;
import com.zennero.travel.model.response.OrderListResponse;
import com.zennero.travel.model.response.TopupDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightListMajorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.model.response.new_hotel.NewHotelDetailMajorProduct;
import com.zennero.travel.mvp.order.order_list_content.OrderListContentFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.HotelCashbackUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.OrderStatusUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; any value other
     * than 0 or 1 gets the third-party hotel layout.
     */
    private static final int VIEW_TYPE_BOOKING_AD = 0;
    private static final int VIEW_TYPE_ORDER = 1;
    private static final int VIEW_TYPE_HOTEL_ORDER = 2;
    private MainActivity activity;
    /**
     * Set from the parent in onCreateViewHolder and read later by the banner and third-party hotel
     * binders, which relies on RecyclerView creating a holder before binding one.
     */
    private Context context;
    /**
     * Owned by the adapter and replaced only through setOrders; indexes here never include the
     * banner row.
     */
    private List<OrderListResponse.AbstractOrder> orders = new ArrayList<>();
    /**
     * Must be set through setOrderActionListener before any row is clicked, because the click
     * handlers call it without a null check.
     */
    private OrderActionListener listener;
    /**
     * Decides banner visibility for flight lists and is passed back to the listener on booking and
     * refund clicks.
     */
    private String orderStatusFilter;
    private Fragment fragment;
    private boolean isFlightList;
    /**
     * Both start as false and 0 until setCashbackConfig supplies a config; the banner needs both
     * enabled and a positive percent.
     */
    private boolean cashbackEnabled;
    private float cashbackPercent;

    public OrderAdapter(MainActivity activity, String orderStatusFilter, Fragment fragment, boolean isFlightList) {
        this.activity = activity;
        this.orderStatusFilter = orderStatusFilter;
        this.fragment = fragment;
        this.isFlightList = isFlightList;
    }

    /**
     * A null config leaves the previous values in place. Nothing is refreshed here, so the banner
     * appears or disappears only on the next data change, for example the notifyDataSetChanged in
     * setOrders.
     */
    public void setCashbackConfig(HotelCashbackConfigResponse.HotelCashbackConfig.BookingCashbackConfigBean accountCashbackConfig) {
        if (accountCashbackConfig != null) {
            cashbackEnabled = accountCashbackConfig.getStatus();
            cashbackPercent = accountCashbackConfig.getPercent();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is cached for binders that format strings outside a holder.
        context = parent.getContext();
        if (viewType == VIEW_TYPE_BOOKING_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_booking_ad, parent, false);
            return new BookingADHolder(view);
        } else if (viewType == VIEW_TYPE_ORDER) {
            View view = LayoutInflater.from(context).inflate(R.layout.row_order, parent, false);
            return new CommonViewHolder(view);
        } else {
            View newHolderView = LayoutInflater.from(context).inflate(R.layout.row_hotel_order, parent, false);
            return new NewHotelViewHolder(newHolderView);
        }
    }

    /**
     * Banner holders are filled from cashback state; every other holder is mapped back to an order
     * and passed to bindOrder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        if (holder instanceof BookingADHolder) {
            bindBookingAd((BookingADHolder) holder);
        } else {
            // The index into orders drops by one while the banner is shown, and is raised again
            // before binding, so bindOrder gets the adapter position. Example: with the banner,
            // adapter position 1 reads orders[0] and bindOrder receives 1; without it, position 0
            // reads orders[0] and receives 0.
            int position = adapterPosition;
            if (shouldShowBookingAd()) {
                position--;
            }
            final OrderListResponse.AbstractOrder order = orders.get(position);
            if (shouldShowBookingAd()) {
                position++;
                bindOrder(order, holder, position);
            } else {
                bindOrder(order, holder, position);
            }
        }
    }

    /**
     * Row 0 is the banner whenever shouldShowBookingAd holds; each other row picks its layout from
     * the order's combo code.
     */
    @Override
    public int getItemViewType(int position) {
        if (shouldShowBookingAd()) {
            if (position == 0) {
                return VIEW_TYPE_BOOKING_AD;
            } else {
                // Offset by one for the banner. Only the "HOTEL-THIRD-PARTY" combo code selects
                // the separate hotel layout; every other code uses the shared row.
                if (orders.get(position - 1).getComboCode().equals("HOTEL-THIRD-PARTY"))
                    return VIEW_TYPE_HOTEL_ORDER;
                else
                    return VIEW_TYPE_ORDER;
            }
        } else {
            if (orders.get(position).getComboCode().equals("HOTEL-THIRD-PARTY"))
                return VIEW_TYPE_HOTEL_ORDER;
            else
                return VIEW_TYPE_ORDER;
        }
    }

    /**
     * The divider follows the hosting tab, as it does for the first order row when there is no
     * banner.
     */
    private void bindBookingAd(BookingADHolder holder) {
        holder.dividerView.setVisibility(shouldShowDivider() ? View.VISIBLE : View.GONE);
        // Chinese text is built from three parts, with the percent in orange between the reward
        // and cashback strings and a larger text size; other languages show only the reward string
        // at 13.
        if (LanguageUtils.isChinese()) {
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(context.getString(R.string.booking_reward));
            // The float becomes text before trimming, e.g. 5.0f becomes "5.0" and is passed to
            // trimTrailingZeros before "%" is appended.
            builder.setText(NumberFormatUtil.trimTrailingZeros(cashbackPercent + "") + "%")
                    .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_FF7800));
            builder.setText(context.getString(R.string.booking_cashback));
            holder.bookingADTv.setText(builder.build());
            holder.bookingADTv.setTextSize(15);
        } else {
            holder.bookingADTv.setText(context.getString(R.string.booking_reward));
            holder.bookingADTv.setTextSize(13);
        }
        // A banner click logs an event that names the list it came from, then opens the cashback
        // tip page.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFlightList) {
                    Analytics.trackEvent("flight_orderlist_hotelbanner_click");
                } else {
                    Analytics.trackEvent("hotel_orderlist_hotelbanner_click");
                }
                HotelCashbackUtils.openCashbackTipPage();
            }
        });
    }

    /**
     * Because && binds tighter than ||, the first clause means: a flight list only under the
     * "NOT_SERVICED_YET" filter, or any non-flight list. On top of that there must be at least one
     * order, cashback enabled and a percent above 0. The filter is read only for flight lists.
     */
    private boolean shouldShowBookingAd() {
        return (isFlightList && orderStatusFilter.equals("NOT_SERVICED_YET") || !isFlightList)
                && orders != null
                && orders.size() > 0
                && cashbackEnabled
                && cashbackPercent > 0;
    }

    /**
     * The given orders are copied into the adapter's own list, so later changes to the caller's
     * list do not reach the adapter. The full refresh also re-evaluates the banner row, because
     * the count and view types depend on the new list.
     */
    public void setOrders(List<OrderListResponse.AbstractOrder> results) {
        this.orders.clear();
        this.orders.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * A divider is shown only when the hosting fragment is an OrderListContentFragment that
     * reports itself as the active tab; any other host, or none, gives false.
     */
    private boolean shouldShowDivider() {
        if (fragment != null && fragment instanceof OrderListContentFragment) {
            OrderListContentFragment orderListContentFragment = (OrderListContentFragment) fragment;
            return orderListContentFragment.isInActiveTab();
        }
        return false;
    }

    /**
     * position is the adapter position, banner included. A null order or product leaves the holder
     * as it was.
     */
    public void bindOrder(final OrderListResponse.AbstractOrder order, final RecyclerView.ViewHolder holder, final int position) {
        if (order == null || order.getMajorProduct() == null) return;
        // Shared price, status, pay and divider setup runs first, because the product binders
        // below overwrite the price text and, for magic flights, its color.
        bindOrderActions(order, holder, position);
        // The product's class picks the binder. A product that matches none of these classes gets
        // only the shared setup.
        if (order.getMajorProduct() instanceof FlightListMajorProduct) {
            bindFlightOrder(order, holder);
        } else if (order.getMajorProduct() instanceof HotelDetailMajorProduct.HotelOrder) {
            bindHotelOrder(order, holder);
        } else if (order.getMajorProduct() instanceof NewHotelDetailMajorProduct) {
            bindNewHotelOrder(order, holder);
        } else if (order.getMajorProduct() instanceof TopupDetailMajorProduct) {
            bindTopupOrder(order, holder);
        } else if (order.getMajorProduct() instanceof BrbOrderListDetailMajorProduct) {
            bindBrbOrder(order, holder);
        }
    }

    /**
     * Reached only for rows given the third-party hotel layout, so the cast relies on
     * getItemViewType, which goes by combo code, agreeing with the product class that bindOrder
     * checks.
     */
    private void bindNewHotelOrder(final OrderListResponse.AbstractOrder order, RecyclerView.ViewHolder holder) {
        NewHotelViewHolder hotelHolder = (NewHotelViewHolder) holder;
        final NewHotelDetailMajorProduct majorProduct = (NewHotelDetailMajorProduct) order.getMajorProduct();

        // The whole row opens the order. This is the only click on these rows, since
        // bindOrderActions returns at once for this holder.
        hotelHolder.hotelRowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBookingClick(order, orderStatusFilter);
            }
        });

        // Only the exact source "booking.com" gets the Booking icon and tag; any other source gets
        // the Airbnb icon and tag.
        if (majorProduct.getSource().equals("booking.com")) {
            hotelHolder.orderIv.setImageResource(R.drawable.icon_booking);
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(context.getString(R.string.order_desc1));
            builder.appendImageRes(R.drawable.pic_payment_tag_bookingcom);
            builder.setText(context.getString(R.string.order_desc2));
            hotelHolder.orderDescTv.setText(builder.build());
        } else {
            hotelHolder.orderIv.setImageResource(R.drawable.icon_airbnb);
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(context.getString(R.string.order_desc1));
            builder.appendImageRes(R.drawable.pic_payment_tag_airbnb);
            builder.setText(context.getString(R.string.order_desc2));
            hotelHolder.orderDescTv.setText(builder.build());
        }

        hotelHolder.nameTv.setText(majorProduct.getHotelName());
        hotelHolder.hotelDateTv.setText(majorProduct.getCheckInDate() + context.getString(R.string.order_to)
                + majorProduct.getCheckOutDate());

        // The cashback line is hidden when the text is null or empty, and otherwise shown again,
        // which also resets a recycled row.
        if (TextUtils.isEmpty(majorProduct.getCashbackInfo())) {
            hotelHolder.cashBackTv.setVisibility(View.GONE);
        } else {
            hotelHolder.cashBackTv.setVisibility(View.VISIBLE);
            hotelHolder.cashBackTv.setText(majorProduct.getCashbackInfo());
        }

        hotelHolder.orderAmountTv.setText(majorProduct.getAmount());
        hotelHolder.orderStatusTv.setText(majorProduct.getOrderStatusName());
        // The visible text is the label plus the id, but a long press copies the bare order id.
        hotelHolder.orderNoTv.setText(context.getString(R.string.order_no) + majorProduct.getOrderId());
        hotelHolder.orderNoTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                InputUtil.setClipData(R.drawable.icon_copied, majorProduct.getOrderId(),
                        R.string.had_copy);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        hotelHolder.orderDateTv.setText(context.getString(R.string.order_date) + majorProduct.getBookingCreatedTime());
    }

    /**
     * A top-up row uses the shared layout with the trip, arrival, magic, dot, delete and flight
     * views hidden. INVISIBLE keeps a view's space in the row and GONE removes it.
     */
    private void bindTopupOrder(final OrderListResponse.AbstractOrder order, RecyclerView.ViewHolder holder) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        TopupDetailMajorProduct majorProduct = (TopupDetailMajorProduct) order.getMajorProduct();

        commonViewHolder.mOrderTypeIv.setImageResource(R.drawable.topup);
        commonViewHolder.mNameTv.setText(ResourceUtil.getString(R.string.topup_order));
        commonViewHolder.mTripTypeIv.setVisibility(View.INVISIBLE);
        commonViewHolder.mNameTv2.setVisibility(View.INVISIBLE);
        commonViewHolder.mTimeTv.setText(DateUtils.formatInGmt8(majorProduct.getCreateAt(), "yyyy-MM-dd HH:mm"));
        commonViewHolder.mArriveDayTv.setVisibility(View.INVISIBLE);
        commonViewHolder.mDetailTv.setVisibility(View.VISIBLE);
        commonViewHolder.mDetailTv.setText(majorProduct.getSupplementItem());
        commonViewHolder.mMagicIv.setVisibility(View.INVISIBLE);
        commonViewHolder.mOrderDotIv.setVisibility(View.INVISIBLE);
        commonViewHolder.mDeleteBtn.setVisibility(View.GONE);
        commonViewHolder.mFlightNoTv.setVisibility(View.GONE);
        commonViewHolder.mFlightWayLl.setVisibility(View.GONE);

        // Set again here because a recycled holder may still carry the orange color of a magic
        // flight.
        commonViewHolder.mPriceTv.setTextColor(commonViewHolder.blackColor);//黑色价格
        // The currency total is shown with the create-order symbol unless it is null or exactly
        // "0.00"; otherwise the amount to pay is shown in yuan. For example, an amount that
        // formats to "12.50" is shown as "12.5" after formatPrice.
        if (order.getCurrencyTotalPrice() != null && !"0.00".equals(order.getCurrencyTotalPrice())) {
            Double price = Double.parseDouble(order.getCurrencyTotalPrice());
            commonViewHolder.mPriceTv.setText(NumberFormatUtil.trimTrailingZeros(order.getCreateOrderCurrencySymbol() + " " + formatPrice(String.valueOf(price))));
        } else {
            Double originPrice = Double.parseDouble(order.getPriceToPay());
            commonViewHolder.mPriceTv.setText(NumberFormatUtil.trimTrailingZeros("¥ " + formatPrice(String.valueOf(originPrice))));
        }


    }

    /**
     * A luggage-service row takes its time and flight number from the first structure product,
     * when there is one.
     */
    private void bindBrbOrder(final OrderListResponse.AbstractOrder order, RecyclerView.ViewHolder holder) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        BrbOrderListDetailMajorProduct majorProduct = (BrbOrderListDetailMajorProduct) order.getMajorProduct();
        if (majorProduct.getStructureProducts() != null &&
                majorProduct.getStructureProducts().size() > 0 &&
                majorProduct.getStructureProducts().get(0) != null) {
            BrbOrderListDetailMajorProduct.StructureProductsBean structureProductsBean = majorProduct.getStructureProducts().get(0);
            commonViewHolder.mTimeTv.setVisibility(View.VISIBLE);
            commonViewHolder.mFlightNoTv.setVisibility(View.VISIBLE);
            // Shows the creation date with its last three characters dropped; the string needs at
            // least three characters.
            commonViewHolder.mTimeTv.setText(structureProductsBean.getCreateDate().substring(0, structureProductsBean.getCreateDate().length() - 3));
            commonViewHolder.mFlightNoTv.setText(structureProductsBean.getOptFlightNo());
        }
        // The row's icon and name are fixed for this product type, and the hotel, magic, dot,
        // delete and multi-leg views are hidden.
        commonViewHolder.mOrderTypeIv.setImageResource(R.drawable.icon_brb);
        commonViewHolder.mNameTv.setText(ResourceUtil.getString(R.string.find_luggage_service));
        commonViewHolder.mTripTypeIv.setVisibility(View.INVISIBLE);
        commonViewHolder.mNameTv2.setVisibility(View.INVISIBLE);
        commonViewHolder.mDetailTv.setVisibility(View.GONE);
        commonViewHolder.mMagicIv.setVisibility(View.INVISIBLE);
        commonViewHolder.mOrderDotIv.setVisibility(View.INVISIBLE);
        commonViewHolder.mDeleteBtn.setVisibility(View.GONE);
        commonViewHolder.mFlightWayLl.setVisibility(View.GONE);

        commonViewHolder.mPriceTv.setTextColor(commonViewHolder.blackColor);//黑色价格

        commonViewHolder.mArriveDayTv.setVisibility(View.INVISIBLE);
        // The BRB price is shown as given, with no formatPrice step, prefixed by the create-order
        // currency symbol.
        commonViewHolder.mPriceTv.setText(NumberFormatUtil.trimTrailingZeros(order.getCreateOrderCurrencySymbol() + " " + order.getCurrencyBrbPrice()));
    }


    /**
     * position is the adapter position. Third-party hotel holders are skipped, because they lack
     * these buttons.
     */
    private void bindOrderActions(final OrderListResponse.AbstractOrder order, RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewHotelViewHolder) return;
        final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;

        // The order and filter are captured when the row is bound; a recycled holder gets a new
        // listener on each bind.
        commonViewHolder.mBookingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBookingClick(order, orderStatusFilter);
            }
        });
        // Refund is hidden here in both branches; bindFlightOrder shows it again for flights that
        // have service items.
        if (order.canPay()) {
            commonViewHolder.mPayBtn.setVisibility(View.VISIBLE);
            commonViewHolder.mRefundBtn.setVisibility(View.GONE);

            commonViewHolder.mPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pay goes ahead only when the double-tap guard and the network check both
                    // pass. The combo-code family then picks the payment screen; a code in no
                    // family does nothing.
                    if (App.isDoubleRequest(v)) {
                        return;
                    }

                    if (!activity.checkNetworkIsEnable()) {
                        return;
                    }
                    if (DictionaryUtils.isHotelDefault(order.getComboCode())) {
                        PaymentFragment.open(activity, order.getComboCode()
                                , order.getMetaOrderId(), false, false);

                    } else if (DictionaryUtils.isFlightsDefault(order.getComboCode())) {
                        PaymentFragment.open(activity, order.getComboCode()
                                , order.getMetaOrderId(), false, false);
                    } else if (DictionaryUtils.isSupplement(order.getComboCode())) {
                        PaymentFragment.open(activity, order.getComboCode()
                                , order.getMetaOrderId(), false, false);
                    } else if (DictionaryUtils.isBrb(order.getComboCode())) {
                        // BRB payments also pass the combo order id of the first structure
                        // product, so that list must hold at least one entry.
                        BrbOrderListDetailMajorProduct majorProduct = (BrbOrderListDetailMajorProduct) order.getMajorProduct();
                        PaymentFragment.openWithBrbOrder(activity, order.getComboCode()
                                , order.getMetaOrderId(), false, false, false, majorProduct.getStructureProducts().get(0).getComboOrderId());

                    }
                }
            });
        } else {
            commonViewHolder.mPayBtn.setVisibility(View.GONE);
            commonViewHolder.mRefundBtn.setVisibility(View.GONE);

        }

        String price;
        // A fare price of exactly "0.00" sends the row to the paid or estimated price; any other
        // value shows the create-order symbol with the currency total as given.
        if ("0.00".equals(order.currencyFarePrice)) {

            // A paid order prefers the transaction symbol and amount, and falls back to the amount
            // to pay in yuan when there is no symbol.
            if (order.isOrderPayed()) {
                commonViewHolder.mPriceTv.setTextColor(commonViewHolder.blackColor);
                if (!TextUtils.isEmpty(order.getTransactionSymbol())) {
                    price = String.format("%s%s", order.getTransactionSymbol(), NumberFormatUtil.formatAmountUp(order.getTransactionPrice()));
                } else {
                    Double originPrice = Double.parseDouble(order.getPriceToPay());
                    price = "¥ " + formatPrice(String.valueOf(originPrice));
                }
            } else {
                commonViewHolder.mPriceTv.setTextColor(commonViewHolder.blackColor);//黑色价格
                // An unpaid order shows the estimated price in its own currency symbol.
                Double estimatedPrice = Double.parseDouble(order.getEstimatedPrice());
                price = order.getEstimatedSymbol() + " " + formatPrice(String.valueOf(estimatedPrice));
            }

        } else {
            commonViewHolder.mPriceTv.setTextColor(commonViewHolder.blackColor);//黑色价格
            price = order.getCreateOrderCurrencySymbol() + " " + order.getCurrencyTotalPrice();
        }
        // Every branch ends in black text, so a row reused after a magic flight loses the orange
        // color unless bindFlightOrder sets it again.
        commonViewHolder.mPriceTv.setText(NumberFormatUtil.trimTrailingZeros(price));

        // Flight, hotel and BRB rows show the server's output status, while top-up rows map the
        // meta status through OrderStatusUtils; any other product leaves an empty status.
        String status = "";
        if (order.getMajorProduct() instanceof FlightListMajorProduct) {
            status = order.getMainOrderOutputStatus();
        } else if (order.getMajorProduct() instanceof HotelDetailMajorProduct.HotelOrder) {
            status = order.getMainOrderOutputStatus();
        } else if (order.getMajorProduct() instanceof TopupDetailMajorProduct) {
            status = OrderStatusUtils.getOrderStatusText(order.getMetaOrderStatus());
        } else if (order.getMajorProduct() instanceof BrbOrderListDetailMajorProduct) {
            status = order.getMainOrderOutputStatus();
        }
        // Every "(" is moved to a new line, e.g. "Refunding(1)" becomes "Refunding\n(1)".
        if (!TextUtils.isEmpty(status) && status.contains("(")) {
            status = status.replace("(", "\n(");
        }
        commonViewHolder.mBookingStatusTv.setText(status);

        // Position 0 reaches this point only when there is no banner, so the first order row then
        // takes the banner's tab-based divider rule.
        if (position == 0) {
            commonViewHolder.mDividerView.setVisibility(shouldShowDivider() ? View.VISIBLE : View.GONE);
        } else {
            commonViewHolder.mDividerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A hotel row in the shared layout shows the check-in to check-out range, the hotel name, a
     * night, room and room-type summary, and the amount to pay in yuan.
     */
    private void bindHotelOrder(final OrderListResponse.AbstractOrder order, RecyclerView.ViewHolder holder) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        HotelDetailMajorProduct.HotelOrder majorProduct = (HotelDetailMajorProduct.HotelOrder) order.getMajorProduct();

        // Only cancelled or expired orders can be deleted; other states hide the button.
        if ("CANCELLED".equals(order.getMainOrderStatus()) || "EXPIRED".equals(order.getMainOrderStatus())) {
            commonViewHolder.mDeleteBtn.setVisibility(View.VISIBLE);
            commonViewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    if (!activity.checkNetworkIsEnable()) {
                        return;
                    }

                    // The index is looked up when the button is clicked, within orders and without
                    // the banner offset, and is -1 if the order is no longer in the list.
                    listener.onOrderDelete(orders.indexOf(order), order.getMetaOrderId());
                }
            });
        } else {
            commonViewHolder.mDeleteBtn.setVisibility(View.GONE);
        }

        // All flight-only views are hidden, because this holder may last have shown a flight.
        commonViewHolder.mTripTypeIv.setVisibility(View.GONE);
        commonViewHolder.mNameTv2.setVisibility(View.GONE);
        commonViewHolder.mMagicIv.setVisibility(View.GONE);
        commonViewHolder.mOrderDotIv.setVisibility(View.GONE);
        commonViewHolder.mRefundBtn.setVisibility(View.GONE);
        commonViewHolder.mFlightNoTv.setVisibility(View.GONE);
        commonViewHolder.mFlightWayLl.setVisibility(View.GONE);
        commonViewHolder.mArriveDayTv.setVisibility(View.GONE);
        commonViewHolder.mOrderTypeIv.setImageResource(R.drawable.img_36x_hotel_order);

        commonViewHolder.mTimeTv.setText(majorProduct.getCheckInDate()
                + " " + commonViewHolder.toStr + " " + majorProduct.getCheckOutDate());
        commonViewHolder.mNameTv.setText(majorProduct.getHotelNameNew());
        List<HotelDetailMajorProduct.HotelOrder.GuestsBean.GuestInfosBean> guestNames = new ArrayList<>();
        List<HotelDetailMajorProduct.HotelOrder.GuestsBean> guestsBeans = majorProduct.getGuests();
        for (HotelDetailMajorProduct.HotelOrder.GuestsBean guestsBean : guestsBeans) {
            guestNames.addAll(guestsBean.getGuestInfos());
        }
        commonViewHolder.mDetailTv.setVisibility(View.VISIBLE);
        // The night count is the number of nightly rates.
        int nightCount = majorProduct.getNightlyRates().size();
        String detail = String.format(App.getContext().getResources().getString(R.string.hotel_detail)
                , nightCount, majorProduct.getRoomCount(), majorProduct.getRoomType());
        // Makes the English wording singular after formatting, e.g. 1 night and 1 room turn
        // "nights, " and "rooms, " into "night, " and "room, ". This applies only where the
        // resource text has those exact words.
        if (nightCount < 2) {
            detail = detail.replace("nights, ", "night, ");
        }
        if (majorProduct.getRoomCount() < 2) {
            detail = detail.replace("rooms, ", "room, ");
        }
        commonViewHolder.mDetailTv.setText(detail);

        commonViewHolder.mPriceTv.setTextColor(commonViewHolder.blackColor);//黑色价格
        // The price comes from the amount to pay, replacing the price bindOrderActions set.
        Double discountPrice = Double.parseDouble(order.getPriceToPay());
        commonViewHolder.mPriceTv.setText(NumberFormatUtil.trimTrailingZeros("¥ " + formatPrice(String.valueOf(discountPrice))));
    }

    /**
     * A flight row shows the legs, the magic marker, the new or upcoming dot, and the refund
     * entry. The price text is left as bindOrderActions set it.
     */
    private void bindFlightOrder(final OrderListResponse.AbstractOrder order, RecyclerView.ViewHolder holder) {
        final CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        FlightListMajorProduct majorProduct = (FlightListMajorProduct) order.getMajorProduct();

        // Same delete rule as hotel rows: only cancelled or expired orders get the button.
        if ("CANCELLED".equals(order.getMainOrderStatus()) || "EXPIRED".equals(order.getMainOrderStatus())) {
            commonViewHolder.mDeleteBtn.setVisibility(View.VISIBLE);
            commonViewHolder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }

                    if (!activity.checkNetworkIsEnable()) {
                        return;
                    }
                    listener.onOrderDelete(orders.indexOf(order), order.getMetaOrderId());
                }
            });
        } else {
            commonViewHolder.mDeleteBtn.setVisibility(View.GONE);
        }

        // These views are made visible again because non-flight binders hide them on a shared
        // holder.
        commonViewHolder.mTripTypeIv.setVisibility(View.VISIBLE);
        commonViewHolder.mNameTv2.setVisibility(View.VISIBLE);
        commonViewHolder.mFlightNoTv.setVisibility(View.VISIBLE);
        commonViewHolder.mOrderTypeIv.setImageResource(R.drawable.img_36x_flights_order);
        commonViewHolder.mFlightWayLl.setVisibility(View.VISIBLE);
        // Legs added for an earlier order on this recycled holder are removed first; without this,
        // extra leg rows would pile up on each bind.
        commonViewHolder.mFlightWayLl.removeAllViews();
        bindFlightSteps(commonViewHolder, majorProduct);

        // Magic flights override the black price color set in bindOrderActions.
        if (majorProduct.isMagic()) {
            commonViewHolder.mPriceTv.setTextColor(commonViewHolder.orangeColor);//橙色价格
            commonViewHolder.mMagicIv.setVisibility(View.VISIBLE);
        } else {
            commonViewHolder.mMagicIv.setVisibility(View.GONE);
        }

        if (majorProduct.getPassengers() != null) {
            String passengerNames = "";
            if (majorProduct.getPassengers().size() == 1) {
                passengerNames = majorProduct.getPassengers().get(0);
            } else if (majorProduct.getPassengers().size() == 2) {
                passengerNames = majorProduct.getPassengers().get(0) + ", " + majorProduct.getPassengers().get(1);
            } else if (majorProduct.getPassengers().size() > 2) {
                passengerNames = majorProduct.getPassengers().get(0)
                        + String.format(ResourceUtil.getString(R.string.multi_passengers),
                        LanguageUtils.isChinese() ? majorProduct.getPassengers().size() : majorProduct.getPassengers().size() - 1);
            }
            while (passengerNames.indexOf("/") > 0) {
                passengerNames = passengerNames.replace("/", " ");
            }
        }

        // A new order takes precedence over an upcoming one, and only one dot image is shown.
        if (order.isNewOrder()) {
            commonViewHolder.mOrderDotIv.setVisibility(View.VISIBLE);
            commonViewHolder.mOrderDotIv.setImageDrawable(commonViewHolder.newDrawable);
        } else if (order.isUpComing()) {
            commonViewHolder.mOrderDotIv.setVisibility(View.VISIBLE);
            commonViewHolder.mOrderDotIv.setImageDrawable(commonViewHolder.expiringDrawable);
        } else {
            commonViewHolder.mOrderDotIv.setVisibility(View.GONE);
        }
        // The refund entry appears only when there are service items; otherwise the refund button
        // stays hidden as bindOrderActions left it.
        if(majorProduct.getServiceItems() != null && majorProduct.getServiceItems().size() > 0) {

            String dbVersion = "";
            LogUtil.debug("OrderAdapter", "Net: " + "" + " DB: " + dbVersion);
            commonViewHolder.mRefundBtn.setVisibility(View.VISIBLE);
            // The red dot reflects whether the order has a new refund record.
            if (order.isNewRefundRecord()) {
                commonViewHolder.mRefundRedDot.setVisibility(View.VISIBLE);
            } else {
                commonViewHolder.mRefundRedDot.setVisibility(View.GONE);
            }

            commonViewHolder.mRefundBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }

                    if (!activity.checkNetworkIsEnable()) {
                        return;
                    }
                    // The dot is hidden before the listener runs, and the same view is passed
                    // along so the listener can change it.
                    commonViewHolder.mRefundRedDot.setVisibility(View.GONE);
                    listener.onRefundClick(order.getMetaOrderId(), commonViewHolder.mRefundRedDot, orderStatusFilter);
                }
            });
        }
    }

    /**
     * The first segment of the first step fills the holder's own views, and each later segment
     * gets its own inflated row added to mFlightWayLl. Example: two steps of one segment each give
     * the main row for the first leg plus one extra row for the second.
     */
    private void bindFlightSteps(RecyclerView.ViewHolder holder, FlightListMajorProduct majorProduct) {
        CommonViewHolder commonViewHolder = (CommonViewHolder) holder;
        List<FlightListMajorProduct.Step> steps = majorProduct.getSteps();

        // Without steps, only the origin and destination names are set, and the time and
        // flight-number views keep their current text.
        if (steps != null) {
            for (int k = 0; k < steps.size(); k++) {
                List<FlightListMajorProduct.Step.Segment> segments = steps.get(k).getSegments();
                for (int i = 0, size = segments.size(); i < size; i++) {
                    FlightListMajorProduct.Step.Segment segment = segments.get(i);

                    String fromCity = segment.getFromCity();
                    String toCity = segment.getToCity();
                    String time = segment.getDepartTime() + " " + commonViewHolder.toStr
                            + " " + segment.getArrTime();
                    String airport = "";
                    // Chinese uses the airport name; other languages use the value of getFrom
                    // followed by a space, so a terminal can follow it.
                    if (LanguageUtils.isChinese()) {
                        airport = segment.getFromName();
                    } else {
                        airport = segment.getFrom() + " ";
                    }

                    String flightNumber = "";
                    flightNumber = segment.getFlightsNo();

                    // Whole days between departure and arrival, which drive the arrival-day label.
                    int intervalDays = DateUtils.dayDifferenceByPattern(segment.getDepartTime(), segment.getReachTime());
                    //航站楼信息
                    if (!TextUtils.isEmpty(segment.getOrgTerminal())) {
                        // The departure terminal is appended with the set-off label.
                        airport += segment.getOrgTerminal() + commonViewHolder.setOffStr;
                    }

                    // A code-share number shows the actual carrier when one is given, or a
                    // code-share label otherwise. Any other number carries the airport text after
                    // " / ".
                    if (segment.isCodeShare()) {
                        if (!TextUtils.isEmpty(segment.getCar())) {
                            flightNumber = segment.getFlightsNo() + " " + commonViewHolder.actualCarrierStr + " " + segment.getCar();
                        } else {
                            flightNumber = segment.getFlightsNo() + " " + commonViewHolder.itemView.getContext().getResources().getString(R.string.order_item_code_share);
                        }
                    } else {
                        flightNumber = segment.getFlightsNo() + " / " + airport;

                    }

                    // The airport goes to the detail line only for code-share segments, because a
                    // normal flight number already contains it.
                    if (k == 0 && i == 0) {
                        commonViewHolder.mNameTv.setText(fromCity);
                        commonViewHolder.mNameTv2.setText(toCity);
                        commonViewHolder.mTimeTv.setText(time);
                        commonViewHolder.mFlightNoTv.setText(flightNumber);

                        if (segment.isCodeShare()) {
                            commonViewHolder.mDetailTv.setVisibility(View.VISIBLE);
                            commonViewHolder.mDetailTv.setText(airport);

                        } else {
                            commonViewHolder.mDetailTv.setVisibility(View.GONE);

                        }
                        //跨天到达天数
                        if (intervalDays > 0) {
                            // The days are filled into the interval pattern, e.g. 1 for an arrival
                            // on the next day; with no day change the label is INVISIBLE and keeps
                            // its space.
                            commonViewHolder.mArriveDayTv.setText(String.format(commonViewHolder.intervalFormatStr, intervalDays));
                            commonViewHolder.mArriveDayTv.setVisibility(View.VISIBLE);
                        } else {
                            commonViewHolder.mArriveDayTv.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // Later legs are inflated without a parent and are added after their
                        // fields are set; they follow the same code-share and day-count rules as
                        // the first leg.
                        View view = View.inflate(commonViewHolder.mFlightWayLl.getContext(), R.layout.row_flight_halway, null);
                        TextView nameTv = view.findViewById(R.id.name_tv);
                        TextView nameTv2 = view.findViewById(R.id.name_tv2);
                        TextView timeTv = view.findViewById(R.id.time_tv);
                        TextView flightNumberTv = view.findViewById(R.id.flight_number_tv);
                        TextView detailTv = view.findViewById(R.id.detail_tv);
                        TextView arriveDayTv = view.findViewById(R.id.arrive_day_tv);


                        nameTv.setText(fromCity);
                        nameTv2.setText(toCity);
                        timeTv.setText(time);
                        flightNumberTv.setText(flightNumber);

                        if (segment.isCodeShare()) {
                            detailTv.setVisibility(View.VISIBLE);
                            detailTv.setText(airport);
                        } else {
                            detailTv.setVisibility(View.GONE);
                        }
                        if (intervalDays > 0) {
                            arriveDayTv.setVisibility(View.VISIBLE);
                            arriveDayTv.setText(String.format(commonViewHolder.intervalFormatStr, intervalDays));
                        } else {
                            arriveDayTv.setVisibility(View.INVISIBLE);
                        }
                        commonViewHolder.mFlightWayLl.addView(view);
                    }

                }
            }
        } else {
            // The values are joined to an empty string, so a null value appears as "null".
            commonViewHolder.mNameTv.setText("" + majorProduct.getOrigin());
            commonViewHolder.mNameTv2.setText("" + majorProduct.getDst());
        }
    }


    /**
     * Tidies a decimal string: it is parsed, formatted to two decimals, then ".00" is removed and
     * a zero after a nonzero tenth is dropped. Example: if formatting yields "12.50" the result is
     * "12.5", "12.00" gives "12", and "12.05" stays as it is.
     */
    private String formatPrice(String amount) {
        String formatResult = amount;
        try {
            amount = StringUtils.formatTwoDecimal(Double.parseDouble(amount));
            formatResult = amount.replaceAll("\\.00", "").replaceAll("\\.([1-9])0", ".$1");
        } catch (Exception e) {
        }
        return formatResult;
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner when it is shown, which getItemViewType and
        // onBindViewHolder offset for.
        return shouldShowBookingAd() ? orders.size() + 1 : orders.size();
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from row clicks; the screen that owns the list does the deleting, opening and
     * refund handling.
     */
    public interface OrderActionListener {
        /**
         * position is the order's index in the adapter's list, without the banner offset, and -1
         * if the order is not found.
         */
        void onOrderDelete(int position, String orderNo);

        void onBookingClick(OrderListResponse.AbstractOrder order, String orderStatusFilter);

        /**
         * refundRedDot is the row's dot view, which the adapter has already hidden.
         */
        void onRefundClick(String orderNo, View refundRedDot, String orderStatus);
    }

    /**
     * Shared by flight, hotel, top-up and BRB rows. Each binder sets the visibility of the views
     * it uses, because a recycled holder keeps whatever the last binder left.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindColor(R.color.text_color_000000)
        int blackColor;
        @BindColor(R.color.text_color_FF7800)
        int orangeColor;
        @BindDrawable(R.drawable.img_red_upcoming)
        Drawable expiringDrawable;
        @BindDrawable(R.drawable.img_red_new_order)
        Drawable newDrawable;
        @BindDrawable(R.drawable.line_nonstop)
        Drawable oneWay;
        @BindDrawable(R.drawable.line_roundtrip)
        Drawable roundTrip;
        @BindDrawable(R.drawable.line_multi_leg)
        Drawable multiCity;
        @BindString(R.string.one_guest)
        String guestStr;
        @BindString(R.string.one_passenger)
        String passengerStr;
        @BindString(R.string.multi_guests)
        String guestsStr;
        @BindString(R.string.multi_passengers)
        String passengersStr;
        @BindString(R.string.time_to)
        String toStr;
        @BindString(R.string.set_off)
        String setOffStr;
        @BindString(R.string.actual_carrier)
        String actualCarrierStr;
        @BindString(R.string.interval_days)
        String intervalFormatStr;

        @BindView(R.id.divider_view)
        View mDividerView;
        @BindView(R.id.order_btn)
        View mBookingBtn;
        @BindView(R.id.order_type_iv)
        ImageView mOrderTypeIv;
        @BindView(R.id.magic_iv)
        ImageView mMagicIv;
        @BindView(R.id.price_tv)
        TextView mPriceTv;
        @BindView(R.id.booking_status_tv)
        TextView mBookingStatusTv;
        @BindView(R.id.pay_btn)
        View mPayBtn;
        @BindView(R.id.refund_btn)
        View mRefundBtn;
        @BindView(R.id.delete_btn)
        View mDeleteBtn;

        //订单退款红点
        @BindView(R.id.refund_red_dot)
        View mRefundRedDot;


        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.trip_type_iv)
        ImageView mTripTypeIv;
        @BindView(R.id.name_tv2)
        TextView mNameTv2;

        @BindView(R.id.time_tv)
        TextView mTimeTv;
        @BindView(R.id.detail_tv)
        TextView mDetailTv;
        @BindView(R.id.order_dot_iv)
        ImageView mOrderDotIv;
        @BindView(R.id.flight_number_tv)
        TextView mFlightNoTv;
        @BindView(R.id.flight_way_ll)
        LinearLayout mFlightWayLl;
        @BindView(R.id.arrive_day_tv)
        TextView mArriveDayTv;

        /**
         * Binding here fills every annotated view, color, drawable and string before the adapter
         * binds any data.
         */
        public CommonViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for third-party hotel orders, with every field filled when it is created.
     */
    public static class NewHotelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_iv)
        ImageView orderIv;
        @BindView(R.id.hotel_name_tv)
        TextView nameTv;
        @BindView(R.id.order_amount_tv)
        TextView orderAmountTv;
        @BindView(R.id.hotel_date_tv)
        TextView hotelDateTv;
        @BindView(R.id.order_status_tv)
        TextView orderStatusTv;
        @BindView(R.id.cash_back_tv)
        TextView cashBackTv;
        @BindView(R.id.order_no_tv)
        TextView orderNoTv;
        @BindView(R.id.order_date_tv)
        TextView orderDateTv;
        @BindView(R.id.new_hotel_row_layout)
        View hotelRowLayout;
        @BindView(R.id.order_desc)
        TextView orderDescTv;

        public NewHotelViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holder for the cashback banner row; its root view receives the banner's click listener.
     */
    public static class BookingADHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row_booking_ad_layout)
        View itemLayout;
        @BindView(R.id.booking_ad_tv)
        TextView bookingADTv;
        @BindView(R.id.divider_view)
        View dividerView;

        public BookingADHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
