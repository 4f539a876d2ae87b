/*
 * Connects the timeline view to a TimelineModel: each public method forwards to one model method,
 * and the request methods pass callbacks that route each success to one of the view's show
 * methods. The model calls onComplete only on failure, so here onComplete shows a server error,
 * except for the price calendar, where it does nothing. The presenter keeps no per-date state
 * itself; the current date index lives in the model, so selectDate must be called before per-date
 * reads and writes aimed at a new date.
 */
package com.zennero.travel.mvp.timeline;

import com.zennero.base.util.LogUtil;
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

public class TimelinePresenter {

    private TimeLineContract.TimeLineView view;

    private TimeLineContract.TimeLinePresenter model;

    /**
     * Builds its own TimelineModel, so each presenter has separate per-date filter and sort state.
     */
    public TimelinePresenter(TimeLineContract.TimeLineView view) {

        this.view = view;

        model = new TimelineModel();
    }

    public void addFilters(boolean international, ArrayList<String> airlines, boolean isDirect, int entrancePosition) {

        model.applyAirlineFilter(international, airlines, isDirect, entrancePosition);
    }

    public void applyFilters(boolean international, FlightsFilter filter) {

        model.setFilter(international, filter);
    }

    public void setStops(ArrayList<String> stops) {

        model.setSelectedAirlines(stops);
    }

    /**
     * entrancePosition is passed only to the view; the model polls for its current date index.
     */
    public void loadPollingResults(final int entrancePosition, String session, int voyageType, int polling, int groupId, List<SinglePollingRequest.VoyageInfoBean> voyageInfoBean) {
        model.requestPolling(session, voyageType, polling, groupId, voyageInfoBean, new TimeLineContract.ResultCallback<PollingResponse>() {

            @Override
            public void onSuccess(PollingResponse pollingResponse) {

                view.showPollingResults(entrancePosition, pollingResponse);
            }

            @Override
            public void onComplete() {

                view.showServerError();
            }
        });
    }

    public void loadPackagedPolling(final int entrancePosition, String session, int polling, int groupId) {
        model.requestPackagedPolling(entrancePosition, session, polling, groupId, new TimeLineContract.ResultCallback<PackagedPollingResponse>() {

            @Override
            public void onSuccess(PackagedPollingResponse packagedPollingResponse) {

                view.showPackagedResults(entrancePosition, packagedPollingResponse);
            }

            @Override
            public void onComplete() {

                view.showServerError();
            }
        });
    }

    /**
     * The model reports, through onMessage, the sort key derived from the passed-in sorters. A
     * null key, as for a type the model does not translate, is dropped; any other key is handed to
     * view.showError.
     */
    public void loadSorters(int entrancePosition, boolean modeB, boolean international, List<Sorter> sorters, boolean isDirect) {
        model.loadFlights(entrancePosition, modeB, international, sorters, isDirect, new TimeLineContract.StringCallback() {
            @Override
            public void onMessage(String message) {

                if (message != null) {
                    view.showError(message);
                }
            }
        });
    }

    public void applySort(int entrancePosition, ValueEvent event) {

        model.setSortOption(entrancePosition, event);
    }

    public ArrayList<Sorter> getSorters() {

        return model.getSorters();
    }

    public void sortByPrice(int entrancePosition) {

        model.setSortType(entrancePosition);
    }

    public void sortByDeparture(int entrancePosition) {

        model.setTripType(entrancePosition);
    }

    public void setTripFlags(boolean setFlags, boolean showLowestPrice) {

        model.setOnewayMode(setFlags, showLowestPrice);
    }

    public void resetTripFlags(boolean setFlags, boolean lowestPriceVisible) {

        model.setLowPriceVisible(setFlags, lowestPriceVisible);
    }

    /**
     * isRoundTrip is not sent to the model; it is only passed back to the view with each
     * successful session, one call per session position, and each success is also logged.
     */
    public void searchSessions(SearchData searchData, int capacity, boolean isRoundTrip) {

        model.requestSession(searchData, capacity, new TimeLineContract.ResultCallback<SessionResponse>() {

            @Override
            public void onSuccess(SessionResponse sessionResponse) {

                LogUtil.error("sessionResult", sessionResponse.toJson());
                view.showSession(sessionResponse, isRoundTrip);
            }

            @Override
            public void onComplete() {

                view.showServerError();
            }
        });
    }

    public void saveTimelineMode(boolean directOnly) {

        model.setDirectOnly(directOnly);
    }

    public void clearCache() {

        model.resetFilter();
    }

    /**
     * Nothing reaches the view unless the currency is CNY and a non-null calendar arrives;
     * failures end silently.
     */
    public void loadPriceCalender(PriceCalenderReq req) {

        model.requestPriceCalendar(req, new TimeLineContract.ResultCallback<PriceCalender>() {
            @Override
            public void onSuccess(PriceCalender priceCalender) {
                view.showPriceCalendar(priceCalender);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns the model's getDayOffset value, a FlightPollingApi timeout in seconds chosen by
     * directOnly.
     */
    public int getPollingType(boolean directOnly) {

        return model.getDayOffset(directOnly);
    }

    public int getPollingLimit() {

        return model.getTripCount();
    }

    /**
     * Call this with the date index before the per-date getters and setters, which all act on the
     * model's current index.
     */
    public void selectDate(int index) {

        model.selectDate(index);
    }

    /**
     * True once loadSorters has run for the current date.
     */
    public boolean isSearched() {

        return model.isRoundTrip();
    }

    /**
     * True once addFilters has run for the current date, until resetFilters clears it.
     */
    public boolean isFiltered() {

        return model.isLoading();
    }

    public FlightsFilter getFlightsFilter() {

        return model.getFilter();
    }

    /**
     * Never null or empty; the model falls back to "RATING".
     */
    public String getSortKey() {

        return model.getSessionId();
    }

    /**
     * Clears filters for all dates while keeping sorters and sort keys.
     */
    public void resetFilters() {

        model.startPolling();
    }

    public void resetNetwork() {

        model.stopPolling();
    }
}
