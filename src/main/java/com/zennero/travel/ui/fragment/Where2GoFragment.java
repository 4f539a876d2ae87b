/*
 * Runs a destination-discovery form with an origin city, departure and return dates, and a list of
 * past searches. It is backed by the instance returned from Where2GoData.getInstance() in
 * onCreate. onClick opens the city picker or the calendar, or starts the search. The picker and
 * calendar callbacks write into where2GoData and redraw the affected views. openMapFragment saves
 * the data and replaces this screen with the map screen; it runs from the search button, a history
 * tap or a StartWhere2GoEvent, and EventBus delivery spans onAttach to onDetach.
 */
package com.zennero.travel.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.NearestCityReadyEvent;
import com.zennero.travel.event.StartWhere2GoEvent;
import com.zennero.travel.listener.CitySelectListener;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.zennero.SearchHistoryView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Where2GoFragment extends BaseFragment implements View.OnClickListener, CitySelectListener {

    @BindView(R.id.from_city_view)
    CityView mFromCityView;
    @BindView(R.id.from_calender_view)
    CalendarView mFromCalendarView;
    @BindView(R.id.to_calender_view)
    CalendarView mToCalendarView;
    @BindView(R.id.search_btn)
    View mSearchBtn;
    @BindView(R.id.history_ll)
    View mHistoryLl;
    @BindView(R.id.history_view)
    SearchHistoryView mHistoryView;

    private Where2GoData where2GoData;

    /**
     * Created on first use and reused afterwards; its listener and preselected city are reset on
     * every tap.
     */
    private Where2GoCityFragment cityFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_where2go, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        setupViews();
        mHistoryView.setOnItemClickListener(new SearchHistoryView.OnItemClickListener() {
            @Override
            public final void onItemClick(int position, boolean isSuggest) {
                // Suggested items and expired entries are ignored. A valid entry is removed from
                // history and becomes the current data, the search is opened with it, and then the
                // form is redrawn.
                if (!isSuggest) {
                    Where2GoData data = Where2GoData.getHistoryData(position);
                    if (!data.isExpire()) {
                        Where2GoData.removeHistory(position);
                        where2GoData = data;
                        openMapFragment();
                        setupViews();
                    }
                }
            }
        });
        Analytics.onEvent("home_wheretogo");
        return rootView;
    }

    /**
     * Draws the city, dates and history, and wires the four tappable views to this fragment's
     * onClick. It runs again after a history tap replaces the data.
     */
    private void setupViews() {
        updateFromCity();
        updateCalendars();
        mFromCalendarView.setOnClickListener(this);
        mToCalendarView.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mFromCityView.setOnClickListener(this);
        refreshHistory();
    }

    private void refreshHistory() {
        if (Where2GoData.getHistorySize() > 0) {
            mHistoryLl.setVisibility(View.VISIBLE);
        } else {
            mHistoryLl.setVisibility(View.GONE);
        }
        mHistoryView.setData(where2GoData);
    }

    private void updateFromCity() {
        if (where2GoData != null && mFromCityView != null) {
            mFromCityView.setCity(where2GoData.getFromCity());
        }
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onCitySelected(boolean isFromCity, City city) {
        where2GoData.setFromCity(city);
        updateFromCity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackEnable = false;
        setPageName("Where2GoFragment");
        where2GoData = Where2GoData.getInstance();
    }

    @Override
    public final void onFragmentResult(Class<? extends BaseFragment> newClass, Bundle bundle) {
        ContextCompat.getColor(BaseApp.getContext(), R.color.black);
    }

    private void updateCalendars() {
        // Both calendar views show the dates held by where2GoData.
        mFromCalendarView.setCalendar(where2GoData.getDepartureDate());
        mToCalendarView.setCalendar(where2GoData.getReturnDate());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (App.isDoubleRequest(v)) return;
        switch (v.getId()) {
            case R.id.search_btn:
                Analytics.onEvent("wheretogo_searchbtn");
                openMapFragment();
                break;
            case R.id.from_city_view:
                City city = where2GoData.getFromCity();
                // Lazily created; the same picker instance is reused on later taps.
                if (cityFragment == null) {
                    cityFragment = new Where2GoCityFragment();
                }
                cityFragment.listener = this;
                cityFragment.selectedCity = city;
                ((MainActivity) getActivity()).addFragment(cityFragment);
                break;
            case R.id.from_calender_view:
                showCalendar(true);
                break;
            case R.id.to_calender_view:
                showCalendar(false);
                break;
        }
    }

    /**
     * Both current dates are passed in, and the flag says which one is being edited. The callback
     * writes both dates back, so a change to one side can adjust the other.
     */
    private void showCalendar(boolean isDepartureCalendar) {
        Calendar beginDate = where2GoData.getDepartureDate();
        Calendar endDate = where2GoData.getReturnDate();

        CalendarFragment.startFlightCalendar(beginDate, endDate,
                isDepartureCalendar,
                new CalendarFragment.OnDateChangeListener() {
                    @Override
                    public final void onDateChanged(boolean isGo, Calendar depDate, Calendar retDate) {
                        where2GoData.setDepartureDate(depDate);
                        where2GoData.setReturnDate(retDate);
                        updateCalendars();
                    }
                });
    }

    public final void openMapFragment() {
        // If navigation is refused, nothing happens. Otherwise this screen is removed, the data
        // saved, and the map screen added with the data as a Parcelable under WHERE_TO_GO_DATA and
        // its back control hidden.
        if (mActivity.canNavigate()) {
            mActivity.removeFragment(Where2GoFragment.class);
            where2GoData.saveToSP();
            Where2GoMapFragment fragment = new Where2GoMapFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("WHERE_TO_GO_DATA", where2GoData);
            fragment.setArguments(bundle);
            fragment.mShowBack = false;
            ((BaseActivity) getActivity()).addFragment(fragment);
            refreshHistory();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onNearestCityReadyEvent(NearestCityReadyEvent event) {
        // A located city is used only when it is non-null, the supported-city list is loaded, no
        // saved data exists and its code matches a supported city. The update is posted to the UI
        // thread and saved at once.
        if (event.city != null &&
                CityUtils.supportedCities != null &&
                Where2GoData.getFromSP() == null) {
            for (City city : CityUtils.supportedCities.getCities()) {
                if (city.getCode().equals(event.city.getCode())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            where2GoData.setFromCity(event.city);
                            where2GoData.saveToSP();
                            updateFromCity();
                        }
                    });
                    // Stops after the first city whose code matches.
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onStartWhere2Go(StartWhere2GoEvent event) {
        openMapFragment();
    }

    public static void show() {
        // Each call adds a new instance to the activity recorded in BaseApp.mCurrentActivity.
        Where2GoFragment fragment = new Where2GoFragment();
        BaseApp.mCurrentActivity.addFragment(fragment);
    }
}
