/*
 * Runs the flight search form around one SearchData, which onCreate loads from preferences. Each
 * tab, picker, swap or event writes into that object and then calls refresh, which redraws the
 * whole form from it. refresh switches between the two-leg layout for one-way and round trips and
 * the multi-city list, and it replaces a seat class that the current trip kind does not offer.
 * searchItems and needsRebuild carry the multi-city legs across redraws, and resetSearchData
 * clears them so the next multi-city redraw copies legs from the new data. Event bus handlers are
 * registered only between onStart and onStop, and the search button and history taps hand a
 * SearchData to MainActivity.openSearch.
 */
package com.zennero.travel.ui.fragment;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.CitiesReadyEvent;
import com.zennero.travel.event.NearestCityReadyEvent;
import com.zennero.travel.event.PassengerNumberEvent;
import com.zennero.travel.event.ResetPollingEvent;
import com.zennero.travel.listener.CitySelectListener;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SearchItem;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.presenter.BannerPresenter;
import com.zennero.travel.presenter.UserSession;
import com.zennero.travel.thirdsdk.TDSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.view.CalendarView;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.SearchListView;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.zennero.ADBannerView;
import com.zennero.travel.view.zennero.MyTabLayout;
import com.zennero.travel.view.zennero.SearchHistoryView;
import com.fenvotor.view.sharpview.SharpTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * ButterKnife.bind in onCreateView fills the view fields, so they are null before that call.
 */
public class FindFlightsFragment extends BaseFragment {
    @BindView(R.id.from_city_view)
    CityView fromCityView;

    @BindView(R.id.to_city_view)
    CityView toCityView;

    @BindView(R.id.from_calender_view)
    CalendarView mFromCalendarView;

    @BindView(R.id.to_calender_view)
    CalendarView mToCalendarView;

    @BindView(R.id.multi_search_list_view)
    SearchListView multiSearchListView;

    @BindView(R.id.double_item_rl)
    View doubleItemRl;

    @BindView(R.id.multi_item_rl)
    View multiItemRl;

    @BindView(R.id.adult_tv)
    TextView adultTv;

    @BindView(R.id.child_tv)
    TextView childTv;

    @BindView(R.id.seat_class_tv)
    TextView seatClassTV;

    @BindView(R.id.adult_tv1)
    TextView adultTv1;

    @BindView(R.id.child_tv1)
    TextView childTv1;

    @BindView(R.id.seat_class_tv1)
    TextView seatClassTV1;

    @BindView(R.id.add_tv)
    TextView addTv;

    @BindView(R.id.trip_type_view)
    MyTabLayout mMyTabLayout;

    @BindView(R.id.search_btn)
    SharpTextView searchBtn;

    @BindView(R.id.bg_view)
    public View mBgView;

    @BindView(R.id.add_iv)
    ImageView mAddIv;

    @BindView(R.id.swap_btn)
    View swapBtn;

    @BindView(R.id.history_view)
    SearchHistoryView mHistoryView;

    @BindView(R.id.history_ll)
    View mHistoryLl;

    @BindView(R.id.news_gv)
    GalleryView mNewsGv;

    @BindView(R.id.new_ll)
    View mNewLl;

    @BindView(R.id.upper_viewpager)
    ADBannerView mADBannerView;

    @BindColor(R.color.black)
    int blackColor;

    /**
     * Created in onCreate, which runs before onCreateView, so every handler here relies on it
     * being non-null. resetSearchData copies into this object through reset instead of replacing
     * it, so the anonymous listeners keep seeing the same instance.
     */
    SearchData searchData;

    BannerPresenter bannerPresenter;

    /**
     * True until the multi-city rows have been built from searchData, and again after a reset.
     */
    boolean needsRebuild = true;

    /**
     * Holds the multi-city legs that refresh last drew. The list view's change listener replaces
     * it with the list view's current items, and resetSearchData replaces it with an empty list.
     */
    List<SearchItem> searchItems = new ArrayList<>();

