/*
 * Connects a FlightsOrderDetailFragment to its inflated layout using Butterknife. The constructor
 * looks up each required view in the source hierarchy by resource id, casts it to the widget type
 * the fragment field expects, and assigns it. For 23 of those views it also installs a debouncing
 * click listener that forwards to the fragment's single onClick method. These 23 clickable views
 * are kept in this object's own fields so unbind can later detach their listeners. The calls must
 * come in order: construct once after the layout exists, then call unbind exactly once, because a
 * second call throws.
 */
package com.zennero.travel.mvp.flightorderdetails;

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

import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

/**
 * Holds the fragment being bound plus one View reference per click-bound view; target stays
 * non-null from construction until unbind, and that is how a repeated unbind is detected.
 */
public class FlightsOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; its null state marks the binding as
   * spent.
   */
  private FlightsOrderDetailFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment also reaches the same
   * instance through mTicketNoLayout until unbind clears that field.
   */
  private View viewTicketNoLayout;

  private View viewPnrLayout;

  private View viewLoungeLayout;

  private View viewInsuranceLayout;

  private View viewLuggageLayout;

  private View viewPayBtn;

  private View viewRefundingBtn;

  private View viewShareFlight;

  private View viewBalanceContent;

  private View viewHotelFl;

  private View viewZenneroGuarantee;

  private View viewMore;

  private View viewReceiptInfo;

  private View viewReceiptBottom;

  private View viewGoHotelBtn;

  private View viewCutPriceContainer;

  /**
   * This field and the six below it hold views that are bound for clicks only and have no matching
   * fragment field, so they are the binding's sole references for detaching those listeners.
   */
  private View viewCopy;

  private View viewPriceLayout;

  private View viewPolicy;

  private View viewRefundBtn;

  private View viewChangeBtn;

  private View viewCutPriceInfo;

  private View viewCouponTipUseBtn;

  /**
   * Must run on the main thread after the layout holding every listed id has been inflated, with
   * source as the root to search. If any id is absent, the lookup throws, so a layout missing even
   * one of these views fails here instead of leaving a null field. Steps run top to bottom, so a
   * failure part way through leaves the earlier fields set and the earlier listeners attached.
   */
  @UiThread
  public FlightsOrderDetailFragment_ViewBinding(final FlightsOrderDetailFragment target,
      View source) {
    this.target = target;

    // Reused scratch reference: for each click-bound view it holds the raw lookup result, so one
    // instance can be cast for the fragment field, remembered in a binding field and given a
    // listener.
    View view;
    // The quoted description appears only in the exception message when the id is missing or the
    // view is not a TextView.
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
    target.mBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.booking_number_tv, "field 'mBookingNumberTv'", TextView.class);
    target.mTicketNoTv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'mTicketNoTv'", TextView.class);
    target.mTicketNoIv = Utils.findRequiredViewAsType(source, R.id.ticket_no_iv, "field 'mTicketNoIv'", ImageView.class);
    // Looked up uncast first because three steps need the same instance; the description names
    // both the field and the click method, so an error points at both.
    view = Utils.findRequiredView(source, R.id.ticket_no_layout, "field 'mTicketNoLayout' and method 'onClick'");
    target.mTicketNoLayout = Utils.castView(view, R.id.ticket_no_layout, "field 'mTicketNoLayout'", RelativeLayout.class);
    // Remembered so unbind can clear this view's listener.
    viewTicketNoLayout = view;
    // The anonymous listener captures the final target parameter, so the view keeps the fragment
    // reachable until unbind removes the listener; the debouncing base class filters out quick
    // repeated taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click binding in this constructor forwards to this same onClick and passes the
        // tapped view, which lets one handler serve all of them.
        target.onClick(p0);
      }
    });
    target.mPnrTv = Utils.findRequiredViewAsType(source, R.id.pnr_tv, "field 'mPnrTv'", TextView.class);
    // Follows the same pattern as the ticket number row: find, cast to RelativeLayout, remember,
    // then attach the listener.
    view = Utils.findRequiredView(source, R.id.pnr_layout, "field 'mPnrLayout' and method 'onClick'");
    target.mPnrLayout = Utils.castView(view, R.id.pnr_layout, "field 'mPnrLayout'", RelativeLayout.class);
    viewPnrLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lounge, insurance and luggage rows are cast to CardView, so if the layout declares any
    // of them as another widget type, castView throws.
    view = Utils.findRequiredView(source, R.id.lounge_layout, "field 'mLoungeLayout' and method 'onClick'");
    target.mLoungeLayout = Utils.castView(view, R.id.lounge_layout, "field 'mLoungeLayout'", CardView.class);
    viewLoungeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_layout, "field 'mInsuranceLayout' and method 'onClick'");
    target.mInsuranceLayout = Utils.castView(view, R.id.insurance_layout, "field 'mInsuranceLayout'", CardView.class);
    viewInsuranceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.luggage_layout, "field 'mLuggageLayout' and method 'onClick'");
    target.mLuggageLayout = Utils.castView(view, R.id.luggage_layout, "field 'mLuggageLayout'", CardView.class);
    viewLuggageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no click handling; findRequiredViewAsType does the lookup and the
    // cast in one call.
    target.mPassengerLl = Utils.findRequiredViewAsType(source, R.id.passenger_ll, "field 'mPassengerLl'", LinearLayout.class);
    target.mContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contact_phone_tv, "field 'mContactPhoneTv'", TextView.class);
    // The cast target is the support-library NestedScrollView, so the order_view_sv element must
    // be that class or a subclass of it.
    target.mOrderViewSv = Utils.findRequiredViewAsType(source, R.id.order_view_sv, "field 'mOrderViewSv'", NestedScrollView.class);
    target.mRefundChangeLl = Utils.findRequiredViewAsType(source, R.id.refund_change_ll, "field 'mRefundChangeLl'", LinearLayout.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'mOrderStatusTv'", TextView.class);
    // The pay button is cast to SharpTextView, so the layout must declare that class or a subclass
    // of it for pay_btn.
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onClick'");
    target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", SharpTextView.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refunding_btn, "field 'mRefundingBtn' and method 'onClick'");
    // No castView here: the fragment field takes the view as a plain View, so any widget type in
    // the layout is accepted.
    target.mRefundingBtn = view;
    viewRefundingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredView alone checks presence but not type, so the red dot may be any View; the
    // same holds for every later field bound this way, such as fremeIv, mTaxIdRl and
    // brbBookingEntrance.
    target.mRefundDot = Utils.findRequiredView(source, R.id.refund_red_dot, "field 'mRefundDot'");
    target.flightDetailView = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_view, "field 'flightDetailView'", LinearLayout.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
    // The cast target is FrameLayout, so a CardView at booking_flight_detail_card passes because
    // CardView extends FrameLayout.
    target.bookingCv = Utils.findRequiredViewAsType(source, R.id.booking_flight_detail_card, "field 'bookingCv'", FrameLayout.class);
    // The share icon is both an ImageView field and a click source whose taps reach onClick.
    view = Utils.findRequiredView(source, R.id.share_flight_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_flight_iv, "field 'shareIv'", ImageView.class);
    viewShareFlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The balance card is clickable as a whole; cashBackTv and balanceDes2 below are bound as
    // plain fields with no listener of their own.
    view = Utils.findRequiredView(source, R.id.balance_content_layout, "field 'balanceContent' and method 'onClick'");
    target.balanceContent = Utils.castView(view, R.id.balance_content_layout, "field 'balanceContent'", CardView.class);
    viewBalanceContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'cashBackTv'", TextView.class);
    target.balanceDes2 = Utils.findRequiredViewAsType(source, R.id.balance_dsc2, "field 'balanceDes2'", TextView.class);
    // The freme group is bound only as fields; none of these views gets a listener here.
    target.fremeContent = Utils.findRequiredViewAsType(source, R.id.freme_content_layout, "field 'fremeContent'", CardView.class);
    target.fremeFirstRewardTv = Utils.findRequiredViewAsType(source, R.id.freme_first_reward_tv, "field 'fremeFirstRewardTv'", TextView.class);
    target.fremeIv = Utils.findRequiredView(source, R.id.freme_iv, "field 'fremeIv'");
    target.fremeRewardTv = Utils.findRequiredViewAsType(source, R.id.freme_reward_tv, "field 'fremeRewardTv'", TextView.class);
    target.fremeNoticeTv = Utils.findRequiredViewAsType(source, R.id.freme_notice_tv, "field 'fremeNoticeTv'", TextView.class);
    target.cashBackIv = Utils.findRequiredView(source, R.id.cash_back_iv, "field 'cashBackIv'");
    // The hotel row is cast to RelativeLayout and shares the common onClick.
    view = Utils.findRequiredView(source, R.id.hotel_fl, "field 'hotelFl' and method 'onClick'");
    target.hotelFl = Utils.castView(view, R.id.hotel_fl, "field 'hotelFl'", RelativeLayout.class);
    viewHotelFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.crossSellTv = Utils.findRequiredViewAsType(source, R.id.cross_sell_tv, "field 'crossSellTv'", TextView.class);
    // Two separate ImageViews, ota_iv and ota_iv2, are both required, so a layout with only one of
    // them fails at the second lookup.
    target.mOtaIv = Utils.findRequiredViewAsType(source, R.id.ota_iv, "field 'mOtaIv'", ImageView.class);
    target.mOtaIv2 = Utils.findRequiredViewAsType(source, R.id.ota_iv2, "field 'mOtaIv2'", ImageView.class);
    target.mTicketInfoLl = Utils.findRequiredViewAsType(source, R.id.ticket_info_ll, "field 'mTicketInfoLl'", LinearLayout.class);
    target.mTicketInfoTv = Utils.findRequiredViewAsType(source, R.id.ticket_info_tv, "field 'mTicketInfoTv'", TextView.class);
    target.mTicketInfoTv1 = Utils.findRequiredViewAsType(source, R.id.ticket_info_tv1, "field 'mTicketInfoTv1'", TextView.class);
    target.mInvoicedTv = Utils.findRequiredViewAsType(source, R.id.invoiced_tv, "field 'mInvoicedTv'", TextView.class);
    target.mInvoiceNoticeTv = Utils.findRequiredViewAsType(source, R.id.invoice_notice_tv, "field 'mInvoiceNoticeTv'", TextView.class);
    target.mInvoiceTitleTv = Utils.findRequiredViewAsType(source, R.id.invoice_title_tv, "field 'mInvoiceTitleTv'", TextView.class);
    target.mTaxIDTv = Utils.findRequiredViewAsType(source, R.id.tax_ID_tv, "field 'mTaxIDTv'", TextView.class);
    target.mInvoiceEmailTv = Utils.findRequiredViewAsType(source, R.id.invoice_email_tv, "field 'mInvoiceEmailTv'", TextView.class);
    target.mInvoiceLl = Utils.findRequiredViewAsType(source, R.id.invoice_ll, "field 'mInvoiceLl'", LinearLayout.class);
    // Snake-case fields such as ticket_info_cv are assigned the same way; only the names written
    // here must match the fragment's fields.
    target.ticket_info_cv = Utils.findRequiredViewAsType(source, R.id.ticket_info_cv, "field 'ticket_info_cv'", CardView.class);
    target.user_cv = Utils.findRequiredViewAsType(source, R.id.user_cv, "field 'user_cv'", CardView.class);
    target.supplier_cv = Utils.findRequiredViewAsType(source, R.id.supplier_cv, "field 'supplier_cv'", CardView.class);
    // flightLl is cast to CardView, not LinearLayout, so the flight_ll element must be a CardView
    // or a subclass.
    target.flightLl = Utils.findRequiredViewAsType(source, R.id.flight_ll, "field 'flightLl'", CardView.class);
    target.invoice_cv = Utils.findRequiredViewAsType(source, R.id.invoice_cv, "field 'invoice_cv'", CardView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.info_tv, "field 'infoTv'", TextView.class);
    target.mTaxIdRl = Utils.findRequiredView(source, R.id.tax_ID_rl, "field 'mTaxIdRl'");
    target.transferDivider = Utils.findRequiredView(source, R.id.transfer_divider, "field 'transferDivider'");
    // The guarantee text is both a TextView field and a click source.
    view = Utils.findRequiredView(source, R.id.zennero_guarantee_tv, "field 'zenneroGuaranteeTv' and method 'onClick'");
    target.zenneroGuaranteeTv = Utils.castView(view, R.id.zennero_guarantee_tv, "field 'zenneroGuaranteeTv'", TextView.class);
    viewZenneroGuarantee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pnrIv = Utils.findRequiredViewAsType(source, R.id.pnr_no_iv, "field 'pnrIv'", ImageView.class);
    target.mInvoiceTypeTv = Utils.findRequiredViewAsType(source, R.id.invoice_type_tv, "field 'mInvoiceTypeTv'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mEstimatedTv = Utils.findRequiredViewAsType(source, R.id.estimated_tv, "field 'mEstimatedTv'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'backIv'", ImageView.class);
    target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
    target.mInsLl = Utils.findRequiredViewAsType(source, R.id.ins_ll, "field 'mInsLl'", LinearLayout.class);
    // The more_iv view is stored in the fragment as mClientIv, while the binding remembers it as
    // viewMore; both names refer to the same instance.
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'mClientIv' and method 'onClick'");
    target.mClientIv = Utils.castView(view, R.id.more_iv, "field 'mClientIv'", ImageView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInsRl = Utils.findRequiredViewAsType(source, R.id.insurance_rl, "field 'mInsRl'", RelativeLayout.class);
    target.mInsTv = Utils.findRequiredViewAsType(source, R.id.ins_tv, "field 'mInsTv'", TextView.class);
    target.receiptRootCv = Utils.findRequiredViewAsType(source, R.id.card_receipt_root_cv, "field 'receiptRootCv'", CardView.class);
    // Only the info icon inside the receipt card gets a listener here; the receipt text and block
    // containers that follow are plain fields.
    view = Utils.findRequiredView(source, R.id.card_receipt_info_iv, "field 'mReceiptInfoIv' and method 'onClick'");
    target.mReceiptInfoIv = Utils.castView(view, R.id.card_receipt_info_iv, "field 'mReceiptInfoIv'", ImageView.class);
    viewReceiptInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Receipt sub-blocks are all required LinearLayouts, so the card's hidden sections must exist
    // in the layout even when they are not shown.
    target.mReceiptTipTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_tip_tv, "field 'mReceiptTipTv'", TextView.class);
    target.mReceiptDetailBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_detail_block_ll, "field 'mReceiptDetailBlockLl'", LinearLayout.class);
    target.mReceiptStatusBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_status_block_ll, "field 'mReceiptStatusBlockLl'", LinearLayout.class);
    target.mReceiptHiddenBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_block_ll, "field 'mReceiptHiddenBlockLl'", LinearLayout.class);
    target.mReceiptHeaderBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_header_block_ll, "field 'mReceiptHeaderBlockLl'", LinearLayout.class);
    target.mReceiptInfoBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_info_block_ll, "field 'mReceiptInfoBlockLl'", LinearLayout.class);
    target.mReceiptContactTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_contact_tv, "field 'mReceiptContactTv'", TextView.class);
    target.mReceiptAddrTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_address_tv, "field 'mReceiptAddrTv'", TextView.class);
    // The bottom row of the receipt card is clickable and is cast to RelativeLayout for the
    // fragment field.
    view = Utils.findRequiredView(source, R.id.card_receipt_bottom_block_rl, "field 'mReceiptBottomRl' and method 'onClick'");
    target.mReceiptBottomRl = Utils.castView(view, R.id.card_receipt_bottom_block_rl, "field 'mReceiptBottomRl'", RelativeLayout.class);
    viewReceiptBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReceiptBottomTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_bottom_tv, "field 'mReceiptBottomTv'", TextView.class);
    target.mReceiptBottomIv = Utils.findRequiredViewAsType(source, R.id.card_receipt_bottom_iv, "field 'mReceiptBottomIv'", ImageView.class);
    target.mXsellLl = Utils.findRequiredViewAsType(source, R.id.xsell_ll, "field 'mXsellLl'", LinearLayout.class);
    target.mXsellOrderTv = Utils.findRequiredViewAsType(source, R.id.xsell_order_tv, "field 'mXsellOrderTv'", TextView.class);
    // Cast to CornerButton from the shared base view package, so go_hotel_btn must use that class
    // in the layout.
    view = Utils.findRequiredView(source, R.id.go_hotel_btn, "field 'mGoHotelBtn' and method 'onClick'");
    target.mGoHotelBtn = Utils.castView(view, R.id.go_hotel_btn, "field 'mGoHotelBtn'", CornerButton.class);
    viewGoHotelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole cut-price container is a click source; its icon, titles, status, amount and arrow
    // below are plain fields.
    view = Utils.findRequiredView(source, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl' and method 'onClick'");
    target.mCutPriceBlockLl = Utils.castView(view, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl'", LinearLayout.class);
    viewCutPriceContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCutPriceIconIv = Utils.findRequiredViewAsType(source, R.id.cut_price_icon_iv, "field 'mCutPriceIconIv'", ImageView.class);
    target.mCutPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_title_tv, "field 'mCutPriceTitleTv'", TextView.class);
    target.mCutPriceSubtitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_subtitle_tv, "field 'mCutPriceSubtitleTv'", TextView.class);
    target.mCutPriceOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.cut_price_order_status_tv, "field 'mCutPriceOrderStatusTv'", TextView.class);
    target.mCutPriceMoneyTv = Utils.findRequiredViewAsType(source, R.id.cut_price_cutted_money, "field 'mCutPriceMoneyTv'", TextView.class);
    target.mCutPriceArrowIv = Utils.findRequiredViewAsType(source, R.id.cut_price_arrow_iv, "field 'mCutPriceArrowIv'", ImageView.class);
    // The voucher tip root is bound as an untyped View; its use button is wired later as a
    // separate click-only view.
    target.mNewVoucherTipBlock = Utils.findRequiredView(source, R.id.card_coupon_tip_root, "field 'mNewVoucherTipBlock'");
    target.mNewVoucherDescriptionTv = Utils.findRequiredViewAsType(source, R.id.card_coupon_tip_description_tv, "field 'mNewVoucherDescriptionTv'", TextView.class);
    target.mInviteEntranceContainer = Utils.findRequiredView(source, R.id.card_invite_entrance_container, "field 'mInviteEntranceContainer'");
    target.bookingADContainer = Utils.findRequiredView(source, R.id.layout_booking_ad, "field 'bookingADContainer'");
    target.bookingDivider = Utils.findRequiredView(source, R.id.divider_view, "field 'bookingDivider'");
    target.bookingADtv = Utils.findRequiredViewAsType(source, R.id.booking_ad_tv, "field 'bookingADtv'", TextView.class);
    target.mInviteEntranceIv = Utils.findRequiredViewAsType(source, R.id.card_invite_entrance_iv, "field 'mInviteEntranceIv'", ImageView.class);
    target.mServiceProductContainerLl = Utils.findRequiredViewAsType(source, R.id.service_products_container_ll, "field 'mServiceProductContainerLl'", LinearLayout.class);
    target.brbBookingEntrance = Utils.findRequiredView(source, R.id.brb_service_cv, "field 'brbBookingEntrance'");
    target.brbIntroductionTv = Utils.findRequiredViewAsType(source, R.id.brb_introduction_two_tv, "field 'brbIntroductionTv'", TextView.class);
    // From here on, each view is bound only for its click: the description names just the method,
    // and no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_layout, "method 'onClick'");
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_tv, "method 'onClick'");
    viewPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refund_btn is a different view from refunding_btn bound earlier; each has its own listener
    // and binding field.
    view = Utils.findRequiredView(source, R.id.refund_btn, "method 'onClick'");
    viewRefundBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_btn, "method 'onClick'");
    viewChangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cut_price_info_tv, "method 'onClick'");
    viewCutPriceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last click-only binding; the coupon tip's use button reaches the same onClick as every
    // other source.
    view = Utils.findRequiredView(source, R.id.card_coupon_tip_use_btn_ll, "method 'onClick'");
    viewCouponTipUseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once while the clearing below still reaches
    // the fragment.
    FlightsOrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call sees null and throws instead of repeating
    // the teardown.
    this.target = null;

    // Nulling these fields lets the old view tree be collected while the fragment itself lives on;
    // using any of them after unbind gives a NullPointerException.
    target.mTotalPriceTv = null;
    target.mBookingNumberTv = null;
    target.mTicketNoTv = null;
    target.mTicketNoIv = null;
    target.mTicketNoLayout = null;
    target.mPnrTv = null;
    target.mPnrLayout = null;
    target.mLoungeLayout = null;
    target.mInsuranceLayout = null;
    target.mLuggageLayout = null;
    target.mPassengerLl = null;
    target.mContactPhoneTv = null;
    target.mOrderViewSv = null;
    target.mRefundChangeLl = null;
    target.mOrderStatusTv = null;
    target.mPayBtn = null;
    // Cleared like the typed fields even though it was stored uncast as a plain View.
    target.mRefundingBtn = null;
    target.mRefundDot = null;
    target.flightDetailView = null;
    target.contentFl = null;
    target.bookingCv = null;
    target.shareIv = null;
    target.balanceContent = null;
    target.cashBackTv = null;
    target.balanceDes2 = null;
    target.fremeContent = null;
    target.fremeFirstRewardTv = null;
    target.fremeIv = null;
    target.fremeRewardTv = null;
    target.fremeNoticeTv = null;
    target.cashBackIv = null;
    target.hotelFl = null;
    target.crossSellTv = null;
    target.mOtaIv = null;
    target.mOtaIv2 = null;
    target.mTicketInfoLl = null;
    target.mTicketInfoTv = null;
    target.mTicketInfoTv1 = null;
    target.mInvoicedTv = null;
    target.mInvoiceNoticeTv = null;
    target.mInvoiceTitleTv = null;
    target.mTaxIDTv = null;
    target.mInvoiceEmailTv = null;
    target.mInvoiceLl = null;
    target.ticket_info_cv = null;
    target.user_cv = null;
    target.supplier_cv = null;
    target.flightLl = null;
    target.invoice_cv = null;
    target.infoTv = null;
    target.mTaxIdRl = null;
    target.transferDivider = null;
    target.zenneroGuaranteeTv = null;
    target.pnrIv = null;
    target.mInvoiceTypeTv = null;
    target.divider = null;
    target.mEstimatedTv = null;
    target.backIv = null;
    target.mHeaderRl = null;
    target.mInsLl = null;
    target.mClientIv = null;
    target.mInsRl = null;
    target.mInsTv = null;
    target.receiptRootCv = null;
    target.mReceiptInfoIv = null;
    target.mReceiptTipTv = null;
    target.mReceiptDetailBlockLl = null;
    target.mReceiptStatusBlockLl = null;
    target.mReceiptHiddenBlockLl = null;
    target.mReceiptHeaderBlockLl = null;
    target.mReceiptInfoBlockLl = null;
    target.mReceiptContactTv = null;
    target.mReceiptAddrTv = null;
    target.mReceiptBottomRl = null;
    target.mReceiptBottomTv = null;
    target.mReceiptBottomIv = null;
    target.mXsellLl = null;
    target.mXsellOrderTv = null;
    target.mGoHotelBtn = null;
    target.mCutPriceBlockLl = null;
    target.mCutPriceIconIv = null;
    target.mCutPriceTitleTv = null;
    target.mCutPriceSubtitleTv = null;
    target.mCutPriceOrderStatusTv = null;
    target.mCutPriceMoneyTv = null;
    target.mCutPriceArrowIv = null;
    target.mNewVoucherTipBlock = null;
    target.mNewVoucherDescriptionTv = null;
    target.mInviteEntranceContainer = null;
    target.bookingADContainer = null;
    target.bookingDivider = null;
    target.bookingADtv = null;
    target.mInviteEntranceIv = null;
    target.mServiceProductContainerLl = null;
    target.brbBookingEntrance = null;
    target.brbIntroductionTv = null;

    // Listeners are removed because each anonymous listener holds the fragment through the
    // captured target; without this, a view outliving the binding would keep the fragment
    // reachable and could still call its onClick.
    viewTicketNoLayout.setOnClickListener(null);
    viewTicketNoLayout = null;
    viewPnrLayout.setOnClickListener(null);
    viewPnrLayout = null;
    viewLoungeLayout.setOnClickListener(null);
    viewLoungeLayout = null;
    viewInsuranceLayout.setOnClickListener(null);
    viewInsuranceLayout = null;
    viewLuggageLayout.setOnClickListener(null);
    viewLuggageLayout = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;
    viewRefundingBtn.setOnClickListener(null);
    viewRefundingBtn = null;
    viewShareFlight.setOnClickListener(null);
    viewShareFlight = null;
    viewBalanceContent.setOnClickListener(null);
    viewBalanceContent = null;
    viewHotelFl.setOnClickListener(null);
    viewHotelFl = null;
    viewZenneroGuarantee.setOnClickListener(null);
    viewZenneroGuarantee = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewReceiptInfo.setOnClickListener(null);
    viewReceiptInfo = null;
    viewReceiptBottom.setOnClickListener(null);
    viewReceiptBottom = null;
    viewGoHotelBtn.setOnClickListener(null);
    viewGoHotelBtn = null;
    viewCutPriceContainer.setOnClickListener(null);
    viewCutPriceContainer = null;
    // Click-only views are reached solely through these binding fields, so this is their only
    // teardown.
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewPolicy.setOnClickListener(null);
    viewPolicy = null;
    viewRefundBtn.setOnClickListener(null);
    viewRefundBtn = null;
    viewChangeBtn.setOnClickListener(null);
    viewChangeBtn = null;
    viewCutPriceInfo.setOnClickListener(null);
    viewCutPriceInfo = null;
    // The final pair, after which no view bound by the constructor still holds a listener pointing
    // at the fragment.
    viewCouponTipUseBtn.setOnClickListener(null);
    viewCouponTipUseBtn = null;
  }
}
