/*
 * Declares the contract between the timeline screen and its presenter. The view side receives
 * session, polling, packaged-polling and price-calendar results plus error reports, and the
 * presenter side exposes trip state, filtering, sorting and the network requests behind those
 * results. Requests report back through the generic ResultCallback, while loadFlights reports a
 * string through StringCallback.
 */
package com.zennero.travel.mvp.timeline;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.event.ValueEvent;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Sorter;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.request.SinglePollingRequest;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.model.response.SessionResponse;

import java.util.ArrayList;
import java.util.List;

public interface TimeLineContract {
    /**
     * showPackagedResults and showPollingResults receive the page number alongside the response;
     * showError carries a message while showServerError carries none.
     */
    interface TimeLineView extends BaseView {

        void showSession(SessionResponse packagedSessionResponse, boolean needNextPolling);

        void showPackagedResults(int requestPage, PackagedPollingResponse packagedPollingResponse);

        void showError(String errorMessage);

        void showServerError();

        void showPollingResults(int requestPage, PollingResponse pollingResponse);

        void showPriceCalendar(PriceCalender priceCalender);
    }

    /**
     * Mixes queries such as isRoundTrip, getTripCount, getFilter and getSessionId with commands
     * that change filter, sort, date and trip state.
     */
    interface TimeLinePresenter {

        boolean isRoundTrip();

        int getDayOffset(boolean isDept);

        void requestPriceCalendar(PriceCalenderReq priceCalenderReq,
                                  ResultCallback<PriceCalender> callback);

        void startPolling();

        void stopPolling();

        void setOnewayMode(boolean oneway, boolean isDept);

        void selectDate(int dayOffset);

        boolean isLoading();

        void requestSession(SearchData searchData, int sourceType, ResultCallback<SessionResponse> callback);

        int getTripCount();

        void setLowPriceVisible(boolean isVisible, boolean isDept);

        void setSortType(int type);

        FlightsFilter getFilter();

        void setFilter(boolean fromFilterPage, FlightsFilter mSelectedFilter);

        void applyAirlineFilter(boolean filterByAirline,
                                ArrayList<String> airlines,
                                boolean reverseSort,
                                int sortType);

        ArrayList<Sorter> getSorters();

        String getSessionId();

        void setSelectedAirlines(ArrayList<String> selectedAirlines);

        /**
         * Results come either through these callbacks or through the TimeLineView show methods,
         * and the contract does not fix which path a given call uses.
         */
        void requestPackagedPolling(int requestPage, String sessionId, int size, int sortType,
                                    ResultCallback<PackagedPollingResponse> callback);

        void requestPolling(String sessionId, int sortType, int filterPrice, int tripType,
                            List<SinglePollingRequest.VoyageInfoBean> voyageInfos,
                            ResultCallback<PollingResponse> resultCallback);

        void setDirectOnly(boolean isDirectOnly);

        void resetFilter();

        void loadFlights(int page, boolean refresh, boolean directOnly, List<Sorter> finalSorters, boolean lowPrice, StringCallback sessionIdCallback);

        void setTripType(int tripType);

        void setSortOption(int selectedSort, ValueEvent valueEvent);
    }

    /**
     * onSuccess carries the typed result and onComplete takes nothing; the interface itself fixes
     * neither their order nor whether onComplete also follows a failure.
     */
    interface ResultCallback<T> {

        void onSuccess(T result);

        void onComplete();

    }

    /**
     * Single-method callback carrying one string, whose parameter is named sessionId; loadFlights
     * takes it as its last argument.
     */
    interface StringCallback {

        void onMessage(String sessionId);

    }
}