    @Override
    public final boolean isInterceptingBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_flights, container, false);

        // The listeners and the refresh call below use the bound views, so binding must come
        // first.
        unbinder = ButterKnife.bind(this, view);

        // Cancelling the return date turns the search into a one-way trip and redraws the form.
        mToCalendarView.setOnCancelClickListener(new CalendarView.OnCancelClickListener() {
            @Override
            public final void onCancelClick() {
                searchData.setTripType(TripType.ONE_WAY);
                refresh();
            }
        });

        // Tab positions follow the order of TripType.getList, and both the select listener and
        // refresh index tabs by that order.
        mMyTabLayout.setTabs(TripType.getListStr());

        mMyTabLayout.setOnTabSelectListener(new MyTabLayout.OnTabSelectListener() {
            @Override
            public final void onTabSelected() {
                // Maps the selected position back to a TripType through the same list order that
                // setTabs used, logs one analytics event per trip kind, then redraws.
                final int i = mMyTabLayout.getCurrentPosition();
                TripType tripType = TripType.getList().get(i);
                searchData.setTripType(tripType);
                if (tripType == TripType.ONE_WAY) {
                    Analytics.onEvent("findflights_ow_searchbtn");
                } else if (tripType == TripType.ROUND_TRIP) {
                    Analytics.onEvent("findflights_rt_searchbtn");
                } else if (tripType == TripType.MULTI_CITY) {
                    Analytics.onEvent("findflights_mc_searchbtn");
                }
                refresh();
            }
        });

        // Offers two default origins to searchData: the saved city name resolved through findCity
        // under key 4, and the device's local city under NEAREST_CITY. Which of them ends up in
        // the form is decided inside SearchData.
        searchData.setDefaultFromCity(CityUtils.findCity(UserSession.getCityName()), 4);

        searchData.setDefaultFromCity(CityUtils.getLocalCity(), SearchData.NEAREST_CITY);

        // A caller can preset a destination with the DST_CITY and TRIP_TYPE arguments. The city
        // becomes the destination of leg 0 and, for a round trip, also the origin of leg 1.
        if (getArguments() != null) {
            final City city = getArguments().getParcelable("DST_CITY");
            if (city != null) {
                final String tripType = getArguments().getString("TRIP_TYPE");
                searchData.setSearchItemToCity(city, 0);
                // The trip type must be set before isRoundTrip is checked on the next line,
                // otherwise the check would see the old type.
                searchData.setTripType(TripType.getTripType(tripType));
                if (searchData.isRoundTrip()) {
                    searchData.setSearchItemFromCity(city, 1);
                }
            }
        }

        refresh();

        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException here.
        bannerPresenter = new BannerPresenter((MainActivity) activity, ApiUrl.getInstance().getBannerTextURL());
        bannerPresenter.listener = new BannerPresenter.OnTextLoadedListener() {
            @Override
            public final void onTextLoaded(ArrayList<String> textArray) {
                // Does nothing while the gallery is unbound. A null or empty list hides the news
                // strip.
                if (mNewsGv != null) {
                    if (textArray != null && textArray.size() > 0) {
                        // Each headline gets two single-line TextViews with identical styling. One
                        // is appended to itemViews and one to loopViews, and refreshViews then
                        // redraws the gallery from both lists.
                        for (final String text : textArray) {
                            final GalleryView gv = mNewsGv;
                            final int color = ContextCompat.getColor(BaseApp.getContext(), R.color.text_black);
                            final TextView textView = new TextView(gv.getContext());
                            final TextView loopTextView = new TextView(gv.getContext());
                            final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            textView.setLayoutParams(params);
                            textView.setText(text);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setTextColor(color);
                            textView.setTextSize(12.0F);
                            textView.setBackgroundResource(R.color.white);
                            // Long headlines are cut off with an ellipsis at the end instead of
                            // wrapping.
                            textView.setMaxLines(1);
                            textView.setEllipsize(TextUtils.TruncateAt.END);
                            loopTextView.setLayoutParams(params);
                            loopTextView.setText(text);
                            loopTextView.setGravity(Gravity.CENTER_VERTICAL);
                            loopTextView.setTextColor(color);
                            loopTextView.setTextSize(12.0F);
                            loopTextView.setBackgroundResource(R.color.white);
                            loopTextView.setMaxLines(1);
                            loopTextView.setEllipsize(TextUtils.TruncateAt.END);
                            gv.itemViews.add(textView);
                            gv.loopViews.add(loopTextView);
                        }
                        mNewLl.setVisibility(View.VISIBLE);
                        mNewsGv.refreshViews();
                    } else {
                        mNewLl.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Results arrive through the listener assigned above, so that listener has to be set
        // before loading starts.
        bannerPresenter.load();
        mADBannerView.setOnItemClickListener(new GalleryView.OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                refreshHistory();
            }
        });
        // A news click is passed to the presenter by position, and then the history section is
        // redrawn.
        mNewsGv.setOnItemClickListener(new GalleryView.OnItemClickListener() {
            @Override
            public final void onItemClick(int position) {
                bannerPresenter.onNewsClick(position);
                refreshHistory();
            }
        });
        return view;
    }

    public final void refreshHistory() {
        // Shows the history block only when saved history exists, but rebinds the history view to
        // the current searchData in every case.
        mHistoryLl.setVisibility(SearchData.getHistorySize() > 0 ? View.VISIBLE : View.GONE);
        mHistoryView.bind(searchData);
    }

    /**
     * Redraws the form from searchData in this order: history, trip tab, passenger counts and seat
     * class, then either the multi-city rows or the two-leg layout, and last the seat class check.
     * It runs after almost every change, so repeated calls must not duplicate state; needsRebuild
     * guards the one step that appends.
     */
    final void refresh() {
        refreshHistory();
        // The history click listener is created again on every refresh.
        mHistoryView.setOnItemClickListener(new SearchHistoryView.OnHistoryClickListener() {
            @Override
            public final void onItemClick(int i, boolean seeAll) {
                // seeAll opens the full history screen. Any other tap reuses the entry only if its
                // leg 0 date is not in the past; past entries do nothing.
                if (seeAll) {
                    SearchHistoryFragment.open(FindFlightsFragment.this);
                } else {
                    SearchData historyData = SearchData.getHistoryData(i);
                    if (!DateUtils.isPastDate(historyData.getCalender(0))) {
                        // The entry is removed from its slot and saved again, the search opens
                        // with the same 21 argument the search button uses, and the form is then
                        // reset to that entry.
                        SearchData.removeHistory(i);
                        historyData.saveToSP();
                        ((MainActivity) getActivity()).openSearch(historyData, 21);
                        resetSearchData(historyData);
                        refreshHistory();
                    }
                }
            }
        });

        mMyTabLayout.setPosition(TripType.getList().indexOf(searchData.getTripType()));

        // Writes only the count labels of the layout that matches the trip kind; see
        // updatePassengerCount.
        updatePassengerCount(searchData.getAdult(), searchData.getChild());

        // Both labels are set because each of the two layouts has its own seat class text.
        seatClassTV.setText(searchData.getSeatClass().toString());
        seatClassTV1.setText(searchData.getSeatClass().toString());

        if (searchData.getTripType() == TripType.MULTI_CITY) {
            doubleItemRl.setVisibility(View.GONE);
            multiItemRl.setVisibility(View.VISIBLE);
            // The change listener is set on every multi-city refresh. It keeps the button state,
            // the add row and searchItems in step with edits made in the list view.
            multiSearchListView.setOnSearchItemsChangeListener(new SearchListView.OnSearchItemsChangeListener() {
                @Override
                public final void onSearchItemsChanged() {
                    setSearchButtonEnabled(multiSearchListView.canSearch());
                    // When the list is full, the plus icon hides, and the add row text and colour
                    // switch to the full state.
                    mAddIv.setVisibility(multiSearchListView.isFull() ? View.GONE : View.VISIBLE);
                    addTv.setText(multiSearchListView.isFull() ? R.string.up_search_item : R.string.add_search_item);

                    addTv.setTextColor(ContextCompat.getColor(BaseApp.getContext(), multiSearchListView.isFull() ? R.color.text_gray : R.color.text_black));

                    // searchItems takes the list view's current legs, so the next refresh redraws
                    // them instead of rereading searchData.
                    searchItems = multiSearchListView.getSearchItems();
                }
            });
            // Only the first multi-city refresh after a reset copies the legs from searchData. Later refreshes
            // reuse searchItems, which the change listener keeps pointing at the list view's
            // items, so edits in the list survive a redraw.
            if (needsRebuild) {
                // Appends rather than replaces, so it relies on searchItems being empty, which
                // holds at first use and after resetSearchData.
                for (int i = 0; i < searchData.getItemSize(); ++i) {
                    searchItems.add(searchData.getSearchItem(i));
                }
                // A one-leg search gets a blank second row. For example, a one-way search from A
                // to B opens as the row A to B plus an empty row to fill in.
                if (searchItems.size() == 1) {
                    searchItems.add(new SearchItem(null, null, null));
                }
            }
            // The loop runs over a copy, so if setSearchItem changes searchItems while rows are
            // pushed, the iteration is not affected. A null entry becomes an empty row at the same
            // index.
            final List<SearchItem> items = new ArrayList<>();
            items.addAll(searchItems);
            for (int i = 0; i < items.size(); i++) {
                final SearchItem item = items.get(i);
                if (item == null) {
                    multiSearchListView.setSearchItem(null, null, null, i);
                } else {
                    multiSearchListView.setSearchItem(item.getCalendar(), item.getFromCity(), item.getToCity(), i);
                }
            }
            multiSearchListView.initialized = true;
            // Sets the button and the add row directly here, in the same way the change listener
            // does after later edits.
            setSearchButtonEnabled(multiSearchListView.canSearch());
            mAddIv.setVisibility(multiSearchListView.isFull() ? View.GONE : View.VISIBLE);
            addTv.setText(getString(multiSearchListView.isFull() ? R.string.up_search_item : R.string.add_search_item));
            // Later refreshes then reuse searchItems instead of appending searchData's legs again,
            // which would double the rows.
            needsRebuild = false;
        } else {
            // For one-way and round trips the button is always enabled and the layout shows legs 0
            // and 1. item2 is read only for a round trip; a one-way search clears the return date
            // view with null.
            setSearchButtonEnabled(true);
            multiItemRl.setVisibility(View.GONE);
            doubleItemRl.setVisibility(View.VISIBLE);


            final SearchItem item1 = searchData.getSearchItem(0);
            final SearchItem item2 = searchData.getSearchItem(1);
            fromCityView.setCity(item1.getFromCity());
            toCityView.setCity(item1.getToCity());
            mFromCalendarView.setCalendar(item1.getCalendar());
            mToCalendarView.setCalendar(searchData.isRoundTrip() ? item2.getCalendar() : null);
        }

        // Classes the trip kind does not offer are swapped by fixed pairs: PREMIUM_ECONOMY to
        // ECONOMY, FIRST_CLASS or BUSINESS to BUSINESS_FIRST_CLASS, and BUSINESS_FIRST_CLASS to
        // FIRST_CLASS. At most one branch runs per call.
        final List<SeatClass> list = SeatClass.getList(getSeatClassType());

        if (!list.contains(SeatClass.PREMIUM_ECONOMY) && searchData.getSeatClass().equals(SeatClass.PREMIUM_ECONOMY)) {
            searchData.setSeatClass(SeatClass.ECONOMY);
            // The labels were written earlier in refresh with the old class, so they are rewritten
            // here.
            updateSeatClassText();
        } else if (!list.contains(SeatClass.FIRST_CLASS) && searchData.getSeatClass().equals(SeatClass.FIRST_CLASS)) {
            searchData.setSeatClass(SeatClass.BUSINESS_FIRST_CLASS);
            updateSeatClassText();
        } else if (!list.contains(SeatClass.BUSINESS) && searchData.getSeatClass().equals(SeatClass.BUSINESS)) {
            searchData.setSeatClass(SeatClass.BUSINESS_FIRST_CLASS);
            updateSeatClassText();
        } else if (!list.contains(SeatClass.BUSINESS_FIRST_CLASS) && searchData.getSeatClass().equals(SeatClass.BUSINESS_FIRST_CLASS)) {
            searchData.setSeatClass(SeatClass.FIRST_CLASS);
            updateSeatClassText();
        }


    }

    private SeatClass.SeatClassType getSeatClassType() {
        // International or multi-city searches use the INTERNATIONAL list. Domestic searches pick
        // DOMESTIC_OW for one-way and DOMESTIC_RT otherwise; for example, a domestic round trip
        // yields DOMESTIC_RT.
        return (searchData.isInternational() || searchData.isMultiCity()) ? SeatClass.SeatClassType.INTERNATIONAL : (searchData.isOneWay() ? SeatClass.SeatClassType.DOMESTIC_OW : SeatClass.SeatClassType.DOMESTIC_RT);
    }

    public final void resetSearchData(final SearchData searchData) {
        // Copies the given search into the existing searchData, then empties searchItems and sets
        // needsRebuild, so the multi-city rows are rebuilt from the copied legs when refresh runs
        // at once.
        this.searchData.reset(searchData);
        needsRebuild = true;
        searchItems = new ArrayList<>();
        refresh();
    }

    @Override
    public final void onNavigate(final Class<? extends BaseFragment> clazz, final Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needsLoad = false;
        setPageName("FindFlightsFragment");
        // searchData must exist before onCreateView, which reads it straight away.
        searchData = SearchData.getFromSP();
        // The user's default seat class is applied only if it is in the ALL list; any other saved
        // value leaves SearchData's own seat class unchanged.
        if (SeatClass.getList(SeatClass.SeatClassType.ALL).contains(UserSession.getDefaultSeatClass())) {
            searchData.setDeFaultSeatClass(UserSession.getDefaultSeatClass());
        }
    }

    private void setSearchButtonEnabled(final boolean enabled) {
        // Does nothing while the button is unbound. The enabled state uses the two full colours
        // and the disabled state the color_4d variants. The array puts the end colour before the
        // start colour.
        if (searchBtn != null) {
            searchBtn.setEnabled(enabled);
            final int searchBtnEndColor = ContextCompat.getColor(BaseApp.getContext(), enabled ? R.color.color_28c8dc : R.color.color_4d28c8dc);
            final int searchBtnStartColor = ContextCompat.getColor(BaseApp.getContext(), enabled ? R.color.color_3296d2 : R.color.color_4d3296d2);
            searchBtn.getRenderProxy().setGradientColors(new int[]{searchBtnEndColor, searchBtnStartColor});
        }
    }

    @OnClick({R.id.search_btn, R.id.from_city_view, R.id.to_city_view,
            R.id.from_calender_view, R.id.to_calender_view,
            R.id.seat_class_btn, R.id.seat_class_btn1, R.id.passenger_ll, R.id.passenger_ll1,
            R.id.add_rl, R.id.swap_btn}
    )
    public void onBtnClick(final View view) {
        // Repeated taps that App.isDoubleRequest reports return before any action runs.
        if (App.isDoubleRequest(view)) return;
        switch (view.getId()) {
            case R.id.passenger_ll:
            case R.id.passenger_ll1:
                Analytics.onEvent("findflights_passenger");
                // The dialog receives the current searchData and this fragment as callback. The
                // counts are applied in onPassengerNumberEvent.
                PassengerNumberFragment fragment = new PassengerNumberFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("SEARCH_DATA", searchData);
                fragment.setArguments(bundle);
                fragment.setCallback(this);
                FragmentManager fm = getFragmentManager();
                VdsAgent.showDialogFragment((DialogFragment) fragment, fm, null);
                break;
            case R.id.search_btn:
                // Loads the city data before a search if it was never loaded.
                if (CityUtils.cityInfo == null) {
                    CityUtils.loadCityData();
                }
                // Multi-city legs live only in the list view until now, so they are copied into
                // searchData before it is saved.
                if (searchData.isMultiCity()) {
                    searchData.setSearchItems(multiSearchListView.getSearchItems());
                }
                // Saved to preferences first, so the redrawn history and the opened search both
                // see the latest data.
                searchData.saveToSP();
                refreshHistory();
                // The search opens only when the host is MainActivity.
                if (getActivity() instanceof MainActivity) {
                    TDSDKConnector.getInstance().onFindFlight();
                    ((MainActivity) getActivity()).openSearch(searchData, 21);
                }
                break;
            case R.id.swap_btn:
                // Flips the button 180 degrees around its centre over 500 ms. Because the rotation
                // adds to the current angle, taps go 0, 180, 360. The cities are swapped only when
                // the animation ends.
                swapBtn.setPivotY(swapBtn.getHeight() / 2);
                swapBtn.setPivotX(swapBtn.getWidth() / 2);
                swapBtn.animate().rotationX(swapBtn.getRotationX() + 180).setDuration(500).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The views may be unbound when the animation ends, and an empty city on
                        // either side skips the swap.
                        if (toCityView != null && fromCityView != null && toCityView.getCity() != null && fromCityView.getCity() != null) {
                            // Both lines read the views, which keep the old cities until refresh
                            // runs. For example, X to Y becomes leg 0 from Y to X and leg 1 from X
                            // to Y, and each leg keeps its own date.
                            searchData.setSearchItem(searchData.getCalender(0), toCityView.getCity(), fromCityView.getCity(), 0);
                            searchData.setSearchItem(searchData.getCalender(1), fromCityView.getCity(), toCityView.getCity(), 1);
                            refresh();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
                break;

            case R.id.from_city_view:
                showCityPicker(true);

                break;
            case R.id.to_city_view:
                showCityPicker(false);
                break;

            case R.id.from_calender_view:
                showCalendarPicker(true);
                break;
            case R.id.to_calender_view:
                showCalendarPicker(false);
                break;
            case R.id.seat_class_btn:
            case R.id.seat_class_btn1:
                Analytics.onEvent("findflights_seat");
                // The picker gets the class list for the current trip kind and the current class.
                // The choice comes back as a SelectedSeatClassEvent.
                SeatClassFragment.show(this, getSeatClassType(), searchData.getSeatClass());
                break;
            case R.id.add_rl:
                // A row is added only while the list is not full, and refresh then redraws the
                // form and the add row.
                if (!multiSearchListView.isFull()) {
                    multiSearchListView.addSearchItem();
                    refresh();
                }
                break;
        }
    }

    private void updatePassengerCount(final int adultNum, final int childNum) {
        // Writes the "×n" labels of the layout that is showing, so 2 adults and 1 child appear as
        // ×2 and ×1. The labels of the hidden layout keep their old text.
        if(!searchData.isMultiCity()) {
            adultTv.setText("×" + adultNum);
            childTv.setText("×" + childNum);
        } else {
            adultTv1.setText("×" + adultNum);
            childTv1.setText("×" + childNum);
        }
    }

    private void showCityPicker(boolean flag) {
        // Edits the shared CityUtils index lists before the picker opens. "*" is put first when
        // there are cities or a local city and removed otherwise. "#" is removed when cityList is
        // null or empty. The index list and the title list are always changed together.
        if (CityUtils.getCityInfo().getCities().size() != 0 || CityUtils.getLocalCity() != null) {
            // The contains checks stop repeated picker opens from inserting "*" twice.
            if (!CityUtils.indexes.contains("*"))
                CityUtils.indexes.add(0, "*");
            if (!CityUtils.indexTitles.contains("*"))
                CityUtils.indexTitles.add(0, "*");
        } else {
            CityUtils.indexes.remove("*");
            CityUtils.indexTitles.remove("*");
        }
        if (CityUtils.cityList == null || CityUtils.cityList.mCityList.size() == 0) {
            CityUtils.indexes.remove("#");
            CityUtils.indexTitles.remove("#");
        }

        // Picking an origin sets it as the origin of leg 0 and the destination of leg 1, and the
        // destination picker does the reverse. For example, picking S as origin gives leg 0 from S
        // and leg 1 to S. The city is also saved through CityUtils.saveCity.
        CityPickerFragment.show(flag, new CitySelectListener() {
            @Override
            public void onCitySelected(boolean isFrom, City city) {
                CityUtils.saveCity(city);
                if (isFrom) {
                    searchData.setSearchItemFromCity(city, 0);
                    searchData.setSearchItemToCity(city, 1);
                } else {
                    searchData.setSearchItemFromCity(city, 1);
                    searchData.setSearchItemToCity(city, 0);
                }
                refresh();
            }
        });
    }

    private void updateSeatClassText() {
        seatClassTV.setText(searchData.getSeatClass().toString());
        seatClassTV1.setText(searchData.getSeatClass().toString());
    }

    private void showCalendarPicker(final boolean isFrom) {
        // Passes both leg dates, which side is being edited and the round-trip flag. On a change,
        // needsBackToRoundTrip forces ROUND_TRIP, otherwise the trip type is kept; leg 0 gets
        // depCalendar and leg 1 gets retCalendar.
        CalendarFragment.startCalendar(searchData.getCalender(0), searchData.getCalender(1), isFrom, searchData.isRoundTrip(),
                new CalendarFragment.OnDateChangeListener() {
                    @Override
                    public final void onDateChanged(boolean needsBackToRoundTrip, final Calendar depCalendar
                            , final Calendar retCalendar) {

                        TripType tripType = needsBackToRoundTrip ? TripType.ROUND_TRIP : searchData.getTripType();
                        searchData.setTripType(tripType);
                        searchData.setSearchItemCalendar(depCalendar, 0);
                        searchData.setSearchItemCalendar(retCalendar, 1);
                        refresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Handlers receive events only while registered. Normal events posted before onStart or
        // after onStop are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟统计优惠券
        if (!UserSession.hasCoupon()) {
            UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
        }
    }

    @Override
    public void onStop() {
        // Unregisters in onStop to match the registration in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onNearestCityReadyEvent(final NearestCityReadyEvent event) {
        // A plain @Subscribe runs on the posting thread, which is EventBus's default POSTING mode,
        // so the update is moved to the UI thread before it touches searchData and the views.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                searchData.setDefaultFromCity(event.city, SearchData.NEAREST_CITY);
                refresh();
            }
        });
    }

    @Subscribe
    public void onCitiesReadyEvent(CitiesReadyEvent citiesReadyEvent) {
        // Handles only the event tagged FIND_FLIGHTS_CITIES. Once the cities are loaded, the saved
        // city name can be resolved and offered under key 4, as in onCreateView.
        if (citiesReadyEvent.tag.equals("FIND_FLIGHTS_CITIES")) {
            final City city = CityUtils.findCity(UserSession.getCityName());
            if (city != null) {
                // searchData is updated and the form redrawn on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchData.setDefaultFromCity(city, 4);
                        refresh();
                    }
                });
            }
        }
    }

    @Subscribe
    public void onPassengerNumberEvent(final PassengerNumberEvent event) {
        // Unlike the city handlers, this one has no runOnUiThread. It updates only the counts and
        // their labels, without a full refresh.
        searchData.setAdult(event.adult);
        searchData.setChild(event.child);
        updatePassengerCount(event.adult, event.child);
    }

    @Subscribe
    public void onSeatClassEvent(final SeatClassFragment.SelectedSeatClassEvent event) {
        // Redraws the whole form, so the seat class check in refresh also runs on the new class.
        searchData.setSeatClass(event.seatClass);
        refresh();
    }

    @Subscribe
    public void onSearchDataChangeEvent(ResetPollingEvent event) {
        // Redraws the form from the current searchData.
        refresh();
    }
}
