/*
 * Connects the views of a flight order detail layout to fields of FlightsOrderDetailFragment,
 * routes taps on many of those views to the fragment's single onClick method, and copies two
 * string resources into the fragment. The constructor does all of this in one pass over the
 * inflated source view, and unbind undoes it. For each clickable view the class keeps its own
 * private reference, so unbind can later remove the listener even where the fragment has no field
 * for that view. The fragment reference is the only state that marks a live binding: it is set in
 * the constructor and cleared by the first unbind call. A second unbind call throws.
 */
package com.zennero.travel.ui.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding holds it and must call unbind
 * to release the fragment's view references and click listeners.
 */
public class FlightsOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind checks it to tell a live binding
     * from one that has already been cleared.
     */
    private FlightsOrderDetailFragment fragment;
    /**
     * Each private View field below holds a view that got a click listener, so unbind can detach
     * that listener. Some of them also have a typed copy in the fragment. The rest, from
     * goHotelBtnView onward, are referenced only here.
     */
    private View ticketNoLayoutView;
    private View pnrLayoutView;
    private View insuranceLayoutView;
    private View luggageLayoutView;
    private View payBtnView;
    private View refundingBtnView;
    private View shareLlView;
    private View balanceContentView;
    private View hotelFlView;
    private View zenneroGuaranteeTvView;
    private View goHotelBtnView;
    private View copyTvView;
    private View priceLayoutView;
    private View policyTvView;
    private View moreIvView;
    private View refundBtnView;
    private View changeBtnView;

    /**
     * Precondition: source must be the root of an inflated layout that contains every resource id
     * named below. ButterKnife's findRequiredView and castView throw IllegalStateException when an
     * id is absent or of the wrong type, and the quoted description string goes into that message.
     * Fields assigned before such a failure stay set on the fragment. Must run on the UI thread.
     */
    @UiThread
    public FlightsOrderDetailFragment_ViewBinding(final FlightsOrderDetailFragment fragment, View source) {
        this.fragment = fragment;
        // Scratch variable, reused for each view that needs both a field assignment and a click
        // listener.
        View view;
        fragment.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        fragment.mBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.booking_number_tv, "field 'mBookingNumberTv'", TextView.class);
        fragment.mTicketNoTv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'mTicketNoTv'", TextView.class);
        fragment.mTicketNoIv = Utils.findRequiredViewAsType(source, R.id.ticket_no_iv, "field 'mTicketNoIv'", ImageView.class);
        // The clickable views follow one four-step pattern: find the view, cast it into the
        // fragment field, keep the uncast view for unbind, then attach the listener. The
        // description names both the field and onClick, so a lookup failure reports which binding
        // needed the view.
        view = Utils.findRequiredView(source, R.id.ticket_no_layout, "field 'mTicketNoLayout' and method 'onClick'");
        fragment.mTicketNoLayout = Utils.castView(view, R.id.ticket_no_layout, "field 'mTicketNoLayout'", RelativeLayout.class);
        ticketNoLayoutView = view;
        // Each listener forwards the tapped view unchanged to fragment.onClick, so that method
        // must branch on the view's id. ButterKnife's DebouncingOnClickListener ignores a further
        // click that arrives before the main thread has re-enabled clicks, which keeps a double
        // tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        // Display-only views such as this one are found and type-checked in a single call and get
        // no listener, so unbind only nulls their fragment fields.
        fragment.mPnrTv = Utils.findRequiredViewAsType(source, R.id.pnr_tv, "field 'mPnrTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pnr_layout, "field 'mPnrLayout' and method 'onClick'");
        fragment.mPnrLayout = Utils.castView(view, R.id.pnr_layout, "field 'mPnrLayout'", RelativeLayout.class);
        pnrLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.insurance_layout, "field 'mInsuranceLayout' and method 'onClick'");
        fragment.mInsuranceLayout = Utils.castView(view, R.id.insurance_layout, "field 'mInsuranceLayout'", CardView.class);
        insuranceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.luggage_layout, "field 'mLuggageLayout' and method 'onClick'");
        fragment.mLuggageLayout = Utils.castView(view, R.id.luggage_layout, "field 'mLuggageLayout'", CardView.class);
        luggageLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        fragment.mPassengerLl = Utils.findRequiredViewAsType(source, R.id.passenger_ll, "field 'mPassengerLl'", LinearLayout.class);
        fragment.mContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contact_phone_tv, "field 'mContactPhoneTv'", TextView.class);
        fragment.mOrderViewSv = Utils.findRequiredViewAsType(source, R.id.order_view_sv, "field 'mOrderViewSv'", NestedScrollView.class);
        fragment.mRefundChangeLl = Utils.findRequiredViewAsType(source, R.id.refund_change_ll, "field 'mRefundChangeLl'", LinearLayout.class);
        fragment.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'mOrderStatusTv'", TextView.class);
        // The pay button is cast to SharpTextView, a custom TextView subclass, so the layout must
        // use that class for this id or castView throws.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
        fragment.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", SharpTextView.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        // Both the field and the listener target share the same view. castView is skipped, so the
        // fragment's field receives it as a plain View with no type check.
        view = Utils.findRequiredView(source, R.id.refunding_btn, "field 'mRefundingBtn' and method 'onClick'");
        fragment.mRefundingBtn = view;
        refundingBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        // Bound as a plain View without a type argument, so any view class in the layout satisfies
        // this lookup.
        fragment.mRefundDot = Utils.findRequiredView(source, R.id.refund_red_dot, "field 'mRefundDot'");
        fragment.flightDetailView = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_view, "field 'flightDetailView'", LinearLayout.class);
        fragment.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
        fragment.bookingCv = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_card, "field 'bookingCv'", FrameLayout.class);
        // Bound as a plain View, with no type check, the same way as the refunding button.
        view = Utils.findRequiredView(source, R.id.share_ll, "field 'shareLl' and method 'onClick'");
        fragment.shareLl = view;
        shareLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.balance_content_layout, "field 'balanceContent' and method 'onClick'");
        fragment.balanceContent = Utils.castView(view, R.id.balance_content_layout, "field 'balanceContent'", CardView.class);
        balanceContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        fragment.cashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'cashBackTv'", TextView.class);
        fragment.balanceDes2 = Utils.findRequiredViewAsType(source, R.id.balance_dsc2, "field 'balanceDes2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hotel_fl, "field 'hotelFl' and method 'onClick'");
        fragment.hotelFl = Utils.castView(view, R.id.hotel_fl, "field 'hotelFl'", RelativeLayout.class);
        hotelFlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        fragment.crossSellTv = Utils.findRequiredViewAsType(source, R.id.cross_sell_tv, "field 'crossSellTv'", TextView.class);
        fragment.mOtaIv = Utils.findRequiredViewAsType(source, R.id.ota_iv, "field 'mOtaIv'", ImageView.class);
        fragment.mOtaIv2 = Utils.findRequiredViewAsType(source, R.id.ota_iv2, "field 'mOtaIv2'", ImageView.class);
        fragment.mTicketInfoTv = Utils.findRequiredViewAsType(source, R.id.ticket_info_tv, "field 'mTicketInfoTv'", TextView.class);
        fragment.mInvoicedTv = Utils.findRequiredViewAsType(source, R.id.invoiced_tv, "field 'mInvoicedTv'", TextView.class);
        fragment.mInvoiceNoticeTv = Utils.findRequiredViewAsType(source, R.id.invoice_notice_tv, "field 'mInvoiceNoticeTv'", TextView.class);
        fragment.mInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'mInvoiceTitleTv'", TextView.class);
        fragment.mTaxIDTv = Utils.findRequiredViewAsType(source, R.id.tax_ID_tv, "field 'mTaxIDTv'", TextView.class);
        fragment.mInvoiceEmailTv = Utils.findRequiredViewAsType(source, R.id.invoice_email_tv, "field 'mInvoiceEmailTv'", TextView.class);
        fragment.mInvoiceLl = Utils.findRequiredViewAsType(source, R.id.invoice_ll, "field 'mInvoiceLl'", LinearLayout.class);
        fragment.ticket_info_cv = Utils.findRequiredViewAsType(source, R.id.ticket_info_cv, "field 'ticket_info_cv'", CardView.class);
        fragment.user_cv = Utils.findRequiredViewAsType(source, R.id.user_cv, "field 'user_cv'", CardView.class);
        fragment.supplier_cv = Utils.findRequiredViewAsType(source, R.id.supplier_cv, "field 'supplier_cv'", CardView.class);
        fragment.flightLl = Utils.findRequiredViewAsType(source, R.id.flight_ll, "field 'flightLl'", CardView.class);
        fragment.invoice_cv = Utils.findRequiredViewAsType(source, R.id.invoice_cv, "field 'invoice_cv'", CardView.class);
        fragment.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
        // The tax ID row, transfer layout, transfer divider and switch-airport layout are also
        // plain View lookups. The fragment can toggle or position them but gets no typed API.
        fragment.mTaxIdRl = Utils.findRequiredView(source, R.id.tax_ID_rl, "field 'mTaxIdRl'");
        fragment.transferLayout = Utils.findRequiredView(source, R.id.transfer_layout, "field 'transferLayout'");
        fragment.transferDivider = Utils.findRequiredView(source, R.id.transfer_divider, "field 'transferDivider'");
        fragment.switchAirportLayout = Utils.findRequiredView(source, R.id.switch_airport_layout, "field 'switchAirportLayout'");
        fragment.switchAirportTv = Utils.findRequiredViewAsType(source, R.id.switch_airport_info_tv, "field 'switchAirportTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.zennero_guarantee_tv, "field 'zenneroGuaranteeTv' and method 'onClick'");
        fragment.zenneroGuaranteeTv = Utils.castView(view, R.id.zennero_guarantee_tv, "field 'zenneroGuaranteeTv'", TextView.class);
        zenneroGuaranteeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        fragment.pnrIv = Utils.findRequiredViewAsType(source, R.id.pnr_no_iv, "field 'pnrIv'", ImageView.class);
        fragment.flightInfoTv = Utils.findRequiredViewAsType(source, R.id.flight_info_tv, "field 'flightInfoTv'", TextView.class);
        fragment.mInvoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.invoice_type_tv, "field 'mInvoiceTypeTv'", TextView.class);
        fragment.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
        fragment.backIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'backIv'", ImageView.class);
        // From here down the descriptions name only onClick and no field, so the fragment holds no
        // reference to these views. The private fields here are the only way unbind can reach
        // them.
        view = Utils.findRequiredView(source, R.id.go_hotel_btn, "method 'onClick'");
        goHotelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onClick'");
        copyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.price_layout, "method 'onClick'");
        priceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.policy_tv, "method 'onClick'");
        policyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_iv, "method 'onClick'");
        moreIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.refund_btn, "method 'onClick'");
        refundBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_btn, "method 'onClick'");
        changeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        // Resources come from the source view's context after all views are bound. The two strings
        // are copied once at bind time, so a configuration change needs a fresh binding to pick up
        // new text.
        Resources res = source.getContext().getResources();
        // Unlike the view fields, these two string fields are not reset by unbind and keep their
        // values afterwards.
        fragment.switchAirportInfo = res.getString(R.string.switch_airport_info);
        fragment.switchAirportInfoDetail = res.getString(R.string.switch_airport_info_detail);
    }

    /**
     * Ends the binding. It is valid exactly once per instance: the first call clears everything,
     * and any later call throws IllegalStateException because the fragment reference is already
     * null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first because the field is nulled below, while the rest of the method
        // still needs the fragment to clear its view fields.
        FlightsOrderDetailFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this reference before anything else is what makes a repeated unbind call hit
        // the check above instead of running again.
        this.fragment = null;
        // Every view field the constructor assigned is reset to null, so the fragment keeps no
        // references into the view hierarchy after this point. Code in the fragment that runs
        // after unbind must expect these fields to be null.
        fragment.mTotalPriceTv = null;
        fragment.mBookingNumberTv = null;
        fragment.mTicketNoTv = null;
        fragment.mTicketNoIv = null;
        fragment.mTicketNoLayout = null;
        fragment.mPnrTv = null;
        fragment.mPnrLayout = null;
        fragment.mInsuranceLayout = null;
        fragment.mLuggageLayout = null;
        fragment.mPassengerLl = null;
        fragment.mContactPhoneTv = null;
        fragment.mOrderViewSv = null;
        fragment.mRefundChangeLl = null;
        fragment.mOrderStatusTv = null;
        fragment.mPayBtn = null;
        fragment.mRefundingBtn = null;
        fragment.mRefundDot = null;
        fragment.flightDetailView = null;
        fragment.contentFl = null;
        fragment.bookingCv = null;
        fragment.shareLl = null;
        fragment.balanceContent = null;
        fragment.cashBackTv = null;
        fragment.balanceDes2 = null;
        fragment.hotelFl = null;
        fragment.crossSellTv = null;
        fragment.mOtaIv = null;
        fragment.mOtaIv2 = null;
        fragment.mTicketInfoTv = null;
        fragment.mInvoicedTv = null;
        fragment.mInvoiceNoticeTv = null;
        fragment.mInvoiceTitleTv = null;
        fragment.mTaxIDTv = null;
        fragment.mInvoiceEmailTv = null;
        fragment.mInvoiceLl = null;
        fragment.ticket_info_cv = null;
        fragment.user_cv = null;
        fragment.supplier_cv = null;
        fragment.flightLl = null;
        fragment.invoice_cv = null;
        fragment.infoTv = null;
        fragment.mTaxIdRl = null;
        fragment.transferLayout = null;
        fragment.transferDivider = null;
        fragment.switchAirportLayout = null;
        fragment.switchAirportTv = null;
        fragment.zenneroGuaranteeTv = null;
        fragment.pnrIv = null;
        fragment.flightInfoTv = null;
        fragment.mInvoiceTypeTv = null;
        fragment.divider = null;
        fragment.backIv = null;
        // Each anonymous listener captures the fragment, so a view that kept its listener would
        // keep the fragment reachable. Each view's listener is removed first, and then this
        // class's own reference to the view is dropped.
        this.ticketNoLayoutView.setOnClickListener(null);
        this.ticketNoLayoutView = null;
        this.pnrLayoutView.setOnClickListener(null);
        this.pnrLayoutView = null;
        this.insuranceLayoutView.setOnClickListener(null);
        this.insuranceLayoutView = null;
        this.luggageLayoutView.setOnClickListener(null);
        this.luggageLayoutView = null;
        this.payBtnView.setOnClickListener(null);
        this.payBtnView = null;
        // The refunding button, like the share view, has its listener removed through the private
        // field even though the fragment's copy was already nulled above.
        this.refundingBtnView.setOnClickListener(null);
        this.refundingBtnView = null;
        this.shareLlView.setOnClickListener(null);
        this.shareLlView = null;
        this.balanceContentView.setOnClickListener(null);
        this.balanceContentView = null;
        this.hotelFlView.setOnClickListener(null);
        this.hotelFlView = null;
        this.zenneroGuaranteeTvView.setOnClickListener(null);
        this.zenneroGuaranteeTvView = null;
        // The remaining views were bound only for their click listeners. They have no fragment
        // field, so this is the only place their listeners are removed.
        this.goHotelBtnView.setOnClickListener(null);
        this.goHotelBtnView = null;
        this.copyTvView.setOnClickListener(null);
        this.copyTvView = null;
        this.priceLayoutView.setOnClickListener(null);
        this.priceLayoutView = null;
        this.policyTvView.setOnClickListener(null);
        this.policyTvView = null;
        this.moreIvView.setOnClickListener(null);
        this.moreIvView = null;
        this.refundBtnView.setOnClickListener(null);
        this.refundBtnView = null;
        // After this last pair, neither the fragment nor this object holds any bound view, and no
        // view holds a listener that leads back to the fragment.
        this.changeBtnView.setOnClickListener(null);
        this.changeBtnView = null;
    }
}
