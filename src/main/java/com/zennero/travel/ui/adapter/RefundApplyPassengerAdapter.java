/*
 * Shows a read-only list of refund passengers, one row per entry, each with the passenger's name
 * and age-type text. onCreateViewHolder inflates a row and PassengerViewHolder binds its views
 * through ButterKnife. onBindViewHolder then passes the entry at that position to bindPassenger,
 * which fills the two labels.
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
import com.zennero.travel.model.BookingRefundResponse;

import java.util.List;

public class RefundApplyPassengerAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference as passed to the constructor, not copied, so its current size is what
     * getItemCount reports.
     */
    private List<BookingRefundResponse.PassengerEntity> passengers;

    public RefundApplyPassengerAdapter(List<BookingRefundResponse.PassengerEntity> entities) {
        this.passengers = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_refund_apply_passenger, parent, false);
        return new PassengerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindPassenger(holder, passengers.get(position));
    }

    private void bindPassenger(RecyclerView.ViewHolder holder, BookingRefundResponse.PassengerEntity passenger) {
        // The cast holds because onCreateViewHolder creates only PassengerViewHolder instances.
        final PassengerViewHolder passengerHolder = (PassengerViewHolder) holder;
        String ageType = passenger.getAgeType();
        // The raw age type is shown as given. Unlike RefundPassengerAdapter, it is not mapped to a
        // localised label.
        passengerHolder.mRefundAgeTypeTv.setText(ageType);
        passengerHolder.mRefundPassengerNameTv.setText(passenger.getName());
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    public static class PassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refund_age_type_tv)
        TextView mRefundAgeTypeTv;
        @BindView(R.id.refund_passenger_name_tv)
        TextView mRefundPassengerNameTv;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView by id. Binding throws if
            // row_refund_apply_passenger lacks either view.
            ButterKnife.bind(this, itemView);
        }
    }

}
