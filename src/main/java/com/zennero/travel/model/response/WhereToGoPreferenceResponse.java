/*
 * Caches the where-to-go preference choices (zones, visa, topics and budgets lists) as text in app
 * preferences and rebuilds them from there. saveToSP stores whatever toJson() returns under file
 * "share_data", key "prefer_cache". getFromSP reads that same file and key and parses the text
 * with Gson, so both methods must keep using the same names for a round trip to work.
 */
package com.zennero.travel.model.response;

import com.google.gson.Gson;
import com.zennero.travel.model.WhereToGoPreference;
import com.zennero.travel.util.PreferenceUtils;

import java.util.List;

public class WhereToGoPreferenceResponse extends ResponseModel {

    /**
     * Has the same type as the enclosing class, so a parsed response can carry a nested copy
     * holding its own four lists.
     */
    public WhereToGoPreferenceResponse data;
    private List<WhereToGoPreference> zones;
    private List<WhereToGoPreference> visa;
    private List<WhereToGoPreference> topics;
    private List<WhereToGoPreference> budgets;

    public List<WhereToGoPreference> getZones() {
        return zones;
    }

    public void setZones(List<WhereToGoPreference> zones) {
        this.zones = zones;
    }

    public List<WhereToGoPreference> getVisa() {
        return visa;
    }

    public void setVisa(List<WhereToGoPreference> visa) {
        this.visa = visa;
    }

    public List<WhereToGoPreference> getTopics() {
        return topics;
    }

    public void setTopics(List<WhereToGoPreference> topics) {
        this.topics = topics;
    }

    public List<WhereToGoPreference> getBudgets() {
        return budgets;
    }

    public void setBudgets(List<WhereToGoPreference> budgets) {
        this.budgets = budgets;
    }

    public static WhereToGoPreferenceResponse getFromSP() {
        String string = (String) PreferenceUtils.getAppPreference("share_data", "prefer_cache", "");
        WhereToGoPreferenceResponse response = null;
        // A missing or empty cache entry yields null, not an object with empty lists, so callers
        // must null-check the result.
        if (string != null && string.length() > 0) {
            response = new Gson().fromJson(string, WhereToGoPreferenceResponse.class);
        }
        return response;
    }

    public void saveToSP() {
        PreferenceUtils.putAppPreference("share_data", "prefer_cache", toJson());
    }
}
