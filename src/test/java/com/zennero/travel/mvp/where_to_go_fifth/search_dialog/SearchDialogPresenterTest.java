/*
 * Tests SearchDialogPresenter with a null view, under Robolectric so that string resources
 * resolve. bindPreferences copies a preference response into the three lists and marks each option
 * the saved Where2GoData choice names. It also gives Where2GoData its zone list.
 * buildPreferenceDesc then joins the chosen texts into one summary, which it also stores on
 * Where2GoData.
 */
package com.zennero.travel.mvp.where_to_go_fifth.search_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.model.response.WhereToGoPreferenceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 去哪儿筛选面板: which options the saved choice marks, and the summary line it writes.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchDialogPresenterTest {

    /**
     * A null view suffices, so the two presenter methods tested here work on the data alone.
     */
    private final SearchDialogPresenter presenter = new SearchDialogPresenter(null);
    /**
     * JUnit makes a new instance for each test, so each test starts with these lists empty.
     */
    private final ArrayList<WhereToGoPreference> budgets = new ArrayList<>();
    private final ArrayList<WhereToGoPreference> visa = new ArrayList<>();
    private final ArrayList<WhereToGoPreference> topics = new ArrayList<>();

    /**
     * Budgets, visa and zones start with an unlimited entry; topics have none.
     */
    private static WhereToGoPreferenceResponse preferences() {
        WhereToGoPreferenceResponse response = new WhereToGoPreferenceResponse();
        response.setBudgets(new ArrayList<>(Arrays.asList(new WhereToGoPreference("Any", WhereToGoPreference.UNLIMITED),
                new WhereToGoPreference("CNY 2000", "2000"))));
        response.setVisa(new ArrayList<>(Arrays.asList(new WhereToGoPreference("Any", WhereToGoPreference.UNLIMITED),
                new WhereToGoPreference("Visa free", "VISA_FREE"), new WhereToGoPreference("On arrival", "VISA_ON_ARRIVAL"))));
        response.setTopics(new ArrayList<>(Arrays.asList(new WhereToGoPreference("Islands", "ISLAND"),
                new WhereToGoPreference("Cities", "CITY"))));
        response.setZones(new ArrayList<>(Arrays.asList(new WhereToGoPreference("Any", WhereToGoPreference.UNLIMITED),
                new WhereToGoPreference("Europe", "europe"))));
        return response;
    }

    @Test
    public void noChoiceMarksUnlimitedAndSummarisesAsAny() {
        // Where2GoData is a singleton; this test needs it to hold no saved choice.
        Where2GoData data = Where2GoData.getInstance();
        presenter.bindPreferences(preferences(), data, budgets, visa, topics);

        // With nothing saved, the unlimited entry of each list is the one marked.
        assertTrue(budgets.get(0).choose);
        assertTrue(visa.get(0).choose);
        assertTrue(data.getZoneList2().get(0).choose);
        assertFalse(data.getZoneList2().get(1).choose);
        // The returned summary is the "any" string, while the stored one is the
        // unlimited-preference string.
        assertEquals(App.getContext().getString(R.string.any), presenter.buildPreferenceDesc(data, budgets, visa, topics));
        assertEquals(App.getContext().getString(R.string.where2go_unlimited_pre), data.getPreferenceDesc());
    }

    @Test
    public void choicesAreMarkedAndSummarisedInListOrder() {
        Where2GoData data = Where2GoData.getInstance();
        data.setBudget("2000");
        // Visa is saved in reverse list order, to show that marking goes by id and the summary by
        // list order.
        data.setVisa(Arrays.asList(new WhereToGoPreference("On arrival", "VISA_ON_ARRIVAL"),
                new WhereToGoPreference("Visa free", "VISA_FREE")));
        data.setTopics2(Arrays.asList(new WhereToGoPreference("Cities", "CITY"), new WhereToGoPreference("Islands", "ISLAND")));
        // The zone is saved as its id.
        data.setZones("europe");
        presenter.bindPreferences(preferences(), data, budgets, visa, topics);

        assertFalse(budgets.get(0).choose);
        assertTrue(budgets.get(1).choose);
        assertTrue(visa.get(1).choose && visa.get(2).choose && !visa.get(0).choose);
        assertTrue(data.getZoneList2().get(1).choose);
        // The destination string is the text of the zone whose id matches.
        assertEquals("Europe", data.getDestStr());
        String desc = presenter.buildPreferenceDesc(data, budgets, visa, topics);
        // The parts run budget, then visa, then topics, each in list order, joined by commas
        // without spaces.
        assertEquals("CNY 2000,Visa free,On arrival,Islands,Cities", desc);
        assertEquals(desc, data.getPreferenceDesc());
    }
}
