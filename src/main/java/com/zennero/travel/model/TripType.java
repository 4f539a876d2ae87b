/*
 * Maps each trip type to a short wire code and to a localized display label. getTripType turns a
 * code back into a constant, and getList and getListStr return the constants and their labels in
 * the same order, so index i in one list matches index i in the other.
 */
package com.zennero.travel.model;

import android.content.res.Resources;

import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

public enum TripType {

    ONE_WAY("OW"),
    ROUND_TRIP("RT"),
    MULTI_CITY("CT");

    private String message;

    TripType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static TripType getTripType(String tripType) {
        if (tripType == null) {
            return null;
        }
        // Both sides are upper-cased, so the match ignores case. A code that matches no constant
        // returns null, just as null input does.
        if (ONE_WAY.getMessage().toUpperCase().equals(tripType.toUpperCase())) {
            return ONE_WAY;
        } else if (ROUND_TRIP.getMessage().toUpperCase().equals(tripType.toUpperCase())) {
            return ROUND_TRIP;
        } else if (MULTI_CITY.getMessage().toUpperCase().equals(tripType.toUpperCase())) {
            return MULTI_CITY;
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Labels come from the app context's string resources, so the text follows the device
        // locale.
        Resources resources = App.getContext().getResources();
        int resId;
        switch (this) {
            case ONE_WAY:
                resId = R.string.one_way;
                break;
            case MULTI_CITY:
                resId = R.string.multi_city;
                break;
            case ROUND_TRIP:
            // ROUND_TRIP shares the default branch, so that label also covers any constant the
            // switch does not list.
            default:
                resId = R.string.round_trip;
        }
        return resources.getString(resId);
    }

    public static List<TripType> getList() {
        List<TripType> mList = new ArrayList<>();
        mList.add(ONE_WAY);
        mList.add(ROUND_TRIP);
        mList.add(MULTI_CITY);
        return mList;
    }

    public static String[] getListStr() {
        return new String[]{
                ResourceUtil.getString(R.string.one_way),
                ResourceUtil.getString(R.string.round_trip),
                ResourceUtil.getString(R.string.multi_city)
        };
    }
}
