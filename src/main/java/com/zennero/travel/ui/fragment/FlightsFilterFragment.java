/*
 * Bottom-sheet editor for flight search filters with three panels: a departure and an arrival time
 * window set by two 0–100 seek bars, an airline list and an airport list. onCreateContentView
 * reads the arguments into a cloned FlightsFilter and a PollingStep, builds both adapters and
 * restores the seek bar positions. Time labels are worked out from the PollingStep's earliest and
 * latest time strings and the bar progress. Choices live in the seek bars and adapters until Done
 * writes them into the filter and posts a FilterChangedEvent. A FlightsUpdateEvent swaps in a
 * newer PollingStep, and the clear button's look is recomputed after every change.
 */
package com.zennero.travel.ui.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.view.CornerView.CornerTextView;
import com.zennero.travel.R;
import com.zennero.travel.event.FilterChangedEvent;
import com.zennero.travel.event.FlightsUpdateEvent;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airports;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.ui.decoration.DividerDecoration;
import com.zennero.travel.ui.adapter.AirLineAdapter;
import com.zennero.travel.ui.adapter.AirportAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * filter
 */

public class FlightsFilterFragment extends BottomSlideFragment implements AirLineAdapter.AirLineSelectionListener, AirportAdapter.AirportSelectionListener {
    /**
     * Working filter edited by this dialog: set from a clone of the FILTER argument, and filled
     * from the seek bars and adapters only when Done is tapped.
     */
    FlightsFilter filter;

    @BindView(R.id.flights_filter_layout) RelativeLayout flightsFilterLayout;
    @BindView(R.id.flights_filter_left_layout) LinearLayout flightsFilterBottomLayout;

    @BindView(R.id.airline_button_layout) RelativeLayout airLineButtonLayout;
    @BindView(R.id.airport_button_layout) RelativeLayout airportButtonLayout;
    @BindView(R.id.time_filter_button_layout) RelativeLayout timeFiltersButtonLayout;

    @BindView(R.id.flights_filter_airline_layout) RelativeLayout flightsFilterAirLineLayout;
    @BindView(R.id.flights_filter_airport_layout) RelativeLayout flightsFilterAirportLayout;
    @BindView(R.id.flights_filter_time_layout) LinearLayout flightsFilterTimeLayout;

    @BindView(R.id.airline_recycler_view) RecyclerView airLineRecyclerView;
    @BindView(R.id.airports_recycler_view) RecyclerView airportsRecyclerView;

    @BindView(R.id.done_filters_bt) View doneFiltersBtn;

    @BindView(R.id.depart_time_tv) TextView mDepartTimeTv;
    @BindView(R.id.depart_time_day_between_tv) TextView mDepartTimeDayBetweenTv;
    @BindView(R.id.arrival_time_tv) TextView mArrivalTimeTv;
    @BindView(R.id.arrival_time_day_between_tv) TextView mArrivalTimeDayBetweenTv;

    @BindView(R.id.depart_seekBar) SeekBar mDepartSeekBar;
    @BindView(R.id.arrival_seekBar) SeekBar mArrivalSeekBar;

    @BindView(R.id.clear_all_filters_bt) CornerTextView mClearAllFiltersBt;

    @BindColor(R.color.white) int selectedWhiteColor;
    @BindColor(R.color.bg_gray) int grayColor;
    @BindColor(R.color.transparent) int transparent;

    @BindColor(R.color.deep_sky_blue) int blueColor;
    @BindColor(R.color.orange) int orangeColor;

    @BindDrawable(R.drawable.blue_arrival_seek_bar) Drawable blueArrivalSeekBar;
    @BindDrawable(R.drawable.blue_depart_seek_bar) Drawable blueDepartSeekBar;

    @BindDrawable(R.drawable.img_blue_arrival) Drawable blueArrivalImg;
    @BindDrawable(R.drawable.img_orange_arrival) Drawable orangeArrivalImg;

    @BindDrawable(R.drawable.img_blue_depart) Drawable blueDepartImg;
    @BindDrawable(R.drawable.img_orange_depart) Drawable orangeDepartImg;

    /**
     * Read from the IS_DEPARTURE argument and passed to both adapters; stays true when the
     * fragment has no arguments.
     */
    private boolean isDeparture = true;

    /**
     * Current selected filter type
     */
    private int selectedTab = 1;
    /**
     * Built in onCreateContentView; updateClearButton reads its selections, so neither the seek
     * bar listeners nor updateClearButton may run before it exists.
     */
    private AirLineAdapter airLineAdapter;
    private AirportAdapter airportAdapter;
    /**
     * Latest search data: supplies the departure and arrival windows for the seek bars and the
     * airline, alliance and airport lists; replaced by each FlightsUpdateEvent.
     */
    private PollingResponse.PollingStep pollingStep;

