/*
 * Lets the user pick a departure date and, for round trips, a return date on an embedded Caldroid
 * month grid. init must run before the view is created, because onCreateView builds the Caldroid
 * child from the stored calendars and refreshView reads all four of them. Each tap goes through
 * caldroidListener: the chosen day is stored with its time zeroed. Then either the picker switches
 * to the other date and redraws, or finish hands both calendars to the listener. A calendar whose
 * YEAR is not set, as after clear(), counts as no date chosen throughout.
 */
package com.zennero.travel.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zennero.travel.R;
import com.zennero.travel.util.Language;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarPickerFragment extends com.zennero.travel.ui.fragment.BaseFragment {

    private static final String TAG = "CalendarPickerFragment";

    /**
     * Min and max are cleared in init and then mean no limit, unless they are set before setDate
     * reads them; setValidDate runs first for that purpose.
     */
    protected Calendar mDepartureCalendar, mReturnCalendar, mMaxCalendar, mMinCalendar;

    @Bind(R.id.departure_date_tv)
    TextView departureDateTv;

    @Bind(R.id.departure_month_tv)
    TextView departureMonthTv;

    @Bind(R.id.departure_layout)
    LinearLayout departureLayout;

    @Bind(R.id.return_date_tv)
    TextView returnDateTv;

    @Bind(R.id.return_month_tv)
    TextView returnMonthTv;

    @Bind(R.id.return_layout)
    LinearLayout returnLayout;

    @Bind(R.id.header_layout)
    LinearLayout headerLayout;

    private ICalendarPickerListener mCalendarPickerListener;

    /**
     * mIsDeparture says which date the next tap sets, and reSelect flips it. mIsRoundTrip gates
     * the return highlight, the selected range and the switch to return picking after a departure
     * tap.
     */
    protected boolean mIsDeparture, mIsRoundTrip;

    CaldroidFragment mCaldroidFragment;

    /**
     * When a calendar argument is null, the field keeps the current instant from
     * Calendar.getInstance() rather than being cleared. Non-null arguments are copied date-only
     * into new objects, so the caller's calendars are not kept.
     */
    public void init(Calendar departureCalendar, Calendar returnCalendar, boolean isDeparture, boolean isRoundTrip) {
        mDepartureCalendar = Calendar.getInstance();
        mReturnCalendar = Calendar.getInstance();
        if (departureCalendar != null) {
            setCalendar(mDepartureCalendar, departureCalendar.getTime());
        }
        if (returnCalendar != null) {
            setCalendar(mReturnCalendar, returnCalendar.getTime());
        }
        mIsDeparture = isDeparture;
        mIsRoundTrip = isRoundTrip;
        mMaxCalendar = Calendar.getInstance();
        mMinCalendar = Calendar.getInstance();
        mMinCalendar.clear();
        mMaxCalendar.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);
        View view = inflater.inflate(R.layout.fragment_date_picker, container, false);
        ButterKnife.bind(this, view);

        // This must come before refreshView, which draws onto mCaldroidFragment.
        initCalroidFragment();

        FragmentTransaction t = getChildFragmentManager().beginTransaction();
        t.add(R.id.calendar_container, mCaldroidFragment).commit();

        refreshView();
        return view;
    }

    /**
     * Copies only year, month and day from date and zeroes the time fields. As a result, two
     * calendars for the same day compare equal in refreshView, and after() in onSelectDate only
     * reacts to a later day.
     */
    protected void setCalendar(Calendar calendar, Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // clear first so that only the date part is kept
        calendar.clear();
        calendar.set(Calendar.YEAR, c.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, c.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private void initCalroidFragment() {
        mCaldroidFragment = new CalendarCustomFragment();

        Bundle args = new Bundle();

        args.putInt("themeResource", R.style.CaldroidCustomized);
        args.putBoolean("sixWeeksInCalendar", true);
        // The grid opens on the month of whichever date is being picked. For example, a
        // Calendar.MONTH of 0 is sent as month 1.
        if (mIsDeparture) {
            args.putInt("year", mDepartureCalendar.get(Calendar.YEAR));
            // Calendar is zero based month
            args.putInt("month", mDepartureCalendar.get(Calendar.MONTH) + 1);
        } else {
            args.putInt("year", mReturnCalendar.get(Calendar.YEAR));
            // Calendar is zero based month
            args.putInt("month", mReturnCalendar.get(Calendar.MONTH) + 1);
        }

        mCaldroidFragment.setArguments(args);
        mCaldroidFragment.setCaldroidListener(caldroidListener);
    }

    /**
     * Highlights are drawn in a fixed order: departure in blue, then return in orange only for
     * round trips. If both fall on the same day, a shared blue-orange circle with black text is
     * drawn last and overwrites the first two. The method then fills the header texts and colours
     * the side being picked.
     */
    private void refreshView() {
        setDate();
        if (mDepartureCalendar.isSet(Calendar.YEAR)) {
            mCaldroidFragment.setBackgroundResourceForDate(R.drawable.blue_circle,
                    mDepartureCalendar.getTime());
            mCaldroidFragment.setTextColorForDate(R.color.white, mDepartureCalendar.getTime());
        }
        if (mReturnCalendar.isSet(Calendar.YEAR) && mIsRoundTrip) {
            mCaldroidFragment.setBackgroundResourceForDate(R.drawable.orange_circle,
                    mReturnCalendar.getTime());
            mCaldroidFragment.setTextColorForDate(R.color.white, mReturnCalendar.getTime());
        }
        if (mReturnCalendar.isSet(Calendar.YEAR) && mDepartureCalendar.isSet(Calendar.YEAR)
                && mReturnCalendar.equals(mDepartureCalendar)) {
            mCaldroidFragment.setBackgroundResourceForDate(R.drawable.blue_orange_circle,
                    mReturnCalendar.getTime());
            mCaldroidFragment.setTextColorForDate(R.color.black, mReturnCalendar.getTime());
        }

        // For Chinese the month text is the year, a dash, then the short month name; otherwise it
        // is the short month name, a space, then the year. The day text is the bare day of month,
        // so day 7 shows as "7".
        Locale loc = getResources().getConfiguration().locale;
        boolean isZH = Language.isZH(getContext());

        if (mDepartureCalendar.isSet(Calendar.YEAR)) {
            departureDateTv.setText(String.format("%d", mDepartureCalendar.get(Calendar.DAY_OF_MONTH)));

            String month = mDepartureCalendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    loc);

            departureMonthTv.setText(isZH ? mDepartureCalendar.get(Calendar.YEAR) + "-" + month : month + " " + mDepartureCalendar.get(Calendar.YEAR));
        } else {
            departureDateTv.setText("");
            departureMonthTv.setText("");
        }
        if (mReturnCalendar.isSet(Calendar.YEAR)) {
            returnDateTv.setText(String.format("%d", mReturnCalendar.get(Calendar.DAY_OF_MONTH)));

            String month = mReturnCalendar.getDisplayName(
                    Calendar.MONTH,
                    Calendar.SHORT,
                    loc);

            returnMonthTv.setText(isZH ? mReturnCalendar.get(Calendar.YEAR) + "-" + month : month + " " + mReturnCalendar.get(Calendar.YEAR));
        } else {
            returnDateTv.setText("");
            returnMonthTv.setText("");
        }

        // The active side gets a transparent background and white day text, the other side gets a
        // dark grey background with its own colour, and the header takes the active colour.
        if (mIsDeparture) {
            getActivity().setTitle(R.string.departure);
            headerLayout.setBackgroundResource(R.color.blue);
            departureDateTv.setTextColor(getResources().getColor(R.color.white));
            departureLayout.setBackgroundResource(R.color.transparent);
            returnDateTv.setTextColor(getResources().getColor(R.color.orange));
            returnLayout.setBackgroundResource(R.color.gray_dark);
        } else {
            getActivity().setTitle(R.string._return);
            headerLayout.setBackgroundResource(R.color.orange);
            returnDateTv.setTextColor(getResources().getColor(R.color.white));
            departureDateTv.setTextColor(getResources().getColor(R.color.blue));
            departureLayout.setBackgroundResource(R.color.gray_dark);
            returnLayout.setBackgroundResource(R.color.transparent);
        }

        mCaldroidFragment.refreshView();
    }


    /**
     * This hook runs at the start of setDate. It is empty here, so no min or max date is applied
     * unless an override fills mMinCalendar or mMaxCalendar.
     */
    protected void setValidDate() {
    }

    private void setDate() {
        setValidDate();

        // A range is marked only when both dates exist on a round trip; otherwise any earlier
        // selection is cleared.
        if (mDepartureCalendar.isSet(Calendar.YEAR) && mReturnCalendar.isSet(Calendar.YEAR) && mIsRoundTrip) {
            mCaldroidFragment.setSelectedDates(mDepartureCalendar.getTime(), mReturnCalendar.getTime());
        } else {
            mCaldroidFragment.clearSelectedDates();
        }

        if (mMaxCalendar.isSet(Calendar.YEAR)) {
            mCaldroidFragment.setMaxDate(mMaxCalendar.getTime());
        }

        if (mMinCalendar.isSet(Calendar.YEAR)) {
            mCaldroidFragment.setMinDate(mMinCalendar.getTime());
        }

        mCaldroidFragment.refreshView();

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface ICalendarPickerListener {
        void onCalendarPicked(boolean isDeparture, Calendar departureCalendar, Calendar returnCalendar);
    }

    public void setmCalendarPickerListener(ICalendarPickerListener mCalendarPickerListener) {
        this.mCalendarPickerListener = mCalendarPickerListener;
    }

    /**
     * Both old highlights are cleared first, because the stored dates change below and the old
     * cells would otherwise keep their colour. Example on a round trip with the return on day 10:
     * picking day 12 as departure puts departure after return, so reSelect(false) clears the
     * return and switches to return picking. Picking day 8 instead finishes if isFinish allows it.
     * In return mode, a day before the departure clears the departure and switches back to
     * departure picking.
     */
    private CaldroidListener caldroidListener = new CaldroidListener() {

        @Override
        public void onSelectDate(Date date, View view) {
            mCaldroidFragment.clearBackgroundResourceForDate(mDepartureCalendar.getTime());
            mCaldroidFragment.clearBackgroundResourceForDate(mReturnCalendar.getTime());
            mCaldroidFragment.clearTextColorForDate(mDepartureCalendar.getTime());
            mCaldroidFragment.clearTextColorForDate(mReturnCalendar.getTime());
            if (mIsDeparture) {
                setCalendar(mDepartureCalendar, date);
                if ((mDepartureCalendar.after(mReturnCalendar) || !isFinish()) && mIsRoundTrip) {
                    reSelect(false);
                } else {
                    finish();
                }
            } else {
                setCalendar(mReturnCalendar, date);
                if (mDepartureCalendar.after(mReturnCalendar) || !isFinish()) {
                    reSelect(true);
                } else {
                    finish();
                }
            }
        }
    };

    /**
     * This hook can hold back finishing even when the dates are in order. Returning true here
     * means a valid pick finishes at once.
     */
    protected boolean isFinish() {
        return true;
    }

    /**
     * Passes the fragment's own calendar objects, not copies, to the listener, then leaves via
     * goBack. With no listener set, it only goes back.
     */
    private void finish() {
        if (mCalendarPickerListener != null) {
            mCalendarPickerListener.onCalendarPicked(mIsDeparture, mDepartureCalendar, mReturnCalendar);
        }
        goBack();
    }

    /**
     * Clears the date that must be picked again and makes it the active one: true re-picks the
     * departure and false re-picks the return.
     */
    private void reSelect(boolean isReSelectDeparturn) {
        if (isReSelectDeparturn) {
            mDepartureCalendar.clear();
        } else {
            mReturnCalendar.clear();
        }
        mIsDeparture = isReSelectDeparturn;
        refreshView();
    }

}
