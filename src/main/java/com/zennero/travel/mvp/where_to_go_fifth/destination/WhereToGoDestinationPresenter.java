/*
 * Applies the destination list's selection rules, reading and changing choose flags in place on
 * the list the fragment passes in.
 */
package com.zennero.travel.mvp.where_to_go_fifth.destination;

import com.zennero.travel.model.WhereToGoPreference;

import java.util.List;

public class WhereToGoDestinationPresenter {

    private WhereToGoDestinationContract.Model model;
    private WhereToGoDestinationContract.WhereToGoDestinationView view;

    public WhereToGoDestinationPresenter(WhereToGoDestinationContract.WhereToGoDestinationView view) {
        this.view = view;
        model = new DefaultModel();
    }

    /**
     * Returns the id of the first chosen entry. It returns null when no entry is chosen or the
     * list is empty.
     */
    public String getChosenId(List<WhereToGoPreference> list) {
        for (WhereToGoPreference preference : list) {
            if (preference.choose) {
                return preference.id;
            }
        }
        return null;
    }

    /**
     * Clears every flag and chooses each entry whose id matches UNLIMITED, ignoring case. If no id
     * matches, nothing is left chosen.
     */
    public void selectUnlimited(List<WhereToGoPreference> list) {
        for (WhereToGoPreference preference : list) {
            preference.choose = false;
            if (WhereToGoPreference.UNLIMITED.equalsIgnoreCase(preference.id)) {
                preference.choose = true;
            }
        }
    }
}
