/*
 * Sits between the contact form view and the network. submitContact passes the contact to a
 * submitter and routes its success key or Volley error back to the view.
 */
package com.zennero.travel.mvp.contact.contact_form;

import com.android.volley.VolleyError;
import com.zennero.travel.model.Contact;

public class ContactFormPresenter {
    private ContactFormContract.ContactFormView view;
    private ContactFormContract.ContactSubmitter submitter;

    public ContactFormPresenter(ContactFormContract.ContactFormView view) {
        this.view = view;
        // The submitter is always a fresh ContactSubmitterImpl; the constructor offers no way to
        // supply another.
        submitter = new ContactSubmitterImpl();
    }

    public void submitContact(Contact contact, String uid) {
        submitter.submit(contact, uid, new ContactFormContract.ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.showSuccess(result);
            }

            @Override
            public void onError(VolleyError error) {
                view.showError(error);
            }
        });
    }
}
