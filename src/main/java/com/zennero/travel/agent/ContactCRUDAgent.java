/*
 * Runs create, fetch and delete of member contacts against MemberApi and reports each result to
 * one ContactListener. Each operation builds a Volley request with a success listener and an error
 * listener from createErrorListener, then sends it through ApiHelper tagged with this agent so
 * AgentBase can cancel it. A save with setDefault chains a second request that sets or cancels the
 * default flag, and the listener hears of the save only when that second response arrives. Both
 * save steps report failures as CREATE_ERROR, while fetch and delete use their own ErrorType.
 */
package com.zennero.travel.agent;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.ContactManager;
import com.zennero.travel.model.MemberContact;

import java.util.List;

/**
 * Member contact operations. Each success updates the stored contacts before the callback is
 * told, and nothing is sent once the agent is released.
 */
public class ContactCRUDAgent extends AgentBase {

    /**
     * May be null; every call to it is guarded, so an agent built without a listener still updates
     * the stored data.
     */
    protected ContactListener callback;

    public enum ErrorType {
        CREATE_ERROR, RETRIVE_ERROR, UPDATE_ERROR, DELETE_ERROR
    }

    public interface ContactListener {
        void onContactSaved(Contact contact);

        void onContactError(String errorMsg, ErrorType errorType);

        void onContactsRetrieved(List<Contact> contacts);

        void onContactDeleted(Contact contact);
    }

    public ContactCRUDAgent(ContactListener callback) {
        this.callback = callback;
    }

    /**
     * A true setDefault flips the contact's default state: a contact passed in as non-default is
     * made default, and one passed in as default has its default cancelled. With setDefault false,
     * the callback fires right after the first response.
     */
    public void saveContact(final Contact contact, final boolean setDefault) {
        if (!enabled) {
            return;
        }
        final Request contactRequest = MemberApi.saveContact(contact,
                new Response.Listener<MemberContact>() {
            @Override
            public void onResponse(MemberContact response) {
                this.onMemberContactSaved(response);
            }

            public void onMemberContactSaved(MemberContact response) {
                final Contact savedContact = Contact.toContact(response);
                // The stored copy is written here, before the default step, and is not written
                // again, so the later setDefault calls change only the object given to the
                // callback.
                ContactCache.upsertContact(savedContact);
                if (setDefault) {
                    if (!contact.isDefault()) {
                        // Setting the default uses the guid from the server response, while
                        // cancelling it below uses the guid of the contact passed in.
                        final Request setDefaultRequest =
                                MemberApi.setDefaultContact(response.getGuid(),
                                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                this.onStringResponse(response);
                            }

                            public void onStringResponse(String response) {
                                savedContact.setDefault(true);
                                if (callback != null) {
                                    LogUtil.info("ContactCRUDAgent", "createContact");
                                           callback.onContactSaved(savedContact);
                                }
                            }
                        }, createErrorListener(ErrorType.CREATE_ERROR));
                        // Tagged with the agent, not the enclosing response listener.
                        ApiHelper.sendRequest(setDefaultRequest, ContactCRUDAgent.this);
                    } else {
                        final Request cancelDefaultRequest =
                                MemberApi.cancelDefaultContact(contact.getGuid(),
                                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                this.onStringResponse(response);
                            }

                            public void onStringResponse(String response) {
                                savedContact.setDefault(false);
                                if (callback != null) {
                                    LogUtil.info("ContactCRUDAgent", "createContact");
                                           callback.onContactSaved(savedContact);
                                }
                            }
                        }, createErrorListener(ErrorType.CREATE_ERROR));
                        ApiHelper.sendRequest(cancelDefaultRequest, ContactCRUDAgent.this);
                    }
                } else {
                    if (callback != null) {
                        LogUtil.info("ContactCRUDAgent", "createContact");
                           callback.onContactSaved(savedContact);
                    }
                }
            }
        }, createErrorListener(ErrorType.CREATE_ERROR));
        // Tagged with this agent, so unregister() cancels the save while it is pending.
        ApiHelper.sendRequest(contactRequest, this);
    }

    public void retrieveContacts() {
        if (!enabled) {
            return;
        }
        final Request contactRequest = MemberApi.fetchContacts(
                new Response.Listener<List<MemberContact>>() {
            @Override
            public void onResponse(List<MemberContact> response) {
                this.onMemberContactsRetrieved(response);
            }

            public void onMemberContactsRetrieved(List<MemberContact> response) {
                // The response is converted twice, so the stored list and the list given to the
                // callback are separate objects.
                ContactCache.saveContacts(Contact.toContact(response));
                if (callback != null) {
                    LogUtil.info("ContactCRUDAgent", "retrieveContact");
                    callback.onContactsRetrieved(Contact.toContact(response));
                }
            }
        }, createErrorListener(ErrorType.RETRIVE_ERROR));
        ApiHelper.sendRequest(contactRequest, this);
    }

    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one, such as the main thread. enabled is checked only when the runnable runs, so a release
     * before then means nothing is sent. The delay is in milliseconds.
     */
    public void retrieveContactsDelayed(final long delay) {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                retrieveContacts();
            }
        }, delay);
    }

    public void deleteContact(final Contact contact) {
        if (!enabled) {
            return;
        }
        new MemberApi();
        final Request contactRequest = MemberApi.deleteContact(contact,
                new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                this.onStringResponse(response);
            }

            public void onStringResponse(String response) {
                // Deletion updates ContactManager, while save and fetch write ContactCache.
                ContactManager.deleteContact(contact);
                if (callback != null) {
                    callback.onContactDeleted(contact);
                    LogUtil.info("ContactCRUDAgent", "deleteContact");
                }
            }
        }, createErrorListener(ErrorType.DELETE_ERROR));
        ApiHelper.sendRequest(contactRequest, this);
    }

    /**
     * Each listener is bound to one ErrorType. It passes on the VolleyError's message, which may
     * be null, and with no callback the error is neither logged nor reported.
     */
    protected Response.ErrorListener createErrorListener(final ErrorType errorType) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                if (callback != null) {
                    LogUtil.info("ContactCRUDAgent",
                            "errorListener-->" + e.getMessage() + " " + errorType.toString());
                    callback.onContactError(e.getMessage(), errorType);
                }
            }
        };
    }

}
