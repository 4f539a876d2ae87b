/*
 * Runs the when-to-go search screen: it shows the departure and destination cities, trip type,
 * trip length and dates held in one When2GoData object, and routes taps to pickers, a flight
 * search or the detail screen. The presenter created in onCreateView loads that object through
 * init and hands it back with showData. Later edits change the same object in place and then
 * redraw only the affected views. City changes also arrive as EventBus events, registered from
 * onAttach to onDetach, so handlers check for a missing view or missing data before using either.
 */
package com.zennero.travel.mvp.whenToGo;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.base.util.StatusBarUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.CitySelectEvent;
import com.zennero.travel.event.When2goCityEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.whenToGoCityPicker.When2GoORGCityV2Fragment;
import com.zennero.travel.mvp.whenToGoDetail.WhenToGoDetailFragment;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.ui.fragment.BottomSelectorFragment;
import com.zennero.travel.view.CityView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class When2GoFragment extends BaseFragment implements CityResultListener, When2GoContract.View2 {
    private When2GoContract.Presenter presenter;
    @BindView(R.id.when2go_from_city_view)
    CityView mFromCityView;
    @BindView(R.id.when2go_to_city_view)
    CityView mToCityView;
    @BindView(R.id.when2go_trip_days_block_ll)
    LinearLayout mTripDaysBlockLl;
    @BindView(R.id.when2go_index_group_ll)
    LinearLayout mIndexBlockLl;
    @BindView(R.id.when2go_trip_days_tv)
    TextView mTripDaysTv;
    @BindView(R.id.when2go_trip_date_tv)
    TextView mTripDateTv;
    @BindView(R.id.when2go_less_city_warn_tv)
    TextView mLessCityWarn;
    @BindView(R.id.when2go_root)
    View root;

    /**
     * Shared state for the whole screen, null until the presenter delivers it, which is why most
     * click branches check it first and show a connection error.
     */
    private When2GoData data;

    @Override
    protected void adjustPadding() {
        StatusBarUtils.setStatusBarPadding(getActivity(), root, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        enabled = false;
        setPageName("When2GoFragment");
        final View view = inflater.inflate(R.layout.fragment_when2go, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter gets this fragment as its view and is then initialised from the arguments,
        // which may hold a destination city put there by showWithCity.
        presenter = new WhenToGoPresenter(this);
        loadArguments();
        Analytics.trackEvent("home_whentogo");
        return view;
    }

    private void refreshView() {
        // getView() is still null while onCreateView runs and after the view is destroyed, so data
        // delivered then is only stored and no view is touched.
        if(getView() == null || data == null) return;

        updateCityViews();
        updateTripDisplay();
    }

    private void updateTripDisplay() {
        // The trip-length row appears only for a round trip whose dates came from a date-range
        // detail rather than exact depart and return dates (isAccurate false, as set in
        // onRangeSelected).
        if (data.isRoundTrip() && !data.isAccurate()) {
            mTripDaysBlockLl.setVisibility(View.VISIBLE);
            // getPickerText turns the day count into its label. For example, 7 days maps to the
            // sixth picker entry, and counts outside 2 to 15 fall back to the 6-day entry.
            mTripDaysTv.setText(presenter.getPickerText(data.getTripDays()));
        } else {
            mTripDaysBlockLl.setVisibility(View.GONE);
        }

        mTripDateTv.setText(data.getTripDateStr(getContext()));

        final boolean roundTrip = data.isRoundTrip();
        // Each child of the index group is read as a title TextView followed by a marker
        // ImageView. Child 1 is highlighted for a round trip and child 0 for one way, and the
        // casts depend on that layout.
        for (int i = 0; i < mIndexBlockLl.getChildCount(); i++) {
            LinearLayout child = (LinearLayout) mIndexBlockLl.getChildAt(i);
            TextView title = (TextView) child.getChildAt(0);
            ImageView imageView = (ImageView) child.getChildAt(1);
            if (i == (roundTrip ? 1 : 0)) {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                imageView.setVisibility(View.VISIBLE);
            } else {
                title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showData(When2GoData data) {
        this.data = data;
        refreshView();
    }

    @Override
    public void showEmpty() {
        activity.showProgressLayout();
    }

    @Override
    public void hideLoading() {
        activity.hideProgressLayout();
    }

    private void updateCityViews() {
        // Event handlers can reach this before binding or after unbind nulls the fields, so it
        // returns quietly then.
        if (data == null || mFromCityView == null || mToCityView == null) {
            return;
        }

        // A missing city resets the view to its select prompt instead of leaving the previous city
        // shown.
        if (data.getFromCity() != null) {
            mFromCityView.setCity(data.getFromCity());
        } else {
            mFromCityView.resetToSelectHint();
        }
        if (data.getToCity() != null) {
            mToCityView.setCity(data.getToCity());
        } else {
            mToCityView.resetToSelectHint();
        }
    }

    @Override
    public void showFragment(Class<? extends BaseFragment> fragmentClass, Bundle bundle) {
        super.showFragment(fragmentClass, bundle);
        // Opening the detail screen reloads the copy saved with getFromSP (goToDetail saves it
        // first) and hides the warning. A non-null copy goes to the presenter with upFrom true;
        // the views are redrawn either way.
        if (fragmentClass == WhenToGoDetailFragment.class) {
            data = When2GoData.getFromSP();
            mLessCityWarn.setVisibility(View.GONE);
            if (data != null) presenter.updateCity(true, data);
        }
        refreshView();
    }

    private void loadArguments() {
        presenter.init(getArguments());
    }

    @Override
    public boolean isDisplayable() {
        // Hides the activity's progress layout as a side effect and always answers false.
        if (activity != null){
            activity.hideProgressLayout();
        }
        return false;
    }

    @Override
    public void onCitySelected(boolean isFrom, City city) {
        if (isFrom) {
            data.setFromCity(city);
        } else {
            data.setToCity(city);
        }
        updateCityViews();
    }

    @Subscribe
    public void onWhen2GoCityEvent(When2goCityEvent event) {
        // Expanded events are ignored, and so is anything that arrives before data exists.
        if(event.expanded || data == null) return;
        if (mLessCityWarn != null) {
            mLessCityWarn.setVisibility(View.GONE);
        }
        // A ready event carries a finished City; otherwise one is built from its cityBean. The
        // city is stored before updateCity so the presenter sees the new pair.
        onCitySelected(event.selected, event.ready ? event.city : new City(event.cityBean));
        presenter.updateCity(event.selected, data);
    }

    @Subscribe
    public void onNearestCityReadyEvent(CitySelectEvent event) {
        // Reloads from the arguments when there is no data or no destination, or when nothing is
        // saved yet and the view exists. With data, a destination and a saved copy, the event
        // changes nothing.
        if (data == null || data.getToCity() == null || (When2GoData.getFromSP() == null && getView() != null)) {
            presenter.init(getArguments());
        }
    }

    @Override
    public void setClickInterceptor(boolean intercept) {
        // Shows the less-city warning and redraws the cities, but only while the view exists.
        if(getView() == null) return;

        mLessCityWarn.setVisibility(View.VISIBLE);
        updateCityViews();
    }

    @OnClick({R.id.when2go_back_iv,
            R.id.when2go_search_btn,
            R.id.when2go_from_city_view,
            R.id.when2go_to_city_view,
            R.id.when2go_one_way_btn_ll,
            R.id.when2go_round_trip_btn_ll,
            R.id.when2go_trip_days_tv,
            R.id.when2go_trip_date_tv})
    public void onClick(View v) {
        // Taps flagged by App.isDoubleRequest are dropped, except on the two trip-type toggles,
        // which only flip a flag and redraw, so those always run.
        if (App.isDoubleRequest(v) && v.getId() != R.id.when2go_one_way_btn_ll && v.getId() != R.id.when2go_round_trip_btn_ll){
            return;
        }
        switch (v.getId()) {
            case R.id.when2go_back_iv:
                goBack();
                break;
            case R.id.when2go_search_btn:
                if (data == null) {
                    showErrorCode(R.string.no_connection_error2);
                    return;
                }

                Analytics.trackEvent("whentogo_searchbtn");

                // An empty date label means no date choice has produced text yet, so the search
                // stops here.
                if (TextUtils.isEmpty(mTripDateTv.getText())) {
                    showErrorCode(R.string.when2go_select_trip_date);
                    return;
                }

                // Exact dates search flights at once; a date-range choice goes to the detail
                // screen through goToDetail.
                if (data.isAccurate()) {
                    if (data.getFromCity() == null || data.getToCity() == null) {
                        ToastUtils.showLongMessage(ResourceUtil.getString(R.string.select_city2));
                        return;
                    }
                    final MainActivity activity = (MainActivity) getActivity();
                    // Starts from the saved SearchData. Leg 0 runs from→to on the depart date, and
                    // for a round trip leg 1 swaps the cities on the return date.
                    final SearchData searchData = SearchData.getFromSP();
                    searchData.setTripType(data.isRoundTrip() ? TripType.ROUND_TRIP : TripType.ONE_WAY);
                    searchData.setSearchItem(data.getDepartCalendar(), data.getFromCity(), data.getToCity(), 0);
                    if (data.isRoundTrip()) {
                        searchData.setSearchItem(data.getReturnCalendar(), data.getToCity(), data.getFromCity(), 1);
                    }

                    activity.findFlights(searchData);
                    // Saved after the search starts, so loadInitialData can restore this choice
                    // next time.
                    data.saveToSP();
                } else {
                    goToDetail();
                }
                break;
            case R.id.when2go_from_city_view: // from city
                openCityPicker(true);
                break;
            case R.id.when2go_to_city_view: // to city
                openCityPicker(false);
                break;
            case R.id.when2go_round_trip_btn_ll: // round trip
                if (data == null) {
                    showErrorCode(R.string.no_connection_error2);
                    return;
                }
                data.setRoundTrip(true);
                updateTripDisplay();
                break;
            case R.id.when2go_one_way_btn_ll: // one way
                if (data == null) {
                    showErrorCode(R.string.no_connection_error2);
                    return;
                }
                data.setRoundTrip(false);
                updateTripDisplay();
                break;
            case R.id.when2go_trip_days_tv: // 选择天数
                if (data == null) {
                    showErrorCode(R.string.no_connection_error2);
                    return;
                }

                // The picker opens on the label for the current trip length; its items are the 14
                // labels for 2 to 15 days.
                BottomSelectorFragment.PickerOptions opt = new BottomSelectorFragment.PickerOptions(
                        presenter.getPickerItems(), presenter.getPickerText(data.getTripDays())
                );

                BottomSelectorFragment.showWithDismiss(When2GoFragment.this, new BottomSelectorFragment.IndexSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        LogUtil.error("picker", "click:" + index);
                        // clampDays turns the index into days: index 0 gives 2, index 5 gives 7,
                        // and anything past 13 is capped at 15.
                        data.setTripDays(presenter.clampDays(index));
                        if (mTripDaysTv != null) {
                            mTripDaysTv.setText(presenter.getPickerText(data.getTripDays()));
                        }
                    }
                }, opt, true, new BottomSelectorFragment.DismissListener() {
                    @Override
                    public void onDismiss() {
                        LogUtil.error("picker", "dismiss");
                        // Dismissing rewrites the label from data, so the text matches the stored
                        // count even when nothing was picked. The null check covers a view already
                        // unbound.
                        if (mTripDaysTv != null) {
                            mTripDaysTv.setText(presenter.getPickerText(data.getTripDays()));
                        }
                    }
                });
                break;
            case R.id.when2go_trip_date_tv:
                if (data == null) {
                    showErrorCode(R.string.no_connection_error2);
                    return;
                }

                // The default range runs from now to the last day of the month three months ahead:
                // a day in month M ends on the final day of month M+3, whatever that month's
                // length.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.MONTH, 3);
                endDate.set(Calendar.DAY_OF_MONTH, endDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                // When exact dates are already chosen, the calendar reopens on that depart and
                // return pair instead.
                if (data.isAccurate()) {
                    startDate = data.getDepartCalendar();
                    endDate = data.getReturnCalendar();
                }

                CalendarFragment.startWhen2GoCalendar(startDate, endDate, true, data, new CalendarContract.OnRangeSelectedListener() {
                    @Override
                    public void onRangeSelected(boolean roundTrip, Calendar depart, Calendar ret, WhenToGoDateRange.DetailsBean detail) {
                        // A returned detail means a date range was picked, so exact dates are
                        // switched off. Otherwise the depart and return times are stored as
                        // millisecond timestamps and marked exact.
                        if (detail != null) {
                            data.setDetailsBean(detail);
                            data.setAccurate(false);
                        } else {
                            data.setTripStartDateTimestamp(depart.getTimeInMillis());
                            data.setTripEndDateTimestamp(ret.getTimeInMillis());
                            data.setAccurate(true);
                        }

                        updateTripDisplay();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void goToDetail() {
        if (data == null) {
            showErrorCode(R.string.no_connection_error2);
            return;
        }
        // Both cities are required. The data is saved and the detail screen opened only when the
        // activity reports a network, so nothing is saved offline.
        if (data.getFromCity() == null || data.getToCity() == null) {
            ToastUtils.showLongMessage(ResourceUtil.getString(R.string.select_city2));
            return;
        }
        if (activity.checkNetworkIsEnable()) {
            data.saveToSP();
            WhenToGoDetailFragment.openWhenToGo(data);
        }
    }

    private void openCityPicker(boolean isFrom) {
        if (data == null) {
            showErrorCode(R.string.no_connection_error2);
            return;
        }
        // Passes the shared data object, which side is being edited and the current departure
        // city.
        final When2GoORGCityV2Fragment fragment = When2GoORGCityV2Fragment.newInstance(data, isFrom, data.getFromCity(),false);
        activity.addFragmentView(fragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration spans the whole attachment, not just the view's lifetime, so events can
        // arrive while no view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    public static void showNoResult() {
        final When2GoFragment fragment = new When2GoFragment();
        // Opens a fresh screen with no arguments on the current activity.
        BaseApp.mCurrentActivity.addFragmentView(fragment);
    }

    public static void showWithCity(City city) {
        final When2GoFragment fragment = new When2GoFragment();
        final Bundle args = new Bundle();
        // The city is stored under DST_CITY, which presenter.init receives through getArguments in
        // loadArguments.
        args.putParcelable("DST_CITY", city);
        fragment.setArguments(args);
        BaseApp.mCurrentActivity.addFragmentView(fragment);
    }
}
