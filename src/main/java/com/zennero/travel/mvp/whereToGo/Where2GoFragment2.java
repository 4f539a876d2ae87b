/*
 * Shows an older, deprecated version of the destination-search screen with separate departure and
 * return calendar views, a departure city and a search button. onCreateView has Where2GoPresenter
 * build whereToGoData from no SearchData, and the city and date pickers write straight into that
 * object and refresh the matching views. Search, or a StartWhere2GoEvent from EventBus, saves the
 * data and opens a Where2GoMapFragment with it when the network is available. The presenter's
 * preference callbacks are accepted but ignore their data.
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
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.StartWhere2GoEvent;
import com.zennero.travel.callback.CityPickCallback;
import com.zennero.travel.mvp.whereToGo.contract.Where2GoPreferencePresenter;
import com.zennero.travel.mvp.whereToGo.contract.Where2GoPreferenceView;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.Where2GoPreference;
import com.zennero.travel.model.response.Where2GoResponse2;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.calendar.callback.CalendarCallback;
import com.zennero.travel.tracking.AnalyticsTracker;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.Where2GoCityFragment;
import com.zennero.travel.ui.fragment.Where2GoMapFragment;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.zennero.ADBannerView;
import com.zennero.travel.view.zennero.SearchHistoryView;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Deprecated
public class Where2GoFragment2 extends BaseFragment implements View.OnClickListener, CityPickCallback, Where2GoPreferenceView {

    private Where2GoPreferencePresenter presenter;

    @BindView(R.id.from_calender_view)
    CalendarView mFromCalendarView;
    @BindView(R.id.to_calender_view)
    CalendarView mToCalendarView;
    @BindView(R.id.from_city_view)
    CityView mFromCityView;
    @BindView(R.id.search_btn)
    View mSearchBtn;
    @BindView(R.id.history_ll)
    View mHistoryLl;
    @BindView(R.id.history_view)
    SearchHistoryView mHistoryView;
    @BindView(R.id.left_arrow_iv)
    ImageView mBackIv;
    @BindView(R.id.upper_viewpager)
    ADBannerView upperViewpager;

    /**
     * Created on first use by openCityPicker and reused afterwards, so its listener and selected
     * city are reset on each open.
     */
    private Where2GoCityFragment cityFragment;

    private Where2GoData whereToGoData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUseDefaultSettings = false;
        setPageName(Where2GoFragment2.class.getSimpleName());
    }

    /**
     * mBackIv is null until onCreateView binds the views, so this relies on being called after
     * that.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtils.fitStatusBar(getActivity(), mBackIv);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_where2go2, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        this.presenter = new Where2GoPresenter(this);
        // The cast picks the SearchData overload of initWhere2GoData for the null argument.
        this.whereToGoData = presenter.initWhere2GoData((SearchData) null);
        initViews();

        AnalyticsTracker.track("home_wheretogo");
        return mainView;
    }

    private void initViews() {
        refreshFromCity();
        refreshCalendars();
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

    @Override
    public void onCityPicked(boolean isFrom, City city) {
        // Only the stored city and its view change; unlike Where2GoFragment, no preference load
        // follows.
        whereToGoData.setFromCity(city);
        refreshFromCity();
    }

    /**
     * Each date goes to its own view; both are reset together because the picker callback may
     * change both dates.
     */
    private void refreshCalendars() {
        mFromCalendarView.setCalendar(whereToGoData.getDepartureDate());
        mToCalendarView.setCalendar(whereToGoData.getReturnDate());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (App.isDoubleRequest(v)) {
            return;
        }

        // Both calendar views open the same picker and differ only in the isDepart flag passed
        // along.
        switch (v.getId()) {
            case R.id.search_btn:
                AnalyticsTracker.track("wheretogo_searchbtn");
                showMapFragment();
                break;
            case R.id.from_calender_view:
                showDatePicker(true);
                break;
            case R.id.from_city_view:
                openCityPicker(whereToGoData.getFromCity());
                break;
            case R.id.to_calender_view:
                showDatePicker(false);
                break;
            default:
                break;
        }
    }

    /**
     * The callback stores whatever range the picker returns, departure and return together, then
     * redraws both calendar views.
     */
    private void showDatePicker(boolean isDepart) {
        CalendarFragment.show(whereToGoData.getDepartureDate(), whereToGoData.getReturnDate()
                , isDepart, true, new CalendarCallback() {
                    @Override
                    public void onDateSelected(boolean isDepart, Calendar date
                            , Calendar returnDate) {
                        whereToGoData.setDepartureDate(date);
                        whereToGoData.setReturnDate(returnDate);
                        refreshCalendars();
                    }
                });
    }

    private void openCityPicker(City city) {
        if (this.cityFragment == null) {
            this.cityFragment = new Where2GoCityFragment();
        }
        // Listener and selected city are set on every open because the fragment instance is
        // cached; the add below casts to MainActivity, so the host must be that activity.
        cityFragment.setListener(Where2GoFragment2.this);
        cityFragment.setSelectedCity(city);
        ((MainActivity) getActivity()).addFragmentView(cityFragment);
    }

    private void bindClickListeners() {
        mFromCalendarView.setOnClickListener(this);
        mToCalendarView.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mFromCityView.setOnClickListener(this);
    }

    /**
     * Does nothing when checkNetworkIsEnable is false. Otherwise it calls back2Fragment with this
     * class before adding the map, and runs saveToSP on whereToGoData before passing the same
     * object under WHERE_TO_GO_DATA, so the stored copy matches the one sent.
     */
    public void showMapFragment() {
        if (mActivity.checkNetworkIsEnable()) {
            mActivity.back2Fragment(Where2GoFragment2.class);
            whereToGoData.saveToSP();
            Where2GoMapFragment fragment = new Where2GoMapFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("WHERE_TO_GO_DATA", whereToGoData);
            fragment.setArguments(bundle);
            fragment.setFromMap(false);
            ((BaseActivity) getActivity()).addFragmentView(fragment);
            onSetupDone();
        }
    }

    private void onSetupDone() {
    }

    /**
     * Registration spans attach to detach so StartWhere2GoEvent reaches onStartWhere2Go; the two
     * calls must stay paired.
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

    @Override
    public void onPreferencesLoaded(List<Where2GoPreference> data) {

    }

    @Override
    public void onWhere2GoLoaded(Where2GoResponse2.DataEntity modelResponse) {

    }

    @Override
    public void onFragmentResult(Class<? extends BaseFragment> targetFragmentClass, Bundle result) {
        super.onFragmentResult(targetFragmentClass, result);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Runs the same path as the search button, including the network check, but without its
     * analytics event or the double-click filter.
     */
    @Subscribe
    public void onStartWhere2Go(StartWhere2GoEvent event) {
        showMapFragment();
    }
}
