/*
 * Shows refund passengers as a checklist, with one extra final row that selects or clears every
 * passenger at once. The adapter owns the selection as selectedPassengers plus an allSelected
 * flag. A tap on a passenger row toggles that entry, and a tap on the last row replaces the whole
 * selection. Both paths rebind all rows with notifyDataSetChanged and post a RefundPassengersEvent
 * with the current selection on the default EventBus. Rows are told apart by position: indexes
 * below passengers.size() are passengers (view type 0), and the index equal to it is the
 * select-all row (view type 1).
 */
package com.zennero.travel.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.RefundPassengersEvent;
import com.zennero.travel.model.BookingRefundResponse;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RefundPassengerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BookingRefundResponse.PassengerEntity> passengers;
    /**
     * The current selection. Membership tests use contains, so they rest on PassengerEntity's
     * equals. bindSelectAllItem swaps in a new list rather than clearing this one.
     */
    private List<BookingRefundResponse.PassengerEntity> selectedPassengers = new ArrayList<>();
    /**
     * True when every passenger is selected. It sets the select-all row's check icon and decides
     * whether a tap there clears or fills the selection.
     */
    private boolean allSelected = false;
    private Context context;

    public RefundPassengerAdapter(List<BookingRefundResponse.PassengerEntity> entities) {
        this.passengers = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both view types inflate the same layout and holder and differ only in binding. Because
        // the types are separate, RecyclerView reuses the select-all holder, whose age label is
        // hidden, only for the select-all position.
        if (0 == viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.row_refund_passenger, parent, false);
            return new PassengerViewHolder(view);
        } else if (1 == viewType) {
            context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.row_refund_passenger, parent, false);
            return new PassengerViewHolder(view);
        }
        // getItemViewType returns only 0 or 1, so this adapter never reaches this line.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // the extra last row toggles all passengers at once
        if (position == passengers.size()) {
            bindSelectAllItem(holder);
        } else {
            bindPassenger(holder, passengers.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the passenger count, for the select-all row. With 3 passengers there are 4
        // rows: positions 0 to 2 are passengers and position 3 is select-all. An empty list still
        // yields that one row.
        return passengers.size() + 1;
    }

    public void bindPassenger(RecyclerView.ViewHolder holder, final BookingRefundResponse.PassengerEntity passenger) {
        final PassengerViewHolder passengerHolder = (PassengerViewHolder) holder;
        String ageType = passenger.getAgeType();
        // Stays empty when ageType matches none of the three cases, so an unknown type shows a
        // blank label. A null ageType makes the string switch throw NullPointerException.
        String ageTypeLabelString = "";
        switch (ageType) {
            case "Adult":
                ageTypeLabelString = App.getContext().getString(R.string.adult);
                break;
            case "Child":
                ageTypeLabelString = App.getContext().getString(R.string.child);
                break;
            case "Infant":
                ageTypeLabelString = App.getContext().getString(R.string.infant);
                break;
        }
        passengerHolder.mRefundAgeTypeTv.setText(ageTypeLabelString);
        passengerHolder.mRefundPassengerNameTv.setText(passenger.getName());

        // The check icon is recomputed on every bind because holders are reused across positions.
        if (selectedPassengers.contains(passenger)) {
            passengerHolder.mRefundPassengerCheckIv.setImageDrawable(passengerHolder.mCheckDrawable);
        } else {
            passengerHolder.mRefundPassengerCheckIv.setImageDrawable(passengerHolder.mUncheckDrawable);
        }

        // Each bind replaces any earlier listener, so the captured passenger is the entry bound at
        // this moment.
        passengerHolder.mRefundPassengerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO analytics agent before the selection logic
                // runs.
                VdsAgent.onClick(this, v);
                if (selectedPassengers.contains(passenger)) {
                    selectedPassengers.remove(passenger);
                    passengerHolder.mRefundPassengerCheckIv.setImageDrawable(passengerHolder.mUncheckDrawable);
                } else {
                    selectedPassengers.add(passenger);
                    passengerHolder.mRefundPassengerCheckIv.setImageDrawable(passengerHolder.mCheckDrawable);
                }

                // Decided by size. With 3 passengers, selecting the third gives 3 == 3 and true;
                // deselecting any one drops it back to false. Size works as a test because add
                // runs only for entries not already held, so the list holds no duplicates.
                allSelected = selectedPassengers.size() == passengers.size();

                // Rebinds every row, including the select-all row, whose icon depends on the
                // allSelected value just computed.
                notifyDataSetChanged();
                // Sends the adapter's own selection list object after each toggle.
                EventBus.getDefault().post(new RefundPassengersEvent(selectedPassengers));
            }
        });
    }

    public void bindSelectAllItem(RecyclerView.ViewHolder holder) {
        final PassengerViewHolder passengerHolder = (PassengerViewHolder) holder;
        if (allSelected) {
            passengerHolder.mRefundPassengerCheckIv.setImageDrawable(passengerHolder.mCheckDrawable);
        } else {
            passengerHolder.mRefundPassengerCheckIv.setImageDrawable(passengerHolder.mUncheckDrawable);
        }
        // The select-all row has no age type, so its label is hidden. bindPassenger does not touch
        // this label's visibility, which is why this row has its own view type.
        passengerHolder.mRefundAgeTypeTv.setVisibility(View.GONE);
        passengerHolder.mRefundPassengerNameTv.setText(R.string.refund_all);

        passengerHolder.mRefundPassengerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (allSelected) {
                    allSelected = false;
                    // Assigns a fresh empty list instead of clearing the old one, so any earlier
                    // list object is left unchanged.
                    selectedPassengers = new ArrayList<>();
                } else {
                    allSelected = true;
                    // Copies passengers, so later toggles on passenger rows change only the
                    // selection and not the adapter's data list. With no passengers this still
                    // sets allSelected to true with an empty selection.
                    List<BookingRefundResponse.PassengerEntity> list = new ArrayList<>();
                    list.addAll(passengers);
                    selectedPassengers = list;
                }
                notifyDataSetChanged();
                EventBus.getDefault().post(new RefundPassengersEvent(selectedPassengers));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Passenger positions give 0 and the trailing select-all position gives 1.
        // onCreateViewHolder builds the same holder for both.
        if (position < passengers.size()) {
            return 0;
        } else
            return 1;
    }

    /**
     * Serves both passenger rows and the select-all row. The two drawables are the on and off
     * images for the check icon, loaded once per holder.
     */
    public static class PassengerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.refund_passenger_check_iv)
        ImageView mRefundPassengerCheckIv;
        @BindView(R.id.refund_passenger_name_tv)
        TextView mRefundPassengerNameTv;
        @BindView(R.id.refund_age_type_tv)
        TextView mRefundAgeTypeTv;
        @BindView(R.id.refund_passenger_layout)
        RelativeLayout mRefundPassengerLayout;
        @BindView(R.id.refund_passenger_btn)
        Button mRefundPassengerBtn;
        @BindDrawable(R.drawable.img_check3)
        Drawable mCheckDrawable;
        @BindDrawable(R.drawable.img_uncheck)
        Drawable mUncheckDrawable;

        public PassengerViewHolder(View itemView) {
            super(itemView);
            // Fills every annotated view and drawable field. The lookups throw when an id is
            // missing from the row.
            ButterKnife.bind(this, itemView);
        }
    }
}
