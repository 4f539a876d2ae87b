/*
 * Lists the three supported phone regions and maps each to a dialing code and a display name from
 * string resources. It also supports looking a region up by its code.
 */
package com.zennero.travel.model;

import android.content.res.Resources;

import com.zennero.travel.App;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

public enum PhoneInfo {
    CHINA("China"),//中国
    NEWZEALAND("NewZealand"),//新西兰
    AUSTRALIA("Australia"),//澳大利亚
    ;

    private String message;

    PhoneInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Instance form of the static lookup below: China gives "86", New Zealand "64" and Australia
     * "61".
     */
    public String getAreaCode() {
        if (this == CHINA) {
            return "86";
        } else if (this == NEWZEALAND) {
            return "64";
        } else if (this == AUSTRALIA) {
            return "61";
        } else {
            return null;
        }
    }

    /**
     * Accepts null: a null region gives null instead of throwing.
     */
    public static String getAreaCode(PhoneInfo info) {
        if (info == null) {
            return null;
        } else if (info == CHINA) {
            return "86";
        } else if (info == NEWZEALAND) {
            return "64";
        } else if (info == AUSTRALIA) {
            return "61";
        } else {
            return null;
        }
    }

    /**
     * Reads localized text through the application context, so App.getContext() must be available
     * whenever a value is shown or concatenated as a string.
     */
    @Override
    public String toString() {
        Resources resources = App.getContext().getResources();
        int resId;
        switch (this) {
            case CHINA:
                resId = R.string.china;
                break;
            case NEWZEALAND:
                resId = R.string.new_zealand;
                break;
            case AUSTRALIA:
                resId = R.string.australia1;
                break;
            default:
                resId = R.string.china;
                break;
        }
        return resources.getString(resId);
    }

    /**
     * Builds a new list on each call, in the order China, Australia, New Zealand, which differs
     * from declaration order.
     */
    public static List<PhoneInfo> getList() {
        List<PhoneInfo> list = new ArrayList<>();
        list.add(CHINA);
        list.add(AUSTRALIA);
        list.add(NEWZEALAND);
        return list;
    }

    /**
     * Any code other than "61" or "64", including "86" and unknown codes, falls back to CHINA. A
     * null code throws NullPointerException from the string switch.
     */
    public static PhoneInfo getByCode(String code) {
        switch (code) {
            case "61":
                return AUSTRALIA;
            case "64":
                return NEWZEALAND;
            default:
                return CHINA;
        }
    }
}
