/*
 * Lists the groups a City can be sorted under and maps each to its display string resource.
 * Resource ids come from getGroupStringId, localized text from getGroupString. City parcels groups
 * by ordinal, so reordering or inserting constants changes how already-parcelled values decode.
 */
package com.zennero.travel.model;

import com.zennero.travel.App;
import com.zennero.travel.R;

public enum CityGroup {
    HOT, ASIA, AMERICA, EUROPE, AFRICA, OCEANIA, NONE, JLBH, DNY, RECENT, LOCATE;

    /**
     * HOT, NONE and any group without a case fall back to the hot_city string; a null group throws
     * NullPointerException at the switch.
     */
    public static int getGroupStringId(CityGroup group) {
        int resId = R.string.hot_city;
        switch (group) {
            case ASIA:
                resId = R.string.asia;
                break;
            case AMERICA:
                resId = R.string.america;
                break;
            case EUROPE:
                resId = R.string.europe;
                break;
            case AFRICA:
                resId = R.string.africa;
                break;
            case OCEANIA:
                resId = R.string.oceania;
                break;
            case JLBH:
                resId = R.string.jlbh;
                break;
            case DNY:
                resId = R.string.dny;
                break;
            case RECENT:
                resId = R.string.recent;
                break;
            case LOCATE:
                resId = R.string.locate;
                break;
        }
        return resId;
    }

    /**
     * Uses the same mapping as getGroupStringId but resolves the text through the application
     * context, so both switches must be kept in step.
     */
    public static String getGroupString(CityGroup group) {
        int resId = R.string.hot_city;
        switch (group) {
            case ASIA:
                resId = R.string.asia;
                break;
            case AMERICA:
                resId = R.string.america;
                break;
            case EUROPE:
                resId = R.string.europe;
                break;
            case AFRICA:
                resId = R.string.africa;
                break;
            case OCEANIA:
                resId = R.string.oceania;
                break;
            case JLBH:
                resId = R.string.jlbh;
                break;
            case DNY:
                resId = R.string.dny;
                break;
            case RECENT:
                resId = R.string.recent;
                break;
            case LOCATE:
                resId = R.string.locate;
                break;
        }
        return App.getContext().getString(resId);
    }
}
