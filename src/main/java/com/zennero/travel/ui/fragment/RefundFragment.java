/*
 * Drives a flight refund screen for one order in one of two modes, chosen by the REFUND_TYPE
 * argument. onCreateView reads the order detail and the mode. In mode 1, when the order can apply,
 * it requests the refund application; otherwise it shows an error or info state through showState.
 * While the fragment is started, passenger choices arrive as PassengersEvent posts; each one
 * replaces the chosen list and the id list and toggles the refund button. Pressing that button
 * runs validatePassengers and, if that passes, submits the refund with the chosen ids through
 * listener objects that receive this fragment.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.BookingRequests;
import com.zennero.travel.event.PassengersEvent;
import com.zennero.travel.model.BookingRefundResponse;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.ui.adapter.RefundApplyPassengerAdapter;
import com.zennero.travel.ui.adapter.RefundPassengerAdapter;
import com.zennero.travel.ui.decoration.DividerDecoration;
import com.zennero.travel.util.DialogUtils;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class RefundFragment extends BaseFragment {

    @Bind(R.id.refund_header_passengers_tv)
    TextView mRefundHeaderPassengersTv;
    @Bind(R.id.refund_header_complete_tv)
    TextView mRefundHeaderCompleteTv;
    @Bind(R.id.refund_header_layout)
    LinearLayout mRefundHeaderLayout;
    @Bind(R.id.refund_passengers_layout)
    RelativeLayout mPassengersLayout;
    @Bind(R.id.disabled_refund_layout)
    LinearLayout mErrorLayout;
    @Bind(R.id.passengers_recycler_view)
    RecyclerView mPassengersRv;
    @Bind(R.id.refund_error_msg_tv)
    TextView mErrorTv;
    @Bind(R.id.refund_contact)
    TextView mContactTv;
    @Bind(R.id.apply_passengers_recycler_view)
    RecyclerView mApplyPassengersRv;
    @Bind(R.id.refund_confirmation_layout)
    RelativeLayout mRefundConfirmationLayout;
    @Bind(R.id.refund_passengers_ref)
    TextView refundPassengersTv;
    @Bind(R.id.refund_btn)
    Button refundBtn;

    /**
     * Order being refunded, read from the SupplierOrderDetail argument; its item id, canApply flag
     * and order number drive the requests and states.
     */
    private SupplierOrderDetail mOrderDetail;
    /**
     * Passengers chosen for refund, replaced by each PassengersEvent and used by
     * validatePassengers and state 0.
     */
    private List<BookingRefundResponse.PassengerEntity> mRefundPassengers;

    /**
     * Pids of mRefundPassengers in the same order, rebuilt together with them; sent with the
     * refund submission and counted in the confirmation text.
     */
    private ArrayList<String> mPassengerIds = new ArrayList<>();

    RefundPassengerAdapter mPassengerAdapter;

    @BindColor(R.color.lightGray)
    int lightGray;
    @BindColor(R.color.white)
    int white;
    @BindColor(R.color.textGray)
    int textGray;
    @BindColor(R.color.textBlack)
    int textBlack;

    @BindDrawable(R.drawable.img_refund_bar_hand)
    Drawable imgRefundBarPassed;

    /**
     * The default 1 is overwritten in onCreateView by args.getInt, which yields 0 when the key is
     * absent; 0 matches neither mode branch, so only the inflated layout is shown.
     */
    private int mRefundType = 1;

    /**
     * Full passenger list of the order, from which validatePassengers works out who stays.
     */
    List<BookingRefundResponse.PassengerEntity> mPassengers;

    @Override
    public boolean allowsBackNavigation() {
        return false;
    }

    @OnClick({R.id.refund_btn, R.id.refund_contact, R.id.refund_ticket_action_tv})
    public void onClick(View view) {
        // Returns at once when App.isDoubleRequest reports this view, so the actions below run
        // only when that check lets the click through.
        if(App.isDoubleRequest(view)) return;

        String message;
        switch (view.getId()){
            case R.id.refund_btn:
                // The refund is submitted only when the passengers left after it still form a
                // valid group; otherwise validatePassengers has already shown a dialog.
                if(validatePassengers())
                    addRequest(BookingRequests.submitRefund(mOrderDetail.getItemId(), "1", mPassengerIds, getSubmitListener(), getRefundErrorListener()));
                break;
            case R.id.refund_contact:
                // The contact number is formatted into the confirmation text with its spaces
                // removed, and the same stripped number is handed to ContactDialogListener.
                message = String.format(getContext().getString(R.string.refund_phone_confirmation), "(+00) 00 12345678".replace(" ", ""));
                DialogUtils.showConfirmDialog(R.drawable.img_refund_call_new, message, R.string.common_string_done,
                        R.string.common_string_cancel, getFragmentManager(), new ContactDialogListener(this, "(+00) 00 12345678".replace(" ", "")), getView());
                break;
            case R.id.refund_ticket_action_tv:
                goBack();
                break;
        }
    }

    private ErrorListener getErrorListener() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setPageName("RefundFragment");
        View rootView = inflater.inflate(R.layout.fragment_refund, container, false);
        ButterKnife.bind(this, rootView);

        // The refund button starts disabled and greyed out; onRefundPassengersEvent enables it
        // once a non-empty selection arrives.
        refundBtn.setClickable(false);
        refundBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_disabled));
        // Arguments are required: a null Bundle or a missing order detail would fail on the calls
        // below.
        Bundle args = getArguments();
        mOrderDetail = args.getParcelable("SupplierOrderDetail");
        mRefundType = args.getInt("REFUND_TYPE");
        if(mRefundType == 1){
            setTitle(rootView, getString(R.string.refund_start));
            // canApply is compared with the exact string "true"; any other value, such as "TRUE",
            // takes the error path.
            if (mOrderDetail.getCanApply().equals("true")) {
                // The recycler view is configured right after the request is added through
                // addRequest; this method sets no adapter on it.
                addRequest(BookingRequests.applyRefund(mOrderDetail.getItemId(), getApplyListener(), getErrorListener()));

                mPassengersRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mPassengersRv.setHasFixedSize(true);
                mPassengersRv.setItemAnimator(new DefaultItemAnimator());
                mPassengersRv.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.bg_list_divider));
            } else {
                // Mode 1 with canApply not "true" shows the no-ticket message through state 3.
                showState(3);
            }
        }else if(mRefundType == 2){
            setTitle(rootView, getString(R.string.my_orders_cell_menu_auto_refund));
            if (mOrderDetail.getCanApply().equals("true")) {
                // Mode 2 never sends a request; it only shows the auto-refund notice (state 5) or
                // the not-supported message (state 4).
                showState(5);
            } else {
                showState(4);
            }
        }
        return rootView;
    }

    private List<BookingRefundResponse.PassengerEntity> filterApplicablePassengers(List<BookingRefundResponse.PassengerEntity> passengers) {
        List<BookingRefundResponse.PassengerEntity> truePassengers = new ArrayList<>();

        for (BookingRefundResponse.PassengerEntity person : passengers) {
            if (person.isCanApply()) {
                truePassengers.add(person);
            }
        }

        return truePassengers;
    }

    // 0 shows the confirmation of the selected passengers, 1 to 5 the error layout with different messages
    private void showState(int state){
        String message;
        switch (state){
            // State 0 moves the progress header to its second step: the header turns white, the
            // passenger step gets the passed drawable and grey text, and the completion step gets
            // black text.
            case 0:
                mRefundHeaderLayout.setBackgroundColor(white);
                mRefundHeaderPassengersTv.setBackgroundDrawable(imgRefundBarPassed);
                mRefundHeaderPassengersTv.setTextColor(textGray);
                mRefundHeaderCompleteTv.setTextColor(textBlack);

                mPassengersLayout.setVisibility(View.GONE);
                mRefundConfirmationLayout.setVisibility(View.VISIBLE);

                mApplyPassengersRv.setLayoutManager(new LinearLayoutManager(getContext()));
                mApplyPassengersRv.setHasFixedSize(true);
                mApplyPassengersRv.setItemAnimator(new DefaultItemAnimator());
                mApplyPassengersRv.setAdapter(new RefundApplyPassengerAdapter(mRefundPassengers));
                // The view's current text is the format template for the number of chosen ids; for
                // example, the template "%d passengers" with two ids gives "2 passengers".
                refundPassengersTv.setText(String.format(refundPassengersTv.getText().toString(), mPassengerIds.size()));
                break;
            // States 1 and 5 keep the contact link and underline it; states 2 to 4 hide it and
            // show a fixed message instead.
            case 1:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);

                mContactTv.setText("(+00) 00 12345678");
                mContactTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
            case 2:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);

                mErrorTv.setText(R.string.refund_ticket_un_refundable);
                mContactTv.setVisibility(View.GONE);
                break;
            case 3:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);

                mErrorTv.setText(R.string.refund_passengers_no_ticket);
                mContactTv.setVisibility(View.GONE);
                break;
            case 4:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);

                mErrorTv.setText(R.string.refund_not_supported_including_part);
                mContactTv.setVisibility(View.GONE);
                break;
            case 5:
                mPassengersLayout.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);

                message = String.format(getResources().getString(R.string.refund_auto_refund_msg), mOrderDetail.getOrderNo());
                SpannableString ss = new SpannableString(message);
                // The span covers the first occurrence of the order number, starting at the length
                // of the text that comes before it. For example, with the message "Order AB12
                // refunded" the part before is "Order ", so the span runs from 6 to 10.
                ss.setSpan(new TextAppearanceSpan(getContext(), R.style.TextStyle_Subheading),
                        message.split(mOrderDetail.getOrderNo())[0].length(),
                        message.split(mOrderDetail.getOrderNo())[0].length()+mOrderDetail.getOrderNo().length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mErrorTv.setText(ss);

                mContactTv.setText("(+00) 00 12345678");
                mContactTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                break;
        }
    }

    /**
     * Shows a one-button alert with the given string resource; ErrorDialogListener receives this
     * fragment.
     */
    private void showMessageDialog(int message){
        DialogUtils.showAlertDialog(R.drawable.img_alert_remind, message, R.string.common_string_done,
                getFragmentManager(), new ErrorDialogListener(this), getView());
    }

    /**
     * Each getter builds a new listener bound to this fragment, so every request gets its own
     * instance.
     */
    private Listener<BookingRefundResponse> getApplyListener(){
        return new ApplySuccessListener(this);
    }

    private ErrorListener getRefundErrorListener(){
        return new ApplyErrorListener(this);
    }

    private Listener<BookingRefundResponse> getSubmitListener(){
        return new SubmitSuccessListener(this);
    }

    // Passengers left on the order need an adult, and no more children or infants than adults
    private boolean validatePassengers() {
        // remainingPassengers ends up as the passengers who stay on the order, i.e. every
        // passenger not matched by equals() against one being refunded.
        List<BookingRefundResponse.PassengerEntity> remainingPassengers = new ArrayList<>();
        // Matches are collected separately because removing them from remainingPassengers while
        // iterating over it would throw ConcurrentModificationException.
        List<BookingRefundResponse.PassengerEntity> refundedPassengers = new ArrayList<>();

        remainingPassengers.addAll(mPassengers);

        for (BookingRefundResponse.PassengerEntity refundablePassenger : mRefundPassengers) {
            for (BookingRefundResponse.PassengerEntity passenger : remainingPassengers) {
                if (refundablePassenger.equals(passenger)) {
                    refundedPassengers.add(passenger);
                }
            }
        }

        // removeAll drops every element equal to any matched passenger, so duplicates in
        // mPassengers go too.
        remainingPassengers.removeAll(refundedPassengers);

        if (remainingPassengers.size() == 0) {
            return true;
        } else {
            boolean containsChdOrInf = false;

            // The first Child or Infant ends the scan; when none is found, the remaining group is
            // accepted as it is.
            for (int i = 0; i < remainingPassengers.size(); i++) {
                if (remainingPassengers.get(i).getAgeType().equals("Child") || remainingPassengers.get(i).getAgeType().equals("Infant")) {
                    containsChdOrInf = true;
                    break;
                } else {
                    containsChdOrInf = false;
                }
            }

            if (containsChdOrInf) {
                int adult = 0, child = 0, infant = 0;

                // Age types other than Adult, Child and Infant are not counted.
                for (int i = 0; i < remainingPassengers.size(); i++) {
                    switch (remainingPassengers.get(i).getAgeType()) {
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
                    showMessageDialog(R.string.refund_select_adult_msg);
                    return false;
                } else {
                    // With both children and infants present, the adults must cover their sum: 2
                    // adults, 1 child and 1 infant pass, but 1 adult, 1 child and 1 infant fail
                    // because 1 < 2.
                    if (adult > 0 && (child > 0 && infant > 0)) {
                        if (adult < child + infant) {
                            showMessageDialog(R.string.refund_invalid_number_msg);
                            return false;
                        }
                    } else {
                        // With only one of the two kinds present, the adults must at least match
                        // it: 2 adults and 2 children pass, but 1 adult and 2 infants fail.
                        if (adult < child || adult < infant) {
                            showMessageDialog(R.string.refund_invalid_number_msg);
                            return false;
                        }
                    }
                }
            } else {
                return true;
            }
        }

        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone, so they stay null until
        // the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering only while started means PassengersEvent posts reach this fragment between
        // onStart and onStop only.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, mirroring the registration in onStart.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

    @Subscribe
    public void onRefundPassengersEvent(PassengersEvent event) {
        // Each event replaces the whole selection instead of adding to it, and the id list is
        // rebuilt to match it one to one.
        mRefundPassengers = event.passengers;
        mPassengerIds = new ArrayList<>();
        for (BookingRefundResponse.PassengerEntity passenger : event.passengers) {
            mPassengerIds.add(passenger.getPid());
        }

        // A null or empty selection disables and greys out the button; otherwise it becomes
        // clickable with the selector background, and postInvalidate asks for a redraw.
        if (mRefundPassengers == null || mRefundPassengers.size() == 0) {
            refundBtn.setClickable(false);
            refundBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_disabled));
            refundBtn.postInvalidate();
        } else {
            refundBtn.setClickable(true);
            refundBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_selector));
            refundBtn.postInvalidate();
        }
    }
}
