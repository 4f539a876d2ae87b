/*
 * Stores the logged-in member's passengers as one Gson JSON array under MEMBERSHIP_PASSENGER in
 * the share_member preferences. Each method except clear checks login first, so when no one is
 * logged in, loads return null and writes are skipped. Upsert and removal load the full list, edit
 * it and save it whole. clear drops the stored value and empties passengerCache without checking
 * login.
 */
package com.zennero.travel.agent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.App;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PassengerCache {

    public static final ArrayList<Passenger> passengerCache = new ArrayList<>();

    static void savePassengers(final List<Passenger> passengers) {
        if (!MemberAccount.isLogin()) {
            return;
        }
        // A null list leaves the stored value untouched, while an empty list is saved as an empty
        // JSON array.
        if (passengers != null) {
            Gson gson = new Gson();
            PreferenceUtils.putValue("share_member",
                    App.getContext(), "MEMBERSHIP_PASSENGER", gson.toJson(passengers));
        }
    }

    static void upsertPassenger(final Passenger passenger) {
            if (!MemberAccount.isLogin()) {
                return;
            }
        List<Passenger> passengers = loadPassengers();
        if (passengers == null) {
            passengers = new ArrayList<>();
        }
        // Replaces the first entry with a matching guid, else appends: stored P, Q plus Q' gives
        // P, Q', and plus R gives P, Q, R. Stored entries must have non-null guids.
        if (passengers.size() > 0) {
            for (int i = 0; i < passengers.size(); i++) {
                Passenger storedPassenger = passengers.get(i);
                if (storedPassenger.getGuid().equals(passenger.getGuid())) {
                    passengers.set(i, passenger);
                    break;
                } else {
                    if (i == passengers.size() - 1) {
                        passengers.add(passenger);
                    }
                }
            }
        } else {
            passengers.add(passenger);
        }
        savePassengers(passengers);
    }

    static ArrayList<Passenger> loadPassengers() {
        if (!MemberAccount.isLogin()) {
            return null;
        }
        ArrayList<Passenger> result = null;
        // The stored value must be a String, and an empty or missing value gives null rather than
        // an empty list.
        String passengers = (String) PreferenceUtils.getAppPreference(
                "share_member", "MEMBERSHIP_PASSENGER", "");
        if (!StringUtils.isEmpty(passengers)) {
            Gson gson = new Gson();
            Type passengerType = new TypeToken<List<Passenger>>() {}.getType();
            result = gson.fromJson(passengers, passengerType);
        }
        return result;
    }

    static void removePassenger(final Passenger passenger) {
            if (!MemberAccount.isLogin()) {
                return;
            }
        // Loads the list twice. Each removal of an entry with a matching guid saves the list at
        // once, and an unknown guid leaves the stored value untouched.
        if (loadPassengers() != null) {
            List<Passenger> passengers = loadPassengers();
            for (int i = 0; i < passengers.size(); i++) {
                final String id = passenger.getGuid();
                Passenger storedPassenger = passengers.get(i);
                if (id.equals(storedPassenger.getGuid())) {
                    passengers.remove(i);
                    savePassengers(passengers);
                }
            }
        }
    }

    public static void clear() {
        passengerCache.clear();
        PreferenceUtils.removeValue("share_member",
                App.getContext(), "MEMBERSHIP_PASSENGER");
    }
}
