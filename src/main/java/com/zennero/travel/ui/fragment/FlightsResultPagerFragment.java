/*
 * Runs a flight search for a SearchData and shows the results in a pager with a departure page
 * and, for round trips only, a return page. A token is fetched first if none is cached, then an
 * HTTP search runs. Its inline result, and any results later pushed over a web socket, are posted
 * through MyHandler to the main thread. There the first result builds the pages through setData,
 * and later ones are merged in through update. The flights picked on the pages are kept in
 * mDepartureFlight and mReturnFlight, and once the needed legs are picked a FlightBookingFragment
 * is opened. mIsDestroy and a nulled handler keep results that arrive after onDestroy away from
 * the UI.
 */
package com.zennero.travel.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.zennero.travel.R;
import com.zennero.travel.api.ZenneroApi;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiRequest;
import com.zennero.travel.model.FindFlightsResponse;
import com.zennero.travel.model.FindFlightsResult;
import com.zennero.travel.model.Flight;
import com.zennero.travel.model.Flights;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.WebSocketResponse;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.AndroidShare;
import com.zennero.travel.util.Base64Utils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.Language;
import com.zennero.travel.util.StringUtils;
import com.zennero.travel.util.TaskUtils;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class FlightsResultPagerFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "FlightsResultPager";
    /**
     * Set by onDestroy so that handleMessage ignores results still queued. Reset in onCreateView
     * when the view is built again.
     */
    private boolean mIsDestroy = false;
    /**
     * Becomes true once any non-null result has arrived, from the HTTP response or from the web
     * socket. doTask skips its work once this is set.
     */
    private boolean mWebSocketComplete = false;
    public static final String FLIGHTS_RESULT = "FLIGHTS_RESULT";
    @Bind(R.id.results_pager)
    ViewPager mResultsPager;
    public static final String SEARCH_DATA = "SEARCH_DATA";
    private SearchData mSearchData;
    private FindFlightsResult mFindFlightsResult;
    /**
     * Pages of the pager in order: index 0 is the departure page, and index 1 is the return page
     * on round trips only. Rebuilt by each call to initFragments.
     */
    private List<FlightsResultFragment> mFragments;
    private FlightsResultFragment mDepartureResultFragment;
    private FlightsResultFragment mReturnResultFragment;
    /**
     * Latest per-leg flight lists, rebuilt from the full result by setData and update.
     */
    private Flights mDepartureFlights;
    /**
     * Current selections, with null meaning nothing is chosen for that leg. directToFlightBooking
     * reads both, and every refresh of a page passes them in.
     */
    private Flight mDepartureFlight;
    private Flights mReturnFlights;
    private Flight mReturnFlight;
    private MainActivity mMainActivity;
    private FragmentPagerAdapter mAdapter;
    private String mDepartureTitle;
    private String mReturnTitle;
    private FlightBookingFragment flightBookingFragment;

    /**
     * Port and path placed between the server ip and the clientId when createWebSocket builds the
     * socket URL.
     */
    private static final String WEB_SOCKET_LINK = ":9092/socket.io/1/websocket/";
    private WebSocket mWebSocket;
    /**
     * Created in onCreateView and nulled in onDestroy. sendResult drops results while it is null.
     */
    private MyHandler mMyHandler;

    private String SHARE_BASE_LINK = "http://www.flight-search.example/flights/";

    /**
     * Carries results from background threads to the looper it was built on. The no-argument
     * constructor used in onCreateView runs on the main thread, so it binds there.
     */
    class MyHandler extends Handler {

        public MyHandler() {
        }

        public MyHandler(Looper L) {
            super(L);
        }

        // Receives search results posted from background threads
        @Override
        public void handleMessage(Message msg) {
            Log.e(TAG, "handleMessage");
            Bundle data = msg.getData();
            FindFlightsResult result = data.getParcelable(FLIGHTS_RESULT);
            // A null result, or a fragment already destroyed, drops the message.
            if (result != null && !mIsDestroy) {
                // The first result builds the pages and ends the loading indicator. Later ones,
                // such as web socket pushes after the inline HTTP result, are merged into the
                // stored result instead.
                if (mFindFlightsResult == null) {
                    setData(result);

                    mMainActivity.hideFindFlightsLoading();
                } else {
                    update(result);
                }


            }
        }

    }



    public FlightBookingFragment getFlightBookingFragment() {
        return flightBookingFragment;
    }

    public ViewPager getResultsPager() {
        return mResultsPager;
    }

    public List<FlightsResultFragment> getFragments() {
        return mFragments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentName(TAG);
        View view = inflater.inflate(R.layout.fragment_flights_result_pager, container, false);
        ButterKnife.bind(this, view);
        mMainActivity = (MainActivity)getActivity();
        mIsDestroy = false;
        mMainActivity.mCurrentFragment = "FLIGHT_RESULT";
        mMainActivity.mFragmentStartTime = new Date().getTime();
        // Built here on the main thread, so messages sent from background threads are handled on
        // the UI thread.
        mMyHandler = new MyHandler();

        // A null mSearchData means a fresh start: the search data comes from the arguments and a
        // new search begins. Otherwise the data set earlier, for example through init, is shown
        // again without searching.
        if(mSearchData == null) {
            mSearchData = getArguments().getParcelable(SEARCH_DATA);
            mDepartureFlight = null;
            mReturnFlight = null;
            initFragments();

            mMainActivity.showFindFlightsLoading(getResources().getString(R.string.searching));

            loadFlightsData();
        }else {
            setData(mFindFlightsResult);
        }

        return view;
    }

    /**
     * With a cached token the search starts at once. Otherwise a token request runs first, and the
     * search follows only if it succeeds; if it fails, the error page is shown.
     */
    private void loadFlightsData() {

        // token
        final String token = ZenneroApi.getToken();
        if(token == null) {
            ZenneroApi.ITokenReadyListener tokenResponseListener = new ZenneroApi.ITokenReadyListener() {

                @Override
                public void onTokenReady(boolean isReady) {
                    if(isReady) {
                        requestForFindFlights(Language.systemLanguage(getContext()), ZenneroApi.getToken(), mSearchData);
                    } else {
                        Log.e(TAG , "can not got token ");
                        mMainActivity.showErrorPage();
                    }
                }
            };

            executeRequest(ZenneroApi.requestForToken(tokenResponseListener, getContext()));
        }else {
            requestForFindFlights(Language.systemLanguage(getContext()), token, mSearchData);
        }
    }

    /**
     * Supplies search data and an existing result before the view is built, so onCreateView shows
     * them instead of searching. Both selections are cleared and the pages are rebuilt.
     */
    public void init(SearchData searchData, FindFlightsResult flightResults) {
        mSearchData = searchData;
        mFindFlightsResult = flightResults;
        mDepartureFlight = null;
        mReturnFlight = null;
        initFragments();
    }

    @Override
    public void onDestroy() {
        // A null handler makes sendResult drop late results, and the flag makes handleMessage
        // ignore messages already queued.
        mMyHandler = null;
        mIsDestroy = true;
        closeWebSocket();
        super.onDestroy();
    }

    @Override
    protected void goBack() {
        // Before leaving, the socket is closed and the timer cancelled, so no further pushes or
        // timer task reach this screen.
        if(mWebSocket != null) {
            closeWebSocket();
        }
        mTimer.cancel();
        super.goBack();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the search data and the result under the same keys used for arguments and handler
        // messages.
        outState.putParcelable(SEARCH_DATA, mSearchData);
        outState.putParcelable(FLIGHTS_RESULT, mFindFlightsResult);
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds the share link and text. A round trip appends
     * "{lang}/{from}-{to}_{departure}*{return}_1*RT*{seatClass}_0" to the base link. A one-way
     * trip appends "{lang}/{from}-{to}_{departure}*_1*OW*{seatClass}_0". Days use the yyyy-MM-dd
     * format.
     */
    private AndroidShare preShare() {
        StringBuilder shareUrl = new StringBuilder(SHARE_BASE_LINK);
        shareUrl.append(Language.systemLanguage(getContext())).append("/");
        shareUrl.append(mSearchData.getFromCity().getCode()).append("-").append(mSearchData.getToCity().getCode())
                .append("_").append(DateUtils.getDay(mSearchData.getDepartureCalendar(), "yyyy-MM-dd")).append("*");
        if(mSearchData.isRoundTrip()) {
            shareUrl.append(DateUtils.getDay(mSearchData.getReturnCalendar(), "yyyy-MM-dd")).append("_1*RT*");
        } else {
            shareUrl.append("_1*OW*");
        }

        shareUrl.append(mSearchData.getSeatClass().getMessage()).append("_0");

        // The text has a trip line with both city names, then a date line; round trips add the
        // return date to that line.
        StringBuilder desc = new StringBuilder();
        desc.append(getContext().getString(R.string.share_trip)).append(" ").append(mSearchData.getFromCity().getCityName()).append(" - ").append(mSearchData.getToCity().getCityName());
        desc.append("\n");

        desc.append(getContext().getString(R.string.share_date)).append(" ").append(DateUtils.getYearMonthDay(mSearchData.getDepartureCalendar().getTime()));
        if(mSearchData.isRoundTrip()) {
            desc.append(" ").append(getContext().getString(R.string.share_to)).append(" ").append(DateUtils.getYearMonthDay(mSearchData.getReturnCalendar().getTime()));
        }
        String descStr = desc.toString();
        String shareUrlStr = shareUrl.toString();
        return new AndroidShare(getContext(), descStr, shareUrlStr);
    }

    /**
     * The departure page is always created, and the return page only for round trips. Their
     * listeners keep the two selections in step and choose between turning the page and opening
     * booking.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        mDepartureResultFragment = new FlightsResultFragment();
        mDepartureResultFragment.setPreviousFragment(getPreviousFragment());
        //set default null value when new init
        mDepartureFlight = null;
        mDepartureResultFragment.setIsDeparture(true);
        mDepartureResultFragment.setFlightSelectedListener( new FlightsResultFragment.IFlightSelectedListener() {

            @Override
            public void onFlightSelected(Flight flight) {
                // The return page is refreshed with the new departure so it can show it alongside
                // its own list.
                mDepartureFlight = flight;
                if(mReturnResultFragment != null) {
                    mReturnResultFragment.update(mReturnFlights, mDepartureFlight, mReturnFlight);
                }

                // On a round trip with no return picked yet, the pager moves to the return page.
                // On a one-way trip, or once a return is picked, booking opens.
                if(mReturnFlight == null && mReturnResultFragment != null) {
                    mResultsPager.setCurrentItem(1);
                }else {
                    directToFlightBooking();
                }


            }

            @Override
            public void onFlightUnSelected() {
                // Clears this page's highlight and tells the return page that no departure is
                // chosen.
                mDepartureFlight = null;
                mDepartureResultFragment.selectItem(null);
                if(mReturnResultFragment != null) {
                    mReturnResultFragment.update(mReturnFlights, null, mReturnFlight);
                }
            }
        });
        mFragments.add(mDepartureResultFragment);

        if(mSearchData.getIsRoundTrip().equals(SearchData.OWRT.ROUND_TRIP)) {
            mReturnResultFragment = new FlightsResultFragment();
            mReturnResultFragment.setPreviousFragment(getPreviousFragment());
            mReturnResultFragment.setIsDeparture(false);
            mReturnResultFragment.setFlightSelectedListener(new FlightsResultFragment.IFlightSelectedListener() {
                @Override
                public void onFlightSelected(Flight flight) {
                    // The departure page is refreshed so it reflects the chosen return.
                    mReturnFlight = flight;
                    mDepartureResultFragment.update(mDepartureFlights, mDepartureFlight, mReturnFlight);

                    // Without a departure, the user is sent to page 0 first. With one, both legs
                    // are set, so booking opens.
                    if(mDepartureFlight == null) {
                        mResultsPager.setCurrentItem(0);
                    }else {
                        directToFlightBooking();
                    }


                }


                @Override
                public void onFlightUnSelected() {
                    // Clears the return choice on both pages; the departure choice stays.
                    mReturnFlight = null;
                    mDepartureResultFragment.update(mDepartureFlights, mDepartureFlight, null);
                    if(mReturnResultFragment != null) {
                        mReturnResultFragment.selectItem(null);
                    }
                }
            });
            mFragments.add(mReturnResultFragment);
        } else {
            // One way: no return page exists and no return can be selected.
            mReturnFlight = null;
            mReturnResultFragment = null;
        }

    }

    /**
     * Does nothing until a departure is chosen. The page now shown is handed to
     * addChildFragmentView together with the new booking fragment, to be placed in detail_frame.
     */
    private void directToFlightBooking() {
        if(mDepartureFlight != null && mSearchData != null) {
            flightBookingFragment = new FlightBookingFragment();
            Bundle flightBookingBundle = new Bundle();
            flightBookingBundle.putParcelable("DEPARTURE_FLIGHT", mDepartureFlight); //必选
            // 单程这里传递null,如果有必要
            flightBookingBundle.putParcelable("RETURN_FLIGHT", mReturnFlight); //可选

            flightBookingBundle.putParcelable(SEARCH_DATA, mSearchData); //必选


            flightBookingFragment.setArguments(flightBookingBundle);

            mMainActivity.addChildFragmentView(R.id.detail_frame, this, mFragments.get(mResultsPager.getCurrentItem()), flightBookingFragment);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Hides the loading indicator and cancels the timer if one was scheduled before returning
        // false.
        mMainActivity.hideFindFlightsLoading();
        if(mTimer!= null) {
            mTimer.cancel();
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Stores the result and converts it into per-leg lists, with index 0 for departure and index 1
     * for return if present. Each page is then initialised, then the pager. The pages must already
     * exist from initFragments.
     */
    private void setData(FindFlightsResult findFlightsResult) {
        mFindFlightsResult = findFlightsResult;
        List<Flights> flightsList = Flights.fromFindFlightsResponse(mSearchData, findFlightsResult);
        mDepartureFlights = flightsList.get(0);

        boolean isDirectFlight;
        // Direct is false only for a search that is both non-direct and international. For
        // example, a non-direct domestic search still gets true.
        if(!mSearchData.isDirect() && mSearchData.isInternationalFlight()) {
            isDirectFlight = false;
        } else {
            isDirectFlight = true;
        }
        mDepartureResultFragment.init(mDepartureFlights, true, mSearchData.getIsRoundTrip() == SearchData.OWRT.ROUND_TRIP, isDirectFlight, preShare());
        Log.e(TAG, "init Departure size " + mDepartureFlights.getFlights().size());
        // A second list appears only for round trips, where initFragments has created the return
        // page to receive it.
        if(flightsList.size() > 1) {
            mReturnFlights = flightsList.get(1);
            mReturnResultFragment.init(mReturnFlights, false, true, isDirectFlight, preShare());
            Log.e(TAG, "init Return size " + mReturnFlights.getFlights().size());
        }
        initViewPager();
    }


    /**
     * Merges the new result into the stored one, rebuilds both lists from the merged data and
     * refreshes the pages with the current selections. It needs a stored result, which
     * handleMessage ensures by sending the first result to setData.
     */
    public void update(FindFlightsResult findFlightsResult) {
        mFindFlightsResult.update(findFlightsResult);
        List<Flights> flightsList = Flights.fromFindFlightsResponse(mSearchData, mFindFlightsResult);
        mDepartureFlights = flightsList.get(0);

        if(flightsList.size() > 1) {
            mReturnFlights = flightsList.get(1);
        }

        mDepartureResultFragment.update(mDepartureFlights, mDepartureFlight, mReturnFlight);
        int size = mDepartureFlights.getFlights().size();
        Log.e(TAG, "update Departure size " + size);
        if(mSearchData.getIsRoundTrip().equals(SearchData.OWRT.ROUND_TRIP)) {
            size = mReturnFlights.getFlights().size();
            Log.e(TAG, "update Return size " + size);
            mReturnResultFragment.update(mReturnFlights, mDepartureFlight, mReturnFlight);
        }
    }



    private void initViewPager() {

        // Skipped when the view is not bound. The adapter serves pages straight from mFragments.
        // Selecting page 0 or 1 sets the activity title to the departure or return title.
        if (mResultsPager != null) {
            mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

            };
            mResultsPager.setAdapter(mAdapter);
            mResultsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 0:
                            getActivity().setTitle(mDepartureTitle);
                            break;

                        case 1:
                            getActivity().setTitle(mReturnTitle);
                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    public FlightsResultFragment getDepartureResultFragment() { return mDepartureResultFragment; }
    public FlightsResultFragment getReturnResultFragment() { return mReturnResultFragment; }

    /**
     * Updates the search's direct flag, then forwards it, with onlyChangeData unchanged, to each
     * page that exists.
     */
    public void setSearchDataDirect( boolean direct, boolean onlyChangeData) {
        mSearchData.setDirect(direct);
        if(mDepartureResultFragment != null) {
            mDepartureResultFragment.setDirect(direct, onlyChangeData);
        }
        if(mReturnResultFragment != null) {
            mReturnResultFragment.setDirect(direct, onlyChangeData);
        }
    }

    /**
     * 异步请求FindFlights
     */
    private void requestForFindFlights(String Lang, String token, SearchData data) {
        Log.d(TAG, "requestForFindFlights");

        // A GET request that carries the token in the URL, built from the language and search
        // data, and in the headers. Success goes to findFlightsResponseListener and failure to
        // errorListener.
        GsonRequest<FindFlightsResponse> gsonRequest = new GsonRequest<>(Request.Method.GET,
                ZenneroApi.getFindFlightsUrl(Lang, token, data), FindFlightsResponse.class, ZenneroApi.getApiRequestHeader(token), findFlightsResponseListener(), errorListener());

        executeRequest(gsonRequest);
    }

    /**
     * FindFlights Response监听
     */
    private Response.Listener<FindFlightsResponse> findFlightsResponseListener() {

        // Each response gets its own AsyncTask; the listener returns at once.
        return new Response.Listener<FindFlightsResponse>() {
            @Override
            public void onResponse(final FindFlightsResponse response) {

                // Response handling runs off the main thread. The result reaches the UI only
                // through sendResult and the handler, the error page through onProgressUpdate.
                TaskUtils.executeAsyncTask(new AsyncTask<Object, Object, FindFlightsResult>() {

                    @Override
                    protected FindFlightsResult doInBackground(Object... params) {
                        String clientId = "";
                        String ip = "";
                        Log.e(TAG , " get response");
                        // A null response, or a resultCode other than 200, calls publishProgress,
                        // which shows the error page. Nothing is sent to the handler then.
                        if(response ==null) {
                            Log.e(TAG , "response is null ");
                            publishProgress();
                        }else {
                            Integer resultCode = response.getResultCode();
                            Log.e(TAG , "resultCode:" + resultCode);
                            // On 200, an inline result, if present, is sent to the handler and
                            // marks completion. The web socket is requested in either case, with
                            // the ip and clientId from the response, so more results can follow.
                            if(resultCode == 200) {
                                clientId = response.getClientId();
                                Log.e(TAG , "clientId:" + clientId);
                                ip = response.getIp();
                                Log.e(TAG , "ip:" + ip);
                                FindFlightsResult result = response.getResult();
                                Log.e(TAG , "get result");
                                if(result != null) {
                                    sendResult(result);
                                    mWebSocketComplete = true;
                                }
                                requestForWebSocket(ip, clientId);
                            } else {
                                Log.e(TAG , "resultCode  is not 200: " + resultCode);
                                publishProgress();
                            }
                        }

                        return null;
                    }

                    @Override
                    protected void onProgressUpdate(Object... values) {
                        mMainActivity.showErrorPage();
                    }

                    @Override
                    protected void onPostExecute(FindFlightsResult result) {
                        super.onPostExecute(result);

                    }
                });

            }
        };
    }

    /**
     * Wraps the result in a Bundle under FLIGHTS_RESULT and queues it for the handler's thread, so
     * background threads can call it. The result is dropped once the handler is null after
     * onDestroy.
     */
    private void sendResult(FindFlightsResult result) {
        Log.e(TAG , "sendResult" );
        if(mMyHandler != null) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putParcelable(FLIGHTS_RESULT, result);
            message.setData(bundle);
            mMyHandler.sendMessage(message);
        }

    }

    private void requestForWebSocket(String ip, String clientId) {
        Log.e(TAG , "requestForWebSocket" );
        // An HTTP check made against the socket URL for this ip and clientId before the socket
        // itself is opened.
        StringRequest gsonRequest = new StringRequest(Request.Method.GET,
                ZenneroApi.getWebSocketUrl(ip, clientId), webSocketResponseListener(ip, clientId), errorListener());

        executeRequest(gsonRequest);
    }

    private Response.Listener<String> webSocketResponseListener(final String ip, final String clientId) {

        return new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {

                TaskUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {

                    @Override
                    protected Object doInBackground(Object... params) {
                        // The socket is opened only when the reply body contains the clientId;
                        // otherwise the chain stops here.
                        if(response.contains(clientId)) {
                            createWebSocket(ip, clientId);
                        }

                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        super.onPostExecute(result);

                    }
                });

            }
        };
    }




    /**
     * Opens the socket and schedules the timer in the same call. websocket() returns before the
     * connection completes, so the timer starts at once, not when the socket connects.
     */
    private void createWebSocket(String ip, String clientId) {
        Log.e(TAG , "createWebSocket" );
        AsyncHttpClient client = AsyncHttpClient.getDefaultInstance();
        String wsurl = "";
        ApiRequest apiRequest = new ApiRequest();
        if(apiRequest.getEnvironment().equals("dev") || apiRequest.getEnvironment().equals("sit") || apiRequest.getEnvironment().equals("uat")) {
            wsurl = "ws://" + ip + WEB_SOCKET_LINK + clientId + "?mysessionid=" + clientId;

        } else {
            wsurl = "wss://" + ip + WEB_SOCKET_LINK + clientId + "?mysessionid=" + clientId;
        }
        client.websocket(wsurl, "my-protocol", new AsyncHttpClient.WebSocketConnectCallback() {

            @Override
            public void onCompleted(Exception ex, final WebSocket webSocket) {
                // The socket is stored before the error check, so closeWebSocket can see it on
                // failure as well.
                mWebSocket = webSocket;
                if (ex != null) {
                    closeWebSocket();
                    ex.printStackTrace();

                    return;
                }
                webSocket.setStringCallback(new WebSocket.StringCallback() {
                    public void onStringAvailable(String msg) {
                        Log.e(TAG, "get web socket msg :" + msg);
                        // "1::" is answered with "1::/vip/find-flights", "2::" is echoed back, and
                        // "0::" closes the socket.
                        if("1::".equals(msg)){
                            webSocket.send("1::/vip/find-flights");
                            Log.d(TAG, "send msg to server:" + "1::/vip/find-flights");
                        }else if("2::".equals(msg)) {
                            webSocket.send("2::");
                            Log.d(TAG, "send msg to server:" + "2::");
                        }else if("0::".equals(msg)) {
                            Log.d(TAG, "send msg to server:" + "0::");
                            Log.d(TAG, "close web socket");
                            webSocket.close();
                        }else if(msg.contains("args")) {
                            Log.d(TAG, "receive find flights");
                            String[] msgArray = StringUtils.split(msg, "5::/vip/find-flights:");
                            if(msgArray != null) {
                                Gson gson = new Gson();
                                WebSocketResponse webSocketResponse = gson.fromJson(msgArray[1], WebSocketResponse.class);
                                String result = Base64Utils.decode((String)webSocketResponse.getArgs().get(0));
                                Log.d(TAG, "Find flights result:" + result);
                                FindFlightsResponse findFlightsResponse = gson.fromJson(result, FindFlightsResponse.class);
                                Log.d(TAG, "Find flights result parse to object!");
                                if(findFlightsResponse.getResult() != null) {
                                    mWebSocketComplete = true;
                                    sendResult(findFlightsResponse.getResult());
                                }
                            }
                        }
                    }
                });
                // Raw byte frames are only logged, then their buffers are recycled.
                webSocket.setDataCallback(new DataCallback() {
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
                        System.out.println("I got some bytes!");
                        // note that this data has been read
                        byteBufferList.recycle();
                    }
                });
            }
        });

        // Fires once, 15000 ms after the connect attempt starts.
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, 15000l);
    }

    /**
     * Calls the superclass task only while no result has arrived.
     */
    @Override
    protected void doTask() {
        if(!mWebSocketComplete) {
            Log.e(TAG , "Go back at flights result page!");
            super.doTask();
        }
    }

    /**
     * Closes only a stored socket that is still open, so calling it again, or before any socket
     * exists, does nothing.
     */
    private void closeWebSocket() {
        if(mWebSocket != null) {
            if(mWebSocket.isOpen()) {
                mWebSocket.close();
            }
        }
    }
}
