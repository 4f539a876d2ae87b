/*
 * Shows the details of one flight order and the actions a user can take on it. onCreateView reads
 * the order number from the arguments. A logged-in user's order is then requested through
 * OrderDetailsPresenter; otherwise a parcelled order from the same arguments is used, and both
 * routes end in bindOrder. bindOrder stores the response, casts its major and minor products,
 * draws the flight legs and works out hotel check-in and check-out dates. It then calls
 * showNoResult, which runs the render* methods that fill every card. onClick and the inner
 * listeners open follow-up screens from that stored state. A pay countdown and EventBus events,
 * received only between onStart and onStop, trigger reloads that repeat the same bind-and-render
 * pass.
 */
package com.zennero.travel.mvp.flightorderdetails;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.aldabex.mobile.fortersdk.models.ActionType;
import com.google.gson.Gson;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.ui.WeexFragment;
import com.zennero.base.util.ImageLoader;
import com.zennero.base.util.InputUtil;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NumberFormatUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.view.CornerView.CornerButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.analytics.CacheKeys;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.event.TabSwitchEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.CouponParcelDetail;
import com.zennero.travel.model.CutPriceResponse;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.Rule;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.TicketNo;
import com.zennero.travel.model.TravelItineraryContact;
import com.zennero.travel.model.User;
import com.zennero.travel.model.request.WeexBrbParams;
import com.zennero.travel.model.request.WeexReceiptParam;
import com.zennero.travel.model.response.BrbEntranceInfoResponse;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.OrderDetailResult;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.mvp.change_ticket.ChangeTicketFragment;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.insuranceDetail.FlightInsuranceDetailFragment;
import com.zennero.travel.mvp.lounge.LoungeDetailFragment;
import com.zennero.travel.mvp.order.order_detail_ticket_no.OrderDetailTicketNoFragment;
import com.zennero.travel.mvp.order.order_price_details.OrderPriceDetailsFragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.MessageCenterPresenter;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.presenter.SharePresenter;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BlurNoticeDialog;
import com.zennero.travel.ui.fragment.CarnivalMainFragment;
import com.zennero.travel.ui.fragment.RefundRecordFragment;
import com.zennero.travel.ui.fragment.ShareFragment1;
import com.zennero.travel.util.CutPriceRulesDialog;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.HotelCashbackUtils;
import com.zennero.travel.util.ImageUrls;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.LocationUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.FlightDetailRender2;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of OrderDetailsContract. The presenter reports back through showLoading,
 * hideLoading, showMessage, showOrderDetail and the invite and entrance callbacks, and each of
 * these writes into the ButterKnife-bound fields declared below.
 */
