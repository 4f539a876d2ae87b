/*
 * Shows an automatic refund form for a flight order, whose order detail arrives as a fragment
 * argument: it draws up to two flight legs, asks the server which tickets can be refunded, and
 * lets the user pick passengers and a reason before sending the refund. initOrderDetail builds the
 * shared state (selectedTickets, refundRequest, ticketsByVoyage) that every later step reads, so
 * it must run before bindFlightInfo. onRefresh fills ticketsByVoyage, then adds passenger rows and
 * reason tags whose taps change selectedTickets and refundRequest. Each such change, and each edit
 * of the reason text, calls updateSubmitState, which recomputes canSubmit; the submit click checks
 * that flag before the confirm dialog sends the request.
 */
package com.zennero.travel.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.base.util.ViewUtils;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.BookingRefundApi;
import com.zennero.travel.event.DismissEvent;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.request.AutoRefundRequest;
import com.zennero.travel.model.response.QueryAutoRefundResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.DialogUtils;
import com.zennero.travel.util.LanguageUtils;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class AutoRefundTicketFragment extends LoadingFrameFragment {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.submit_btn)
    SharpTextView submitBtn;
    @BindView(R.id.flight_info_rl)
    RelativeLayout flightInfoRl;
    @BindView(R.id.passenger_detail_iv)
    ImageView passengerDetailIv;
    @BindView(R.id.passenger_ll)
    LinearLayout passengerLl;
    @BindView(R.id.passenger_select_tv)
    TextView passengerSelectTv;
    @BindView(R.id.flight_info_rl2)
    RelativeLayout flightInfoRl2;
    @BindView(R.id.passenger_detail_iv2)
    ImageView passengerDetailIv2;
    @BindView(R.id.passenger_ll2)
    LinearLayout passengerLl2;
    @BindView(R.id.passenger_select_tv2)
    TextView passengerSelectTv2;
    @BindView(R.id.reason_gl)
    GridLayout reasonGl;
    @BindView(R.id.reason_et)
    EditText reasonEt;
    @BindView(R.id.reason_content_ll)
    LinearLayout reasonContentLl;
    @BindView(R.id.bar_check_iv)
    ImageView barCheckIv;
    @BindView(R.id.bar_left_tv)
    TextView barLeftTv;
    @BindView(R.id.bar_right_tv)
    TextView barRightTv;
    @BindView(R.id.bar_ll)
    LinearLayout barLy;
    @BindView(R.id.bar_left_ll)
    LinearLayout barRightLy;
    @BindView(R.id.refund_condition_tv)
    TextView refundConditionTv;
    @BindView(R.id.refund_condition_iv)
    ImageView refundConditionIv;
    @BindView(R.id.condition_content_tv)
    TextView conditionContentTv;
    @BindView(R.id.condition_content_tv2)
    TextView conditionContentTv2;
    @BindView(R.id.condition_content_ll)
    LinearLayout conditionContentLl;
    @BindView(R.id.sv)
    View Sv;
    @BindView(R.id.complete_rl)
    View completeRl;
    @BindView(R.id.info_tv)
    CornerTextView infoTv;
    @BindView(R.id.refund_layout)
    View refundLayout;
    @BindView(R.id.refund_error_layout)
    View refundErrorLayout;
    @BindView(R.id.time_big_tv)
    TextView timeBigTv;
    @BindView(R.id.dep_big_tv)
    TextView depBigTv;
    @BindView(R.id.dep_small_tv)
    TextView depSmallTv;
    @BindView(R.id.time_small_tv)
    TextView timeSmallTv;

    @BindView(R.id.arrival_big_tv)
    TextView arrivalBigTv;
    @BindView(R.id.arrival_small_tv)
    TextView arrivalSmallTv;
    @BindView(R.id.time_big_tv2)
    TextView timeBigTv2;
    @BindView(R.id.dep_big_tv2)
    TextView depBigTv2;
    @BindView(R.id.dep_small_tv2)
    TextView depSmallTv2;
    @BindView(R.id.time_small_tv2)
    TextView timeSmallTv2;

    @BindView(R.id.arrival_big_tv2)
    TextView arrivalBigTv2;
    @BindView(R.id.arrival_small_tv2)
    TextView arrivalSmallTv2;
    @BindDrawable(R.drawable.img_refund_bar_passed)
    Drawable imgRefundBarPassed;

    /**
     * The order passed in under the "SupplierOrderDetail" argument; its steps are the flight legs
     * and its rule list holds the refund rule texts.
     */
    private FlightDetailMajorProduct orderDetail;
    /**
     * Tickets the user has ticked across both legs; rows add and remove entries here, and
     * submission copies each one into refundRequest.
     */
    private List<QueryAutoRefundResponse.TicketsBean> selectedTickets;
    /**
     * One list per order step, indexed by the ticket's voyage index, holding only the tickets the
     * server marks as applicable.
     */
    private List<ArrayList<QueryAutoRefundResponse.TicketsBean>> ticketsByVoyage;
    /**
     * Built up across the page: a reason tag sets its reason type, and submission adds the tickets
     * and, for reason type "5", the typed description.
     */
    AutoRefundRequest refundRequest;

    /**
     * True only while a reason is usable and at least one passenger is ticked; recomputed by
     * updateSubmitState and read by the submit click.
     */
    private boolean canSubmit;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setPageName("AutoRefundTicketFragment");
        unbinder = ButterKnife.bind(this, rootView);
        setTitle(mTitleTv, getString(R.string.refund));
        setBackButton(mBackIv);
        // This must run before bindFlightInfo. That method reads orderDetail, and its closing
        // updateSubmitState reads selectedTickets and refundRequest.
        initOrderDetail();
        bindFlightInfo();
        // With interception off, taps reach the form's rows and tags.
        setClickInterceptor(false);
    }

    @Override
    protected View showNoResult() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_refund_ticket, rootView, false);
    }

    @Override
    public void onRefresh() {
        // Loads the refund-eligible tickets and reasons for this order number; failures go to the
        // shared error listener from createErrorListener.
        ApiHelper.sendRequest(BookingRefundApi.queryAutoRefund(orderDetail.getOrderNo(), new Response.Listener<QueryAutoRefundResponse>() {
            @Override
            public void onResponse(QueryAutoRefundResponse queryAutoRefundResponse) {
                // The reply can arrive after the view has been destroyed, when the bound views are
                // no longer usable, so it is dropped.
                if (getView() == null) {
                    return;
                }
                boolean hasTickets = false;
                List<QueryAutoRefundResponse.TicketsBean> tickets = queryAutoRefundResponse.getTickets();
                // Each applicable ticket goes into the list of its leg. Its voyage index must be
                // below the number of order steps, because ticketsByVoyage has exactly one list
                // per step.
                for (QueryAutoRefundResponse.TicketsBean ticket : tickets) {
                    if (ticket.isCanApply() == true) {
                        ticketsByVoyage.get(ticket.getVoyageIndex()).add(ticket);
                    }
                }
                // Only legs 0 and 1 have a passenger container on screen. A leg beyond those still
                // counts toward hasTickets but gets no rows. A leg with no eligible tickets has
                // its flight block hidden.
                for (int voyageIndex = 0; voyageIndex < ticketsByVoyage.size(); ++voyageIndex) {
                    List<QueryAutoRefundResponse.TicketsBean> ticksOfOneVoyage = ticketsByVoyage.get(voyageIndex);
                    LinearLayout passengerLl = null;
                    if (ticksOfOneVoyage.size() > 0) {
                        if (voyageIndex == 0) {
                            passengerLl = AutoRefundTicketFragment.this.passengerLl;
                        } else if (voyageIndex == 1) {
                            passengerLl = AutoRefundTicketFragment.this.passengerLl2;
                        }
                        if (passengerLl != null) {
                            addPassengerRows(ticksOfOneVoyage, passengerLl);
                        }
                        hasTickets = true;
                    } else {
                        if (voyageIndex == 0) {
                            flightInfoRl.setVisibility(View.GONE);
                        } else if (voyageIndex == 1) {
                            flightInfoRl2.setVisibility(View.GONE);
                        }
                    }
                }
                // If no leg has an eligible ticket, only the error layout is shown. Otherwise the
                // form, its reason tags and the rule texts are shown.
                if (!hasTickets) {
                    refundErrorLayout.setVisibility(View.VISIBLE);
                } else {
                    refundLayout.setVisibility(View.VISIBLE);
                    addReasonTags(queryAutoRefundResponse);
                    showRefundRules();
                }
                showContent();
            }
        }, createErrorListener()), this);
    }

    private void bindFlightInfo() {
        // Typing in the free-text reason box changes whether a type "5" reason is complete, so
        // each change re-evaluates the submit state.
        reasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        String pattern = "yyyy-MM-dd HH:mm";
        // The first step is cast to Flight and always shown. Its date string, in the "yyyy-MM-dd
        // HH:mm" pattern, is reformatted with the locale's month_day_year pattern string.
        Flight flight1 = (Flight) orderDetail.getSteps().get(0);
        depSmallTv.setText(flight1.getFromAirport());
        arrivalSmallTv.setText(flight1.getToAirport());
        // Chinese UI shows city names in the large labels; other languages show the codes.
        if (LanguageUtils.isChinese()) {
            depBigTv.setText(flight1.getFromCity());
            arrivalBigTv.setText(flight1.getToCity());
        } else {
            depBigTv.setText(flight1.getFromCode());
            arrivalBigTv.setText(flight1.getToCode());
        }
        timeSmallTv.setText(DateUtils.convertDateFormat(flight1.getDeptime(), pattern, App.getContext().getString(R.string.month_day_year)));
        timeBigTv.setText(flight1.getDepHourMin());

        // The second leg block is made visible only for orders with more than one step; a one-step
        // order leaves it in its layout default.
        if (orderDetail.getSteps().size() > 1) {
            flightInfoRl2.setVisibility(View.VISIBLE);
            Flight flight2 = (Flight) orderDetail.getSteps().get(1);
            depSmallTv2.setText(flight2.getFromAirport());
            arrivalSmallTv2.setText(flight2.getToAirport());
            if (LanguageUtils.isChinese()) {
                depBigTv2.setText(flight2.getFromCity());
                arrivalBigTv2.setText(flight2.getToCity());
            } else {
                depBigTv2.setText(flight2.getFromCode());
                arrivalBigTv2.setText(flight2.getToCode());
            }
            timeSmallTv2.setText(DateUtils.convertDateFormat(flight2.getDeptime(), pattern, App.getContext().getString(R.string.month_day_year)));
            timeBigTv2.setText(flight2.getDepHourMin());
        }
        // Goes through the same click handler as a user tap, so the first passenger list and its
        // arrow icon toggle together.
        passengerDetailIv.performClick();
        // Sets the initial disabled look of the submit button: no passenger is ticked and no
        // reason type is set yet.
        updateSubmitState();
    }

    /**
     * Fills the refund-condition texts from the order's rule list, whose first entry must exist.
     */
    public void showRefundRules() {
        // With more than one rule, rule 0 is read as the departure leg and rule 1 as the return
        // leg. The method then reads ticketsByVoyage.get(1), so the order must have at least two
        // steps.
        if (orderDetail.getRuleList().size() > 1) {
            String space = "";
            // For example, if both legs have eligible tickets, the first view gets the departure
            // heading plus rule 0, and the second gets a leading "\n" plus the return heading and
            // rule 1. If only the return leg has tickets, space stays empty, so the second text
            // starts directly with its heading.
            if (ticketsByVoyage.get(0).size() > 0) {
                String departure = ResourceUtil.getString(R.string.departure1);
                // Line breaks inside the rule text are removed, so each rule shows under its
                // heading as one run of text.
                departure += "\n" + orderDetail.getRuleList().get(0).getRefund().replace("\n", "");
                conditionContentTv.setText(departure);
                conditionContentTv.setVisibility(View.VISIBLE);
                space = "\n";
            } else {
                conditionContentTv.setVisibility(View.GONE);
            }
            if (ticketsByVoyage.get(1).size() > 0) {
                String arrival = ResourceUtil.getString(R.string.return1);
                arrival = space + arrival + "\n" + orderDetail.getRuleList().get(1).getRefund().replace("\n", "");
                conditionContentTv2.setText(arrival);
                conditionContentTv2.setVisibility(View.VISIBLE);
            } else {
                conditionContentTv2.setVisibility(View.GONE);
            }
        } else {
            // With a single rule, its text goes into the first view with no leg heading, whatever
            // the ticket split.
            conditionContentTv.setText(orderDetail.getRuleList().get(0).getRefund().replace("\n", ""));
        }
    }

    private void initOrderDetail() {
        orderDetail = getArguments().getParcelable("SupplierOrderDetail");
        selectedTickets = new ArrayList<>();
        refundRequest = new AutoRefundRequest();
        ticketsByVoyage = new ArrayList<>();
        // Creates one empty list per step so that onRefresh can index a leg's list directly by its
        // voyage index.
        for (int i = 0; i < orderDetail.getSteps().size(); ++i) {
            ticketsByVoyage.add(new ArrayList<QueryAutoRefundResponse.TicketsBean>());
        }
    }

    /**
     * The page has no list, so the base class gets none to fill.
     */
    @Override
    protected ViewGroup createListView() {
        return null;
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Override
    public void onLoadingCancelled() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles taps on submit, the two passenger expanders, the refund-condition header and the
     * done button. The first three toggles each flip a section between VISIBLE and GONE and swap
     * its arrow icon to match.
     */
    @OnClick({R.id.submit_btn, R.id.passenger_detail_iv, R.id.passenger_detail_iv2, R.id.refund_condition_ll, R.id.done_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.passenger_detail_iv:
                if (passengerLl.getVisibility() == View.VISIBLE) {
                    passengerDetailIv.setImageResource(R.drawable.img_white_arrow_down);
                    passengerLl.setVisibility(View.GONE);
                } else {
                    passengerDetailIv.setImageResource(R.drawable.img_white_arrow_up);
                    passengerLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.passenger_detail_iv2:
                if (passengerLl2.getVisibility() == View.VISIBLE) {
                    passengerDetailIv2.setImageResource(R.drawable.img_white_arrow_down);
                    passengerLl2.setVisibility(View.GONE);
                } else {
                    passengerDetailIv2.setImageResource(R.drawable.img_white_arrow_up);
                    passengerLl2.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.refund_condition_ll:
                if (conditionContentLl.getVisibility() == View.VISIBLE) {
                    refundConditionIv.setImageResource(R.drawable.img_white_arrow_down);
                    conditionContentLl.setVisibility(View.GONE);
                } else {
                    refundConditionIv.setImageResource(R.drawable.img_white_arrow_up);
                    conditionContentLl.setVisibility(View.VISIBLE);
                }
                refundConditionTv.setCompoundDrawablePadding(ScreenUtil.dpToPx(10.0f));
                refundConditionTv.invalidate();
                break;
            case R.id.submit_btn:
                // Only a complete form opens the confirm dialog. An incomplete one animates infoTv
                // for 1000 ms instead.
                if (canSubmit) {
                    // The refund is sent from onCancelClick; onOkClick and onDialogDismissed do
                    // nothing.
                    DialogUtils.showSameButtonNotice(R.drawable.img_icon_info, getString(R.string.refund_dialog_notice), R.string.No_Cancel, R.string.yes, AutoRefundTicketFragment.this, new NoticeDialogFragment.NoticeListener() {
                        @Override
                        public void onOkClick() {

                        }

                        @Override
                        public void onCancelClick() {
                            activity.showProgressLayout();
                            // Copies every ticked ticket's sub-order id and ticket number into the
                            // request right before sending.
                            for (QueryAutoRefundResponse.TicketsBean ticket : selectedTickets) {
                                refundRequest.addRefundTicket(ticket.getSubOrderId(), ticket.getTicketNo());
                            }
                            // Only reason type "5" carries the typed description; for other types
                            // the box was cleared when they were chosen.
                            if ("5".equals(refundRequest.getReasonType())) {
                                refundRequest.setReasonDescription(reasonEt.getText().toString());
                            }
                            ApiHelper.sendRequest(BookingRefundApi.autoRefund(refundRequest, new Response.Listener<ResponseModel>() {
                                @Override
                                public void onResponse(ResponseModel responseModel) {
                                    // Only result code 200 with the view still attached marks the
                                    // second step of the progress bar as passed, swaps the
                                    // scrolling form for the completion panel and posts
                                    // DismissEvent on the default EventBus.
                                    if (responseModel.getResultCode() == 200 && getView() != null) {
                                        barLy.setBackgroundResource(R.color.bg_color_00B4FF);
                                        barRightLy.setBackgroundResource(R.drawable.img_refund_bar_passed);
                                        barCheckIv.setVisibility(View.VISIBLE);
                                        barLeftTv.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                                        barRightTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                                        Sv.setVisibility(View.GONE);
                                        completeRl.setVisibility(View.VISIBLE);
                                        EventBus.getDefault().post(new DismissEvent());
                                    }
                                }
                            }, createErrorListener()), this);
                        }

                        @Override
                        public void onDialogDismissed() {

                        }
                    });
                } else {
                    ViewUtils.animate(infoTv, 1000);
                }
                break;
            case R.id.done_btn:
                // Leaves the page from the completion panel.
                AutoRefundTicketFragment.this.goBack();
                break;
            default:
                break;
        }
    }

    private void updateSubmitState() {
        boolean hasSelectedPassengers = selectedTickets.size() > 0;
        boolean canSubmitReason;
        // reason type "5" needs a typed description
        if ("5".equals(refundRequest.getReasonType())) {
            // Length of the box's current text, so that once type "5" is chosen, deleting the last
            // character makes the form incomplete again.
            canSubmitReason = reasonEt.length() > 0;
        } else {
            // Any other reason type counts as soon as a tag has set it; before any tag is tapped
            // it stays null.
            canSubmitReason = (refundRequest.getReasonType() != null);
        }
        canSubmit = canSubmitReason && hasSelectedPassengers;
        // The button is always clickable; only its border colour shows the state, orange when
        // canSubmit is true and grey otherwise.
        submitBtn.getRenderProxy().setBorderColor(ResourceUtil.getColor(canSubmit ? R.color.bg_color_FF7800 : R.color.bg_color_D2D2D2));
    }


    /**
     * Adds one tappable passenger row per ticket to the given leg's container; does nothing if the
     * view is gone.
     */
    private void addPassengerRows(List<QueryAutoRefundResponse.TicketsBean> orderDetailTickets, LinearLayout container) {
        if (getView() == null) {
            return;
        }
        int counter = 0;
        for (final QueryAutoRefundResponse.TicketsBean ticket : orderDetailTickets) {
            final View row = LayoutInflater.from(getContext()).inflate(R.layout.row_refund_passenger1, container, false);
            TextView nameTv = row.findViewById(R.id.name_tv);
            final ImageView checkIv = row.findViewById(R.id.check_iv);
            // counter advances with the loop, so orderDetailTickets.get(counter++) is the same
            // ticket as the loop variable and gives its passenger name.
            nameTv.setText(orderDetailTickets.get(counter++).getPassengerName());
            final QueryAutoRefundResponse.TicketsBean ticketInstance = ticket;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Each tap flips this ticket's membership in selectedTickets and swaps its
                    // check icon. Membership uses the list's equality check, so a second tap
                    // removes the entry the first one added.
                    if (selectedTickets.contains(ticketInstance)) {
                        selectedTickets.remove(ticketInstance);
                        checkIv.setImageResource(R.drawable.img_uncheck);
                    } else {
                        selectedTickets.add(ticketInstance);
                        checkIv.setImageResource(R.drawable.img_check3);
                    }
                    updateSubmitState();
                }
            });
            container.addView(row);
        }
    }


    /**
     * Adds one selectable tag per server reason to reasonGl. A null reason list adds no tags, so
     * refundRequest keeps a null reason type and submission stays blocked.
     */
    private void addReasonTags(QueryAutoRefundResponse response) {
        List<QueryAutoRefundResponse.ReasonsBean> reasons = response.getReasons();
        for (int i = 0; reasons != null && i < reasons.size(); ++i) {
            final QueryAutoRefundResponse.ReasonsBean reason = reasons.get(i);
            final CornerTextView tag = new CornerTextView(getContext());
            tag.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
            tag.setText(reason.getReasonDescription());
            tag.setRadius(ScreenUtil.dpToPx(15.0f));
            // Chinese text uses 12 sp and other languages 9 sp, presumably to fit the fixed 110 x
            // 30 dp tag size set below.
            if (LanguageUtils.isChinese()) {
                tag.setTextSize(12.0f);
            } else {
                tag.setTextSize(9.0f);
            }
            tag.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
            tag.setBorder(ScreenUtil.dpToPx(1.0f));
            tag.setBorderColor(ResourceUtil.getColor(R.color.bg_color_DCDCDC));
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Works as a single choice: every child of reasonGl is reset to the unselected
                    // colours before this tag is highlighted. The cast relies on reasonGl holding
                    // only the CornerTextView tags added here.
                    for (int i = 0; i < reasonGl.getChildCount(); ++i) {
                        CornerTextView ct = (CornerTextView)reasonGl.getChildAt(i);
                        ct.setTextColor(ResourceUtil.getColor(R.color.text_color_323232));
                        ct.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_FFFFFF));
                        ct.setBorderColor(ResourceUtil.getColor(R.color.bg_color_DCDCDC));
                    }
                    tag.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
                    tag.setBackgroundColor(ResourceUtil.getColor(R.color.bg_color_0096FF));
                    tag.setBorderColor(ResourceUtil.getColor(R.color.bg_color_0096FF));
                    // The chosen reason type replaces any earlier one in the shared request.
                    refundRequest.setReasonType(reason.getReasonType());
                    if ("5".equals(reason.getReasonType())) {
                        reasonContentLl.setVisibility(View.VISIBLE);
                    } else {
                        reasonContentLl.setVisibility(View.GONE);
                        // Picking a type other than "5" hides and empties the description box; the
                        // emptying also fires the text watcher, which re-checks the submit state.
                        reasonEt.setText("");
                    }
                    updateSubmitState();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = ScreenUtil.dpToPx(30.0f);
            params.width = ScreenUtil.dpToPx(110.0f);
            reasonGl.addView(tag, params);
        }
    }
}
