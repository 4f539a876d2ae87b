/*
 * A top-sliding fragment that shows the where-to-go search conditions held in a `Where2GoData`
 * passed in its arguments: departure city, destination, dates and a preference summary. When its
 * view is created it binds the views and applies the preference response cached in SP, then asks
 * the presenter to fetch a fresh one, which comes back through `showPreferences`.
 * `showPreferences` refills the budget, visa and topic lists, marks each option as chosen from
 * `searchData`, writes the response back to SP, and `refreshPreferenceText` builds the summary
 * from those lists. Each picker button opens its page and dismisses this fragment; picker
 * callbacks write their results straight into `searchData`.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zennero.travel.ui.fragment.TopSlideFragment;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.view.CityView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

@Deprecated
public class SearchDialogFragment extends TopSlideFragment implements View.OnClickListener, SearchDialogContract.PreferenceView {

    /**
     * Created only after the cached response has been applied, so the first `showPreferences` call
     * does not depend on it.
     */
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
    /**
     * The search state being edited, read under the key WHERE_TO_GO_DATA and passed under the same
     * key to the destination and preference pages. `showPreferences` calls `setZoneList2` on it
     * without a check, so it must be set before that method runs.
     */
    private Where2GoData searchData;
    /**
     * Cleared and refilled on each `showPreferences`. Their `choose` flags mirror the selection in
     * `searchData`, and `refreshPreferenceText` looks up display names here.
     */
    private ArrayList<WhereToGoPreference> budgetPreferences = new ArrayList<>();
    private ArrayList<WhereToGoPreference> visaPreferences = new ArrayList<>();
    private ArrayList<WhereToGoPreference> topicPreferences = new ArrayList<>();

    @Override
    public View createContentView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_where_to_go_condition_search, container, false);
        // Binding has to come before the listener setup and the cached apply below, because both
        // of them touch bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // The city view only displays a value; the departure tap is handled by `from_btn`.
        mFromCv.setClickable(false);
        mFromCv.setFocusable(false);

        mCloseBtn.setOnClickListener(this);
        mFromBtn.setOnClickListener(this);
        mToBtn.setOnClickListener(this);
        mTimeBtn.setOnClickListener(this);
        mPreferenceBtn.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);

        Bundle args = getArguments();
        if (null != args) {
            searchData = args.getParcelable("WHERE_TO_GO_DATA");
            // The cached response is applied first so the summary appears before the network reply
            // arrives. A null result still clears the lists and zones and then refreshes the text.
            WhereToGoPreferenceResponse respData = WhereToGoPreferenceResponse.getFromSP();
            showPreferences(respData);
        }

        presenter = new SearchDialogPresenter(this);
        loadPreferences();
        return rootView;
    }

    /**
     * The result comes back asynchronously through `showPreferences`, or through
     * `getWhereTogoPreferenceFail` when the fetch fails.
     */
    private void loadPreferences() {
        presenter.fetchPreferences();
    }

    private void refreshPreferenceText() {
        // A null `mFromCv` means the views are not bound (for example after `unbind`), so nothing
        // is drawn.
        if (mFromCv == null) {
            return;
        }
        if (searchData != null) {
            mFromCv.setCity(searchData.getFromCity());
            mToTv.setText(searchData.getDestStr());
            mTimeTv.setText(searchData.getDepartureDayMonth() + " - " + searchData.getReturnDayMonth());

            // A dimension counts as unlimited when it is null, empty, or holds only the
            // `UNLIMITED` id. Budget is a single string while visa and topics are lists. For
            // example, visa [UNLIMITED, X] has size 2, so it is not treated as unlimited.
            boolean budgetUnlimited = searchData.getBudget() == null || searchData.getBudget().isEmpty() || WhereToGoPreference.UNLIMITED.equals(searchData.getBudget());
            boolean visaUnlimited = searchData.getVisa() == null || searchData.getVisa().size() < 1 || (searchData.getVisa().size() == 1 && WhereToGoPreference.UNLIMITED.equals(searchData.getVisa().get(0)));
            boolean topicUnlimited = searchData.getTopics() == null || searchData.getTopics().size() < 1 || (searchData.getTopics().size() == 1 && WhereToGoPreference.UNLIMITED.equals(searchData.getTopics().get(0)));

            // The label shows the short "any" string, but the stored description uses a different
            // string resource.
            if (budgetUnlimited && visaUnlimited && topicUnlimited) {
                mPreferenceTv.setText(getString(R.string.any));
                searchData.setPreferenceDesc(getString(R.string.where2go_unlimited_pre));
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                // Both separators are one character long, which the trailing trim below relies on.
                String separator = LanguageUtils.isChinese() ? "、" : ",";

                if (!budgetUnlimited) {
                    // Budget adds at most one name: that of the first option whose id equals the
                    // stored budget. An id that is not in the list adds nothing.
                    for (WhereToGoPreference budget : budgetPreferences) {
                        if (searchData.getBudget().equals(budget.id)) {
                            stringBuilder.append(budget.name).append(separator);
                            break;
                        }
                    }
                }

                if (!visaUnlimited) {
                    // Names come out in the order of the option list, not the order of the
                    // selected ids. A selected id that appears twice appends its name twice.
                    for (WhereToGoPreference visa : visaPreferences) {
                        for (String id : searchData.getVisa()) {
                            if (id.equals(visa.id)) {
                                stringBuilder.append(visa.name).append(separator);
                            }
                        }
                    }
                }

                if (!topicUnlimited) {
                    for (WhereToGoPreference topic : topicPreferences) {
                        for (String id : searchData.getTopics()) {
                            if (id.equals(topic.id)) {
                                stringBuilder.append(topic.name).append(separator);
                            }
                        }
                    }
                }
                // Only the single trailing separator is cut. For example, "Cheap,Visa-free,"
                // becomes "Cheap,Visa-free". If no ids matched any option, the description is the
                // empty string.
                String desc = stringBuilder.toString();
                if (desc.endsWith(separator)) desc = desc.substring(0, desc.length() - 1);
                mPreferenceTv.setText(desc);
                searchData.setPreferenceDesc(desc);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks for which `App.isDoubleRequest` returns true are dropped before dispatch.
        if (App.isDoubleRequest(v)) return;
        switch (v.getId()) {
            case R.id.close_btn:
                dismiss();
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
                // `searchData` already holds every edit, so searching only posts `UpdateCartEvent`
                // on the default bus and closes.
                EventBus.getDefault().post(new UpdateCartEvent());
                dismiss();
                break;
        }
    }

    private void openCityPicker() {
        // The fragment is dismissed right after the picker opens, so the city callback updates
        // `searchData` but nothing here redraws it.
        CityPickerFragmentV2.showDepartureCityPicker(new CityResultListener() {
            @Override
            public void onCitySelected(boolean isDepartureTo, City city) {
                searchData.setFromCity(city);
            }
        });
        dismiss();
    }

    /**
     * Passes the search data along with the three option lists and their current `choose` flags,
     * so the preference page starts from the same selection.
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
        dismiss();
    }

    private void openDestinationPage() {
        WhereToGoDestinationFragment preferenceFragment = new WhereToGoDestinationFragment();
        Bundle args = new Bundle();
        args.putParcelable("WHERE_TO_GO_DATA", searchData);
        preferenceFragment.setArguments(args);
        preferenceFragment.setSlideBottomTransitions();
        App.mCurrentActivity.addFragmentView(preferenceFragment);
        dismiss();
    }

    private void openCalendar(boolean isDepartureTo) {
        // `onClick` always passes true for `isDepartureTo`. The callback stores both the start and
        // end dates.
        CalendarFragment.startFlexibleCalendar(searchData.getDepartureDate(), searchData.getReturnDate(), isDepartureTo, true, new CalendarContract.OnDatesSelectedListener() {
            @Override
            public void onDatesSelected(boolean departureMode, Calendar dateStart, Calendar dateEnd) {
                searchData.setDepartureDate(dateStart);
                searchData.setReturnDate(dateEnd);
            }
        });
        dismiss();
    }

    @Override
    public void showPreferences(WhereToGoPreferenceResponse responseData) {
        // Every list is emptied and the zone list is replaced before filling, so a null response
        // leaves all of them empty rather than stale.
        budgetPreferences.clear();
        visaPreferences.clear();
        topicPreferences.clear();

        searchData.setZoneList2(new ArrayList<>());
        if (null != responseData) {
            if (responseData.getBudgets() != null)
                budgetPreferences.addAll(responseData.getBudgets());

            if (responseData.getVisa() != null)
                visaPreferences.addAll(responseData.getVisa());

            if (responseData.getTopics() != null)
                topicPreferences.addAll(responseData.getTopics());

            if (responseData.getZones() != null)
                searchData.getZoneList2().addAll(responseData.getZones());

            // Budget uses an exact, case-sensitive id match, unlike `PreferenceChooser`, which
            // ignores case. With no stored budget, the option whose id equals `UNLIMITED` is
            // chosen.
            if (null != searchData.getBudget()) {
                for (WhereToGoPreference item : budgetPreferences) {
                    item.choose = false;
                    if (item.id.equals(searchData.getBudget())) {
                        item.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference item : budgetPreferences) {
                    item.choose = false;
                    if (item.id.equals(WhereToGoPreference.UNLIMITED)) {
                        item.choose = true;
                    }
                }
            }

            // Visa, topics and zones allow several choices: every option whose id is in the stored
            // list is chosen. A null or empty stored list falls back to choosing the `UNLIMITED`
            // option.
            if (null != searchData.getVisa() && searchData.getVisa().size() > 0) {
                for (WhereToGoPreference item : visaPreferences) {
                    item.choose = false;
                    if (searchData.getVisa().contains(item.id)) {
                        item.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference item : visaPreferences) {
                    item.choose = false;
                    if (item.id.equals(WhereToGoPreference.UNLIMITED)) {
                        item.choose = true;
                    }
                }
            }

            if (null != searchData.getTopics() && searchData.getTopics().size() > 0) {
                for (WhereToGoPreference item : topicPreferences) {
                    item.choose = false;
                    if (searchData.getTopics().contains(item.id)) {
                        item.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference item : topicPreferences) {
                    item.choose = false;
                    if (item.id.equals(WhereToGoPreference.UNLIMITED)) {
                        item.choose = true;
                    }
                }
            }

            if (null != searchData.getZones() && searchData.getZones().size() > 0) {
                // Flags are set on the response's zone objects. These are the same references that
                // `addAll` put into `zoneList2`, so the zone list reflects them.
                for (WhereToGoPreference item : responseData.getZones() != null ? responseData.getZones() : new ArrayList<WhereToGoPreference>()) {
                    item.choose = false;
                    if (searchData.getZones().contains(item.id)) {
                        item.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference item : responseData.getZones() != null ? responseData.getZones() : new ArrayList<WhereToGoPreference>()) {
                    item.choose = false;
                    if (item.id.equals(WhereToGoPreference.UNLIMITED)) {
                        item.choose = true;
                    }
                }
            }
            // Saved after the flags are set, so the cache keeps the current choices. A null
            // response is never saved.
            responseData.saveToSP();
        }

        // Runs even for a null response, so the text always matches the current lists.
        refreshPreferenceText();
    }

    @Override
    public void getWhereTogoPreferenceFail() {

    }
}
