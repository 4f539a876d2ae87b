/*
 * Converts search results, PollingFlight lists or the steps of a FlightDetailResponse, into Flight
 * models. Each path copies route, time and duration fields, then builds one Segment per polling
 * segment through buildSegment. It also collects the segments' airlines into a HashSet, so
 * airLines holds distinct entries in no fixed order. The paths differ in how they choose the seat
 * class and whether they set a price: convertFlight(PollingFlight) sets price and fsk list, while
 * the SupplierPrice and detail-response paths set neither.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.response.FlightDetailResponse;
import com.zennero.travel.util.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlightManager {
    /**
     * Converts one flight at a time with convertFlight(PollingFlight), keeping the input order.
     */
    public static List<Flight> convertFlightList(List<PollingFlight> flightList) {
        List<Flight> result = new ArrayList<>();
        for (PollingFlight flight : flightList) {
            result.add(convertFlight(flight));
        }
        return result;
    }

    /**
     * Every flight in the list gets the same supplier price item, which decides the cabin of each
     * segment.
     */
    public static List<Flight> convertFlightList(List<PollingFlight> flightList, SupplierPrice priceItem) {
        List<Flight> result = new ArrayList<>();
        for (PollingFlight whole : flightList) {
            result.add(convertFlight(whole, priceItem));
        }
        return result;
    }

    public static List<Flight> convertFlightList(FlightDetailResponse reponse) {
        // Each step of the detail response becomes one Flight, and the response's first item sets
        // the cabin for the segments of every step.
        List<FlightDetailResponse.StepsBean> stepsBeanList = reponse.getSteps();
        List<Flight> flightList = new ArrayList<>();
        for(FlightDetailResponse.StepsBean stepsBean : stepsBeanList) {
            Flight flight = new Flight();
            flight.setId(stepsBean.getFuk());
            flight.setStop(stepsBean.getStops());
            flight.setFromCity(stepsBean.getSegments().get(0).getOrgCityName());
            // The segment at index stops is taken as the final leg, so stops must be a valid
            // index; for example, stops=1 with two segments reads the second segment.
            flight.setToCity(stepsBean.getSegments().get(stepsBean.getStops()).getDstCityName());
            flight.setFromCode(stepsBean.getSegments().get(0).getOrgCityCode());
            flight.setToCode(stepsBean.getSegments().get(stepsBean.getStops()).getDstCityCode());
            flight.setSymbol(CurrencyManager.getCurrencySymbol());

            List<PollingSegment> pollingSegments = stepsBean.getSegments();
            flight.setDeptime(stepsBean.getDepartTime());
            flight.setDsttime(stepsBean.getArriveTime());
            // A flight counts as direct only when it has exactly one segment, whatever the stops
            // value says.
            flight.setDirect(pollingSegments.size() == 1);
            flight.setFlyTime(stepsBean.getDuration());

            // The HashSet drops airlines that AirLine's equality treats as the same, so a carrier
            // flying several legs appears once.
            Set<AirLine> airLineSet = new HashSet<>();
            List<Segment> segments = new ArrayList<>();
            // Falls back to the "Economy" seat class when the response has no items.
            SeatClass seatClass = SeatClass.getSeatClass("Economy");
            if (reponse.getItems()!=null&&reponse.getItems().size()>0) {
                seatClass = SeatClass.getSeatClass(reponse.getItems().get(0).getCabinType());
            }
            for (PollingSegment whole : pollingSegments) {
                AirLine airLine = new AirLine(whole.getAirlineCode(), whole.getAirlineName(), whole.getAlliance());
                airLineSet.add(airLine);
                segments.add(buildSegment(seatClass, whole, airLine));
            }
            flight.setSegments(segments);

            flight.setAirLines(new ArrayList<>(airLineSet));
            flightList.add(flight);
        }

        return flightList;
    }

    /**
     * Builds a fully priced Flight: route, times and stop units, segments with one cabin for all
     * legs, the chosen price and the fsk list of all cheapest prices.
     */
    public static Flight convertFlight(PollingFlight whole) {
        Flight flight = new Flight();
        flight.setId(whole.getFuk());
        flight.setStop(whole.getStops());
        flight.setFromCity(whole.getSegments().get(0).getOrgCityName());
        flight.setToCity(whole.getSegments().get(whole.getStops()).getDstCityName());
        flight.setFromCode(whole.getSegments().get(0).getOrgCityCode());
        flight.setToCode(whole.getSegments().get(whole.getStops()).getDstCityCode());
        flight.setSymbol(CurrencyManager.getCurrencySymbol());

        List<PollingSegment> pollingSegments = whole.getSegments();
        flight.setDeptime(whole.getDepartTime());
        flight.setDsttime(whole.getArriveTime());
        flight.setDirect(pollingSegments.size() == 1);
        flight.setFlyTime(whole.getDuration());
        flight.setStopUnits(whole.getStopUnits());

        Set<AirLine> airLineSet = new HashSet<>();
        List<Segment> segments = new ArrayList<>();
        // Uses the origin cabin info when present and otherwise the first cheapest price; in that
        // case getCheapestPrices must be non-empty.
        Price orginPriceItem = whole.getOriginCabinInfo() != null ? whole.getOriginCabinInfo() : whole.getCheapestPrices().get(0);
        SeatClass seatClass = SeatClass.getSeatClass(orginPriceItem.getCabinType());
        for (PollingSegment pollingSegment : pollingSegments) {
            AirLine airLine = new AirLine(pollingSegment.getAirlineCode(), pollingSegment.getAirlineName(), pollingSegment.getAlliance());
            airLineSet.add(airLine);
            segments.add(buildSegment(seatClass, pollingSegment, airLine));
        }
        flight.setSegments(segments);

        flight.setAirLines(new ArrayList<>(airLineSet));
        // Repeats the choice made above for the seat class, so the stored price and the segment
        // cabins come from the same Price.
        Price originPrice = whole.getOriginCabinInfo() == null ? whole.getCheapestPrices().get(0) : whole.getOriginCabinInfo();
        flight.setPrice(originPrice);
        // Called after setPrice, and setting the fsk list leaves the mFsk value from setPrice as
        // it is.
        flight.setFskList(whole.getCheapestPrices());
        return flight;
    }

    /**
     * No price, fsk list or flight-level stop units are set here; the supplier item only decides
     * the cabin of each segment.
     */
    private static Flight convertFlight(PollingFlight whole, SupplierPrice priceItem) {
        Flight flight = new Flight();
        flight.setId(whole.getFuk());
        flight.setStop(whole.getStops());
        List<PollingSegment> pollingSegments = whole
                .getSegments();
        flight.setFromCity(pollingSegments.get(0).getOrgCityName());
        flight.setToCity(whole.getSegments().get(whole.getStops()).getDstCityName());
        flight.setFromCode(whole.getSegments().get(0).getOrgCityCode());
        flight.setToCode(whole.getSegments().get(whole.getStops()).getDstCityCode());
        flight.setSymbol(CurrencyManager.getCurrencySymbol());
        pollingSegments = whole.getSegments();
        flight.setDeptime(whole.getDepartTime());
        flight.setDsttime(whole.getArriveTime());
        flight.setDirect(pollingSegments.size() == 1);
        flight.setFlyTime(whole.getDuration());

        Set<AirLine> airLineSet = new HashSet<>();
        List<Segment> segments = new ArrayList<>();
        // A null seat class means per-leg cabins: it stays null only when multiCabinList has
        // entries, and then the loop reads the cabin from entry i.
        SeatClass seatClass = null;
        if (priceItem.getMultiCabinList() == null || priceItem.getMultiCabinList().size() == 0) {
            seatClass = SeatClass.getSeatClass(priceItem.getCabinType());
        }
        for(int i = 0; i < pollingSegments.size(); i++){
            PollingSegment pollingSegment = pollingSegments.get(i);
            AirLine airLine = new AirLine(pollingSegment.getAirlineCode(), pollingSegment.getAirlineName(), pollingSegment.getAlliance());
            airLineSet.add(airLine);
            if (seatClass != null) {
                segments.add(buildSegment(seatClass, pollingSegment, airLine));
            } else {
                // Entry i belongs to segment i, so multiCabinList needs at least as many entries
                // as there are segments.
                SupplierPrice.MultiCabinListBean multiCabinListBean = priceItem.getMultiCabinList().get(i);
                segments.add(buildSegment(SeatClass.getSeatClass(multiCabinListBean.getCabinType()), pollingSegment, airLine));
            }
        }
        flight.setSegments(segments);
        flight.setAirLines(new ArrayList<>(airLineSet));
        return flight;
    }

    /**
     * Copies one polling segment's fields into a new Segment and attaches the shared airline
     * object and the chosen seat class.
     */
    private static Segment buildSegment(SeatClass seatClass, PollingSegment pollingSegment, AirLine airLine) {
        Segment segment = new Segment();
        segment.setOrgCode(pollingSegment.getOrgAirportCode());
        segment.setOrgName(pollingSegment.getOrgAirportName());
        segment.setDstCode(pollingSegment.getDstAirportCode());
        segment.setDstName(pollingSegment.getDstAirportName());
        segment.setOrgCityName(pollingSegment.getOrgCityName());
        segment.setDstCityName(pollingSegment.getDstCityName());
        segment.setOrgCountryName(pollingSegment.getOrgCountryName());
        segment.setDstCountryName(pollingSegment.getDstCountryName());
        // The code-share flag is stored as the string "Y" or "N", not as a boolean.
        segment.setCodeShare(pollingSegment.isCodeShare() ? "Y" : "N");
        // The operating carrier is kept as a separate AirLine with a null alliance, apart from the
        // marketing airline set just below.
        segment.setCarAirLine(new AirLine(pollingSegment.getCarrierCode(),
                pollingSegment.getCarrierName(), null));
        segment.setAirLine(airLine);
        segment.setCar(pollingSegment.getCarrierNo());
        segment.setFlightNumber(pollingSegment.getFlightNo());
        segment.setSeatClass(seatClass);
        segment.setStartTime(pollingSegment.getStartTime());
        segment.setEndTime(pollingSegment.getEndTime());
        segment.setFlyTime(pollingSegment.getFlightTime());
        segment.setFlightYear(pollingSegment.getFlightYear());
        segment.setPlaneStyle(pollingSegment.getPlaneStyle());
        segment.setOnTimeRate(pollingSegment.getOnTimeRate());
        // Craft type is filled from the same plane style value as planeStyle.
        segment.setCraftType(pollingSegment.getPlaneStyle());
        segment.setStop(pollingSegment.isStop());
        segment.setDstTerminal(pollingSegment.getDstTerminal());
        segment.setOrgTerminal(pollingSegment.getOrgTerminal());
        segment.setOvernight(pollingSegment.isOvernight());
        segment.setStopUnits(pollingSegment.getStopUnits());
        segment.setPlaneSize(pollingSegment.getPlaneSize());
        segment.setBudgetAir(pollingSegment.isBudgetAir());
        return segment;
    }
}
