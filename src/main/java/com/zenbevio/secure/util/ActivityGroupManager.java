/*
 * Keeps Activity instances grouped by an integer id in one static map, so that a flow spanning
 * several screens can be closed at once. Screens join a group with addActivity and leave it with
 * removeActivity. finishGroup closes one group and finishAll closes every group. All methods
 * except hasSingleActivity synchronize on the class.
 */
package com.zenbevio.secure.util;

import android.app.Activity;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Set;

public class ActivityGroupManager {
    /**
     * Maps each group id to its set of activities. A set is created on the first add and then
     * kept. finishGroup only empties it, and only finishAll removes the keys.
     */
    private static SparseArray<Set<Activity>> groups = new SparseArray<>();

    public static synchronized void finishAll() {
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            int key = groups.keyAt(i);
            Set<Activity> activities = groups.get(key);
            if (activities != null) {
                for (Activity activity : activities) {
                    activity.finish();
                }
                // The set is emptied after each finish() call so that it no longer holds closed
                // screens.
                activities.clear();
            }
        }
        groups.clear();
    }

    public static synchronized void finishGroup(int groupId) {
        Set<Activity> activities = groups.get(groupId);
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
            activities.clear();
        }
    }

    public static synchronized void addActivity(int groupId, Activity activity) {
        Set<Activity> activities = groups.get(groupId);
        if (activities == null) {
            activities = new HashSet<>();
            groups.put(groupId, activities);
        }
        // The set is a HashSet, so adding the same activity twice leaves one entry.
        activities.add(activity);
    }

    public static synchronized void removeActivity(int groupId, Activity activity) {
        Set<Activity> activities = groups.get(groupId);
        if (activities != null) {
            activities.remove(activity);
        }
    }

    /**
     * Returns true only when exactly one activity is registered; an unknown id gives false.
     */
    public static boolean hasSingleActivity(int groupId) {
        Set<Activity> activities = groups.get(groupId);
        return activities != null && activities.size() == 1;
    }
}
