/*
 * Lists supplier orders so the user can choose one to refund. Each row shows the first step's
 * route (cities in Chinese, codes otherwise) and its reformatted departure date. Tapping the row's
 * button posts a SupplierOrderEvent with that order on the default EventBus; no listener is called
 * directly. The second row of a round-trip product gets return colors and icon, and every other
 * row restores the defaults its holder captured when created.
 */
package com.zennero.travel.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.SupplierOrderEvent;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.SupplierOrderDetail;
import com.zennero.travel.model.response.flight.FlightDetailMajorProduct;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class RefundSelectAdapter extends RecyclerView.Adapter<RefundSelectAdapter.ViewHolder> {

    private FlightDetailMajorProduct product;
    private List<SupplierOrderDetail> supplierOrders;

    public RefundSelectAdapter(FlightDetailMajorProduct product, List<SupplierOrderDetail> supplierOrders) {
        this.product = product;
        this.supplierOrders = supplierOrders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_refund_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StringBuffer buffer = new StringBuffer();
        // Only the first step of each order is shown, so getSteps is expected to be non-empty.
        Flight flight = supplierOrders.get(position).getSteps().get(0);

        if (LanguageUtils.isChinese()) {
            buffer.append(flight.getFromCity()).
                    append(" - ").
                    append(flight.getToCity());
        } else {
            buffer.append(flight.getFromCode()).
                    append(" - ").
                    append(flight.getToCode());
        }
        // The departure time is read as "yyyy-MM-dd HH:mm" and rewritten in the month_day_week
        // pattern, after a space.
        buffer.append(" " + DateUtils.convertDateFormat(
                flight.getDeptime(),
                "yyyy-MM-dd HH:mm", App.getContext().getString(R.string.month_day_week))
        );

        holder.mRefundSelectTv.setText(buffer.toString());
        // Position 1 of a round-trip product is styled as the return leg. The else branch restores
        // the default styling, because a recycled holder may still carry the return styling.
        if (position == 1 && product.isRoundTrip()) {
            holder.mRefundSelectTv.setTextColor(ResourceUtil.getColor(R.color.text_color_FFA000));
            holder.mRefundSelectIv.setBackground(ResourceUtil.getDrawable(R.drawable.img_plane_return));
        } else {
            holder.mRefundSelectTv.setTextColor(holder.mDefaultTextColors);
            holder.mRefundSelectIv.setBackground(holder.mDefaultIconBackground);
        }
        holder.mRefundSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The order is looked up by the position captured at bind time.
                EventBus.getDefault().post(new SupplierOrderEvent(supplierOrders.get(position)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // supplierOrders must be non-null; there is no empty fallback here.
        return supplierOrders.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refund_select_flight_tv)
        TextView mRefundSelectTv;
        @BindView(R.id.refund_select_flight_iv)
        ImageView mRefundSelectIv;
        @BindView(R.id.refund_select_flight_btn)
        View mRefundSelectBtn;
        /**
         * Hold the text colors and icon background from the inflated layout, which
         * onBindViewHolder restores on non-return rows.
         */
        ColorStateList mDefaultTextColors;
        Drawable mDefaultIconBackground;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before any bind can change them, so they reflect the
            // layout's own styling.
            mDefaultTextColors = mRefundSelectTv.getTextColors();
            mDefaultIconBackground = mRefundSelectIv.getBackground();
        }
    }
}
