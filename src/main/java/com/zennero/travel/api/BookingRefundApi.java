/*
 * Builds unsent Volley requests for the booking refund flow. They list refundable passengers for
 * an item, apply for a refund, confirm or cancel an application, and run the automatic refund
 * query, submit and order-status check. The manual refund calls each fill a fresh
 * BookingRefundRequest with the current language code and member guid before serialising it. The
 * automatic refund calls use their own request models. Every public method returns a GsonRequest
 * with JSON headers, which the caller must send.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.request.AutoRefundRequest;
import com.zennero.travel.model.BookingRefundRequest;
import com.zennero.travel.model.request.CheckOrderStatusRequest;
import com.zennero.travel.model.request.QueryAutoRefundRequest;
import com.zennero.travel.model.BookingRefundResponse;
import com.zennero.travel.model.response.QueryAutoRefundResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.LanguageUtils;

import java.util.List;

public class BookingRefundApi {

    /**
     * This is the only GET among the refund calls, so its request data travels in the URL that
     * buildPassengersUrl builds instead of in a body.
     */
    public static GsonRequest getBookingRefund(String itemId, Response.Listener<BookingRefundResponse> callback,
                                               Response.ErrorListener errorListener) {
        final String url = buildPassengersUrl(itemId);
        return new GsonRequest<>(Request.Method.GET, url, BookingRefundResponse.class,
                ApiHelper.getJsonHeaders(), callback, errorListener);
    }

    /**
     * Only this call sets pids, type and itemId. Confirm and cancel identify the application by
     * applyId instead.
     */
    public static GsonRequest applyBookingRefund(String itemId, String type, List<String> pids,
                                                 Response.Listener<BookingRefundResponse> callback,
                                                 Response.ErrorListener errorListener) {
        final BookingRefundRequest request = new BookingRefundRequest();
        // The language and user guid are read when the request is built. A request built before a
        // language change or a logout therefore carries the old values.
        request.setLang(LanguageUtils.getLanguageCode());
        request.setUserId(MemberAccount.getGuid());
        request.setPids(pids);
        request.setType(type);
        request.setItemId(itemId);

        final String url = ApiUrl.getInstance().getBookingRefundApplyUrl();
        return new GsonRequest<>(Request.Method.POST, url, BookingRefundResponse.class,
                request.jsonFlightsRequestStr(), ApiHelper.getJsonHeaders(), callback, errorListener);
    }

    /**
     * Confirm and cancel build identical bodies, so only the URL tells the two actions apart.
     */
    public static GsonRequest confirmBookingRefund(String applyId, Response.Listener<BookingRefundResponse> callback,
                                                   Response.ErrorListener errorListener) {
        final BookingRefundRequest request = new BookingRefundRequest();
        request.setLang(LanguageUtils.getLanguageCode());
        request.setUserId(MemberAccount.getGuid());
        request.setApplyId(applyId);

        final String url = ApiUrl.getInstance().getBookingRefundConfirmUrl();
        return new GsonRequest<>(Request.Method.POST, url, BookingRefundResponse.class,
                request.jsonFlightsRequestStr(), ApiHelper.getJsonHeaders(), callback, errorListener);
    }

    /**
     * Sends the same body as confirmBookingRefund, with the cancel URL as the only difference.
     */
    public static GsonRequest cancelBookingRefund(String applyId, Response.Listener<BookingRefundResponse> callback,
                                                  Response.ErrorListener errorListener) {
        final BookingRefundRequest request = new BookingRefundRequest();
        request.setLang(LanguageUtils.getLanguageCode());
        request.setUserId(MemberAccount.getGuid());
        request.setApplyId(applyId);

        final String url = ApiUrl.getInstance().getBookingRefundCancelUrl();
        return new GsonRequest<>(Request.Method.POST, url, BookingRefundResponse.class,
                request.jsonFlightsRequestStr(), ApiHelper.getJsonHeaders(), callback, errorListener);
    }

    /**
     * Reuses the JSON serialiser of BookingRefundRequest to produce the query part of a GET URL,
     * with language, guid and itemId only.
     */
    private static String buildPassengersUrl(String itemId) {
        final BookingRefundRequest request = new BookingRefundRequest();
        request.setLang(LanguageUtils.getLanguageCode());
        request.setUserId(MemberAccount.getGuid());
        request.setItemId(itemId);

        // The string from jsonFlightsRequestStr is appended after the question mark exactly as
        // returned.
        return ApiUrl.getInstance().getBookingRefundPassengersUrl() + "?" + request.jsonFlightsRequestStr();
    }

    public static GsonRequest queryAutoRefund(String itineraryId, Response.Listener<QueryAutoRefundResponse> callback,
                                              Response.ErrorListener errorListener) {
        // QueryAutoRefundRequest takes the itinerary id in its constructor, and its toJson output
        // is the whole body.
        final QueryAutoRefundRequest request = new QueryAutoRefundRequest(itineraryId);
        final String url = ApiUrl.getInstance().getQueryAutoRefundTicketsUrl();
        return new GsonRequest<>(Request.Method.POST, url, QueryAutoRefundResponse.class,
                request.toJson(), ApiHelper.getJsonHeaders(), callback, errorListener);
    }

    public static GsonRequest autoRefund(AutoRefundRequest request, Response.Listener<ResponseModel> callback,
                                         Response.ErrorListener errorListener) {
        // The caller builds the AutoRefundRequest. The reply is parsed only into the generic
        // ResponseModel.
        final String url = ApiUrl.getInstance().getAutoRefundTicketsUrl();
        return new GsonRequest<>(Request.Method.POST, url, ResponseModel.class,
                request.toJson(), ApiHelper.getJsonHeaders(), callback, errorListener);
    }

    public static GsonRequest checkOrderStatus(CheckOrderStatusRequest request,
                                               Response.Listener<ResponseModel> callback,
                                               Response.ErrorListener errorListener) {
        // Shares the ResponseModel reply type with autoRefund, so one listener type can serve both
        // calls.
        final String url = ApiUrl.getInstance().getCheckOrderStatusUrl();
        return new GsonRequest<>(Request.Method.POST, url, ResponseModel.class, request.toJson(),
                ApiHelper.getJsonHeaders(), callback, errorListener);
    }
}
