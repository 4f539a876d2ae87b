/*
 * Unit tests for PreferenceChooser's rules over WhereToGoPreference lists: finding and selecting
 * the unlimited entry, the single chosen id with its fallback, and chosen entries with their
 * count.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import com.zennero.travel.model.WhereToGoPreference;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 目的地偏好（预算、签证、主题）的选择规则
 */
public class PreferenceChooserTest {

    /**
     * A null argument suffices, so the methods tested here work on the lists alone.
     */
    private final PreferenceChooser chooser = new PreferenceChooser(null);

    /**
     * As in the summary test, the constructor takes the shown text first and the id second. Each
     * option's id is the given string and its text is the lower-case form.
     */
    private static List<WhereToGoPreference> options(String... ids) {
        List<WhereToGoPreference> list = new ArrayList<>();
        for (String id : ids) {
            list.add(new WhereToGoPreference(id.toLowerCase(), id));
        }
        return list;
    }

    @Test
    public void unlimitedClearsEveryOtherChoice() {
        List<WhereToGoPreference> visa = options("FREE", "unlimited", "ON_ARRIVAL");
        visa.get(0).choose = true;
        visa.get(2).choose = true;

        // indexOfUnlimited finds the unlimited entry at position 1 and returns -1 when there is
        // none, as the last line checks.
        assertEquals(1, chooser.indexOfUnlimited(visa));
        // Sets only the unlimited entry and clears both earlier choices.
        chooser.selectUnlimitedOnly(visa);

        assertFalse(visa.get(0).choose);
        assertTrue(visa.get(1).choose);
        assertFalse(visa.get(2).choose);
        assertEquals(1, chooser.countChosen(visa));
        assertEquals(-1, chooser.indexOfUnlimited(options("FREE", "ON_ARRIVAL")));
    }

    @Test
    public void chosenBudgetFallsBackToUnlimited() {
        List<WhereToGoPreference> budget = options("B1000", "B3000", "B5000");
        // With nothing chosen, getChosenId falls back to UNLIMITED instead of returning null.
        assertEquals(WhereToGoPreference.UNLIMITED, chooser.getChosenId(budget));

        budget.get(2).choose = true;
        // B5000 is marked first, but B3000 comes first in the list.
        budget.get(1).choose = true;
        // the first chosen entry in list order wins
        assertEquals("B3000", chooser.getChosenId(budget));
    }

    @Test
    public void chosenTopicsKeepListOrder() {
        List<WhereToGoPreference> topics = options("ISLAND", "CITY", "FOOD", "SKI");
        topics.get(3).choose = true;
        topics.get(1).choose = true;

        List<WhereToGoPreference> chosen = chooser.getChosen(topics);
        // Even though SKI was chosen first, getChosen returns CITY then SKI, in list order.
        assertEquals(Arrays.asList(topics.get(1), topics.get(3)), chosen);
        assertEquals(2, chooser.countChosen(topics));
    }
}
