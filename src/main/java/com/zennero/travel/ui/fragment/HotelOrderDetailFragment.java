/*
 * Shows one hotel order's details and the actions a user can take on it. The order arrives either
 * as a parcelled response or as an order id that is fetched after a one-second delay. In both
 * cases renderOrder stores it in orderResponse and majorProduct and fills each card in turn, and
 * the click handlers later read those two fields. While the order can be paid, a countdown timer
 * rewrites the status line every second; when it finishes it posts a DismissEvent and fetches
 * again, and the subscriber for that event clears the timer so the next render starts a fresh one.
 * Long-pressing the hotel name, English name or address shows a copy popup, which later touches
 * and clicks close.
 */
package com.zennero.travel.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.GsonRequest;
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
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.OrderApi2;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.CutPriceResponse;
import com.zennero.travel.model.HotelSearchData;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.WeexReceiptParam;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.OrderDetailResult;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;
import com.zennero.travel.model.response.hotel.HotelDetailMajorProduct;
import com.zennero.travel.mvp.h5.H5Fragment;
import com.zennero.travel.mvp.pay.payment.PaymentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.presenter.PatchPresenter;
import com.zennero.travel.thirdsdk.UdeskSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.CutPriceRulesDialog;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.MapNavigator;
import com.zennero.travel.util.OrderStatusUtils;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.SpanUtils;
import com.zennero.travel.util.SpannableUtils;
import com.zennero.travel.util.StringUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotelOrderDetailFragment extends BaseFragment implements View.OnLongClickListener {
    @BindView(R.id.left_arrow_iv)
    ImageView mLeftArrowIv;
    @BindView(R.id.order_status_tv)
    TextView mOrderStatusTv;
    @BindView(R.id.text_tv)
    CornerTextView mTextTv;
    @BindView(R.id.text_tv2)
    CornerTextView mTextTv2;
    @BindView(R.id.total_price_tv)
    TextView mTotalPriceTv;
    @BindView(R.id.pay_btn)
    SharpTextView mPayBtn;
    @BindView(R.id.booking_number_tv)
    TextView mBookingNumberTv;
    @BindView(R.id.agoda_booking_number_tv)
    TextView mAgodaBookingNumberTv;
    @BindView(R.id.ctrip_booking_number_tv)
    TextView mCtripBookingNumberTv;
    @BindView(R.id.supplier_iv)
    ImageView mSupplierIv;
    @BindView(R.id.copy_tv)
    CornerButton mCopyTv;
    @BindView(R.id.agoda_copy_tv)
    CornerButton mAgodaCopyTv;
    @BindView(R.id.ctrip_copy_tv)
    CornerButton mCtripCopyTv;
    @BindView(R.id.booking_time_tv)
    TextView mBookingTimeTv;
    @BindView(R.id.order_time_rl)
    RelativeLayout mOrderTimeRl;
    @BindView(R.id.cancel_btn)
    CornerButton mCancelBtn;
    @BindView(R.id.ticket_info_cv)
    CardView mTicketInfoCv;
    @BindView(R.id.traveller_container_ll)
    LinearLayout mContainerLl;
    @BindView(R.id.ticket_info_tv)
    TextView mTicketInfoTv;
    @BindView(R.id.hotel_order_city_tv)
    TextView mHotelOrderCityTv;
    @BindView(R.id.hotel_order_star_tv)
    TextView mHotelOrderStarTv;
    @BindView(R.id.hotel_info_cv)
    CardView mHotelInfoCv;
    @BindView(R.id.hotel_order_hotel_tv)
    TextView mHotelOrderHotelTv;
    @BindView(R.id.hotel_order_city_en_tv)
    TextView mHotelOrderCityEnTv;
    @BindView(R.id.hotel_order_address_tv)
    TextView mHotelOrderAddressTv;
    @BindView(R.id.hotel_order_room_tv)
    TextView mHotelOrderRoomTv;
    @BindView(R.id.hotel_order_room2_tv)
    TextView mHotelOrderRoom2Tv;
    @BindView(R.id.hotel_order_room3_tv)
    TextView mHotelOrderRoom3Tv;
    @BindView(R.id.hotel_order_time_tv)
    TextView mHotelOrderTimeTv;
    @BindView(R.id.hotel_order_time2_tv)
    TextView mHotelOrderTime2Tv;
    @BindView(R.id.hotel_order_time_in_tv)
    TextView mHotelInTv;
    @BindView(R.id.hotel_order_time_out_tv)
    TextView mHotelOutTv;
    @BindView(R.id.hotel_order_nights_tv)
    TextView mHotelOrderNightsTv;
    @BindView(R.id.hotel_order_room4_tv)
    TextView mHotelOrderRoom4Tv;
    @BindView(R.id.hotel_order_cancellation_tv)
    TextView mHotelOrderCancellationTv;
    @BindView(R.id.hotel_order_cancellation1_tv)
    TextView mHotelOrderCancellation1Tv;
    @BindView(R.id.hotel_order_hint_tv)
    TextView mHotelOrderHintTv;
    @BindView(R.id.price_ll)
    LinearLayout mPriceLl;
    @BindView(R.id.price_layout)
    LinearLayout mPriceLayout;
    @BindView(R.id.hotel_contact_cv)
    CardView mHotelContactCv;
    @BindView(R.id.contact_phone_tv)
    TextView mContactPhoneTv;
    @BindView(R.id.contact_mail_tv)
    TextView mContactMailTv;
    @BindView(R.id.hotel_hint_ll)
    LinearLayout mHotelHintLl;
    @BindView(R.id.sv)
    NestedScrollView mSv;
    @BindView(R.id.zennero_rl)
    RelativeLayout mZenneroRl;
    @BindView(R.id.agoda_rl)
    RelativeLayout mAgodaRl;
    @BindView(R.id.ctrip_rl)
    RelativeLayout mCtripRl;
    @BindView(R.id.refund_rl)
    RelativeLayout mRefundRl;
    @BindView(R.id.refund_tv)
    TextView mRefundTv;
    @BindView(R.id.refund_change_ll)
    LinearLayout mRefundChangeLl;
    @BindView(R.id.info_container_fl)
    FrameLayout mInfoContainer;
    @BindView(R.id.more_btn)
    CornerButton mMoreBtn;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.freme_content_layout)
    CardView mFremeContentLayout;
    @BindView(R.id.freme_first_reward_tv)
    CornerTextView mFremeFirstRewardTv;
    @BindView(R.id.freme_reward_tv)
    TextView mFremeRewardTv;
    @BindView(R.id.freme_iv)
    View mFremeIv;
    @BindView(R.id.freme_notice_tv)
    TextView mFremeNoticeTv;
    @BindView(R.id.freme_ll)
    LinearLayout mFremeLl;
    @BindView(R.id.bed_pref_cv)
    CardView mBedPrefCv;
    @BindView(R.id.bed_pref_info_tv)
    TextView mBedPrefTv;
    @BindView(R.id.hotel_agoda_cv)
    CardView mHotelAgodaCv;
    @BindView(R.id.pref_info_tv)
    TextView mPrefTv;
    @BindView(R.id.traveller_pref_cv)
    CardView mTravellerPrefCv;
    @BindView(R.id.hotel_phone_tv)
    TextView mHotelPhoneTv;
    @BindView(R.id.hotel_phone_rl)
    RelativeLayout mPhoneRl;
    @BindView(R.id.balance_content_layout)
    CardView balanceContent;
    @BindView(R.id.cash_back_iv)
    @Nullable
    View cashBackIv;
    @BindView(R.id.cash_back_tv)
    TextView cashBackTv;
    @BindView(R.id.balance_dsc2)
    TextView balanceDes2;
    @BindDrawable(R.drawable.img_arrow_right)
    Drawable arrowRightDrawable;
    @Nullable
    @BindView(R.id.invoice_ll)
    LinearLayout mInvoiceContentLl;
    @Nullable
    @BindView(R.id.invoice_title_tv)
    TextView mInvoiceTitleTv2;
    @Nullable
    @BindView(R.id.tax_ID_rl)
    RelativeLayout mTaxIdRl;
    @Nullable
    @BindView(R.id.tax_ID_tv)
    TextView mTaxTdTv;
    @Nullable
    @BindView(R.id.invoice_email_tv)
    TextView mEmailTv;
    @Nullable
    @BindView(R.id.invoice_notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.one_cancel_btn)
    CornerButton mOneCancelBtn;
    @BindView(R.id.card_receipt_root_cv)
    CardView receiptRootCv;
    @BindView(R.id.card_receipt_tip_tv)
    TextView mReceiptTipTv;
    @BindView(R.id.card_receipt_detail_block_ll)
    LinearLayout mReceiptDetailBlockLl;
    @BindView(R.id.card_receipt_info_iv)
    ImageView mReceiptInfoIv;
    @BindView(R.id.card_receipt_bottom_block_rl)
    RelativeLayout mReceiptBottomRl;
    @BindView(R.id.card_receipt_bottom_tv)
    TextView mReceiptBottomTv;
    @BindView(R.id.card_receipt_bottom_iv)
    ImageView mReceiptBottomIv;
    @BindView(R.id.card_receipt_hidden_block_ll)
    LinearLayout mReceiptHiddenBlockLl;
    @BindView(R.id.card_receipt_status_block_ll)
    LinearLayout mReceiptStatusBlockLl;
    @BindView(R.id.card_receipt_hidden_header_block_ll)
    LinearLayout mReceiptHeaderBlockLl;
    @BindView(R.id.card_receipt_hidden_info_block_ll)
    LinearLayout mReceiptInfoBlockLl;
    @BindView(R.id.card_receipt_hidden_contact_tv)
    TextView mReceiptContactTv;
    @BindView(R.id.card_receipt_hidden_address_tv)
    TextView mReceiptAddrTv;
    @BindView(R.id.more_iv)
    com.rey.material.widget.ImageView mMoreIv;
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
    @BindView(R.id.cut_price_arrow_iv)
    ImageView mCutPriceArrowIv;
    @BindView(R.id.cut_price_cutted_money)
    TextView mCutPriceMoneyTv;

    /**
     * Host activity, cast in onCreateView. Used for the progress layout, for inflating rows and
     * for pushing other fragments.
     */
    MainActivity mainActivity;
    /**
     * Hotel part of the current order, cast from the response's major product in renderOrder.
     * Click handlers read hotel ids, dates, names and position from its data, and the price detail
     * page receives it through the click bundle.
     */
    HotelDetailMajorProduct majorProduct;
    /**
     * Response currently shown: the parcelled one read from arguments, then the last one rendered
     * with code 200. Renderers and click handlers read prices, invoice, cut-price and payment
     * fields from it.
     */
    private OrderDetailResponse orderResponse;
    /**
     * Copy popup last attached to mInfoContainer, or null before the first long press. It stays
     * set after being removed, so later removals are called on the same view.
     */
    private View copyPopupView;
    /**
     * Built only while null by renderOrderStatus. The DismissEvent handler and onDestroyView
     * cancel it and set it back to null.
     */
    private CountDownTimer payCountDownTimer;
    /**
     * Id sent in the detail request and in the cut-price and invoice pages. It comes from the
     * arguments or, for a parcelled response, from that response's meta order id.
     */
    private String orderId ;
    private boolean showPay ;
    /**
     * Position last chosen in the map app list, used to preselect it the next time the list opens;
     * -1 preselects nothing.
     */
    private int selectedNaviIndex = -1;

    /**
     * Packs the three arguments that showNoResult reads back and pushes the fragment onto the
     * current activity. A non-empty orderId makes the fragment fetch fresh data rather than render
     * the given response.
     */
    public static void openOrderDetail(String orderId, boolean showPay,OrderDetailResponse response) {
        HotelOrderDetailFragment f = new HotelOrderDetailFragment();
        Bundle data = new Bundle();
        data.putParcelable("HOTEL_ORDER_DETAIL", response);
        data.putString("HotelOrderDetailFragment.CUSTOM", orderId);
        data.putBoolean("SHOW_PAY", showPay);
        f.setArguments(data);
        App.mCurrentActivity.addFragmentView(f);
    }

    @Override
    public boolean onBackPressed() {
        // Clears the loading overlay and cancels requests keyed to this fragment, then returns
        // false.
        mainActivity.hideProgressLayout();
        RequestManager.cancelRequests(this);
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_order_detail_v2, container, false);
        // mainActivity and the bindings must exist before showNoResult runs, because it calls
        // mainActivity and checks mSv.
        mainActivity = (MainActivity) getActivity();
        unbinder = ButterKnife.bind(this, view);
        setBackButton(mLeftArrowIv);
        showNoResult();
        // Any touch on the scroll area closes the copy popup and removes the long-press highlight
        // from all three text views. Returning false lets the scroll view still handle the
        // gesture.
        mSv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mHotelOrderHotelTv.clearFocus();
                mHotelOrderCityEnTv.clearFocus();
                mHotelOrderAddressTv.clearFocus();
                if (copyPopupView != null) {
                    mInfoContainer.removeView(copyPopupView);
                }
                mHotelOrderAddressTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mHotelOrderCityEnTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mHotelOrderHotelTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));

                return false;
            }
        });
        // Long presses on these three views go to onLongClick, which shows the copy popup for the
        // pressed text.
        mHotelOrderHotelTv.setOnLongClickListener(this);
        mHotelOrderCityEnTv.setOnLongClickListener(this);
        mHotelOrderAddressTv.setOnLongClickListener(this);
        return view;
    }

    /**
     * Re-reads all three arguments on every call, since it also runs when H5 or Weex pages open. A
     * non-empty orderId always wins and triggers a fetch. An empty one renders the parcelled
     * response and takes the order id from it. If both are missing, nothing renders and the
     * progress layout stays shown.
     */
    public void showNoResult(){
        mainActivity.showProgressLayout();
        orderId = getArguments().getString("HotelOrderDetailFragment.CUSTOM");
        showPay = getArguments().getBoolean("SHOW_PAY");
        orderResponse = getArguments().getParcelable("HOTEL_ORDER_DETAIL");

        if (TextUtils.isEmpty(orderId) ){
            if (orderResponse != null) {
                // The id is taken from the parcelled result so the cut-price page and invoice form
                // later receive it.
                orderId = orderResponse.getResult().getMetaOrderId();
                if (mSv != null) {
                    mSv.setVisibility(View.VISIBLE);
                }
                renderOrder(orderResponse);
            }
        }else {
            fetchOrderDetail();
        }

    }
    /**
     * Builds the detail request under the HOTEL-DEFAULT key and sends it one second later. The
     * progress layout shown here is hidden by renderOrder; a failed request or a non-200 code
     * leads to the error dialog instead.
     */
    private void fetchOrderDetail() {
        mainActivity.showProgressLayout();

        final GsonRequest request = OrderApi2.getOrderDetail("HOTEL-DEFAULT", new OrderDetailRequest(orderId), new Response.Listener<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                // Responses that arrive after the view is gone are dropped, so no released binding
                // is touched.
                if (getView() != null) {
                    showOrderResult(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getView() != null) {
                    // A null message makes showErrorDialog fall back to the default order error
                    // text.
                    showErrorDialog(null);
                }
            }
        });
        // new Handler() binds to the calling thread's looper, so the send is posted back to that
        // thread after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ApiHelper.sendRequest(request, this);
            }
        }, 1000);
    }

    /**
     * Ignores a null response or a destroyed view. The scroll view is shown for both outcomes:
     * code 200 renders the order, and any other code shows the server's prompt message.
     */
    private void showOrderResult(OrderDetailResponse response) {
        if (mSv == null || response == null) {
            return;
        }
        mSv.setVisibility(View.VISIBLE);
        if (response.getResultCode() == 200) {
            renderOrder(response);
        } else {
            showErrorDialog(response.getPromptMessage());
        }
    }
    private void showErrorDialog(String message) {
        // Skips the dialog once the fragment has left its activity, because getString and the
        // dialog both need an attached context.
        if (isDetached() || getActivity() == null || !isAdded()) {
            return;
        }
        // A blank or null prompt is replaced by the generic order error string.
        if ( StringUtils.isBlank(message)) {
            message = getString(R.string.order_has_error);
        }
        ArrayList<String> elems = new ArrayList<>();
        elems.add(ResourceUtil.getString(R.string.ok));
        // The single OK button leaves this page through goBack, so an error never leaves a
        // half-filled page open.
        BlurNoticeDialog.showHorizontal(this, elems, message, false, "HOTEL-DEFAULT", new BlurNoticeDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(int index) {
                goBack();
            }
        });
    }


    /**
     * Guards against calls before onCreateView or after the bindings are gone. Parcelled responses
     * reach here without a code check, so the 200 check is repeated; any other code only hides the
     * progress layout and leaves the cards empty.
     */
    private void renderOrder(OrderDetailResponse response) {
        if (mainActivity == null || mSv == null){
            return;
        }
        mainActivity.hideProgressLayout();
        if (response != null && response.getResultCode() == 200) {
            // Stored before the render calls because most of them read orderResponse rather than
            // the order passed to them.
            orderResponse = response;
            majorProduct = (HotelDetailMajorProduct) response.getResult().getMajorProduct();
            // Copies the order-level coupon discount onto the product, which reaches the price
            // detail page through the click bundle.
            majorProduct.setCouponDiscount(orderResponse.getResult().getCouponDiscount());

            HotelDetailMajorProduct.HotelOrder order = majorProduct.getData();
            // The order's total is overwritten with the result's price to pay, parsed as a float;
            // for example, "399.5" becomes 399.5f. Float.valueOf throws NumberFormatException for
            // non-numeric text.
            order.setTotalPrice(Float.valueOf(response.getResult().getPriceToPay()));
            order.setOrderStatus(response.getResult().getMainOrderStatus());

            // Render order matters only for shared views: renderOrderStatus and renderHotelInfo
            // each write their own cards, and the invoice and cut-price blocks read orderResponse
            // directly.
            renderOrderStatus(order);
            renderHotelInfo(order);
            renderGuests(order);
            renderSupplierLogo(order);
            renderRemark(order);
            renderBedPref(order);
            renderFreme();
            renderHotelPhone(order);
            renderCashBack();
            renderReceipt();
            renderCutPrice();
        }
    }
        /**
         * Shows the invoice card in one of three states. If an invoice can still be requested, the
         * bottom row becomes an apply link. If one exists, its status, header and buyer rows fill
         * the hidden block that the bottom row toggles. Otherwise only the tip text remains.
         * canApplyInvoice and hasInvoice never both hold, because one needs the NO_INVOICE status
         * and the other excludes it.
         */
        private void renderReceipt() {
            LogUtil.error("renderReceipt",canApplyInvoice()+","+hasInvoice());
        receiptRootCv.setVisibility(View.VISIBLE);
        if (canApplyInvoice()) {
            mReceiptTipTv.setText(R.string.receipt_less_than_15_day_hotel);
            mReceiptDetailBlockLl.setVisibility(View.GONE);
            mReceiptBottomRl.setVisibility(View.VISIBLE);
            mReceiptBottomTv.setText(R.string.receipt_apply);
            mReceiptBottomTv.setTextColor(getResources().getColor(R.color.text_color_1E32AA));
            mReceiptBottomIv.setImageResource(R.drawable.ic_invoice_arrow_right);
        } else if (hasInvoice()) {
            mReceiptDetailBlockLl.setVisibility(View.VISIBLE);
            mReceiptBottomRl.setVisibility(View.VISIBLE);
            mReceiptBottomTv.setText(R.string.card_invoice_info_unfold);
            mReceiptBottomTv.setTextColor(getResources().getColor(R.color.text_color_787878));
            mReceiptBottomIv.setImageResource(R.drawable.ic_invoice_arrow_down);
            mReceiptTipTv.setText(R.string.receipt_has_applied);
            LinkedHashMap<Integer, String> statusItemMap = new LinkedHashMap<>();
            // Only the first invoice in the list is shown; hasInvoice has already ensured that the
            // list is non-empty.
            String invoiceStatus = orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getInvoiceStatus();
            // A null status is switched as an empty string, so like unknown statuses it adds no
            // status row.
            switch (invoiceStatus == null ? "" : invoiceStatus) {
                // APPLY and READY map to the waiting text, the two DEAL statuses map to
                // processing, and DONE maps to done.
                case "APPLY":
                case "READY":
                    statusItemMap.put(R.string.receipt_status, getResources().getString(R.string.receipt_status_waiting));
                    break;
                case "CUSTOMER_DEAL":
                case "FINANCE_DEAL":
                    statusItemMap.put(R.string.receipt_status, getResources().getString(R.string.receipt_status_processing));
                    break;
                case "DONE":
                    statusItemMap.put(R.string.receipt_status, getResources().getString(R.string.receipt_status_done));

                    // An email-sent row is added only for a finished invoice that has delivery
                    // messages and whose email status flag is set.
                    if (orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryItemMessages() != null && orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryItemMessages().size() > 0) {
                        orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryItemMessages();
                        if (orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).isEmailStatus()) {
                            statusItemMap.put(R.string.receipt_email, getResources().getString(R.string.receipt_email_sent));
                        }
                    }
                    break;
                default:
                    break;
            }
            // Each fillInfoRows call clears its container first, so re-rendering after a refetch
            // does not duplicate rows.
            fillInfoRows(mReceiptStatusBlockLl, statusItemMap, R.string.receipt_unfill);
            LinkedHashMap<Integer, String> headerItemMap = new LinkedHashMap<>();
            List<String> hotelList = orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getHotelInvoice();
            // Item names are joined with " + ", so two entries A and B give "A + B". A null or
            // empty list adds no row.
            if (hotelList != null && hotelList.size() > 0) {
                StringBuffer hotelStringBuffer = new StringBuffer();
                for (int index = 0; index < hotelList.size(); index++) {
                    hotelStringBuffer.append(index > 0? " + " : "");
                    hotelStringBuffer.append(hotelList.get(index));
                }
                headerItemMap.put(R.string.receipt_hotel, hotelStringBuffer.toString());
            }
            List<String> insuranceList = orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getInsuranceInvoice();
            if (insuranceList != null && insuranceList.size() > 0) {
                StringBuffer insuranceStringBuffer = new StringBuffer();
                for (int index = 0; index < insuranceList.size(); index++) {
                    insuranceStringBuffer.append(index > 0? " + " : "");
                    insuranceStringBuffer.append(insuranceList.get(index));
                }
                headerItemMap.put(R.string.receipt_insurance, insuranceStringBuffer.toString());
            }
            OrderDetailResult.InvoiceInfoBean.InvoicesBean.DeliveryMessageBean messageBean = orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getDeliveryMessage();
            if (messageBean != null) {
                // A delivery message without an email still adds the row, with an empty value, so
                // the unfilled hint appears in it.
                headerItemMap.put(R.string.receipt_email_addr, TextUtils.isEmpty(messageBean.getEmail())? "" : messageBean.getEmail());
            }
            fillInfoRows(mReceiptHeaderBlockLl, headerItemMap, R.string.receipt_unfill);

            LinkedHashMap<Integer, String> infoItemMap = new LinkedHashMap<>();
            OrderDetailResult.InvoiceInfoBean.InvoicesBean.BuyerBean buyerBean = orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getBuyer();
            // Buyer rows are added only when a taxpayer name is present. Enterprise and government
            // titles add seven rows, individual titles add two, and any other title adds none,
            // which leaves the block empty.
            if (buyerBean != null && !TextUtils.isEmpty(buyerBean.getTaxpayer())) {
                //不同发票类型填写信息不同
                switch (buyerBean.getInvoiceTitle()) {
                    case "ENTERPRISE":
                        infoItemMap.put(R.string.receipt_type, orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).invoiceTitleTypeText());
                        infoItemMap.put(R.string.receipt_type_title, buyerBean.getTaxpayer());
                        infoItemMap.put(R.string.receipt_tax_id, buyerBean.getTaxId());
                        infoItemMap.put(R.string.receipt_company_addr, buyerBean.getCompanyAddress());
                        infoItemMap.put(R.string.receipt_company_phone, buyerBean.getPhone());
                        infoItemMap.put(R.string.receipt_bank_name, buyerBean.getBankAddress());
                        infoItemMap.put(R.string.receipt_bank_account, buyerBean.getBankAccount());
                        break;
                    case "GOVERNMENT":
                        infoItemMap.put(R.string.receipt_type, orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).invoiceTitleTypeText());
                        infoItemMap.put(R.string.receipt_type_title, buyerBean.getTaxpayer());
                        infoItemMap.put(R.string.receipt_tax_id, buyerBean.getTaxId());
                        infoItemMap.put(R.string.receipt_company_addr, buyerBean.getCompanyAddress());
                        infoItemMap.put(R.string.receipt_company_phone, buyerBean.getPhone());
                        infoItemMap.put(R.string.receipt_bank_name, buyerBean.getBankAddress());
                        infoItemMap.put(R.string.receipt_bank_account, buyerBean.getBankAccount());
                        break;
                    case "INDIVIDUAL":
                        infoItemMap.put(R.string.receipt_type, orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).invoiceTitleTypeText());
                        infoItemMap.put(R.string.receipt_type_title, buyerBean.getTaxpayer());
                        break;
                }
            }
            fillInfoRows(mReceiptInfoBlockLl, infoItemMap, R.string.receipt_unfill);
            // For this card the hidden block's contact and address lines are always hidden.
            mReceiptContactTv.setVisibility(View.GONE);
            mReceiptAddrTv.setVisibility(View.GONE);
        } else {
            // Reached when the invoice list is missing or empty, or when a NO_INVOICE invoice has
            // isWithIn15 or isInvoiceOpen false. The bottom row is hidden here, so the card cannot
            // be tapped.
            mReceiptTipTv.setText(R.string.receipt_less_than_15_day_hotel);
            mReceiptBottomRl.setVisibility(View.GONE);
            mReceiptDetailBlockLl.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one key/value row per map entry, in the insertion order that LinkedHashMap keeps.
     * The key is a string resource id shown with ":" appended. When hintResId is positive, it
     * appears in place of an empty or null value. For example, an entry receipt_tax_id -> "" gives
     * one row whose label ends in ":" and whose value shows the unfilled hint.
     */
    private void fillInfoRows(LinearLayout container, LinkedHashMap<Integer, String> map, int hintResId) {
        container.removeAllViews();
        Iterator iterator = map.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry item = (Map.Entry) iterator.next();
            // With a null parent, the row's root layout params from XML are not applied; addView
            // then gives it the container's default params.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.row_receipt_info, null);
            TextView receiptInfoKeyTv = row.findViewById(R.id.row_receipt_info_key);
            TextView receiptInfoValueTv = (TextView ) row.findViewById(R.id.row_receipt_info_value);

            receiptInfoKeyTv.setText((Integer) item.getKey());
            // The resolved label is read back from the view so the colon can be appended to the
            // localized text.
            receiptInfoKeyTv.setText(receiptInfoKeyTv.getText() + ":");
            receiptInfoValueTv.setText((String)item.getValue());
            if (hintResId > 0) {
                receiptInfoValueTv.setHint(hintResId);
            }
            container.addView(row);
        }
    }

    /**
     * True when a first invoice exists and its status is anything other than NO_INVOICE, including
     * a null status.
     */
    private boolean hasInvoice() {
        if (orderResponse == null || orderResponse.getResult() == null ||
                orderResponse.getResult().getInvoiceInfo() == null ||
                orderResponse.getResult().getInvoiceInfo().getInvoices() == null ||
                orderResponse.getResult().getInvoiceInfo().getInvoices().size() <=0 ||
                "NO_INVOICE".equals(orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getInvoiceStatus())) {
            return false;
        }
        return true;
    }

    /**
     * True only for a first invoice whose status is NO_INVOICE and whose isWithIn15 and
     * isInvoiceOpen flags are both set. A null response, result, invoice info or list gives false.
     */
    private boolean canApplyInvoice() {
        return orderResponse != null && orderResponse.getResult() != null &&
                orderResponse.getResult().getInvoiceInfo() != null &&
                orderResponse.getResult().getInvoiceInfo().getInvoices() != null &&
                orderResponse.getResult().getInvoiceInfo().getInvoices().size() > 0 &&
                "NO_INVOICE".equals(orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).getInvoiceStatus()) &&
                orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).isWithIn15() &&
                orderResponse.getResult().getInvoiceInfo().getInvoices().get(0).isInvoiceOpen();
    }

    /**
     * Shows the price-cut block only when the result carries cut-price data that asks to display
     * its entrance. The icon is loaded only when a URL is given. The subtitle hides when empty,
     * and the cut total row appears only for a positive cut sum.
     */
    private void renderCutPrice() {
        if (orderResponse == null || orderResponse.getResult() == null ||
                orderResponse.getResult().getCutPrice() == null ||
                !orderResponse.getResult().getCutPrice().isDisplayEntrance()) {
            mCutPriceBlockLl.setVisibility(View.GONE);
            LogUtil.error("hotelcutprice","hide");
            return;
        }
        mCutPriceBlockLl.setVisibility(View.VISIBLE);
        CutPriceResponse cutPrice = orderResponse.getResult().getCutPrice();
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
            // The amount is "¥" plus the rounded-down text of the sum; for example, a cut sum of
            // 12.3 is formatted from "12.3". Only that amount part of the label is colored
            // bg_color_FF7800.
            String cutPriceStr = "¥" + NumberFormatUtil.formatAmountDown(cutPrice.getCutSum() + "");
            String cutPriceMoneyValue = getContext().getString(R.string.cut_price_total) + cutPriceStr;
            mCutPriceMoneyTv.setText(SpanUtils.applySpans(getContext(),
                    cutPriceMoneyValue,
                    new SpanUtils.SpanStyleMap().addColorRes(SpanUtils.SpanType.FOREGROUND_COLOR, cutPriceStr,
                            R.color.bg_color_FF7800)));
        } else {
            mCutPriceMoneyTv.setVisibility(View.GONE);
        }
        LogUtil.error("hotelcutprice",orderResponse.getResult().getCutPrice().toJson());
        // The arrow shows only when the block can be tapped through to the H5 page, the same
        // condition the click handler checks.
        mCutPriceArrowIv.setVisibility(cutPrice.isAllowNextPage() ? View.VISIBLE : View.GONE);
    }

    /**
     * An empty remark shows the "none" string instead of a blank line.
     */
    private void renderRemark(HotelDetailMajorProduct.HotelOrder order) {
        if (!TextUtils.isEmpty(order.getOrderRemarkNew())) {
            mPrefTv.setText(order.getOrderRemarkNew());
        } else {
            mPrefTv.setText(ResourceUtil.getString(R.string.none));
        }
    }

    /**
     * The bed preference card is hidden entirely when the room type remark is empty.
     */
    private void renderBedPref(HotelDetailMajorProduct.HotelOrder order) {
        if (TextUtils.isEmpty(order.getRoomTypeRemark())) {
            mBedPrefCv.setVisibility(View.GONE);
        } else {
            mBedPrefCv.setVisibility(View.VISIBLE);
            mBedPrefTv.setText(order.getRoomTypeRemark());
        }
    }

    /**
     * An empty phone hides its row. A non-empty one only sets the text and keeps the row's current
     * visibility.
     */
    private void renderHotelPhone(HotelDetailMajorProduct.HotelOrder order) {
        if (TextUtils.isEmpty(order.getHotelPhone())) {
            mPhoneRl.setVisibility(View.GONE);
        } else {
            mHotelPhoneTv.setText(order.getHotelPhone());
        }
    }

    /**
     * The cashback icon is always hidden here. The card hides when the expected cashback is null
     * or parses to zero, as "0.00" does. Otherwise the value is formatted into the hotel cashback
     * text, and the status line shows only when the output status is non-empty.
     */
    private void renderCashBack() {
        cashBackIv.setVisibility(View.GONE);
        if (orderResponse.getResult().getExpectedCashBack() == null ||
                Double.parseDouble(orderResponse.getResult().getExpectedCashBack()) == 0) {
            balanceContent.setVisibility(View.GONE);
        } else {
            balanceContent.setVisibility(View.VISIBLE);
            cashBackTv.setText(String.format(ResourceUtil.getString(R.string.receive_cashback_hotel), orderResponse.getResult().getExpectedCashBack()));
            if (TextUtils.isEmpty(orderResponse.getResult().getCashBackHotelOutputStatus())) {
                balanceDes2.setVisibility(View.GONE);
            } else {
                balanceDes2.setVisibility(View.VISIBLE);
                balanceDes2.setText(orderResponse.getResult().getCashBackHotelOutputStatus());
            }
        }
    }

    /**
     * Supplier codes are compared in lower case, so "AGODA" and "Ctrip-Domestic" both match. agoda
     * and the two ctrip codes show the supplier card with their logo; any other code, or an empty
     * one, hides it.
     */
    private void renderSupplierLogo(HotelDetailMajorProduct.HotelOrder order) {
        if (!TextUtils.isEmpty(order.getSupplierCode())) {
            if ("agoda".equals(order.getSupplierCode().toLowerCase())) {
                mHotelAgodaCv.setVisibility(View.VISIBLE);
                mSupplierIv.setBackgroundResource(R.drawable.agoda);
            } else if (order.getSupplierCode().toLowerCase().equals("ctrip-domestic") || order.getSupplierCode().toLowerCase().equals("ctrip-international")) {
                mHotelAgodaCv.setVisibility(View.VISIBLE);
                mSupplierIv.setBackgroundResource(R.drawable.ctrip);
            } else {
                mHotelAgodaCv.setVisibility(View.GONE);
            }
        } else {
            mHotelAgodaCv.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the room list from scratch, so repeated renders do not stack rows. Each guest entry
     * becomes one row labelled with the room1 string plus its 1-based number, listing guests as
     * "Last First" joined by ", ". The contact line is "Last First/" followed by the phone country
     * and phone with no separator.
     */
    private void renderGuests(HotelDetailMajorProduct.HotelOrder order) {
        mContainerLl.removeAllViews();

        List<HotelDetailMajorProduct.HotelOrder.GuestsBean> guests = order.getGuests();
        for (int i = 0; guests != null && i < guests.size(); i++) {
            View infantView = LayoutInflater.from(mainActivity).inflate(R.layout.row_hotel_room, mContainerLl, false);
            TextView roomTv = infantView.findViewById(R.id.room_tv);
            TextView travellerTv = infantView.findViewById(R.id.traveller_tv);
            roomTv.setText(ResourceUtil.getString(R.string.room1) + (i + 1));
            StringBuilder guestListSb = new StringBuilder();
            for (HotelDetailMajorProduct.HotelOrder.GuestsBean.GuestInfosBean guestInfosBean : guests.get(i).getGuestInfos()) {
                if (guests.get(i).getGuestInfos().indexOf(guestInfosBean) != 0) {
                    guestListSb.append(", ");
                }
                guestListSb.append(guestInfosBean.getLastName()).append(" ").append(guestInfosBean.getFirstName());
            }
            travellerTv.setText(guestListSb.toString());
            mContainerLl.addView(infantView);
        }
        String contactStr = order.getContact().getLastName() + " " + order.getContact().getFirstName() + "/" + order.getContact().getPhoneCountry() + order.getContact().getPhone();
        mContactPhoneTv.setText(contactStr);
        mContactMailTv.setText(order.getContact().getEmail());
    }

    /**
     * Fills the hotel card. Most optional fields hide their view when empty. The room title
     * depends on the supplier code, and the cancellation section depends on both the policy data
     * and the supplier.
     */
    private void renderHotelInfo(final HotelDetailMajorProduct.HotelOrder order) {
        mHotelOrderCityTv.setText(order.getCityNameNew());
        mHotelOrderHotelTv.setText(order.getHotelNameZh());
        if (TextUtils.isEmpty(order.getHotelNameEn())) {
            mHotelOrderCityEnTv.setVisibility(View.GONE);
        } else {
            mHotelOrderCityEnTv.setText(order.getHotelNameEn());
        }
        if (TextUtils.isEmpty(order.getStarDesc())) {
            mHotelOrderStarTv.setVisibility(View.GONE);
        } else {
            mHotelOrderStarTv.setText(order.getStarDesc());
        }
        // Only a null address hides the row; an empty address still shows an empty line.
        if (order.getHotelAddressNew() == null) {
            mHotelOrderAddressTv.setVisibility(View.GONE);
        } else {
            mHotelOrderAddressTv.setText(order.getHotelAddressNew());
        }
        String roomTitle = "";
        // A missing supplier code matches none of the codes below. These codes prefer the room
        // group name and fall back to the room type.
        String supplierCode = order.getSupplierCode() == null ? "" : order.getSupplierCode().toLowerCase();
        if (supplierCode.equals("ctrip-domestic") || supplierCode.equals("ean") || supplierCode.equals("eanx")) {
            if (TextUtils.isEmpty(order.getRoomGroupName())) {
                roomTitle = order.getRoomType();
            } else {
                roomTitle = order.getRoomGroupName();
            }
            mHotelOrderRoomTv.setText(roomTitle);
        }
        // agoda always uses the room type as the title, even when a group name exists.
        if (supplierCode.equals("agoda")) {
            roomTitle = order.getRoomType();
            mHotelOrderRoomTv.setText(roomTitle);
        }

        // For dida codes the group name is the title, and a different room type is added in
        // parentheses. For example, group "Deluxe" with type "Deluxe King" shows "Deluxe" and
        // "(Deluxe King)".
        if (supplierCode.equals("dida") || supplierCode.equals("didax")) {
            if (TextUtils.isEmpty(order.getRoomGroupName())) {
                roomTitle = order.getRoomType();
            } else {
                roomTitle = order.getRoomGroupName();
            }
            mHotelOrderRoomTv.setText(roomTitle);
            if (!TextUtils.isEmpty(roomTitle) && !TextUtils.isEmpty(order.getRoomType()) && !roomTitle.equals(order.getRoomType())) {
                mHotelOrderRoom2Tv.setVisibility(View.VISIBLE);
                mHotelOrderRoom2Tv.setText("(" + order.getRoomType() + ")");
            }
        }
        // Codes not handled above, or handled ones whose chosen name was empty, fall back first to
        // the room type and then to the group name. The row hides only when both are empty.
        if (TextUtils.isEmpty(roomTitle) && !TextUtils.isEmpty(order.getRoomType())) {
            roomTitle = order.getRoomType();
            mHotelOrderRoomTv.setText(roomTitle);
        }
        if (TextUtils.isEmpty(roomTitle) && !TextUtils.isEmpty(order.getRoomGroupName())) {
            roomTitle = order.getRoomGroupName();
            mHotelOrderRoomTv.setText(roomTitle);
        }
        if (TextUtils.isEmpty(roomTitle)) {
            mHotelOrderRoomTv.setVisibility(View.GONE);
        }
        String bedTypeDesc = order.getBedTypeNew();
        String breakFastDesc = "";
        // Breakfast types are matched ignoring case. An unlisted type leaves the description
        // empty, so only the bed type shows.
        switch (order.getBreakFastType().toUpperCase()) {
            case "NOBREAKFAST":
                breakFastDesc = ResourceUtil.getString(R.string.no_breakfast);
                break;
            case "HASBREAKFAST":
                breakFastDesc = ResourceUtil.getString(R.string.has_breakfast);
                break;
            case "DOUBLE":
                breakFastDesc = ResourceUtil.getString(R.string.two_breakfast);
                break;
            case "SINGLE":
                breakFastDesc = ResourceUtil.getString(R.string.one_breakfast);
                break;
        }
        // Joins the two parts as bed type, " | ", breakfast text. Either part alone is shown by
        // itself, and the row hides when both are empty.
        if (TextUtils.isEmpty(bedTypeDesc) && TextUtils.isEmpty(breakFastDesc)) {
            mHotelOrderRoom3Tv.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(bedTypeDesc)) {
            mHotelOrderRoom3Tv.setText(breakFastDesc);
        } else if (TextUtils.isEmpty(breakFastDesc)) {
            mHotelOrderRoom3Tv.setText(bedTypeDesc);
        } else {
            mHotelOrderRoom3Tv.setText(bedTypeDesc + " | " + breakFastDesc);
        }

        mHotelOrderTimeTv.setText(order.getCheckInDate());
        mHotelOrderTime2Tv.setText(order.getCheckOutDate());
        // The check-in and check-out time lines hide when their times are empty; otherwise each
        // time is formatted into its own template.
        if (TextUtils.isEmpty(order.getCheckInTimeNew())) {
            mHotelInTv.setVisibility(View.GONE);
        } else {
            mHotelInTv.setText(String.format(ResourceUtil.getString(R.string.check_in_desc), order.getCheckInTimeNew()));
        }
        if (TextUtils.isEmpty(order.getCheckOutTimeNew())) {
            mHotelOutTv.setVisibility(View.GONE);
        } else {
            mHotelOutTv.setText(String.format(ResourceUtil.getString(R.string.check_out_desc), order.getCheckOutTimeNew()));
        }
        // The night count is the day difference between the two yyyy-MM-dd dates, ignoring time;
        // check-out two days after check-in gives 2. Chinese locales wrap the count in Chinese
        // text, and other locales show "2 night(s)".
        Date checkInD = DateUtils.parseDate(order.getCheckInDate(), "yyyy-MM-dd");
        Date checkOutD = DateUtils.parseDate(order.getCheckOutDate(), "yyyy-MM-dd");
        String dateOfDiff = LanguageUtils.isChinese() ? "共" + DateUtils.dayDifferenceIgnoringTime(checkInD, checkOutD) + "晚" : DateUtils.dayDifferenceIgnoringTime(checkInD, checkOutD) + " night(s)";
        mHotelOrderNightsTv.setText(dateOfDiff);
        mHotelOrderRoom4Tv.setText(String.format(ResourceUtil.getString(R.string.hotel_room), order.getRoomCount(), order.getAdult(), order.getChildren()));
        // A null age list hides the children ages tag; a non-null list shows its description.
        if (order.getChildrenAgeList() == null) {
            mTextTv.setVisibility(View.GONE);
        } else {
            mTextTv.setText(order.getChildrenAgeDesc());
            // Line count is known only after layout, so the check is posted. If the ages text
            // wraps past one line, it moves to the second, left-aligned view; otherwise the first
            // view keeps it and the second hides.
            mTextTv.post(new Runnable() {
                @Override
                public void run() {
                    if (mTextTv.getLineCount() > 1) {
                        mTextTv.setVisibility(View.GONE);
                        mTextTv2.setVisibility(View.VISIBLE);
                        mTextTv2.setGravity(Gravity.LEFT);
                        mTextTv2.setText(order.getChildrenAgeDesc());
                    } else {
                        mTextTv.setVisibility(View.VISIBLE);
                        mTextTv2.setVisibility(View.GONE);
                        mTextTv.setText(order.getChildrenAgeDesc());
                    }
                }
            });
        }
        // The policy counts as non-refundable unless at least one cancel date has a charge or a
        // non-empty date. A missing policy or date list also counts as non-refundable.
        boolean isNonrefundable = true;
        if (order.getCancellationNew() == null || order.getCancellationNew().getCancelDates() == null) {
            isNonrefundable = true;
        } else {
            loop:
            for (HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate cancelDate : order.getCancellationNew().getCancelDates()) {
                if (cancelDate.getCharge() != null || !TextUtils.isEmpty(cancelDate.getDate())) {
                    isNonrefundable = false;
                    break loop;
                }
            }
        }
        // With no policy the section hides. A non-refundable policy shows its text or the
        // non_refund string. dida, didax and ctrip-domestic list their dated charges. Other
        // suppliers show the policy text, or hide the section when it is empty.
        if (order.getCancellationNew() == null) {
            mDivider.setVisibility(View.GONE);
            mHotelOrderCancellationTv.setVisibility(View.GONE);
            mHotelOrderCancellation1Tv.setVisibility(View.GONE);
        } else if (isNonrefundable) {
            if (!TextUtils.isEmpty(order.getCancellationNew().getPolicyText())) {
                mHotelOrderCancellation1Tv.setText(order.getCancellationNew().getPolicyText());
            } else {
                mHotelOrderCancellation1Tv.setText(ResourceUtil.getString(R.string.non_refund));
            }
        } else if (supplierCode.equals("dida") || supplierCode.equals("didax") || supplierCode.equals("ctrip-domestic")) {
            StringBuilder cancelStr = new StringBuilder();
            for (HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate cancelDate : order.getCancellationNew().getCancelDates()) {
                // Only dates that have both a charge and a dateNew are listed. Each date is
                // reformatted from yyyy-MM-dd HH:mm:ss, the charge goes through formatFloorDouble,
                // and both are placed in the dida template. A blank line follows every listed
                // entry except the one at the list's last position.
                if (cancelDate.getCharge() != null && !TextUtils.isEmpty(cancelDate.getDateNew())) {
                    String formatDate = DateUtils.reformatDate(cancelDate.getDateNew(), "yyyy-MM-dd HH:mm:ss", ResourceUtil.getString(R.string.year_month_day_week4));
                    cancelStr.append(String.format(ResourceUtil.getString(R.string.dida), formatDate, StringUtils.formatFloorDouble(cancelDate.getChargeNew())));
                    if (order.getCancellationNew().getCancelDates().indexOf(cancelDate) != order.getCancellationNew().getCancelDates().size() - 1) {
                        cancelStr.append("\n");
                        cancelStr.append("\n");
                    }
                }
            }
            // If no entry qualified, the section hides rather than show empty text.
            if (TextUtils.isEmpty(cancelStr)) {
                mDivider.setVisibility(View.GONE);
                mHotelOrderCancellationTv.setVisibility(View.GONE);
                mHotelOrderCancellation1Tv.setVisibility(View.GONE);
            } else {
                mHotelOrderCancellation1Tv.setText(cancelStr);
            }
        } else if (TextUtils.isEmpty(order.getCancellationNew().getPolicyText())) {
            mDivider.setVisibility(View.GONE);
            mHotelOrderCancellationTv.setVisibility(View.GONE);
            mHotelOrderCancellation1Tv.setVisibility(View.GONE);
        } else {
            mHotelOrderCancellation1Tv.setText(order.getCancellationNew().getPolicyText());
        }
        // The instructions row hides only when both instruction texts are empty; tapping it opens
        // both in HotelHintFragment.
        if (TextUtils.isEmpty(order.getSpecialCheckInInstructionsNew()) && TextUtils.isEmpty(order.getCheckInInstructionsNew())) {
            mHotelHintLl.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header and booking numbers. The total shown is "¥" plus the price to pay formatted
     * through formatAmountUp, from the same field whose float value renderOrder stored on the
     * order.
     */
    private void renderOrderStatus(HotelDetailMajorProduct.HotelOrder order) {
        mOrderStatusTv.setText(orderResponse.getResult().getMainOrderOutputStatus());
        String totlaPrice = String.format("%s%s", "¥", NumberFormatUtil.formatAmountUp(orderResponse.getResult().getPriceToPay()));
        mTotalPriceTv.setText(totlaPrice);
        mBookingNumberTv.setText(order.getOrderId());
        // A supplier booking row appears only when both the supplier code and its order id are
        // non-empty, and only for agoda or the two ctrip codes. Both rows keep their layout
        // visibility otherwise.
        if (!TextUtils.isEmpty(order.getSupplierCode()) && !TextUtils.isEmpty(order.getSupplierOrderId())) {
            if (order.getSupplierCode().toLowerCase().equals("agoda")) {
                mAgodaRl.setVisibility(View.VISIBLE);
                mAgodaBookingNumberTv.setText(order.getSupplierOrderId());
            }

            if (order.getSupplierCode().toLowerCase().equals("ctrip-domestic") || order.getSupplierCode().toLowerCase().equals("ctrip-international")) {
                mCtripRl.setVisibility(View.VISIBLE);
                mCtripBookingNumberTv.setText(order.getSupplierOrderId());
            }
        }
        mBookingTimeTv.setText(order.getCreateDate());

        // The refund row shows only for a non-zero refund charge; the charge is then "¥" plus its
        // value through formatFloorOneDecimal.
        mRefundRl.setVisibility(order.getRefundCharge() == 0 ? View.GONE : View.VISIBLE);
        if (mRefundRl.getVisibility() == View.VISIBLE) {
            String refundCharge = String.format("%s%s", "¥", StringUtils.formatFloorOneDecimal(order.getRefundCharge()));
            mRefundTv.setText(refundCharge);
        }
        // The ticket info line shows only when OrderStatusUtils has text for the main status.
        if (!TextUtils.isEmpty(OrderStatusUtils.getOrderDetailText(orderResponse.getResult().getMainOrderStatus()))) {
            mTicketInfoTv.setVisibility(View.VISIBLE);
            mTicketInfoTv.setText(OrderStatusUtils.getOrderDetailText(orderResponse.getResult().getMainOrderStatus()));
        }
        // While payment is possible, the pay button shows and a timer counts down the remaining
        // time. Because the timer is built only when none exists, a re-render while one is running
        // keeps the old deadline.
        if (orderResponse.getResult().canPay()) {
            mPayBtn.setVisibility(View.VISIBLE);

            if (payCountDownTimer == null) {
                // Remaining seconds become milliseconds for the timer, with a one-second tick; for
                // example, 900 seconds gives 900000 ms.
                payCountDownTimer = new CountDownTimer(orderResponse.getResult().getRemainSeconds() * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Ticks are skipped once the host or the status view is gone, since the
                        // text update needs both.
                        if (mainActivity != null && mOrderStatusTv != null) updatePaymentCountdown((int) millisUntilFinished);
                    }

                    @Override
                    public void onFinish() {
                        LogUtil.debug("BaseFragment", "onFinish: ");
                        // Posting DismissEvent reaches onOrderStatusChangeEvent while the fragment
                        // is registered, which cancels and clears this timer. The page is then
                        // fetched again to show the new status.
                        EventBus.getDefault().post(new DismissEvent());
                        fetchOrderDetail();
                    }
                };
                payCountDownTimer.start();
            }
        } else {
            // Once the order cannot be paid, the button hides; any timer already running is
            // stopped only by the event handler or onDestroyView.
            mPayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Rewrites the status line as three colored spans: the prefix text, the remaining time in the
     * accent color, and the suffix text. Milliseconds become whole seconds first; for example,
     * 125400 ms passes 125 to formatMinutesAsClock.
     */
    private void updatePaymentCountdown(int millisUntilFinished) {
        String time = DateUtils.formatMinutesAsClock(millisUntilFinished / 1000);
        SpannableUtils.SpannableBuilder spannableBuilder =  SpannableUtils.fromText(ResourceUtil.getString(R.string.payment_time_text2))
                .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232))
                .setText(time)
                .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_1E32AA))
                .setText(ResourceUtil.getString(R.string.payment_time_text3))
                .setForegroundColor(ResourceUtil.getColor(R.color.bg_color_323232));
        mOrderStatusTv.setText(spannableBuilder.build());
    }
    /**
     * Shows the reward card only when the reward amount is non-zero. Amounts are multiplied by
     * 0.00000001 before formatting; for example, a raw amount of 250000000 gives 2.5 before
     * formatAmountDown and trimTrailingZeros. The first-pay line appears only for a positive
     * first-pay amount.
     */
    private void renderFreme() {
        if (orderResponse == null) {
            return;
        }
        if (orderResponse.getResult() != null && orderResponse.getResult().getFlyRice() != null && orderResponse.getResult().getFlyRice().getRiceAmount() != 0) {
            mFremeContentLayout.setVisibility(View.VISIBLE);
            if (orderResponse.getResult().getFlyRice().getFirstPayRice() > 0) {
                mFremeFirstRewardTv.setVisibility(View.VISIBLE);
                String firstOrderReward = NumberFormatUtil.trimTrailingZeros(NumberFormatUtil.formatAmountDown("" + orderResponse.getResult().getFlyRice().getFirstPayRice() * 0.00000001D));
                mFremeFirstRewardTv.setText(String.format(ResourceUtil.getString(R.string.freme_frist_order_rewards), firstOrderReward));
            } else {
                mFremeFirstRewardTv.setVisibility(View.GONE);
            }
            String hotelReward = NumberFormatUtil.trimTrailingZeros(NumberFormatUtil.formatAmountDown("" + orderResponse.getResult().getFlyRice().getRiceAmount() * 0.00000001D));
            mFremeRewardTv.setText(String.format(ResourceUtil.getString(R.string.freme_hotel_reward), hotelReward));
            // Only a SUCCESS order whose reward was sent gets the exchange link that opens
            // CarnivalMainFragment. Expired or cancelled orders, unpaid orders and all other
            // statuses get plain notices.
            switch (orderResponse.getResult().getMainOrderStatus()) {
                case "SUCCESS":
                    if (orderResponse.getResult().getFlyRice().isSend()) {
                        mFremeNoticeTv.setText(R.string.freme_exchange);
                        mFremeIv.setVisibility(View.VISIBLE);
                        mFremeNoticeTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                if (App.isDoubleRequest(v)) {
                                    return;
                                }
                                CarnivalMainFragment carnivalMainFragment = new CarnivalMainFragment();
                                mainActivity.addFragmentView(carnivalMainFragment);
                            }
                        });
                    } else {
                        mFremeNoticeTv.setText(R.string.freme_not_checkout);
                    }
                    break;
                case "EXPIRED":
                case "CANCELLED":
                    mFremeNoticeTv.setText(R.string.freme_cancel);
                    break;
                case "NOT_PAID":
                    mFremeNoticeTv.setText(R.string.freme_not_paid);
                    break;
                default:
                    mFremeNoticeTv.setText(R.string.freme_not_checkout);
                    break;
            }
        } else {
            mFremeContentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Asks before opening a map app for the first time. navIndex 0 to 3 picks the app name for the
     * message and the preference key. Confirming stores true under that key in share_config and
     * starts navigation, so later choices of that app skip this dialog. Any other index leaves the
     * message and key empty, and confirming then navigates nowhere.
     */
    private void openNaviApp(final int navIndex, final MapNavigator.MapLocation location) {
        String message = "";
        final String configKey;
        switch (navIndex) {
            case 0:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.baidu));
                configKey = "BDMAP";
                break;
            case 1:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.gaode));
                configKey = "GDMAP";
                break;
            case 2:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.tencent));
                configKey = "TXMAP";
                break;
            case 3:
                message = String.format(ResourceUtil.getString(R.string.open_navi), ResourceUtil.getString(R.string.google));
                configKey = "GGMAP";
                break;
            default:
                configKey = "";
                break;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(mainActivity)
                .content(message)
                .positiveText(R.string.ok3)
                .negativeText(R.string.cancel1)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        PreferenceUtils.putAppPreference("share_config", configKey, true);
                        switch (navIndex) {
                            case 0:
                                MapNavigator.navigateToBaidu(location, mainActivity);
                                break;
                            case 1:
                                MapNavigator.navigateToAmap(location, mainActivity);
                                break;
                            case 2:
                                MapNavigator.navigateToTencent(location, mainActivity);
                                break;
                            case 3:
                                MapNavigator.navigateToGoogle(location, mainActivity);
                                break;
                        }
                    }
                })
                .build();
        if(!(dialog instanceof Dialog)) {
            dialog.show();
        }else {
            VdsAgent.showDialog((Dialog) dialog);
        }
    }

    /**
     * Handles every tap on the page. Each tap first closes the copy popup and removes the
     * highlight, then builds a bundle holding the product and response; only the price detail page
     * uses that bundle.
     */
    @OnClick({R.id.card_tv, R.id.share_tv, R.id.hotel_hint_ll, R.id.copy_tv, R.id.hotel_navi_tv, R.id.hotel_order_address_tv, R.id.price_layout, R.id.hotel_order_city_en_tv, R.id.hotel_order_hotel_tv, R.id.pay_btn, R.id.more_iv, R.id.info_container_fl,R.id.agoda_copy_tv,R.id.ctrip_copy_tv,R.id.card_receipt_info_iv,R.id.card_receipt_bottom_block_rl,R.id.cut_price_container_ll, R.id.cut_price_info_tv})
    public void onViewClicked(View view) {
        // Repeated taps flagged by App.isDoubleRequest are ignored, except on the invoice toggle
        // row, so that row can fold and unfold in quick succession.
        if (App.isDoubleRequest(view)) {
            if (view.getId() != R.id.card_receipt_bottom_block_rl) {
                return;
            }
        }
        if (copyPopupView != null) {
            mInfoContainer.removeView(copyPopupView);
        }
        mHotelOrderHotelTv.clearFocus();
        mHotelOrderCityEnTv.clearFocus();
        mHotelOrderAddressTv.clearFocus();
        mHotelOrderAddressTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        mHotelOrderCityEnTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        mHotelOrderHotelTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        Bundle data = new Bundle();
        data.putParcelable("HotelOrderDetailFragment.HOTEL_MAJOR_PRODUCT", majorProduct);
        data.putParcelable("HOTEL_ORDER_DETAIL", orderResponse);
        switch (view.getId()){

            // Shares the hotel page with check-in tomorrow and check-out the day after, so a tap
            // on day D uses D+1 and D+2. A positive score is appended to the description on a new
            // line.
            case R.id.share_tv: {
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 1);
                String checkInDate = DateUtils.formatCalendar(c, "yyyy-MM-dd");
                c.add(Calendar.DATE, 1);
                String checkOutDate = DateUtils.formatCalendar(c, "yyyy-MM-dd");
                String url = ApiUrl.getInstance().getHotelUrl(majorProduct.getData().getHotelId(), majorProduct.getData().getCityId(), checkInDate, checkOutDate, majorProduct.getData().isInternational());
                String title = majorProduct.getData().getHotelNameZh();
                String desc = majorProduct.getData().getStarDesc2();
                if (majorProduct.getData().getHotelScore()>0) {
                    desc += ("\n评分：" + majorProduct.getData().getHotelScore());
                }
                ShareFragment.showHiddenRefreshShare(url, title, desc, majorProduct.getData().getHotelPicture().getUrl());
                break;
            }
            // Opens the hotel's detail page through saved search data. The order's dates are kept
            // unless check-in has already passed, in which case tomorrow and the day after are
            // used. The search is reset to one room, two adults and no children, saved, and then
            // the Weex page opens.
            case R.id.hotel_order_address_tv:
            case R.id.hotel_order_city_en_tv:
            case R.id.hotel_order_hotel_tv:
            case R.id.info_container_fl:
                HotelSearchData hotelSearchData = HotelSearchData.loadHotelSearchData();
                String checkInDate = majorProduct.getData().getCheckInDate();
                String checkOutDate = majorProduct.getData().getCheckOutDate();
                if (DateUtils.isPastDate(majorProduct.getData().getCheckInDate())) {
                    Date date = DateUtils.nextDay(new Date());
                    Date nextDate = DateUtils.nextDay(date);
                    checkInDate = DateUtils.formatDate(date,"yyyy-MM-dd");
                    checkOutDate = DateUtils.formatDate(nextDate,"yyyy-MM-dd");
                }
                hotelSearchData.setCheckInDate(checkInDate);
                hotelSearchData.setCheckOutDate(checkOutDate);
                City city = new City("");
                city.setName(majorProduct.getData().getCityNameNew());
                city.setInternational(majorProduct.getData().isInternational());
                city.setCode(majorProduct.getData().getCityId());
                hotelSearchData.setCity(city);
                hotelSearchData.setHotelId(majorProduct.getData().getHotelId());
                hotelSearchData.setPoiData(new HotelSearchData.PoiDataEntity());
                hotelSearchData.setRoom(1);
                hotelSearchData.setAdult(2);
                hotelSearchData.setChild(0);
                hotelSearchData.setChildAge(new ArrayList<>());
                HotelSearchData.saveHotelSearchData(hotelSearchData);
                String url = PatchPresenter.getInstance().getHotelPath() + "/weex/dist/weex/views/HotelResultDetail.js";
                WeexFragment.open(url, false);
                    break;

            // Opens the invoice form when one can still be requested. For an existing invoice, it
            // toggles the hidden detail block and flips the label and arrow to match its new
            // state.
            case R.id.card_receipt_bottom_block_rl:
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
            case R.id.card_receipt_info_iv:
                BlurNoticeDialog.showCard(this, getContext().getResources().getString(R.string.receipt_desc_title), getContext().getResources().getString(R.string.receipt_desc));
                break;
            case R.id.agoda_copy_tv:
                InputUtil.copyToClipboard(mAgodaBookingNumberTv.getText().toString(), R.string.copied1);
                break;
            case R.id.ctrip_copy_tv:
                InputUtil.copyToClipboard(mCtripBookingNumberTv.getText().toString(), R.string.copied1);

                break;
            case R.id.copy_tv:
                InputUtil.copyToClipboard(mBookingNumberTv.getText().toString(), R.string.copied1);
                break;
            case R.id.hotel_hint_ll:
                HotelHintFragment.show(majorProduct.getData().getCheckInInstructionsNew(), majorProduct.getData().getSpecialCheckInInstructionsNew());
                break;
            // Lists the installed map apps and shows a toast, then returns, when none is found.
            // The chosen item is matched by its displayed name; apps confirmed once before
            // navigate directly, and others first go through the openNaviApp confirmation.
            case R.id.hotel_navi_tv:
                final HotelDetailMajorProduct.HotelOrder order = majorProduct.getData();
                final MapNavigator.MapLocation location = new MapNavigator.MapLocation();
                location.setLatitude(order.getHotelPosition().getLat());
                location.setLongitude(order.getHotelPosition().getLng());
                location.setName(order.getHotelNameNew());
                final ArrayList<String> elems = MapNavigator.getInstalledMapApps(mainActivity);
                if (elems.size() == 0) {
                    Toast toast = Toast.makeText(mainActivity, ResourceUtil.getString(R.string.install_map), Toast.LENGTH_SHORT);
                    if(!(toast instanceof Toast)) {
                        toast.show();
                    }else {
                        VdsAgent.showToast(toast);
                    }
                    return;
                }
                // selectedNaviIndex preselects the previous choice in the single-choice list, and
                // each selection updates it.
                MaterialDialog.Builder mBuilder = new MaterialDialog.Builder(mainActivity).items(elems);
                mBuilder.itemsCallbackSingleChoice(selectedNaviIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        selectedNaviIndex = position;
                        String itemValue = elems.get(selectedNaviIndex);
                        if (itemValue.equals(ResourceUtil.getString(R.string.baidu))) {
                            if (!(boolean) PreferenceUtils.getAppPreference("share_config", "BDMAP", false)) {
                                openNaviApp(0, location);
                            } else {
                                MapNavigator.navigateToBaidu(location, mainActivity);
                            }
                        } else if (itemValue.equals(ResourceUtil.getString(R.string.gaode))) {
                            if (!(boolean) PreferenceUtils.getAppPreference("share_config", "GDMAP", false)) {
                                openNaviApp(1, location);
                            } else {
                                MapNavigator.navigateToAmap(location, mainActivity);
                            }
                        } else if (itemValue.equals(ResourceUtil.getString(R.string.tencent))) {
                            if (!(boolean) PreferenceUtils.getAppPreference("share_config", "TXMAP", false)) {
                                openNaviApp(2, location);
                            } else {
                                MapNavigator.navigateToTencent(location, mainActivity);
                            }
                        } else if (itemValue.equals(ResourceUtil.getString(R.string.google))) {
                            if (!(boolean) PreferenceUtils.getAppPreference("share_config", "GGMAP", false)) {
                                openNaviApp(3, location);
                            } else {
                                MapNavigator.navigateToGoogle(location, mainActivity);
                            }
                        }
                        return true;
                    }
                });
                mBuilder.show();
                break;
            // Opens the price detail page with the bundle built above, holding the product and the
            // response.
            case R.id.price_layout:
                BaseFragment f = new HotelPriceDetailFragment();
                f.setArguments(data);
                ((MainActivity) getActivity()).addFragmentView(f);
                break;
            // Starts a support chat with a message containing the order id when the product is
            // loaded, or with null otherwise.
            case R.id.more_iv:
                String orderText = null;
                if (majorProduct != null && majorProduct.getData() != null) {
                    orderText = String.format(getContext().getResources().getString(R.string.udesk_hotel_order_msg), majorProduct.getData().getOrderId());
                }
                UdeskSDKConnector.getInstance().startChat(orderText);
                return;
            // Opens payment for the whole combined order, using its combo code and meta order id.
            case R.id.pay_btn:
                if (orderResponse != null) {
                    PaymentFragment.open(App.mCurrentActivity, orderResponse.getResult().getComboCode(), orderResponse.getResult().getMetaOrderId(), false,false);
                }
                break;
            case R.id.card_tv:
                AddressCardFragment addressCardFragment=AddressCardFragment.Companion.newInstance(majorProduct.getData().getHotelId());
                mainActivity.addFragmentView(addressCardFragment);
                break;
            // Opens the price-cut H5 page for this order, with orderType=HOTEL, only when the
            // entrance allows a next page. Missing cut-price data makes the tap do nothing.
            case R.id.cut_price_container_ll: {
                if (orderResponse == null || orderResponse.getResult() == null || orderResponse.getResult().getCutPrice() == null) {
                    return;
                }
                if (orderResponse.getResult().getCutPrice().isAllowNextPage()) {
                    H5Fragment h5Fragment = H5Fragment.newInstance(ApiUrl.getInstance().getCutPriceUrl() +
                            "?orderId=" + orderId +
                            "&orderType=HOTEL",true,false,null);
                    mainActivity.addFragmentView(h5Fragment);
                }
                break;
            }
            // Shows the price-cut title and rules in a dialog whenever cut-price data is present,
            // whether or not a next page is allowed.
            case R.id.cut_price_info_tv:
                if (orderResponse != null && orderResponse.getResult() != null && orderResponse.getResult().getCutPrice() != null) {
                    CutPriceResponse cutPriceResponse = orderResponse.getResult().getCutPrice();
                    CutPriceRulesDialog.showRules(getContext(), cutPriceResponse.getTitle(), cutPriceResponse.getActivityRule());
                }
                break;
        }
    }

    /**
     * Opens the hotel invoice form in Weex, passing the order id, the insurance product ids and
     * the member guid as query data. The product ids come from casting the minor products to
     * FlightDetailMinorProduct; any exception there, such as a failed cast or a null part, falls
     * back to an empty list.
     */
    private void openReimbursementVoucher() {
        String url = PatchPresenter.getInstance().getFlyaPath() + "/weex/dist-flya/weex/views/booking/reimbursementVoucherForHotel.js";
        LogUtil.error("url" , url);
        List<String> productId;
        try {
            productId = ((FlightDetailMinorProduct) orderResponse.getResult().getMinorProducts()).getInsurances().getProductIds();
        } catch (Exception e) {
            productId = new ArrayList<>();
        }
        WeexReceiptParam param = new WeexReceiptParam(orderId, productId, MemberAccount.getGuid());
        WeexFragment.open(url, "nativeQueryData", param.toString(), false);
    }

    /**
     * Cancels and drops the running payment timer so the next render builds one from the fresh
     * remaining time, then fetches the order again.
     */
    @Subscribe
    public void onOrderStatusChangeEvent(DismissEvent dismissEvent) {
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        fetchOrderDetail();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistering in onStop, so DismissEvents are received only
        // while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shows the copy popup above the pressed text view, replacing any earlier popup, and
     * highlights only that view. The popup's x is half the view's width minus 30 dp, and its y is
     * the view's top minus 33 dp. For example, a 300 px wide view at y 500 on a 3x screen gives x
     * 60 and y 401. Returning true consumes the press, so no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        if (copyPopupView != null) {
            mInfoContainer.removeView(copyPopupView);
        }
        copyPopupView = LayoutInflater.from(mainActivity).inflate(R.layout.layout_copy, mInfoContainer, false);
        mHotelOrderAddressTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        mHotelOrderCityEnTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        mHotelOrderHotelTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
        // The text is captured now, so the popup copies what was pressed even if the view's text
        // changes later.
        final String text = ((TextView) v).getText().toString();
        v.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_00BEDC_5));
        copyPopupView.setX(v.getWidth() / 2 - ScreenUtil.dpToPx(30.0F));
        copyPopupView.setY(v.getY() - ScreenUtil.dpToPx(33.0F));
        mInfoContainer.addView(copyPopupView);
        // Tapping the popup copies the captured text, then removes the popup and clears focus and
        // highlights from all three text views.
        copyPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                InputUtil.copyToClipboard(text, R.string.copied1);
                if (copyPopupView != null) {
                    mInfoContainer.removeView(copyPopupView);
                }
                mHotelOrderHotelTv.clearFocus();
                mHotelOrderCityEnTv.clearFocus();
                mHotelOrderAddressTv.clearFocus();
                mHotelOrderAddressTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mHotelOrderCityEnTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));
                mHotelOrderHotelTv.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_000000_0));

            }
        });
        return true;
    }

    @Override
    public void onDestroyView() {
        // Stops the payment timer along with the view, so its ticks and finish no longer update
        // views or fetch the order.
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void showFragment(Class<? extends BaseFragment> destFragment, Bundle data) {
        super.showFragment(destFragment, data);
        // After an H5 or Weex page opens, the arguments are read again, so the order is fetched
        // again or re-rendered.
        if (destFragment == H5Fragment.class || destFragment == WeexFragment.class) {
            showNoResult();
        }
    }
}