public class FlightsOrderDetailFragment extends BaseFragment implements OrderDetailsContract.OrderDetailsView {
    public static boolean sRefreshNeeded = false;
    @BindView(R.id.booking_number_tv)
    TextView mBookingNumberTv;
    /**
     * Bound to more_iv but used as the chat button: onClick starts a chat for this id. When the
     * share icon is hidden, bindOrder removes the view from the header and re-adds it with new
     * layout params.
     */
    @BindView(R.id.more_iv)
    ImageView mClientIv;
    @BindView(R.id.left_arrow_iv)
    ImageView backIv;
    @BindView(R.id.header_rl)
    RelativeLayout mHeaderRl;
    @BindView(R.id.order_status_tv)
    TextView mOrderStatusTv;
    @BindView(R.id.refunding_btn)
    View mRefundingBtn;
    @BindView(R.id.refund_red_dot)
    View mRefundDot;
    @BindView(R.id.order_view_sv)
    NestedScrollView mOrderViewSv;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.invoiced_tv)
    TextView mInvoicedTv;
    @BindView(R.id.estimated_tv)
    TextView mEstimatedTv;
    @BindView(R.id.pay_btn)
    SharpTextView mPayBtn;
    @BindView(R.id.ticket_info_ll)
    LinearLayout mTicketInfoLl;
    @BindView(R.id.refund_change_ll)
    LinearLayout mRefundChangeLl;
    @BindView(R.id.ticket_info_tv)
    TextView mTicketInfoTv;
    @BindView(R.id.ticket_info_tv1)
    TextView mTicketInfoTv1;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;
    @BindView(R.id.contact_phone_tv)
    TextView mContactPhoneTv;
    @BindView(R.id.ota_iv)
    ImageView mOtaIv;
    @BindView(R.id.ota_iv2)
    ImageView mOtaIv2;
    @BindView(R.id.booking_flight_detail_card)
    FrameLayout bookingCv;
    /**
     * Container filled by FlightDetailRender2. renderTicketNotifications keeps its first two
     * children and appends a notice row after them for each rule.
     */
    @BindView(R.id.booking_flight_detail_view)
    LinearLayout flightDetailView;
    @BindView(R.id.flight_ll)
    CardView flightLl;
    @BindView(R.id.ticket_info_cv)
    CardView ticket_info_cv;
    @BindView(R.id.passenger_ll)
    LinearLayout mPassengerLl;
    /**
     * Made visible by renderTicketNotifications, and only when the order carries at least one
     * ticket notification.
     */
    @BindView(R.id.transfer_divider)
    View transferDivider;
    @BindView(R.id.user_cv)
    CardView user_cv;
    @BindView(R.id.share_flight_iv)
    ImageView shareIv;
    @BindView(R.id.pnr_tv)
    TextView mPnrTv;
    @BindView(R.id.supplier_cv)
    CardView supplier_cv;
    @BindView(R.id.insurance_layout)
    CardView mInsuranceLayout;
    @BindView(R.id.lounge_layout)
    CardView mLoungeLayout;
    @BindView(R.id.ins_ll)
    LinearLayout mInsLl;
    @BindView(R.id.insurance_rl)
    RelativeLayout mInsRl;
    /**
     * Arrow on the PNR row. renderPnr hides it when the first supplier order has no PNR.
     */
    @BindView(R.id.pnr_no_iv)
    ImageView pnrIv;
    @BindView(R.id.balance_content_layout)
    CardView balanceContent;
    @BindView(R.id.cash_back_tv)
    TextView cashBackTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.balance_dsc2)
    TextView balanceDes2;
    @BindView(R.id.freme_content_layout)
    CardView fremeContent;
    @BindView(R.id.freme_iv)
    View fremeIv;
    @BindView(R.id.freme_first_reward_tv)
    TextView fremeFirstRewardTv;
    @BindView(R.id.freme_reward_tv)
    TextView fremeRewardTv;
    @BindView(R.id.freme_notice_tv)
    TextView fremeNoticeTv;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.cash_back_iv)
    View cashBackIv;
    @BindView(R.id.ins_tv)
    TextView mInsTv;
    @BindView(R.id.hotel_fl)
    RelativeLayout hotelFl;
    @BindView(R.id.cut_price_container_ll)
    LinearLayout mCutPriceBlockLl;
    @BindView(R.id.cut_price_icon_iv)
    ImageView mCutPriceIconIv;
    @BindView(R.id.cut_price_title_tv)
    TextView mCutPriceTitleTv;
    @BindView(R.id.cut_price_subtitle_tv)
    TextView mCutPriceSubtitleTv;
    @BindView(R.id.cut_price_order_status_tv)
    TextView mCutPriceOrderStatusTv;
    @BindView(R.id.cut_price_cutted_money)
    TextView mCutPriceMoneyTv;
    @BindView(R.id.cut_price_arrow_iv)
    ImageView mCutPriceArrowIv;
    @BindView(R.id.ticket_no_tv)
    TextView mTicketNoTv;
    /**
     * Its visibility decides whether tapping the ticket number row opens the ticket number screen.
     */
    @BindView(R.id.ticket_no_iv)
    ImageView mTicketNoIv;
    @BindView(R.id.ticket_no_layout)
    RelativeLayout mTicketNoLayout;
    @BindView(R.id.pnr_layout)
    RelativeLayout mPnrLayout;
    @BindView(R.id.xsell_ll)
    LinearLayout mXsellLl;
    @BindView(R.id.xsell_order_tv)
    TextView mXsellOrderTv;
    @BindView(R.id.service_products_container_ll)
    LinearLayout mServiceProductContainerLl;
    @BindView(R.id.zennero_guarantee_tv)
    TextView zenneroGuaranteeTv;
    @BindView(R.id.invoice_cv)
    CardView invoice_cv;
    @BindView(R.id.invoice_notice_tv)
    TextView mInvoiceNoticeTv;
    @BindView(R.id.invoice_ll)
    LinearLayout mInvoiceLl;
    @BindView(R.id.invoice_title_tv)
    TextView mInvoiceTitleTv;
    @BindView(R.id.invoice_type_tv)
    TextView mInvoiceTypeTv;
    @BindView(R.id.invoice_email_tv)
    TextView mInvoiceEmailTv;
    @BindView(R.id.cross_sell_tv)
    TextView crossSellTv;
    @BindView(R.id.booking_ad_tv)
    TextView bookingADtv;
    @BindView(R.id.layout_booking_ad)
    View bookingADContainer;
    @BindView(R.id.divider_view)
    View bookingDivider;
    @BindView(R.id.go_hotel_btn)
    CornerButton mGoHotelBtn;
    @BindView(R.id.luggage_layout)
    CardView mLuggageLayout;
    @BindView(R.id.brb_introduction_two_tv)
    TextView brbIntroductionTv;
    @BindView(R.id.brb_service_cv)
    View brbBookingEntrance;
    @BindView(R.id.card_invite_entrance_iv)
    ImageView mInviteEntranceIv;
    @BindView(R.id.card_invite_entrance_container)
    View mInviteEntranceContainer;

    @BindView(R.id.tax_ID_rl)
    View mTaxIdRl;
    @BindView(R.id.tax_ID_tv)
    TextView mTaxIDTv;
    @BindView(R.id.card_coupon_tip_root)
    View mNewVoucherTipBlock;
    @BindView(R.id.card_coupon_tip_description_tv)
    TextView mNewVoucherDescriptionTv;

    @BindView(R.id.card_receipt_root_cv)
    CardView receiptRootCv;
    @BindView(R.id.card_receipt_info_iv)
    ImageView mReceiptInfoIv;
    @BindView(R.id.card_receipt_tip_tv)
    TextView mReceiptTipTv;
    @BindView(R.id.card_receipt_detail_block_ll)
    LinearLayout mReceiptDetailBlockLl;
    /**
     * Folded and unfolded by the receipt bottom block in onClick while an invoice has already been
     * applied for.
     */
    @BindView(R.id.card_receipt_hidden_block_ll)
    LinearLayout mReceiptHiddenBlockLl;
    @BindView(R.id.card_receipt_hidden_info_block_ll)
    LinearLayout mReceiptInfoBlockLl;
    @BindView(R.id.card_receipt_hidden_header_block_ll)
    LinearLayout mReceiptHeaderBlockLl;
    @BindView(R.id.card_receipt_status_block_ll)
    LinearLayout mReceiptStatusBlockLl;
    @BindView(R.id.card_receipt_bottom_block_rl)
    RelativeLayout mReceiptBottomRl;
    @BindView(R.id.card_receipt_bottom_iv)
    ImageView mReceiptBottomIv;
    @BindView(R.id.card_receipt_bottom_tv)
    TextView mReceiptBottomTv;
    @BindView(R.id.card_receipt_hidden_contact_tv)
    TextView mReceiptContactTv;
    @BindView(R.id.card_receipt_hidden_address_tv)
    TextView mReceiptAddrTv;

    /**
     * Rebuilt on every bindOrder call so that it draws into flightDetailView with the current
     * order number and international flag.
     */
    FlightDetailRender2 flightRender;
    /**
     * Created in renderHeader only while null, so repeated renders keep one countdown running.
     * onDestroyView and onOrderStatusChangeEvent cancel it and set it to null, which lets a later
     * render start a fresh one.
     */
    private CountDownTimer payCountDownTimer;
    private SharePresenter sharePresenter;
    private OrderDetailsPresenter orderDetailsPresenter;

    /**
     * Set only in bindOrder by casting the response's products. Most render methods read them
     * without a null check, so they must run after bindOrder has stored them.
     */
    private FlightDetailMajorProduct majorProduct;
    private FlightDetailMinorProduct minorProduct;
    private OrderDetailResponse orderDetail;
    /**
     * Taken from the ORDER_NUMBER argument. It is used for every reload, the share image URL, the
     * entrance request, the cut-price page URL and the receipt parameters.
     */
    private String orderNumber;
    /**
     * Second price string built in some branches of renderHeader. It is handed to the price
     * details screen as OTHER_CURRENCY and can still be null when that screen opens.
     */
    private String otherCurrency;
    private boolean mFirstLoad = true;
    /**
     * First flight step. Its destination city feeds the cross-sell text, and its destination code
     * and name feed the hotel search.
     */
    private Flight firstFlight;
    /**
     * First product from the last entrance response that had one. Its JSON is sent with the
     * entrance click.
     */
    private BrbEntranceInfoResponse.BrbProductListBean brbProduct;
    /**
     * Hotel stay dates derived in bindOrder from the flight times. adjustCheckOutDate shortens the
     * stay before both dates are written into the hotel search.
     */
    private Date checkInDate;
    private Date checkOutDate;

    /**
     * Comes from the NEW_REFUND_RECORD argument and drives the refund red dot. A TabSwitchEvent
     * clears it.
     */
    private boolean newRefundRecord;
    /**
     * Written by renderPnr. It decides whether tapping the PNR row opens the PNR screen.
     */
    private boolean hasPnr = false;
    /**
     * When true, isDisplayable sends the activity to its home screen.
     */
    private boolean backToFront = false;

    private boolean mShowReceipt = true;

    /**
     * Read only by clearHighlight. It removes selectedView from each frame in frameLayouts and
     * resets each TextView in textViews.
     */
    private View selectedView;
    private List<FrameLayout> frameLayouts = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();

    /**
     * Passes ORDER_NUMBER and BACK_TO_FRONT as arguments and adds the fragment over topFragment.
     * topFragment's activity must be a MainActivity, or the cast throws ClassCastException.
     */
    public static void open(BaseFragment topFragment, String orderNumber, boolean backToFront) {
        final FlightsOrderDetailFragment fragment = new FlightsOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_NUMBER", orderNumber);
        bundle.putBoolean("BACK_TO_FRONT", backToFront);
        fragment.setArguments(bundle);
        ((MainActivity) topFragment.getActivity()).addFragmentView(fragment, topFragment);
    }

    /**
     * Same as the three-argument form, with backToFront set to false.
     */
    public static void open(BaseFragment topFragment, String orderNumber) {
        open(topFragment, orderNumber, false);
    }

    /**
     * Runs the full render pass at the end of bindOrder. renderInsurance must come before
     * renderServiceProducts: it clears mInsLl, and renderServiceProducts then appends
     * TRAVEL_PROTECTION rows to mInsLl, so swapping the two calls would wipe those rows. Each
     * render method reads orderDetail or majorProduct as stored by bindOrder.
     */
    private void showNoResult() {
        renderHeader();
        renderBookingNumber();
        renderTicketNo();
        renderPnr();
        renderOta();
        renderPassengers();
        renderContact();
        renderRefundChange();
        renderReceipt();
        renderFreme();
        renderCashBack();
        renderBaggage();
        renderLounge();
        renderInsurance();
        renderServiceProducts();
        renderCutPrice();
        renderCouponTip();
        // Either the hotel cashback banner is shown, or it is hidden and the invite entrance is
        // requested. showBookingAd also hides the invite container, so the two banners do not both
        // show from this pass.
        if (HotelCashbackUtils.isCashbackEnabled()) {
            showBookingAd();
        } else {
            hideBookingAd();
        }
        // Starts the entrance request last, after every card has been drawn from the bound order.
        refreshOrder();
    }

    /**
     * Requests only the entrance info for this order, not the order itself. The presenter answers
     * through showBrbEntrance or showBrbEntranceError.
     */
    private void refreshOrder() {
        orderDetailsPresenter.loadBrbEntranceInfo(orderNumber);
    }


    /**
     * Shows the banner and hides the divider and the invite container. In Chinese the text is
     * built from three parts, and the middle part, the cashback percent plus "%", is coloured: a
     * percent text of "5" gives a coloured "5%". Other languages get the plain booking_reward
     * string at a smaller size; setTextSize with a float uses sp units, so 15 sp and 12 sp.
     */
    private void showBookingAd() {
        bookingADContainer.setVisibility(View.VISIBLE);
        bookingDivider.setVisibility(View.GONE);
        mInviteEntranceContainer.setVisibility(View.GONE);

        if (LanguageUtils.isChinese()) {
            SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText(getString(R.string.booking_reward));
            builder.setText(HotelCashbackUtils.getCashbackPercentText() + "%").setForegroundColor(ResourceUtil.getColor(R.color.bg_color_FF7800));
            builder.setText(getString(R.string.booking_cashback));
            bookingADtv.setText(builder.build());
            bookingADtv.setTextSize(15);
        } else {
            bookingADtv.setText(getString(R.string.booking_reward));
            bookingADtv.setTextSize(12);
        }

        // Set again on every render and replaces the previous listener. A tap is tracked, then the
        // cashback tip page opens.
        bookingADContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackEvent("flight_order_hotelbanner_click");
                HotelCashbackUtils.openCashbackTipPage();
            }
        });
    }

    /**
     * Hides the banner, then asks the presenter for the invite entrance config. The answer comes
     * back through showInviteEntrance or showInviteEntranceError.
     */
    private void hideBookingAd() {
        bookingADContainer.setVisibility(View.GONE);
        orderDetailsPresenter.loadInviteEntrance();
    }

    /**
     * The container is hidden when the context is gone, or when the response, its data, its
     * entrance or the entrance URL is missing or empty, or when the entrance is not open. It is
     * shown only to logged-in users in Chinese; every other case hides it. The picture loads with
     * a white colour resource as placeholder, and a tap opens the entrance URL in an H5Fragment.
     */
    @Override
    public void showInviteEntrance(InviteEntranceConfResponse inviteEntrance) {
        if (getContext() == null || inviteEntrance == null || inviteEntrance.getData() == null || inviteEntrance.getData().getEntrance() == null ||
                !inviteEntrance.getData().getEntrance().isOpen() || TextUtils.isEmpty(inviteEntrance.getData().getEntrance().getUrl()))
            showInviteEntranceError();
        else if (MemberAccount.isLogin() && LanguageUtils.isChinese()) {
            mInviteEntranceContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mInviteEntranceIv, inviteEntrance.getData().getEntrance().getPicture(), R.color.bg_color_FFFFFF);
            mInviteEntranceContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.addFragmentView(H5Fragment.newInstance(inviteEntrance.getData().getEntrance().getUrl(), true,false,""));
                }
            });
        } else {
            showInviteEntranceError();
        }

    }

    /**
     * The null check matters because this callback can arrive after the view has been unbound,
     * when the bound field no longer holds the view.
     */
    @Override
    public void showInviteEntranceError() {
        if (mInviteEntranceContainer != null) {
            mInviteEntranceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the entrance only when the response is open to book and the fragment still has a
     * context. Otherwise nothing changes here; hiding is left to showBrbEntranceError. The first
     * product is stored only when the list has a non-null first element, so the previous
     * brbProduct and text stay if it does not.
     */
    @Override
    public void showBrbEntrance(BrbEntranceInfoResponse brb) {
        if (brb != null && brb.isOpenToBook() && getContext() != null) {
            brbBookingEntrance.setVisibility(View.VISIBLE);
            if (brb.getBrbProductList() != null && brb.getBrbProductList().size() > 0 && brb.getBrbProductList().get(0) != null) {
                brbIntroductionTv.setText(brb.getBrbProductList().get(0).getShortDescription());
                brbProduct = brb.getBrbProductList().get(0);
            }
            brbBookingEntrance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Reads orderDetail when the tap happens, so the currency comes from the order
                    // bound at that moment, not at render time.
                    WeexBrbParams weexBrbParams = new WeexBrbParams(MemberAccount.getGuid(), LanguageUtils.getLanguageCode(),   orderDetail.getResult().createOrderCurrency, orderNumber);
                    Gson gson = new Gson();
                    // Builds a query-style string: "brbParams=" followed by the params JSON, then
                    // "&brbProductList=" followed by the JSON of the single stored product.
                    // Gson.toJson(null) yields "null", so with no product the tail reads
                    // "brbProductList=null".
                    String json = "brbParams=" + gson.toJson(weexBrbParams);
                    json += "&brbProductList=" + gson.toJson(brbProduct);
                    LogUtil.debug("Robin", "weex brb booking json = " + json);

                    // The page path is the flya path from PatchPresenter with a fixed relative
                    // script path appended.
                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/booking/brbBooking.js", null, json, false);
                    Analytics.trackEvent("APP_FlightOrderDetail_BRB");
                    // After the page opens and the event is tracked, a TAP action is reported
                    // through the SDK connector.
                    AldabexSDKConnector.getInstance().trackAction(ActionType.TAP, null);
                }
            });
        }
    }

    @Override
    public void showBrbEntranceError() {
        if (brbBookingEntrance != null) {
            brbBookingEntrance.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early, leaving the tip block's visibility unchanged, when the order, its result or
     * the coupon detail is missing. Otherwise isShowEntrance decides visibility. The description
     * is passed to SpanUtils.applySpans with the strong list mapped to a bold StyleSpan.
     */
    private void renderCouponTip() {
        if (orderDetail == null || orderDetail.getResult() == null || orderDetail.getResult().getCouponParcelDetail() == null) {
            return;
        }
        final CouponParcelDetail couponParcelDetail = orderDetail.getResult().getCouponParcelDetail();
        if (couponParcelDetail.isShowEntrance()) {
            mNewVoucherTipBlock.setVisibility(View.VISIBLE);

            mNewVoucherDescriptionTv.setText(SpanUtils.applySpans(getContext(), couponParcelDetail.getDesc(),
                    new SpanUtils.SpanStyleMap().addStyleList(SpanUtils.SpanType.STYLE, couponParcelDetail.getStrongList(), new StyleSpan(Typeface.BOLD))));

        } else {
            mNewVoucherTipBlock.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the lounge card visible when at least one lounge detail exists. In every other case it
     * leaves the card's visibility untouched.
     */
    private void renderLounge() {
        if (orderDetail != null && orderDetail.getResult() != null && orderDetail.getResult().getLoungeDetail() != null &&
                orderDetail.getResult().getLoungeDetail().getDetails() != null && orderDetail.getResult().getLoungeDetail().getDetails().size() > 0) {
            mLoungeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示保险项
     */
    private void renderInsurance() {

        // Hides the card and drops existing rows first, so a re-render after a reload rebuilds the
        // list instead of appending duplicates.
        if (mInsuranceLayout != null) {
            mInsuranceLayout.setVisibility(View.GONE);
            mInsLl.removeAllViews();
        }

        // Needs minor products, an insurance list with at least one item, and a live view. The
        // card is shown only then.
        if (minorProduct != null && minorProduct.getInsurances() != null && getView() != null &&
                minorProduct.getInsurances().getInsuranceItemProductList() != null &&
                minorProduct.getInsurances().getInsuranceItemProductList().size() > 0) {

            mInsuranceLayout.setVisibility(View.VISIBLE);
            for (FlightDetailMinorProduct.InsuranceItemProductListBean item : minorProduct.getInsurances().getInsuranceItemProductList()) {

                // Inflated against mInsLl with attachToRoot false, so the row gets LinearLayout
                // layout params but is added only by the addView at the end of the loop.
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_ins_insurance, mInsLl, false);
                final String insuranceCompanyIntroURL = item.getInsuranceCompanyIntroURL();
                TextView tv1 = linearLayout.findViewById(R.id.dl_tv);
                TextView tv2 = linearLayout.findViewById(R.id.sub_dl_tv);
                ImageView imageView = linearLayout.findViewById(R.id.ins_insurance_desc_iv);
                TextView tv3 = linearLayout.findViewById(R.id.ins_insurance_num_tv);

                // Title and subtitle come from the Chinese or English fields according to the
                // current language.
                tv1.setText(LanguageUtils.isChinese() ? item.getInsuranceProductZHName() : item.getInsuranceProductENName());
                tv2.setText(LanguageUtils.isChinese() ? item.getInsuranceSubProductZHName() : item.getInsuranceSubProductENName());
                // An empty subtitle hides its line, so the row shows only the title.
                if (TextUtils.isEmpty(tv2.getText())) {
                    tv2.setVisibility(View.GONE);
                }
                // A count of 2 shows "2份" in Chinese and "2" otherwise. A count of zero or below
                // shows an empty string.
                tv3.setText(item.getInsuranceNum() > 0 ? item.getInsuranceNum() + (LanguageUtils.isChinese() ? "份" : "") : "");
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The info icon ignores double taps and an empty intro URL. Otherwise it
                        // opens the insurer intro page titled with the ins_detail string.
                        if (App.isDoubleRequest(v) || TextUtils.isEmpty(insuranceCompanyIntroURL)) {
                            return;
                        }
                        H5Fragment h5Fragment = H5Fragment.newInstance(insuranceCompanyIntroURL, true, false, getString(R.string.ins_detail));
                        activity.addFragmentView(h5Fragment);
                    }
                });

                // A tap on the row itself, not the icon, opens the insurance item detail for this
                // item.
                linearLayout.setOnClickListener(new InsuranceClickListener(item));

                mInsLl.addView(linearLayout);
            }


        }
    }

    /**
     * Clears the service product cards first so reloads do not stack them, then rebuilds them from
     * the minor products' structure products.
     */
    private void renderServiceProducts() {
        if (mServiceProductContainerLl != null) {
            mServiceProductContainerLl.removeAllViews();
        }

        if (this.minorProduct != null && getView() != null &&
                this.minorProduct.getStructureProducts() != null &&
                this.minorProduct.getStructureProducts().size() > 0) {

            // Groups products by module in first-seen order. Modules A, B, A for products p1, p2,
            // p3 give A → [p1, p3] and B → [p2], and the cards follow that key order.
            LinkedHashMap<String, List<FlightDetailMinorProduct.StructureProductsBean>> map = new LinkedHashMap<>();
            // 服务产品根据module参数来分组，按原顺序添加到LinkedHashMap中
            for (FlightDetailMinorProduct.StructureProductsBean structureProductsBean : this.minorProduct.getStructureProducts()) {
                if (map.containsKey(structureProductsBean.getModule())) {
                    map.get(structureProductsBean.getModule()).add(structureProductsBean);
                } else {
                    List<FlightDetailMinorProduct.StructureProductsBean> list = new ArrayList<>();
                    list.add(structureProductsBean);
                    map.put(structureProductsBean.getModule(), list);
                }
            }

            // TRAVEL_PROTECTION类产品放入保险卡片，其他每个module各用一张卡片显示
            for (Map.Entry<String, List<FlightDetailMinorProduct.StructureProductsBean>> entry : map.entrySet()) {
                // TRAVEL_PROTECTION rows are appended to the insurance card after any rows
                // renderInsurance added. This makes the card visible even when renderInsurance had
                // hidden it.
                if ("TRAVEL_PROTECTION".equals(entry.getKey())) {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        mInsuranceLayout.setVisibility(View.VISIBLE);
                        for (FlightDetailMinorProduct.StructureProductsBean structureProductsBean : entry.getValue()) {
                            addStructureProductRow(mInsLl, structureProductsBean);
                        }
                    }
                } else {
                    if (entry.getValue() != null && entry.getValue().size() > 0) {
                        // Each other module gets its own inflated card. The card's title comes
                        // from the module name of the first product in the group.
                        final View view = LayoutInflater.from(getContext()).inflate(R.layout.card_insurance_info, mServiceProductContainerLl, false);
                        view.setVisibility(View.VISIBLE);
                        TextView tv = view.findViewById(R.id.ins_tv);
                        LinearLayout insInsLl = view.findViewById(R.id.ins_ll);
                        tv.setText(LanguageUtils.isChinese() ? entry.getValue().get(0).getModuleZH() : entry.getValue().get(0).getModuleEN());
                        for (FlightDetailMinorProduct.StructureProductsBean structureProductsBean : entry.getValue()) {
                            addStructureProductRow(insInsLl, structureProductsBean);
                        }
                        // The cast holds because the card was inflated with the LinearLayout
                        // container as parent. Top, left and right margins get spacing_normal; the
                        // bottom margin is left as inflated.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        int margin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_normal);
                        params.topMargin = margin;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        mServiceProductContainerLl.addView(view, params);
                    }
                }
            }
        }
    }

    /**
     * Builds one product row in the given container, which is either the insurance card's list or
     * a module card's list. It follows the same layout as renderInsurance rows but reads structure
     * product fields.
     */
    private void addStructureProductRow(LinearLayout container, FlightDetailMinorProduct.StructureProductsBean structureProductsBean) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.row_ins_insurance, container, false);
        TextView tv1 = linearLayout.findViewById(R.id.dl_tv);
        TextView tv2 = linearLayout.findViewById(R.id.sub_dl_tv);
        ImageView imageView = linearLayout.findViewById(R.id.ins_insurance_desc_iv);
        TextView tv3 = linearLayout.findViewById(R.id.ins_insurance_num_tv);

        tv1.setText(LanguageUtils.isChinese() ? structureProductsBean.getProductZHName() : structureProductsBean.getProductENName());
        tv2.setText(LanguageUtils.isChinese() ? structureProductsBean.getSubTitleZHName() : structureProductsBean.getSubTitleENName());
        if (TextUtils.isEmpty(tv2.getText())) {
            tv2.setVisibility(View.GONE);
        }
        // Reads as total > 0 ? (Chinese ? total + "份" : "" + total) : "". A total of 3 shows "3份"
        // in Chinese and "3" otherwise; zero shows nothing.
        tv3.setText(structureProductsBean.getTotalNum() > 0 ? LanguageUtils.isChinese() ? structureProductsBean.getTotalNum() + "份" : "" + structureProductsBean.getTotalNum() : "");

        // The info icon uses the intro link for the current language. An empty link hides the
        // icon. Otherwise H5LinkClickListener opens the link with the product name as title.
        String link = LanguageUtils.isChinese() ? structureProductsBean.getIntroZHURL() : structureProductsBean.getIntroENURL();
        if (TextUtils.isEmpty(link)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new H5LinkClickListener(link, LanguageUtils.isChinese() ? structureProductsBean.getProductZHName() : structureProductsBean.getProductENName()));
        }

        // A row tap opens the structure product detail. The product's order id is taken when the
        // row is built.
        linearLayout.setOnClickListener(new StructureProductClickListener(structureProductsBean));
        container.addView(linearLayout);
    }

    /**
     * Called on every touch of the scroll view and does nothing while selectedView is null.
     * Otherwise it detaches selectedView from each listed frame, clears each listed TextView's
     * focus and sets its background to the bg_color_000000_0 colour.
     */
    private void clearHighlight() {
        if (selectedView != null) {
            for (FrameLayout item : frameLayouts) {
                item.removeView(selectedView);
            }
            for (TextView tv : textViews) {
                tv.clearFocus();
                tv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
            }

        }
    }

    /**
     * Shows the baggage card if any passenger has at least one baggage entry; the loop stops at
     * the first match. It also shows the card if the minor products carry baggage. Neither path
     * hides the card, and the passenger list must be non-null for the loop.
     */
    private void renderBaggage() {
        for (PassengerInfo info : majorProduct.getPassengerInfos()) {
            if (info.getFlightBaggages() != null && info.getFlightBaggages().size() > 0) {
                mLuggageLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
        if (minorProduct != null && minorProduct.getBaggage() != null && minorProduct.getBaggage().size() > 0) {
            mLuggageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the arrow first. A missing expected cashback, or one that parses to zero such as
     * "0.00", hides the card. The value is read as a string and must parse as a number, because
     * Double.parseDouble throws NumberFormatException otherwise.
     */
    private void renderCashBack() {
        cashBackIv.setVisibility(View.GONE);
        if (orderDetail.getResult().getExpectedCashBack() == null || Double.parseDouble(orderDetail.getResult().getExpectedCashBack()) == 0)
            balanceContent.setVisibility(View.GONE);
        else {
            balanceContent.setVisibility(View.VISIBLE);
            // The raw cashback string, not the parsed number, is placed into the receive_cashback
            // format.
            cashBackTv.setText(String.format(ResourceUtil.getString(R.string.receive_cashback),orderDetail.getResult().getExpectedCashBack()));
            // NOT_PAID and CANCELLED/EXPIRED each get their own note. SUCCESS with the cashback
            // received shows the "see" text, the arrow and a click to the cashback page. SUCCESS
            // without it, and any other status, shows freme_not_depart.
            switch (orderDetail.getResult().getMainOrderStatus()) {
                case "NOT_PAID":
                    balanceDes2.setText(R.string.freme_not_paid);
                    break;
                case "CANCELLED":
                case "EXPIRED":
                    balanceDes2.setText(R.string.freme_cancel);
                    break;
                case "SUCCESS":
                    if(orderDetail.getResult().isCashBackReceived()){
                        balanceDes2.setText(R.string.see);
                        cashBackIv.setVisibility(View.VISIBLE);
                        balanceContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!App.isDoubleRequest(v)) {
                                    WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/cashback/memberCashback.js",false);
                                }
                            }
                        });
                    }else
                        balanceDes2.setText(R.string.freme_not_depart);
                    break;
                default:
                    balanceDes2.setText(R.string.freme_not_depart);
                    break;
            }

        }

    }

    /**
     * Hides the arrow first. A missing reward object or a zero amount hides the card; otherwise
     * the reward texts and a status note are filled. The first-order reward line appears only when
     * that amount is above zero.
     */
    private void renderFreme() {
        fremeIv.setVisibility(View.GONE);
        if (orderDetail.getResult().getFlyRice() == null || orderDetail.getResult().getFlyRice().getRiceAmount() == 0)
            fremeContent.setVisibility(View.GONE);
        else {
            fremeContent.setVisibility(View.VISIBLE);
            if (orderDetail.getResult().getFlyRice().getFirstPayRice() > 0) {
                fremeFirstRewardTv.setVisibility(View.VISIBLE);
                // The raw amount is multiplied by 1e-8, turned into a string, rounded down by
                // formatAmountDown and stripped of trailing zeros. A raw 100000000 becomes the
                // string 1.0 before formatting.
                String priceFirst = NumberFormatUtil.trimTrailingZeros(NumberFormatUtil.formatAmountDown(orderDetail.getResult().getFlyRice().getFirstPayRice() * 1e-8 + ""));
                fremeFirstRewardTv.setText(String.format(ResourceUtil.getString(R.string.freme_frist_order_rewards), priceFirst));
            } else fremeFirstRewardTv.setVisibility(View.GONE);
            String price = NumberFormatUtil.trimTrailingZeros(NumberFormatUtil.formatAmountDown(orderDetail.getResult().getFlyRice().getRiceAmount() * 1e-8 + ""));
            fremeRewardTv.setText(String.format(ResourceUtil.getString(R.string.freme_flights_reward), price));
            // Status mapping matches renderCashBack: NOT_PAID, CANCELLED/EXPIRED, SUCCESS once
            // sent (exchange text, arrow and a click that opens CarnivalMainFragment), and
            // freme_not_depart for everything else.
            switch (orderDetail.getResult().getMainOrderStatus()) {
                case "NOT_PAID":
                    fremeNoticeTv.setText(R.string.freme_not_paid);
                    break;
                case "CANCELLED":
                case "EXPIRED":
                    fremeNoticeTv.setText(R.string.freme_cancel);
                    break;
                case "SUCCESS":
                    if(orderDetail.getResult().getFlyRice().isSend()) {
                        fremeNoticeTv.setText(R.string.freme_exchange);
                        fremeIv.setVisibility(View.VISIBLE);
                        fremeContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!App.isDoubleRequest(v)) {
                                    CarnivalMainFragment carnivalMainFragment = new CarnivalMainFragment();
                                    activity.addFragmentView(carnivalMainFragment);
                                }
                            }
                        });
                    }else fremeNoticeTv.setText(R.string.freme_not_depart);

                    break;
                default:
                    fremeNoticeTv.setText(R.string.freme_not_depart);
            }
        }
    }

    /**
     * Chooses one of three states, reading only the first invoice. In the apply state, the tip
     * shows, the detail is hidden and the bottom action reads "apply". In the applied state, the
     * status, header and buyer rows, plus contact and address, are filled and the bottom action
     * unfolds the hidden block. Otherwise the bottom action and the detail are both hidden. The
     * card's own visibility is set in bindOrder.
     */
    private void renderReceipt() {
        // Logs both flags at error level on every render.
        LogUtil.error("renderReceipt", canApplyInvoice() + "," + hasInvoice());

        if (canApplyInvoice()) {  // 在有效期内
            mReceiptTipTv.setText(R.string.receipt_less_than_15_day);
            mReceiptDetailBlockLl.setVisibility(View.GONE);
            mReceiptBottomRl.setVisibility(View.VISIBLE);
            mReceiptBottomTv.setText(R.string.receipt_apply);
            mReceiptBottomTv.setTextColor(getResources().getColor(R.color.text_color_283282));
            mReceiptBottomIv.setImageResource(R.drawable.ic_invoice_arrow_right);

        } else if (hasInvoice()) {   //  已申请

            mReceiptDetailBlockLl.setVisibility(View.VISIBLE);
            mReceiptBottomRl.setVisibility(View.VISIBLE);
            mReceiptBottomTv.setText(R.string.card_invoice_info_unfold);
            mReceiptBottomTv.setTextColor(getResources().getColor(R.color.text_color_6973A0));
            mReceiptBottomIv.setImageResource(R.drawable.ic_invoice_arrow_down);

            mReceiptTipTv.setText(R.string.receipt_has_applied);
            LinkedHashMap<Integer, String> itemMap = new LinkedHashMap<>();
            //状态
            String status = orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getInvoiceStatus();
            // A status not listed here, or none, adds no status row.
            switch (status == null ? "" : status) {
                // APPLY and READY both map to the waiting text, and CUSTOMER_DEAL and FINANCE_DEAL
                // both map to processing.
                case "APPLY":
                case "READY":
                    itemMap.put(R.string.receipt_status, getResources().getString(R.string.receipt_status_waiting));
                    break;
                case "CUSTOMER_DEAL":
                case "FINANCE_DEAL":
                    itemMap.put(R.string.receipt_status, getResources().getString(R.string.receipt_status_processing));
                    break;
                // DONE adds the done row. If delivery messages exist, an email row and a tracking
                // row may follow; the email row is added only when emailStatus is true and the
                // message list is non-empty.
                case "DONE":
                    itemMap.put(R.string.receipt_status, getResources().getString(R.string.receipt_status_done));
                    // 已发票邮件
                    if (orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryItemMessages() != null
                            && orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryItemMessages().size() > 0) {
                        List<OrderDetailResult.InvoiceInfoBean.InvoicesBean.DeliveryItemMessagesBean> deliveryItemMessages =
                                orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryItemMessages();


                        if (orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).isEmailStatus()) {
                            itemMap.put(R.string.receipt_email, getResources().getString(R.string.receipt_email_sent));
                        }
                        // Each non-empty tracking number is appended as "number(company)" plus a
                        // newline, and trim drops the final newline. Two messages give
                        // "111(A)\n222(B)". An empty result adds no row.
                        String tracking = "";
                        for (int i = 0; i < deliveryItemMessages.size(); i++) {
                            OrderDetailResult.InvoiceInfoBean.InvoicesBean.DeliveryItemMessagesBean deliveryItemMessage = deliveryItemMessages.get(i);
                            if (!TextUtils.isEmpty(deliveryItemMessage.getTrackingNumber())) {
                                tracking += deliveryItemMessage.getTrackingNumber() + "(" + deliveryItemMessage.getCompanyName() + ")\n";
                            }
                        }
                        tracking = tracking.trim();
                        if (!TextUtils.isEmpty(tracking)) {
                            itemMap.put(R.string.receipt_express_no, tracking);
                        }
                    }
                    break;
            }
            // Status and tracking rows use receipt_unfill as hint, so an empty value shows that
            // hint.
            renderReceiptRows(mReceiptStatusBlockLl, itemMap, R.string.receipt_unfill);
            // 发票信息
            LinkedHashMap<Integer, String> headerItemMap = new LinkedHashMap<>();
            // Flight invoice entries are joined with " + " and no leading separator: ["X", "Y"]
            // gives "X + Y". An empty or missing list adds no row.
            List<String> flightInvoices = orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getFlightInvoice();
            if (flightInvoices != null && flightInvoices.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < flightInvoices.size(); i++) {
                    stringBuffer.append(i > 0 ? " + " : "");
                    stringBuffer.append(flightInvoices.get(i));
                }
                headerItemMap.put(R.string.receipt_flight, stringBuffer.toString());
            }

            // Insurance invoice entries are joined the same way under their own label.
            List<String> insInvoices = orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getInsuranceInvoice();
            if (insInvoices != null && insInvoices.size() > 0) {
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < insInvoices.size(); i++) {
                    stringBuffer.append(i > 0 ? " + " : "");
                    stringBuffer.append(insInvoices.get(i));
                }
                headerItemMap.put(R.string.receipt_insurance, stringBuffer.toString());
            }
            // Passing 0 as defText means the header rows get no hint text.
            renderReceiptRows(mReceiptHeaderBlockLl, headerItemMap, 0);
            // 收据抬头
            LinkedHashMap<Integer, String> infoItemMap = new LinkedHashMap<>();
            // Buyer rows are added only when a buyer exists with a non-empty taxpayer. INDIVIDUAL
            // adds type and title. ENTERPRISE and GOVERNMENT add the same seven rows in the same
            // order. Any other title adds none, and map order becomes row order.
            OrderDetailResult.InvoiceInfoBean.InvoicesBean.BuyerBean buyerBean = orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getBuyer();
            if (buyerBean != null && !TextUtils.isEmpty(buyerBean.getTaxpayer())) {
                switch (buyerBean.getInvoiceTitle()) {
                    case "INDIVIDUAL":
                        infoItemMap.put(R.string.receipt_type, orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).invoiceTitleTypeText());
                        infoItemMap.put(R.string.receipt_type_title, buyerBean.getTaxpayer());
                        break;
                    case "ENTERPRISE":
                        infoItemMap.put(R.string.receipt_type, orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).invoiceTitleTypeText());
                        infoItemMap.put(R.string.receipt_type_title, buyerBean.getTaxpayer());
                        infoItemMap.put(R.string.receipt_tax_id, buyerBean.getTaxId());
                        infoItemMap.put(R.string.receipt_company_addr, buyerBean.getCompanyAddress());
                        infoItemMap.put(R.string.receipt_company_phone, buyerBean.getPhone());
                        infoItemMap.put(R.string.receipt_bank_name, buyerBean.getBankAddress());
                        infoItemMap.put(R.string.receipt_bank_account, buyerBean.getBankAccount());
                        break;
                    case "GOVERNMENT":
                        infoItemMap.put(R.string.receipt_type, orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).invoiceTitleTypeText());
                        infoItemMap.put(R.string.receipt_type_title, buyerBean.getTaxpayer());
                        infoItemMap.put(R.string.receipt_tax_id, buyerBean.getTaxId());
                        infoItemMap.put(R.string.receipt_company_addr, buyerBean.getCompanyAddress());
                        infoItemMap.put(R.string.receipt_company_phone, buyerBean.getPhone());
                        infoItemMap.put(R.string.receipt_bank_name, buyerBean.getBankAddress());
                        infoItemMap.put(R.string.receipt_bank_account, buyerBean.getBankAccount());

                        break;
                }
            }
            renderReceiptRows(mReceiptInfoBlockLl, infoItemMap, R.string.receipt_unfill);

            // When the delivery message is null, the contact and address views keep their previous
            // state.
            OrderDetailResult.InvoiceInfoBean.InvoicesBean.DeliveryMessageBean deliveryMessageBean = orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryMessage();
            if (deliveryMessageBean != null) {
                // Only when name, phone and email are all empty is the contact line hidden.
                if (TextUtils.isEmpty(deliveryMessageBean.getName()) && TextUtils.isEmpty(deliveryMessageBean.getPhone()) && TextUtils.isEmpty(deliveryMessageBean.getEmail())) {
                    //隐藏
                    mReceiptContactTv.setVisibility(View.GONE);
                } else {
                    //显示联系人信息
                    mReceiptContactTv.setVisibility(View.VISIBLE);
                    // Joins the non-empty parts with "/" and adds a separator only after earlier
                    // text. Name empty, phone P and email E give "P/E"; name N alone gives "N".
                    String contact = "";
                    contact += TextUtils.isEmpty(deliveryMessageBean.getName()) ? "" : deliveryMessageBean.getName();
                    contact += TextUtils.isEmpty(deliveryMessageBean.getPhone()) ? "" : ((TextUtils.isEmpty(contact) ? "" : "/") + deliveryMessageBean.getPhone());
                    contact += TextUtils.isEmpty(deliveryMessageBean.getEmail()) ? "" : ((TextUtils.isEmpty(contact) ? "" : "/") + deliveryMessageBean.getEmail());
                    mReceiptContactTv.setText(contact);
                }
                // An empty address hides its line; otherwise the address is shown as is.
                if (TextUtils.isEmpty(deliveryMessageBean.getAddress())) {
                    //隐藏
                    mReceiptAddrTv.setVisibility(View.GONE);
                } else {
                    //显示地址
                    mReceiptAddrTv.setVisibility(View.VISIBLE);
                    mReceiptAddrTv.setText(deliveryMessageBean.getAddress());
                }
            }
        } else {//状态不对，行程时间大于15天，其他
            // This branch covers everything else, including no invoice info, invoicing closed, or
            // a NO_INVOICE status outside the within-15 flag.
            mReceiptTipTv.setText(R.string.receipt_more_than_15_day);
            mReceiptBottomRl.setVisibility(View.GONE);
            mReceiptDetailBlockLl.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the container, then adds one row per map entry in insertion order. The key is a
     * string resource id; its text gets a colon appended, so a label "Status" becomes "Status:". A
     * positive defText is set as the value's hint, which shows when the value is empty.
     */
    private void renderReceiptRows(LinearLayout linearLayout, LinkedHashMap<Integer, String> itemMap, int defText) {
        linearLayout.removeAllViews();

        for (Map.Entry<Integer, String> entry : itemMap.entrySet()) {
            // Inflated with a null root, so the row's own root layout params are not applied and
            // addView gives it the container's default params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.row_receipt_info, null);
            TextView tv1 = view.findViewById(R.id.row_receipt_info_key);
            TextView tv2 = view.findViewById(R.id.row_receipt_info_value);
            tv1.setText(entry.getKey());
            tv1.setText(tv1.getText() + ":");
            tv2.setText(entry.getValue());
            if (defText > 0) tv2.setHint(defText);
            linearLayout.addView(view);
        }
    }

    /**
     * True when at least one invoice exists and the first one's status is not NO_INVOICE. A null
     * status therefore counts as having an invoice. It needs a non-null getResult().
     */
    private boolean hasInvoice() {
        return orderDetail.getResult().getInvoiceInfo() != null && orderDetail.getResult().getInvoiceInfo().getInvoices() != null
                && orderDetail.getResult().getInvoiceInfo().getInvoices().size() > 0
                && !"NO_INVOICE".equals(orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getInvoiceStatus());
    }

    /**
     * True only when the first invoice is NO_INVOICE and both its within-15 flag and its open flag
     * are set. It cannot be true together with hasInvoice, since one needs NO_INVOICE and the
     * other its absence.
     */
    private boolean canApplyInvoice() {
        return orderDetail.getResult().getInvoiceInfo() != null && orderDetail.getResult().getInvoiceInfo().getInvoices() != null
                && orderDetail.getResult().getInvoiceInfo().getInvoices().size() > 0
                && "NO_INVOICE".equals(orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).getInvoiceStatus())
                && orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).isWithIn15()
                && orderDetail.getResult().getInvoiceInfo().getInvoices().get(0).isInvoiceOpen();
    }

    /**
     * Only SUCCESS orders show the PNR row. Whether a PNR exists depends on the first supplier
     * order alone. With several supplier orders, the non-empty PNRs are joined with "/" and the
     * trailing slash is cut: "AB1", "", "CD2" give "AB1/CD2". With one, its PNR is shown directly.
     */
    private void renderPnr() {
        if (orderDetail.getResult().getMainOrderStatus().equals("SUCCESS")) {
            mPnrLayout.setVisibility(View.VISIBLE);
            if (majorProduct.getSupplierOrderDetails().size() > 0 &&
                    !StringUtils.isEmpty(majorProduct.getSupplierOrderDetails().get(0).getPnr())) {
                hasPnr = true;
                if (majorProduct.getSupplierOrderDetails().size() > 1) {
                    StringBuilder pnr = new StringBuilder();
                    for (SupplierOrderDetail supplierOrderDetail : majorProduct.getSupplierOrderDetails()) {
                        if (!TextUtils.isEmpty(supplierOrderDetail.getPnr())) {
                            pnr.append(supplierOrderDetail.getPnr());
                            pnr.append("/");
                        }
                    }
                    mPnrTv.setText(pnr.toString().substring(0, pnr.length() - 1));
                } else {
                    mPnrTv.setText(majorProduct.getSupplierOrderDetails().get(0).getPnr());
                }


            } else {
                // With no PNR the row shows the "none" string and hides its arrow, and hasPnr
                // false stops onClick from opening the PNR screen.
                hasPnr = false;
                mPnrTv.setText(ResourceUtil.getString(R.string.none));
                pnrIv.setVisibility(View.GONE);
            }
        } else {
            mPnrLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown only for SUCCESS orders whose first passenger has at least one ticket number; only the
     * first passenger is checked for the condition. One passenger with one ticket shows that
     * number directly, and any other case joins all numbers.
     */
    private void renderTicketNo() {
        if (orderDetail.getResult().getMainOrderStatus().equals("SUCCESS") &&
                majorProduct.getPassengerInfos().get(0).getTicketNos() != null &&
                majorProduct.getPassengerInfos().get(0).getTicketNos().size() > 0) {
            mTicketNoLayout.setVisibility(View.VISIBLE);
            if (majorProduct.getPassengerInfos().size() > 1 || majorProduct.getPassengerInfos().get(0).getTicketNos().size() > 1) {
                StringBuilder ticketNoStr = new StringBuilder();
                for (PassengerInfo passengerInfo : majorProduct.getPassengerInfos()) {
                    if (passengerInfo.getTicketNos() == null) {
                        continue;
                    }
                    for (TicketNo ticketNo : passengerInfo.getTicketNos()) {
                        ticketNoStr.append(ticketNo.getTicketNo());
                        ticketNoStr.append("/");
                    }

                }
                // Every passenger's ticket list is walked, and each number is followed by "/". A
                // passenger without a ticket list adds nothing. The last character, a slash, is
                // trimmed: "111/222/" becomes "111/222".
                mTicketNoTv.setText(ticketNoStr.toString().substring(0, ticketNoStr.length() - 1));
            } else {
                mTicketNoTv.setText(majorProduct.getPassengerInfos().get(0).getTicketNos().get(0).getTicketNo());
            }
        } else {
            mTicketNoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Refund and change buttons show only for SUCCESS orders, a logged-in user, and a supplier
     * that allows applying.
     */
    private void renderRefundChange() {
        if (orderDetail.getResult().getMainOrderStatus().equals("SUCCESS") && MemberAccount.isLogin()
                && majorProduct.isSupplierCanApply()) {
            mRefundChangeLl.setVisibility(View.VISIBLE);
        } else {
            mRefundChangeLl.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the booking contact as full name, mobile and email joined by "/" in that fixed order.
     */
    private void renderContact() {
        Contact contact = majorProduct.getContactInfo().toContact();
        mContactPhoneTv.setText(contact.fullName() + "/" + contact.getMobile() + "/" + contact.getEmail());
    }

    /**
     * Keeps the layout's first child, the header row, by taking it out, clearing the list and
     * adding it back. It then appends one row per converted passenger, showing the full name and
     * the card type with the masked id number.
     */
    private void renderPassengers() {

        final List<PassengerInfo> passengerInfos = majorProduct.getPassengerInfos();
        final List<Passenger> passengers = Passenger.convertList(passengerInfos);
        View headView = mPassengerLl.getChildAt(0);
        mPassengerLl.removeAllViews();
        mPassengerLl.addView(headView);
        for (final Passenger passenger : passengers) {
            View rowView = LayoutInflater.from(activity).inflate(R.layout.row_passenger, mPassengerLl, false);
            TextView tv1 = rowView.findViewById(R.id.name_tv);
            TextView tv2 = rowView.findViewById(R.id.number_tv);
            tv1.setText(passenger.fullName());
            tv2.setText(passenger.getCardType() + ": " + passenger.getHideIdNumber());
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (App.isDoubleRequest(v)) {
                        return;
                    }
                    // Maps the tapped Passenger back to its PassengerInfo by list position. This
                    // relies on convertList returning one Passenger per PassengerInfo in the same
                    // order; indexOf uses equals, so equal passengers resolve to the first match.
                    int index = passengers.indexOf(passenger);
                    PassengerInfo passengerInfo = passengerInfos.get(index);
                    // Opens the passenger details page with the selected PassengerInfo's JSON
                    // under the key "passenger". The path here comes from getHotelPath.
                    WeexFragment.open(PatchPresenter.getInstance().getHotelPath() + "/weex/dist-flya/weex/views/member/order/passengerDetails.js",
                            "passenger",
                            passengerInfo.toJson(),false);
                }
            });
            mPassengerLl.addView(rowView);
        }
    }

    /**
     * For non-magic orders, the first supplier order's icons are used; with none, the method
     * returns and the images keep their state. One icon hides the second image, and two or more
     * show the first two only. Magic orders show the magic-fare image and hide the second image.
     */
    private void renderOta() {
        List<SupplierOrderDetail> supplierOrderDetails = majorProduct.getSupplierOrderDetails();

        if (!majorProduct.isMagic()) {
            List<String> icons = supplierOrderDetails.isEmpty() ? null : supplierOrderDetails.get(0).getIcons();
            if (icons == null || icons.size() == 0) {
                return;
            }

            ImageLoader.loadImage(mOtaIv, ImageUrls.otaImageUrl(icons.get(0)), R.drawable.img_ota_null);
            if (icons.size() == 1) {
                mOtaIv2.setVisibility(View.GONE);
            } else {
                mOtaIv2.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mOtaIv2, ImageUrls.otaImageUrl(icons.get(1)), R.drawable.img_ota_null);
            }
        } else {
            ImageLoader.loadImage(mOtaIv, ImageUrls.magicFareImageUrl(), R.drawable.img_ota_null);
            mOtaIv2.setVisibility(View.GONE);
        }
    }

    private void renderBookingNumber() {
        mBookingNumberTv.setText(majorProduct.getOrderNo());
    }

    /**
     * Binds the views, reads the arguments and creates the presenter. A logged-in user's order is
     * requested by number; otherwise the ORDER_DETAIL parcelable is bound directly. The share
     * presenter is built here because the share click reuses it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_order_view_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        //get arguments
        Bundle bundle = getArguments();
        if (null != bundle) {
            orderDetail = bundle.getParcelable("ORDER_DETAIL");
            orderNumber = bundle.getString("ORDER_NUMBER");
            newRefundRecord = bundle.getBoolean("NEW_REFUND_RECORD", false);
            backToFront = bundle.getBoolean("BACK_TO_FRONT");
        }

        orderDetailsPresenter = new OrderDetailsPresenter(this);
        if (MemberAccount.isLogin()) {
            // The response arrives later through showOrderDetail, which calls bindOrder.
            orderDetailsPresenter.loadOrderDetail(orderNumber);

        } else {
            bindOrder(orderDetail);

        }
        mOrderViewSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                clearHighlight();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // after the highlight is cleared.
                return false;
            }
        });
        sharePresenter = new SharePresenter(ApiUrl.getInstance().getShareImage(orderNumber));
        return view;
    }

    /**
     * After the base class shows the child fragment, the order is reloaded whenever the child is a
     * refund record, payment, Weex or H5 screen. The reload starts when the child is shown, not
     * when it closes.
     */
    @Override
    protected void showFragment(Class<? extends BaseFragment> clazz, Bundle bundle) {
        super.showFragment(clazz, bundle);
        if (clazz == RefundRecordFragment.class || clazz == PaymentFragment.class || clazz == WeexFragment.class || clazz == H5Fragment.class) {
            orderDetailsPresenter.loadOrderDetail(orderNumber);
        }
    }

    /**
     * If a progress layout is showing, it is hidden and the requests tagged with this fragment are
     * cancelled. With backToFront the activity goes home. The method returns false in every case.
     */
    @Override
    public boolean isDisplayable() {
        if (activity.isProgressLayoutShown()) {
            activity.hideProgressLayout();
            RequestManager.cancelRequests(this);
        }
        if (backToFront) {
            activity.goHome();
        }
        return false;
    }

    /**
     * A blank message falls back to order_has_error. The dialog has one OK button, and pressing it
     * closes this fragment.
     */
    private void showErrorDialog(String error) {
        String message;
        if (StringUtils.isBlank(error)) {
            message = getString(R.string.order_has_error);
        } else {
            message = error;
        }
        ArrayList<String> horizonList = new ArrayList<>();
        horizonList.add(getString(R.string.ok));
        BlurNoticeDialog.showHorizontal(this, horizonList, message, false, "FLIGHTS-DEFAULT",
                new BlurNoticeDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(int position) {
                        FlightsOrderDetailFragment.this.goBack();
                    }
                });
    }

    /**
     * The progress layout is hidden whenever the view exists, even for a null order, so a failed
     * load does not leave it showing. Nothing else happens for a null order or a destroyed view.
     */
    private void bindOrder(OrderDetailResponse orderDetail) {
        if (getView() != null) {
            activity.hideProgressLayout();
        }
        if (orderDetail == null || getView() == null) return;


        // Makes the order cards visible once an order is present. The receipt card is shown only
        // on the China site.
        mClientIv.setVisibility(View.VISIBLE);
        ticket_info_cv.setVisibility(View.VISIBLE);
        bookingCv.setVisibility(View.VISIBLE);
        user_cv.setVisibility(View.VISIBLE);
        receiptRootCv.setVisibility(MemberAccount.isChinaSite() ? View.VISIBLE : View.GONE);

        supplier_cv.setVisibility(View.VISIBLE);
        flightLl.setVisibility(View.VISIBLE);
        infoTv.setVisibility(View.VISIBLE);


        this.orderDetail = orderDetail;
        // The casts assume flight products; other product types would throw ClassCastException
        // here.
        majorProduct = (FlightDetailMajorProduct) this.orderDetail.getResult().getMajorProduct();
        minorProduct = (FlightDetailMinorProduct) this.orderDetail.getResult().getMinorProducts();

        // The order is marked read in the message center only when it has no service items.
        if (majorProduct.getServiceItems() == null || majorProduct.getServiceItems().size() == 0) {
            MessageCenterPresenter.getInstance().markOrderRead(orderNumber);
        }

        // Passes the first step's departure time to User.setTempDateString. Steps must be
        // non-empty here and below.
        User.setTempDateString(majorProduct.getSteps().get(0).getDeptime());

        if (majorProduct.getItinerary() != null && majorProduct.getItinerary().getRecipientName() != null) {
            TravelItineraryContact contact = new TravelItineraryContact();
            contact.setGuid(MemberAccount.getGuid());
            contact.setRecipient(majorProduct.getItinerary().getRecipientName());
            contact.setMobile(majorProduct.getItinerary().getRecipientTel());
            contact.setAddress(majorProduct.getItinerary().getRecipientAddress());
        }

        flightRender = new FlightDetailRender2(flightDetailView, majorProduct.getOrderNo(),
                majorProduct.isInternational());
        // Multi-city orders render all steps. Round trips render steps 0 and 1 and so need at
        // least two steps. Every other order renders step 0 as outbound.
        if (majorProduct.isMultiCity()) {
            flightRender.renderFlights(majorProduct.getSteps());
        } else if (majorProduct.isRoundTrip()) {
            flightRender.renderOutboundFlight(majorProduct.getSteps().get(0), true);
            flightRender.renderReturnFlight(majorProduct.getSteps().get(1));
        } else {
            flightRender.renderOutboundFlight(majorProduct.getSteps().get(0), true);
        }

        renderTicketNotifications();
        if (majorProduct.isMagic()) {
            zenneroGuaranteeTv.setVisibility(View.VISIBLE);
        } else {
            zenneroGuaranteeTv.setVisibility(View.GONE);
        }
        // Multi-city orders hide the share icon. The chat icon is then moved into that slot:
        // right-aligned and centred vertically, 34dp square, 12dp right margin and 8dp padding on
        // each side.
        shareIv.setVisibility(majorProduct.isMultiCity() ? View.GONE : View.VISIBLE);
        if (shareIv.getVisibility() == View.GONE) {
            mHeaderRl.removeView(mClientIv);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.rightMargin = ScreenUtil.dpToPx(12);
            layoutParams.width = ScreenUtil.dpToPx(34);
            layoutParams.height = ScreenUtil.dpToPx(34);
            mHeaderRl.addView(mClientIv, layoutParams);
            mClientIv.setPadding(ScreenUtil.dpToPx(8), ScreenUtil.dpToPx(8), ScreenUtil.dpToPx(8), ScreenUtil.dpToPx(8));
        }

        // The first step's arrival time becomes the hotel check-in. If that time has passed, the
        // stay moves to tomorrow for one night. Otherwise a non-one-way order checks out at the
        // second step's departure, and one-way orders stay one night.
        firstFlight = majorProduct.getSteps().get(0);
        String checkInDateStr = ((FlightDetailMajorProduct) this.orderDetail.getResult().getMajorProduct()).getSteps().get(0).getDsttime();
        checkInDate = DateUtils.parseDate(checkInDateStr, "yyyy-MM-dd HH:mm");
        if (checkInDate.before(new Date())) {
            Calendar nowC = Calendar.getInstance();
            Calendar oc = Calendar.getInstance();

            nowC.add(Calendar.DAY_OF_MONTH, 1);
            checkInDate = nowC.getTime();
            oc.setTime(checkInDate);
            oc.add(Calendar.DAY_OF_MONTH, 1);
            checkOutDate = oc.getTime();
        } else {
            firstFlight = ((FlightDetailMajorProduct) this.orderDetail.getResult().getMajorProduct()).getSteps().get(0);
            if (!((FlightDetailMajorProduct) this.orderDetail.getResult().getMajorProduct()).isOneWay()) {
                String checkOutDateStr = ((FlightDetailMajorProduct) this.orderDetail.getResult().getMajorProduct()).getSteps().get(1).getDeptime();
                // Compares only the date part before the space. Arrival on day D with a return on
                // D+5 gives check-out D+5. A return also on day D gives D+1 instead of a
                // zero-night stay.
                if (checkInDateStr.split(" ")[0].equals(checkOutDateStr.split(" ")[0])) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(checkInDate);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    checkOutDate = calendar.getTime();
                } else {
                    // The time of day is kept here; formatDate with "yyyy-MM-dd" drops it when the
                    // search is saved.
                    checkOutDate = DateUtils.parseDate(checkOutDateStr, "yyyy-MM-dd HH:mm");
                }
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(checkInDate);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                checkOutDate = calendar.getTime();
            }
        }
        // Runs the card renders last, after the products, firstFlight and both dates have been
        // set.
        showNoResult();

    }

    /**
     * The block is hidden when cut-price data is missing or its display flag is off. The icon
     * loads only when a URL is present, with ic_cut_price_icon as placeholder. The subtitle shows
     * only with a bottom comment.
     */
    private void renderCutPrice() {
        if (orderDetail == null || orderDetail.getResult() == null || orderDetail.getResult().getCutPrice() == null || !orderDetail.getResult().getCutPrice().isDisplayEntrance()) {
            mCutPriceBlockLl.setVisibility(View.GONE);
            LogUtil.error("flightcutprice", "hide");
        } else {
            mCutPriceBlockLl.setVisibility(View.VISIBLE);
            CutPriceResponse cutPrice = orderDetail.getResult().getCutPrice();
            if (!TextUtils.isEmpty(cutPrice.getIconUrl())) {
                ImageLoader.loadImage(mCutPriceIconIv, cutPrice.getIconUrl(), R.drawable.ic_cut_price_icon);
            }
            mCutPriceTitleTv.setText(cutPrice.getTitle());

            if (!TextUtils.isEmpty(cutPrice.getBottomComment())) {
                mCutPriceSubtitleTv.setVisibility(View.VISIBLE);
                mCutPriceSubtitleTv.setText(cutPrice.getBottomComment());
            } else {
                mCutPriceSubtitleTv.setVisibility(View.GONE);
            }
            mCutPriceOrderStatusTv.setText(cutPrice.getStatusValue());
            if (cutPrice.getCutSum() > 0) {
                mCutPriceMoneyTv.setVisibility(View.VISIBLE);

                // The cut amount is turned into a string, rounded down by formatAmountDown and
                // prefixed with "¥". That substring is coloured inside the full "total" text.
                String cutMoney = "¥" + NumberFormatUtil.formatAmountDown(cutPrice.getCutSum() + "");
                String beatPrice = getContext().getString(R.string.cut_price_total) + cutMoney;
                mCutPriceMoneyTv.setText(SpanUtils.applySpans(getContext(), beatPrice, new SpanUtils.SpanStyleMap()
                        .addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, cutMoney, R.color.bg_color_FF7800)));
            } else {
                mCutPriceMoneyTv.setVisibility(View.GONE);
            }
            LogUtil.error("flightcutprice", orderDetail.getResult().getCutPrice().toJson());
            // The arrow shows exactly when isAllowNextPage is true, the same flag that gates the
            // container click in onClick.
            mCutPriceArrowIv.setVisibility(cutPrice.isAllowNextPage() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Runs only when notifications exist. It trims flightDetailView back to its first two children
     * so a re-render does not stack old notices, then appends one notice per rule.
     */
    private void renderTicketNotifications() {
        if (majorProduct.getTicketNotification() != null && majorProduct.getTicketNotification().size() > 0) {
            transferDivider.setVisibility(View.VISIBLE);
            if (flightDetailView.getChildCount() > 2) {
                flightDetailView.removeViews(2, flightDetailView.getChildCount() - 2);
            }
            for (Rule rule : majorProduct.getTicketNotification()) {
                addTicketNotice(rule);
            }
        }

    }

    /**
     * The text is "【name】  " in one colour followed by the description in another. The row is
     * inflated against the fragment's root only for layout params, then added to flightDetailView.
     */
    private void addTicketNotice(Rule rule) {

        SpannableUtils.SpannableBuilder builder = SpannableUtils.fromText("【" + rule.getName() + "】  ").
                setForegroundColor(ResourceUtil.getColor(R.color.bg_color_FF7800));
        builder.setText(rule.getDesc()).setForegroundColor(ResourceUtil.getColor(R.color.bg_color_6973A0));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_ticket_notification, (ViewGroup) getView(), false);
        TextView textView = view.findViewById(R.id.notice_title_tv);
        textView.setText(builder.build());
        flightDetailView.addView(view);
    }

    /**
     * Milliseconds are divided by 1000 and formatted as a clock string. The first occurrence of
     * that string inside the formatted template is made bold. For example, 125000 ms becomes 125
     * seconds before formatting.
     */
    private void updatePayCountdown(int millisUntilFinished) {
        String content = DateUtils.formatMinutesAsClock(millisUntilFinished / 1000);
        String txt = String.format(getString(R.string.payment_time_text1), content);
        int index = txt.indexOf(content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ssb.setSpan(boldSpan, index, index + content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mOrderStatusTv.setText(ssb);
    }

    /**
     * 渲染标题部分
     */
    private void renderHeader() {
        // Sets the back button, the cross-sell text with the first flight's destination city, and
        // the server's status text. The pay countdown overwrites that status text on each tick.
        setBackButton(backIv);
        crossSellTv.setText(String.format(ResourceUtil.getString(R.string.cross_sell), firstFlight.getToCity()));
        mOrderStatusTv.setText(orderDetail.getResult().getMainOrderOutputStatus());
        final String price = orderDetail.getResult().getPriceToPay();
        orderDetail.getResult().getExtraPaymentFee();
        final String priceEstimated = orderDetail.getResult().getEstimatedPrice();
        final String status = orderDetail.getResult().getMainOrderStatus();
        //退票、改签，只要有服务项，就可以查看
        mRefundingBtn.setVisibility((majorProduct.getServiceItems() != null && majorProduct.getServiceItems().size() != 0) ? View.VISIBLE : View.GONE);
        // The red dot follows newRefundRecord, which a TabSwitchEvent can clear.
        mRefundDot.setVisibility(newRefundRecord ? View.VISIBLE : View.GONE);
        // The pay button and countdown need a payable order, a logged-in user and remaining
        // seconds above zero.
        if (orderDetail.getResult().canPay() && MemberAccount.isLogin() && orderDetail.getResult().getRemainSeconds() > 0) {
            mPayBtn.setVisibility(View.VISIBLE);
            // A timer already running is left alone, so it keeps counting from the seconds it
            // started with.
            if (payCountDownTimer == null) {
                // Total length is the remaining seconds times 1000 ms, ticking every 1000 ms. For
                // example, 900 seconds gives a 900000 ms timer with about 900 ticks.
                payCountDownTimer = new CountDownTimer(orderDetail.getResult().getRemainSeconds() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The tick is skipped once the activity or the bound status view is gone.
                        if (activity != null && mOrderStatusTv != null) {
                            updatePayCountdown((int) millisUntilFinished);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // EventBus delivers this event on the posting thread by default. While
                        // this fragment is registered, its own onOrderStatusChangeEvent runs
                        // first, cancelling the timer and setting it to null, then the reload
                        // below runs.
                        EventBus.getDefault().post(new DismissEvent());
                        orderDetailsPresenter.loadOrderDetail(orderNumber);

                    }
                };
                payCountDownTimer.start();
            }
        } else {
            mPayBtn.setVisibility(View.GONE);
            // Any running countdown is cancelled when the order cannot be paid or the user is not
            // logged in.
            if (payCountDownTimer != null) {
                payCountDownTimer.cancel();
            }
        }

        // The string check means any value other than exactly "0.00", including null, shows the
        // total in the create-order currency. Paid orders show the transaction currency when it
        // has a symbol; otherCurrency is kept unless that symbol is "¥". Payable orders may show
        // an estimate, and everything else shows the "¥" price.
        if (!"0.00".equals(orderDetail.getResult().currencyFarePrice) ) {
            mTotalPriceTv.setText( orderDetail.getResult().getCreateOrderCurrencySymbol()+NumberFormatUtil.formatAmountUp(orderDetail.getResult().getCurrencyTotalPrice()));
        }  else if ( majorProduct.isOrderPayed(status)) {
            mEstimatedTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(orderDetail.getResult().getTransactionSymbol())) {
                String totalTransactionPrice = orderDetail.getResult().getTransactionPrice();
                otherCurrency = String.format("%s%s", orderDetail.getResult().getTransactionSymbol(), NumberFormatUtil.formatAmountUp(totalTransactionPrice));
                mTotalPriceTv.setText(otherCurrency);
                if (orderDetail.getResult().getTransactionSymbol().equals("¥")) {
                    otherCurrency = null;

                }
            } else {
                mTotalPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(price)));
            }
        } else if (orderDetail.getResult().canPay()) {
            // For a non-CNY user currency on an unpaid order with an estimate, a supported
            // estimate currency replaces the shown total. An unsupported one keeps the "¥" total
            // and adds a "≈" estimate line. Both cases keep the estimate in otherCurrency.
            if (!CurrencyManager.getCurrency().isCnyCurrency() && status.equals("NOT_PAID") && orderDetail.getResult().getEstimatedPrice() != null) {
                if (CurrencyManager.isSupportedCode(orderDetail.getResult().getEstimatedCurrency())) {
                    mTotalPriceTv.setText(String.format("%s%s", orderDetail.getResult().getEstimatedSymbol(), NumberFormatUtil.formatAmountUp(priceEstimated)));

                    mEstimatedTv.setVisibility(View.GONE);
                } else {
                    mEstimatedTv.setVisibility(View.VISIBLE);
                    mTotalPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(price)));
                    mEstimatedTv.setText("≈" + String.format("%s%s", orderDetail.getResult().getEstimatedSymbol(), NumberFormatUtil.formatAmountUp(priceEstimated)));
                }
                otherCurrency = String.format("%s%s", orderDetail.getResult().getEstimatedSymbol(), NumberFormatUtil.formatAmountUp(priceEstimated));
            } else {
                mTotalPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(price)));
                mEstimatedTv.setVisibility(View.GONE);
            }
        } else {
            mTotalPriceTv.setText(String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(price)));
            if (!CurrencyManager.getCurrency().isCnyCurrency() && orderDetail.getResult().getEstimatedPrice() != null) {
                otherCurrency = String.format("%s%s", orderDetail.getResult().getEstimatedSymbol(), NumberFormatUtil.formatAmountUp(priceEstimated));
            }
        }

        // The ticketing line is shown only to logged-in users. Payable orders show nothing. FAIL
        // and PAID_PNR_FAIL show the failure text. PAID_SUCCESS and TICKETING show an issuing
        // line, worded for magic orders, for the "TC" ota, or with the listed icon names.
        if (MemberAccount.isLogin()) {
            if (orderDetail.getResult().canPay()) {
                //待支付
                mTicketInfoTv.setVisibility(View.GONE);
                mTicketInfoLl.setVisibility(View.GONE);
            } else if (status.equals("FAIL") || status.equals("PAID_PNR_FAIL")) {
                mTicketInfoTv.setVisibility(View.VISIBLE);
                mTicketInfoLl.setVisibility(View.GONE);
                mTicketInfoTv.setText(ResourceUtil.getString(R.string.ticket_fail));
            } else if (status.equals("PAID_SUCCESS") || status.equals(
                    "TICKETING")) {
                //出票中
                mTicketInfoTv.setVisibility(View.GONE);
                mTicketInfoLl.setVisibility(View.VISIBLE);
                //判断是magic订单还是普通订单
                if (majorProduct.isMagic()) {
                    mTicketInfoTv1.setText(ResourceUtil.getString(R.string.ticket_issuing_fare));
                } else {
                    if ("TC".equals(majorProduct.getOrderOta())) {
                        mTicketInfoTv1.setText(ResourceUtil.getString(R.string.ticket_issuing_cloud));
                    } else {
                        String otas = "";
                        for (int i = 0; i < majorProduct.getIconsName().size(); i++) {
                            String otaName = majorProduct.getIconsName().get(i);
                            // Names are joined with "、" and the last gets no separator:
                            // ["A","B","C"] gives "A、B、C".
                            otas += i != majorProduct.getIconsName().size() - 1 ? otaName + "、" : otaName;
                        }
                        mTicketInfoTv1.setText(String.format(ResourceUtil.getString(R.string.ticket_issuing), otas));
                    }
                }
            } else {
                mTicketInfoTv.setVisibility(View.GONE);
                mTicketInfoLl.setVisibility(View.GONE);
            }

        } else {
            mTicketInfoTv.setVisibility(View.GONE);
            mTicketInfoLl.setVisibility(View.GONE);
        }
    }

    /**
     * Registered only while started, so DismissEvent and TabSwitchEvent reach this fragment only
     * between onStart and onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop mirrors the registration order in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Cancelling the timer here stops ticks and reloads once the view is gone. Setting it to null
     * lets a recreated view start a fresh countdown.
     */
    @Override
    public void onDestroyView() {
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Runs for a DismissEvent from any poster, including this fragment's own timer. It stops the
     * countdown and reloads the order.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(DismissEvent event) {
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        orderDetailsPresenter.loadOrderDetail(orderNumber);
    }

    /**
     * Clearing the flag as well as hiding the dot keeps the dot hidden when renderHeader runs
     * again after a reload.
     */
    @Subscribe
    public void onHideRefundRedDotEvent(TabSwitchEvent event) {
        newRefundRecord = false;
        mRefundDot.setVisibility(View.GONE);
    }

    /**
     * Any request error shows the generic order error dialog, and only while the view exists.
     * Pressing OK then closes the fragment.
     */
    @Override
    protected Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() != null) {
                    showErrorDialog(null);
                }
            }
        };
    }

    /**
     * One handler serves every listed view id. Double taps are filtered first by
     * App.isDoubleRequest.
     */
    @Instrumented
    @OnClick(
            {
                    R.id.more_iv,
                    R.id.booking_number_tv,
                    R.id.copy_tv,
                    R.id.ticket_no_layout,
                    R.id.pnr_layout,
                    R.id.change_btn,
                    R.id.refund_btn,
                    R.id.share_flight_iv,
                    R.id.price_layout,
                    R.id.luggage_layout,
                    R.id.policy_tv,
                    R.id.lounge_layout,
                    R.id.pay_btn,
                    R.id.refunding_btn,
                    R.id.zennero_guarantee_tv,
                    R.id.invoice_notice_tv,
                    R.id.go_hotel_btn,
                    R.id.hotel_fl,
                    R.id.cut_price_info_tv,
                    R.id.cut_price_container_ll,
                    R.id.card_coupon_tip_use_btn_ll,
                    R.id.card_receipt_info_iv,
                    R.id.card_receipt_bottom_block_rl,
            }
    )
    public void onClick(View view) {
        if (App.isDoubleRequest(view)) {
            return;
        }

        switch (view.getId()) {
            // The coupon tip's button switches MainActivity to its hotel view.
            case R.id.card_coupon_tip_use_btn_ll:
                ((MainActivity) getActivity()).showHotelView();
                break;
            case R.id.more_iv:
                // Before majorProduct is loaded the chat starts with a null message. Afterwards
                // the message is udesk_flight_order_msg filled with the order number.
                String message = null;
                if (majorProduct != null) {
                    message = String.format(getContext().getResources().getString(R.string.udesk_flight_order_msg), majorProduct.getOrderNo());
                }
                UdeskSDKConnector.getInstance().startChat(message);
                break;
            // The guarantee page URL and its title come from string resources chosen by the
            // current language.
            case R.id.zennero_guarantee_tv:
                boolean isChinese = LanguageUtils.isChinese();
                String zenneroUrl = App.getContext().getString(isChinese ? R.string.zennero_guarantee_url : R.string.zennero_guarantee_url_en);
                H5Fragment h5Fragment = H5Fragment.newInstance(zenneroUrl, false, false, getString(R.string.zennero_guarantee));
                activity.addFragmentView(h5Fragment);
                break;
            case R.id.copy_tv:
                // Copies the booking number as currently displayed, with the copied icon and the
                // had_copy text.
                InputUtil.setClipData(R.drawable.icon_copied, mBookingNumberTv.getText().toString(), R.string.had_copy);
                break;
            case R.id.ticket_no_layout:
                // Opens the ticket number screen only when the row's arrow is visible. The whole
                // order is passed with IS_PNR false.
                if (mTicketNoIv.getVisibility() == View.VISIBLE) {
                    Bundle bundle = new Bundle();
                    OrderDetailTicketNoFragment orderDetailTicketNoFragment = new OrderDetailTicketNoFragment();
                    bundle.putString("TITLE", getString(R.string.ticket_number));
                    bundle.putParcelable("ORDER_DETAIL", orderDetail);
                    bundle.putBoolean("IS_PNR", false);
                    orderDetailTicketNoFragment.setArguments(bundle);
                    activity.addFragmentView(orderDetailTicketNoFragment, this);
                }
                break;
            case R.id.pnr_layout:
                // Uses the same screen as ticket numbers but with IS_PNR true. hasPnr from
                // renderPnr gates it.
                if (hasPnr) {
                    Bundle bundle = new Bundle();
                    OrderDetailTicketNoFragment orderDetailTicketNoFragment = new OrderDetailTicketNoFragment();
                    bundle.putString("TITLE", getString(R.string.pnr_number));
                    bundle.putBoolean("IS_PNR", true);
                    bundle.putParcelable("ORDER_DETAIL", orderDetail);
                    orderDetailTicketNoFragment.setArguments(bundle);
                    activity.addFragmentView(orderDetailTicketNoFragment, this);
                }
                break;
            case R.id.change_btn:
                // Returning here skips the change flow when the network check fails.
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                ChangeTicketFragment.start(this, majorProduct, 2);
                break;
            case R.id.refund_btn:
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                // Opens the refund tickets page, passing the order number as a string under
                // "orderNo".
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/refund/refundTickets.js",
                        "orderNo",
                        "" + majorProduct.getOrderNo(),false);
                break;
            case R.id.go_hotel_btn:
            case R.id.hotel_fl:
                // Starts from the saved hotel search. The city is the one found for the first
                // flight's destination code, or a new City built from that code and city name. The
                // stay is clamped, and the search is reset to 1 room, 2 adults and no children
                // before being saved and the results shown.
                HotelSearchData data = HotelSearchData.loadHotelSearchData();
                if (LocationUtils.findCity(firstFlight.getToCode()) != null) {
                    data.setCity(LocationUtils.findCity(firstFlight.getToCode()));
                } else {
                    City city = new City(firstFlight.getToCode());
                    city.setCityName(firstFlight.getToCity());
                    city.setName(firstFlight.getToCity());
                    data.setCity(city);
                }
                // Shortens stays longer than 28 days before the dates are formatted.
                adjustCheckOutDate();
                data.setCheckInDate(DateUtils.formatDate(checkInDate, "yyyy-MM-dd"));
                data.setCheckOutDate(DateUtils.formatDate(checkOutDate, "yyyy-MM-dd"));
                data.setPoiData(new HotelSearchData.PoiDataEntity());
                data.setMapShow(false);
                data.setRoom(1);
                data.setAdult(2);
                data.setChild(0);
                data.setChildAge(new ArrayList<>());
                HotelSearchData.saveHotelSearchData(data);
                ((MainActivity) activity).showHotelResultView();
                break;
            case R.id.luggage_layout:
                // Declared in this case, but a switch block is one scope, so price_layout below
                // assigns this same variable instead of declaring a new one.
                Bundle bundle = new Bundle();
                OrderDetailTicketNoFragment orderDetailTicketNoFragment = new OrderDetailTicketNoFragment();
                bundle.putString("TITLE", getString(R.string.check_baggage));
                bundle.putParcelable("ORDER_DETAIL", orderDetail);
                bundle.putBoolean("IS_BAGGAGE", true);
                orderDetailTicketNoFragment.setArguments(bundle);
                activity.addFragmentView(orderDetailTicketNoFragment, this);
                break;
            // Opens the refund list page for this order number; the button appears only when
            // service items exist.
            case R.id.refunding_btn:
                WeexFragment.open(PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/member/refund/refundList.js",
                        "orderNo",
                        majorProduct.getOrderNo(),false);
                break;
            case R.id.lounge_layout:
                LoungeDetailFragment.show(orderDetail.getResult().getLoungeDetail());
                break;
            case R.id.share_flight_iv:
                // Reuses the share presenter built in onCreateView for this order number.
                ShareFragment1.showPresenterShareDialog((MainActivity) activity, sharePresenter, true);
                break;
            case R.id.pay_btn:
                if (!activity.checkNetworkIsEnable()) {
                    return;
                }
                // Payment opens with the order's combo code and meta order id once the network
                // check passes.
                PaymentFragment.openWithFromDetail(App.mCurrentActivity, orderDetail.getResult().getComboCode(),
                        orderDetail.getResult().getMetaOrderId(), false, false, true);
                break;
            case R.id.price_layout:
                if (majorProduct == null) {
                    return;
                }
                OrderPriceDetailsFragment orderPriceDetailsFragment = new OrderPriceDetailsFragment();
                bundle = new Bundle();
                bundle.putParcelable("ORDER_DETAIL", orderDetail);
                bundle.putString("COMBO_CODE", orderDetail.getResult().getComboCode());
                // otherCurrency is whatever renderHeader last set and may be null.
                bundle.putString("OTHER_CURRENCY", otherCurrency);
                orderPriceDetailsFragment.setArguments(bundle);
                activity.addFragmentView(orderPriceDetailsFragment, this);

                break;
            case R.id.policy_tv:
                if (majorProduct == null) {
                    return;
                }
                // With no supplier rule and neither domestic nor international rules, the rules
                // page opens with an empty "rulelist". Otherwise the first available source wins:
                // the whole domestic rule, the international rules list, the magic rules list
                // (magic orders only), then the supplier rule. Its JSON is stored in preferences
                // together with the mileage descriptions, or "[]", before the page opens.
                if (majorProduct.getSupplierRule() == null && ((majorProduct.getDomesticRule() == null || majorProduct.getDomesticRule().rules == null) &&
                        (majorProduct.getInternationalRule() == null || majorProduct.getInternationalRule().getRules() == null))) {
                    WeexFragment.open(PatchPresenter.getInstance().getHotelPath() +
                            "/weex/dist-flya/weex/views/common/flightOtaRuleNew.js", "rulelist", "", false);
                } else {
                    String rules = majorProduct.getDomesticRule() != null && majorProduct.getDomesticRule().rules != null ? new Gson().toJson
                            (majorProduct.getDomesticRule()) : majorProduct.getInternationalRule() != null && majorProduct.getInternationalRule().getRules()
                            != null ? new Gson().toJson(majorProduct.getInternationalRule().getRules()) : majorProduct.getMagicRule() != null
                            && majorProduct.getMagicRule().getRules() != null && majorProduct.isMagic() ? new Gson().toJson(majorProduct.getMagicRule()
                            .getRules()) : new Gson().toJson(majorProduct.getSupplierRule());
                    PreferenceUtils.putAppPreference("share_data", CacheKeys.flightsRuleList, rules);
                    String arr = majorProduct.getAirlineFlightMileageDescriptions() != null ? new Gson().toJson(majorProduct
                            .getAirlineFlightMileageDescriptions()) : "[]";
                    PreferenceUtils.putAppPreference("share_data", CacheKeys.flightsMileageDesc, arr);
                    WeexFragment.open(PatchPresenter.getInstance().getHotelPath() +
                            "/weex/dist-flya/weex/views/common/flightOtaRuleNew.js",false);
                }
                break;
            case R.id.cut_price_info_tv:
                // Shows the cut-price rules dialog with the campaign title and rule text when
                // cut-price data exists.
                if (orderDetail != null && orderDetail.getResult() != null && orderDetail.getResult().getCutPrice() != null) {
                    CutPriceResponse cutPrice = orderDetail.getResult().getCutPrice();
                    CutPriceRulesDialog.showRules(getContext(), cutPrice.getTitle(), cutPrice.getActivityRule());
                }
                break;
            case R.id.cut_price_container_ll:
                // Opens the cut-price page only when the next page is allowed. The URL is the base
                // URL followed by "?orderId=" plus the order number and "&orderType=FLIGHTS".
                if (orderDetail != null && orderDetail.getResult() != null && orderDetail.getResult().getCutPrice() != null &&
                        orderDetail.getResult().getCutPrice().isAllowNextPage()) {
                    activity.addFragmentView(H5Fragment.newInstance(ApiUrl.getInstance().getCutPriceUrl() +
                            "?orderId=" + orderNumber + "&orderType=FLIGHTS", true, false, null));
                }
                break;
            // Shows a card dialog with the receipt description title and text.
            case R.id.card_receipt_info_iv:
                BlurNoticeDialog.showCard(this, getContext().getResources().getString(R.string.receipt_desc_title),
                        getContext().getResources().getString(R.string.receipt_desc));
                break;
            case R.id.card_receipt_bottom_block_rl:
                // In the apply state this opens the voucher page. In the applied state it toggles
                // the hidden block and swaps the bottom text and arrow between fold and unfold.
                // Otherwise it does nothing.
                if (canApplyInvoice()) {
                    openReimbursementVoucher();
                } else if (hasInvoice()) {
                    if (mReceiptHiddenBlockLl.getVisibility() == View.VISIBLE) {
                        mReceiptHiddenBlockLl.setVisibility(View.GONE);
                        mReceiptBottomTv.setText(R.string.card_invoice_info_unfold);
                        mReceiptBottomIv.setImageResource(R.drawable.ic_invoice_arrow_down);
                    } else {
                        mReceiptHiddenBlockLl.setVisibility(View.VISIBLE);
                        mReceiptBottomTv.setText(R.string.card_invoice_info_fold);
                        mReceiptBottomIv.setImageResource(R.drawable.ic_invoice_arrow_up);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * Collects the insurance product ids from the minor products. Any exception on the way, such
     * as a null minor product or null insurances, falls back to an empty list. The ids, order
     * number and user guid are passed to the voucher page as one string under "nativeQueryData".
     */
    private void openReimbursementVoucher() {
        String url = PatchPresenter.getInstance().getFlyaPath() +
                "/weex/dist-flya/weex/views/booking/reimbursementVoucher.js";
        LogUtil.error("url", url);
        List<String> bookingIds;
        try {
            bookingIds = ((FlightDetailMinorProduct) (orderDetail.getResult().getMinorProducts())).getInsurances().getProductIds();
        } catch (Exception e) {
            bookingIds = new ArrayList<>();
        }
        String queryData = new WeexReceiptParam(orderNumber, bookingIds, MemberAccount.getGuid()).toString(); // orderId,insureId,user
        WeexFragment.open(
                url,
                "nativeQueryData",
                queryData, false);
    }

    /**
     * When DateUtils reports a day difference above 28 between check-in and check-out, check-out
     * becomes the day after check-in. D to D+30 becomes D to D+1, while D to D+28 is kept.
     */
    private void adjustCheckOutDate() {
        int dateDifference = DateUtils.dayDifferenceIgnoringTime(checkInDate, checkOutDate);
        if (dateDifference > 28) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(checkInDate);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            checkOutDate = calendar.getTime();
        }
    }

    @Override
    public void showLoading() {
        // Called by the presenter around loads; it shows the activity's progress layout, and
        // bindOrder also hides it.
        activity.showProgressLayout();
    }

    @Override
    public void hideLoading() {
        activity.hideProgressLayout();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages use the same dialog as request errors, so a blank message falls back
        // to the generic text and OK closes the fragment.
        showErrorDialog(message);
    }

    @Override
    public void showOrderDetail(OrderDetailResponse orderDetail) {
        // Every loaded or reloaded order passes through bindOrder, which re-runs the full render
        // pass.
        bindOrder(orderDetail);
    }

    /**
     * Holds one insurance item. The order number is read from majorProduct when the tap happens
     * and may be null before an order is bound.
     */
    public class InsuranceClickListener implements View.OnClickListener {
        private FlightDetailMinorProduct.InsuranceItemProductListBean insuranceBean;

        public InsuranceClickListener(FlightDetailMinorProduct.InsuranceItemProductListBean insuranceBean) {
            this.insuranceBean = insuranceBean;
        }

        @Override
        public void onClick(View v) {
            if (App.isDoubleRequest(v)) {
                return;
            }
            String orderno = majorProduct != null ? majorProduct.getOrderNo() : null;
            FlightInsuranceDetailFragment.openInsuranceItem(orderno, insuranceBean);
        }
    }

    /**
     * Keeps the product and its order id as they were when the row was built. The order number is
     * read when the tap happens.
     */
    public class StructureProductClickListener implements View.OnClickListener {
        private FlightDetailMinorProduct.StructureProductsBean structureBean;
        private String brbOrderId;

        public StructureProductClickListener(FlightDetailMinorProduct.StructureProductsBean structureBean) {
            this.structureBean = structureBean;
            this.brbOrderId = structureBean.getBrbOrderId();
        }

        @Override
        public void onClick(View v) {
            if (App.isDoubleRequest(v)) {
                return;
            }

            String orderno = majorProduct != null ? majorProduct.getOrderNo() : null;
            FlightInsuranceDetailFragment.openStructureInsurance(orderno, structureBean, brbOrderId);
        }
    }

    /**
     * Opens an H5 page with the given title. Double taps and an empty URL are ignored.
     */
    public class H5LinkClickListener implements View.OnClickListener {
        private String linkUrl;
        private String linkTitle;

        public H5LinkClickListener(String linkUrl, String linkTitle) {
            this.linkUrl = linkUrl;
            this.linkTitle = linkTitle;
        }

        @Override
        public void onClick(View v) {
            if (App.isDoubleRequest(v) || TextUtils.isEmpty(linkUrl)) {
                return;
            }

            H5Fragment h5Fragment = H5Fragment.newInstance(linkUrl, true,false, linkTitle);
            activity.addFragmentView(h5Fragment);
        }
    }
}
