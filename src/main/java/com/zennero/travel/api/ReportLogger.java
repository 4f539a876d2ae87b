/*
 * Sends API error messages to the event log through EventLogApi and keeps failed ones in app
 * preferences for a later resend. reportMessage sends one message when NetworkUtils reports
 * network type 1. If that send fails, it appends the message to a JSON list stored under
 * "share_data" / "REPORT_MESSAGES_LIST". resendCachedReports sends each cached message again and
 * removes it from that list once the send succeeds. Both methods are static synchronized, so calls
 * to them do not overlap.
 */
package com.zennero.travel.api;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.base.model.ReportMessage;
import com.zennero.base.util.NetworkUtils;
import com.zennero.travel.App;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.log.ApiEventLog;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportLogger {
    /**
     * Only network type 1 leads to a send; with any other type the message is dropped, not cached.
     * A null getRequestApi() throws NullPointerException at the equals checks.
     */
    public static synchronized void reportMessage(final ReportMessage message) {
        // the logging endpoints themselves are never reported
        if(NetworkUtils.getNetworkType(App.getContext()) == 1 &&
                !message.getRequestApi().equals(ApiUrl.getInstance().getReportLogUrl()) &&
                !message.getRequestApi().equals(ApiUrl.getInstance().eventLogUrl)) {
            EventLogApi.sendApiErrorLog(new ApiEventLog(message), new Response.Listener<ResponseModel>() {
                // Success needs no action, since nothing was cached for this message.
                @Override
                public void onResponse(ResponseModel responseModel) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // keep the failed message for a later resend
                    String jsonReportMessages = (String) PreferenceUtils.getAppPreference(
                            "share_data", "REPORT_MESSAGES_LIST", "");
                    // An empty or missing preference starts a new list; otherwise the stored JSON
                    // array is parsed. Either way the message is appended and the whole list is
                    // written back, so each failed send adds one entry.
                    List<ReportMessage> reportMessages;
                    if(TextUtils.isEmpty(jsonReportMessages)) {
                        reportMessages = new ArrayList<>();
                    } else {
                        reportMessages = new Gson().fromJson(jsonReportMessages,
                                new TypeToken<List<ReportMessage>>(){}.getType());
                    }
                    reportMessages.add(message);
                    PreferenceUtils.putAppPreference("share_data", "REPORT_MESSAGES_LIST",
                            new Gson().toJson(reportMessages));
                }
            });
        }
    }

    /**
     * Reads the cache once and sends every entry, returning at once if the cache is empty. If
     * parsing or sending throws, the catch resets the stored list to an empty string, which
     * discards all cached messages.
     */
    public static synchronized void resendCachedReports() {
        String jsonReportMessages = (String) PreferenceUtils.getAppPreference(
                "share_data", "REPORT_MESSAGES_LIST", "");
        if(TextUtils.isEmpty(jsonReportMessages)) {
            return;
        }
        try {
            final List<ReportMessage> reportMessages = new Gson().fromJson(jsonReportMessages,
                    new TypeToken<List<ReportMessage>>(){}.getType());
            for(final ReportMessage reportMessage : reportMessages) {
                EventLogApi.sendApiErrorLog(new ApiEventLog(reportMessage), new Response.Listener<ResponseModel>() {
                    @Override
                    public void onResponse(ResponseModel responseModel) {
                        // The cache is read again here instead of reusing the list above. That
                        // way, entries added by reportMessage in the meantime are kept when the
                        // list is written back.
                        String currentJson = (String) PreferenceUtils.getAppPreference(
                                "share_data", "REPORT_MESSAGES_LIST", "");
                        if(TextUtils.isEmpty(currentJson)) {
                            return;
                        }
                        List<ReportMessage> cachedMessages = new Gson().fromJson(currentJson,
                                new TypeToken<List<ReportMessage>>(){}.getType());
                        String sentJson = new Gson().toJson(reportMessage);
                        // Matches by comparing each entry's Gson JSON with the sent message and
                        // removes only the first match. With a cache of [A, A] and one successful
                        // send of A, [A] is written back.
                        for(int i = 0; i < cachedMessages.size(); i++) {
                            if(new Gson().toJson(cachedMessages.get(i)).equals(sentJson)) {
                                cachedMessages.remove(i);
                                break;
                            }
                        }
                        PreferenceUtils.putAppPreference("share_data", "REPORT_MESSAGES_LIST",
                                new Gson().toJson(cachedMessages));
                    }
                }, new Response.ErrorListener() {
                    // A failed resend leaves the entry in the cache for the next call.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
            }
        } catch (Exception e) {
            PreferenceUtils.putAppPreference("share_data", "REPORT_MESSAGES_LIST", "");
        }
    }
}
