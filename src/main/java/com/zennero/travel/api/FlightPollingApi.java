/*
 * Drives a flight search in four parts. It builds one session request per item list from
 * SessionRequest.convertItems, then polls results for packaged or single-voyage views and looks up
 * prices and similar flights. Two Android CountDownTimers post UpdateEvent progress on the
 * EventBus while a search runs. The timers and the last polled session id live in static fields,
 * so all callers share one search state; starting a timer cancels its earlier instance, and
 * stopSearch cancels both. Session requests report back by index through SessionCallback, while
 * the polling methods send at once and stamp a tab index on each response.
 */
package com.zennero.travel.api;

import android.os.CountDownTimer;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.event.UpdateEvent;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Filter;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Sorter;
import com.zennero.travel.model.request.FindFlightsPriceRequest;
import com.zennero.travel.model.request.PackagePollingRequest;
import com.zennero.travel.model.request.SessionRequest;
import com.zennero.travel.model.request.SimilarFlightsRequest;
import com.zennero.travel.model.request.SinglePollingRequest;
import com.zennero.travel.model.response.FindFlightsPriceResponse;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.SessionResponse;
import com.zennero.travel.model.response.SimilarFlightsResponse;
import com.zennero.travel.util.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FlightPollingApi {

    /**
     * Timer for the stepped elapsed-seconds events, replaced by each startCountdownTimer call.
     */
    private static CountDownTimer countdownTimer;
    /**
     * Timer for the smooth fraction-complete events, replaced by each startProgressTimer call.
     */
    private static CountDownTimer progressTimer;

    /**
     * Holds the last session id passed to pollPackage or pollSingle. It is public and static, so
     * any class can read or overwrite it.
     */
    public static String sessionId;

    /**
     * Countdown lengths in seconds. Extended is used for normal polling, alternate when paste is
     * enabled, and normal when neither flag is set.
     */
    public static int normalTimeoutSeconds = 15;
    public static int alternateTimeoutSeconds = 15;
    public static int extendedTimeoutSeconds = 20;

    /**
     * Progress timer lengths. Short is used when paste is enabled, long for normal polling and
     * medium otherwise.
     */
    private static int shortPollSeconds = 3;
    private static int mediumPollSeconds = 5;
    private static int longPollSeconds = 10;

    private static int millisPerSecond = 1000;

    // Elapsed seconds at which a countdown update event is posted
    private static Integer[] tickThresholds = {0, 3, 6, 10, 15, 20};

    /**
     * Posts a progress fraction from 0 to 1 every 50 ms over the chosen delay. For example, with
     * paste enabled the delay is 3 s, so a tick with 1500 ms left posts (3000 - 1500) / 3000 =
     * 0.5.
     */
    public static void startProgressTimer(boolean normalPolling, boolean pasteEnabled) {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        int pollDelaySeconds;

        // Paste is checked before normal polling here, which is the reverse of
        // startCountdownTimer. With both flags true, this timer runs 3 s while the countdown runs
        // 20 s.
        if (pasteEnabled) {
            pollDelaySeconds = shortPollSeconds;
        } else if (normalPolling) {
            pollDelaySeconds = longPollSeconds;
        } else {
            pollDelaySeconds = mediumPollSeconds;
        }

        progressTimer = new CountDownTimer(pollDelaySeconds * millisPerSecond, 50) {
            public void onTick(long millisUntilFinished) {
                // Elapsed milliseconds are held as a float, so the division below gives a fraction
                // rather than integer zero.
                float value = pollDelaySeconds * millisPerSecond - millisUntilFinished;
                int maximum = pollDelaySeconds * millisPerSecond;
                EventBus.getDefault().post(new UpdateEvent(value / (float) maximum));
            }
            public void onFinish() {
                // Posts exactly 1 at the end, so listeners always see a completed value even
                // though the last tick falls short of it.
                EventBus.getDefault().post(new UpdateEvent(1f));
            }
        }.start();
    }

    /**
     * Posts the elapsed whole seconds only when they match a mark in tickThresholds, then posts
     * the full length on finish. The marks are copied into a list so contains can be used. For
     * example, normal polling gives 20 s, and a tick with 13800 ms left yields (20000 - 13800) /
     * 1000 = 6, which is a mark, so UpdateEvent(6) is posted.
     */
    public static void startCountdownTimer(boolean normalPolling, boolean pasteEnabled) {
        final List<Integer> secondMarks = new ArrayList(Arrays.asList(tickThresholds));

        final int maxSeconds;
        if (normalPolling) {
            maxSeconds = extendedTimeoutSeconds;
        } else if (pasteEnabled) {
            maxSeconds = alternateTimeoutSeconds;
        } else {
            maxSeconds = normalTimeoutSeconds;
        }

        // Only one countdown is kept, and a restart cancels the earlier one so its ticks stop
        // posting.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        countdownTimer = new CountDownTimer(maxSeconds * millisPerSecond, millisPerSecond) {

            public void onTick(long millisUntilFinished) {
                // Integer division floors the elapsed time. With a 15 s countdown, ticks only come
                // while time remains, so they reach at most 14 and the 15 mark is posted by
                // onFinish instead.
                int seconds = (int) ((maxSeconds * millisPerSecond - millisUntilFinished) / millisPerSecond);

                if (secondMarks.contains(seconds)) {
                    EventBus.getDefault().post(new UpdateEvent(seconds));
                }
            }
            public void onFinish() {
                EventBus.getDefault().post(new UpdateEvent(maxSeconds));
            }
        }.start();
    }

    /**
     * Cancels both timers but leaves the fields and sessionId set. A later start call then cancels
     * the same timer again before replacing it.
     */
    public static void stopSearch() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        LogUtil.error("ZenneroPoolingApi", "stopSearch");
    }

    /**
     * Posts one page of packaged results for the session after storing the session id in the
     * static field. The caller's listener is wrapped in PackagePollingListener, so each response
     * arrives stamped with requestTabIndex.
     */
    public static void pollPackage(
            String sessionId,
            int pageNumber,
            int pageSize,
            List<Sorter> sorters,
            List<Filter> filters,
            Response.Listener<PackagedPollingResponse> responseListener,
            Response.ErrorListener errorListener,
            int requestTabIndex
    ) {

        final PackagePollingRequest request = new PackagePollingRequest();
        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        request.setSessionId(sessionId);
        request.setSorters(sorters);
        request.setFilters(filters);

        FlightPollingApi.sessionId = sessionId;
        ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().flightPackagePoolingUrl,
                PackagedPollingResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), new PackagePollingListener(requestTabIndex, responseListener), errorListener));
    }

    /**
     * Works like pollPackage but for one voyage. The voyage number also picks the URL through
     * getFlightSinglePollingUrl and decides whether voyageInfoBeans are sent.
     */
    public static void pollSingle(
            String sessionId,
            int voyage,
            int pageNumber,
            int pageSize,
            List<SinglePollingRequest.VoyageInfoBean> voyageInfoBeans,
            List<Sorter> sorters,
            List<Filter> filters,
            Response.Listener<PollingResponse> responseListener,
            Response.ErrorListener errorListener, int requestTabIndex
    ) {
        final SinglePollingRequest request = new SinglePollingRequest();

        request.setPageNumber(pageNumber);
        request.setPageSize(pageSize);
        request.setVoyage(voyage);
        request.setSessionId(sessionId);

        // Set the appropriate voyage for each sorter
        final List<Sorter> parameterSorters = sorters;
        // The loop writes the voyage into the caller's own Sorter objects, so the caller's list
        // keeps the new voyage after this call. A null sorters list throws here.
        for (Sorter sorter: parameterSorters) {
            sorter.setVoyage(voyage);
        }
        request.setSorters(parameterSorters);

        request.setFilters(filters);

        // Voyage info is sent only when voyage is above zero; for zero or below the field stays
        // unset.
        if (voyage > 0) {
            request.setVoyageInfo(voyageInfoBeans);
        }
        FlightPollingApi.sessionId = sessionId;
        ApiHelper.sendRequest(new GsonRequest(Request.Method.POST, ApiUrl.getInstance().getFlightSinglePollingUrl(voyage),
                PollingResponse.class, request.toJson(), ApiHelper.getJsonHeaders(), new SinglePollingListener(requestTabIndex, responseListener), errorListener));
    }

    /**
     * Builds one unsent session request per item list, all sharing the search's trip type, cabin,
     * passenger counts and entrance. Each request carries its loop index in the body and in both
     * listeners. SessionCallback results can therefore be matched to their request even if replies
     * arrive in another order. The search data is then saved as JSON to preferences. A failure
     * there is only printed, and the requests are still returned.
     */
    static public List<GsonRequest> createSearchSessions(
            SearchData searchData,
            int entrance,
            SessionCallback sessionCallback
    ) {

        final List<GsonRequest> requests = new ArrayList<>();
        final List<List<SessionRequest.QueryObjBean.ItemBean>> queryItems = SessionRequest.convertItems(searchData);
        // An empty item list gives an empty result, but the search data is still saved.
        for(int i = 0; i < queryItems.size(); i++) {

            final SessionRequest request = new SessionRequest();
            final SessionRequest.QueryObjBean queryObj = new SessionRequest.QueryObjBean();
            queryObj.setCabinAlert(searchData.isCabinAlert());
            queryObj.setTripType(searchData.getTripType().getMessage());
            queryObj.setItem(queryItems.get(i));
            queryObj.setCabinType(searchData.getSeatClass().getMessage());
            request.setAdultAmount(searchData.getAdult());
            request.setChildAmount(searchData.getChild());
            request.setQueryObj(queryObj);
            request.setEntrance(entrance);
            request.setMagicEnabled(ApiUrl.getInstance().isMagicEnabled());

            LogUtil.info("ZenneroPoolingApi", request.toJson());

            // Seconds since the epoch. In the header below, * and % are applied before +. For
            // example, 2 s gives 673 * 2 % 1000 = 346 plus 2000, so the header is 2346.
            final long timestamp = System.currentTimeMillis() / 1000L;
            final Map headers = ApiHelper.getJsonHeaders();
            headers.put("timestamp", "" + (673L * timestamp % 1000L + timestamp * 1000L));
            headers.put("User-Agent", "Weex android mobile");

            // The index is set after the body was logged above, so the log line shows the body
            // without this final index.
            request.setRequestIndex(i);
            requests.add(new GsonRequest(Request.Method.POST,
                    ApiUrl.getInstance().getFlightPollingCreateSessionUrl(),
                    SessionResponse.class, request.toJson(), headers, new SessionResponseListener(i, sessionCallback),
                    new SessionErrorListener(i, sessionCallback)));
        }
        try {
            PreferenceUtils.putAppPreference("share_data", "LAST_FIND_FLIGHT_SEARCH_DATA", searchData.toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requests;
    }

    /**
     * Forwards a session reply to the callback, tagged with the index it was built with. A null
     * callback drops the reply. handleResponse is public, so a reply can also be fed in directly.
     */
    public static class SessionResponseListener implements Response.Listener<SessionResponse> {

        private int requestIndex;

        private SessionCallback sessionCallback;

        public SessionResponseListener(int requestIndex, SessionCallback sessionCallback) {
            this.requestIndex = requestIndex;
            this.sessionCallback = sessionCallback;
        }

        @Override
        public void onResponse(SessionResponse sessionResponse) {
            handleResponse(sessionResponse);
        }

        public void handleResponse(SessionResponse sessionResponse) {
            if (sessionCallback != null) {
                sessionCallback.onSessionResponse(requestIndex, sessionResponse);
            }
        }
    }

    /**
     * Error counterpart of SessionResponseListener, passing the same index along with the
     * VolleyError.
     */
    public static class SessionErrorListener implements Response.ErrorListener {

        private int requestIndex;

        private SessionCallback sessionCallback;

        public SessionErrorListener(int requestIndex, SessionCallback sessionCallback) {
            this.requestIndex = requestIndex;
            this.sessionCallback = sessionCallback;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            if (sessionCallback != null) {
                sessionCallback.onSessionError(requestIndex, volleyError);
            }
        }
    }

    /**
     * Stamps the tab index onto the response before handing it on. Unlike the session listeners
     * there is no null check, so a null listener or response throws.
     */
    public static class SinglePollingListener implements Response.Listener<PollingResponse> {
        private int requestTabIndex;

        private Response.Listener<PollingResponse> listener;

        public SinglePollingListener(int requestTabIndex, Response.Listener<PollingResponse> listener) {
            this.listener = listener;
            this.requestTabIndex = requestTabIndex;
        }

        @Override
        public void onResponse(PollingResponse pollingResponse) {
            handleResponse(pollingResponse);
        }

        public void handleResponse(PollingResponse pollingResponse) {
            pollingResponse.setRequestTabIndex(requestTabIndex);
            listener.onResponse(pollingResponse);
        }
    }

    /**
     * Same tab stamping as SinglePollingListener, for packaged responses.
     */
    public static class PackagePollingListener implements Response.Listener<PackagedPollingResponse> {

        private int requestTabIndex;

        private Response.Listener<PackagedPollingResponse> listener;

        public PackagePollingListener(int requestTabIndex, Response.Listener<PackagedPollingResponse> listener) {
            this.listener = listener;
            this.requestTabIndex = requestTabIndex;
        }

        @Override
        public void onResponse(PackagedPollingResponse packagedPollingResponse) {
            handlePackageResponse(packagedPollingResponse);
        }

        public void handlePackageResponse(PackagedPollingResponse packagedPollingResponse) {
            packagedPollingResponse.setRequestTabIndex(requestTabIndex);
            listener.onResponse(packagedPollingResponse);
        }
    }

    /**
     * Each method receives the index of the request within the list that createSearchSessions
     * returned.
     */
    public interface SessionCallback {
        void onSessionResponse(int requestIndex, SessionResponse response);
        void onSessionError(int requestIndex, VolleyError volleyError);
    }

    /**
     * The session id travels in a Session-Id header rather than the body. The body holds only the
     * flight search keys and the magic flag.
     */
    public static GsonRequest findFlightsPrice(SearchData data, String sessionId, List<String> fskList,
                                               Response.Listener<FindFlightsPriceResponse> listener, Response.ErrorListener errorListener) {
        final FindFlightsPriceRequest request = new FindFlightsPriceRequest();
        request.setFskList(fskList);
        request.setMagicEnabled(ApiUrl.getInstance().isMagicEnabled());

        final Map headers = ApiHelper.getJsonHeaders();
        headers.put("Session-Id", sessionId);
        final String url = ApiUrl.getInstance().getFlightPollingFindFlightsPriceUrl();
        return new GsonRequest<>(Request.Method.POST, url, FindFlightsPriceResponse.class,
                request.toJson(), headers, listener, errorListener);
    }

    /**
     * Unlike findFlightsPrice, this sends the session id in the body together with the combo code
     * and passenger counts.
     */
    public static GsonRequest findSimilarFlights(int adult, int child, String comboCode, String sessionId,
                                                 Response.Listener<SimilarFlightsResponse> listener, Response.ErrorListener errorListener) {
        final SimilarFlightsRequest request = new SimilarFlightsRequest();
        request.setSessionId(sessionId);
        request.setComboCode(comboCode);
        request.setAdultCount(adult);
        request.setChildCount(child);

        final String url = ApiUrl.getInstance().getSimilarFlightsUrl();
        return new GsonRequest<>(Request.Method.POST, url, SimilarFlightsResponse.class, request.toJson(),
                ApiHelper.getJsonHeaders(), listener, errorListener);
    }
}
