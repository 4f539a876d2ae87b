/*
 * Connects the hotel order detail fragment to the views of its inflated layout and later undoes
 * that link. The constructor looks up each view in `source` by resource ID and stores it on the
 * target fragment. For eighteen of those views it also installs a debouncing click listener that
 * sends every click to the fragment's single onViewClicked(View) method, and it keeps those
 * eighteen views in its own fields. unbind() reverses this by nulling the view fields on the
 * fragment, then detaching and dropping the eighteen listeners. The constructor runs first, and
 * unbind can succeed only once per instance.
 */
package com.zennero.travel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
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
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.fenvotor.view.sharpview.SharpTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps the returned instance
 * and calls unbind() once the views are no longer wanted, which releases the references this
 * object planted.
 */
public class HotelOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here as its "already cleared"
     * marker.
     */
    private HotelOrderDetailFragment target;

    /**
     * Each of these eighteen fields holds a view that got a click listener, so unbind() can detach
     * it. Four of them (navigation, card, share and cut-price info) have no matching field on the
     * fragment, so these fields are the only place those views are kept.
     */
    private View moreIvView;
    private View priceLayoutView;
    private View payBtnView;
    private View copyTvView;
    private View agodaCopyTvView;
    private View ctripCopyTvView;
    private View hotelOrderHotelTvView;
    private View hotelOrderCityEnTvView;
    private View hotelOrderAddressTvView;
    private View hotelHintLlView;
    private View infoContainerView;
    private View receiptInfoIvView;
    private View receiptBottomRlView;
    private View cutPriceBlockLlView;
    private View hotelNaviTvView;
    private View cardTvView;
    private View shareTvView;
    private View cutPriceInfoTvView;

    /**
     * Has to run on the main thread, because it touches views and sets listeners. `source` must be
     * the root of a layout that contains every required ID below; otherwise the first missing one
     * makes ButterKnife throw an IllegalStateException, and the fragment is left partly bound.
     */
    @UiThread
    public HotelOrderDetailFragment_ViewBinding(final HotelOrderDetailFragment target, View source) {
        // Stored so that unbind() can later reach the same fragment. The listeners below capture
        // the constructor parameter instead, so clicks do not depend on this field.
        this.target = target;

        // Scratch variable reused for every clickable lookup. The view is kept in one of the
        // binding fields before the variable is overwritten by the next lookup.
        View view;
        // findRequiredViewAsType looks the ID up and casts it in one step. The quoted description
        // only appears in the exception message when the ID is missing or has the wrong type.
        target.mLeftArrowIv = Utils.findRequiredViewAsType(source, R.id.left_arrow_iv, "field 'mLeftArrowIv'", ImageView.class);
        // Clickable views are found as a plain View first, then cast separately, so the same
        // reference can be stored on the fragment and in the binding field. The description names
        // both the field and the method, for the error message.
        view = Utils.findRequiredView(source, R.id.more_iv, "field 'mMoreIv' and method 'onViewClicked'");
        // Cast to the fully qualified ImageView class given here, not the imported
        // android.widget.ImageView. If the layout uses the other type, castView throws an
        // IllegalStateException.
        target.mMoreIv = Utils.castView(view, R.id.more_iv, "field 'mMoreIv'", com.rey.material.widget.ImageView.class);
        // Kept so unbind() can clear this listener even after the fragment's own field has been
        // nulled.
        moreIvView = view;
        // DebouncingOnClickListener drops extra clicks that arrive while an earlier click on any
        // debounced view is still being handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every wired view calls the same handler, so onViewClicked has to tell them apart
                // by v's ID. A newly wired view needs a matching case there, or its clicks do
                // nothing.
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed, and never clicked through this binding, get only a field
        // on the fragment and no entry in unbind()'s listener cleanup.
        target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status_tv, "field 'mOrderStatusTv'", TextView.class);
        target.mTicketInfoTv = Utils.findRequiredViewAsType(source, R.id.ticket_info_tv, "field 'mTicketInfoTv'", TextView.class);
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'mTotalPriceTv'", TextView.class);
        target.mPriceLl = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'mPriceLl'", LinearLayout.class);
        // The price container is clickable on its own, separately from the price text views inside
        // it bound just above and below.
        view = Utils.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout' and method 'onViewClicked'");
        target.mPriceLayout = Utils.castView(view, R.id.price_layout, "field 'mPriceLayout'", LinearLayout.class);
        priceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cancel, more and single-cancel buttons get no listener here, so any click handling
        // for them has to be set elsewhere or they stay inert.
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", CornerButton.class);
        target.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.more_btn, "field 'mMoreBtn'", CornerButton.class);
        target.mRefundChangeLl = Utils.findRequiredViewAsType(source, R.id.refund_change_ll, "field 'mRefundChangeLl'", LinearLayout.class);
        target.mOneCancelBtn = Utils.findRequiredViewAsType(source, R.id.one_cancel_btn, "field 'mOneCancelBtn'", CornerButton.class);
        // The pay button is one of the debounced views, which keeps a quick double tap from
        // starting two payment flows.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'onViewClicked'");
        // Stored as SharpTextView even though its field name says button. The layout must declare
        // it with that class, or the cast fails at bind time.
        target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", SharpTextView.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Booking number text, paired with the copy button bound next. The handler reads the text
        // it copies from the fragment's fields, not from anything kept here.
        target.mBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.booking_number_tv, "field 'mBookingNumberTv'", TextView.class);
        // The first of three copy buttons, one per booking-number row; the other two are wired the
        // same way below. Each one goes to the same handler and has to be told apart by ID.
        view = Utils.findRequiredView(source, R.id.copy_tv, "field 'mCopyTv' and method 'onViewClicked'");
        target.mCopyTv = Utils.castView(view, R.id.copy_tv, "field 'mCopyTv'", CornerButton.class);
        copyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Row container for this booking number, so the fragment can show or hide the whole row as
        // one unit.
        target.mZenneroRl = Utils.findRequiredViewAsType(source, R.id.zennero_rl, "field 'mZenneroRl'", RelativeLayout.class);
        // Second booking-number row: its text view, its copy button and then its container, in the
        // same order as the first row.
        target.mAgodaBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.agoda_booking_number_tv, "field 'mAgodaBookingNumberTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.agoda_copy_tv, "field 'mAgodaCopyTv' and method 'onViewClicked'");
        target.mAgodaCopyTv = Utils.castView(view, R.id.agoda_copy_tv, "field 'mAgodaCopyTv'", CornerButton.class);
        agodaCopyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container for the second row, bound after its copy button just as in the first row.
        target.mAgodaRl = Utils.findRequiredViewAsType(source, R.id.agoda_rl, "field 'mAgodaRl'", RelativeLayout.class);
        // Third booking-number row, built the same way as the two before it.
        target.mCtripBookingNumberTv = Utils.findRequiredViewAsType(source, R.id.ctrip_booking_number_tv, "field 'mCtripBookingNumberTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ctrip_copy_tv, "field 'mCtripCopyTv' and method 'onViewClicked'");
        target.mCtripCopyTv = Utils.castView(view, R.id.ctrip_copy_tv, "field 'mCtripCopyTv'", CornerButton.class);
        ctripCopyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Container for the third row, the last of the three booking-number blocks.
        target.mCtripRl = Utils.findRequiredViewAsType(source, R.id.ctrip_rl, "field 'mCtripRl'", RelativeLayout.class);
        target.mBookingTimeTv = Utils.findRequiredViewAsType(source, R.id.booking_time_tv, "field 'mBookingTimeTv'", TextView.class);
        // Typed as android.widget.ImageView, unlike the more-icon above, which uses a different
        // ImageView class.
        target.mSupplierIv = Utils.findRequiredViewAsType(source, R.id.supplier_iv, "field 'mSupplierIv'", ImageView.class);
        target.mOrderTimeRl = Utils.findRequiredViewAsType(source, R.id.order_time_rl, "field 'mOrderTimeRl'", RelativeLayout.class);
        target.mRefundTv = Utils.findRequiredViewAsType(source, R.id.refund_tv, "field 'mRefundTv'", TextView.class);
        target.mRefundRl = Utils.findRequiredViewAsType(source, R.id.refund_rl, "field 'mRefundRl'", RelativeLayout.class);
        // Cards like this one wrap groups of rows, so the fragment can hide a whole section with
        // one call.
        target.mTicketInfoCv = Utils.findRequiredViewAsType(source, R.id.ticket_info_cv, "field 'mTicketInfoCv'", CardView.class);
        // Hotel section: the city text is display only, while the hotel name, English city name
        // and address that follow are all clickable.
        target.mHotelOrderCityTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_city_tv, "field 'mHotelOrderCityTv'", TextView.class);
        // The hotel name text view doubles as a click target and goes through the shared debounced
        // handler.
        view = Utils.findRequiredView(source, R.id.hotel_order_hotel_tv, "field 'mHotelOrderHotelTv' and method 'onViewClicked'");
        target.mHotelOrderHotelTv = Utils.castView(view, R.id.hotel_order_hotel_tv, "field 'mHotelOrderHotelTv'", TextView.class);
        hotelOrderHotelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // English city name, also clickable and handled by the same method.
        view = Utils.findRequiredView(source, R.id.hotel_order_city_en_tv, "field 'mHotelOrderCityEnTv' and method 'onViewClicked'");
        target.mHotelOrderCityEnTv = Utils.castView(view, R.id.hotel_order_city_en_tv, "field 'mHotelOrderCityEnTv'", TextView.class);
        hotelOrderCityEnTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mHotelOrderStarTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_star_tv, "field 'mHotelOrderStarTv'", TextView.class);
        // The address is clickable as well. It goes through the same handler as the separate
        // navigation view wired near the end.
        view = Utils.findRequiredView(source, R.id.hotel_order_address_tv, "field 'mHotelOrderAddressTv' and method 'onViewClicked'");
        target.mHotelOrderAddressTv = Utils.castView(view, R.id.hotel_order_address_tv, "field 'mHotelOrderAddressTv'", TextView.class);
        hotelOrderAddressTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Four room text views and several time views are bound as a flat list of fields, and the
        // fragment decides which ones to fill.
        target.mHotelOrderRoomTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_room_tv, "field 'mHotelOrderRoomTv'", TextView.class);
        target.mHotelOrderRoom2Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_room2_tv, "field 'mHotelOrderRoom2Tv'", TextView.class);
        target.mHotelOrderRoom3Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_room3_tv, "field 'mHotelOrderRoom3Tv'", TextView.class);
        target.mHotelOrderTimeTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_time_tv, "field 'mHotelOrderTimeTv'", TextView.class);
        target.mHotelOrderTime2Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_time2_tv, "field 'mHotelOrderTime2Tv'", TextView.class);
        // Field name and resource ID differ here (check-in time view). Renaming either side breaks
        // the lookup only at runtime.
        target.mHotelInTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_time_in_tv, "field 'mHotelInTv'", TextView.class);
        target.mHotelOutTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_time_out_tv, "field 'mHotelOutTv'", TextView.class);
        target.mHotelOrderNightsTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_nights_tv, "field 'mHotelOrderNightsTv'", TextView.class);
        target.mHotelOrderRoom4Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_room4_tv, "field 'mHotelOrderRoom4Tv'", TextView.class);
        // These two labels use the CornerTextView class from the imported package, so the layout
        // must declare them with that class.
        target.mTextTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'mTextTv'", CornerTextView.class);
        target.mTextTv2 = Utils.findRequiredViewAsType(source, R.id.text_tv2, "field 'mTextTv2'", CornerTextView.class);
        target.mHotelOrderCancellationTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_cancellation_tv, "field 'mHotelOrderCancellationTv'", TextView.class);
        target.mHotelOrderCancellation1Tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_cancellation1_tv, "field 'mHotelOrderCancellation1Tv'", TextView.class);
        target.mHotelOrderHintTv = Utils.findRequiredViewAsType(source, R.id.hotel_order_hint_tv, "field 'mHotelOrderHintTv'", TextView.class);
        target.mHotelInfoCv = Utils.findRequiredViewAsType(source, R.id.hotel_info_cv, "field 'mHotelInfoCv'", CardView.class);
        target.mContactPhoneTv = Utils.findRequiredViewAsType(source, R.id.contact_phone_tv, "field 'mContactPhoneTv'", TextView.class);
        target.mContactMailTv = Utils.findRequiredViewAsType(source, R.id.contact_mail_tv, "field 'mContactMailTv'", TextView.class);
        // Bound as a plain View with no cast, so any view type under this ID is accepted.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mHotelAgodaCv = Utils.findRequiredViewAsType(source, R.id.hotel_agoda_cv, "field 'mHotelAgodaCv'", CardView.class);
        // Reward section: a label, a container, two text views, an icon and its card. The icon is
        // bound as a plain View even though its name suggests an image.
        target.mFremeFirstRewardTv = Utils.findRequiredViewAsType(source, R.id.freme_first_reward_tv, "field 'mFremeFirstRewardTv'", CornerTextView.class);
        target.mFremeLl = Utils.findRequiredViewAsType(source, R.id.freme_ll, "field 'mFremeLl'", LinearLayout.class);
        target.mFremeRewardTv = Utils.findRequiredViewAsType(source, R.id.freme_reward_tv, "field 'mFremeRewardTv'", TextView.class);
        target.mFremeNoticeTv = Utils.findRequiredViewAsType(source, R.id.freme_notice_tv, "field 'mFremeNoticeTv'", TextView.class);
        // No cast is applied, so the fragment can only use View methods on this field.
        target.mFremeIv = Utils.findRequiredView(source, R.id.freme_iv, "field 'mFremeIv'");
        target.mFremeContentLayout = Utils.findRequiredViewAsType(source, R.id.freme_content_layout, "field 'mFremeContentLayout'", CardView.class);
        target.mHotelPhoneTv = Utils.findRequiredViewAsType(source, R.id.hotel_phone_tv, "field 'mHotelPhoneTv'", TextView.class);
        target.mHotelContactCv = Utils.findRequiredViewAsType(source, R.id.hotel_contact_cv, "field 'mHotelContactCv'", CardView.class);
        target.mBedPrefCv = Utils.findRequiredViewAsType(source, R.id.bed_pref_cv, "field 'mBedPrefCv'", CardView.class);
        target.mBedPrefTv = Utils.findRequiredViewAsType(source, R.id.bed_pref_info_tv, "field 'mBedPrefTv'", TextView.class);
        target.mTravellerPrefCv = Utils.findRequiredViewAsType(source, R.id.traveller_pref_cv, "field 'mTravellerPrefCv'", CardView.class);
        // The scroll container is bound so the fragment can control the scroll position of the
        // whole page.
        target.mSv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mSv'", NestedScrollView.class);
        // Hint row made clickable as a whole LinearLayout, so a tap anywhere in it reaches
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.hotel_hint_ll, "field 'mHotelHintLl' and method 'onViewClicked'");
        target.mHotelHintLl = Utils.castView(view, R.id.hotel_hint_ll, "field 'mHotelHintLl'", LinearLayout.class);
        hotelHintLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Field name and ID differ here: the traveller container ID maps to a field called
        // mContainerLl.
        target.mContainerLl = Utils.findRequiredViewAsType(source, R.id.traveller_container_ll, "field 'mContainerLl'", LinearLayout.class);
        target.mPhoneRl = Utils.findRequiredViewAsType(source, R.id.hotel_phone_rl, "field 'mPhoneRl'", RelativeLayout.class);
        target.mPrefTv = Utils.findRequiredViewAsType(source, R.id.pref_info_tv, "field 'mPrefTv'", TextView.class);
        // The info container is a clickable FrameLayout, routed like the other debounced views.
        view = Utils.findRequiredView(source, R.id.info_container_fl, "field 'mInfoContainer' and method 'onViewClicked'");
        target.mInfoContainer = Utils.castView(view, R.id.info_container_fl, "field 'mInfoContainer'", FrameLayout.class);
        infoContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Optional lookups return null when the ID is absent, so these invoice fields can be null
        // and the fragment has to check them before use. Layouts without the invoice block still
        // bind here.
        target.mInvoiceContentLl = Utils.findOptionalViewAsType(source, R.id.invoice_ll, "field 'mInvoiceContentLl'", LinearLayout.class);
        target.mNoticeTv = Utils.findOptionalViewAsType(source, R.id.invoice_notice_tv, "field 'mNoticeTv'", TextView.class);
        target.mTaxIdRl = Utils.findOptionalViewAsType(source, R.id.tax_ID_rl, "field 'mTaxIdRl'", RelativeLayout.class);
        target.mInvoiceTitleTv2 = Utils.findOptionalViewAsType(source, R.id.invoice_title_tv, "field 'mInvoiceTitleTv2'", TextView.class);
        target.mTaxTdTv = Utils.findOptionalViewAsType(source, R.id.tax_ID_tv, "field 'mTaxTdTv'", TextView.class);
        target.mEmailTv = Utils.findOptionalViewAsType(source, R.id.invoice_email_tv, "field 'mEmailTv'", TextView.class);
        // A raw findViewById gives no type check and no error when the view is missing. The field
        // is null if the layout lacks this ID, while the required lookups around it would throw
        // instead.
        target.cashBackIv = source.findViewById(R.id.cash_back_iv);
        // Balance and cash-back section, all required, so this block must be in every layout
        // inflated for this fragment.
        target.balanceContent = Utils.findRequiredViewAsType(source, R.id.balance_content_layout, "field 'balanceContent'", CardView.class);
        target.cashBackTv = Utils.findRequiredViewAsType(source, R.id.cash_back_tv, "field 'cashBackTv'", TextView.class);
        target.balanceDes2 = Utils.findRequiredViewAsType(source, R.id.balance_dsc2, "field 'balanceDes2'", TextView.class);
        target.receiptRootCv = Utils.findRequiredViewAsType(source, R.id.card_receipt_root_cv, "field 'receiptRootCv'", CardView.class);
        // Receipt card: the info icon is clickable, while the tip, blocks and contact or address
        // texts bound next are display only.
        view = Utils.findRequiredView(source, R.id.card_receipt_info_iv, "field 'mReceiptInfoIv' and method 'onViewClicked'");
        target.mReceiptInfoIv = Utils.castView(view, R.id.card_receipt_info_iv, "field 'mReceiptInfoIv'", ImageView.class);
        receiptInfoIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The detail, status, hidden, header and info blocks are separate LinearLayouts, so the
        // fragment can toggle each one on its own.
        target.mReceiptTipTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_tip_tv, "field 'mReceiptTipTv'", TextView.class);
        target.mReceiptDetailBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_detail_block_ll, "field 'mReceiptDetailBlockLl'", LinearLayout.class);
        target.mReceiptStatusBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_status_block_ll, "field 'mReceiptStatusBlockLl'", LinearLayout.class);
        target.mReceiptHiddenBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_block_ll, "field 'mReceiptHiddenBlockLl'", LinearLayout.class);
        target.mReceiptHeaderBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_header_block_ll, "field 'mReceiptHeaderBlockLl'", LinearLayout.class);
        target.mReceiptInfoBlockLl = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_info_block_ll, "field 'mReceiptInfoBlockLl'", LinearLayout.class);
        target.mReceiptContactTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_contact_tv, "field 'mReceiptContactTv'", TextView.class);
        target.mReceiptAddrTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_hidden_address_tv, "field 'mReceiptAddrTv'", TextView.class);
        // The receipt card's bottom bar is clickable as a whole RelativeLayout, and its text and
        // arrow image are bound just after it.
        view = Utils.findRequiredView(source, R.id.card_receipt_bottom_block_rl, "field 'mReceiptBottomRl' and method 'onViewClicked'");
        target.mReceiptBottomRl = Utils.castView(view, R.id.card_receipt_bottom_block_rl, "field 'mReceiptBottomRl'", RelativeLayout.class);
        receiptBottomRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mReceiptBottomTv = Utils.findRequiredViewAsType(source, R.id.card_receipt_bottom_tv, "field 'mReceiptBottomTv'", TextView.class);
        target.mReceiptBottomIv = Utils.findRequiredViewAsType(source, R.id.card_receipt_bottom_iv, "field 'mReceiptBottomIv'", ImageView.class);
        // Cut-price block container, clickable as a whole. The icon, texts, amount and arrow
        // inside it are bound only for display.
        view = Utils.findRequiredView(source, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl' and method 'onViewClicked'");
        target.mCutPriceBlockLl = Utils.castView(view, R.id.cut_price_container_ll, "field 'mCutPriceBlockLl'", LinearLayout.class);
        cutPriceBlockLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The money view's resource ID does not follow the _tv pattern of its field name, so it is
        // easy to miss when searching for it.
        target.mCutPriceIconIv = Utils.findRequiredViewAsType(source, R.id.cut_price_icon_iv, "field 'mCutPriceIconIv'", ImageView.class);
        target.mCutPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_title_tv, "field 'mCutPriceTitleTv'", TextView.class);
        target.mCutPriceSubtitleTv = Utils.findRequiredViewAsType(source, R.id.cut_price_subtitle_tv, "field 'mCutPriceSubtitleTv'", TextView.class);
        target.mCutPriceOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.cut_price_order_status_tv, "field 'mCutPriceOrderStatusTv'", TextView.class);
        target.mCutPriceMoneyTv = Utils.findRequiredViewAsType(source, R.id.cut_price_cutted_money, "field 'mCutPriceMoneyTv'", TextView.class);
        target.mCutPriceArrowIv = Utils.findRequiredViewAsType(source, R.id.cut_price_arrow_iv, "field 'mCutPriceArrowIv'", ImageView.class);
        // These four views are looked up only to attach a listener. The fragment holds no field
        // for them, which is why the description names only the method.
        view = Utils.findRequiredView(source, R.id.hotel_navi_tv, "method 'onViewClicked'");
        hotelNaviTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Card view, kept only in cardTvView for later cleanup.
        view = Utils.findRequiredView(source, R.id.card_tv, "method 'onViewClicked'");
        cardTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Share view, wired the same way, with the binding as its only holder.
        view = Utils.findRequiredView(source, R.id.share_tv, "method 'onViewClicked'");
        shareTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last listener installed. It is also the last one cleared in unbind(), since cleanup
        // follows the order in which listeners were set.
        view = Utils.findRequiredView(source, R.id.cut_price_info_tv, "method 'onViewClicked'");
        cutPriceInfoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Loaded once at bind time through the layout's context. ContextCompat resolves it the
        // same way across API levels. unbind() does not clear this field.
        target.arrowRightDrawable = ContextCompat.getDrawable(source.getContext(), R.drawable.img_arrow_right);
    }

    /**
     * Subclasses that override unbind() must call this version, or the fragment's view fields and
     * the click listeners stay in place.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies the fragment into a local so the field can be cleared first while the rest of the
        // method keeps a reference to work with.
        HotelOrderDetailFragment target = this.target;
        // A second call finds the field already null and throws. Callers have to make sure
        // unbind() runs once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so even if a later step throws, a retry gets the "already
        // cleared" error rather than a partial second teardown.
        this.target = null;

        // Nulls the fragment's view fields, so any later use of them fails with a
        // NullPointerException instead of touching views from a torn-down layout.
        target.mLeftArrowIv = null;
        target.mMoreIv = null;
        target.mOrderStatusTv = null;
        target.mTicketInfoTv = null;
        target.mTotalPriceTv = null;
        target.mPriceLl = null;
        target.mPriceLayout = null;
        target.mCancelBtn = null;
        target.mMoreBtn = null;
        target.mRefundChangeLl = null;
        target.mOneCancelBtn = null;
        target.mPayBtn = null;
        target.mBookingNumberTv = null;
        target.mCopyTv = null;
        target.mZenneroRl = null;
        target.mAgodaBookingNumberTv = null;
        target.mAgodaCopyTv = null;
        target.mAgodaRl = null;
        target.mCtripBookingNumberTv = null;
        target.mCtripCopyTv = null;
        target.mCtripRl = null;
        target.mBookingTimeTv = null;
        target.mSupplierIv = null;
        target.mOrderTimeRl = null;
        target.mRefundTv = null;
        target.mRefundRl = null;
        target.mTicketInfoCv = null;
        target.mHotelOrderCityTv = null;
        target.mHotelOrderHotelTv = null;
        target.mHotelOrderCityEnTv = null;
        target.mHotelOrderStarTv = null;
        target.mHotelOrderAddressTv = null;
        target.mHotelOrderRoomTv = null;
        target.mHotelOrderRoom2Tv = null;
        target.mHotelOrderRoom3Tv = null;
        target.mHotelOrderTimeTv = null;
        target.mHotelOrderTime2Tv = null;
        target.mHotelInTv = null;
        target.mHotelOutTv = null;
        target.mHotelOrderNightsTv = null;
        target.mHotelOrderRoom4Tv = null;
        target.mTextTv = null;
        target.mTextTv2 = null;
        target.mHotelOrderCancellationTv = null;
        target.mHotelOrderCancellation1Tv = null;
        target.mHotelOrderHintTv = null;
        target.mHotelInfoCv = null;
        target.mContactPhoneTv = null;
        target.mContactMailTv = null;
        target.mDivider = null;
        target.mHotelAgodaCv = null;
        target.mFremeFirstRewardTv = null;
        target.mFremeLl = null;
        target.mFremeRewardTv = null;
        target.mFremeNoticeTv = null;
        target.mFremeIv = null;
        target.mFremeContentLayout = null;
        target.mHotelPhoneTv = null;
        target.mHotelContactCv = null;
        target.mBedPrefCv = null;
        target.mBedPrefTv = null;
        target.mTravellerPrefCv = null;
        target.mSv = null;
        target.mHotelHintLl = null;
        target.mContainerLl = null;
        target.mPhoneRl = null;
        target.mPrefTv = null;
        target.mInfoContainer = null;
        target.mInvoiceContentLl = null;
        target.mNoticeTv = null;
        target.mTaxIdRl = null;
        target.mInvoiceTitleTv2 = null;
        target.mTaxTdTv = null;
        target.mEmailTv = null;
        // Nulled like the others even though the optional and raw lookups may have left these
        // fields null already. Setting null again has no effect.
        target.cashBackIv = null;
        target.balanceContent = null;
        target.cashBackTv = null;
        target.balanceDes2 = null;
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
        target.mCutPriceBlockLl = null;
        target.mCutPriceIconIv = null;
        target.mCutPriceTitleTv = null;
        target.mCutPriceSubtitleTv = null;
        target.mCutPriceOrderStatusTv = null;
        target.mCutPriceMoneyTv = null;
        target.mCutPriceArrowIv = null;

        // Each listener is an anonymous class that holds the fragment. Detaching it means the
        // views no longer keep the fragment reachable, and dropping the field releases the view
        // itself.
        moreIvView.setOnClickListener(null);
        moreIvView = null;
        priceLayoutView.setOnClickListener(null);
        priceLayoutView = null;
        payBtnView.setOnClickListener(null);
        payBtnView = null;
        copyTvView.setOnClickListener(null);
        copyTvView = null;
        agodaCopyTvView.setOnClickListener(null);
        agodaCopyTvView = null;
        ctripCopyTvView.setOnClickListener(null);
        ctripCopyTvView = null;
        hotelOrderHotelTvView.setOnClickListener(null);
        hotelOrderHotelTvView = null;
        hotelOrderCityEnTvView.setOnClickListener(null);
        hotelOrderCityEnTvView = null;
        hotelOrderAddressTvView.setOnClickListener(null);
        hotelOrderAddressTvView = null;
        hotelHintLlView.setOnClickListener(null);
        hotelHintLlView = null;
        infoContainerView.setOnClickListener(null);
        infoContainerView = null;
        receiptInfoIvView.setOnClickListener(null);
        receiptInfoIvView = null;
        receiptBottomRlView.setOnClickListener(null);
        receiptBottomRlView = null;
        cutPriceBlockLlView.setOnClickListener(null);
        cutPriceBlockLlView = null;
        // These four views are reachable only through the binding's own fields, so this is the
        // only place their listeners are removed.
        hotelNaviTvView.setOnClickListener(null);
        hotelNaviTvView = null;
        cardTvView.setOnClickListener(null);
        cardTvView = null;
        shareTvView.setOnClickListener(null);
        shareTvView = null;
        // Final cleanup step. After it, this object holds no views and no fragment, and cannot be
        // used again.
        cutPriceInfoTvView.setOnClickListener(null);
        cutPriceInfoTvView = null;
    }
}
