/*
 * Holds flight-list filter and sort state separately for each date index of a timeline, and turns
 * that state into polling, session and price-calendar requests. Parallel arrays indexed by
 * currentIndex hold each date's Filter objects, sorters, FlightsFilter, sort key and flags.
 * selectDate moves the index, grows every array when the index passes capacity and creates the
 * date's lists, and nearly every method calls it first so those slots exist. applyAirlineFilter
 * must run for an index before setFilter fills the Filter objects it created, and loadFlights sets
 * the mode and route-type fields that saveSorter and loadSorter build their preference key from.
 * Request errors stop the search through FlightPollingApi and end in callback.onComplete.
 */
package com.zennero.travel.mvp.timeline;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.FlightPollingApi;
import com.zennero.travel.event.ValueEvent;
import com.zennero.travel.model.AirLine;
import com.zennero.travel.model.Airport;
import com.zennero.travel.model.Filter;
import com.zennero.travel.model.FlightsFilter;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.Sorter;
import com.zennero.travel.model.request.PriceCalenderReq;
import com.zennero.travel.model.request.SinglePollingRequest;
import com.zennero.travel.model.response.PackagedPollingResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.PriceCalender;
import com.zennero.travel.model.response.SessionResponse;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimelineModel implements TimeLineContract.TimeLinePresenter {

    /**
     * Current length of every per-date array. selectDate raises it to index + 1 when a larger
     * index arrives, and startPolling loops up to it.
     */
    private int capacity = 5;

    /**
     * Filter list sent with each polling request for a date. applyAirlineFilter appends to it,
     * selectDate creates it empty, and startPolling clears it.
     */
    private ArrayList<Filter>[] filterLists = new ArrayList[capacity];
    private Filter[] airlineFilters = new Filter[capacity];
    private Filter[] stopsFilters = new Filter[capacity];
    private Filter[] depDateTimeFilters = new Filter[capacity];
    private Filter[] arrDateTimeFilters = new Filter[capacity];
    private Filter[] transferAirportFilters = new Filter[capacity];
    private Filter[] departureAirportFilters = new Filter[capacity];
    private Filter[] arrivalAirportFilters = new Filter[capacity];
    private Filter[] blockCodeShareFilters = new Filter[capacity];
    private Filter[] blockMultiCabinFilters = new Filter[capacity];
    private Filter[] blockBudgetAirFilters = new Filter[capacity];
    private Filter[] planeSizeFilters = new Filter[capacity];
    private Filter[] transferTimeFilters = new Filter[capacity];
    private Filter[] inboundDepDateTimeFilters = new Filter[capacity];
    private Filter[] inboundArrDateTimeFilters = new Filter[capacity];
    private Filter[] outboundTransferAirportFilters = new Filter[capacity];
    private Filter[] inboundTransferAirportFilters = new Filter[capacity];
    /**
     * Sort list sent with each polling request for a date; each sort method in this class clears
     * it and leaves exactly one Sorter in it.
     */
    private ArrayList<Sorter>[] sorters = new ArrayList[capacity];

    /**
     * Date index that every per-date read and write uses; only selectDate changes it.
     */
    private int currentIndex = 0;

    /**
     * Set from SearchData in requestSession; while it is true, saveSorter writes nothing and
     * loadSorter returns null.
     */
    private boolean multiCmpMode;
    /**
     * Set per date by loadFlights and read back through isRoundTrip; startPolling leaves it
     * untouched.
     */
    private boolean[] searchedFlags = new boolean[capacity];
    /**
     * Set per date by applyAirlineFilter, cleared by startPolling, and read through isLoading.
     */
    private boolean[] filterAppliedFlags = new boolean[capacity];

    /**
     * Both fields are set only by loadFlights and are used for the sorter preference key. Before
     * the first loadFlights both are false, so a sorter saved then goes under the key ending in
     * "CD".
     */
    private boolean isModeB;
    private boolean international;

    /**
     * Per date, the FlightsFilter last passed to setFilter or built by applyAirlineFilter;
     * getFilter returns it and startPolling resets its contents.
     */
    private FlightsFilter[] flightsFilters = new FlightsFilter[capacity];

    /**
     * UI sort key per date, such as "PRICE" or "DEPARTURE_DESC"; getSessionId returns it and falls
     * back to "RATING" when it is null or empty.
     */
    private String[] sortKeys = new String[capacity];

    /**
     * Creates a fresh set of named Filter objects for the current date, all tagged with
     * entrancePosition, and appends them to its filter list; it also stores a new FlightsFilter
     * whose stops are the given airlines. The international flag picks which filters exist:
     * international adds departure and arrival time filters, three airport filters and
     * transferTime, otherwise inbound and outbound variants are created. setFilter later fills
     * these same objects, so it needs this call first, for the same index and the same
     * international value. Each call appends again; only startPolling empties the list.
     */
    @Override
    public void applyAirlineFilter(boolean international, ArrayList<String> airlines, boolean isDirect, int entrancePosition) {

        selectDate(currentIndex);

        FlightsFilter flightsFilter = new FlightsFilter();
        flightsFilter.mStops.clear();
        flightsFilter.mStops.addAll(airlines);
        flightsFilters[currentIndex] = flightsFilter;

        filterAppliedFlags[currentIndex] = true;

        airlineFilters[currentIndex] = new Filter("airline", entrancePosition);
        filterLists[currentIndex].add(airlineFilters[currentIndex]);

        stopsFilters[currentIndex] = new Filter("stops", entrancePosition);
        // The airline codes become the values of the "stops" filter, matching the mStops copy
        // stored above; the "airline" filter gets no values here, and setFilter fills it.
        stopsFilters[currentIndex].setValues(airlines);
        filterLists[currentIndex].add(stopsFilters[currentIndex]);

        if (international) {
            depDateTimeFilters[currentIndex] = new Filter("depDateTime", entrancePosition);
            filterLists[currentIndex].add(depDateTimeFilters[currentIndex]);

            arrDateTimeFilters[currentIndex] = new Filter("arrDateTime", entrancePosition);
            filterLists[currentIndex].add(arrDateTimeFilters[currentIndex]);

            transferAirportFilters[currentIndex] = new Filter("transferAirport", entrancePosition);
            filterLists[currentIndex].add(transferAirportFilters[currentIndex]);

            departureAirportFilters[currentIndex] = new Filter("departureAirport", entrancePosition);
            filterLists[currentIndex].add(departureAirportFilters[currentIndex]);

            arrivalAirportFilters[currentIndex] = new Filter("arrivalAirport", entrancePosition);
            filterLists[currentIndex].add(arrivalAirportFilters[currentIndex]);
        } else {
            inboundDepDateTimeFilters[currentIndex] = new Filter("inboundDepDateTime", entrancePosition);
            filterLists[currentIndex].add(inboundDepDateTimeFilters[currentIndex]);

            inboundArrDateTimeFilters[currentIndex] = new Filter("inboundArrDateTime", entrancePosition);
            filterLists[currentIndex].add(inboundArrDateTimeFilters[currentIndex]);

            // For domestic routes, the depDateTimeFilters and arrDateTimeFilters slots hold the
            // outbound-named filters, so setFilter writes outbound times through the same slots it
            // uses for international times.
            depDateTimeFilters[currentIndex] = new Filter("outboundDepDateTime", entrancePosition);
            filterLists[currentIndex].add(depDateTimeFilters[currentIndex]);

            arrDateTimeFilters[currentIndex] = new Filter("outboundArrDateTime", entrancePosition);
            filterLists[currentIndex].add(arrDateTimeFilters[currentIndex]);

            outboundTransferAirportFilters[currentIndex] = new Filter("outboundTransferAirport", entrancePosition);
            filterLists[currentIndex].add(outboundTransferAirportFilters[currentIndex]);

            inboundTransferAirportFilters[currentIndex] = new Filter("inboundTransferAirport", entrancePosition);
            filterLists[currentIndex].add(inboundTransferAirportFilters[currentIndex]);
        }

        blockCodeShareFilters[currentIndex] = new Filter("blockCodeShare", entrancePosition);
        filterLists[currentIndex].add(blockCodeShareFilters[currentIndex]);

        blockMultiCabinFilters[currentIndex] = new Filter("blockMultiCabin", entrancePosition);
        filterLists[currentIndex].add(blockMultiCabinFilters[currentIndex]);

        blockBudgetAirFilters[currentIndex] = new Filter("blockBudgetAir", entrancePosition);
        filterLists[currentIndex].add(blockBudgetAirFilters[currentIndex]);

        planeSizeFilters[currentIndex] = new Filter("planeSize", entrancePosition);
        filterLists[currentIndex].add(planeSizeFilters[currentIndex]);

        // transferTimeFilters is filled only on this branch, so setFilter's international path
        // relies on this call having run with international true.
        if (international) {
            transferTimeFilters[currentIndex] = new Filter("transferTime", entrancePosition);
            filterLists[currentIndex].add(transferTimeFilters[currentIndex]);
        }
    }

    /**
     * Copies the user's FlightsFilter choices into the Filter objects that applyAirlineFilter
     * created for the current date, converting airlines and airports to their codes and booleans
     * to the strings "true" or "false". Each Filter's values are replaced, not appended, so
     * calling it again overwrites the previous selection, and the filter list that polling sends
     * keeps its size. The FlightsFilter itself is stored for getFilter.
     */
    @Override
    public void setFilter(boolean international, FlightsFilter filter) {

        selectDate(currentIndex);

        flightsFilters[currentIndex] = filter;

        ArrayList<String> airlines = new ArrayList<>();
        for (AirLine airline : filter.getAirLines()) {
            airlines.add(airline.getCode());
        }
        airlineFilters[currentIndex].setValues(airlines);

        if (international) {
            ArrayList<String> transferAirports = new ArrayList<>();
            for (Airport airport : filter.getTransferAirports()) {
                transferAirports.add(airport.getCode());
            }
            transferAirportFilters[currentIndex].setValues(transferAirports);

            ArrayList<String> departureAirports = new ArrayList<>();
            for (Airport airport : filter.getOriginAirports()) {
                departureAirports.add(airport.getCode());
            }
            departureAirportFilters[currentIndex].setValues(departureAirports);

            ArrayList<String> arrivalAirports = new ArrayList<>();
            for (Airport airport : filter.getDestAirPorts()) {
                arrivalAirports.add(airport.getCode());
            }
            arrivalAirportFilters[currentIndex].setValues(arrivalAirports);

            ArrayList<String> depDateTime = new ArrayList<>();
            // A null or empty time leaves an empty list, so the filter carries no value rather
            // than an empty string.
            if (!TextUtils.isEmpty(filter.depDateTime)) {
                depDateTime.add(filter.depDateTime);
            }
            depDateTimeFilters[currentIndex].setValues(depDateTime);

            ArrayList<String> arrDateTime = new ArrayList<>();
            if (!TextUtils.isEmpty(filter.arrDateTime)) {
                arrDateTime.add(filter.arrDateTime);
            }
            arrDateTimeFilters[currentIndex].setValues(arrDateTime);

            transferTimeFilters[currentIndex].setValues(filter.mTransferTime);
        } else {
            ArrayList<String> transferAirports = new ArrayList<>();
            for (Airport airport : filter.getDepartTransferAirports()) {
                transferAirports.add(airport.getCode());
            }
            outboundTransferAirportFilters[currentIndex].setValues(transferAirports);

            transferAirports = new ArrayList<>();
            for (Airport airport : filter.getReturnTransferAirports()) {
                transferAirports.add(airport.getCode());
            }
            inboundTransferAirportFilters[currentIndex].setValues(transferAirports);

            ArrayList<String> depDateTime = new ArrayList<>();
            if (!TextUtils.isEmpty(filter.depDateTime)) {
                depDateTime.add(filter.depDateTime);
            }
            depDateTimeFilters[currentIndex].setValues(depDateTime);

            ArrayList<String> arrDateTime = new ArrayList<>();
            if (!TextUtils.isEmpty(filter.arrDateTime)) {
                arrDateTime.add(filter.arrDateTime);
            }
            arrDateTimeFilters[currentIndex].setValues(arrDateTime);

            // The second pair of times, depDateTime2 and arrDateTime2, goes to the inbound
            // filters.
            depDateTime = new ArrayList<>();
            if (!TextUtils.isEmpty(filter.depDateTime2)) {
                depDateTime.add(filter.depDateTime2);
            }
            inboundDepDateTimeFilters[currentIndex].setValues(depDateTime);

            arrDateTime = new ArrayList<>();
            if (!TextUtils.isEmpty(filter.arrDateTime2)) {
                arrDateTime.add(filter.arrDateTime2);
            }
            inboundArrDateTimeFilters[currentIndex].setValues(arrDateTime);
        }

        planeSizeFilters[currentIndex].setValues(filter.mPlaneSize);

        // Passes a separate list to the Filter rather than the FlightsFilter's mStops list itself.
        ArrayList<String> stops = new ArrayList<>();
        stops.addAll(filter.mStops);
        stopsFilters[currentIndex].setValues(stops);

        ArrayList<String> blockCodeShares = new ArrayList<>();
        // Each block flag is encoded as a single value, the string "true" or "false".
        blockCodeShares.add(filter.blockCodeShare ? "true" : "false");
        blockCodeShareFilters[currentIndex].setValues(blockCodeShares);

        ArrayList<String> blockMultiCabins = new ArrayList<>();
        blockMultiCabins.add(filter.blockMultiCabin ? "true" : "false");
        blockMultiCabinFilters[currentIndex].setValues(blockMultiCabins);

        ArrayList<String> blockBudgetAirs = new ArrayList<>();
        blockBudgetAirs.add(filter.blockBudgetAir ? "true" : "false");
        blockBudgetAirFilters[currentIndex].setValues(blockBudgetAirs);
    }

    /**
     * Replaces only the "stops" filter values for the current date; like setFilter, it needs
     * applyAirlineFilter to have created that filter.
     */
    @Override
    public void setSelectedAirlines(ArrayList<String> stops) {

        selectDate(currentIndex);

        stopsFilters[currentIndex].setValues(stops);
    }

    /**
     * Maps the UI sort key carried by the event to one Sorter for the current date, replaces any
     * previous sorter with it and persists it through saveSorter. For example, "DURATION_DESC"
     * becomes type "flightTime" with order "des", and "RATING" becomes "score" with order "des".
     * An unknown key is still stored as the sort key, but the Sorter is added without a type or
     * order set here.
     */
    @Override
    public void setSortOption(int entrancePosition, ValueEvent event) {

        selectDate(currentIndex);

        Sorter sorter = new Sorter();
        sorter.setVoyage(entrancePosition);

        // Stored before the switch, so getSessionId reports the key even when the switch falls to
        // default.
        sortKeys[currentIndex] = event.value;
        switch (event.value) {
            case "PRICE":
                sorter.setSortType("price");
                sorter.setSortOrder("asc");
                break;
            case "RATING":
                sorter.setSortType("score");
                sorter.setSortOrder("des");
                break;
            case "DURATION":
                sorter.setSortType("flightTime");
                sorter.setSortOrder("asc");
                break;
            case "DURATION_DESC":
                sorter.setSortType("flightTime");
                sorter.setSortOrder("des");
                break;
            case "DEPARTURE":
                sorter.setSortType("departureTime");
                sorter.setSortOrder("asc");
                break;
            case "DEPARTURE_DESC":
                sorter.setSortType("departureTime");
                sorter.setSortOrder("des");
                break;
            case "ARRIVAL":
                sorter.setSortType("arriveTime");
                sorter.setSortOrder("asc");
                break;
            case "ARRIVAL_DESC":
                sorter.setSortType("arriveTime");
                sorter.setSortOrder("des");
                break;
            case "FLIGHT_YEAR":
                sorter.setSortType(Sorter.SORT_TYPE_FLIGHT_YEAR);
                sorter.setSortOrder("asc");
                break;
            default:
                break;
        }

        sorters[currentIndex].clear();
        sorters[currentIndex].add(sorter);

        saveSorter(sorter);
    }

    /**
     * Sends one polling request for the current date, carrying that date's sorter and filter lists
     * and the date index. A response goes straight to callback.onSuccess. A Volley error stops the
     * search through FlightPollingApi and calls callback.onComplete, so onComplete here signals
     * failure, not the end of a successful poll.
     */
    @Override
    public void requestPolling(String session, int voyageType, int polling, int groupId, List<SinglePollingRequest.VoyageInfoBean> voyage,
                               final TimeLineContract.ResultCallback<PollingResponse> callback) {

        selectDate(currentIndex);

        FlightPollingApi.pollSingle(session, voyageType, polling, groupId, voyage, sorters[currentIndex], filterLists[currentIndex], new Response.Listener<PollingResponse>() {

                    @Override
                    public void onResponse(PollingResponse response) {
                        deliver(response);
                    }

                    public void deliver(PollingResponse response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        FlightPollingApi.stopSearch();

                        callback.onComplete();
                    }
                },
                currentIndex);
    }

    /**
     * Follows the same flow as requestPolling, but for packaged results, using the current date's
     * sorters, filters and index.
     */
    @Override
    public void requestPackagedPolling(final int position, String session, int polling, int groupId,
                                       final TimeLineContract.ResultCallback<PackagedPollingResponse> callback) {

        selectDate(currentIndex);

        FlightPollingApi.pollPackage(session, polling, groupId, sorters[currentIndex], filterLists[currentIndex], new Response.Listener<PackagedPollingResponse>() {

                    @Override
                    public void onResponse(PackagedPollingResponse response) {
                        deliver(response);
                    }

                    public void deliver(PackagedPollingResponse response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        FlightPollingApi.stopSearch();

                        callback.onComplete();
                    }
                },
                currentIndex);
    }

    /**
     * Returns the live list for the current date, so any change the caller makes reaches the next
     * polling request.
     */
    @Override
    public ArrayList<Sorter> getSorters() {

        selectDate(currentIndex);

        return sorters[currentIndex];
    }

    /**
     * Chooses the starting sorter for the current date, records the mode and route type, and marks
     * the date as searched. A non-empty sorters argument wins: its first element is re-tagged with
     * entrancePosition, used, and translated back to a UI key that is stored and passed to
     * callback.onMessage. With no sorters, the sorter saved by saveSorter is loaded, or a default
     * is built: in mode B, "score" descending for international and "departureTime" ascending
     * otherwise; outside mode B, "score" descending. Every path leaves exactly one entry in the
     * date's sorter list.
     */
    @Override
    public void loadFlights(int entrancePosition, boolean modeB, boolean international, List<Sorter> sorters, boolean isDirect, TimeLineContract.StringCallback callback) {

        selectDate(currentIndex);

        // Must be set before loadSorter runs below, because its preference key is built from these
        // two fields.
        isModeB = modeB;
        this.international = international;

        searchedFlags[currentIndex] = true;

        this.sorters[currentIndex].clear();

        String sortKey = null;
        if (modeB) {
            if (sorters != null && sorters.size() != 0) {
                sorters.get(0).setVoyage(entrancePosition);
                this.sorters[currentIndex].add(sorters.get(0));
                // Mode B translates the time-based types as well; "flightTime" maps to "DURATION"
                // regardless of its order.
                switch (this.sorters[currentIndex].get(0).getSortType()) {
                    case "departureTime":
                        if (this.sorters[currentIndex].get(0).getSortOrder().equals("asc")) {
                            sortKey = "DEPARTURE";
                        } else {
                            sortKey = "DEPARTURE_DESC";
                        }
                        break;
                    case "arriveTime":
                        if (this.sorters[currentIndex].get(0).getSortOrder().equals("asc")) {
                            sortKey = "ARRIVAL";
                        } else {
                            sortKey = "ARRIVAL_DESC";
                        }
                        break;
                    case "flightTime":
                        sortKey = "DURATION";
                        break;
                    case "score":
                        sortKey = "RATING";
                        break;
                    case "price":
                        sortKey = "PRICE";
                        break;
                    default:
                        break;
                }

                this.sortKeys[currentIndex] = sortKey;

                // sortKey stays null for a type the switch does not list, for example
                // "flightYear"; the presenter's callback drops null messages.
                callback.onMessage(sortKey);
            } else {
                Sorter sorter = loadSorter();
                if (sorter == null) {
                    sorter = new Sorter();
                    if (international) {
                        sorter.setVoyage(entrancePosition);
                        sorter.setSortType("score");
                        sorter.setSortOrder("des");
                        this.sortKeys[currentIndex] = "RATING";
                    } else {
                        sorter.setVoyage(entrancePosition);
                        sorter.setSortType("departureTime");
                        sorter.setSortOrder("asc");
                        this.sortKeys[currentIndex] = "DEPARTURE";
                    }
                }
                sorter.setVoyage(entrancePosition);
                this.sorters[currentIndex].add(sorter);
            }
        } else {
            if (sorters != null && sorters.size() != 0) {
                sorters.get(0).setVoyage(entrancePosition);
                this.sorters[currentIndex].add(sorters.get(0));
                // Outside mode B only duration, rating and price translate. A "departureTime"
                // sorter leaves sortKey null; that null is stored, and getSessionId later turns it
                // into "RATING".
                switch (this.sorters[currentIndex].get(0).getSortType()) {
                    case "flightTime":
                        sortKey = "DURATION";
                        break;
                    case "score":
                        sortKey = "RATING";
                        break;
                    case "price":
                        sortKey = "PRICE";
                        break;
                    default:
                        break;
                }

                this.sortKeys[currentIndex] = sortKey;

                callback.onMessage(sortKey);
            } else {
                // loadSorter stores the matching sort key when it finds a saved sorter. The
                // default built here stores none, so getSessionId later falls back to "RATING",
                // which matches the score sort.
                Sorter sorter = loadSorter();
                if (sorter == null) {
                    sorter = new Sorter();
                    sorter.setVoyage(entrancePosition);
                    sorter.setSortType("score");
                    sorter.setSortOrder("des");
                }
                sorter.setVoyage(entrancePosition);
                this.sorters[currentIndex].add(sorter);
            }
        }
    }

    // The last sorter is remembered per timeline mode (B/C) and route type (I/D)
    private void saveSorter(Sorter sorter) {
        // Example: mode B with an international route gives "LAST_TIMELINE_SORTER_BI", and mode C
        // with a domestic route gives "LAST_TIMELINE_SORTER_CD".
        String key = "LAST_TIMELINE_SORTER_" + (isModeB ? "B" : "C") + (international ? "I" : "D");

        // While multiCmpMode is set, nothing is written.
        if (!multiCmpMode) {
            PreferenceUtils.putTempValue(key, new Gson().toJson(sorter));
        }
    }

    /**
     * Reads the sorter saved under the same key that saveSorter uses and, as a side effect, stores
     * its matching UI key for the current date. Returns null in multiCmpMode, when nothing is
     * saved, or when reading throws; for example, a saved sorter with no sort type makes the
     * string switch throw. Unlike loadFlights, it also maps "flightYear" to "FLIGHT_YEAR".
     */
    private Sorter loadSorter() {
        String key = "LAST_TIMELINE_SORTER_" + (isModeB ? "B" : "C") + (international ? "I" : "D");

        if (!multiCmpMode) {
            String value = (String) PreferenceUtils.getTempValue(key, "");

            if (!TextUtils.isEmpty(value)) {
                try {
                    Sorter sorter = new Gson().fromJson(value, Sorter.class);

                    String sortKey = null;
                    switch (sorter.getSortType()) {
                        case "departureTime":
                            if (sorter.getSortOrder().equals("asc")) {
                                sortKey = "DEPARTURE";
                            } else {
                                sortKey = "DEPARTURE_DESC";
                            }
                            break;
                        case "arriveTime":
                            if (sorter.getSortOrder().equals("asc")) {
                                sortKey = "ARRIVAL";
                            } else {
                                sortKey = "ARRIVAL_DESC";
                            }
                            break;
                        case "flightTime":
                            sortKey = "DURATION";
                            break;
                        case "score":
                            sortKey = "RATING";
                            break;
                        case "price":
                            sortKey = "PRICE";
                            break;
                        case "flightYear":
                            sortKey = "FLIGHT_YEAR";
                            break;
                        default:
                            break;
                    }

                    // A type the switch does not list stores null here, which getSessionId later
                    // replaces with "RATING".
                    this.sortKeys[currentIndex] = sortKey;

                    return sorter;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Replaces the current date's sorters with one ascending "price" sorter and saves it;
     * TimelinePresenter.sortByPrice calls it.
     */
    @Override
    public void setSortType(int entrancePosition) {

        selectDate(currentIndex);

        sorters[currentIndex].clear();
        Sorter sorter = new Sorter();
        sorter.setVoyage(entrancePosition);
        sorter.setSortType("price");
        sorter.setSortOrder("asc");
        sorters[currentIndex].add(sorter);

        saveSorter(sorter);
    }

    /**
     * Builds the next departure-time sorter from the current date's list, makes it the only entry
     * and saves it; TimelinePresenter.sortByDeparture calls it.
     */
    @Override
    public void setTripType(int entrancePosition) {

        selectDate(currentIndex);

        Sorter newSorter = new Sorter();

        // Toggle the departure time order, ascending by default
        for (Sorter sorter : sorters[currentIndex]) {
            if (sorter.getSortType().equals("departureTime")) {
                if (sorter.getSortOrder().equals("asc")) {
                    newSorter.setVoyage(entrancePosition);
                    newSorter.setSortType("departureTime");
                    newSorter.setSortOrder("des");
                } else {
                    newSorter.setVoyage(entrancePosition);
                    newSorter.setSortType("departureTime");
                    newSorter.setSortOrder("asc");
                }
            }
        }

        // The loop found no "departureTime" sorter, so no type has been set on the new Sorter. For
        // example, a list holding a "price" sorter switches to ascending departure time.
        if (TextUtils.isEmpty(newSorter.getSortType())) {
            newSorter.setVoyage(entrancePosition);
            newSorter.setSortType("departureTime");
            newSorter.setSortOrder("asc");
        }

        sorters[currentIndex].clear();
        sorters[currentIndex].add(newSorter);

        saveSorter(newSorter);
    }

    /**
     * Only forwards both flags to FlightPollingApi.startProgressTimer; no per-date state is
     * touched.
     */
    @Override
    public void setOnewayMode(boolean setFlags, boolean showLowestPrice) {

        FlightPollingApi.startProgressTimer(setFlags, showLowestPrice);
    }

    /**
     * Only forwards both flags to FlightPollingApi.startCountdownTimer; no per-date state is
     * touched.
     */
    @Override
    public void setLowPriceVisible(boolean setFlags, boolean lowestPriceVisible) {

        FlightPollingApi.startCountdownTimer(setFlags, lowestPriceVisible);
    }

    /**
     * Sends, through ApiHelper, each GsonRequest that FlightPollingApi.createSearchSessions builds
     * from searchData and capacity. Each response arrives separately with its position. Only
     * result code 200 with a non-empty session id counts as success, and the position is copied
     * onto the response so the caller can tell the sessions apart. Any other response, or an
     * error, stops the search and calls onComplete.
     */
    @Override
    public void requestSession(SearchData searchData, int capacity, final TimeLineContract.ResultCallback<SessionResponse> callback) {

        // Set before any request is sent, so that saveSorter and loadSorter use this search's
        // value.
        multiCmpMode = searchData.isMultiCmpMode();

        for (GsonRequest request : FlightPollingApi.createSearchSessions(searchData, capacity, new FlightPollingApi.SessionCallback() {
            @Override
            public void onSessionResponse(int position, SessionResponse response) {
                if (response != null && response.getResultCode() == 200) {
                    if (!TextUtils.isEmpty(response.getSessionId())) {
                        response.setPosition(position);

                        callback.onSuccess(response);
                    } else {
                        FlightPollingApi.stopSearch();

                        callback.onComplete();
                    }
                } else {
                    FlightPollingApi.stopSearch();

                    callback.onComplete();
                }
            }

            @Override
            public void onSessionError(int position, VolleyError error) {
                LogUtil.debug(getClass().getSimpleName(), "onError: " + error.getMessage());

                FlightPollingApi.stopSearch();

                callback.onComplete();
            }
        })) {
            ApiHelper.sendRequest(request, this);
        }
    }

    /**
     * Only persists the flag as a mode string; isModeB is not changed here, because loadFlights
     * sets it.
     */
    @Override
    public void setDirectOnly(boolean modeB) {

        PreferenceUtils.putAppPreference("share_data", "TIMELINE_MODE", modeB ? "timelineB" : "timelineC");
    }

    /**
     * Only stops the search through FlightPollingApi; no filter state is reset here, and
     * startPolling does that.
     */
    @Override
    public void resetFilter() {

        FlightPollingApi.stopSearch();
    }

    /**
     * Cancels requests through RequestManager.cancelAll; per-date filter and sort state is left as
     * it is.
     */
    @Override
    public void stopPolling() {

        RequestManager.cancelAll();
    }

    /**
     * Requests the lower-price calendar only when the current currency is CNY; for any other
     * currency nothing is sent and the callback is never called. A null response is ignored, and a
     * non-null one is sorted before delivery. No error listener is passed, so failures never reach
     * the callback.
     */
    @Override
    public void requestPriceCalendar(PriceCalenderReq req, final TimeLineContract.ResultCallback<PriceCalender> callback) {

        if (CurrencyManager.getCurrency().isCnyCurrency()) {
            ApiHelper.getLowerPriceCalendar(req, new Response.Listener<PriceCalender>() {
                @Override
                public void onResponse(PriceCalender response) {
                    deliver(response);
                }

                private void deliver(PriceCalender response) {
                    if (response != null) {
                        response.sort();
                        callback.onSuccess(response);
                    }
                }
            }, null);
        }
    }

    /**
     * Returns a FlightPollingApi timeout in seconds: alternateTimeoutSeconds for mode B,
     * normalTimeoutSeconds otherwise.
     */
    @Override
    public int getDayOffset(boolean modeB) {

        return modeB ? FlightPollingApi.alternateTimeoutSeconds : FlightPollingApi.normalTimeoutSeconds;
    }

    /**
     * Reads a shared FlightPollingApi value that does not depend on the current date index;
     * TimelinePresenter.getPollingLimit exposes it.
     */
    @Override
    public int getTripCount() {

        return FlightPollingApi.extendedTimeoutSeconds;
    }

    /**
     * Switches the current date and makes sure its slots exist. Example: with capacity 5,
     * selectDate(7) grows capacity to 8; the copies keep indices 0 to 4, and the new slots 5 to 7
     * start as null or false until used. selectDate(3) with capacity 5 skips the growth.
     */
    @Override
    public void selectDate(int index) {

        currentIndex = index;

        // Grow every per-date array so that the index fits
        if (currentIndex >= capacity) {
            capacity = currentIndex + 1;

            filterLists = Arrays.copyOf(filterLists, capacity);
            sorters = Arrays.copyOf(sorters, capacity);
            airlineFilters = Arrays.copyOf(airlineFilters, capacity);
            stopsFilters = Arrays.copyOf(stopsFilters, capacity);
            depDateTimeFilters = Arrays.copyOf(depDateTimeFilters, capacity);
            arrDateTimeFilters = Arrays.copyOf(arrDateTimeFilters, capacity);
            transferAirportFilters = Arrays.copyOf(transferAirportFilters, capacity);
            departureAirportFilters = Arrays.copyOf(departureAirportFilters, capacity);
            arrivalAirportFilters = Arrays.copyOf(arrivalAirportFilters, capacity);
            blockCodeShareFilters = Arrays.copyOf(blockCodeShareFilters, capacity);
            blockMultiCabinFilters = Arrays.copyOf(blockMultiCabinFilters, capacity);
            blockBudgetAirFilters = Arrays.copyOf(blockBudgetAirFilters, capacity);
            planeSizeFilters = Arrays.copyOf(planeSizeFilters, capacity);
            transferTimeFilters = Arrays.copyOf(transferTimeFilters, capacity);
            inboundDepDateTimeFilters = Arrays.copyOf(inboundDepDateTimeFilters, capacity);
            inboundArrDateTimeFilters = Arrays.copyOf(inboundArrDateTimeFilters, capacity);
            outboundTransferAirportFilters = Arrays.copyOf(outboundTransferAirportFilters, capacity);
            inboundTransferAirportFilters = Arrays.copyOf(inboundTransferAirportFilters, capacity);

            searchedFlags = Arrays.copyOf(searchedFlags, capacity);
            filterAppliedFlags = Arrays.copyOf(filterAppliedFlags, capacity);

            flightsFilters = Arrays.copyOf(flightsFilters, capacity);

            sortKeys = Arrays.copyOf(sortKeys, capacity);
        }

        // Only the two lists are created here; the Filter arrays and flightsFilters stay null
        // until applyAirlineFilter or setFilter writes them.
        if (filterLists[currentIndex] == null) {
            filterLists[currentIndex] = new ArrayList<>();
        }

        if (sorters[currentIndex] == null) {
            sorters[currentIndex] = new ArrayList<>();
        }
    }

    /**
     * Returns the searched flag that loadFlights set for the current date; a date that was never
     * loaded reports false.
     */
    @Override
    public boolean isRoundTrip() {

        selectDate(currentIndex);

        return searchedFlags[currentIndex];
    }

    /**
     * Returns whether applyAirlineFilter has run for the current date since the last startPolling.
     */
    @Override
    public boolean isLoading() {

        selectDate(currentIndex);

        return filterAppliedFlags[currentIndex];
    }

    /**
     * May return null for a date where neither applyAirlineFilter nor setFilter has run.
     */
    @Override
    public FlightsFilter getFilter() {

        selectDate(currentIndex);

        return flightsFilters[currentIndex];
    }

    /**
     * Returns the current date's UI sort key. A null or empty key is replaced by "RATING" and
     * stored, so later calls keep that value.
     */
    @Override
    public String getSessionId() {

        selectDate(currentIndex);

        if (TextUtils.isEmpty(sortKeys[currentIndex])) {
            sortKeys[currentIndex] = "RATING";
        }

        return sortKeys[currentIndex];
    }

    /**
     * Clears filtering for every date up to capacity without touching sorters, sort keys or
     * searched flags. Each stored FlightsFilter is wiped with clearAll and left with stops ["0"]
     * if it was direct, otherwise with no stops. Each existing filter list is emptied and its
     * applied flag cleared, so applyAirlineFilter must run again before setFilter.
     */
    @Override
    public void startPolling() {
        for (int i = 0; i < capacity; i++) {
            if (flightsFilters[i] != null) {
                ArrayList<String> stops = new ArrayList<>();
                if (flightsFilters[i].isDirect()) {
                    stops.clear();
                    stops.add("0");
                }
                flightsFilters[i].clearAll();
                flightsFilters[i].mStops.clear();
                flightsFilters[i].mStops.addAll(stops);
            }
            if (filterLists[i] != null) {
                filterLists[i].clear();
                filterAppliedFlags[i] = false;
            }
        }
    }
}
