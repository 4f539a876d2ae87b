/*
 * Shows the refund screen or the change-ticket screen for the first supplier order of a flight
 * product; the type passed to start picks which, with 1 for refund and 2 for change. When a refund
 * may be applied for, ChangeTicketPresenter loads the passenger list and the passengers that can
 * apply are listed. The user's selection arrives through a RefundPassengersEvent on EventBus while
 * the fragment is started. Submitting checks that the passengers left out still form an allowed
 * group, then sends the refund, and showRefund switches to the confirmation or error panel. Every
 * other outcome is one of the fixed panels drawn by showRefundState.
 */
package com.zennero.travel.mvp.change_ticket;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.event.RefundPassengersEvent;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.BookingRefundResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.adapter.RefundApplyPassengerAdapter;
import com.zennero.travel.ui.adapter.RefundPassengerAdapter;
import com.zennero.travel.ui.decoration.DividerDecoration;
import com.zennero.travel.ui.fragment.NoticeDialogFragment;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.HeaderStyleUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeTicketFragment extends BaseFragment implements ChangeTicketContract.ChangeTicketView {

    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.passengers_layout)
    RelativeLayout mPassengersLayout;
    @BindView(R.id.refund_error_layout)
    LinearLayout mErrorLayout;
    @BindView(R.id.refund_error_tv)
    TextView mErrorTv;
    @BindView(R.id.refund_contact_tv)
    TextView mContactTv;
    @BindView(R.id.refund_passengers_rv)
    RecyclerView mPassengersRv;
    @BindView(R.id.refund_submit_btn)
    ProgressButton refundBtn;

    @BindView(R.id.refund_confirmation_layout)
    RelativeLayout mRefundConfirmationLayout;
    @BindView(R.id.refund_header_layout)
    LinearLayout mRefundHeaderLayout;
    @BindView(R.id.refund_header_passengers_tv)
    TextView mRefundHeaderPassengersTv;
    @BindView(R.id.refund_header_complete_tv)
    TextView mRefundHeaderCompleteTv;
    @BindView(R.id.apply_passengers_rv)
    RecyclerView mApplyPassengersRv;
    @BindView(R.id.refund_passengers_tv)
    TextView refundPassengersTv;




    @BindDrawable(R.drawable.img_refund_bar_passed)
    Drawable imgRefundBarPassed;
    @BindColor(R.color.bg_color_969696)
    int textGray;
    @BindColor(R.color.bg_color_323232)
    int textBlack;
    @BindColor(R.color.bg_color_FFFFFF)
    int white;


    /**
     * Pids of the currently selected passengers. The list is rebuilt on each selection event and
     * sent with the refund request.
     */
    private ArrayList<String> passengerIds = new ArrayList<>();

    private SupplierOrderDetail supplierOrderDetail;
    private ChangeTicketPresenter refundPresenter = new ChangeTicketPresenter(this);
    private RefundPassengerAdapter passengerAdapter;
    /**
     * Filled by showRefundResult. The submit check compares the selection against this list.
     */
    private List<BookingRefundResponse.PassengerEntity> applicablePassengers;
    private List<BookingRefundResponse.PassengerEntity> selectedPassengers;

    /**
     * Only the first supplier order is used, so the product needs at least one. Its canApply flag
     * is overwritten before it is passed as an argument. For type 2 it becomes true only when
     * neither isMagic on the product nor isPyton on the order is true. For type 1 it is true only
     * when isMagic is false. Any other type leaves the flag as it was. The fragment is then added
     * through the parent's activity cast to MainActivity.
     */
    public static void start(BaseFragment parentFragment, FlightDetailMajorProduct flightDetailMajorProduct, int type) {
        List<SupplierOrderDetail> supplierOrderDetails = flightDetailMajorProduct.getSupplierOrderDetails();
        SupplierOrderDetail supplierOrderDetail = supplierOrderDetails.get(0);
        ChangeTicketFragment fragment = new ChangeTicketFragment();
        if (type == 2) {
            supplierOrderDetail.setCanApply(flightDetailMajorProduct.isMagic() || supplierOrderDetail.isPyton() ? false : true);
        } else if (type == 1) {
            supplierOrderDetail.setCanApply(!flightDetailMajorProduct.isMagic());
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("SupplierOrderDetail", supplierOrderDetail);
        bundle.putInt("REFUND_TYPE", type);
        fragment.setArguments(bundle);
        ((MainActivity) parentFragment.getActivity()).addFragmentView(fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("ChangeTicketFragment");
        View view = inflater.inflate(R.layout.fragment_refund, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The submit button stays disabled until a selection event enables it.
        refundBtn.setEnabled(false);
        Bundle arguments = getArguments();
        supplierOrderDetail = arguments.getParcelable("SupplierOrderDetail");
        int type = arguments.getInt("REFUND_TYPE");
        // Type 1 with canApply starts loading the refund passengers and prepares their list, and
        // type 1 without it shows state 3. Type 2 never loads anything: it shows state 5, the
        // contact message, or state 4, the not-supported message.
        if (type == 1) {
            setTitle(mTitleTv, getString(R.string.refund));
            if (supplierOrderDetail.getCanApply()) {
                refundPresenter.loadRefund(supplierOrderDetail.getItemId());
                mPassengersRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mPassengersRv.setHasFixedSize(true);
                mPassengersRv.setItemAnimator(new DefaultItemAnimator());
                mPassengersRv.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));
            } else {
                showRefundState(3);
            }
        } else if (type == 2) {
            setTitle(mTitleTv, getString(R.string.change_flights));
            if (supplierOrderDetail.getCanApply()) {
                showRefundState(5);
            } else {
                showRefundState(4);
            }
        }
        setBackButton(mBackIv);
        HeaderStyleUtil.applyEmptyStyle(view);
        return view;
    }

    /**
     * Returns a new list holding only the passengers whose isCanApply is true, in their original
     * order. A null input gives an empty list rather than null.
     */
    private List<BookingRefundResponse.PassengerEntity> filterApplicable(List<BookingRefundResponse.PassengerEntity> passengers) {
        List<BookingRefundResponse.PassengerEntity> applicablePassengers = new ArrayList<>();
        if (passengers == null) {
            return applicablePassengers;
        }
        for (BookingRefundResponse.PassengerEntity passenger : passengers) {
            if (passenger.isCanApply()) {
                applicablePassengers.add(passenger);
            }
        }
        return applicablePassengers;
    }

    @OnClick({R.id.refund_contact_tv, R.id.refund_submit_btn, R.id.refund_view_order_btn})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Clicks that App.isDoubleRequest rejects are ignored before any action runs.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.refund_contact_tv:
                // This is the same number state 1 shows. Confirming the dialog starts an
                // ACTION_CALL intent, which Android only allows with the call-phone permission
                // granted.
                final String phone = "4001234567".replace(" ", "");
                DialogUtils.showNotice(R.drawable.img_icon_info,
                        String.format(getContext().getString(R.string.service_call_zennero_text), phone),
                        R.string.call, R.string.No, this, new NoticeDialogFragment.NoticeListener() {
                            @Override
                            public void onOkClick() {
                                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                startActivity(intentPhone);
                            }

                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onDialogDismissed() {
                            }
                        });
                break;
            case R.id.refund_submit_btn:
                // A rejected group has already shown its own error dialog, so the click just
                // returns.
                if (!validatePassengers()) {
                    return;
                }
                // The loading state is cleared again by showRefund or showNoResult.
                refundPresenter.submitRefund(supplierOrderDetail.getItemId(), "1", passengerIds);
                refundBtn.setLoading(true);
                break;
            case R.id.refund_view_order_btn:
                goBack();
                break;
        }
    }

    /**
     * Draws one panel per code. 0 is the refund confirmation, 1 an error with the contact number,
     * 2 means no passenger can apply, 3 refund not supported, 4 change not supported, and 5 asks
     * the user to make contact for a change. Codes outside 0 to 5 change nothing. Each case only
     * sets visibility and text, so views an earlier call made visible are not hidden again.
     */
    private void showRefundState(int type) {
        switch (type) {
            case 0://申请
                mRefundHeaderLayout.setBackgroundColor(white);
                mRefundHeaderPassengersTv.setBackgroundDrawable(imgRefundBarPassed);
                mRefundHeaderPassengersTv.setTextColor(textGray);
                mRefundHeaderCompleteTv.setTextColor(textBlack);
                mPassengersLayout.setVisibility(View.GONE);
                mRefundConfirmationLayout.setVisibility(View.VISIBLE);
                mApplyPassengersRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mApplyPassengersRv.setHasFixedSize(true);
                mApplyPassengersRv.setItemAnimator(new DefaultItemAnimator());
                mApplyPassengersRv.setAdapter(new RefundApplyPassengerAdapter(selectedPassengers));
                // The text currently in the view is used as the format pattern and filled with the
                // number of selected pids, so its placeholder is replaced on the first call.
                refundPassengersTv.setText(String.format(refundPassengersTv.getText().toString(), passengerIds.size()));
                break;
            case 1://退票异常
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mContactTv.setText("4001234567");
                // Adds the underline flag while keeping the paint's other flags.
                mContactTv.getPaint().setFlags(mContactTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
                break;
            case 2://没有可退票乘客
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTv.setText(R.string.refund_no_passengers);
                mContactTv.setVisibility(View.GONE);
                break;
            case 3://不支持退票
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTv.setText(R.string.refund_not_support);
                mContactTv.setVisibility(View.GONE);
                break;
            case 4://不支持改签
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTv.setText(R.string.refund_change_not_support);
                mContactTv.setVisibility(View.GONE);
                break;
            case 5://改签
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                String text = ResourceUtil.getString(R.string.refund_contact_2_change_us);
                mErrorTv.setText(text);
                mContactTv.setText(R.string.contact_us);
                break;
        }
    }

    /**
     * Decides from the applicable passengers left unselected whether the selection may be
     * refunded. Leaving nobody, or no child or infant, is accepted. Otherwise the remaining group
     * needs at least one adult. When it holds both children and infants, their total may not
     * exceed the adults; with children only, they may number at most twice the adults, and infants
     * alone just need the adult. For example, leaving 1 adult and 2 children passes. Leaving 1
     * adult and 3 children fails, and so does 1 adult, 1 child and 1 infant, since 2 exceeds 1.
     */
    private boolean validatePassengers() {
        List<BookingRefundResponse.PassengerEntity> temp = new ArrayList<>();
        List<BookingRefundResponse.PassengerEntity> count = new ArrayList<>();
        temp.addAll(applicablePassengers);
        for (BookingRefundResponse.PassengerEntity entity : selectedPassengers) {
            for (BookingRefundResponse.PassengerEntity entity2 : temp) {
                if (entity.equals(entity2)) {
                    count.add(entity2);
                }
            }
        }
        // Removal relies on PassengerEntity.equals, so every entry equal to a selected passenger
        // leaves temp.
        temp.removeAll(count);
        if (temp.size() == 0) {//全部乘客均已选择
            return true;
        }
        //是否有孩子
        boolean hasChild = false;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getAgeType().equals("Child") || temp.get(i).getAgeType().equals("Infant")) {
                hasChild = true;
                break;
            }
        }
        if (!hasChild) {
            return true;
        }
        int adult = 0;
        int child = 0;
        int infant = 0;
        for (int i = 0; i < temp.size(); i++) {
            String ageType = temp.get(i).getAgeType();
            // Age types other than these three are counted in none of the totals.
            switch (ageType) {
                case "Adult":
                    adult++;
                    break;
                case "Child":
                    child++;
                    break;
                case "Infant":
                    infant++;
                    break;
            }
        }
        if (adult == 0) {
            showErrorDialog(R.string.refund_error_no_adult);
            return false;
        }
        if (child > 0 && infant > 0) {
            if (child + infant > adult) {
                showErrorDialog(R.string.refund_error_passenger);
                return false;
            }
        } else {
            if (child > adult * 2) {
                showErrorDialog(R.string.refund_error_child_passenger);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    private void showErrorDialog(int content) {
        DialogUtils.showNoticeByIdDefault(R.drawable.img_icon_error, content, R.string.ok, this, new NoticeDialogFragment.NoticeListener() {
            @Override
            public void onOkClick() {

            }

            @Override
            public void onCancelClick() {

            }

            @Override
            public void onDialogDismissed() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Because registration happens in onStart and unregistration in onStop, selection events
     * arrive only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onRefundPassengersEvent(RefundPassengersEvent event) {
        // The new selection replaces the previous one, and the pid list is rebuilt from scratch so
        // deselected passengers drop out.
        selectedPassengers = event.passengers;
        passengerIds = new ArrayList<>();
        for (BookingRefundResponse.PassengerEntity entity : event.passengers) {
            passengerIds.add(entity.getPid());
        }
        // An empty selection disables submitting again.
        refundBtn.setEnabled(selectedPassengers != null && selectedPassengers.size() != 0);
    }

    @Override
    public void showRefund(BookingRefundResponse refundResponse) {
        // Returns early when the response arrives after the button is no longer bound.
        if (refundBtn == null) {
            return;
        }
        refundBtn.setLoading(false);
        // Only a non-null response with result code 200 that is not time-invalidated counts as
        // success. A success posts a DismissEvent before the confirmation panel is shown.
        if (refundResponse == null || refundResponse.getResultCode() != 200 || refundResponse.isTimeInvalidate()) {
            showRefundState(1);
        } else {
            EventBus.getDefault().post(new DismissEvent());
            showRefundState(0);
        }
    }

    @Override
    public void showNoResult() {
        if (refundBtn == null) {
            return;
        }
        refundBtn.setLoading(false);
        showRefundState(1);
    }

    @Override
    public void showRefundResult(BookingRefundResponse refundResponse) {
        // Ignored when there is no response or the fragment's view is gone. A time-invalidated
        // response shows the error panel instead of the list.
        if (refundResponse == null || getView() == null) {
            return;
        }
        if (refundResponse.isTimeInvalidate()) {
            showRefundState(1);
        } else {
            // The adapter gets only the applicable passengers, and the same list is kept for the
            // submit check. If the list is empty, state 2 is shown.
            applicablePassengers = filterApplicable(refundResponse.getPassengers());
            if (applicablePassengers.size() == 0) {
                showRefundState(2);
            } else {
                passengerAdapter = new RefundPassengerAdapter(applicablePassengers);
                mPassengersRv.setAdapter(passengerAdapter);
            }
        }
    }
}