    /**
     * EventBus handler that keeps the previous step so it can compare time windows: a changed
     * window resets the matching bar to its full range, while an update with the same window
     * leaves the user's positions alone.
     */
    @Subscribe
    public void onFlightsUpdateEvent(FlightsUpdateEvent event) {
        PollingResponse.PollingStep previousStep = pollingStep;
        pollingStep = event.pollingStep;
        // The depart bar goes back to 0 only if either departure bound string changed and the
        // voyage equals the previous one; with a different voyage the bar keeps its position.
        if ((!pollingStep.getDepEarliestTime().equals(previousStep.getDepEarliestTime()) || !pollingStep.getDepLatestTime().equals(previousStep.getDepLatestTime())) && previousStep.getVoyage() == pollingStep.getVoyage()) {
            mDepartSeekBar.setProgress(0);
            updateDepartTime(mDepartSeekBar.getProgress(), false);
            updateClearButton();
        }
        if ((!pollingStep.getArrEarliestTime().equals(previousStep.getArrEarliestTime()) || !pollingStep.getArrLatestTime().equals(previousStep.getArrLatestTime())) && previousStep.getVoyage() == pollingStep.getVoyage()) {
            // The arrival bar resets to 100, its open end, just as the depart bar resets to 0, so
            // the reset window is unrestricted at both ends.
            mArrivalSeekBar.setProgress(100);
            updateArrivalTime(mArrivalSeekBar.getProgress(), false);
            updateClearButton();
        }
        AirLineAdapter airLineAdapter = this.airLineAdapter;
        List<AirLine> airLines = pollingStep.getAirlines();
        List<String> alliances = pollingStep.getAlliances();
        // The existing adapter gets the new airline and alliance lists; rebuildItems regenerates
        // its rows from them before the redraw.
        airLineAdapter.airLines = airLines;
        airLineAdapter.alliances = alliances;
        airLineAdapter.rebuildItems();
        airLineAdapter.notifyDataSetChanged();
        AirportAdapter airportAdapter = this.airportAdapter;
        Airports airports = pollingStep.getAirport();
        new StringBuilder("update: ").append(airports.getTransfer().size());
        airportAdapter.airports = airports;
        airportAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_flights_filter, this.container, false);
        this.unbinder = ButterKnife.bind(this, view);
        // The code below dereferences filter and pollingStep, so the fragment expects FILTER and
        // FLIGHTS in its arguments.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.isDeparture = arguments.getBoolean("IS_DEPARTURE");
            FlightsFilter filter = arguments.getParcelable("FILTER");
            try {
                // Edits go to the cloned instance held here, and the caller receives it through
                // the FilterChangedEvent posted on Done. If clone throws, the trace is printed and
                // this.filter is not assigned.
                this.filter = (FlightsFilter) filter.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            this.pollingStep = arguments.getParcelable("FLIGHTS");
        }
        // Dragging refreshes only the label (save=false) and the clear button; the filter's time
        // strings are written only when Done is tapped.
        mDepartSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateDepartTime(progress, false);
                updateClearButton();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the end of a drag to the GrowingIO agent; nothing else happens when
                // tracking stops.
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });

        mArrivalSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateArrivalTime(progress, false);
                updateClearButton();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            @Instrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                VdsAgent.onStopTrackingTouch(this, seekBar);
            }
        });
        // Labels are drawn from the saved positions first, because the setProgress calls below
        // redraw them only when the bar's value actually changes.
        updateArrivalTime(filter.getEndTimePosition(), false);
        updateDepartTime(filter.getStartTimePosition(), false);

        // Each adapter gets the full lists from pollingStep and the earlier choices from the
        // filter, so reopening the dialog shows those choices selected.
        airLineAdapter = new AirLineAdapter(pollingStep.getAirlines(), filter.getAirLines(),
                pollingStep.getAlliances(), isDeparture);
        airLineAdapter.listener = this;
        airLineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        airLineRecyclerView.setHasFixedSize(true);
        airLineRecyclerView.setAdapter(airLineAdapter);
        airLineRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));

        airportAdapter = new AirportAdapter(pollingStep.getAirport(), filter.getOriginAirports(), filter.getDestAirPorts(), filter.getTransferAirports(), isDeparture);
        airportAdapter.listener = this;
        airportsRecyclerView.setHasFixedSize(true);
        airportsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        airportsRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), R.drawable.gray_divider));
        airportsRecyclerView.setAdapter(airportAdapter);
        // Must come after both adapters are built: a change of progress fires the listeners, which
        // call updateClearButton, and that method reads the adapters.
        mDepartSeekBar.setProgress(filter.getStartTimePosition());
        mArrivalSeekBar.setProgress(filter.getEndTimePosition());

        // updateClearButton is called again explicitly because setProgress does not notify the
        // listener when the new position equals the current one.
        updateTabSelection();
        updateClearButton();
        return view;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * update arrival time
     *
     * @param progress progress
     */
    private void updateArrivalTime(int progress, boolean save) {
        Date startDate = DateUtils.parseDate(pollingStep.getArrEarliestTime(), "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(pollingStep.getArrLatestTime(), "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null) {
            return;
        }
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        // The window is split into 100 steps of whole milliseconds, then scaled by progress. For
        // 10:00 to 20:00 the span is 36,000,000 ms, a step is 360,000 ms (6 minutes), and progress
        // 50 gives 15:00.
        long time = startTime + Double.valueOf((endTime - startTime) / 100 * progress).longValue();
        Date date = new Date(time);
        String endTimeText = com.zennero.travel.util.DateUtils.formatDateTime(date);
        Date departTime = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        // The arrival day badge counts days from the earliest departure, not from the earliest
        // arrival.
        int dayDiff = DateUtils.getDaysBetween(departTime, date);
        String arrivalTimeText = DateUtils.formatTimeOfDay(DateUtils.getTimeOfDay(date));
        if (dayDiff > 0) {
            mArrivalTimeDayBetweenTv.setText(" +" + dayDiff);
            mArrivalTimeDayBetweenTv.setVisibility(View.VISIBLE);
        } else {
            mArrivalTimeDayBetweenTv.setVisibility(View.GONE);
        }
        mArrivalTimeTv.setText(arrivalTimeText);
        if (save) {
            filter.setEndTime(endTimeText);
        }
    }

    /**
     * update depart time
     *
     * @param progress progress
     */
    private void updateDepartTime(int progress, boolean save) {
        Date startDate = DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm");
        Date endDate = DateUtils.parseDate(pollingStep.getDepLatestTime(), "yyyy-MM-dd HH:mm");
        if (startDate == null || endDate == null) {
            return;
        }
        long startTime = startDate.getTime();
        long endTime = endDate.getTime();
        long time = startTime + Double.valueOf((endTime - startTime) / 100 * progress).longValue();
        Date date = new Date(time);
        int dayDiff = DateUtils.getDayDifference(DateUtils.parseDate(pollingStep.getDepEarliestTime(), "yyyy-MM-dd HH:mm"), date);
        String startTimeText = com.zennero.travel.util.DateUtils.formatDateTime(date);
        String departTimeText = DateUtils.formatTimeOfDay(DateUtils.getTimeOfDay(date));
        if (dayDiff > 0) {
            mDepartTimeDayBetweenTv.setText(" +" + dayDiff);
            mDepartTimeDayBetweenTv.setVisibility(View.VISIBLE);
        } else {
            mDepartTimeDayBetweenTv.setVisibility(View.GONE);
        }
        mDepartTimeTv.setText(departTimeText);
        if (save) {
            filter.setStartTime(startTimeText);
        }
    }

    /**
     * update tab selection
     */
    private void updateTabSelection() {
        int selectedColor = selectedWhiteColor;
        flightsFilterAirLineLayout.setVisibility(View.GONE);
        flightsFilterAirportLayout.setVisibility(View.GONE);
        flightsFilterTimeLayout.setVisibility(View.GONE);
        switch (selectedTab) {
            case FILTER_TIME:
                timeFiltersButtonLayout.setBackgroundColor(selectedColor);
                airLineButtonLayout.setBackgroundColor(grayColor);
                airportButtonLayout.setBackgroundColor(grayColor);
                flightsFilterTimeLayout.setVisibility(View.VISIBLE);
                break;
            case FILTER_AIR_LINE:
                airLineButtonLayout.setBackgroundColor(selectedColor);
                timeFiltersButtonLayout.setBackgroundColor(grayColor);
                airportButtonLayout.setBackgroundColor(grayColor);

                flightsFilterAirLineLayout.setVisibility(View.VISIBLE);
                break;
            case FILTER_AIR_PORT:
                airportButtonLayout.setBackgroundColor(selectedColor);
                timeFiltersButtonLayout.setBackgroundColor(grayColor);
                airLineButtonLayout.setBackgroundColor(grayColor);

                flightsFilterAirportLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.done_filters_bt, R.id.airline_button_layout,
            R.id.airport_button_layout, R.id.time_filter_button_layout, R.id.cancel_bt,
            R.id.clear_all_filters_bt})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.done_filters_bt:
                // Positions are stored so that the next opening restores the bars; the save=true
                // calls turn the same positions into start and end date-time strings.
                filter.setStartTimePosition(mDepartSeekBar.getProgress());
                filter.setEndTimePosition(mArrivalSeekBar.getProgress());
                updateDepartTime(mDepartSeekBar.getProgress(), true);
                updateArrivalTime(mArrivalSeekBar.getProgress(), true);

                // The adapters' selections reach the filter only here; Cancel skips this step, so
                // the choices made since opening are dropped.
                filter.setOriginAirports(airportAdapter.selectedOriginAirports);
                filter.setDestAirPorts(airportAdapter.selectedDestAirports);
                filter.setTransferAirports(airportAdapter.selectedTransferAirports);
                filter.setAirLines(airLineAdapter.selectedAirLines);
                postFilterEvent();
                dismiss();
                break;
            case R.id.cancel_bt:
                dismiss();
                break;
            case R.id.clear_all_filters_bt:
                AirLineAdapter airLineAdapter = this.airLineAdapter;
                // Empty lists rather than null, so that updateClearButton's size checks see
                // nothing selected.
                airLineAdapter.selectedAirLines = new ArrayList<>();
                airLineAdapter.rebuildItems();
                airLineAdapter.notifyDataSetChanged();

                AirportAdapter airportAdapter = this.airportAdapter;
                airportAdapter.selectedOriginAirports = new ArrayList<>();
                airportAdapter.selectedDestAirports = new ArrayList<>();
                airportAdapter.selectedTransferAirports = new ArrayList<>();
                airportAdapter.notifyDataSetChanged();

                // Resetting the bars fires their listeners only if a bar actually moves; the
                // explicit updateClearButton covers bars that were already at 0 and 100.
                mDepartSeekBar.setProgress(0);
                mArrivalSeekBar.setProgress(100);
                updateClearButton();
                break;
            case R.id.time_filter_button_layout:
                selectedTab = FILTER_TIME;
                updateTabSelection();
                break;
            case R.id.airline_button_layout:
                selectedTab = FILTER_AIR_LINE;
                updateTabSelection();
                break;
            case R.id.airport_button_layout:
                selectedTab = FILTER_AIR_PORT;
                updateTabSelection();
                break;
        }
    }

    /**
     * Posts the edited filter on the event bus.
     */
    private void postFilterEvent() {
        EventBus.getDefault().post(new FilterChangedEvent(filter));
    }

    /**
     * Adapters call this when a row's selection changes, which keeps the clear button in step with
     * the lists.
     */
    @Override
    public final void onAirLineFilterChanged() {
        updateClearButton();
    }

    @Override
    public final void onAirportFilterChanged() {
        updateClearButton();
    }

    /**
     * Clear is enabled when the depart bar is not at 0 or the arrival bar is not at 100, or when
     * any airline, origin, destination or transfer list is non-empty; a null list counts as empty.
     * When disabled it is gray and not clickable; when enabled it has dark text on a transparent
     * background.
     */
    private void updateClearButton() {
        boolean isClearAble = mDepartSeekBar.getProgress() != 0 || mArrivalSeekBar.getProgress() != 100;
        if (!isClearAble) {
            AirLineAdapter airLineAdapter = this.airLineAdapter;
            isClearAble = (airLineAdapter.selectedAirLines != null && airLineAdapter.selectedAirLines.size() != 0);
            if (!isClearAble) {
                AirportAdapter airportAdapter = this.airportAdapter;
                isClearAble = ((airportAdapter.selectedOriginAirports != null && airportAdapter.selectedOriginAirports.size() != 0) || (airportAdapter.selectedDestAirports != null && airportAdapter.selectedDestAirports.size() != 0) || (airportAdapter.selectedTransferAirports != null && airportAdapter.selectedTransferAirports.size() != 0));
            }
        }
        if (!isClearAble) {
            mClearAllFiltersBt.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
            mClearAllFiltersBt.setBorderColor(grayColor);
            mClearAllFiltersBt.setBackgroundColor(grayColor);
            mClearAllFiltersBt.setClickable(false);
        } else {
            mClearAllFiltersBt.setTextColor(ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
            mClearAllFiltersBt.setBorderColor(ContextCompat.getColor(BaseApp.getContext(), R.color.gray));
            mClearAllFiltersBt.setBackgroundColor(transparent);
            mClearAllFiltersBt.setClickable(true);
        }
    }

    /**
     * Tab identifiers stored in selectedTab, set by the three tab buttons in btnClick and matched
     * in updateTabSelection.
     */
    private static final int FILTER_TIME = 1;
    private static final int FILTER_AIR_LINE = 2;
    private static final int FILTER_AIR_PORT = 3;
}
