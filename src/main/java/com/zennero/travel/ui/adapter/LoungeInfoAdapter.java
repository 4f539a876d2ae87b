/*
 * Lists lounge entries in a RecyclerView. Each row shows the lounge name, one inflated sub-row per
 * passenger with a payment status coloured by state, and a detail button. Callers append data
 * through addLoungeModels, which refreshes the whole list. They also register a
 * LoungeItemClickListener, which receives the bound position when a detail button is tapped.
 */
package com.zennero.travel.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.R;
import com.zennero.travel.model.response.LoungeInfoResponse;
import com.fenvotor.view.sharpview.SharpLinearLayout;

import java.util.LinkedList;
import java.util.List;

public class LoungeInfoAdapter extends RecyclerView.Adapter<LoungeInfoAdapter.LoungeViewHolder> {

    private LoungeItemClickListener listener;
    /**
     * Items only accumulate: addLoungeModels appends to this list and nothing here removes
     * entries.
     */
    private List<LoungeInfoResponse.LoungeModel> loungeModels = new LinkedList<>();

    /**
     * Appends rather than replaces, so passing the same lounges twice shows them twice;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addLoungeModels(List<LoungeInfoResponse.LoungeModel> loungeModels) {
        this.loungeModels.addAll(loungeModels);
        notifyDataSetChanged();
    }

    public void setItemClickListener(LoungeItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches a row's name label, the container that receives passenger sub-rows, and the detail
     * button.
     */
    class LoungeViewHolder extends RecyclerView.ViewHolder {

        TextView nameTv;
        LinearLayout infoLayout;
        SharpLinearLayout detailBtn;

        public LoungeViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_lounge_name);
            infoLayout = itemView.findViewById(R.id.ll_lounge_info);
            detailBtn = itemView.findViewById(R.id.sll_detail_btn);
        }
    }

    @Override
    public LoungeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lounge_info,
                parent, false);
        return new LoungeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LoungeViewHolder holder, int position) {
        LoungeInfoResponse.LoungeModel loungeModel = loungeModels.get(position);
        List<LoungeInfoResponse.LoungeModel.Passenger> passengers = loungeModel.passengers;
        holder.nameTv.setText(loungeModel.name);
        // Holders are recycled, so without this clear the sub-rows of the lounge bound earlier
        // would stay above the new ones.
        holder.infoLayout.removeAllViews();
        for (int i = 0, size = passengers.size(); i < size; i++) {
            View view = View.inflate(holder.itemView.getContext(), R.layout.row_passenger_status, null);
            TextView tvPassengerName = view.findViewById(R.id.tv_passenger_name);
            TextView tvPayStatus = view.findViewById(R.id.tv_pay_status);
            View line = view.findViewById(R.id.v_line);
            tvPassengerName.setText(passengers.get(i).getName());
            tvPayStatus.setText(passengers.get(i).getStatusStr());
            //				"NOT_PAID"  待支付
            //				"PAID_SUCCESS" 已支付
            switch (passengers.get(i).getStatus()) {
                // Each status picks a text colour. CANCELLED and any unknown status end up with
                // the same colour.
                case "NOT_PAID":
                    tvPayStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color_FF7846));
                    break;
                case "PAID_SUCCESS":
                    tvPayStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color_787878));
                    break;
                case "CANCELLED":
                    tvPayStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color_BEBEBE));
                    break;
                default:
                    tvPayStatus.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.text_color_BEBEBE));
                    break;
            }
            // The divider is hidden only under the last passenger. INVISIBLE rather than GONE
            // keeps its space in the layout.
            if (i == (size - 1)) {
                line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            holder.infoLayout.addView(view);
        }
        // A fresh listener on each bind captures the position being bound, which is the index into
        // loungeModels at bind time.
        holder.detailBtn.setOnClickListener(new DetailClickListener(position));
    }

    /**
     * Forwards a detail tap to the adapter's listener with the stored position; the tap is ignored
     * while no listener is set.
     */
    public class DetailClickListener implements View.OnClickListener {

        private int position;

        public DetailClickListener(int position) {
            this.position = position;
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO analytics SDK before the app handles it.
            VdsAgent.onClick(this, v);
            if (listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return loungeModels == null ? 0 : loungeModels.size();
    }

    /**
     * Receives the position of the lounge whose detail button was tapped.
     */
    public interface LoungeItemClickListener {
        void onItemClick(int position);
    }

}
