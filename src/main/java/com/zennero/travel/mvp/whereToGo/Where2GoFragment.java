/*
 * Shows a destination-search screen where the user sets a departure city and a date range, then
 * opens a Where2GoPreferenceFragment with the zones the presenter has loaded. onCreateView reads
 * the SearchData argument and lets Where2GoPresenter build whereToGoData. Each change to city or
 * dates writes into that object, asks the presenter to load preferences again and clears hasZones.
 * onPreferencesLoaded stores the returned list and sets hasZones, which the search button requires
 * before it opens the next screen. A NearestCityEvent from EventBus can replace the departure city
 * while the fragment is attached.
 */
package com.zennero.travel.mvp.whereToGo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.NearestCityEvent;
import com.zennero.travel.callback.CityPickCallback;
import com.zennero.travel.helper.CityDataHolder;
import com.zennero.travel.mvp.calendar.callback.CalendarCallback;
import com.zennero.travel.mvp.whereToGo.contract.Where2GoPreferencePresenter;
import com.zennero.travel.mvp.whereToGo.contract.Where2GoPreferenceView;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.Where2GoPreference;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.tracking.AnalyticsTracker;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Where2GoFragment extends BaseFragment implements View.OnClickListener, CityPickCallback, Where2GoPreferenceView {

    private Where2GoPreferencePresenter presenter;

    @BindView(R.id.from_calender_view)
    CalendarView mFromCalendarView;
    @BindView(R.id.from_city_view)
    CityView mFromCityView;
    @BindView(R.id.search_btn)
    View mSearchBtn;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;

    private SearchData searchData;

    /**
     * Single mutable model shared by the views, the pickers and the presenter; the refresh methods
     * read from it and the picker callbacks write into it.
     */
    private Where2GoData whereToGoData;
    private static String DEFAULT_WHERE2GO_TAG = "DEFAULT_WHERE2GO";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUseDefaultSettings = false;
        setPageName(Where2GoFragment.class.getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_where2go, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        // getArguments() is null unless the fragment came through newInstance or was otherwise
        // given arguments, so this line needs the SEARCH_DATA bundle that newInstance puts.
        this.searchData = getArguments().getParcelable("SEARCH_DATA");
        this.presenter = new Where2GoPresenter(this);
        this.whereToGoData = this.presenter.initWhere2GoData(searchData);
        this.presenter.loadPreferences(this.whereToGoData);
        AnalyticsTracker.track("w2g_homepage");
        this.hasZones = false;
        setupViews();

        AnalyticsTracker.track("home_wheretogo");
        return mainView;
    }

    /**
     * Also re-run from onFragmentResult, so each step must tolerate repeated calls: it resets the
     * views from whereToGoData and reattaches the same listener.
     */
    private void setupViews() {
        refreshFromCity();
        refreshDates();
        bindClickListeners();
        onSetupDone();
        setupBackButton(mBackIv);
    }

    private void refreshFromCity() {
        if (whereToGoData == null || mFromCityView == null) {
            return;
        }
        mFromCityView.setCity(whereToGoData.getFromCity());
    }

    /**
     * Saves the picked city through CityDataHolder, makes it the departure city and starts a fresh
     * preference load; hasZones stays false until onPreferencesLoaded runs again.
     */
    @Override
    public void onCityPicked(boolean isFrom, City city) {
        CityDataHolder.saveCity(city);
        whereToGoData.setFromCity(city);
        this.presenter.loadPreferences(this.whereToGoData);
        this.hasZones = false;
        refreshFromCity();
    }

    /**
     * Pushes both dates into the calendar view and, because the zones are requested with the whole
     * whereToGoData, loads preferences again and clears hasZones.
     */
    private void refreshDates() {
        mFromCalendarView.setCalendarTextSize(14);
        mFromCalendarView.setDateRange(whereToGoData.getDepartureDate(), whereToGoData.getReturnDate());
        this.presenter.loadPreferences(this.whereToGoData);
        this.hasZones = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A click that App.isDoubleRequest reports as a repeat is dropped before any screen opens.
        if (App.isDoubleRequest(v)) {
            return;
        }
        Where2GoPreferenceFragment fragment;
        switch (v.getId()) {
            case R.id.search_btn:
                // Opens the preference sheet only after a load has stored at least one zone; with
                // a null or empty list, or after a new request has cleared hasZones, the tap does
                // nothing.
                if (this.hasZones && whereToGoData.getZoneList() != null && whereToGoData.getZoneList().size() > 0) {
                    AnalyticsTracker.track("wheretogo_searchbtn");
                    fragment = new Where2GoPreferenceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("WHERE_TO_GO_DATA", whereToGoData);
                    bundle.putBoolean("WHERE_TO_GO_FROM_MAP", false);
                    fragment.setArguments(bundle);
                    fragment.show(getFragmentManager());
                }
                break;
            case R.id.from_calender_view:
                showDatePicker(true);
                break;
            case R.id.from_city_view:
                showCityPicker(whereToGoData.getFromCity());
                break;
            default:
                break;
        }
    }

    private void showDatePicker(boolean isDepart) {
        // The current departure and return dates go in as the starting range; the callback
        // overwrites both with the picker's result and refreshes, which also reloads preferences.
        CalendarFragment.show(whereToGoData.getDepartureDate(), whereToGoData.getReturnDate()
                , isDepart, true, new CalendarCallback() {
                    @Override
                    public void onDateSelected(boolean isDepart, Calendar date
                            , Calendar returnDate) {
                        whereToGoData.setDepartureDate(date);
                        whereToGoData.setReturnDate(returnDate);
                        refreshDates();
                    }
                });
    }

    private void showCityPicker(City city) {
        CityPickerFragmentV2.show(Where2GoFragment.this);
    }

    private void bindClickListeners() {
        mFromCalendarView.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mFromCityView.setOnClickListener(this);
    }

    private void onSetupDone() {
    }

    /**
     * Registration here and unregistration in onDetach must stay paired: EventBus refuses a second
     * register of the same subscriber, and a missed unregister keeps delivering events to a
     * detached fragment.
     */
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
    public void onNearestCityReadyEvent(NearestCityEvent event) {
        // Acts only when a stored Where2GoData exists and isExpire reports true; the event's city
        // then becomes the departure city, and the on-screen data reloads only if it has already
        // been created.
        Where2GoData data3 = Where2GoData.getFromSP();
        if (data3 != null && data3.isExpire()) {
            data3.setFromCity(event.getCity());
            if (whereToGoData != null) {
                whereToGoData.setFromCity(event.getCity());
                this.presenter.loadPreferences(this.whereToGoData);
                this.hasZones = false;
                refreshFromCity();
            }
        }
    }

    /**
     * True once onPreferencesLoaded has stored a zone list, and false after each new load request;
     * the search button checks it together with the list size.
     */
    private boolean hasZones;

    @Override
    public void onPreferencesLoaded(List<Where2GoPreference> data) {
        this.hasZones = true;
        whereToGoData.setZoneList(data);
    }

    @Override
    public void onWhere2GoLoaded(Where2GoResponse2.DataEntity modelResponse) {

    }

    /**
     * Rebuilds the views from whereToGoData after another fragment returns a result, which also
     * reloads preferences through refreshDates.
     */
    @Override
    public void onFragmentResult(Class<? extends BaseFragment> targetFragmentClass, Bundle result) {
        super.onFragmentResult(targetFragmentClass, result);
        setupViews();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 展示Where2GoFragment进行Where2Go搜索
     */
    public static void newInstance(SearchData data) {
        // Attaches the SearchData under the key onCreateView reads and adds the fragment to
        // BaseApp.mCurrentActivity; nothing is returned to the caller.
        Where2GoFragment fragment = new Where2GoFragment();
        Bundle args = new Bundle();
        args.putParcelable("SEARCH_DATA", data);
        fragment.setArguments(args);
        BaseApp.mCurrentActivity.addFragmentView(fragment);
    }

}
