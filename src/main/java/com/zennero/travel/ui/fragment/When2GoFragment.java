/*
 * Runs a flight-search form with origin and destination cities, a seat class, a direct-flight
 * toggle and a list of past searches. All of it reads from and writes to the instance returned by
 * When2GoData.getInstance() in onCreate. Taps arrive in onClick, which edits that data and redraws
 * the affected views. Picker screens report back through the CitySelectListener callback, EventBus
 * events or onFragmentResult, and each path writes into when2GoData before redrawing. EventBus
 * delivery is live only between onAttach and onDetach, and goToSearch saves the data before
 * opening the month screen.
 */
package com.zennero.travel.ui.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.base.BaseApp;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.analytics.Analytics;
import com.zennero.travel.event.NearestCityReadyEvent;
import com.zennero.travel.listener.CitySelectListener;
import com.zennero.travel.model.Cities;
import com.zennero.travel.model.City;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.CityUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.CityView;
import com.zennero.travel.view.gallery.GalleryView;
import com.zennero.travel.view.zennero.SearchHistoryView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class When2GoFragment extends BaseFragment implements CitySelectListener {

    /**
     * Cast from getActivity() in onCreate, so this fragment must be hosted by a MainActivity or
     * onCreate throws ClassCastException.
     */
    private MainActivity mainActivity;
    @BindView(R.id.upper_viewpager)
    GalleryView upperViewpager;
    @BindView(R.id.direct_flight_iv)
    ImageView directFlightIv;
    @BindView(R.id.seat_class_tv)
    TextView seatClassTV;
    @BindView(R.id.from_city_view)
    CityView fromCityView;
    @BindView(R.id.to_city_view)
    CityView toCityView;
    @BindView(R.id.swap_btn)
    View swapBtn;
    @BindView(R.id.history_ll)
    View mHistoryLl;
    @BindView(R.id.history_view)
    SearchHistoryView mHistoryView;
    /**
     * Every handler reads and edits this object; a history tap swaps in the stored entry in its
     * place.
     */
    When2GoData when2GoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSwipeBackEnable = false;
        View rootView = inflater.inflate(R.layout.fragment_when2go, container, false);
        // Binding has to come before refreshViews, because refreshViews writes into the bound
        // views; when2GoData is already set, since onCreate runs before onCreateView.
        mUnbinder = ButterKnife.bind(this, rootView);
        refreshViews();
        mHistoryView.setOnItemClickListener(new SearchHistoryView.OnItemClickListener() {
            @Override
            public final void onItemClick(int position, boolean isSuggest) {
                // Suggested items are ignored here; only real history entries, looked up by
                // position, can restart a search.
                if (!isSuggest) {
                    When2GoData data = When2GoData.getHistoryData(position);
                    // An expired entry, or a moment when the activity refuses navigation, leaves
                    // the history untouched. Otherwise the entry is removed and becomes the
                    // current data, the search opens, and refreshViews then redraws every field
                    // and the history list from it.
                    if (!data.isExpire() && mainActivity.canNavigate()) {
                        When2GoData.removeHistory(position);
                        when2GoData = data;
                        goToSearch();
                        refreshViews();
                    }
                }
            }
        });
        return rootView;
    }

    /**
     * Redraws every part of the form from when2GoData. A seat class outside the four listed cases
     * matches no branch and leaves the previous label in place.
     */
    final void refreshViews() {
        switch (when2GoData.getSeatClass()) {
            case ECONOMY:
                seatClassTV.setText(R.string.economy);
                break;
            case BUSINESS:
                seatClassTV.setText(R.string.business);
                break;
            case PREMIUM_ECONOMY:
                seatClassTV.setText(R.string.premium_economy);
                break;
            case FIRST_CLASS:
                seatClassTV.setText(R.string.first_class);
                break;
        }
        updateCityViews();
        updateDirectFlightIcon();
        refreshHistory();
        ContextCompat.getColor(BaseApp.getContext(), R.color.black);
    }

    /**
     * The history container is hidden when no entries are stored, and the view always receives the
     * current data.
     */
    private void refreshHistory() {
        if (When2GoData.getHistorySize() > 0) {
            mHistoryLl.setVisibility(View.VISIBLE);
        } else {
            mHistoryLl.setVisibility(View.GONE);
        }
        mHistoryView.setData(when2GoData);
    }

    private void updateDirectFlightIcon() {
        Resources res = getResources();
        if (when2GoData.isDirectFlight()) {
            directFlightIv.setImageDrawable(res.getDrawable(R.drawable.img_on));
        } else {
            directFlightIv.setImageDrawable(res.getDrawable(R.drawable.img_off));
        }
    }

    final void updateCityViews() {
        // The null checks let this run while the views are not bound, for example from an event
        // callback after unbind has cleared these fields.
        if (fromCityView != null && toCityView != null &&
                when2GoData != null) {
            fromCityView.setCity(when2GoData.getFromCity());
            toCityView.setCity(when2GoData.getToCity());
        }
    }

    @Override
    public final void onFragmentResult(Class<? extends BaseFragment> newClass, Bundle bundle) {
        refreshViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("When2GoFragment");
        mainActivity = (MainActivity) getActivity();
        when2GoData = When2GoData.getInstance();
        Analytics.onEvent("home_whentogo");
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onCitySelected(boolean isFromCity, City city) {
        if (isFromCity) {
            when2GoData.setFromCity(city);
        } else {
            CityUtils.addRecentCity(city);
            when2GoData.setToCity(city);
        }
        updateCityViews();
    }

    @Subscribe
    public void onWhen2goOrgCityEvent(When2GoORGCityFragment.CitySelectedEvent event) {
        onCitySelected(true, event.city);
    }

    @OnClick({
            R.id.swap_btn,
            R.id.to_city_view,
            R.id.seat_class_btn,
            R.id.when2go_btn,
            R.id.direct_flight_btn,
            R.id.from_city_view,
    })
    public void onClick(View v) {
        if (App.isDoubleRequest(v)) return;
        switch (v.getId()) {
            case R.id.swap_btn:
                final int duration = 500;
                // Centring the pivot makes the button flip about its own middle. Each tap adds 180
                // to the current rotationX, so two taps reach 360 rather than returning to 0.
                swapBtn.setPivotY(swapBtn.getHeight() / 2);
                swapBtn.setPivotX(swapBtn.getWidth() / 2);
                swapBtn.animate()
                        .rotationX(swapBtn.getRotationX() + 180).setDuration(duration)
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public final void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public final void onAnimationEnd(Animator animation) {
                                // The swap happens only when the half-second flip finishes, so the
                                // labels change after the animation. A cancelled animation calls
                                // onAnimationCancel, which does nothing, and the cities stay where
                                // they were.
                                City fromCity = when2GoData.getFromCity();
                                when2GoData.setFromCity(when2GoData.getToCity());
                                when2GoData.setToCity(fromCity);
                                refreshViews();
                            }

                            @Override
                            public final void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public final void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                break;
            case R.id.from_city_view:
                Bundle bundle = new Bundle();
                // The origin picker receives the GO_BACK flag as a boolean argument in its Bundle.
                bundle.putBoolean("GO_BACK", true);
                When2GoORGCityFragment fragment = new When2GoORGCityFragment();
                fragment.setArguments(bundle);
                mainActivity.addFragment(fragment);
                break;
            case R.id.to_city_view:
                // The language is read on the main thread before subscribing, and the captured
                // value picks both the asset file and the field used for index letters.
                final boolean isChn = LanguageUtils.isChinese();
                // The asset is read on the io scheduler, and the result is delivered to the main
                // thread, where the picker is shown.
                Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public final void call(Subscriber<? super String> subscriber) {
                                try {
                                    String city = "when2go_city.txt";
                                    if (!isChn) {
                                        city = "when2go_city_en.txt";
                                    }
                                    InputStream is = App.getContext().getAssets().open(city);
                                    // The buffer is sized from available() and filled by one read,
                                    // then decoded as UTF-8 into a single JSON string.
                                    int size = is.available();
                                    byte[] buffer = new byte[size];
                                    is.read(buffer);
                                    String json = new String(buffer, "UTF-8");
                                    is.close();
                                    subscriber.onNext(json);
                                } catch (IOException e) {
                                    // A failure to open or read the asset goes to onError, and the
                                    // picker is not shown.
                                    subscriber.onError(e);
                                }
                            }
                        }
                ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        new StringBuilder("onError: ").append(e.getMessage());
                    }

                    @Override
                    public final void onNext(String s) {
                        Cities localCities = CityUtils.getRecentCities();
                        Type typeToken = new TypeToken<List<LocalCity>>() {
                        }.getType();
                        // Gson parses the JSON into a list of LocalCity. An empty list opens no
                        // picker.
                        List<LocalCity> localCityLists = new Gson().fromJson(s, typeToken);
                        if (localCityLists.size() > 0) {
                            // index letters; "*" and "#" stay only when their city lists are not empty
                            ArrayList<String> letters = new ArrayList<>();
                            // The two markers start out in this order and are dropped as the
                            // existing rule says. Letters are then appended uppercased, in order
                            // of first appearance and without duplicates. For example, with no
                            // recent cities, hot cities present and keys "beijing", "Anshan",
                            // "Baotou", the list ends as ["#", "B", "A"].
                            letters.add("*");
                            letters.add("#");
                            if (localCities.getCities().size() == 0) {
                                letters.remove("*");
                            }
                            if (CityUtils.hotCities == null || CityUtils.hotCities.getCities().size() == 0) {
                                letters.remove("#");
                            }
                            for (LocalCity local : localCityLists) {
                                // In Chinese the first character of getD() gives the index letter;
                                // otherwise the first character of getC() does.
                                if (isChn) {
                                    if (!letters.contains(local.getD().substring(0, 1).toUpperCase())) {
                                        letters.add(local.getD().substring(0, 1).toUpperCase());
                                    }
                                } else {
                                    if (!letters.contains(local.getC().substring(0, 1).toUpperCase())) {
                                        letters.add(local.getC().substring(0, 1).toUpperCase());
                                    }
                                }
                            }
                            When2GoDSTCityFragment.show(When2GoFragment.this, letters, localCityLists, new CitySelectListener() {
                                @Override
                                public final void onCitySelected(boolean isFrom, City city) {
                                    // A destination picked here is also added to the recent
                                    // cities, which is the same effect as onCitySelected with
                                    // isFromCity false.
                                    CityUtils.addRecentCity(city);
                                    when2GoData.setToCity(city);
                                    updateCityViews();
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.seat_class_btn:
                Analytics.onEvent("whentogo_seat");
                // The picker opens with the current class preselected. Its choice comes back
                // through SelectedSeatClassEvent in onSeatClassEvent.
                SeatClassFragment.show(this, SeatClass.SeatClassType.INTERNATIONAL, when2GoData.getSeatClass());
                break;
            case R.id.when2go_btn:
                Analytics.onEvent("whentogo_searchbtn");
                goToSearch();
                break;
            case R.id.direct_flight_btn:
                Analytics.onEvent("whentogo_direct");
                // Flips the stored flag and redraws only the icon.
                boolean changeTo = !when2GoData.isDirectFlight();
                when2GoData.setDirectFlight(changeTo);
                updateDirectFlightIcon();
                break;
        }
    }

    private void goToSearch() {
        // If the activity refuses navigation, nothing is saved or opened. Otherwise the data is
        // persisted before the month screen receives it, and the history panel is redrawn
        // afterwards.
        if (mainActivity.canNavigate()) {
            when2GoData.saveToSP();
            When2GoMonthFragment.show(mainActivity, when2GoData);
            refreshHistory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with unregister in onDetach, so subscriber methods fire only
        // while the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onNearestCityReadyEvent(NearestCityReadyEvent event) {
        // A located city is adopted only when it is non-null, no saved data exists and the
        // supported-city list is loaded. It must also match a supported city by code, for example
        // "SHA" matching "SHA".
        if (event.city != null &&
                When2GoData.getFromSP() == null &&
                CityUtils.supportedCities != null) {
            for (City city : CityUtils.supportedCities.getCities()) {
                if (city.getCode().equals(event.city.getCode())) {
                    // The update is posted to the UI thread because it touches views, and it saves
                    // at once so the located origin persists.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            when2GoData.setFromCity(event.city);
                            when2GoData.saveToSP();
                            updateCityViews();
                        }
                    });
                    // Stops at the first matching code.
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onSeatClassEvent(SeatClassFragment.SelectedSeatClassEvent event) {
        // Stores the class chosen in the seat-class picker, then redraws the whole form so the
        // label updates.
        when2GoData.setSeatClass(event.seatClass);
        refreshViews();
    }

    public static void show() {
        // Each call adds a new instance to whichever activity BaseApp currently records.
        When2GoFragment fragment = new When2GoFragment();
        BaseApp.mCurrentActivity.addFragment(fragment);
    }
}
