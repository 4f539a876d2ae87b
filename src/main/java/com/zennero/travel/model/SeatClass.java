/*
 * Defines the flight cabin classes, each with a fixed English key used to parse text back into a
 * constant, and a localized label that toString loads from app resources. getList returns which
 * cabins to offer for a given route type, and the nested SeatClassType names those route types.
 */
package com.zennero.travel.model;

import android.content.res.Resources;

import com.zennero.travel.App;
import com.zennero.travel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent the seat class (cabin) of a flight
 */
public enum SeatClass {
    /**
     * These keys are only matched in getSeatClass. They are never shown to the user: toString
     * builds the visible text from string resources instead.
     */
    ECONOMY("Economy"), PREMIUM_ECONOMY("PremiumEconomy"), BUSINESS("Business"),
    FIRST_CLASS("First"), BUSINESS_FIRST_CLASS("Business/First");

    private String message;

    SeatClass(String msg) {
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Both sides are upper-cased before comparing, so the match ignores case. For example
     * "business/first" matches the key "Business/First" and returns BUSINESS_FIRST_CLASS. A null
     * input or text matching no key returns null.
     */
    public static SeatClass getSeatClass(String message) {
        if (message == null)
            return null;

        if (ECONOMY.getMessage().toUpperCase()
                .equals(message.toUpperCase())) {
            return ECONOMY;
        } else if (BUSINESS.getMessage().toUpperCase()
                .equals(message.toUpperCase())) {
            return BUSINESS;
        } else if (PREMIUM_ECONOMY.getMessage().toUpperCase()
                .equals(message.toUpperCase())) {
            return PREMIUM_ECONOMY;
        } else if (FIRST_CLASS.getMessage().toUpperCase()
                .equals(message.toUpperCase())) {
            return FIRST_CLASS;
        } else if (BUSINESS_FIRST_CLASS.getMessage().toUpperCase()
                .equals(message.toUpperCase())) {
            return BUSINESS_FIRST_CLASS;
        }

        return null;
    }

    @Override
    public String toString() {
        // The label comes from the application context's resources, so it follows the device
        // locale. Any constant not listed above falls through to the first-class string.
        Resources r = App.getContext().getResources();
        int sid;
        switch (this) {
            case ECONOMY:
                sid = R.string.economy;
                break;
            case BUSINESS:
                sid = R.string.business;
                break;
            case PREMIUM_ECONOMY:
                sid = R.string.premium_economy;
                break;
            case BUSINESS_FIRST_CLASS:
                sid = R.string.business_first_class;
                break;
            case FIRST_CLASS:
            default:
                sid = R.string.first_class;
                break;
        }
        return r.getString(sid);
    }

    /**
     * INTERNATIONAL and ALL give the same four cabins. DOMESTIC_OW and DOMESTIC_RT each give only
     * ECONOMY and BUSINESS_FIRST_CLASS. A null type throws NullPointerException because the switch
     * is on an enum.
     */
    public static List<SeatClass> getList(SeatClassType type) {
        List<SeatClass> list = new ArrayList<>();

        switch (type) {
            case INTERNATIONAL:
                list.add(ECONOMY);
                list.add(PREMIUM_ECONOMY);
                list.add(BUSINESS);
                list.add(FIRST_CLASS);
                break;
            case DOMESTIC_OW:
                list.add(ECONOMY);
                list.add(BUSINESS_FIRST_CLASS);
                break;
            case DOMESTIC_RT:
                list.add(ECONOMY);
                list.add(BUSINESS_FIRST_CLASS);
                break;
            case ALL:
                list.add(ECONOMY);
                list.add(PREMIUM_ECONOMY);
                list.add(BUSINESS);
                list.add(FIRST_CLASS);
                break;
        }

        return list;
    }

    public enum SeatClassType {
        ALL, INTERNATIONAL, DOMESTIC_OW, DOMESTIC_RT
    }
}
