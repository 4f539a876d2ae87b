/*
 * Shows one flight order in a blurred dialog. It reads the parcelled order from its arguments and
 * fills a compact flight card, a detailed flight renderer, one row per passenger, a contact row,
 * and the booking number and time. About 100 ms after filling, it measures the detail and summary
 * views and then shows only the summary. Clicks on the details area or the collapse label animate
 * the flight container's height between those two measured heights with Countdown ticks. A tap on
 * the background or the content dismisses the dialog through the static dismissDetailDialog, and
 * onDismiss resets the flags so the next showing measures again.
 */
package com.zennero.travel.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.response.OrderDetailResponse;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.currency.Countdown;
import com.zennero.travel.view.FlightCardView;
import com.zennero.travel.view.FlightDetailRender;

@Deprecated
public class OrderDetailFragment1 extends BlurDialogFragment {

    /**
     * Set in onCreateView from the "ORDER_DETAIL" parcelable argument. If it is null,
     * fillOrderDetail returns at once and the dialog stays unfilled.
     */
    OrderDetailResponse orderDetail;

    @BindView(R.id.passenger_ll)
    LinearLayout mPassengerLl;

    @BindView(R.id.contact_ll)
    LinearLayout mContactLl;

    @BindView(R.id.booking_flight_abstract_view)
    LinearLayout mFlightAbstractView;

    @BindView(R.id.booking_flight_detail_view)
    LinearLayout mFlightDetailView;

    @BindView(R.id.flight_info_rl)
    RelativeLayout mFlightInfoRl;

    @BindView(R.id.root_sv)
    ScrollView mRootSv;

    @BindView(R.id.other_rl)
    LinearLayout mOtherRl;

    @BindView(R.id.booking_number_tv)
    TextView mBookingNumberTv;

    @BindView(R.id.booking_time_tv)
    TextView mBookingTimeTv;

    @BindView(R.id.detail_tv)
    TextView mDetailTv;

    @BindView(R.id.collapse_tv)
    TextView mCollapseTv;

    @BindView(R.id.detail_arrow_iv)
    ImageView mDetailArrowIv;

    @BindView(R.id.details_layout)
    RelativeLayout mDetailsLayout;

    @BindView(R.id.content_ll)
    View mContentLl;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private FlightCardView abstractRender;

    private FlightDetailRender detailRender;

    /**
     * Pixel heights of the detail view and the summary view, captured once in the delayed measure.
     * Both stay 0 until then, so a tap before measuring gives a tick count of 0.
     */
    private int expandedHeight, collapsedHeight;

    /**
     * True until the delayed measure has run. onDismiss sets it back to true so the next show
     * measures again, and the collapse branch reads it to choose a larger step.
     */
    private boolean isFirstLayout = true;

    /**
     * heightStep is the number of pixels the container grows or shrinks per tick. animationSteps
     * goes to Countdown together with the tick count.
     */
    int heightStep = 12, animationSteps = 2;

    /**
     * Static instance used by dismissDetailDialog. isShowing is a static flag that this class only
     * ever clears.
     */
    static OrderDetailFragment1 sInstance = new OrderDetailFragment1();

    public static boolean isShowing = false;

