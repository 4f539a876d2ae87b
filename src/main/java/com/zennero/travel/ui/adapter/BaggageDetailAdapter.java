/*
 * Shows a list of baggage options, one row per option with its weight and the route of the sub
 * order it belongs to. Binding a row matches the option's sub order id against the item ids of the
 * flight product's supplier order details. From the match it takes the first step's origin and the
 * last step's destination, as city names when the language is Chinese and as codes otherwise. Both
 * the option list and the product are read at bind time.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.model.BaggageOptionInfo;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.util.LanguageUtils;

import java.util.List;

public class BaggageDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One row per entry; position indexes this list directly.
     */
    private List<BaggageOptionInfo> baggageOptions;
    /**
     * Supplies the supplier order details searched for each row's route.
     */
    private FlightDetailMajorProduct flightProduct;

    public BaggageDetailAdapter(List<BaggageOptionInfo> baggageOptions, FlightDetailMajorProduct flightProduct){
        this.baggageOptions = baggageOptions;
        this.flightProduct = flightProduct;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_baggage_detail, parent, false);
        return new ContentViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ContentViewHolder){
            // The view holder's position must be a valid index into baggageOptions.
            BaggageOptionInfo baggageOptionInfo = baggageOptions.get(position);
            List<SupplierOrderDetail> supplierOrderDetailList = flightProduct.getSupplierOrderDetails();
            // A weight of 20 is shown as "20KG".
            String weight = String.valueOf(baggageOptionInfo.getWeight()) + "KG";
            ((ContentViewHolder) holder).weightTv.setText(weight);
            String subId = baggageOptionInfo.getSubOrderId();
            // Show the route of the sub order this baggage option belongs to
            for(SupplierOrderDetail supplierOrderDetail : supplierOrderDetailList){
                // The loop does not stop at a match, so if several details share the id, the last
                // one's route is the one left on screen.
                if(supplierOrderDetail.getItemId().equals(subId)){
                    // The first step gives the start of the route: for a trip stepping from city A
                    // to B to C, this is A.
                    String departDesc = LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(0).getFromCity() : supplierOrderDetail.getSteps().get(0).getFromCode();
                    // The last step gives the end of the route, C in the same A to B to C trip.
                    String returnDesc = LanguageUtils.isChinese() ? supplierOrderDetail.getSteps().get(supplierOrderDetail.getSteps().size() -1).getToCity() : supplierOrderDetail.getSteps().get(supplierOrderDetail.getSteps().size() -1).getToCode();
                    ((ContentViewHolder) holder).departTv.setText(departDesc);
                    ((ContentViewHolder) holder).returnTV.setText(returnDesc);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the option list only, not the number of supplier order details.
        return baggageOptions.size();
    }

    /**
     * Views are filled in by ButterKnife.bind through the matching binding class.
     */
    static class ContentViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.depart_tv)
        TextView departTv;
        @BindView(R.id.return_tv)
        TextView returnTV;
        @BindView(R.id.weight)
        TextView weightTv;

        ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
