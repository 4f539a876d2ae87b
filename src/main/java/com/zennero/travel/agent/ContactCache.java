/*
 * Keeps the logged-in member's contacts as one Gson JSON array under MEMBERSHIP_CONTACTS in the
 * share_member preferences. Each method except clear first checks MemberAccount.isLogin, so when
 * no one is logged in, loads return null and writes do nothing. Upsert and update load the whole
 * list, change it in memory and save it back in full. clear removes the stored value and empties
 * the in-memory contactCache whether or not anyone is logged in.
 */
package com.zennero.travel.agent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.App;
import com.zennero.travel.model.Contact;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ContactCache {

    /**
     * Only clear() touches this list in this class.
     */
    public static final ArrayList<Contact> contactCache = new ArrayList<>();

    static void saveContacts(final List<Contact> contacts) {
        if (!MemberAccount.isLogin()) {
            return;
        }
        // A null list leaves the stored value as it was, while an empty list is saved as an empty
        // JSON array.
        if (contacts != null) {
            Gson gson = new Gson();
            PreferenceUtils.putValue("share_member",
                    App.getContext(), "MEMBERSHIP_CONTACTS", gson.toJson(contacts));
        }
    }

    static void upsertContact(final Contact contact) {
        if (!MemberAccount.isLogin()) {
            return;
        }
        List<Contact> contacts = loadContacts();
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        // Replaces the first entry with the same guid, else appends. Stored A, B plus B' gives A,
        // B'. Stored A, B plus C appends C; the loop then reaches C at the new last index, matches
        // it, sets it again and breaks. Stored entries must have non-null guids.
        if (contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                Contact storedContact = contacts.get(i);
                if (storedContact.getGuid().equals(contact.getGuid())) {
                    contacts.set(i, contact);
                    break;
                } else {
                    if (i == contacts.size() - 1) {
                        contacts.add(contact);
                    }
                }
            }
        } else {
            contacts.add(contact);
        }
        saveContacts(contacts);
    }

    static ArrayList<Contact> loadContacts() {
        if (!MemberAccount.isLogin()) {
            return null;
        }
        ArrayList<Contact> result = null;
        // The stored value must be a String, and an empty or missing value gives null rather than
        // an empty list.
        String contacts = (String) PreferenceUtils.getAppPreference(
                "share_member", "MEMBERSHIP_CONTACTS", "");
        if (!StringUtils.isEmpty(contacts)) {
            Gson gson = new Gson();
            Type contactType = new TypeToken<List<Contact>>() {}.getType();
            result = gson.fromJson(contacts, contactType);
        }
        return result;
    }

    /**
     * Replaces every entry whose guid matches, without stopping at the first, and never appends.
     * An unknown contact leaves the list unchanged, though it is still saved again. The contact's
     * guid must be non-null when any contacts are stored.
     */
    static void updateContact(final Contact contact) {
        if (!MemberAccount.isLogin()) {
            return;
        }
        if (loadContacts() != null) {
            final List<Contact> contacts = loadContacts();
            for (int i = 0; i < contacts.size(); i++) {
                final String id = contact.getGuid();
                Contact storedContact = contacts.get(i);
                if (id.equals(storedContact.getGuid())) {
                    contacts.set(i, contact);
                }
            }
            saveContacts(contacts);
        }
    }

    public static void clear() {
        contactCache.clear();
        PreferenceUtils.removeValue("share_member",
                App.getContext(), "MEMBERSHIP_CONTACTS");
    }

}
