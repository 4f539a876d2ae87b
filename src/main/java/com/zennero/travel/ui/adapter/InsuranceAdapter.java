/*
 * Lists passengers in rows for a flight insurance product, in one of two modes chosen by viewType.
 * In mode 19 each row has a check icon. Passengers in insuredPassengers can be toggled in and out
 * of selectedPassengers, the others show as unavailable, and every tap posts a
 * PassengerSelectEvent. In mode 20 each row lists the policy numbers of the product's insurance
 * order items that match the passenger's ID number and the insurance type, and the row grows
 * taller with their count. selectedPassengers is the caller's own list, so taps change it in
 * place.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.ScreenUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.PassengerSelectEvent;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.response.flight.FlightDetailMinorProduct;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

@Deprecated
public class InsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Rows in display order; the bind position indexes this list and its size is the item count.
     */
    private ArrayList<Passenger> passengers=new ArrayList<>();
    /**
     * A copy of the insurable passengers; membership is tested with contains, which relies on
     * Passenger.equals.
     */
    private ArrayList<Passenger> insuredPassengers=new ArrayList<>();
    /**
     * Held by reference, not copied, so adds and removes from taps are seen by whoever passed it
     * in.
     */
    private ArrayList<Passenger> selectedPassengers=new ArrayList<>();
    /**
     * Mode for the whole adapter, checked against 19 and 20 in onBindViewHolder;
     * onCreateViewHolder ignores its own viewType argument.
     */
    private int viewType;
    private FlightDetailMinorProduct product;

    /**
     * Compared against 101 and 102 in mode 20 and sent with each PassengerSelectEvent.
     */
    private int insuranceType;

    public InsuranceAdapter(ArrayList<Passenger> passengers, ArrayList<Passenger> insuredPassengers,
                            ArrayList<Passenger> selectedPassengers, int viewType, FlightDetailMinorProduct product,
                            int insuranceType) {
        this.passengers=passengers;
        this.insuredPassengers.addAll(insuredPassengers);
        this.viewType=viewType;
        this.insuranceType=insuranceType;
        this.selectedPassengers=selectedPassengers;
        this.product=product;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_insurance, parent,false);
        return new ContentViewHolder(headerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Passenger passenger = passengers.get(position);
        ContentViewHolder contentViewHolder = (ContentViewHolder) holder;

        // The row container's layout params are fetched once and changed in mode 20 to resize the
        // row.
        ViewGroup.LayoutParams layoutParams = contentViewHolder.itemRl.getLayoutParams();

        contentViewHolder.mNameTv.setText(passenger.getNormalName());

        // 19: passengers are selectable for insurance
        if (viewType==19){
            contentViewHolder.mCheckIv.setVisibility(View.VISIBLE);

            final int icon;
            // icon records whether the passenger is insurable at all; selection only picks between
            // the checked and unchecked images for insurable passengers.
            if (insuredPassengers.contains(passenger))
                icon=R.drawable.check_activated;
            else icon=R.drawable.img_36x_unavailable;

            if (icon==R.drawable.check_activated){
                if (selectedPassengers.contains(passenger))
                    contentViewHolder.mCheckIv.setImageResource(R.drawable.check_activated);
                else
                    contentViewHolder.mCheckIv.setImageResource(R.drawable.img_36x_check);
            }
            else {
                contentViewHolder.mCheckIv.setImageResource(icon);
            }

            contentViewHolder.itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Uninsurable passengers post an event with false and never enter
                    // selectedPassengers.
                    if (icon==R.drawable.img_36x_unavailable){
                        EventBus.getDefault().post(new PassengerSelectEvent(passenger,insuranceType,false));
                        return;
                    }

                    // Toggles membership and swaps the icon in place, without notifying the
                    // adapter.
                    if (selectedPassengers.contains(passenger)){
                        selectedPassengers.remove(passenger);
                        contentViewHolder.mCheckIv.setImageResource(R.drawable.img_36x_check);
                    }else{
                        selectedPassengers.add(passenger);
                        contentViewHolder.mCheckIv.setImageResource(R.drawable.check_activated);
                    }

                    // Posted with true after the list has already changed.
                    EventBus.getDefault().post(new PassengerSelectEvent(passenger,insuranceType,true));
                }
            });

            // Uninsured rows show the inapplicable label. Insured rows hide it and get black
            // name text instead.
            if (icon==R.drawable.img_36x_unavailable){
                contentViewHolder.inapplicable.setVisibility(View.VISIBLE);
            }
            else{
                contentViewHolder.inapplicable.setVisibility(View.GONE);
                contentViewHolder.mNameTv.setTextColor(ResourceUtil.getColor(R.color.text_color_000000));
            }
        }

        // 20: policy numbers of the passenger are shown
        if (viewType==20){
            contentViewHolder.mTicketNoLl.setVisibility(View.VISIBLE);
            contentViewHolder.mNameTv.setTextColor(ResourceUtil.getColor(R.color.text_color_000000));
            int size=0;
            // Removes the policy lines this holder added on its previous bind, counted from the
            // end of the layout, so a recycled row does not keep another passenger's lines; on a
            // fresh holder the count is 0 and nothing is removed.
            contentViewHolder.mTicketNoLl.removeViews(contentViewHolder.mTicketNoLl.getChildCount()-contentViewHolder.policyViewCount,contentViewHolder.policyViewCount);
            // product and its order item list must be non-null in this mode, and each item's key
            // and type must be non-null because equals is called on them.
            for (FlightDetailMinorProduct.InsurancesOrder.InsuranceOrderItem item:product.getInsurances().getInsuranceOrderItemList()){
                // 101: accident insurance
                if (insuranceType==101 &&
                        item.getInsuranceKey().equals(passenger.getIdNo()) &&
                        item.getInsuranceType().equals("FLIGHT_ACCIDENT")){
                    TextView textView=new TextView(App.getContext());
                    textView.setText(App.getContext().getString(R.string.policy_number)+" "+item.getPolicyNumber());
                    textView.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                    // Each match appends one TextView at the end of mTicketNoLl; size counts them
                    // for the height and for removal on the next bind.
                    contentViewHolder.mTicketNoLl.addView(textView);
                    size++;
                }

                // 102: delay insurance
                if (insuranceType==102 &&
                        item.getInsuranceKey().equals(passenger.getIdNo()) &&
                        item.getInsuranceType().equals("DOMESTIC_FLIGHT_DELAY")){
                    TextView textView=new TextView(App.getContext());
                    textView.setText(App.getContext().getString(R.string.policy_number)+" "+item.getPolicyNumber());
                    textView.setTextColor(ResourceUtil.getColor(R.color.text_color_969696));
                    contentViewHolder.mTicketNoLl.addView(textView);
                    size++;
                }
            }
            // Saved so the next bind of this holder removes exactly these views.
            contentViewHolder.policyViewCount=size;
            // The row grows 20dp for each policy line beyond two. For example, 4 lines add
            // dpToPx(40) to the row's original height.
            if (size>2){
                int height=contentViewHolder.baseHeight;
                layoutParams.height=height+ScreenUtil.dpToPx((size-2)*20);
                contentViewHolder.itemRl.setLayoutParams(layoutParams);
            }
            else {
                // Two or fewer lines reset the row to baseHeight, undoing growth from an earlier
                // bind of this recycled holder.
                layoutParams.height=contentViewHolder.baseHeight;
                contentViewHolder.itemRl.setLayoutParams(layoutParams);
            }

            // inapplicable2 is shown only when no policy matched this passenger.
            if (size==0)
                contentViewHolder.inapplicable2.setVisibility(View.VISIBLE);
            else
                contentViewHolder.inapplicable2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.check_iv)
        ImageView mCheckIv;
        @BindView(R.id.ticket_no_ll)
        LinearLayout mTicketNoLl;
        @BindView(R.id.inapplicable)
        TextView inapplicable;
        @BindView(R.id.item_rl)
        RelativeLayout itemRl;
        @BindView(R.id.inapplicable2)
        TextView inapplicable2;

        /**
         * Row height from the layout params at creation, before any resize; mode 20 sizes rows
         * from it.
         */
        int baseHeight;
        /**
         * Number of policy TextViews this holder appended to mTicketNoLl on its last bind.
         */
        int policyViewCount;

        ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            baseHeight=itemRl.getLayoutParams().height;
        }
    }
}