    /**
     * Does nothing unless the shared instance exists and is currently visible, so calling it
     * twice, or while the dialog is hidden, is harmless.
     */
    public static void dismissDetailDialog() {
        if(sInstance == null || !sInstance.isVisible()) {
            return;
        }
        isShowing = false;
        sInstance.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_order_detail_1, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Hides the divider inside the details bar, which is restyled with white text and a white
        // arrow in fillOrderDetail.
        mDetailsLayout.findViewById(R.id.line).setVisibility(View.GONE);
        orderDetail = getArguments().getParcelable("ORDER_DETAIL");
        abstractRender = new FlightCardView(mFlightAbstractView, true);
        detailRender = new FlightDetailRender(mFlightDetailView, true);
        fillOrderDetail();
        // The same listener goes on the root and on the content view, so a tap anywhere on the
        // dialog body dismisses it. The details bar and the collapse label have their own click
        // handlers.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismissDetailDialog();
            }
        };
        root.setOnClickListener(listener);
        mContentLl.setOnClickListener(listener);
        return root;
    }

    private void fillOrderDetail() {
        if(orderDetail == null) {
            return;
        }
        // The cast assumes every order shown here holds a flight product. Steps and rule lists are
        // indexed without size checks, so the branches below need at least one step, two for a
        // round trip, and at least one rule.
        FlightDetailMajorProduct majorProduct = (FlightDetailMajorProduct) orderDetail.getResult().getMajorProduct();
        mCollapseTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        mDetailTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFFFFF));
        mDetailArrowIv.setImageResource(R.drawable.img_white_arrow_down);
        // Multi-city orders pass all steps to both renderers, and the detail view gets only the
        // first rule.
        if(majorProduct.isMultiCity()) {
            abstractRender.bindFlights(majorProduct.getSteps());
            detailRender.bindFlights(majorProduct.getSteps(), majorProduct.getRuleList().get(0));
        } else if(majorProduct.isRoundTrip()) {
            abstractRender.bindDeparture(majorProduct.getSteps().get(0));
            // A round trip with two rules gives rule 0 to the outbound leg and rule 1 to the
            // return leg. With any other count, the outbound leg gets null and the return leg gets
            // rule 0.
            detailRender.bindFlight(majorProduct.getSteps().get(0),
                    majorProduct.getRuleList().size() == 2 ? majorProduct.getRuleList().get(0) : null);
            detailRender.bindReturnFlight(majorProduct.getSteps().get(1), majorProduct.getRuleList().size() == 2 ? majorProduct.getRuleList().get(1) : majorProduct.getRuleList().get(0));
            abstractRender.bindReturn(majorProduct.getSteps().get(1));
        } else {
            abstractRender.bindDeparture(majorProduct.getSteps().get(0));
            detailRender.bindFlight(majorProduct.getSteps().get(0), majorProduct.getRuleList().get(0));
        }
        detailRender.showPoliciesAndHideTitles();
        mBookingNumberTv.setText(majorProduct.getOrderNo());
        // The order date string must hold at least 16 characters in the form yyyy-MM-dd, one
        // separator, then HH:mm. Characters 0 to 9 become the date, which is reformatted with the
        // localized month_day_year pattern, and characters 11 to 15 become the time.
        String orderDate = majorProduct.getOrderDate().substring(0, 10);
        String orderTime = majorProduct.getOrderDate().substring(11, 16);
        orderDate = DateUtils.convertDateFormat(orderDate, "yyyy-MM-dd", App.getContext().getString(R.string.month_day_year));
        mBookingTimeTv.setText(orderDate + " " + orderTime);
        // Inflates one row per passenger with type, name and a localized card-type/number line.
        // When there is exactly one passenger, the row's split line is hidden.
        for(PassengerInfo passengerInfo : majorProduct.getPassengerInfos()) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.row_abs_passenger, mPassengerLl, false);
            View splitView = view.findViewById(R.id.spilt_v);
            TextView nameTv = (TextView) view.findViewById(R.id.name_tv);
            TextView passportTv = (TextView) view.findViewById(R.id.id_info_tv);
            TextView typeTv = (TextView) view.findViewById(R.id.age_level_tv);
            String typeKey = passengerInfo.getAgeType();
            typeTv.setText(typeKey);
            nameTv.setText(passengerInfo.getName());
            String cardType = passengerInfo.getCardType();
            String cardNum = passengerInfo.getCardNum();
            passportTv.setText(String.format(App.getContext().getString(R.string.passport) , cardType, cardNum));
            if(majorProduct.getPassengerInfos().size() == 1) {
                splitView.setVisibility(View.GONE);
            }
            mPassengerLl.addView(view);
        }

        // The country code comes from the converted Contact, while the name and number come from
        // the raw contact info. The shown text is therefore "+", the code, a space and the mobile
        // number.
        Contact contact = majorProduct.getContactInfo().toContact();
        View contactView = LayoutInflater.from(getContext()).inflate(
                R.layout.row_abs_contact, mContactLl, false);
        TextView contactNameTv = (TextView) contactView.findViewById(R.id.name_tv);
        TextView contactPhoneTv = (TextView) contactView.findViewById(R.id.phone_tv);
        contactNameTv.setText(majorProduct.getContactInfo().getName());
        contactPhoneTv.setText("+" + contact.getMobileCountryCode() + " " + majorProduct.getContactInfo().getMobileNum());
        mContactLl.addView(contactView);
        // Both flight views are laid out while the scroll view is invisible, so their real heights
        // can be read. This avoids a visible flash of the expanded detail.
        mRootSv.setVisibility(View.INVISIBLE);
        // Measure both flight views once laid out, then show the collapsed summary
        mFlightDetailView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isFirstLayout check stops a second measure. The null check covers a view
                // that was unbound during the 100 ms delay. Only after both heights are saved is
                // the detail hidden and the summary shown.
                if(isFirstLayout && mFlightDetailView != null) {
                    mRootSv.setVisibility(View.VISIBLE);
                    expandedHeight = mFlightDetailView.getHeight();
                    collapsedHeight = mFlightAbstractView.getHeight();
                    mFlightDetailView.setVisibility(View.GONE);
                    mFlightAbstractView.setVisibility(View.VISIBLE);
                    isFirstLayout = false;
                }
            }
        }, 100);
    }

    @OnClick({R.id.details_layout, R.id.collapse_tv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Repeated taps that App.isDoubleRequest reports on this view are ignored, so a second
        // animation cannot start on top of one that is running.
        if(App.isDoubleRequest(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.details_layout :
                mFlightDetailView.setVisibility(View.VISIBLE);
                mFlightAbstractView.setVisibility(View.GONE);
                // Expanding starts by pinning the container at the summary height and swapping in
                // the detail view. The ticks then grow it into the detail view's full height.
                ViewGroup.LayoutParams layoutParams = mFlightInfoRl.getLayoutParams();
                layoutParams.height = collapsedHeight;
                mFlightInfoRl.setLayoutParams(layoutParams);
                Countdown countdown = new Countdown(new Handler(), new Countdown.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        if(getView() == null) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = mFlightInfoRl.getLayoutParams();
                        layoutParams.height = expandedHeight;
                        mFlightInfoRl.setLayoutParams(layoutParams);
                        mFlightInfoRl.invalidate();
                    }
                }, new Countdown.OnTickListener() {
                    @Override
                    public void onTick(int millisUntilFinished) {
                        if(getView() == null) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = mFlightInfoRl.getLayoutParams();
                        // Each tick adds heightStep to the container and moves the following
                        // section down by the same amount. For example, with 600 expanded and 245
                        // collapsed, (600 - 245) / 12 gives 29 ticks, or 348 px, and onFinish then
                        // sets the exact 600. Each tick and onFinish returns early once the
                        // fragment's view is gone.
                        layoutParams.height += heightStep;
                        mFlightInfoRl.setLayoutParams(layoutParams);
                        mOtherRl.setTop(mOtherRl.getTop() + heightStep);
                    }
                }, animationSteps, (expandedHeight - collapsedHeight)/heightStep);
                countdown.startImmediately();
                break;
            case R.id.collapse_tv :
                // When collapse is tapped before the measure has run, the step becomes 24. Nothing
                // sets it back to 12 afterwards, so every later animation in this instance moves
                // in 24 px steps.
                if(isFirstLayout) {
                    heightStep = 24;
                }
                // Scrolls to the top first so the shrinking container stays in view while the
                // content above the next section gets shorter.
                mRootSv.fullScroll(ScrollView.FOCUS_UP);
                Countdown collapseCountdown = new Countdown(new Handler(), new Countdown.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        if(getView() == null) {
                            return;
                        }
                        // At the end, the summary is shown again and the height is set exactly to
                        // collapsedHeight. This absorbs the remainder that the integer tick count
                        // leaves.
                        mFlightDetailView.setVisibility(View.GONE);
                        mFlightAbstractView.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = mFlightInfoRl.getLayoutParams();
                        layoutParams.height = collapsedHeight;
                        mFlightInfoRl.setLayoutParams(layoutParams);
                        mFlightInfoRl.invalidate();                    }
                }, new Countdown.OnTickListener() {
                    @Override
                    public void onTick(int millisUntilFinished) {
                        if(getView() == null) {
                            return;
                        }
                        ViewGroup.LayoutParams layoutParams = mFlightInfoRl.getLayoutParams();
                        layoutParams.height -= heightStep;
                        mFlightInfoRl.setLayoutParams(layoutParams);
                        mOtherRl.setTop(mOtherRl.getTop() - heightStep);
                    }
                }, animationSteps, (expandedHeight - collapsedHeight)/heightStep);
                collapseCountdown.startImmediately();
                break;
        }
    }

    /**
     * Clears isShowing and re-arms the first-layout measure, so a later showing of this instance
     * measures fresh heights.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        isShowing = false;
        isFirstLayout = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any network requests registered under this fragment, so their callbacks cannot
        // reach views that have been torn down.
        RequestManager.cancelRequests(this);
    }

}
