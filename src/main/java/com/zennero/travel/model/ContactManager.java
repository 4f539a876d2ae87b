/*
 * Keeps the logged-in member's contacts as one JSON array in the "share_member" preferences under
 * "MEMBERSHIP_CONTACTS". Each change reads or builds the whole list and re-serialises all of it
 * with Gson. Every method except deleteAllContact does nothing, or returns null, when
 * MemberAccount.isLogin() is false. getContacts is the single read path, and the List overload of
 * addContact is the write path that deleteContact reuses.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.App;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactManager {

    /**
     * Upsert by guid. It replaces the first stored contact with the same guid, or appends the new
     * contact when the loop reaches the last index without a match. Example: with [A,B] stored and
     * a contact C, indexes 0 and 1 do not match, so C is appended when i is 1. Each stored contact
     * must have a non-null guid, because getGuid().equals is called on it.
     */
    public static void addContact(Contact contact) {
        if (MemberAccount.isLogin()) {
            List<Contact> contactList = getContacts();
            // An empty list needs its own branch because the loop body, where appending happens,
            // would never run.
            if (contactList.size() > 0) {
                String guid = contact.getGuid();
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).getGuid().equals(guid)) {
                        contactList.set(i, contact);
                        break;
                    }
                    if (i == contactList.size() - 1) {
                        contactList.add(contact);
                    }
                }
            } else {
                contactList.add(contact);
            }
            Gson gson = new Gson();
            PreferenceUtils.putValue("share_member", App.getContext(), "MEMBERSHIP_CONTACTS", gson.toJson(contactList));
        }

    }

    /**
     * Converts one MemberContact with Contact.toContact, then upserts it through the Contact
     * overload.
     */
    public static void addContact(MemberContact lastMorningContact) {
        Contact contact = new Contact();
        contact = Contact.toContact(lastMorningContact);
        ContactManager.addContact(contact);
    }

    /**
     * Replaces the whole stored list with the converted contacts; nothing already stored is merged
     * in.
     */
    public static void addContact(ArrayList<MemberContact> mContactDatas) {
        if (MemberAccount.isLogin()) {
            ArrayList<Contact> contactList = new ArrayList<>();
            for (MemberContact mContactData: mContactDatas) {
                Contact contact = new Contact();
                contact = Contact.toContact(mContactData);
                contactList.add(contact);
            }
            Gson gson = new Gson();
            PreferenceUtils.putValue("share_member", App.getContext(), "MEMBERSHIP_CONTACTS", gson.toJson(contactList));
        }

    }

    /**
     * Overwrites the stored list with the given one as is, including any duplicates.
     */
    public static void addContact(List<Contact> list) {
        if (MemberAccount.isLogin()) {
            Gson gson = new Gson();
            PreferenceUtils.putValue("share_member", App.getContext(), "MEMBERSHIP_CONTACTS", gson.toJson(list));
        }
    }

    /**
     * Removes only the first contact whose guid matches, then saves. If nothing matches, storage
     * is left untouched. deleteContact's guid must be non-null.
     */
    public static void deleteContact(Contact deleteContact) {
        if (MemberAccount.isLogin()) {
            List<Contact> contactList = getContacts();
            Iterator<Contact> i = contactList.iterator();
            while (i.hasNext()) {
                Contact contact = i.next(); // must be called before you can call i.remove()
                if (deleteContact.getGuid().equals(contact.getGuid())) {
                    i.remove();
                    addContact(contactList);
                    break;
                }
            }
        }
    }

    /**
     * Clears the stored list whatever the login state.
     */
    public static void deleteAllContact() {
        PreferenceUtils.removeValue("share_member", App.getContext(), "MEMBERSHIP_CONTACTS");
    }

    /**
     * Returns null when logged out and a new empty list when nothing is stored. Otherwise it
     * returns whatever Gson parses from the stored JSON.
     */
    public static ArrayList<Contact> getContacts() {
        if (!MemberAccount.isLogin()) {
            return null;
        } else {
            String contacts = (String) PreferenceUtils.getAppPreference("share_member", "MEMBERSHIP_CONTACTS", "");
            if (!StringUtils.isEmpty(contacts)) {
                Gson gson = new Gson();
                // The TypeToken keeps the generic element type, so Gson builds Contact objects
                // rather than generic maps.
                Type listType = new TypeToken<List<Contact>>() {
                }.getType();
                return gson.fromJson(contacts, listType);
            }
            return new ArrayList<Contact>();
        }
    }
}
