/*
 * Declares the contact-form contract: a view that reports a success key or a Volley error, a
 * submitter that takes a contact and uid, and a generic success/error callback that links the two.
 */
package com.zennero.travel.mvp.contact.contact_form;

import com.android.volley.VolleyError;
import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.Contact;

public interface ContactFormContract {
    interface ContactFormView extends BaseView {
        void showSuccess(String key);
        void showError(VolleyError error);
    }

    interface ContactSubmitter {
        void submit(Contact contact, String uid, ResultCallback<String> callback);
    }

    interface ResultCallback<T> {
        void onSuccess(T result);
        void onError(VolleyError error);
    }
}
