/*
 * Drives the search dialog's preference data by requesting preferences from the remote data source
 * and routing the outcome to the view. It turns a server response plus the user's stored
 * Where2GoData selections into choose flags on the budget, visa, topic and zone options, and
 * renders those selections as a short description. bindPreferences fills the caller-owned option
 * lists, and buildPreferenceDesc looks up display names by id in those same lists. Both methods
 * change the Where2GoData passed in.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.model.response.WhereToGoPreferenceResponse;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;

public class SearchDialogPresenter {

    private SearchDialogContract.PreferenceDataSource dataSource;
    private SearchDialogContract.PreferenceView view;

    public SearchDialogPresenter(SearchDialogContract.PreferenceView view) {
        this.view = view;
        // The data source is set only here and the field is private with no setter, so this
        // presenter always loads from the remote source.
        dataSource = new PreferenceRemoteDataSource();
    }

    public void fetchPreferences() {
        dataSource.loadPreferences(new ResultCallback<WhereToGoPreferenceResponse>() {
            @Override
            public void onResult(WhereToGoPreferenceResponse response) {
                // Success needs both a 200 result code and non-null data; anything else, including
                // a 200 with null data, reaches the same failure callback as a network error.
                if (response.getResultCode() == 200 && response.data != null) {
                    view.showPreferences(response.data);
                } else {
                    view.getWhereTogoPreferenceFail();
                }
            }

            @Override
            public void onStart() {
                // The remote data source calls onStart only from its Volley error listener, so
                // here it means the request failed.
                view.getWhereTogoPreferenceFail();
            }
        });
    }

    /**
     * Returns the summary text and also stores a description in mData; the returned and stored
     * strings differ only in the all-unlimited case.
     */
    public String buildPreferenceDesc(Where2GoData mData, ArrayList<WhereToGoPreference> mBudgetList, ArrayList<WhereToGoPreference>
            mVisaList, ArrayList<WhereToGoPreference> mTopicList) {
        // A selection counts as unlimited when it is null, empty or exactly the UNLIMITED id; for
        // visa and topics, UNLIMITED counts only as the sole entry, so a list such as [UNLIMITED,
        // x] is treated as a real selection.
        final boolean isBudgetUnlimited = mData.getBudget() == null || mData.getBudget().isEmpty() || WhereToGoPreference.UNLIMITED.equals
                (mData.getBudget());
        final boolean isVisaUnlimited = mData.getVisa() == null || mData.getVisa().size() < 1 || (mData.getVisa().size() == 1 &&
                WhereToGoPreference.UNLIMITED.equals(mData.getVisa().get(0)));
        final boolean isTopicUnlimited = mData.getTopics() == null || mData.getTopics().size() < 1 || (mData.getTopics().size() ==
                1 && WhereToGoPreference.UNLIMITED.equals
                (mData.getTopics().get(0)));

        String result;

        // When nothing is restricted, the caller gets the short "any" string while mData stores a
        // separate unlimited-description resource.
        if (isBudgetUnlimited && isVisaUnlimited && isTopicUnlimited) {
            result = App.getContext().getString(R.string.any);
            mData.setPreferenceDesc(App.getContext().getString(R.string.where2go_unlimited_pre));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            // The separator is one character in either language, which the single-character trim
            // below relies on.
            final String stringPostfix = LanguageUtils.isChinese() ? "、" : ",";
            if (!isBudgetUnlimited) {
                // Budget holds one value: the loop stops at the first option whose id matches, and
                // an id that is absent from mBudgetList adds nothing.
                for (WhereToGoPreference whereToGoPreference : mBudgetList) {
                    if (mData.getBudget().equals(whereToGoPreference.id)) {
                        stringBuilder.append(whereToGoPreference.name).append(stringPostfix);
                        break;
                    }
                }
            }
            if (!isVisaUnlimited) {
                // The outer loop walks the option list, so names come out in the option list's
                // order rather than the order the user picked them. A selected id repeated in
                // mData adds its name twice, and ids with no matching option are skipped.
                for (WhereToGoPreference whereToGoPreference : mVisaList) {
                    for (String visa : mData.getVisa()) {
                        if (visa.equals(whereToGoPreference.id)) {
                            stringBuilder.append(whereToGoPreference.name).append(stringPostfix);
                        }
                    }
                }
            }
            if (!isTopicUnlimited) {
                for (WhereToGoPreference whereToGoPreference : mTopicList) {
                    for (String topic : mData.getTopics()) {
                        if (topic.equals(whereToGoPreference.id)) {
                            stringBuilder.append(whereToGoPreference.name).append(stringPostfix);
                        }
                    }
                }
            }
            // If no selected id matches any option, the result is an empty string, and that empty
            // string is stored rather than the "any" text.
            result = stringBuilder.toString();
            // Drops the one trailing separator; for example, budget name A plus visa name B builds
            // "A,B," which becomes "A,B".
            if (result.endsWith(stringPostfix)) {
                result = result.substring(0, result.length() - 1);
            }
            mData.setPreferenceDesc(result);
        }
        return result;
    }

    /**
     * Refills the three caller-owned option lists and mData's zone list from response, then marks
     * which options are chosen based on mData's current selections. With a null response the lists
     * stay empty and nothing is saved.
     */
    public void bindPreferences(WhereToGoPreferenceResponse response, Where2GoData mData, ArrayList<WhereToGoPreference> mBudgetList,
                                ArrayList<WhereToGoPreference> mVisaList, ArrayList<WhereToGoPreference> mTopicList) {
        // Clearing first lets this run again on a new response without duplicating options.
        mBudgetList.clear();
        mVisaList.clear();
        mTopicList.clear();
        // The zone list is replaced with a new list rather than cleared, so a list obtained from
        // mData before this call is left as it was.
        mData.setZoneList2(new ArrayList<>());
        if (response != null) {
            if (response.getBudgets() != null) {
                mBudgetList.addAll(response.getBudgets());
            }
            if (response.getVisa() != null) {
                mVisaList.addAll(response.getVisa());
            }
            if (response.getTopics() != null) {
                mTopicList.addAll(response.getTopics());
            }
            if (response.getZones() != null) {
                mData.getZoneList2().addAll(response.getZones());
            }

            // Budget is single-choice by id equality, and with no budget set the option whose id
            // is UNLIMITED is marked instead. Each option is reset first so that flags from an
            // earlier bind do not linger.
            if (mData.getBudget() != null) {
                for (WhereToGoPreference whereToGoPreference : mBudgetList) {
                    whereToGoPreference.choose = false;
                    if (whereToGoPreference.id.equals(mData.getBudget())) {
                        whereToGoPreference.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference whereToGoPreference : mBudgetList) {
                    whereToGoPreference.choose = false;
                    if (whereToGoPreference.id.equals(WhereToGoPreference.UNLIMITED)) {
                        whereToGoPreference.choose = true;
                    }
                }
            }

            // Visa and topics are multi-choice: every option whose id appears in the selection is
            // marked, and a null or empty selection falls back to the UNLIMITED option.
            if (mData.getVisa() != null && mData.getVisa().size() > 0) {
                for (WhereToGoPreference whereToGoPreference : mVisaList) {
                    whereToGoPreference.choose = false;
                    if (mData.getVisa().contains(whereToGoPreference.id)) {
                        whereToGoPreference.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference whereToGoPreference : mVisaList) {
                    whereToGoPreference.choose = false;
                    if (whereToGoPreference.id.equals(WhereToGoPreference.UNLIMITED)) {
                        whereToGoPreference.choose = true;
                    }
                }
            }

            if (mData.getTopics() != null && mData.getTopics().size() > 0) {
                for (WhereToGoPreference whereToGoPreference : mTopicList) {
                    whereToGoPreference.choose = false;
                    if (mData.getTopics().contains(whereToGoPreference.id)) {
                        whereToGoPreference.choose = true;
                    }
                }
            } else {
                for (WhereToGoPreference whereToGoPreference : mTopicList) {
                    whereToGoPreference.choose = false;
                    if (whereToGoPreference.id.equals(WhereToGoPreference.UNLIMITED)) {
                        whereToGoPreference.choose = true;
                    }
                }
            }

            // Zone flags are set on the objects from response.getZones(). A non-empty mData zone
            // selection marks the matching ids; otherwise the UNLIMITED zone is marked.
            if (response.getZones() != null) {
                if (mData.getZones() != null && mData.getZones().size() > 0) {
                    for (WhereToGoPreference whereToGoPreference : response.getZones()) {
                        whereToGoPreference.choose = false;
                        if (mData.getZones().contains(whereToGoPreference.id)) {
                            whereToGoPreference.choose = true;
                        }
                    }
                } else {
                    for (WhereToGoPreference whereToGoPreference : response.getZones()) {
                        whereToGoPreference.choose = false;
                        if (whereToGoPreference.id.equals(WhereToGoPreference.UNLIMITED)) {
                            whereToGoPreference.choose = true;
                        }
                    }
                }
            }
            // Runs only for a non-null response, after all choose flags have been set.
            response.saveToSP();
        }
    }
}
