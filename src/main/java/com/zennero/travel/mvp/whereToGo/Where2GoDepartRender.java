/*
 * Drives the panel for choosing the departure city and travel dates of a where-to-go search. show
 * binds the views, creates the presenter on first use, fills the city and dates from the shared
 * Where2GoData and slides the panel in. The city and date callbacks edit that data, ask the
 * presenter to reload preferences and set searchDirty. The search button searches only when
 * something changed: it posts a null result event, swaps the card for the loading view and calls
 * presenter.search, and onSearchDone reverses the swap and posts the returned data. Otherwise the
 * search button, like back or a long enough header drag, just hides the panel.
 */
package com.zennero.travel.mvp.whereToGo;

import android.view.MotionEvent;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import com.zennero.base.util.AnimationPresets;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.Where2GoResultEvent;
import com.zennero.travel.callback.CityPickCallback;
import com.zennero.travel.util.DateFormatUtil;
import com.zennero.travel.util.CityDataHolder;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.Where2GoPreference;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.calendar.CalendarContract.CalendarCallback;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.whereToGo.Where2GoContract.Where2GoPreferencePresenter;
import com.zennero.travel.mvp.whereToGo.Where2GoContract.Where2GoPreferenceView;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;

import java.util.Calendar;
import java.util.List;

public class Where2GoDepartRender implements View.OnClickListener, CityPickCallback, Where2GoPreferenceView {
    @BindView(R.id.from_calender_view)
    CalendarView mFromCalendarView;
    @BindView(R.id.from_city_view)
    CityView mFromCityView;
    @BindView(R.id.search_btn)
    View mSearchBtn;
    @BindView(R.id.header_layout)
    View mHeaderLayout;
    @BindView(R.id.where2go_card)
    View mWhere2goCard;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindColor(R.color.black_60)
    int black60;
    @BindColor(R.color.transparent)
    int transparent;

    private View container;
    /**
     * Shared search state, edited in place by the city and date callbacks and passed to the
     * presenter.
     */
    private Where2GoData where2GoData;

    /**
     * Created once and kept across show calls; it reports back through this object's view methods.
     */
    private Where2GoPreferencePresenter presenter;
    /**
     * True once the city or dates change after the last show; it decides whether search runs or
     * the panel simply closes.
     */
    boolean searchDirty = false;

    public void show(View view, Where2GoData where2GoData) {

        // Each opening starts clean, so reopening without edits makes search just close the panel.
        searchDirty = false;

        if (presenter == null) {
            presenter = new Where2GoPresenter(this);
        }

        ButterKnife.bind(this, view);

        this.container = view;
        this.where2GoData = where2GoData;

        bindFromCity();
        bindDates();

        container.setVisibility(View.VISIBLE);
        container.startAnimation(AnimationPresets.showAnimation);

        resetState();

        // Dragging the header down by more than a third of the panel height dismisses it
        mHeaderLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int y = (int) motionEvent.getRawY();
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (y - touchStartY > 0) {
                            // While dragging, the dim background is cleared; it is restored along
                            // with the offset 300 ms after release.
                            container.setBackgroundColor(transparent);
                            container.setTranslationY((y - touchStartY));
                            // Example: for a 600 px panel, a drag past 200 px marks a dismissal.
                            if (y - touchStartY > (container.getHeight() / 3)) {
                                dismissPending = true;
                            }
                            else {
                                dismissPending = false;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A dismissal hides the panel here with the hide animation.
                        if (dismissPending) {
                            container.setVisibility(View.GONE);
                            container.startAnimation(AnimationPresets.hideAnimation);
                            dismissPending = false;
                        }
                        container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                container.setBackgroundColor(black60);
                                container.setTranslationY(0);
                            }
                        }, 300);

