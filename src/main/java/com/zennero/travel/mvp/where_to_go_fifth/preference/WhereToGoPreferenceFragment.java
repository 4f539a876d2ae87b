/*
 * Shows a filter sheet with three choice grids, for budget, visa and topic, built from lists
 * passed in the fragment arguments. On confirm it writes the picks into the Where2GoData read from
 * those arguments. onCreateView reads the arguments, builds one adapter per list and sets up the
 * grids, then calls showNoResult, which sets the title, attaches the listeners and computes the
 * reset state. Each tap edits choose flags in the shared list in place, rebinds that grid and
 * recomputes whether reset is enabled. Destroying the view posts a CloseEvent.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.udesk.photoselect.decoration.GridMiddleSpacingItemDecoration;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zennero.base.ui.BaseFragment;
import com.zennero.travel.R;
import com.zennero.travel.event.CloseEvent;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.util.currency.CurrencyManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class WhereToGoPreferenceFragment extends BaseFragment implements View.OnClickListener,
        PreferenceContract.PreferenceView {

    @BindView(R.id.where2go_close_iv)
    ImageView closeIv;

    @BindView(R.id.where2go_title_tv)
    TextView title;

    @BindView(R.id.reset_tv)
    TextView resetTv;

    @BindView(R.id.sure_cv)
    View sureCv;

    @BindView(R.id.budget_rv)
    RecyclerView budgetRv;

    @BindView(R.id.visa_rv)
    RecyclerView visaRv;

    @BindView(R.id.topic_rv)
    RecyclerView topicRv;

    @BindView(R.id.where2go3_budget_ll)
    LinearLayout budgetLayout;

    /**
     * The budget and visa grids share the text-tile adapter type; topics use the icon adapter with
     * its own listener interface.
     */
    private WhereToGo5PreferenceAdapter budgetAdapter;

    private WhereToGo5PreferenceAdapter visaAdapter;

    private WhereToGo5TopicAdapter topicAdapter;

    /**
     * These three lists are the same objects the adapters display, so the listeners change choose
     * flags here and then notify the matching adapter.
     */
    private ArrayList<WhereToGoPreference> budgetList;

    private ArrayList<WhereToGoPreference> visaList;

    private ArrayList<WhereToGoPreference> topicList;

    /**
     * Filter target read from the arguments; onCreateView may set its budget to UNLIMITED, and
     * confirm writes budget, visa and topics into it.
     */
    private Where2GoData data;


    /**
     * Cached by refreshResetState and read by the reset handler; it is false only when all three
     * lists have their unlimited entry chosen.
     */
    private boolean resetEnabled;

    /**
     * Built at field initialization with this fragment; the unlimited-entry list operations in the
     * listeners and in onClick go through it.
     */
    private PreferenceChooser helper = new PreferenceChooser(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isDisplayable() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_where2go_preference, container, false);
        // Binding has to come first because every view field used below stays null until then; the
        // inherited unbinder field keeps the result.
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Keys must match those the caller put in the arguments; a list stored under another key
        // reads back as null.
        data = args.getParcelable("WHERE_TO_GO_DATA");
        budgetList = args.getParcelableArrayList("WHERE_TO_GO_BUDGET");
        visaList = args.getParcelableArrayList("WHERE_TO_GO_VISA");
        topicList = args.getParcelableArrayList("WHERE_TO_GO_TOPICS");
        // All three adapters are built before the currency check, so budgetAdapter exists even
        // when its grid is hidden; initListeners sets its listener unconditionally.
        budgetAdapter = new WhereToGo5PreferenceAdapter(getContext(), budgetList);

        visaAdapter = new WhereToGo5PreferenceAdapter(getContext(), visaList);
        topicAdapter = new WhereToGo5TopicAdapter(getContext(), topicList);

        // the budget filter is only offered for CNY prices
        if (!CurrencyManager.getCurrencyCode().equals("CNY")) {
            budgetLayout.setVisibility(View.GONE);
            // Confirm writes a budget only while budgetLayout is visible, so outside CNY this
            // UNLIMITED value is the budget data keeps.
            data.setBudget(WhereToGoPreference.UNLIMITED);
        } else {
            budgetLayout.setVisibility(View.VISIBLE);
            // Budget and visa use two columns, and each decoration is given the same count as its
            // grid.
            budgetRv.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            budgetRv.addItemDecoration(new GridMiddleSpacingItemDecoration(2, 25, false));
            budgetRv.setAdapter(budgetAdapter);
        }

        visaRv.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        visaRv.addItemDecoration(new GridMiddleSpacingItemDecoration(2, 25, false));
        visaRv.setAdapter(visaAdapter);

        // Topics use four columns.
        topicRv.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        topicRv.setAdapter(topicAdapter);
        topicRv.addItemDecoration(new GridMiddleSpacingItemDecoration(4, 25, false));

        // Runs last because its listeners attach to the adapters and its reset check walks all
        // three lists.
        showNoResult();
        return view;
    }



    /**
     * Called once from onCreateView; it sets the title, attaches every click handler, then
     * computes the initial reset state.
     */
    private void showNoResult() {
        title.setText(getString(R.string.where2go_preference3));

        initListeners();

        refreshResetState();
    }

    private void initListeners() {
        closeIv.setOnClickListener(this);
        resetTv.setOnClickListener(this);
        sureCv.setOnClickListener(this);

        // Single choice: every flag is cleared, then the tapped row is set; for example, flags
        // [true, false, false] and a tap on position 2 give [false, false, true], and the full
        // rebind removes the old highlight.
        budgetAdapter.setListener(new WhereToGo5PreferenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (WhereToGoPreference pref : budgetList) {
                    pref.choose = false;
                }

                budgetList.get(position).choose = true;
                budgetAdapter.notifyDataSetChanged();
                refreshResetState();
            }
        });

        visaAdapter.setListener(new WhereToGo5PreferenceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Multi choice with an unlimited entry: a tap on that entry hands the list to
                // helper.selectUnlimitedOnly, and a tap on any other row flips only that row.
                int unlimitedIndex = helper.indexOfUnlimited(visaList);
                if (position == unlimitedIndex) {
                    helper.selectUnlimitedOnly(visaList);
                } else {
                    visaList.get(position).choose = !visaList.get(position).choose;
                    // The unlimited entry's flag is then set exactly when helper.countChosen
                    // reports zero for the list after the toggle.
                    visaList.get(unlimitedIndex).choose = (helper.countChosen(visaList) == 0);
                }
                // The whole grid is rebound because the unlimited row may change along with the
                // tapped one.
                visaAdapter.notifyDataSetChanged();
                refreshResetState();
            }
        });

        // Topics follow the same tap rules as visa, applied to topicList and topicAdapter.
        topicAdapter.setListener(new WhereToGo5TopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                int unlimitedIndex = helper.indexOfUnlimited(topicList);
                if (position == unlimitedIndex) {
                    helper.selectUnlimitedOnly(topicList);
                } else {
                    topicList.get(position).choose = !topicList.get(position).choose;
                    topicList.get(unlimitedIndex).choose = (helper.countChosen(topicList) == 0);
                }
                topicAdapter.notifyDataSetChanged();
                refreshResetState();
            }
        });

    }

    /**
     * Counts how many of the three lists have a chosen entry whose id equals UNLIMITED; for
     * example, budget and visa on unlimited with the topic unlimited entry unchosen gives 2, so
     * reset stays enabled.
     */
    private void refreshResetState() {
        int unlimitedCount = 0;
        // The break stops each loop at its first match, so each list adds at most one; the budget
        // list is counted even while its grid is hidden.
        for (WhereToGoPreference preference : budgetList) {
            if (WhereToGoPreference.UNLIMITED.equals(preference.id) && preference.choose) {
                unlimitedCount++;
                break;
            }
        }

        for (WhereToGoPreference preference : visaList) {
            if (WhereToGoPreference.UNLIMITED.equals(preference.id) && preference.choose) {
                unlimitedCount++;
                break;
            }
        }

        for (WhereToGoPreference preference : topicList) {
            if (WhereToGoPreference.UNLIMITED.equals(preference.id) && preference.choose) {
                unlimitedCount++;
                break;
            }
        }

        // reset is only possible when some list is not on "unlimited"
        if (unlimitedCount == 3) {
            resetTv.setTextColor(getResources().getColor(R.color.text_color_999999));
            resetEnabled = false;
        } else {
            resetTv.setTextColor(getResources().getColor(R.color.text_color_283284));
            resetEnabled = true;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.where2go_close_iv:
                goBack();
                break;
            case R.id.reset_tv:
                // Reset does nothing when the visa and topic lists are both empty; the budget
                // list's size is not checked.
                if (visaList.size() == 0 && topicList.size() == 0) {
                    return;
                }

                if (resetEnabled) {
                    // The text turns grey right away; refreshResetState at the end sets the color
                    // again from the lists as they stand after the reset.
                    resetTv.setTextColor(getResources().getColor(R.color.text_color_999999));
                    helper.selectUnlimitedOnly(budgetList);
                    helper.selectUnlimitedOnly(visaList);
                    helper.selectUnlimitedOnly(topicList);

                    // Each grid is fully rebound because several rows in it can change at once.
                    budgetAdapter.notifyDataSetChanged();
                    visaAdapter.notifyDataSetChanged();
                    topicAdapter.notifyDataSetChanged();
                    refreshResetState();
                }

                break;
            case R.id.sure_cv:
                // Confirm is ignored in the same way as reset when the visa and topic lists are
                // both empty.
                if (visaList.size() == 0 && topicList.size() == 0) {
                    return;
                }

                // The visibility reflects the currency check made in onCreateView; when the grid
                // is hidden, data keeps the UNLIMITED budget set there.
                if (budgetLayout.getVisibility() == View.VISIBLE) {
                    data.setBudget(helper.getChosenId(budgetList));
                }
                data.setVisa(helper.getChosen(visaList));
                data.setTopics2(helper.getChosen(topicList));
                // All writes finish before goBack, so data holds the new choices when the screen
                // leaves.
                goBack();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // A CloseEvent goes to the default EventBus every time the view is destroyed, whether
        // through close, confirm or any other path.
        super.onDestroyView();
        EventBus.getDefault().post(new CloseEvent());
    }
}
