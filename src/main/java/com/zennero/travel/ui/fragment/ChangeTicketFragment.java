/*
 * Runs a flight order's refund or change-ticket screen, chosen by an int argument that open()
 * stores with the first supplier order detail. For a refund, onCreateView queries the refundable
 * passengers and lists them. While the fragment is started, a RefundPassengersEvent over EventBus
 * records the chosen passengers and enables the submit button. Submitting first runs
 * validatePassengers on the passengers who would remain, then sends an apply request whose
 * listeners move the screen to the completed or error state. A change only shows a contact message
 * or a not-supported message, and showState drives every such outcome by toggling layouts and
 * texts.
 */
package com.zennero.travel.ui.fragment;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.view.CornerView.ProgressButton;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.request.RefundRequestFactory;
import com.zennero.travel.api.RequestSender;
import com.zennero.travel.event.OrderCompletedEvent;
import com.zennero.travel.event.RefundPassengersEvent;
import com.zennero.travel.util.ConfirmDialogUtil;
import com.zennero.travel.util.LayoutUtils;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.BookingRefundResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.decoration.DividerDecoration;
import com.zennero.travel.ui.adapter.RefundApplyPassengerAdapter;
import com.zennero.travel.ui.adapter.RefundPassengerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChangeTicketFragment extends BaseFragment {

    /**
     * Bundle key under which open() stores the flow type and onCreateView reads it back.
     */
    private static final String REFUND_TYPE = "REFUND_TYPE";

    /**
     * Flow type values; any other refundType leaves canApply untouched in open() and leaves the
     * title and content unset in onCreateView.
     */
    private static final int REFUND_TYPE_REFUND = 1;

    private static final int REFUND_TYPE_CHANGE = 2;

    /**
     * State codes accepted by showState; each one picks which layout and which text the screen
     * shows.
     */
    private static final int STATE_COMPLETED = 0;

    private static final int STATE_ERROR = 1;

    private static final int STATE_NO_PASSENGERS = 2;

    private static final int STATE_CAN_NOT_REFUND = 3;

    private static final int STATE_CANNOT_CHANGE = 4;

    private static final int STATE_CHANGE = 5;

    @BindView(R.id.refund_header_passengers_tv) TextView mRefundHeaderPassengersTv;

    @BindView(R.id.refund_header_complete_tv) TextView mRefundHeaderCompleteTv;

    @BindView(R.id.title_tv) TextView mTitleTv;

    @BindView(R.id.refund_header_layout) LinearLayout mRefundHeaderLayout;

    @BindView(R.id.passengers_layout) RelativeLayout mPassengersLayout;

    @BindView(R.id.refund_error_layout)
    LinearLayout mErrorLayout;

    @BindView(R.id.refund_passengers_rv) RecyclerView mPassengersRv;

    @BindView(R.id.refund_error_tv)
    TextView mErrorTv;

    @BindView(R.id.refund_contact_tv)
    TextView mContactTv;

    @BindView(R.id.apply_passengers_rv) RecyclerView mApplyPassengersRv;

    @BindView(R.id.refund_confirmation_layout) RelativeLayout mRefundConfirmationLayout;

    @BindView(R.id.refund_passengers_tv)
    TextView refundPassengersTv;

    @BindView(R.id.refund_submit_btn)
    ProgressButton refundBtn;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindDrawable(R.drawable.img_refund_bar_passed)
    Drawable imgRefundBarPassed;

    @BindColor(R.color.white)
    int white;

    @BindColor(R.color.text_gray)
    int textGray;

    @BindColor(R.color.text_black)
    int textBlack;

    /**
     * Read from the arguments in onCreateView; its item id keys both the query and the apply
     * request, and its canApply flag picks the branch shown.
     */
    private SupplierOrderDetail supplierOrderDetail;

    /**
     * Passengers from the query response whose canApply is true; assigned only when a response
     * that is not time-invalidated arrives.
     */
    private List<BookingRefundResponse.PassengerEntity> passengers;

    private RefundPassengerAdapter passengerAdapter;

    /**
     * Set by onRefundPassengersEvent and null until the first event; the completed list is built
     * from it.
     */
    private List<BookingRefundResponse.PassengerEntity> selectedPassengers;

    /**
     * Pids of selectedPassengers in the same order, rebuilt on each selection event; sent with the
     * apply request, and its size fills the count on the confirmation screen.
     */
    private ArrayList<String> passengerIds = new ArrayList<>();

    /**
     * Takes element 0 of the product's supplier order details, so that list must not be empty. It
     * sets canApply on that detail: a change is allowed only when the product is not magic and the
     * detail is not pyton, and a refund only when the product is not magic. It then hands a new
     * fragment to the host, which must be a MainActivity.
     */
    public static void open(BaseFragment fragment, FlightDetailMajorProduct product, int refundType) {
        List<SupplierOrderDetail> supplierOrderDetails = product.getSupplierOrderDetails();

        SupplierOrderDetail supplierOrderDetail = supplierOrderDetails.get(0);

        ChangeTicketFragment refundFragment = new ChangeTicketFragment();

        if (refundType == REFUND_TYPE_CHANGE) {
            supplierOrderDetail.setCanApply(!product.isMagic() && !supplierOrderDetail.isPyton());
        } else if (refundType == REFUND_TYPE_REFUND) {
            supplierOrderDetail.setCanApply(!product.isMagic());
        }

        // Fragment arguments are restored when the fragment is recreated, so onCreateView reads
        // the detail and type from here rather than from fields.
        Bundle args = new Bundle();
        args.putParcelable("SupplierOrderDetail", supplierOrderDetail);
        args.putInt(REFUND_TYPE, refundType);
        refundFragment.setArguments(args);

        ((MainActivity) fragment.getActivity()).addFragmentView(refundFragment);
    }

    /**
     * Binds the views, reads the arguments, sets the title and either starts the passenger query
     * or shows a final state at once; with an unknown type only the back button and layout
     * adaptation are applied.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("ChangeTicketFragment");
        View rootView = inflater.inflate(R.layout.fragment_refund, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Stays disabled until a selection event reports at least one passenger.
        refundBtn.setEnabled(false);

        Bundle bundle = getArguments();
        supplierOrderDetail = bundle.getParcelable("SupplierOrderDetail");
        int type = bundle.getInt(REFUND_TYPE);

        if (type == REFUND_TYPE_REFUND) {
            setTitle(mTitleTv, getString(R.string.refund));
            if (supplierOrderDetail.getCanApply()) {
                // The response goes to the listener from createRefundListener, which fills the
                // list prepared below.
                RequestSender.send(RefundRequestFactory.createQueryRequest(supplierOrderDetail.getItemId(),
                        createRefundListener(), getErrorListener()), this);

                // Only the layout manager, animator and divider are set here; the adapter is
                // attached once the query response arrives.
                mPassengersRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mPassengersRv.setHasFixedSize(true);
                mPassengersRv.setItemAnimator(new DefaultItemAnimator());
                mPassengersRv.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));
            } else {
                showState(STATE_CAN_NOT_REFUND);
            }
        } else if (type == REFUND_TYPE_CHANGE) {
            setTitle(mTitleTv, getString(R.string.change_flights));
            if (supplierOrderDetail.getCanApply()) {
                showState(STATE_CHANGE);
            } else {
                showState(STATE_CANNOT_CHANGE);
            }
        }

        setBackButton(mBackIv);

        LayoutUtils.adaptLayout(rootView);

        return rootView;
    }

    /**
     * Drops a null response, and drops the response when getView() is null because the fragment's
     * view is gone. A time-invalidated response shows the error state. If no passenger can apply
     * the no-passengers state is shown, otherwise the list gets a new adapter over the filtered
     * passengers.
     */
    private Response.Listener<BookingRefundResponse> createRefundListener() {
        return new Response.Listener<BookingRefundResponse>() {
            @Override
            public void onResponse(BookingRefundResponse response) {
                if (response == null || getView() == null) return;

                if (response.isTimeInvalidate()) {
                    showState(STATE_ERROR);
                } else {
                    passengers = filterApplicablePassengers(response.getPassengers());
                    if (passengers.size() == 0) {
                        showState(STATE_NO_PASSENGERS);
                    } else {
                        passengerAdapter = new RefundPassengerAdapter(passengers);
                        mPassengersRv.setAdapter(passengerAdapter);
                    }
                }
            }
        };
    }

    /**
     * Keeps order and keeps only entries with isCanApply true, so three passengers with one not
     * applicable give a list of two. A null input yields an empty list, so the caller's size check
     * sends it to the no-passengers state.
     */
    private List<BookingRefundResponse.PassengerEntity> filterApplicablePassengers(List<BookingRefundResponse.PassengerEntity> passengers) {
        List<BookingRefundResponse.PassengerEntity> applicablePassengers = new ArrayList<>();

        if (passengers == null) return applicablePassengers;

        for (BookingRefundResponse.PassengerEntity passengerEntity : passengers) {
            if (passengerEntity.isCanApply()) {
                applicablePassengers.add(passengerEntity);
            }
        }
        return applicablePassengers;
    }

    /**
     * Handles the three views wired by the binding class; a click that App.isDoubleRequest flags
     * returns before any action.
     */
    @OnClick({ R.id.refund_contact_tv, R.id.refund_submit_btn, R.id.refund_view_order_btn })
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (App.isDoubleRequest(view)) return;

        switch (view.getId()) {
            case R.id.refund_contact_tv:
                // The same string is formatted into the dialog text and dialed on confirm;
                // ACTION_CALL dials directly and needs the CALL_PHONE permission.
                final String phone = "4001234567".replace(" ", "");
                ConfirmDialogUtil.showConfirmDialog(
                        R.drawable.img_icon_info,
                        String.format(getContext().getString(R.string.service_call_zennero_text),
                                phone),
                        R.string.call,
                        R.string.No, this, new NoticeDialogFragment.NoticeDialogCallback() {
                            @Override
                            public void onPositiveClick() {
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                startActivity(intent);
                            }

                            @Override
                            public void onNegativeClick() {

                            }

                            @Override
                            public void onDismiss() {

                            }
                        });
                break;
            case R.id.refund_submit_btn:
                // The request is sent only when the remaining passengers pass the age check; a
                // failing check has already shown its own dialog.
                if (validatePassengers()) {
                    RequestSender.send(RefundRequestFactory.createApplyRequest(supplierOrderDetail.getItemId(),
                            "1", passengerIds, createSubmitListener(),
                            createRefundErrorListener()), this);

                    // The loading state is cleared by whichever of the submit or error listeners
                    // runs.
                    refundBtn.setLoading(true);
                }
                break;
            case R.id.refund_view_order_btn:
                viewOrder();
                break;
        }
    }

    /**
     * refundBtn becomes null when the binding is unbound with the view, so a late failure after
     * that does nothing.
     */
    private Response.ErrorListener createRefundErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (refundBtn == null) return;
                refundBtn.setLoading(false);
                showState(STATE_ERROR);
            }
        };
    }

    /**
     * Success needs a non-null response, result code 200 and no time invalidation, otherwise the
     * error state is shown. OrderCompletedEvent is posted before the screen switches to completed,
     * so subscribers elsewhere learn of the finished order.
     */
    private Response.Listener<BookingRefundResponse> createSubmitListener() {
        return new Response.Listener<BookingRefundResponse>() {
            @Override
            public void onResponse(BookingRefundResponse response) {
                if (refundBtn == null) return;

                refundBtn.setLoading(false);

                if (response == null || response.getResultCode() != 200 || response.isTimeInvalidate()) {
                    showState(STATE_ERROR);
                } else {
                    EventBus.getDefault().post(new OrderCompletedEvent());
                    showState(STATE_COMPLETED);
                }
            }
        };
    }

    /**
     * Every non-completed state hides the passenger layout and shows the error layout. STATE_ERROR
     * keeps mErrorTv's current text and shows the contact number underlined. STATE_CHANGE shows a
     * contact label, and the other error states hide the contact view.
     */
    private void showState(int state) {
        switch (state) {
            case STATE_ERROR:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mContactTv.setText("4001234567");
                // OR-ing the underline bit into the current paint flags keeps the flags already
                // set on the paint.
                mContactTv.getPaint().setFlags(mContactTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                break;

            case STATE_CANNOT_CHANGE:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTv.setText(R.string.refund_change_not_support);
                mContactTv.setVisibility(View.GONE);
                break;

            case STATE_NO_PASSENGERS:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTv.setText(R.string.refund_no_passengers);
                mContactTv.setVisibility(View.GONE);
                break;

            case STATE_CAN_NOT_REFUND:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                mErrorTv.setText(R.string.refund_not_support);
                mContactTv.setVisibility(View.GONE);
                break;

            // Marks the header's passenger step as passed and highlights the complete step, then
            // swaps the passenger layout for the confirmation layout listing selectedPassengers.
            case STATE_COMPLETED:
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

                // The view's current text is used as the format pattern, so if it holds a %d, two
                // selected ids put 2 in its place.
                refundPassengersTv.setText(String.format(refundPassengersTv.getText().toString(),
                        passengerIds.size()));

                break;

            // The contact view stays visible with a contact-us label, so tapping it opens the call
            // dialog from onClick.
            case STATE_CHANGE:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
                String text = ResourceUtil.getString(R.string.refund_contact_2_change_us);
                mErrorTv.setText(text);
                mContactTv.setText(R.string.contact_us);
                break;
        }
    }

    // Checks that the passengers left on the booking after the refund still have enough adults
    // to accompany the remaining children and infants.
    private boolean validatePassengers() {
        // Builds the passengers who would remain: copy all of them, collect each entry equal to a
        // selected one, then remove those by equals.
        List<BookingRefundResponse.PassengerEntity> temp = new ArrayList<>();
        List<BookingRefundResponse.PassengerEntity> selectedTemp = new ArrayList<>();
        temp.addAll(passengers);
        for (BookingRefundResponse.PassengerEntity passengerEntity : selectedPassengers) {
            for (BookingRefundResponse.PassengerEntity passengerEntity2 : temp) {
                if (passengerEntity.equals(passengerEntity2)) {
                    selectedTemp.add(passengerEntity2);
                }
            }
        }
        temp.removeAll(selectedTemp);

        // Everyone is being refunded, so nobody is left who needs an adult.
        if (temp.size() == 0) return true;

        boolean isChildOrInfant = false;
        for (int i = 0; i < temp.size(); i++) {
            if (temp.get(i).getAgeType().equals("Child")
                    || temp.get(i).getAgeType().equals("Infant")) {
                isChildOrInfant = true;
                break;
            }
        }
        // No child or infant remains, so the adult checks cannot fail.
        if (!isChildOrInfant) return true;

        int adultQuantity = 0;
        int childQuantity = 0;
        int infantQuantity = 0;
        for (int i = 0; i < temp.size(); i++) {
            // Age types other than these three strings are not counted in any total.
            switch (temp.get(i).getAgeType()) {
                case "Adult":
                    adultQuantity++;
                    break;
                case "Child":
                    childQuantity++;
                    break;
                case "Infant":
                    infantQuantity++;
                    break;
            }
        }

        // At least one child or infant remains here, so zero adults always fails.
        if (adultQuantity == 0) {
            showErrorDialog(R.string.refund_error_no_adult);
            return false;
        }

        // With both children and infants, their total may not exceed the adults: 2 adults, 1 child
        // and 2 infants give 3 > 2 and fail. Otherwise children may reach twice the adults, so 1
        // adult with 2 children passes and with 3 fails. Infants alone only need the one adult
        // already checked, so 1 adult with 3 infants passes.
        if (childQuantity > 0 && infantQuantity > 0) {
            if (childQuantity + infantQuantity > adultQuantity) {
                showErrorDialog(R.string.refund_error_passenger);
                return false;
            }
        } else {
            if (childQuantity > adultQuantity * 2) {
                showErrorDialog(R.string.refund_error_child_passenger);
                return false;
            }
        }
        return true;
    }

    /**
     * Single-button alert whose callbacks do nothing, so the only effect is closing the dialog.
     */
    private void showErrorDialog(int errorRes) {
        ConfirmDialogUtil.showAlertDialog(R.drawable.img_icon_error,
                errorRes,
                R.string.ok, this, new NoticeDialogFragment.NoticeDialogCallback() {
            @Override
            public void onPositiveClick() {

            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Registering in onStart and unregistering in onStop pairs the two calls and limits selection
     * events to the time the view is shown.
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

    /**
     * Replaces the whole selection and rebuilds passengerIds from scratch, so the ids always match
     * the latest event. The loop reads event.passengers directly, so it must not be null, and an
     * empty selection disables submit again.
     */
    @Subscribe
    public void onRefundPassengersEvent(RefundPassengersEvent event) {
        selectedPassengers = event.passengers;
        passengerIds = new ArrayList<>();
        for (BookingRefundResponse.PassengerEntity passengerEntity : event.passengers) {
            passengerIds.add(passengerEntity.getPid());
        }
        refundBtn.setEnabled(selectedPassengers != null && selectedPassengers.size() != 0);
    }

    private Response.ErrorListener getErrorListener() {
        return null;
    }
}
