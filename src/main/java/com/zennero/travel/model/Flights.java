/*
 * Turns a flight search result into one Flights object per leg, then filters and orders that leg's
 * flights for display. fromFindFlightsResponse builds the outbound leg from step 0 and, when a
 * second step exists, the return leg from step 1. Each leg builder copies the step's time bounds
 * and names, converts its airlines and airports, and calls buildFlights, which maps every result
 * item through buildFlight and buildSegment. Flight lists are kept sorted by lowest price, then
 * duration. filterFlights runs a chain of validate methods over the stored flights and returns a
 * new sorted list; its price check can reset a flight's displayed price, so Flight objects carry
 * mutable state across calls.
 */
package com.zennero.travel.model;

import android.support.annotation.NonNull;
import android.util.Log;

import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Flights {
    private static final String TAG = Flights.class.getSimpleName();
    /**
     * Set from the search's departure or return calendar, not from the response.
     */
    private Date date;
    /**
     * Copied unchanged from the response step; here they are only exposed through getters.
     */
    private String orgEarliestTime, orgLatestTime, dstEarliestTime, dstLatestTime;
    private String dstName, orgName;
    private boolean departure;
    /**
     * Sorted ascending by lowest price, then duration, when built; filterFlights reads this list
     * but never reorders it.
     */
    private List<Flight> flights;
    private List<AirLine> airLines;
    private Airports airports;

    public String getDstName() {
        return dstName;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getDstLatestTime() {
        return dstLatestTime;
    }

    public String getDstEarliestTime() {
        return dstEarliestTime;
    }

    public String getOrgEarliestTime() {
        return orgEarliestTime;
    }

    public String getOrgLatestTime() {
        return orgLatestTime;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Formats with DateUtils' default day format, while getZHDateString passes an explicit
     * yyyy-MM-dd pattern.
     */
    public String getENDateString() {
        return DateUtils.getDay(date);
    }

    public String getZHDateString() {
        return DateUtils.getDay(date, "yyyy-MM-dd");
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public List<AirLine> getAirLines() {
        return airLines;
    }

    public Airports getAirports() {
        return airports;
    }

    /**
     * Collects distinct, trimmed alliance names from the leg's airlines and skips values
     * StringUtils.isEmpty rejects, so " X" and "X" yield one entry. The result order is
     * unspecified because it comes from a HashSet.
     */
    public List<String> getAlliances() {
        Set<String> alliances = new HashSet<>();
        for (AirLine airLine : airLines) {
            String alliance = airLine.getAlliance();
            if (!StringUtils.isEmpty(alliance)) {
                alliances.add(alliance.trim());
            }
        }
        return new ArrayList<>(alliances);
    }

    /**
     * Step 0 always becomes the outbound leg, and a return leg is added only when there are two or
     * more steps, so a single step gives a one-element list. An empty step list makes
     * buildDepartureFlights throw IndexOutOfBoundsException.
     */
    public static List<Flights> fromFindFlightsResponse(SearchData searchData, FindFlightsResult result) {
        List<Flights> flights = new ArrayList<>();
        List<FindFlightsResult.FindFlightsStep> steps = result.getSteps();
        flights.add(buildDepartureFlights(searchData, result));
        if (steps.size() >= 2) {
            flights.add(buildReturnFlights(searchData, result));
        }
        return flights;
    }

    /**
     * Builds the outbound leg from step 0, dated by the search's departure calendar; flight codes
     * and names come from the searched cities in their given order.
     */
    public static Flights buildDepartureFlights(SearchData searchData, FindFlightsResult findFlightsResult) {
        Flights flights = new Flights();
        Calendar calendar = searchData.getDepartureCalendar();
        flights.date = calendar.getTime();
        FindFlightsResult.FindFlightsStep step = findFlightsResult.getSteps().get(0);
        flights.orgEarliestTime = step.getOrgEarliestTime();
        flights.orgLatestTime = step.getOrgLatestTime();
        flights.dstEarliestTime = step.getDstEarliestTime();
        flights.dstLatestTime = step.getDstLastestTime();
        flights.departure = true;
        flights.dstName = step.getDstN();
        flights.orgName = step.getOrgN();
        flights.flights = buildFlights(searchData, findFlightsResult.getSymbol(), step, true);
        flights.airLines = buildAirLines(step);
        Airports airports = new Airports();
        FindFlightsResult.FindFlightsStep.Airports stepAirports = step.getAirport();
        // Without airport data the Airports object is still attached, but none of its setters are
        // called.
        if (stepAirports != null) {
            airports.setDest(buildAirports(stepAirports.getDest()));
            airports.setOrigin(buildAirports(stepAirports.getOrgin()));
            airports.setTransfer(buildTransfers(stepAirports.getTransfer()));
        }
        flights.airports = airports;
        return flights;
    }

    /**
     * Copies the code and name of each response airport. A null list throws NullPointerException
     * in the loop, so all three lists must be present whenever the airports block is.
     */
    private static List<Airport> buildAirports(List<FindFlightsResult.FindFlightsStep.Airports.Airport> airports) {
        List<Airport> newAirports = new ArrayList<>();
        for (FindFlightsResult.FindFlightsStep.Airports.Airport ap : airports) {
            newAirports.add(new Airport(ap.getCode(), ap.getName()));
        }
        return newAirports;
    }

    /**
     * Same mapping as buildAirports, applied to transfer entries, which are a separate response
     * type.
     */
    private static List<Airport> buildTransfers(List<FindFlightsResult.FindFlightsStep.Airports.Transfer> transfers) {
        List<Airport> newAirports = new ArrayList<>();
        for (FindFlightsResult.FindFlightsStep.Airports.Transfer tf : transfers) {
            newAirports.add(new Airport(tf.getCode(), tf.getName()));
        }
        return newAirports;
    }

    /**
     * Mirrors buildDepartureFlights for step 1 with the search's return calendar, and passes
     * isDeparture false so buildFlights swaps origin and destination city codes.
     */
    public static Flights buildReturnFlights(SearchData searchData, FindFlightsResult findFlightsResult) {
        Flights flights = new Flights();
        Calendar calendar = searchData.getReturnCalendar();
        flights.date = calendar.getTime();
        FindFlightsResult.FindFlightsStep step = findFlightsResult.getSteps().get(1);
        flights.orgEarliestTime = step.getOrgEarliestTime();
        flights.orgLatestTime = step.getOrgLatestTime();
        flights.dstEarliestTime = step.getDstEarliestTime();
        flights.dstLatestTime = step.getDstLastestTime();
        flights.departure = false;
        // The leg's origin name is taken from the step's destination name and its destination name
        // from the step's origin name, the reverse of the outbound mapping.
        flights.dstName = step.getOrgN();
        flights.orgName = step.getDstN();
        flights.flights = buildFlights(searchData, findFlightsResult.getSymbol(), step, false);
        flights.airLines = buildAirLines(step);
        Airports airports = new Airports();
        FindFlightsResult.FindFlightsStep.Airports stepAirports = step.getAirport();
        if (stepAirports != null) {
            airports.setDest(buildAirports(stepAirports.getDest()));
            airports.setOrigin(buildAirports(stepAirports.getOrgin()));
            airports.setTransfer(buildTransfers(stepAirports.getTransfer()));
        }
        flights.airports = airports;
        return flights;
    }

    /**
     * A null or empty airline list yields an empty list rather than null, so getAlliances never
     * iterates over null here.
     */
    private static List<AirLine> buildAirLines(FindFlightsResult.FindFlightsStep step) {
        List<AirLine> airLines = new ArrayList<>();
        List<FindFlightsResult.FindFlightsStep.Airlines> stepAirlines = step.getAirlines();
        if (stepAirlines == null || stepAirlines.isEmpty()) {
            return airLines;
        }
        for (FindFlightsResult.FindFlightsStep.Airlines airlines : stepAirlines) {
            // When lcc is exactly "1", the third argument becomes the literal "lcc"; otherwise the
            // step's alc value is passed. getLcc must not return null, or equals throws.
            final AirLine al = new AirLine(airlines.getAl(), airlines.getAlN(), airlines.getLcc().equals("1") ? "lcc" : airlines.getAlc());
            airLines.add(al);
        }
        return airLines;
    }

    /**
     * Resolves the origin and destination code and name once from the searched cities and swaps
     * them when isDeparture is false: a search from A to B gives A→B on the outbound leg and B→A
     * on the return leg. Every item then shares those four values.
     */
    @NonNull
    private static List<Flight> buildFlights(SearchData searchData, String symbol, FindFlightsResult.FindFlightsStep step, boolean isDeparture) {
        List<Flight> flights = new ArrayList<>();
        List<FindFlightsResult.FindFlightsStep.FindFlightsResultItem> items = step.getFlightList();
        String departure = searchData.getFromCity().getCode();
        String arrival = searchData.getToCity().getCode();
        String departureName = searchData.getFromCity().getName();
        String arrivalName = searchData.getToCity().getName();
        String orgCode = isDeparture ? departure : arrival;
        String dstCode = isDeparture ? arrival : departure;
        String orgName = isDeparture ? departureName : arrivalName;
        String dstName = isDeparture ? arrivalName : departureName;

        for (FindFlightsResult.FindFlightsStep.FindFlightsResultItem item : items) {
            Flight flight = buildFlight(searchData, symbol, orgCode, dstCode, orgName, dstName, item);
            flights.add(flight);
        }

        // Cheapest first; flights with equal lowest prices fall back to shorter duration. Both
        // values must be non-null or compareTo throws.
        Collections.sort(flights, new Comparator<Flight>() {
            @Override
            public int compare(Flight o1, Flight o2) {
                int result = o1.getPrice().getPrice().compareTo(o2.getPrice().getPrice());
                if (result == 0) {
                    result = o1.getDuration().compareTo(o2.getDuration());
                }
                return result;
            }
        });
        return flights;
    }

    /**
     * Flight times span the whole itinerary: start comes from the first segment and end from the
     * last, so a three-segment item runs from segment 0's start to segment 2's end. An item with
     * no segments throws at get(0).
     */
    @NonNull
    private static Flight buildFlight(SearchData searchData, String symbol, String orgCode, String dstCode, String orgName, String dstName, FindFlightsResult.FindFlightsStep.FindFlightsResultItem item) {
        Flight flight = new Flight();
        flight.setId(item.getId());
        flight.setOrgName(orgName);
        flight.setDstName(dstName);
        flight.setOrgCode(orgCode);
        flight.setDstCode(dstCode);
        flight.setSymbol(symbol);
        List<FindFlightsResult.FindFlightsStep.FindFlightsResultItem.Segment> flightSegments = item.getSegments();
        flight.setStartTime(flightSegments.get(0).getSt());
        flight.setEndTime(flightSegments.get(flightSegments.size() - 1).getEt());
        // Exactly one segment means direct; two segments mean one change.
        flight.setDirect(flightSegments.size() == 1);
        flight.setDuration(item.getDuration());
        // A set, so a carrier repeated across segments counts once; that relies on AirLine's
        // equals and hashCode.
        Set<AirLine> airLines = new HashSet<>();
        List<Segment> segments = new ArrayList<>();
        SeatClass seatClass = searchData.getSeatClass();
        for (FindFlightsResult.FindFlightsStep.FindFlightsResultItem.Segment flightSegment : flightSegments) {
            final AirLine airLine = new AirLine(flightSegment.getAl(), flightSegment.getAlN(), flightSegment.getAlc());
            airLines.add(airLine);
            Segment segment = buildSegment(seatClass, flightSegment, airLine);
            segments.add(segment);
        }
        flight.setSegments(segments);
        flight.setAirLines(new ArrayList<>(airLines));
        List<Price> prices = item.getPrices();
        // Sorts the list returned by getPrices in place, ascending, so the stored copy and the
        // default price both follow that order; filterPrice relies on this to pick the cheapest
        // match.
        Collections.sort(prices, new Comparator<Price>() {
            @Override
            public int compare(Price o1, Price o2) {
                return o1.getPrice().compareTo(o2.getPrice());
            }
        });
        flight.setPrices(new ArrayList<>(prices));
        // The cheapest price becomes the displayed one; an item without prices throws
        // IndexOutOfBoundsException here.
        flight.setPrice(prices.get(0));
        return flight;
    }

    /**
     * The passed airLine is the same instance placed in the flight's airline set, while the
     * carrier airline is built anew from the car fields with no third value. Every segment
     * receives the searched seat class.
     */
    @NonNull
    private static Segment buildSegment(SeatClass seatClass, FindFlightsResult.FindFlightsStep.FindFlightsResultItem.Segment flightSegment, AirLine airLine) {
        Segment segment = new Segment();
        segment.setOrgCode(flightSegment.getOrgA());
        segment.setOrgName(flightSegment.getOrgN());
        segment.setDstCode(flightSegment.getDstA());
        segment.setDstName(flightSegment.getDstN());
        segment.setCodeShare(flightSegment.getCodeShare());
        AirLine carAirLine = new AirLine(flightSegment.getCarAl(), flightSegment.getCarAlN(), null);
        segment.setCarAirLine(carAirLine);
        segment.setAirLine(airLine);
        segment.setFlightNumber(flightSegment.getFNo());
        segment.setSeatClass(seatClass);
        segment.setStartTime(flightSegment.getSt());
        segment.setEndTime(flightSegment.getEt());
        segment.setFlyTime(flightSegment.getFt());
        segment.setPlaneType(flightSegment.getPlanestyle());
        return segment;
    }

    /**
     * The checks are joined with &&, so they run in the written order and stop at the first
     * failure. validatePrice therefore runs only on flights whose times pass, and it may change a
     * flight's displayed price even when a later check rejects that flight. A null selectedFlight
     * disables price filtering. The stored list is left as is, and the returned list is a new one.
     */
    public List<Flight> filterFlights(boolean direct, List<String> airLineCodes, List<Integer> stops, List<Integer> planeTypes, List<Airport> originAirports, List<Airport> transferAirports,
                                      List<Airport> destAirPorts, String startTime, String endTime, Flight selectedFlight) {

        List<Price> selectedPrices = null;

        if (selectedFlight != null) {
            selectedPrices = selectedFlight.getPrices();
        }


        Log.d(TAG, "filterFlights is direct " + direct + " start time is " + startTime + " end time is " + endTime);
        List<Flight> filteredFlights = new ArrayList<>();
        for (Flight flight : flights) {
            if (validateTime(startTime, endTime, flight) && validatePrice(selectedPrices, flight)
                    && validateDirectFlight(direct, flight) && validateAirLine(airLineCodes, flight)
                    && validateStop(stops, flight) && validatePlaneType(planeTypes, flight)
                    && validateAirPort(originAirports, transferAirports, destAirPorts, flight)) {
                filteredFlights.add(flight);
            } else {
                flight.isWSPlane();
            }
        }
        // Sorted again because validatePrice may have replaced a flight's price, which can change
        // the price order.
        Collections.sort(filteredFlights, new Comparator<Flight>() {
            @Override
            public int compare(Flight o1, Flight o2) {
                int result = o1.getPrice().getPrice().compareTo(o2.getPrice().getPrice());
                if (result == 0) {
                    result = o1.getDuration().compareTo(o2.getDuration());
                }
                return result;
            }
        });
        return filteredFlights;
    }

    /**
     * All three Flight checks must pass; how null or empty lists are treated is left to Flight.
     */
    private boolean validateAirPort(List<Airport> originAirports, List<Airport> transferAirports, List<Airport> destAirPorts, Flight flight) {
        return flight.isOriginAirport(originAirports) &&
                flight.isTransferAirport(transferAirports)
                && flight.isDestAirport(destAirPorts);
    }

    /**
     * Null or empty means no filter. Otherwise 0 selects flights for which isWSPlane is true and 1
     * selects the rest, so a filter of [0, 1] passes every flight.
     */
    private boolean validatePlaneType(List<Integer> planeTypes, Flight flight) {
        boolean result = true;
        if (planeTypes != null && !planeTypes.isEmpty()) {
            if (flight.isWSPlane()) {
                result = planeTypes.contains(0);
                if (!result) {
                    Log.e(TAG, "Validate plane type false!");
                }
            } else {
                result = planeTypes.contains(1);
                if (!result) {
                    Log.e(TAG, "Validate plane type false!");
                }
            }
        }
        return result;
    }

    /**
     * Null or empty means no filter. A flight with 3 stops passes only if the filter contains 2,
     * and one with 0 stops passes only if it contains 0.
     */
    private boolean validateStop(List<Integer> stops, Flight flight) {
        boolean result;
        int segmentSize = flight.getStops().size();
        if (stops != null && !stops.isEmpty()) {
            if (segmentSize < 2) {
                result = stops.contains(segmentSize);
                if (!result) {
                    Log.e(TAG, "Validate stop false!");
                }
            } else {
                // two or more stops share one filter value
                result = stops.contains(2);
                if (!result) {
                    Log.e(TAG, "Validate stop false!");
                }
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Passes when any one of the flight's airline codes is in the filter, so a flight with codes
     * [X, Y] passes a filter of [Y]. Null or empty means no filter.
     */
    private boolean validateAirLine(List<String> airLineCodes, Flight flight) {
        boolean result = true;
        if (airLineCodes != null && !airLineCodes.isEmpty()) {
            List<String> flightAirLineCodes = flight.getAirLineCodes();
            for (String code : flightAirLineCodes) {
                if (airLineCodes.contains(code)) {
                    return true;
                }
            }
            Log.e(TAG, "Validate airline false!");
            return false;
        }
        return result;
    }

    /**
     * false turns the check off; true rejects any flight with more than one segment.
     */
    private boolean validateDirectFlight(boolean direct, Flight flight) {
        boolean result;
        if (direct && !flight.isDirect()) {
            result = false;
        } else {
            result = true;
        }
        if (!result) {
            Log.e(TAG, "Validate direct false!");
        }
        return result;
    }

    /**
     * Both bounds must hold: the window start before the flight's start, and the flight's end
     * before the window end. Whether equal times pass depends on DateUtils.isEarlier.
     */
    private boolean validateTime(String startTime, String endTime, Flight flight) {
        boolean result;
        if (DateUtils.isEarlier(startTime, flight.getStartTime()) && DateUtils.isEarlier(flight.getEndTime(), endTime)) {
            result = true;
        } else {
            result = false;
        }
        if (!result) {
            Log.e(TAG, "Validate time false!");
        }
        return result;
    }

    /**
     * Null means no price selection; otherwise filterPrice both decides the result and, on a
     * match, rewrites the flight's price.
     */
    private boolean validatePrice(List<Price> selectedPrices, Flight flight) {
        boolean result;
        if (selectedPrices == null || filterPrice(flight, selectedPrices)) {
            result = true;
        } else {
            result = false;
        }
        if (!result) {
            Log.e(TAG, "Validate price false!");
        }
        return result;
    }

    /**
     * Keeps the stored price-then-duration order and applies no other filter.
     */
    public List<Flight> directFlights() {
        List<Flight> directFlights = new ArrayList<>();
        for (Flight flight : flights) {
            if (flight.isDirect()) {
                directFlights.add(flight);
            }
        }
        return directFlights;
    }

    // sets the flight's price to its first price that is among the selected ones
    private boolean filterPrice(Flight flight, List<Price> selectedPrices) {
        // Iterates in the ascending order set by buildFlight, so the chosen match is the cheapest;
        // matching uses Price.equals through contains.
        List<Price> prices = flight.getPrices();
        for (Price price : prices) {
            if (selectedPrices.contains(price)) {
                flight.setPrice(price);
                return true;
            }
        }
        return false;
    }

}
