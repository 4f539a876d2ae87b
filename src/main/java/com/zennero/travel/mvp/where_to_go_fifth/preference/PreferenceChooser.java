/*
 * Helpers that read and change the `choose` flag on a list of `WhereToGoPreference` options. They
 * can reset the list to the unlimited option, read the first chosen id, collect or count the
 * chosen items, and find where the unlimited option sits. Every method works only on the list
 * passed in and changes flags on those same objects.
 */
package com.zennero.travel.mvp.where_to_go_fifth.preference;

import com.zennero.travel.model.WhereToGoPreference;

import java.util.ArrayList;
import java.util.List;

public class PreferenceChooser {

    private PreferenceContract.Model model;

    private PreferenceContract.PreferenceView view;

    public PreferenceChooser(PreferenceContract.PreferenceView view) {
        this.view = view;
        model = new PreferenceModel();
    }

    /**
     * Clears the flag on every item, then sets it on each item whose id matches `UNLIMITED`
     * ignoring case. If no item matches, the list ends up with nothing chosen.
     */
    public void selectUnlimitedOnly(List<WhereToGoPreference> list) {
        for (WhereToGoPreference preference : list) {
            preference.choose = false;
            if (WhereToGoPreference.UNLIMITED.equalsIgnoreCase(preference.id)) {
                preference.choose = true;
            }
        }
    }

    /**
     * Returns the id of the first chosen item in list order. An empty list or a list with no
     * chosen item falls back to `UNLIMITED`, so the result is never null unless a chosen item's
     * own id is null.
     */
    public String getChosenId(List<WhereToGoPreference> list) {
        for (WhereToGoPreference preference : list) {
            if (preference.choose) {
                return preference.id;
            }
        }
        return WhereToGoPreference.UNLIMITED;
    }

    /**
     * Returns a new list holding the chosen items in their original order. The items themselves
     * are shared with the input, so changing them changes the input too.
     */
    public List<WhereToGoPreference> getChosen(List<WhereToGoPreference> list) {
        List<WhereToGoPreference> chosenList = new ArrayList<>();
        for (WhereToGoPreference preference : list) {
            if (preference.choose)
                chosenList.add(preference);
        }
        return chosenList;
    }

    public int countChosen(List<WhereToGoPreference> list) {
        int count = 0;
        for (WhereToGoPreference preference : list) {
            if (preference.choose)
                count++;
        }
        return count;
    }

    /**
     * Uses the same case-insensitive match as `selectUnlimitedOnly` and returns -1 when nothing
     * matches. For example, ids [a, unlimited] give 1.
     */
    public int indexOfUnlimited(List<WhereToGoPreference> list) {
        int size = list.size();
        for (int i = 0; i < size; i++)
            if (WhereToGoPreference.UNLIMITED.equalsIgnoreCase(list.get(i).id))
                return i;
        return -1;
    }
    
}
