/*
 * Keeps three bounded in-memory logs of user activity (page shows, URL requests and view
 * interactions) and turns them into one JSON string. Each track method builds a TrackEvent,
 * appends it to its own list while holding that list's monitor, drops the oldest entry once the
 * list is full, and logs the newest entry through LogUtil. trackView labels a view by its class
 * name plus up to 10 characters of text gathered by collectViewText. toJson takes a snapshot of
 * all three lists and serializes them with Gson.
 */
package com.zennero.base.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennero.base.model.TrackEvent;
import com.zennero.base.ui.BaseActivity;
import com.zennero.base.ui.BaseFragment;

import java.util.HashMap;
import java.util.LinkedList;

public class EventTracker {

    /**
     * Each list is also its own lock, so page, URL and view tracking never block one another;
     * every read or write of a list happens inside a synchronized block on that list.
     */
    private static LinkedList<TrackEvent> pageEvents = new LinkedList<>(), urlEvents = new LinkedList<>(), viewEvents = new LinkedList<>();

    /**
     * maxEvents caps each list separately: when a list already holds 50 entries, the next add
     * first removes the oldest, so no list grows past 50. maxTextDepth limits how many ViewGroup
     * levels collectViewText walks down.
     */
    private static int maxEvents = 50, maxTextDepth = 5;

    public static void trackPage(Fragment pc, String... bizData) {
        synchronized (pageEvents) {
            if (pageEvents.size() >= maxEvents) {
                pageEvents.removeFirst();
            }

            // A null page gives an empty page id instead of throwing; bizData is passed on as
            // given.
            pageEvents.add(TrackEvent.getPageEvent(pc == null ? "" : pc.getClass().getName(), bizData));
            LogUtil.info("trackPage_" + pageEvents.size(), pageEvents.size() > 0 ? pageEvents.getLast().toString() : "null");
        }
    }

    public static void trackPage(Activity pa, String... bizData) {
        synchronized (pageEvents) {
            if (pageEvents.size() >= maxEvents) {
                pageEvents.removeFirst();
            }

            pageEvents.add(TrackEvent.getPageEvent(pa == null ? "" : pa.getClass().getName(), bizData));
            LogUtil.info("trackPage_" + pageEvents.size(), pageEvents.size() > 0 ? pageEvents.getLast().toString() : "null");
        }
    }

    public static void trackView(View eventView, String... bizData) {
        synchronized (viewEvents) {
            int[] pos = new int[2];
            String viewId = "";
            String pageId = "";
            if (eventView != null) {
                // For a null view, pos stays {0, 0} and viewId stays empty.
                eventView.getLocationInWindow(pos);
                viewId = eventView.getClass().getName() + "_" + collectViewText(eventView, 0);
                // pageId stays "" when the context is not a BaseActivity, and becomes the text
                // "null" when that activity has no selected fragment.
                if (eventView.getContext() != null && eventView.getContext() instanceof BaseActivity) {
                    BaseFragment tc = ((BaseActivity) eventView.getContext()).getSelectedFragment();
                    pageId = tc == null ? "null" : tc.getClass().getName();
                }
            }

            if (viewEvents.size() >= maxEvents) {
                viewEvents.removeFirst();
            }
            viewEvents.add(TrackEvent.getViewEvent(pageId, viewId, pos, bizData));
            LogUtil.info("trackView_" + viewEvents.size(), viewEvents.size() > 0 ? viewEvents.getLast().toString() : "null");
        }
    }

    public static void trackUrl(String path, String... params) {
        synchronized (urlEvents) {
            if (urlEvents.size() >= maxEvents) {
                urlEvents.removeFirst();
            }
            urlEvents.add(TrackEvent.getUrlEvent(path, params));
            LogUtil.info("trackUrl_" + urlEvents.size(), urlEvents.size() > 0 ? urlEvents.getLast().toString() : "null");
        }
    }


    // Collects at most 10 characters of text from the first children of the view tree.
    private static String collectViewText(View root, final int depth) {
        String text = "";
        if (root != null && root instanceof ViewGroup && depth < maxTextDepth) {
            // Only the first five children at each level are visited. For example, child TextViews
            // "Hello" and "World!" give "Hello" and then "HelloWorld!" (11 chars), so the loop
            // stops and the result is cut to "HelloWorld".
            for (int i = 0; i < Math.min(((ViewGroup) root).getChildCount(), 5); i++) {
                text += collectViewText(((ViewGroup) root).getChildAt(i), depth + 1);
                if (text.length() >= 10) {
                    break;
                }
            }
        } else if (root != null && root instanceof TextView) {
            text += ((TextView) root).getText().toString();
        }

        return text.substring(0, Math.min(text.length(), 10));
    }

    /**
     * Each of the three lists is copied under its own lock, and the copies are serialized.
     */
    public static String toJson() {
        HashMap<String, LinkedList<TrackEvent>> trackEvents = new HashMap<>();
        // The lists are copied one after another, not at one instant, so one snapshot can be newer
        // than another. Gson then runs after every lock is released, and HashMap gives the three
        // keys no fixed order in the output.
        synchronized (pageEvents) { trackEvents.put("pageTrack", new LinkedList<>(pageEvents)); }
        synchronized (urlEvents) { trackEvents.put("urlTrack", new LinkedList<>(urlEvents)); }
        synchronized (viewEvents) { trackEvents.put("viewTrack", new LinkedList<>(viewEvents)); }
        return new Gson().toJson(trackEvents);
    }
}
