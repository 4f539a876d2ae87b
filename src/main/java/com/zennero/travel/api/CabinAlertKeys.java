/*
 * Turns one cabin alert key into the list of keys to use, one per seat class, based on the seat
 * class and cabin alert flag of the search.
 */
package com.zennero.travel.api;

import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;

import java.util.ArrayList;
import java.util.List;

public class CabinAlertKeys {
    public static List<String> expandSeatClasses(String key, SearchData searchData) {
        List<String> cabinAlertKeys = new ArrayList<>();

        // keys have the form "<search>::<seat class>"
        String searchKey = key.split("::")[0];

        // A business-or-first search always yields exactly two keys, business and first. This
        // branch wins even when cabin alerts are on.
        if (searchData.getSeatClass().equals(SeatClass.BUSINESS_FIRST_CLASS)) {
            cabinAlertKeys.add(searchKey + "::" + SeatClass.BUSINESS.getMessage());
            cabinAlertKeys.add(searchKey + "::" + SeatClass.FIRST_CLASS.getMessage());
        } else {
            // With cabin alerts on, all three classes are listed. Otherwise the original key, seat
            // class included, is the only entry.
            if (searchData.isCabinAlert()) {
                cabinAlertKeys.add(searchKey + "::" + SeatClass.ECONOMY.getMessage());
                cabinAlertKeys.add(searchKey + "::" + SeatClass.BUSINESS.getMessage());
                cabinAlertKeys.add(searchKey + "::" + SeatClass.FIRST_CLASS.getMessage());
            } else {
                cabinAlertKeys.add(key);
            }
        }

        return cabinAlertKeys;
    }
}
