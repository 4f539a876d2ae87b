/*
 * Sends a contact to MemberApi.verifyContact through ApiHelper and turns Volley's listener pair
 * into the contract's ResultCallback, so the presenter deals with a single callback object.
 */
package com.zennero.travel.mvp.contact.contact_form;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.model.Contact;
import com.zennero.travel.presenter.MemberAccount;

public class ContactSubmitterImpl implements ContactFormContract.ContactSubmitter {
    @Override
    public void submit(Contact contact, String uid, final ContactFormContract.ResultCallback<String> callback) {
        // The token is read from MemberAccount.getGuid() on each submit.
        String token = MemberAccount.getGuid();
        // The built request goes to ApiHelper.sendRequest together with this submitter instance as
        // the second argument. The response key goes to onSuccess and any VolleyError to onError.
        ApiHelper.sendRequest(MemberApi.verifyContact(contact, token, new Response.Listener<String>() {
            @Override
            public void onResponse(String key) {
                callback.onSuccess(key);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        }), this);
    }
}
