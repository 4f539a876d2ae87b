/*
 * Shows a full-screen date picker for flights, hotels, flexible trips and a "when to go" search,
 * and hands the picked dates back to listeners. A static start method configures a new fragment,
 * calls initDates and adds the fragment to the current activity. onCreateView then binds the
 * views, creates the presenter, installs the day-tap handler and schedules a price fetch. Each day
 * tap runs through a small state machine kept in boolean and Calendar fields, updateViews redraws
 * from that state, and commitSelection reports the result and closes the picker. The presenter
 * answers asynchronously through showPriceCalendar and showWhen2Go.
 */
package com.zennero.travel.mvp.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.CloseEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.view.calendar.MonthView;
import com.zennero.travel.view.calendar.PerpetualCalendar;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.Calendar;
import java.util.List;

/**
 * Implements the presenter's view interface so CalendarPresenterImpl can push price data and
 * when-to-go ranges back into this screen.
 */
public class CalendarFragment extends BaseFragment implements CalendarContract.CalendarView2 {

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.date_title_layout)
    View mDateTitleLayout;

    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.departure_line)
    View departureLine;

    @BindView(R.id.return_line)
    View returnLine;

    @BindView(R.id.departure_tv)
    TextView departureTv;

    @BindView(R.id.return_tv)
    TextView returnTv;

    @BindView(R.id.out_of_range_view)
    View mOutOfRangeView;

    @BindView(R.id.perpetual_calendar)
    PerpetualCalendar mPerpetualCalendar;

    @BindView(R.id.notice_tv)
    SharpTextView mNoticeTv;

    @BindView(R.id.calendar_when2go_date_tag_list)
    RecyclerView mWhenToGoTagList;

    @BindView(R.id.calendaer_when2go_title_block)
    View mWhenToGoTitleBlock;

    @BindView(R.id.calendaer_when2go_title_fuzzy_btn)
    TextView mWhenToGoFuzzyBtn;

    @BindView(R.id.calendaer_when2go_title_accurate_btn)
    TextView mWhenTogoAccurateBtn;

    @BindView(R.id.calendaer_when2go_date_tag_list_block)
    View mWhenToGoTagListBlock;

    /**
     * Created in onCreateView, so the methods that call it only work once the view exists.
     */
    private CalendarContract.CalendarPresenter calendarPresenter;
    /**
     * Request sent with each price fetch. A start method may hand one in; otherwise requestPrices
     * creates one with prices turned off.
     */
    private PriceCalenderReq priceCalenderReq;
    /**
     * When a start method supplies prices up front, requestPrices shows them and never fetches.
     */
    private PriceCalender priceCalender;

    protected CalendarContract.OnDatesSelectedListener callback;
    protected CalendarContract.OnRangeSelectedListener whenToGoCallback;

    /**
     * Switches updateDateRange to the rules capped at today plus minOffset, and makes
     * onDestroyView post a CloseEvent.
     */
    private boolean flexible = false;
    private boolean when2GoMode = false;
    private boolean accurate = true;
    private boolean hotel;

    /**
     * departureSelected and returnSelected mark which dates are chosen. departureSelecting tells
     * whether the next tap picks the departure (true) or the return (false).
     */
    private boolean departureSelected;
    private boolean returnSelected;
    private boolean departureSelecting;
    private boolean roundTrip;

    /**
     * Day counts whose meaning depends on the step (see updateDateRange). With both left at 364, a
     * non-hotel picker allows dates up to a year ahead.
     */
    private int minOffset = 364;
    private int maxOffset = 364;

    /**
     * When false, the return step starts one day after the departure, as the hotel and flexible
     * pickers set it.
     */
    private boolean allowSameDay = true;

    private Calendar maxCalendar;
    private Calendar minCalendar;
    /**
     * Earliest day of the departure step and the first month shown. updateDateRange falls back to
     * today when none was set.
     */
    private Calendar baseDate;

    private Calendar departureCalendar;
    /**
     * Holds the first tap of a two-tap round-trip selection until the second tap arrives. It is
     * null when no tap is pending.
     */
    private Calendar checkOutCalendar;
    private Calendar returnCalendar;

    /**
     * Dates the caller passed in, kept unchanged so the calendar can still mark them while a new
     * selection is under way.
     */
    private Calendar lastDepartureCalendar;
    private Calendar lastReturnCalendar;

    private When2GoData when2GoData;

    /**
     * Sets the same flag as enableFlexibleRange.
     */
    public void setClickInterceptor(boolean flexible) {
        this.flexible = flexible;
    }

    /**
     * Turns on the flexible max-date rules used by updateDateRange.
     */
    public void enableFlexibleRange() {
        this.flexible = true;
    }

    /**
     * Marks a request handed in by the caller as one that asks for prices. requestPrices still
     * decides per step, and a missing request stays missing.
     */
    public void enablePriceRequests() {
        if (priceCalenderReq != null) {
            priceCalenderReq.setShowPrice(true);
        }
    }

    public void setWhen2GoMode(boolean when2GoMode) {
        this.when2GoMode = when2GoMode;
    }

    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
    }

    /**
     * Returns the stored when-to-go data, which updateWhen2GoViews passes to the presenter's
     * fetchWhen2Go.
     */
    public When2GoData showNoResult() {
        return when2GoData;
    }

    public void setWhen2GoData(When2GoData when2GoData) {
        this.when2GoData = when2GoData;
    }

    /**
     * Must run before the view is created, since setupCalendar and the first price request read
     * these fields. Both working dates start as now and take the caller's dates only when given,
     * and a return date counts only for a round trip. The enabled range starts as today to today
     * plus 364 until updateDateRange recomputes it.
     */
    protected void initDates(Calendar dep, Calendar ret, boolean departure, boolean roundTrip) {
        departureCalendar = Calendar.getInstance();
        returnCalendar = Calendar.getInstance();

        lastDepartureCalendar = dep;
        lastReturnCalendar = ret;

        if (dep != null) {
            departureSelected = true;
            departureCalendar.setTime(dep.getTime());
        }
        if (ret != null && roundTrip) {
            returnSelected = true;
            returnCalendar.setTime(ret.getTime());
        }

        this.departureSelecting = departure;
        this.roundTrip = roundTrip;

        maxCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.DATE, 364);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setPageName("BaseFragment");

        // Reset on every view creation so the first commit after opening closes the picker again.
        notified = false;
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        unbinder = ButterKnife.bind(this, view);
        calendarPresenter = new CalendarPresenterImpl(this);
        // The presenter decides hotel mode from the fragment arguments, such as the HOTEL flag set
        // by startHotelCalendar.
        hotel = calendarPresenter.isHotelMode(getArguments());

        mOutOfRangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOutOfRangeView.setVisibility(View.GONE);
            }
        });

        // Opening on the departure step drops a preselected departure, and a return never starts
        // selected, even when initDates marked them. The last-date fields still carry the caller's
        // dates for display.
        if (departureSelecting) {
            departureSelected = false;
        }
        returnSelected = false;
        setBackButton(mBackIv);

        setupCalendar();

        // The first price fetch waits one second after the view is built.
        requestPricesDelayed(1000);

        updateWhen2GoViews();

        return view;
    }

    /**
     * In when-to-go mode this shows the title and tag blocks, swaps the back icon for a close icon
     * padded in multiples of the padding_1dp dimension, and asks the presenter for date ranges.
     * Otherwise it hides both blocks.
     */
    private void updateWhen2GoViews() {
        if (when2GoMode) {
            mWhenToGoTitleBlock.setVisibility(View.VISIBLE);
            mWhenToGoTagListBlock.setVisibility(View.VISIBLE);

            mBackIv.setImageResource(R.drawable.ic_when2go_close);
            final int offset = getContext().getResources().getDimensionPixelOffset(R.dimen.padding_1dp);
            mBackIv.setPadding(offset * 10, offset * 6, offset * 2, offset * 6);

            if (!accurate) {
                mWhenTogoAccurateBtn.performClick();
            }
            calendarPresenter.fetchWhen2Go(showNoResult());
        } else {
            mWhenToGoTitleBlock.setVisibility(View.GONE);
            mWhenToGoTagListBlock.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWhen2Go(WhenToGoDateRange whenToGoDateRange) {
        if(getView() == null){
            //页面已经被销毁了
            return;
        }
        // Lays the range tags out three per row, each surrounded on every side by the spacing_tiny
        // dimension.
        mWhenToGoTagList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mWhenToGoTagList.setAdapter(new WhenToGoDateTagAdapter(whenToGoDateRange.getDetails()));
        mWhenToGoTagList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
                outRect.bottom = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
                outRect.top = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
                outRect.right = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_tiny);
            }
        });
    }

    /**
     * Uses preset prices when there are any; otherwise it prepares priceCalenderReq and fetches
     * after delay milliseconds. A request created here keeps prices off. A handed-in request shows
     * prices once a departure is chosen or the trip is one-way, and hotel mode always turns them
     * off. Example: a round trip with no departure yet sends showPrice false; after the first tap
     * it sends true with depDate in yyyyMMdd form.
     */
    private void requestPrices(int delay, Calendar cal) {
        if (priceCalender != null) {
            mPerpetualCalendar.setPriceCalender(priceCalender);
        } else {
            if (priceCalenderReq == null) {
                priceCalenderReq = new PriceCalenderReq();
                priceCalenderReq.setShowPrice(false);
            } else {
                priceCalenderReq.setShowPrice(departureSelected || !roundTrip);
            }
            // During a round-trip selection cal is the pending first tap, so depDate follows that
            // tap.
            if (departureSelected) {
                priceCalenderReq.setDepDate(DateUtils.formatCalendar(cal, "yyyyMMdd"));
            }

            if (hotel) {
                priceCalenderReq.setShowPrice(false);
            }

            // Posted on the calendar view, so the fetch runs on the UI thread once the delay has
            // passed.
            mPerpetualCalendar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Drops the fetch if the calendar field was cleared before the delay ran out.
                    if (mPerpetualCalendar == null) {
                        return;
                    }
                    calendarPresenter.fetchPriceCalendar(priceCalenderReq);
                }
            }, delay);
        }
    }

    @Override
    public void showPriceCalendar(PriceCalender priceCalender) {
        if (mPerpetualCalendar != null) {
            mPerpetualCalendar.setPriceCalender(priceCalender);
        }
    }

    private void requestPricesDelayed(int delay) {
        requestPrices(delay, departureCalendar);
    }

    /**
     * Installs the day-tap handler and picks the first month to display.
     */
    private void setupCalendar() {
        mPerpetualCalendar.setAreHeadersSticky(true);
        mPerpetualCalendar.setOnDateSelectListener(new MonthView.OnDateSelectListener() {
            @Override
            public void onDateSelected(Calendar calendar) {
                if (calendar == null) {
                    return;
                }

                // In hotel mode, a day the presenter reports as before the pending check-in is
                // ignored.
                if (hotel && calendarPresenter.isBeforeDate(calendar, checkOutCalendar)) {
                    return;
                }

                if (departureSelecting) {
                    if (hotel) {
                        Analytics.trackEvent("hotel_home_date_in_option_click");
                    }
                    // One-way: a single tap picks the date and finishes.
                    if (!roundTrip) {
                        if (departureCalendar == null) {
                            departureCalendar = Calendar.getInstance();
                        }

                        departureCalendar.setTime(calendar.getTime());
                        commitSelection();
                    } else {
                        departureSelected = true;
                        // The first tap of a round trip is held in checkOutCalendar.
                        // departureSelecting stays true, so the next tap comes back to this
                        // branch.
                        if (checkOutCalendar == null) {
                            checkOutCalendar = Calendar.getInstance();
                            checkOutCalendar.setTime(calendar.getTime());
                            updateViews(checkOutCalendar);
                        } else if (calendarPresenter.isAfterDate(calendar, checkOutCalendar)) {
                            checkOutCalendar.setTime(calendar.getTime());
                            departureSelecting = true;
                            returnSelected = false;
                            updateViews(checkOutCalendar);
                        } else {
                            // Otherwise the pending day becomes the departure and the new tap
                            // becomes the return.
                            if (departureCalendar == null) {
                                departureCalendar = Calendar.getInstance();
                            }
                            departureCalendar.setTime(checkOutCalendar.getTime());

                            if (returnCalendar == null) {
                                returnCalendar = Calendar.getInstance();
                            }
                            returnCalendar.setTime(calendar.getTime());
                            departureSelecting = false;
                            returnSelected = true;

                            // A hotel stay the presenter reports as longer than maxOffset days
                            // undoes the step flags and keeps the pending day. The out-of-range
                            // notice then shows for two seconds.
                            if (isOutOfRange()) {
                                departureSelecting = true;
                                returnSelected = false;
                                mOutOfRangeView.setVisibility(View.VISIBLE);
                                mOutOfRangeView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mOutOfRangeView != null) {
                                            mOutOfRangeView.setVisibility(View.GONE);
                                        }
                                    }
                                }, 2000);
                            } else {
                                // Clearing the pending day before commitSelection changes how
                                // updateViews styles the return title.
                                checkOutCalendar = null;
                                Analytics.trackEvent("hotel_home_date_out_option_click");
                                roundTrip = true;
                                commitSelection();
                            }
                        }

                        // Refreshes prices after each round-trip tap on the departure step, keyed
                        // to whatever day is still pending.
                        requestPrices(0, checkOutCalendar);
                    }
                } else {
                    // Return step: the tap sets the return date and marks the trip as a round
                    // trip.
                    returnSelected = true;
                    roundTrip = true;

                    if (hotel) {
                        Analytics.trackEvent("hotel_home_date_out_option_click");
                    }

                    if (returnCalendar == null) {
                        returnCalendar = Calendar.getInstance();
                    }
                    returnCalendar.setTime(calendar.getTime());

                    // When out of range, the return stays stored but the picker remains open, with
                    // the notice shown for two seconds.
                    if (isOutOfRange()) {
                        mOutOfRangeView.setVisibility(View.VISIBLE);
                        mOutOfRangeView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mOutOfRangeView != null) {
                                    mOutOfRangeView.setVisibility(View.GONE);
                                }
                            }
                        }, 2000);
                    } else {
                        commitSelection();
                    }
                }
            }
        });

        // First month shown, in order of preference: baseDate; the departure while picking a
        // departure; the selected return on the return step; the departure on the return step with
        // no return; otherwise the current month.
        Calendar toMonth = Calendar.getInstance();

        if (baseDate != null) {
            toMonth = baseDate;
        } else if (departureCalendar != null && departureSelecting) {
            toMonth = departureCalendar;
        } else if (returnCalendar != null && !departureSelecting && returnSelected) {
            toMonth = returnCalendar;
        } else if (!returnSelected && !departureSelecting && departureCalendar != null) {
            toMonth = departureCalendar;
        }

        mPerpetualCalendar.setInitMonth(toMonth);
    }

    /**
     * Redraws everything from the selection state. fromLine is the date treated as the departure,
     * either the pending tap or departureCalendar. The early return covers calls made after the
     * bound views were cleared.
     */
    private void updateViews(Calendar fromLine) {
        if (mTitleTv == null) {
            return;
        }
        updateDateRange(fromLine);

        mTitleTv.setText(calendarPresenter.getDateHint(roundTrip, departureSelecting, hotel));

        mPerpetualCalendar.setHotel(hotel);
        mPerpetualCalendar.setMinEnableCalendar(minCalendar);
        mPerpetualCalendar.setMaxEnableCalendar(maxCalendar);
        // Passes fromLine rather than departureCalendar, so a pending first tap is highlighted as
        // the departure.
        mPerpetualCalendar.setDepartureCalender(departureSelected ? fromLine : null);
        mPerpetualCalendar.setReturnCalender(returnSelected ? returnCalendar : null);
        mPerpetualCalendar.setRoundTrip(roundTrip);

        // The caller's previous departure is drawn only while no new departure is chosen. In hotel
        // mode the previous return is always drawn.
        mPerpetualCalendar.setLastDepartureCalender(departureSelected ? null : lastDepartureCalendar);

        if (hotel) {
            mPerpetualCalendar.setLastReturnCalender(lastReturnCalendar);
        } else {
            mPerpetualCalendar.setLastReturnCalender(!departureSelected && roundTrip ? lastReturnCalendar : null);
        }

        mPerpetualCalendar.refresh();

        mDateTitleLayout.setVisibility(roundTrip ? View.VISIBLE : View.GONE);
        mBottomLine.setVisibility(roundTrip ? View.VISIBLE : View.GONE);
        returnLine.setVisibility(departureSelecting ? View.GONE : View.VISIBLE);
        departureLine.setVisibility(departureSelecting ? View.VISIBLE : View.GONE);
        departureTv.setTypeface(Typeface.defaultFromStyle(departureSelecting ? Typeface.BOLD : Typeface.NORMAL));
        // The return title is bold only on the return step with no pending day. Its colour depends
        // on whether a departure is chosen with no pending day.
        returnTv.setTypeface(Typeface.defaultFromStyle(!departureSelecting && checkOutCalendar == null ? Typeface.BOLD : Typeface.NORMAL));
        returnTv.setTextColor(calendarPresenter.getTitleColor(departureSelected && checkOutCalendar == null));
        returnTv.setText(calendarPresenter.getReturnLabel(returnSelected, roundTrip, hotel, fromLine, returnCalendar));
        departureTv.setText(calendarPresenter.getDepartureLabel(departureSelected, hotel, fromLine));
        mOutOfRangeView.setVisibility(isOutOfRange() ? View.VISIBLE : View.GONE);
        mNoticeTv.setText(hotel ? R.string.local_date_hotel : R.string.local_date_flight);
    }

    @OnClick({R.id.calendaer_when2go_title_accurate_btn,
            R.id.calendaer_when2go_title_fuzzy_btn,
            R.id.departure_tv, R.id.return_tv})
    public void buttonClick(View v) {
        switch (v.getId()) {
            // Accurate hides the range tags and fuzzy shows them. Each case moves the highlight to
            // the button that was tapped.
            case R.id.calendaer_when2go_title_accurate_btn:
                mWhenToGoTagListBlock.setVisibility(View.GONE);
                mWhenTogoAccurateBtn.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                mWhenTogoAccurateBtn.setBackgroundResource(R.drawable.when2go_round_corner_blue_right);
                mWhenTogoAccurateBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mWhenToGoFuzzyBtn.setTextColor(getContext().getResources().getColor(R.color.text_color_323232));
                mWhenToGoFuzzyBtn.setBackground(null);
                mWhenToGoFuzzyBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case R.id.calendaer_when2go_title_fuzzy_btn:
                mWhenToGoTagListBlock.setVisibility(View.VISIBLE);
                mWhenToGoFuzzyBtn.setTextColor(getContext().getResources().getColor(R.color.text_color_FFFFFF));
                mWhenToGoFuzzyBtn.setBackgroundResource(R.drawable.when2go_round_corner_blue_left);
                mWhenToGoFuzzyBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mWhenTogoAccurateBtn.setTextColor(getContext().getResources().getColor(R.color.text_color_323232));
                mWhenTogoAccurateBtn.setBackground(null);
                mWhenTogoAccurateBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            // Tapping the departure title always goes back to the departure step of a round trip
            // and drops any pending tap.
            case R.id.departure_tv:
                roundTrip = true;
                checkOutCalendar = null;
                switchDate(true);
                break;
            case R.id.return_tv:
                // The return title is ignored while a tap is pending. It only switches steps from
                // the departure step once a departure is chosen.
                if (checkOutCalendar != null) {
                    break;
                }
                if (departureSelecting && departureSelected) {
                    switchDate(false);
                }
                break;

            default:
                break;
        }
    }

    // Computes the selectable min/max dates for the current selection step.
    private void updateDateRange(Calendar fromLine) {
        if (baseDate == null) {
            baseDate = Calendar.getInstance();
        }

        if (fromLine == null) {
            fromLine = Calendar.getInstance();
        }

        if (minCalendar == null) {
            minCalendar = Calendar.getInstance();
        }

        if (maxCalendar == null) {
            maxCalendar = Calendar.getInstance();
        }

        // Departure step: the window opens at baseDate.
        if (departureSelecting) {
            minCalendar.setTime(baseDate.getTime());

            // Flexible with a departure chosen: the limit is fromLine plus maxOffset, capped at
            // today plus minOffset. With startFlexibleCalendar's 20 and 120 and fromLine 110 days
            // ahead, 130 days ahead is capped to 120.
            if (flexible && departureSelected) {
                maxCalendar.setTime(fromLine.getTime());

                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.DATE, minOffset);

                maxCalendar.add(Calendar.DATE, maxOffset);

                if (maxDate.before(maxCalendar)) {
                    maxCalendar.setTime(maxDate.getTime());
                }
            } else {
                // Otherwise the limit is baseDate plus minOffset, capped at today plus 364. For
                // example, startCalendarWithMaxDays with 30 and baseDate today gives today plus
                // 30.
                maxCalendar.setTime(baseDate.getTime());
                Calendar maxDate = Calendar.getInstance();
                maxDate.add(Calendar.DATE, 364);
                maxCalendar.add(Calendar.DATE, minOffset);

                if (maxDate.before(maxCalendar)) {
                    maxCalendar.setTime(maxDate.getTime());
                }
            }
        } else {
            // Return step: the window opens at fromLine, or the day after when same-day returns
            // are off.
            minCalendar.setTime(fromLine.getTime());
            maxCalendar.setTime(fromLine.getTime());
            int increment = allowSameDay ? 0 : 1;
            minCalendar.add(Calendar.DATE, increment);

            if (hotel) {
                // Hotel stays may end up to 364 days from today; isOutOfRange limits the stay
                // length separately.
                maxCalendar.setTime(Calendar.getInstance().getTime());
                maxCalendar.add(Calendar.DATE, 364);
            } else {
                // With the default maxOffset of 364 and flexible off, the limit is set to today
                // and the add below makes it today plus 364.
                if (maxOffset >= 364) {
                    maxCalendar.setTime(Calendar.getInstance().getTime());
                } else if (flexible) {
                    maxCalendar.setTime(fromLine.getTime());
                    Calendar maxDate = Calendar.getInstance();
                    maxDate.add(Calendar.DATE, minOffset);
                    maxCalendar.add(Calendar.DATE, maxOffset);
                    if (maxDate.before(maxCalendar)) {
                        maxCalendar.setTime(maxDate.getTime());
                    }
                } else {
                    // Otherwise the limit is the departure plus maxOffset. With maxOffset 20, a
                    // departure on the 1st allows returns up to the 21st.
                    maxCalendar.setTime(departureCalendar.getTime());
                }

                if (!flexible) {
                    maxCalendar.add(Calendar.DATE, maxOffset);
                }
            }
        }
    }

    /**
     * A null date keeps the current base, so updateDateRange can still fall back to today.
     */
    public void setBaseDate(Calendar baseDate) {
        if (baseDate != null) {
            this.baseDate = baseDate;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Posted only for flexible pickers, whether or not any date was picked.
        if (flexible) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new CloseEvent());
        }
    }

    public void setMinOffset(int offset) {
        minOffset = offset;
    }

    public void setMaxOffset(int offset) {
        maxOffset = offset;
    }

    public void setAllowSameDay(boolean allowSameDay) {
        this.allowSameDay = allowSameDay;
    }

    /**
     * Makes commitSelection close the picker only on the first commit after the view is created.
     */
    boolean notified = false;

    /**
     * Redraws with the final dates and reports them to whichever listeners are set; the range
     * listener gets no range detail. It then closes the picker the first time only.
     */
    protected void commitSelection() {
        updateViews(departureCalendar);

        if (callback != null) {
            callback.onDatesSelected(roundTrip, departureCalendar, returnCalendar);
        }

        if (whenToGoCallback != null) {
            whenToGoCallback.onRangeSelected(roundTrip, departureCalendar, returnCalendar, null);
        }

        if (!notified) {
            notified = true;
            notifyCallbacks();
        }
    }

    /**
     * Both listeners have already been told by the time this runs; the picker then closes, once.
     */
    private void notifyCallbacks() {
        goBack();
    }

    /**
     * Moves to the departure (true) or return (false) step. Going back to departure with a start
     * date clears that date's fields and unmarks the departure; any other case fetches prices at
     * once. The return is cleared either way.
     */
    private void switchDate(boolean departure) {
        Calendar from = checkOutCalendar == null ? departureCalendar : checkOutCalendar;
        if (hotel) {
            Analytics.trackEvent("hotel_home_date_switch_click");
        }

        if (departure && from != null) {
            from.clear();
            departureSelected = false;
        } else {
            requestPricesDelayed(0);
        }

        if (returnCalendar != null) {
            returnCalendar.clear();
        }
        returnSelected = false;

        this.departureSelecting = departure;
        updateViews(from);
    }

    /**
     * Only hotel stays can be out of range. The presenter compares the gap between the two dates
     * with maxOffset, which startHotelCalendar sets to 28.
     */
    private boolean isOutOfRange() {
        if (departureCalendar == null || returnCalendar == null || !hotel) {
            return false;
        }

        return calendarPresenter.isGapOverDays(departureCalendar, returnCalendar, maxOffset);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Always answers false; in hotel mode each call is also tracked as a re-click event.
     */
    @Override
    public boolean isDisplayable() {
        if (hotel) {
            Analytics.trackEvent("hotel_home_date_re_click");
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Redraws from the pending day or the departure. Exceptions are only printed, so a
            // failed redraw does not stop the resume.
            updateViews(checkOutCalendar == null ? departureCalendar : checkOutCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hotel picker: check-out at least a day after check-in, a stay of at most 28 days, always a
     * round trip, plus the HOTEL argument read in onCreateView.
     */
    public static void startHotelCalendar(Calendar fromDate, Calendar toDate, boolean departureSelecting, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setAllowSameDay(false);
        calendarFragment.setMaxOffset(28);
        calendarFragment.callback = listener;

        Bundle bundle = new Bundle();
        bundle.putBoolean("HOTEL", true);

        calendarFragment.setArguments(bundle);

        calendarFragment.initDates(fromDate, toDate, departureSelecting, true);
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    /**
     * Flexible picker: returns start the day after the departure, and maxOffset 20 with minOffset
     * 120 feed the flexible rules in updateDateRange.
     */
    public static void startFlexibleCalendar(Calendar fromDate, Calendar toDate, boolean departureSelecting, boolean roundTrip, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setMaxOffset(20);
        calendarFragment.setAllowSameDay(false);
        calendarFragment.setMinOffset(120);
        calendarFragment.enableFlexibleRange();
        calendarFragment.setClickInterceptor(true);
        calendarFragment.callback = listener;

        calendarFragment.initDates(fromDate, toDate, departureSelecting, roundTrip);
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    /**
     * Builds a price request from the when-to-go data, then opens the picker in accurate mode. A
     * missing city leaves its code and type null, and a departure date is sent only for one-way
     * trips.
     */
    public static void startWhen2GoCalendar(Calendar fromDate, Calendar toDate, boolean departureSelecting, When2GoData when2GoData, CalendarContract.OnRangeSelectedListener listener) {
        final PriceCalenderReq request = new PriceCalenderReq();
        City fromCity = when2GoData.getFromCity();
        City toCity = when2GoData.getToCity();
        request.setFrom(fromCity == null ? null : fromCity.getCode());
        request.setTo(toCity == null ? null : toCity.getCode());
        request.setSeatClass(when2GoData.getSeatClass().getMessage());
        request.setFromType(fromCity == null ? null : fromCity.getFlightType());
        request.setToType(toCity == null ? null : toCity.getFlightType());
        if (!when2GoData.isRoundTrip()){
            request.setDepDate(DateUtils.formatCalendar(when2GoData.getDepartCalendar(), "yyyyMMdd"));
        }
        request.setTripType((when2GoData.isRoundTrip() ? TripType.ROUND_TRIP : TripType.ONE_WAY).getMessage());
        startWhen2GoCalendarWithRequest(fromDate, toDate, departureSelecting, when2GoData, listener, true, request);
    }

    /**
     * A null request leaves priceCalenderReq null. enablePriceRequests then does nothing, and
     * requestPrices later creates a request with prices off.
     */
    public static void startWhen2GoCalendarWithRequest(Calendar fromDate, Calendar toDate, boolean departureSelecting, When2GoData when2GoData, CalendarContract.OnRangeSelectedListener listener, boolean accurate, PriceCalenderReq request) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.whenToGoCallback = listener;

        if (request != null) {
            calendarFragment.priceCalenderReq = request;
        }

        calendarFragment.enablePriceRequests();
        calendarFragment.setWhen2GoMode(true);
        calendarFragment.setWhen2GoData(when2GoData);
        calendarFragment.setAccurate(accurate);

        calendarFragment.initDates(fromDate, toDate, departureSelecting, when2GoData.isRoundTrip());
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    /**
     * Preset prices are shown directly. No request exists yet, so enablePriceRequests has no
     * effect here.
     */
    public static void startCalendarWithPrices(Calendar fromDate, Calendar toDate, boolean departureSelecting, boolean roundTrip, PriceCalender priceCalender, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.callback = listener;
        calendarFragment.priceCalender = priceCalender;

        calendarFragment.enablePriceRequests();
        calendarFragment.initDates(fromDate, toDate, departureSelecting, roundTrip);
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    public static void startCalendarWithRequest(Calendar fromDate, Calendar toDate, boolean departureSelecting, boolean roundTrip, PriceCalenderReq request, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.callback = listener;
        calendarFragment.priceCalenderReq = request;

        calendarFragment.enablePriceRequests();
        calendarFragment.initDates(fromDate, toDate, departureSelecting, roundTrip);
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    public static void startCalendarWithRequestTwice(Calendar fromDate, Calendar toDate, boolean departureSelecting, boolean roundTrip, PriceCalenderReq request, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.callback = listener;
        calendarFragment.priceCalenderReq = request;

        calendarFragment.enablePriceRequests();
        calendarFragment.enablePriceRequests();
        calendarFragment.initDates(fromDate, toDate, departureSelecting, roundTrip);
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    /**
     * One-way picker that starts on the departure step. When toDate is given, it becomes the
     * earliest selectable day and the first month shown.
     */
    public static void startCalendarSimple(Calendar fromDate, Calendar toDate, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setBaseDate(toDate);
        calendarFragment.callback = listener;
        calendarFragment.initDates(fromDate, null, true, false);
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    /**
     * Like startCalendarSimple, but a positive maxDays limits departures to baseDate plus maxDays,
     * still capped at 364 days from today. There is no request here for enablePriceRequests to
     * mark.
     */
    public static void startCalendarWithMaxDays(Calendar fromDate, Calendar toDate, int maxDays, CalendarContract.OnDatesSelectedListener listener) {
        CalendarFragment calendarFragment = new CalendarFragment();
        calendarFragment.setBaseDate(toDate);

        if (maxDays > 0) {
            calendarFragment.setMinOffset(maxDays);
        }

        calendarFragment.callback = listener;
        calendarFragment.initDates(fromDate, null, true, false);
        calendarFragment.enablePriceRequests();
        App.mCurrentActivity.addFragmentView(calendarFragment);
    }

    /**
     * Shows the presenter's when-to-go ranges as tags; tapping one reports that range and closes
     * the picker.
     */
    public class WhenToGoDateTagAdapter extends RecyclerView.Adapter {
        private List<WhenToGoDateRange.DetailsBean> details;

        public WhenToGoDateTagAdapter(List<WhenToGoDateRange.DetailsBean> details) {
            this.details = details;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DateTagViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_when_to_go_date_tag, null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DateTagViewHolder dateTagViewHolder = (DateTagViewHolder) holder;
            dateTagViewHolder.tab.setText(details.get(position).getName());
            dateTagViewHolder.tab.setOnClickListener(new TagClickListener(position));
        }

        @Override
        public int getItemCount() {
            // A null detail list shows no tags.
            return details == null ? 0 : details.size();
        }

        /**
         * Keeps the position bound with the view, so a tap reports that row's range.
         */
        public class TagClickListener implements View.OnClickListener {
            private int position;

            public TagClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                // Reports the chosen range with the current dates and closes the picker, even
                // after an earlier commit. Without a range listener a tap does nothing.
                if (whenToGoCallback != null) {
                    whenToGoCallback.onRangeSelected(roundTrip, departureCalendar, returnCalendar, details.get(position));
                    notified = true;
                    notifyCallbacks();
                }
            }
        }

        /**
         * ButterKnife.bind in the constructor fills tab from the date_tag_text view.
         */
        public class DateTagViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.date_tag_text)
            public TextView tab;

            public DateTagViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
