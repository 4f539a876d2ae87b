/*
 * Shows a one-row price breakdown for an order. It has a fares line plus optional receipt, mail
 * and baggage lines, each shown as the currency symbol followed by an amount from
 * NumberFormatUtil.formatAmountUp. All amounts and flags arrive through the constructor and are
 * kept in fields, and bindHolder draws only on those fields. getItemCount is fixed at 1.
 * onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder.
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.util.NumberFormatUtil;
import com.zennero.travel.R;
import com.zennero.travel.model.SupplierOrderDetail;

import java.util.List;

public class SupplierOtaDetailAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<SupplierOrderDetail> supplierDetails;
    /**
     * When true, bindHolder fills the fares price and hides the baggage line but skips the receipt
     * and mail checks.
     */
    private boolean showOnlyFares = false;

    /**
     * Each amount is turned into a string by concatenation before formatting. For example, 1280.0
     * becomes "1280.0", and that string is what formatAmountUp receives.
     */
    private double faresAmount = 0;
    private double mailAmount = 0;
    private double receiptAmount = 0;
    private double baggageAmount = 0;

    /**
     * Chooses between the domestic and international fares label strings.
     */
    private final boolean isDomestic;
    /**
     * Placed unchanged in front of every amount; a null symbol prints as "null" through
     * String.format.
     */
    private String currencySymbol;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The amount arguments come in the order fares, baggage, mail, receipt, which differs from the
     * order the fields are declared in, so callers must follow the parameter order.
     */
    public SupplierOtaDetailAdapter(boolean isDomestic, List<
            SupplierOrderDetail> supplierDetails,
                                    boolean showOnlyFares, double faresAmount, double baggageAmount, double mailAmount, double receiptAmount, String currencySymbol) {
        this.supplierDetails = supplierDetails;
        this.showOnlyFares = showOnlyFares;
        this.isDomestic = isDomestic;
        this.faresAmount = faresAmount;
        this.baggageAmount = baggageAmount;
        this.mailAmount = mailAmount;
        this.receiptAmount = receiptAmount;
        this.currencySymbol = currencySymbol;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.row_supplier_ota_detail, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {

        // The label is set on every bind, because the same holder can be bound again.
        if (isDomestic) {
            holder.faresTv.setText(R.string.payment_flights_fares);
        } else {
             holder.faresTv.setText(R.string.payment_flights_fares_int);
        }

        if (showOnlyFares) {
            // Example: symbol "$" and 99.5 give "$" followed by whatever formatAmountUp returns
            // for "99.5".
            holder.faresPriceTv.setText(String.format("%s%s", currencySymbol,
                    NumberFormatUtil.formatAmountUp("" + (faresAmount))));
            holder.baggageLayout.setVisibility(View.GONE);
        } else {
            holder.faresPriceTv.setText(String.format("%s%s", currencySymbol,
                    NumberFormatUtil.formatAmountUp("" + (faresAmount))));

            // The receipt and mail lines each appear only for an amount above zero. For example,
            // 0.0 sets the receipt line to GONE, while 15.0 makes it visible and fills in its
            // formatted price.
            if (getReceiptAmount() > 0) {
                holder.receiptLayout.setVisibility(View.VISIBLE);
                holder.receiptPriceTv.setText(String.format("%s%s", currencySymbol,
                        NumberFormatUtil.formatAmountUp("" + getReceiptAmount())));
            } else {
                holder.receiptLayout.setVisibility(View.GONE);
            }

            if (getMailAmount() > 0) {
                holder.mailLayout.setVisibility(View.VISIBLE);
                holder.mailPriceTv.setText(String.format("%s%s", currencySymbol,
                        NumberFormatUtil.formatAmountUp("" + getMailAmount())));
            } else {
                holder.mailLayout.setVisibility(View.GONE);
            }

            // For a positive baggage amount, only the price text is set and the layout's
            // visibility is not touched. A zero or negative amount sets the layout to GONE.
            if (baggageAmount > 0) {
                holder.baggageTv.setText(String.format("%s%s", currencySymbol,
                        NumberFormatUtil.formatAmountUp("" + baggageAmount)));
            } else {
                holder.baggageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Simple accessors; bindHolder reads mail and receipt through them, but reads fares and
     * baggage straight from the fields.
     */
    private double getMailAmount(){
        return mailAmount;
    }

    private double getReceiptAmount(){
        return receiptAmount;
    }

    @Override
    public int getItemCount() {
        // Always one row; the size of supplierDetails plays no part.
        return 1;
    }

    /**
     * ButterKnife fills the fields in the constructor. bindHolder writes to faresTv, the four
     * price TextViews and the three line layouts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.supplier_iv)
        ImageView supplierIv;
        @BindView(R.id.supplier_iv2)
        ImageView supplierIv2;
        @BindView(R.id.fares_price_tv)
        TextView faresPriceTv;
        @BindView(R.id.fares_tv)
        TextView faresTv;
        @BindView(R.id.fares_amount_tv)
        TextView faresAmountTv;
        @BindView(R.id.receipt_layout)
        View receiptLayout;
        @BindView(R.id.receipt_amount_tv)
        TextView receiptAmountTv;
        @BindView(R.id.receipt_price_tv)
        TextView receiptPriceTv;
        @BindView(R.id.mail_layout)
        View mailLayout;
        @BindView(R.id.mail_amount_tv)
        TextView mailAmountTv;
        @BindView(R.id.mail_price_tv)
        TextView mailPriceTv;
        @BindView(R.id.baggage_price_tv)
        TextView baggageTv;
        @BindView(R.id.baggage_layout)
        View baggageLayout;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

}
