/*
 * An overlay `FrameLayout` version of the search-conditions panel, inflated once and then opened
 * with `show(Where2GoData)` and closed with `hide()`, with animations that switch its background
 * dimming. Unlike the fragment, preference marking and the summary text are handed to
 * `SearchDialogPresenter` through `bindPreferences` and `buildPreferenceDesc`. `show` first
 * applies the preferences cached in SP and fetches fresh ones on the first show or when the
 * currency code has changed; the reply comes back through `showPreferences`. Picker pages open on
 * top without closing the panel and write into the same `searchData`.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennero.base.util.AnimationPresets;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.event.UpdateCartEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.model.response.WhereToGoPreferenceResponse;
import com.zennero.travel.mvp.calendar.CalendarContract;
import com.zennero.travel.mvp.calendar.CalendarFragment;
import com.zennero.travel.mvp.cityPicker.CityPickerFragmentV2;
import com.zennero.travel.mvp.where_to_go_fifth.destination.WhereToGoDestinationFragment;
import com.zennero.travel.mvp.where_to_go_fifth.preference.WhereToGoPreferenceFragment;
import com.zennero.travel.share.CityResultListener;
import com.zennero.travel.util.currency.CurrencyManager;
import com.zennero.travel.view.CityView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchDialogView extends FrameLayout implements View.OnClickListener, SearchDialogContract.PreferenceView {

    private SearchDialogPresenter presenter;

    @BindView(R.id.from_cv)
    CityView mFromCv;
    @BindView(R.id.to_tv)
    TextView mToTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.preference_tv)
    TextView mPreferenceTv;

    @BindView(R.id.from_btn)
    Button mFromBtn;
    @BindView(R.id.to_btn)
    Button mToBtn;
    @BindView(R.id.time_btn)
    Button mTimeBtn;
    @BindView(R.id.preference_btn)
    Button mPreferenceBtn;
    @BindView(R.id.close_btn)
    Button mCloseBtn;
    @BindView(R.id.search_rl)
    CardView mSearchRl;
    @BindView(R.id.search_btn)
    Button mSearchBtn;
    private Where2GoData searchData;
    private ArrayList<WhereToGoPreference> budgetPreferences = new ArrayList<>();
    private ArrayList<WhereToGoPreference> visaPreferences = new ArrayList<>();
    private ArrayList<WhereToGoPreference> topicPreferences = new ArrayList<>();

    /**
     * With attachToRoot true, `inflate` returns this view itself, so the show and hide animations
     * run on the whole overlay.
     */
    private View contentView;
    /**
     * Set only when a server reply reaches `showPreferences`. A cached apply does not set it, so
     * every `show` keeps fetching until a reply arrives.
     */
    private boolean preferencesLoaded;
    /**
     * Holds the currency code from the previous `show` and is null before the first one. A
     * non-null code on the first show therefore counts as a change: for example, null then "USD"
     * resets the budget and fetches.
     */
    private String lastCountryCode;

    public SearchDialogView(@NonNull Context context) {
        this(context, null);
    }

    public SearchDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchDialogView(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_where_to_go_condition_search, this, true);
        ButterKnife.bind(this, contentView);
        mFromCv.setClickable(false);
        mFromCv.setFocusable(false);

        mCloseBtn.setOnClickListener(this);
        mFromBtn.setOnClickListener(this);
        mToBtn.setOnClickListener(this);
        mTimeBtn.setOnClickListener(this);
        mPreferenceBtn.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        // A click on the overlay's own area, outside views that handle their own clicks, closes
        // the panel.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (App.isDoubleRequest(v)) return;
                hide();
            }
        });
        // The presenter exists before any `show`, because `applyPreferences` needs it.
        presenter = new SearchDialogPresenter(this);
    }


    private void getPreferenceDataRequest() {
        presenter.fetchPreferences();
    }

    public void show(Where2GoData where2GoData) {
        searchData = where2GoData;
        String currentCode = CurrencyManager.getCurrencyCode();
        WhereToGoPreferenceResponse respData = WhereToGoPreferenceResponse.getFromSP();
        // A switch to another non-CNY currency resets the budget choice
        if (currentCode != null && !currentCode.equals(lastCountryCode) && !"CNY".equals(currentCode) && where2GoData != null) {
            where2GoData.setBudget(WhereToGoPreference.UNLIMITED);
        }

        // The cached data fills the views at once, even when `respData` is null. Example: last
        // "CNY", now "USD" resets the budget and fetches; last "USD", now "CNY" fetches but keeps
        // the budget.
        applyPreferences(respData);
        if (!preferencesLoaded || (currentCode != null && !currentCode.equals(lastCountryCode))) {
            getPreferenceDataRequest();
        }

        // Updated only after both checks, so each comparison uses the code from the previous show.
        lastCountryCode = currentCode;

        // Only a hidden panel animates in. Calling `show` on a visible panel just rebinds the data
        // and text.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            // The preset animation is a shared static object, so setting the listener here
            // replaces any listener set earlier.
            AnimationSet animationSet = AnimationPresets.showAnimation;
            animationSet.setAnimationListener(animationListener);
            contentView.startAnimation(animationSet);
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void hide() {
        AnimationSet animationSet = AnimationPresets.hideAnimation;
        animationSet.setAnimationListener(animationListener);
        contentView.startAnimation(animationSet);
        // The panel becomes GONE right after the hide animation starts.
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        if (App.isDoubleRequest(v)) return;
        switch (v.getId()) {
            case R.id.close_btn:
                hide();
                break;
            case R.id.from_btn:
                openCityPicker();
                break;
            case R.id.to_btn:
                openDestinationPage();
                break;
            case R.id.time_btn:
                openCalendar(true);
                break;
            case R.id.preference_btn:
                openPreferencePage();
                break;
            case R.id.search_btn:
                EventBus.getDefault().post(new UpdateCartEvent());
                hide();
                break;
        }
    }

    /**
     * The panel stays open while the picker is shown. `refreshCity` redraws the city once a caller
     * invokes it.
     */
    private void openCityPicker() {
        CityPickerFragmentV2.showDepartureCityPicker(new CityResultListener() {
            @Override
            public void onCitySelected(boolean isDepartureTo, City city) {
                searchData.setFromCity(city);
            }
        });
    }

    /**
     * Passes the search data and the three option lists with their current flags to the preference
     * page.
     */
    private void openPreferencePage() {
        WhereToGoPreferenceFragment preferenceFragment = new WhereToGoPreferenceFragment();
        Bundle args = new Bundle();
        args.putParcelable("WHERE_TO_GO_DATA", searchData);
        args.putParcelableArrayList("WHERE_TO_GO_BUDGET", budgetPreferences);
        args.putParcelableArrayList("WHERE_TO_GO_VISA", visaPreferences);
        args.putParcelableArrayList("WHERE_TO_GO_TOPICS", topicPreferences);
        preferenceFragment.setArguments(args);
        preferenceFragment.setSlideBottomTransitions();
        App.mCurrentActivity.addFragmentView(preferenceFragment);
    }

    private void openDestinationPage() {
        WhereToGoDestinationFragment preferenceFragment = new WhereToGoDestinationFragment();
        Bundle args = new Bundle();
        args.putParcelable("WHERE_TO_GO_DATA", searchData);
        preferenceFragment.setArguments(args);
        preferenceFragment.setSlideBottomTransitions();
        App.mCurrentActivity.addFragmentView(preferenceFragment);
    }

    /**
     * `onClick` always passes true here. The callback writes both dates into `searchData` but does
     * not redraw the time text.
     */
    private void openCalendar(boolean isDepartureTo) {
        CalendarFragment.startFlexibleCalendar(searchData.getDepartureDate(), searchData.getReturnDate(), isDepartureTo, true, new CalendarContract.OnDatesSelectedListener() {
            @Override
            public void onDatesSelected(boolean departureMode, Calendar dateStart, Calendar dateEnd) {
                searchData.setDepartureDate(dateStart);
                searchData.setReturnDate(dateEnd);
            }
        });
    }

    @Override
    public void showPreferences(WhereToGoPreferenceResponse responseData) {
        // Marking the data as loaded stops `show` from fetching again until the currency code
        // changes.
        preferencesLoaded = true;
        applyPreferences(responseData);
    }

    private void applyPreferences(WhereToGoPreferenceResponse responseData) {
        // The presenter receives the response, the search data and the three lists this view owns;
        // `refreshViews` then draws from those same lists.
        presenter.bindPreferences(responseData, searchData, budgetPreferences, visaPreferences, topicPreferences);
        refreshViews();
    }

    private void refreshViews() {
        if (mFromCv == null) {
            return;
        }
        if (searchData != null) {
            mFromCv.setCity(searchData.getFromCity());
            mToTv.setText(searchData.getDestStr());
            mTimeTv.setText(searchData.getDepartureDayMonth() + " - " + searchData.getReturnDayMonth());
            // The summary string comes entirely from the presenter, using the lists just bound.
            mPreferenceTv.setText(presenter.buildPreferenceDesc(searchData, budgetPreferences, visaPreferences, topicPreferences));
        }
    }

    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            // The background is cleared while either animation runs and set again at its end.
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Black at alpha 0x99, about 60% opacity, applied when either animation ends.
            setBackgroundColor(Color.argb(0x99, 0x00, 0x00, 0x00));
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    /**
     * Reads `searchData`, so it needs a prior `show` to have set it.
     */
    public void refreshCity() {
        if (mFromCv != null) {
            mFromCv.setCity(searchData.getFromCity());
        }
    }

    /**
     * The contract's message, loading, toast, error and empty callbacks do nothing in this view.
     */
    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showErrorCode(int errorCode) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * A failed fetch leaves `preferencesLoaded` false, so the next `show` tries again.
     */
    @Override
    public void getWhereTogoPreferenceFail() {

    }
}
