/*
 * Shows a collapsible order summary with one row per flight segment and one row per passenger. The
 * constructor inflates the layout and lets ButterKnife bind the views. bindProduct fills both
 * lists from a flight product, and tapping the label or the arrow shows or hides the detail
 * section. hide removes the whole view from the layout.
 */
package com.zennero.travel.mvp.pay.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.Segment;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

import java.util.List;

public class OrderDetailFoldView extends FrameLayout {
    /**
     * These fields are filled by ButterKnife.bind in the constructor and are null before that
     * call.
     */
    @BindView(R.id.order_detail_ll)
    LinearLayout mOrderDetailLl;
    @BindView(R.id.pay_order_detail_tv)
    TextView mPayOrderDetailTv;
    @BindView(R.id.pay_order_detail_arrow_iv)
    ImageView mPayOrderDetailArrowIv;
    @BindView(R.id.flight_container)
    LinearLayout mFlightContainer;
    @BindView(R.id.passenger_container)
    LinearLayout mPassengerContainer;

    public OrderDetailFoldView(Context context) {
        this(context, null);
    }

    public OrderDetailFoldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailFoldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates the layout into this view. ButterKnife.bind must come after this so the ids are
        // found among the new children.
        LayoutInflater.from(context).inflate(R.layout.layout_order_detail_fold_view, this);

        ButterKnife.bind(this);
    }

    /**
     * Always makes the view visible, but fills the lists only while the flight container is empty.
     * Once rows exist, later calls return before touching anything, even with a different product.
     */
    public void bindProduct(FlightDetailMajorProduct flightDetailMajorProduct) {
        setVisibility(VISIBLE);
        if (mFlightContainer.getChildCount() > 0) {
            return;
        }
        // Reached only when the flight container is empty. It still clears passenger rows, which
        // an earlier call leaves behind when it added passengers but no flight rows.
        mFlightContainer.removeAllViews();
        mPassengerContainer.removeAllViews();
        List<Flight> steps = flightDetailMajorProduct.getSteps();
        if (steps != null && steps.size() > 0) {
            for (Flight leg : steps) {
                if (leg.getSegments() == null) {
                    continue;
                }
                // a segment's own carrier and cabin carry over to the following segments
                String carrierNo = leg.getFlightNo();
                String cabin = leg.getCabin();
                for (Segment segment : leg.getSegments()) {
                    // A null parent means the row layout's own root layout params are ignored, and
                    // the container's defaults apply.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pay_flight_detail, null);
                    TextView tvTravel = view.findViewById(R.id.travel_tv);
                    TextView tvTravelDetailTv = view.findViewById(R.id.travel_detail_tv);
                    tvTravel.setText(segment.getFromCity() + " - " + segment.getToCity());
                    if (segment.getCar() != null) {
                        carrierNo = segment.getCar();
                    }
                    if (segment.getCabin() != null) {
                        cabin = segment.getCabin();
                    }
                    // departTime is parsed as "yyyy-MM-dd HH:mm" and reformatted. The row then
                    // reads date, departure time, carrier and cabin, separated by spaces.
                    String depDate = DateUtils.formatMonthDayWeek3(DateUtils.parseDate(segment.getDepartTime(), "yyyy-MM-dd HH:mm"));
                    tvTravelDetailTv.setText(depDate + " " + segment.getDepTime() + " " + carrierNo + " " + cabin);
                    mFlightContainer.addView(view);
                }
            }
        }

        List<PassengerInfo> passengerInfos = flightDetailMajorProduct.getPassengerInfos();
        if (passengerInfos != null && passengerInfos.size() > 0) {
            for (PassengerInfo passengerInfo : passengerInfos) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_pay_passenger, null);
                TextView tvName = view.findViewById(R.id.name_tv);
                TextView tvInfo = view.findViewById(R.id.info_tv);
                tvName.setText(passengerInfo.getName());
                String cardTypeCode = passengerInfo.getCardTypeCode();
                String cardType = passengerInfo.getCardType();
                // Outside Chinese the label is always "ID", whatever the document type.
                if (!LanguageUtils.isChinese()) {
                    cardType = "ID";
                }
                String info;
                // A card type code of "ID" shows only the number. Any other code also adds the
                // expiry, converted from yyyyMMdd to yyyy-MM-dd.
                if ("ID".equalsIgnoreCase(cardTypeCode)) {
                    info = cardType + ": " + passengerInfo.getCardNum();
                } else {
                    // other document types also show the valid date
                    String validDate = DateUtils.convertDateFormat(passengerInfo.getCardExpired(), "yyyyMMdd", "yyyy-MM-dd");
                    info = cardType + ": " + passengerInfo.getCardNum() + "\n"
                        + getContext().getString(R.string.payment_card_valid_date) + " " + validDate;
                }
                tvInfo.setText(info);
                mPassengerContainer.addView(view);
            }
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    @OnClick({R.id.pay_order_detail_tv, R.id.pay_order_detail_arrow_iv})
    public void onViewClicked(View view) {
        // Returns without toggling when App.isDoubleRequest reports this click on the view.
        if (App.isDoubleRequest(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.pay_order_detail_tv:
            case R.id.pay_order_detail_arrow_iv:
                // Toggles the detail section and switches the arrow icon and label text to match
                // the new state.
                if (mOrderDetailLl.getVisibility() == View.VISIBLE) {
                    mOrderDetailLl.setVisibility(View.GONE);
                    mPayOrderDetailArrowIv.setImageResource(R.drawable.icon_arrow_down_blue);
                    mPayOrderDetailTv.setText(R.string.payment_expand_order_detail);
                } else {
                    mOrderDetailLl.setVisibility(View.VISIBLE);
                    mPayOrderDetailArrowIv.setImageResource(R.drawable.icon_arrow_up_blue);
                    mPayOrderDetailTv.setText(R.string.payment_fold_order_detail);
                }
                break;
            default:
                break;
        }
    }
}
