/*
 * Fills a RecyclerView with one card per entry of an order detail, in one of three modes fixed at
 * construction: passenger ticket numbers, PNR values per supplier order, or purchased baggage per
 * passenger. getItemCount reads the order response and, in PNR and baggage modes, also refills the
 * lists that onBindViewHolder indexes by position, so binding relies on a count having been taken
 * first. Each bind empties the card's inner LinearLayout and inflates one child row per ticket,
 * PNR or baggage segment. Route text shows city names when the language is Chinese and codes
 * otherwise.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.util.InputUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.TicketNo;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.List;

public class TicketNoAdapter extends RecyclerView.Adapter {

    /**
     * Supplier orders whose PNR is non-empty, rebuilt on every getItemCount call in PNR mode; in
     * that mode a position indexes this list.
     */
    private List<SupplierOrderDetail> supplierOrderDetails = new ArrayList<>();
    /**
     * Only takes effect while baggageMode is false, because every dispatch checks baggageMode
     * first.
     */
    private boolean pnrMode = false;
    private boolean baggageMode = false;
    /**
     * Passengers with at least one flight baggage entry, rebuilt by getItemCount in baggage mode
     * and preferred over baggageBeans.
     */
    private List<PassengerInfo> passengersWithBaggage = new ArrayList<>();
    /**
     * Minor-product baggage used only when no passenger carries baggage; getItemCount replaces
     * this reference rather than clearing it.
     */
    private List<FlightDetailMinorProduct.BaggageBean> baggageBeans = new ArrayList<>();

    /**
     * Taken from the parent in onCreateViewHolder and used by every bind method to inflate child
     * rows.
     */
    private Context context;
    private OrderDetailResponse orderDetailResponse;

    public static class TicketNoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_tv)
        TextView mUserTv;
        @BindView(R.id.ticket_info_cv)
        CardView mTicketInfoCv;
        @BindView(R.id.parent_ll)
        LinearLayout mLinearLayout;

        /**
         * ButterKnife.bind fills the three annotated fields from itemView.
         */
        public TicketNoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null response, or one without a result, makes getItemCount return 0, so nothing is bound.
     */
    public TicketNoAdapter(OrderDetailResponse orderDetailResponse, boolean pnrMode, boolean baggageMode) {
        this.orderDetailResponse = orderDetailResponse;
        this.pnrMode = pnrMode;
        this.baggageMode = baggageMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view;
        if (!baggageMode) {
            view = LayoutInflater.from(context).inflate(R.layout.row_order_ticket, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.row_order_ticket, parent, false);
        }
        return new TicketNoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In baggage mode, per-passenger baggage wins over minor-product baggage, the same
        // priority getItemCount uses when it fills the two lists.
        if (!baggageMode) {
            if (pnrMode) {
                // Binds only when the PNR-filtered list has entries; that list was filled by the
                // preceding getItemCount.
                if (supplierOrderDetails.size() > 0) {
                    bindTicketInfo(holder, position);
                }
            } else {
                bindTicketInfo(holder, position);
            }
        } else {
            if (passengersWithBaggage != null && passengersWithBaggage.size() > 0) {
                bindPassengerBaggage(holder, position);
            } else if (baggageBeans != null && baggageBeans.size() > 0) {
                bindMinorBaggage(holder, position);
            }
        }

    }

    /**
     * Card label shows the passenger's full name. Each baggage option adds one row per segment, so
     * an option covering two segments gives two rows with the same price, pieces and weight.
     */
    private void bindPassengerBaggage(RecyclerView.ViewHolder holder, int position) {
        TicketNoViewHolder viewHolder = (TicketNoViewHolder) holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        PassengerInfo passenger = passengersWithBaggage.get(position);

        viewHolder.mUserTv.setVisibility(View.VISIBLE);
        viewHolder.mUserTv.setText(ResourceUtil.getString(R.string.passenger1) + ": " + passenger.fullName());

        // Recycled holders still carry rows from their previous position, so the container is
        // emptied before new rows are added.
        viewHolder.mLinearLayout.removeAllViews();

        if (passenger.getFlightBaggages() != null && passenger.getFlightBaggages().size() > 0) {
            for (BaggageOptionInfo baggageOptionInfo : passenger.getFlightBaggages()) {
                for (BaggageOptionInfo.SegmentsBean segmentITA : baggageOptionInfo.getSegments()) {
                    final View rowView = inflater.inflate(R.layout.row_baggage_info, null);
                    final TextView from = rowView.findViewById(R.id.from);
                    final TextView to = rowView.findViewById(R.id.to);
                    final TextView number = rowView.findViewById(R.id.number);
                    final TextView price_tv = rowView.findViewById(R.id.price_tv);

                    from.setText(LanguageUtils.isChinese() ? segmentITA.getFromCity() : segmentITA.getFrom());
                    to.setText(LanguageUtils.isChinese() ? segmentITA.getToCity() : segmentITA.getTo());
                    // The symbol comes from looking up the option's currency code, and the fee is
                    // turned into a string by concatenation before formatAmountUp formats it.
                    price_tv.setText(CurrencyManager.findByCode(baggageOptionInfo.getCurrency()).getCurrSymbol() + " " + NumberFormatUtil.formatAmountUp(baggageOptionInfo.getFee() +""));
                    // The format string takes the piece count first and then the weight.
                    number.setText(String.format(ResourceUtil.getString(R.string.baggage_option_text1),
                            baggageOptionInfo.getPieces(),
                            baggageOptionInfo.getWeight()));
                    viewHolder.mLinearLayout.addView(rowView);
                }
            }
        }
    }

    /**
     * Mirrors bindPassengerBaggage, but reads the name, currency, fee, pieces and weight from the
     * minor-product baggage bean at this position.
     */
    private void bindMinorBaggage(RecyclerView.ViewHolder holder, int position) {
        TicketNoViewHolder viewHolder = (TicketNoViewHolder) holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        FlightDetailMinorProduct.BaggageBean baggageBean = baggageBeans.get(position);

        viewHolder.mUserTv.setVisibility(View.VISIBLE);
        viewHolder.mUserTv.setText(ResourceUtil.getString(R.string.passenger1) + ": " + baggageBean.getPassengerName());

        viewHolder.mLinearLayout.removeAllViews();

        if (baggageBean.getOrderDetailList() != null && baggageBean.getOrderDetailList().size() > 0) {
            for (FlightDetailMinorProduct.BaggageBean.OrderDetailListBean orderDetailListBean : baggageBean.getOrderDetailList()) {
                for (FlightDetailMinorProduct.BaggageBean.OrderDetailListBean.SegmentsBean segmentITA : orderDetailListBean.getSegments()) {
                    final View rowView = inflater.inflate(R.layout.row_baggage_info, null);
                    final TextView from = rowView.findViewById(R.id.from);
                    final TextView to = rowView.findViewById(R.id.to);
                    final TextView number = rowView.findViewById(R.id.number);
                    final TextView price_tv = rowView.findViewById(R.id.price_tv);

                    from.setText(LanguageUtils.isChinese() ? segmentITA.getFromCity() : segmentITA.getFrom());
                    to.setText(LanguageUtils.isChinese() ? segmentITA.getToCity() : segmentITA.getTo());
                    price_tv.setText(CurrencyManager.findByCode(orderDetailListBean.getCurrency()).getCurrSymbol() + " " + NumberFormatUtil.formatAmountUp(orderDetailListBean.getFee() +""));
                    number.setText(String.format(ResourceUtil.getString(R.string.baggage_option_text1),
                            orderDetailListBean.getPieces(),
                            orderDetailListBean.getWeight()));
                    viewHolder.mLinearLayout.addView(rowView);
                }
            }
        }
    }

    private void bindTicketInfo(RecyclerView.ViewHolder holder, int position) {
        TicketNoViewHolder viewHolder = (TicketNoViewHolder) holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Clears rows left by a recycled holder before either branch adds new ones.
        viewHolder.mLinearLayout.removeAllViews();
        if (pnrMode) {
            // PNR mode shows exactly one row per card and hides the passenger label.
            final View rowView = inflater.inflate(R.layout.row_ticket_info, null);
            final TextView from = rowView.findViewById(R.id.from);
            final TextView to = rowView.findViewById(R.id.to);
            final ImageView iconTv = rowView.findViewById(R.id.icon);
            final TextView number = rowView.findViewById(R.id.number);
            final View copyTv = rowView.findViewById(R.id.copy_tv);

            SupplierOrderDetail supplierOrderDetail = supplierOrderDetails.get(position);
            viewHolder.mUserTv.setVisibility(View.GONE);
            // Default route runs from the first step's origin to the last step's destination, e.g.
            // steps A→B and B→C show A to C. An empty step list makes get(0) throw.
            from.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getFromCity() : supplierOrderDetail.getSteps().get(0).getFromCode());
            to.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(supplierOrderDetail.getSteps().size() - 1).getToCity() : supplierOrderDetail.getSteps().get(supplierOrderDetail.getSteps().size() - 1).getToCode());

            final Drawable icon;
            // A null or "OW" trip type gets the one-way icon. "RT" replaces the destination with
            // the first step's own destination, so A→B, B→A shows A to B instead of A to A. "CT"
            // gets the multi icon, and any other value gets the one-way icon.
            if (supplierOrderDetail.getTripType() != null && !supplierOrderDetail.getTripType().equals("OW")) {
                if (supplierOrderDetail.getTripType().equals("RT")) {
                    from.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getFromCity() : supplierOrderDetail.getSteps().get(0).getFromCode());
                    to.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getToCity() : supplierOrderDetail.getSteps().get(0).getToCode());
                    icon = ResourceUtil.getDrawable(R.drawable.two);
                } else if (supplierOrderDetail.getTripType().equals("CT")) {
                    icon = ResourceUtil.getDrawable(R.drawable.multi);
                } else {
                    icon = ResourceUtil.getDrawable(R.drawable.oneway);
                }
            } else {
                icon = ResourceUtil.getDrawable(R.drawable.oneway);
            }
            iconTv.setBackground(icon);
            number.setText(supplierOrderDetail.getPnr());

            // The copy action captures the PNR text as it is at bind time.
            InputUtil.setCopyOnClick(copyTv, number.getText().toString(), R.string.copied);

            viewHolder.mLinearLayout.addView(rowView);
        } else {
            // Position indexes the passenger list directly. This local list shadows the field and
            // holds every supplier order, including those without a PNR.
            List<SupplierOrderDetail> supplierOrderDetails = ((FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct()).getSupplierOrderDetails();
            PassengerInfo passenger = ((FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct()).getPassengerInfos().get(position);

            viewHolder.mUserTv.setVisibility(View.VISIBLE);
            viewHolder.mUserTv.setText(passenger.fullName());

            // Each ticket inflates a row, but the row is added only when a supplier order's itemId
            // equals the ticket's subOrderId; a ticket with no match shows no row.
            for (TicketNo ticketNo : passenger.getTicketNos()) {

                final View rowView = inflater.inflate(R.layout.row_ticket_info, null);
                final TextView from = rowView.findViewById(R.id.from);
                final TextView to = rowView.findViewById(R.id.to);
                final ImageView iconTv = rowView.findViewById(R.id.icon);
                final TextView number = rowView.findViewById(R.id.number);
                final View copyTv = rowView.findViewById(R.id.copy_tv);
                number.setText(ticketNo.getTicketNo());

                InputUtil.setCopyOnClick(copyTv, number.getText().toString(), R.string.copied);

                for (SupplierOrderDetail supplierOrderDetail : supplierOrderDetails) {
                    // Calls equals on the ticket's sub-order id, so that id must be non-null.
                    if (ticketNo.getSubOrderId().equals(supplierOrderDetail.getItemId())) {
                        from.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getFromCity() : supplierOrderDetail.getSteps().get(0).getFromCode());
                        to.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(supplierOrderDetail.getSteps().size() - 1).getToCity() : supplierOrderDetail.getSteps().get(supplierOrderDetail.getSteps().size() - 1).getToCode());

                        final Drawable icon;
                        if (supplierOrderDetail.getTripType() != null && !supplierOrderDetail.getTripType().equals("OW")) {
                            if (supplierOrderDetail.getTripType().equals("RT")) {
                                from.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getFromCity() : supplierOrderDetail.getSteps().get(0).getFromCode());
                                to.setText(LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getToCity() : supplierOrderDetail.getSteps().get(0).getToCode());
                                icon = ResourceUtil.getDrawable(R.drawable.two);
                            } else if (supplierOrderDetail.getTripType().equals("CT")) {
                                icon = ResourceUtil.getDrawable(R.drawable.multi);
                            } else {
                                icon = ResourceUtil.getDrawable(R.drawable.oneway);
                            }
                        } else {
                            icon = ResourceUtil.getDrawable(R.drawable.oneway);
                        }
                        iconTv.setBackground(icon);

                        viewHolder.mLinearLayout.addView(rowView);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With no response or no result, the count is 0 in every mode.
        if (orderDetailResponse != null && orderDetailResponse.getResult() != null) {
            if (!baggageMode) {
                if (pnrMode) {
                    int count = 0;
                    // Clearing first keeps repeated count calls from adding the same supplier
                    // orders again.
                    supplierOrderDetails.clear();
                    for (SupplierOrderDetail supplierOrderDetail : ((FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct()).getSupplierOrderDetails()) {
                        if (!TextUtils.isEmpty(supplierOrderDetail.getPnr())) {
                            count++;
                            supplierOrderDetails.add(supplierOrderDetail);
                        }

                    }
                    return count;
                } else {
                    // Plain ticket mode shows one card per passenger, matching the position lookup
                    // in bindTicketInfo.
                    return ((FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct()).getPassengerInfos().size();
                }
            } else {
                int size = 0;
                // Rebuilt on each count so that it matches the positions bound afterwards.
                passengersWithBaggage.clear();
                for (PassengerInfo passengerInfo : ((FlightDetailMajorProduct) orderDetailResponse.getResult().getMajorProduct()).getPassengerInfos()) {
                    if (passengerInfo.getFlightBaggages() != null && passengerInfo.getFlightBaggages().size() > 0) {
                        passengersWithBaggage.add(passengerInfo);
                        size++;
                    }
                }
                // Falls back to minor-product baggage only when no passenger has baggage, e.g. 0
                // passengers with baggage and 3 beans gives a count of 3.
                if (size == 0 && orderDetailResponse.getResult().getMinorProducts() != null) {
                    FlightDetailMinorProduct flightDetailMinorProduct = (FlightDetailMinorProduct) orderDetailResponse.getResult().getMinorProducts();
                    if (flightDetailMinorProduct.getBaggage() != null) {
                        baggageBeans = flightDetailMinorProduct.getBaggage();
                        size = baggageBeans.size();
                    }
                }
                // A 0 here means neither passengers nor minor products have baggage, so no cards
                // are shown.
                return size;
            }
        }

        return 0;
    }
}
