/*
 * Lists the passengers of an order being created, one row each with name, age type, a masked
 * document line and a baggage cell. Whether the baggage cell shows comes from the price
 * verification data in the GenerateFormResponse; tapping it posts a PassengerPositionEvent on the
 * default EventBus rather than calling a listener. The cell's amount is the sum of the fees of the
 * passenger's baggage options, rounded to cents.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.PassengerPositionEvent;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.model.response.PriceVerificationResponse;
import com.zennero.travel.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OrderPassengerAdapter extends RecyclerView.Adapter<OrderPassengerAdapter.ViewHolder> {
    private List<Passenger> passengers;
    /**
     * Read on every bind; its major product must be non-null because onBindViewHolder dereferences
     * it without a check.
     */
    private GenerateFormResponse formResponse;

    public OrderPassengerAdapter(List<Passenger> passengers, GenerateFormResponse formResponse) {
        this.passengers = passengers;
        this.formResponse = formResponse;
    }

    @Override
    public OrderPassengerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_create_order_user,
                viewGroup, false);
        return new OrderPassengerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderPassengerAdapter.ViewHolder viewHolder, final int position) {

        // The last row hides its divider, so a single-passenger list shows none.
        int size = passengers.size();
        if (position == size - 1) {
            viewHolder.divier.setVisibility(View.GONE);
        } else {
            viewHolder.divier.setVisibility(View.VISIBLE);
        }
        final Passenger passenger = passengers.get(position);
        viewHolder.userNameTv.setText(passenger.fullName());
        viewHolder.passengerTypeTv.setText(passenger.getAgeTypeText());
        String cardCategoryCode = passenger.getCardIssueType().getName();
        // The flag passed to maskString is true only when the card type code equals "ID"; the card
        // issue type must be non-null here and above.
        String idNo = StringUtils.maskString(passenger.getIdNo(), passenger.getCardIssueType().getCode().equals("ID"));
        // The passport string resource receives two arguments: the card type name and the masked
        // number.
        viewHolder.passportTv.setText(String.format(App.getContext().getString(R.string.passport), cardCategoryCode, idNo));

        // The baggage cell is hidden when there is no price verification, the baggage list is null
        // or empty, or the product is magic; the checks run left to right, so later ones only run
        // on non-null data.
        if (formResponse.getMajorProduct().getPriceVerification() == null ||
                formResponse.getMajorProduct().getPriceVerification().getBaggage() == null ||
                formResponse.getMajorProduct().getPriceVerification().getBaggage().size() <= 0 ||
                formResponse.getMajorProduct().isMagic()) {
            viewHolder.packageRl.setVisibility(View.GONE);
        } else if (formResponse.getMajorProduct().isMagic()) {
            boolean noBaggageChildren = true;
            for (int i = 0; i < formResponse.getMajorProduct().getPriceVerification().getBaggage().size(); i++) {
                PriceVerificationResponse.BaggageEntity entity
                        = formResponse.getMajorProduct().getPriceVerification().getBaggage().get(i);
                if (entity.getBaggageOptions().size() > 0){
                    noBaggageChildren = false;
                    break;
                }
            }
            if (noBaggageChildren) {
                viewHolder.packageRl.setVisibility(View.GONE);
            } else {
                viewHolder.packageRl.setVisibility(View.VISIBLE);
            }
        } else if (formResponse.getMajorProduct().getPriceVerification().getBaggage().get(0).getBaggageOptions().size() == 0) {
            viewHolder.packageRl.setVisibility(View.GONE);
        } else {
            viewHolder.packageRl.setVisibility(View.VISIBLE);
        }
        // A new listener is set on every bind, capturing this row's passenger and position, so a
        // recycled row never posts the previous passenger.
        viewHolder.packageRl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (App.isDoubleRequest(v)) return;
                EventBus.getDefault().post(new PassengerPositionEvent(passenger, position));
            }
        });
        // A null option list leaves the fee at 0, shown as ¥0.0.
        float fee = 0;
        if (passengers.get(position).getBaggageOptionInfoList() != null)
            for (int i = 0; i < passengers.get(position).getBaggageOptionInfoList().size(); i++) {
                fee += passengers.get(position).getBaggageOptionInfoList().get(i).getFee();
            }
        LogUtil.debug("OrderPassengerAdapter", "onBindViewHolder: " + fee);
        // Rounds to two decimals: a fee of 12.3456 gives Math.round(1234.56) = 1235, then 1235 /
        // 100f = 12.35, shown as ¥12.35; whole amounts keep one decimal, e.g. ¥10.0.
        viewHolder.packageTv.setText("¥" + (Math.round(fee * 100)) / (float) 100);
    }

    @Override
    public int getItemCount() {
        // The passenger list must be non-null; unlike MessageAdapter there is no null guard.
        return passengers.size();
    }

    /**
     * Holder for the passenger row; ButterKnife fills the annotated fields through the generated
     * ViewHolder binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.passenger_type_tv)
        TextView passengerTypeTv;
        @BindView(R.id.user_name_tv)
        TextView userNameTv;
        @BindView(R.id.passport_tv)
        TextView passportTv;
        @BindView(R.id.user_layout)
        RelativeLayout userLayout;
        @BindView(R.id.package_iv)
        ImageView packageIv;
        @BindView(R.id.package_tv)
        TextView packageTv;
        @BindView(R.id.package_rl)
        RelativeLayout packageRl;
        @BindView(R.id.divider)
        View divier;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