                        break;
                    default:
                        break;
                }
                container.invalidate();
                return true;
            }
        });
    }

    private int touchStartY = 0;
    private boolean dismissPending;

    private void bindFromCity() {
        // Returns early if show has not yet assigned the data or the views are not bound.
        if (where2GoData == null || mFromCityView == null) {
            return;
        }
        mFromCityView.setCity(where2GoData.getFromCity());

    }

    @Override
    public void onCityPicked(boolean isFrom, City city) {
        // The picked city is saved even when it matches the current origin.
        CityDataHolder.save(city);

        // Picking a city with the same code leaves the search data unchanged and the search not
        // dirty.
        if (city.getCode().equals(where2GoData.getFromCity().getCode())) {
            return;
        }

        searchDirty = true;
        where2GoData.setFromCity(city);

        presenter.loadPreferences(where2GoData);

        bindFromCity();
    }

    private void bindDates() {
        mFromCalendarView.setDates(where2GoData.getDepartureDate(), where2GoData.getReturnDate());
    }

    private void openCalendar(boolean hasAnimations) {
        Calendar departureCalendar = where2GoData.getDepartureDate();
        Calendar returnCalendar = where2GoData.getReturnDate();
        // Preferences are reloaded for the current data before the calendar opens, and again after
        // a change.
        presenter.loadPreferences(where2GoData);
        CalendarFragment.show(departureCalendar, returnCalendar, hasAnimations, true, new CalendarCallback() {
            @Override
            public void onDateSelected(boolean isChanged, Calendar departureDate, Calendar returnDate) {
                // Dates are compared by their formatted form, so a pick that formats the same as
                // the stored dates counts as no change.
                if (DateFormatUtil.format(departureDate).equals(DateFormatUtil.format(where2GoData.getDepartureDate()))
                        && DateFormatUtil.format(returnDate).equals(DateFormatUtil.format(where2GoData.getReturnDate()))) {
                    return;
                }
                searchDirty = true;
                where2GoData.setDepartureDate(departureDate);
                where2GoData.setReturnDate(returnDate);
                presenter.loadPreferences(where2GoData);

                bindDates();
            }
        });

    }

    private void openCityPicker(City city) {
        // This renderer is passed as the callback, so the picked city arrives in onCityPicked.
        CityPickerFragmentV2.show(true, this);
    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onProgress(int loadedAmount) {

    }

    @Override
    public void onLoadingFinish() {

    }

    @Override
    public void onZoneListLoaded(List<Where2GoPreference> list) {
        // Zone preferences returned by the presenter are stored on the shared search data.
        where2GoData.setZoneList(list);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onSearchDone(Where2GoResponse2.DataEntity dataEntity) {
        // Undoes the search-button swap by hiding the loading view, showing the card and closing
        // the panel, then posts the result.
        mLoadingView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        mWhere2goCard.setVisibility(View.VISIBLE);
        container.startAnimation(AnimationPresets.hideAnimation);
        EventBus.getDefault().post(new Where2GoResultEvent(dataEntity));

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    @OnClick({R.id.back_btn, R.id.from_calender_view, R.id.from_city_view, R.id.search_btn})
    public void onClick(View v) {

        // Taps that App.isDoubleRequest reports as repeats are dropped.
        if (App.isDoubleRequest(v)) {
            return;
        }

        switch (v.getId()) {
            case R.id.back_btn:
                container.setVisibility(View.GONE);
                container.startAnimation(AnimationPresets.hideAnimation);
                break;
            case R.id.from_calender_view:
                openCalendar(true);
                break;
            case R.id.from_city_view:
                openCityPicker(where2GoData.getFromCity());
                break;
            case R.id.search_btn:
                if (searchDirty) {
                    // A null result is posted before the new search starts.
                    EventBus.getDefault().post(new Where2GoResultEvent(null));
                    mWhere2goCard.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.VISIBLE);
                    presenter.search(where2GoData);
                }
                else {
                    // Nothing changed, so search simply closes the panel.
                    container.setVisibility(View.GONE);
                    container.startAnimation(AnimationPresets.hideAnimation);
                }
                break;
        }
    }

    private void resetState() {

    }
}
