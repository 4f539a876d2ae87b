/*
 * Shows a scrollable month calendar for picking a departure (or check-in) date and, on round
 * trips, a return (or check-out) date, then reports the pair to a listener and closes itself. A
 * static start method configures the instance fields and calls initDates before the fragment is
 * added, so onCreateView and refreshCalendar read that state. Clicks on dates and on the header
 * tabs change departureMode, hasDeparture and hasReturn, and then call refreshCalendar to redraw
 * everything from those flags. Hotel mode changes titles, colours and headers, turns on range
 * highlighting and uses GMT+8 for all calendars.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.SpanBuilder;
import com.zennero.travel.view.calendar.MonthView;
import com.zennero.travel.view.calendar.PerpetualCalendar;

import java.util.Calendar;
import java.util.TimeZone;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class CalendarFragment extends BaseFragment {

    @BindView(R.id.return_line)
    View returnLine;
    @BindView(R.id.departure_line)
    View departureLine;
    @BindView(R.id.return_tv)
    TextView returnTv;
    @BindView(R.id.departure_tv)
    TextView departureTv;
    @BindView(R.id.return_tv1)
    TextView returnTv1;
    @BindView(R.id.departure_tv1)
    TextView departureTv1;
    @BindView(R.id.header_layout)
    View headerLayout;
    @BindView(R.id.flight_header_layout)
    View flightHeaderLayout;
    @BindView(R.id.hotel_header_layout)
    View hotelHeaderLayout;
    @BindView(R.id.perpetual_calendar)
    PerpetualCalendar mPerpetualCalendar;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.notice_tv)
    TextView mNoticeTv;
    @BindView(R.id.out_of_range_view)
    View mOutOfRangeView;
    @BindView(R.id.notice_tv1)
    TextView mNoticeTv1;
    @BindView(R.id.layout_header)
    View layoutHeader;
    @BindView(R.id.month_ll)
    View monthLl;
    @BindView(R.id.magin_view)
    View maginView;
    @BindView(R.id.month_tv)
    TextView monthTv;
    @BindView(R.id.line)
    View line;

    /**
     * Receives the round-trip flag and both dates each time notifyDatesChanged runs; it may be
     * null, and then the dates are only redrawn.
     */
    protected OnDateChangeListener dateListener;

    /**
     * Both dates are always non-null once initDates has run, but they count as chosen only while
     * hasDeparture or hasReturn is true; until then they hold the creation time.
     */
    Calendar departureDate;
    Calendar returnDate;
    private Calendar minCalendar;
    private Calendar maxCalendar;

    /**
     * True while taps set the departure (check-in) date and false while they set the return date;
     * it drives the title, the bounds and which tab is highlighted.
     */
    boolean departureMode;
    boolean roundTrip;
    boolean hasDeparture;
    boolean hasReturn;
    boolean isHotel;

    /**
     * Lower bound for departure selection; startWithToday may replace it with a caller-supplied
     * calendar.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * maxDays is how far ahead a departure may be. rangeDays caps return minus departure in
     * isOutOfRange and, for flights, also bounds the return. The start methods override these
     * defaults.
     */
    private int maxDays = 365;
    private int rangeDays = 365;
    /**
     * When false, a return date must be at least one day after the departure.
     */
    private boolean includeToday = true;
    /**
     * Reset on every view creation so that the first completed selection closes the fragment.
     */
    boolean dataLoaded = false;

    /**
     * A return date is kept only when trip is true, so one-way calls ignore retDate and hasReturn
     * stays false.
     */
    private void initDates(Calendar departure, Calendar retDate, boolean isDeparture, boolean trip) {
        departureDate = Calendar.getInstance();
        returnDate = Calendar.getInstance();
        if (departure != null) {
            hasDeparture = true;
            departureDate.setTime(departure.getTime());
        }
        if (retDate != null && trip) {
            hasReturn = true;
            returnDate.setTime(retDate.getTime());
        }
        departureMode = isDeparture;
        roundTrip = trip;

        // These bounds are provisional; refreshCalendar recomputes both from the mode before they
        // are ever shown.
        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();

        maxCalendar.add(Calendar.DATE, 364);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentTag("BaseFragment");

        // Without this reset, a view recreated after a selection would skip closeFragment in
        // notifyDatesChanged.
        dataLoaded = false;

        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Only the hotel flag travels in the arguments; everything else was set directly on the
        // instance by a start method.
        Bundle args = getArguments();
        if (args != null && args.containsKey("HOTEL")) {
            isHotel = args.getBoolean("HOTEL");
        }

        // Tapping the out-of-range notice discards the too-distant return date and stays in return
        // mode so a new one can be picked.
        mOutOfRangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mOutOfRangeView.setVisibility(View.GONE);
                switchSelection(false);
            }
        });

        // The calendars created in initDates exist already, because the start methods run it
        // before the view is built, so they are moved to GMT+8 here along with the calendar
        // widget.
        if (isHotel) {
            TimeZone timeZone = TimeZone.getTimeZone("GMT+8");
            if (departureDate != null)
                departureDate.setTimeZone(timeZone);
            if (returnDate != null)
                returnDate.setTimeZone(timeZone);
            if (minCalendar != null)
                minCalendar.setTimeZone(timeZone);
            if (maxCalendar != null)
                maxCalendar.setTimeZone(timeZone);
            mPerpetualCalendar.setTimeZone(timeZone);
        }

        // Keeps the separate month label in step with whichever month header is currently pinned;
        // the adapter items are Calendar objects.
        mPerpetualCalendar.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
            @Override
            public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int position, long headerId) {
                if (mPerpetualCalendar != null && monthTv != null) {
                    Calendar calendar = (Calendar) mPerpetualCalendar.adapter.getItem(position);
                    monthTv.setText(DateUtils.formatMonth(calendar));
                }
            }
        });
        mPerpetualCalendar.setAreHeadersSticky(isHotel ? false : true);

        // Null taps are ignored. A departure tap on a round trip moves on to return selection,
        // while on a one-way trip it finishes at once. A return tap finishes unless the span
        // exceeds rangeDays.
        mPerpetualCalendar.setOnDateSelectListener(new MonthView.OnDateClickListener() {
            @Override
            public void onDateClick(Calendar date) {
                if (date != null) {
                    if (departureMode) {
                        hasDeparture = true;
                        if (isHotel) {
                            Analytics.trackEvent("hotel_home_date_in_option_click");
                        }
                        departureDate.setTime(date.getTime());
                        if (roundTrip) {
                            switchSelection(false);
                        } else {
                            notifyDatesChanged();
                        }
                    } else {
                        hasReturn = true;
                        // Picking a return makes the trip round even if it started one-way.
                        roundTrip = true;
                        if (isHotel) {
                            Analytics.trackEvent("hotel_home_date_out_option_click");
                        }
                        returnDate.setTime(date.getTime());
                        // An out-of-range return is kept but not reported; refreshCalendar then
                        // shows mOutOfRangeView instead of closing.
                        if (isOutOfRange()) {
                            refreshCalendar();
                        } else {
                            notifyDatesChanged();
                        }
                    }
                }
            }
        });

        // The first visible month follows the date being edited: the chosen departure, otherwise
        // today, in departure mode; the chosen return, then the chosen departure, then now, in
        // return mode.
        Calendar defaultMonth;
        if (hasDeparture && departureMode) {//选择去哪
            defaultMonth = departureDate;
        } else if (!hasDeparture && departureMode) {
            defaultMonth = today;
        } else if (hasReturn) {//选择返回且有返回日期
            defaultMonth = returnDate;
        } else if (hasDeparture) {//选择返回且无返回日期
            defaultMonth = departureDate;
        } else {
            defaultMonth = Calendar.getInstance();
        }

        mPerpetualCalendar.setInitMonth(defaultMonth);
        monthTv.setText(DateUtils.formatMonth(defaultMonth));


        return view;
    }

    @Override
    public final boolean onReClick() {
        if (isHotel) {
            Analytics.trackEvent("hotel_home_date_re_click");
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Exceptions from the refresh are printed and the fragment is closed rather than left
        // unconfigured.
        try {
            // Runs on every resume so the calendar reflects state changed by the start method or
            // by earlier taps.
            refreshCalendar();
        } catch (Exception e) {
            e.printStackTrace();
            closeFragment();
        }
    }

    /**
     * Rebuilds the whole visible state from the fields and does nothing once the views are
     * unbound, which the mTitleTv check detects.
     */
    final void refreshCalendar() {
        if (mTitleTv != null) {
            if (today == null) {
                today = Calendar.getInstance();
            }

            if (departureDate == null) {
                departureDate = Calendar.getInstance();
            }
            // Departure bounds: today to today plus maxDays; for flights that is 120 days, so a
            // flight searched on 1 March can depart up to 29 June.
            if (departureMode) {
                minCalendar.setTime(today.getTime());
                maxCalendar.setTime(today.getTime());
                maxCalendar.add(Calendar.DATE, maxDays);
            } else {
                // Return bounds start at the departure, plus one day when includeToday is false.
                // For a check-in on 10 May, check-out can start on 11 May; hotels cap at now plus
                // 365 days and flights at departure plus rangeDays.
                minCalendar.setTime(departureDate.getTime());
                maxCalendar.setTime(departureDate.getTime());
                minCalendar.add(Calendar.DATE, includeToday ? 0 : 1);
                if (isHotel) {
                    maxCalendar.setTime(Calendar.getInstance().getTime());
                    maxCalendar.add(Calendar.DATE, 365);
                } else {
                    maxCalendar.add(Calendar.DATE, rangeDays);
                }
            }

            String title;
            if (isHotel) {
                title = departureMode ? BaseApp.getContext().getString(R.string.Check_in_date)
                        : BaseApp.getContext().getString(R.string.Check_out_date);
            } else {
                if (!roundTrip && departureMode) {
                    title = BaseApp.getContext().getString(R.string.select_date);
                } else {
                    title = departureMode ? BaseApp.getContext().getString(R.string.select_departure)
                            : BaseApp.getContext().getString(R.string.select_return);
                }
            }
            mTitleTv.setText(title);

            mPerpetualCalendar.setHotel(isHotel);
            line.setVisibility(isHotel ? View.GONE : View.VISIBLE);
            mPerpetualCalendar.setMinEnableCalendar(minCalendar);
            mPerpetualCalendar.setMaxEnableCalendar(maxCalendar);
            // The selection held by the widget is wiped before the current dates are reapplied, so
            // stale marks from a previous mode never remain.
            mPerpetualCalendar.selectStartDate = null;
            mPerpetualCalendar.selectEndDate = null;
            mPerpetualCalendar.selectedDates.clear();
            mPerpetualCalendar.selectedColors.clear();
            mPerpetualCalendar.doubleSelectedDates.clear();
            // Equal dates (as Calendar.equals compares them) are drawn as one double-selected cell
            // rather than two separate marks.
            if (hasDeparture && hasReturn && returnDate.equals(departureDate)) {
                mPerpetualCalendar.setDoubleSelectDate(departureDate);

            } else {
                if (hasDeparture) {
                    int color = ContextCompat.getColor(BaseApp.getContext(), isHotel ? R.color.color_00bedc : R.color.blue);
                    mPerpetualCalendar.addSelectedDate(departureDate, color);
                }
                if (hasReturn) {
                    int color = ContextCompat.getColor(BaseApp.getContext(), isHotel ? R.color.color_00bedc : R.color.blue);
                    mPerpetualCalendar.addSelectedDate(returnDate, color);
                }
                // Range bounds are set only when both ends exist; rangeEnabled, which hotels turn
                // on below, highlights the days between them.
                if (hasDeparture && hasReturn) {
                    // the calendar keeps its own copies of the range bounds
                    if (departureDate != null && returnDate != null) {
                        mPerpetualCalendar.selectStartDate = (Calendar) departureDate.clone();
                        mPerpetualCalendar.selectEndDate = (Calendar) returnDate.clone();
                    }
                }
            }


            if (isHotel) {
                hotelHeaderLayout.setVisibility(View.VISIBLE);
                flightHeaderLayout.setVisibility(View.GONE);
                mPerpetualCalendar.setTodayColor(ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc));
                mPerpetualCalendar.setHeaderColors(ContextCompat.getColor(BaseApp.getContext(), R.color.background_gray),
                        ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
                int rangeColor = ContextCompat.getColor(BaseApp.getContext(), R.color.color_00bedc);
                mPerpetualCalendar.rangeEnabled = true;
                mPerpetualCalendar.rangeColor = rangeColor;
            } else {
                hotelHeaderLayout.setVisibility(View.GONE);
                flightHeaderLayout.setVisibility(View.VISIBLE);
                mPerpetualCalendar.setTodayColor(ContextCompat.getColor(BaseApp.getContext(), R.color.blue));
                mPerpetualCalendar.setHeaderColors(ContextCompat.getColor(BaseApp.getContext(), R.color.bg_gray),
                        ContextCompat.getColor(BaseApp.getContext(), R.color.text_black));
            }

            ((BaseAdapter) mPerpetualCalendar.adapter).notifyDataSetChanged();
            mPerpetualCalendar.headerCache.clear();
            monthLl.setVisibility(View.GONE);
            maginView.setVisibility(View.GONE);

            // The departure/return header is hidden only for one-way departure selection, where
            // there is no second date to switch to.
            headerLayout.setVisibility(!roundTrip && departureMode ? View.GONE : View.VISIBLE);
            returnLine.setVisibility(departureMode ? View.GONE : View.VISIBLE);
            departureLine.setVisibility(departureMode ? View.VISIBLE : View.GONE);

            // Shows a placeholder until a return is chosen on a round trip; the same text feeds
            // both the flight and the hotel header variants.
            String dateInfo = hasReturn && roundTrip && departureDate != null ? DateUtils.format(returnDate.getTime(), BaseApp.getContext().getString(R.string.month_day))
                    : "- - -";
            SpanBuilder.Builder rightSb = SpanBuilder.create(App.getContext().getString(R.string.return_space));
            rightSb.color = getResources().getColor(R.color.text_black);
            rightSb.append(dateInfo).color = getResources().getColor(R.color.blue);
            returnTv.setText(rightSb.build());
            returnTv1.setText(getString(R.string.Check_out) + dateInfo);
            returnTv1.setBackgroundResource(departureMode ? R.color.background_gray : R.color.color_00bedc);
            returnTv1.setTextColor(ContextCompat.getColor(BaseApp.getContext(), departureMode ? R.color.text_black : R.color.white));

            String date1 = hasDeparture && departureDate != null ? DateUtils.format(departureDate.getTime(), BaseApp.getContext().getString(R.string.month_day)) : "- - -";
            SpanBuilder.Builder leftSb = SpanBuilder.create(App.getContext().getString(R.string.depart_space));
            leftSb.color = getResources().getColor(R.color.text_black);
            leftSb.append(date1).color = getResources().getColor(R.color.blue);
            departureTv.setText(leftSb.build());
            departureTv1.setText(getString(R.string.Check_in) + date1);
            departureTv1.setBackgroundResource(departureMode ? R.color.color_00bedc : R.color.background_gray);
            departureTv1.setTextColor(ContextCompat.getColor(BaseApp.getContext(), departureMode ? R.color.white : R.color.text_black));

            mNoticeTv.setVisibility(isHotel ? View.GONE : View.VISIBLE);
            mNoticeTv1.setVisibility(isHotel ? View.VISIBLE : View.GONE);
            // Evaluated after every refresh, so the notice appears right after an over-long return
            // tap and disappears once the return is cleared.
            mOutOfRangeView.setVisibility(isOutOfRange() ? View.VISIBLE : View.GONE);
        }
    }


    @OnClick({R.id.return_tv, R.id.departure_tv, R.id.return_tv1, R.id.departure_tv1})
    public void buttonClick(View v) {
        if (App.isDoubleRequest(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.return_tv:
            case R.id.return_tv1:
                if (departureMode) {
                    if (hasDeparture)
                        switchSelection(false);
                }
                break;
            case R.id.departure_tv:
            case R.id.departure_tv1:
                if (!departureMode) {
                    roundTrip = true;
                    switchSelection(true);
                }
                break;
        }
    }

    /**
     * Redraws first so the listener gets the final dates, then closes the fragment the first time
     * it runs after view creation.
     */
    protected final void notifyDatesChanged() {
        refreshCalendar();
        if (dateListener != null) {
            dateListener.onDateChanged(roundTrip, departureDate, returnDate);
        }

        if (!dataLoaded) {
            dataLoaded = true;
            closeFragment();
        }
    }

    /**
     * Switching to departure clears both dates; switching to return keeps the departure and clears
     * only the return, so the new return is always measured from the kept departure.
     */
    private void switchSelection(boolean isDeparture) {
        if (isHotel) {
            Analytics.trackEvent("hotel_home_date_switch_click");
        }
        if (isDeparture) {
            departureDate.clear();
            hasDeparture = false;
        }
        returnDate.clear();
        hasReturn = false;
        departureMode = isDeparture;

        refreshCalendar();
    }

    /**
     * Compares the gap with rangeDays, not with the widget bounds; with the hotel's 28, a check-in
     * on the 1st and check-out on the 31st gives 30 days and counts as out of range.
     */
    final boolean isOutOfRange() {
        return departureDate != null && returnDate != null && DateUtils.daysBetween(departureDate.getTime(), returnDate.getTime()) > rangeDays;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface OnDateChangeListener {
        void onDateChanged(boolean roundTrip, Calendar departureDate, Calendar returnDate);
    }

    /**
     * Hotel stays are always round trips, with a minimum of one night and a 28-day cap on length.
     */
    public static void startHotelCalendar(Calendar departureCal, Calendar returnDate, boolean calDeparture,
                                          OnDateChangeListener dateListener) {
        CalendarFragment searchHotelCalendarFragment = new CalendarFragment();
        searchHotelCalendarFragment.includeToday = false;
        searchHotelCalendarFragment.rangeDays = 28;
        searchHotelCalendarFragment.dateListener = dateListener;
        Bundle bundle = new Bundle();
        bundle.putBoolean("HOTEL", true);
        searchHotelCalendarFragment.setArguments(bundle);
        searchHotelCalendarFragment.initDates(departureCal, returnDate, calDeparture, true);
        App.mCurrentActivity.addFragment(searchHotelCalendarFragment);
    }

    /**
     * Flight round trips allow departures up to 120 days ahead and returns at most 20 days after
     * departure.
     */
    public static void startFlightCalendar(Calendar departureCal, Calendar returnDate, boolean calDeparture,
                                           OnDateChangeListener dateListener) {
        CalendarFragment searchFlightCalendarFragment = new CalendarFragment();
        searchFlightCalendarFragment.rangeDays = 20;
        searchFlightCalendarFragment.includeToday = false;
        searchFlightCalendarFragment.maxDays = 120;
        searchFlightCalendarFragment.dateListener = dateListener;
        searchFlightCalendarFragment.initDates(departureCal, returnDate, calDeparture, true);
        App.mCurrentActivity.addFragment(searchFlightCalendarFragment);
    }

    /**
     * Uses the defaults (365-day ranges, same-day return allowed) and lets the caller choose
     * one-way or round trip.
     */
    public static void startCalendar(Calendar departureCal, Calendar returnCal, boolean isDeparture, boolean isRound,
                                     OnDateChangeListener dateListener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.dateListener = dateListener;
        calendarFragment.initDates(departureCal, returnCal, isDeparture, isRound);
        App.mCurrentActivity.addFragment(calendarFragment);
    }

    /**
     * Opens a one-way departure picker whose earliest day is the supplied today, when one is
     * given.
     */
    public static void startWithToday(Calendar departureDate, Calendar today, OnDateChangeListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        if (today != null) {
            calendarFragment.today = today;
        }
        calendarFragment.dateListener = listener;
        calendarFragment.initDates(departureDate, null, true, false);
        App.mCurrentActivity.addFragment(calendarFragment);
    }
}
