/*
 * Sends the app's refund POST requests. Each static method builds a GsonRequest that expects a
 * String response. It takes its URL from the ApiUrl singleton, the caller's request string, JSON
 * headers from ApiHelper, and the caller's listeners. ApiHelper.sendRequest dispatches it together
 * with the selected fragment of App.mCurrentActivity, so a current activity must be set before any
 * call. No method returns anything. Results reach the caller only through the listener or the
 * error listener.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.App;
import com.zennero.travel.model.ApiUrl;

public class RefundApi {

    /**
     * Posts the request to the refund sub-order query URL.
     */
    public static void querySubOrder(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundQuerySubOrderUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }

    /**
     * Posts a refund ticket submission to the submit-ticket URL.
     */
    public static void submitTicket(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundSubmitTicketUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }

    /**
     * Posts a fee confirmation to the refund confirm-fee URL.
     */
    public static void confirmFee(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundConfirmFeeUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }

    /**
     * Posts a cancellation of a refund ticket to the cancel-ticket URL.
     */
    public static void cancelTicket(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundCancelTicketUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }

    /**
     * Posts a query for the list of refund tickets.
     */
    public static void queryTicketList(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundQueryTicketListUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }

    /**
     * Posts a query for a single refund ticket's details.
     */
    public static void queryTicketDetail(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundQueryTicketDetailUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }

    /**
     * Posts a deletion of picture attachments to the refund delete URL.
     */
    public static void deletePictureAttachments(String request, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        GsonRequest<String> gsonRequest = new GsonRequest<String>(Request.Method.POST,
                ApiUrl.getInstance().getRefundDeletePictureAttachmentsUrl(),
                String.class, request, ApiHelper.getJsonHeaders(), listener, errorListener);
        ApiHelper.sendRequest(gsonRequest, App.mCurrentActivity.getSelectedFragment());
    }
}
