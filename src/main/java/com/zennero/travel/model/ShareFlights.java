/*
 * Builds a compact summary of a list of flights for sharing. The route endpoints come from the
 * first flight. The summary also records the current language code, a caller-given type and price,
 * and one FlightInfo per Flight with display-ready names, times, airline codes and, when there is
 * a single airline, its name. The seat class is not set by the constructor and must be supplied
 * through setSeatclass.
 */
package com.zennero.travel.model;

import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareFlights extends BaseModel {
    String type;
    String seatClass;
    List<FlightInfo> flights = new ArrayList<>();
    String dc;
    String ac;
    String dcode;
    String acode;
    String la;
    String price;

    public String getType() {
        return type;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public List<FlightInfo> getFlights() {
        return flights;
    }

    public void setSeatclass(String seatClass) {
        this.seatClass = seatClass;
    }

    public String getDcode() {
        return dcode;
    }

    public String getAcode() {
        return acode;
    }

    /**
     * Endpoints are read from index 0 only, so an empty list throws IndexOutOfBoundsException and
     * a null list throws NullPointerException. All flights, including the first, become entries in
     * the flights list.
     */
    public ShareFlights(List<Flight> flights, String type, String price) {
        this.dcode = flights.get(0).getFromCode();
        this.acode = flights.get(0).getToCode();
        this.dc = flights.get(0).getFromCity();
        this.ac = flights.get(0).getToCity();
        this.la = LanguageUtils.getLanguageCode();
        this.type = type;
        this.price = price;
        for (Flight flight : flights) {
            this.flights.add(convert2FlightInfo(flight));
        }
    }

    /**
     * The city and airport name are joined with a space when the language is Chinese and with a
     * comma otherwise. For example, a city "A" and an airport "B" give "A B" or "A,B".
     */
    private FlightInfo convert2FlightInfo(Flight flight) {
        String duration = flight.getDisplayDuration();
        String departName = LanguageUtils.isChinese()?
                flight.getFromCity() + " " + flight.getOrgAirportName() :
                flight.getFromCity() + "," + flight.getOrgAirportName();
        String arriveName = LanguageUtils.isChinese()?
                flight.getToCity() + " " + flight.getDstAirportName() :
                flight.getToCity() + "," + flight.getDstAirportName();
        String departTime = flight.getDeptime();
        String arriveTime = flight.getDsttime();
        List<String> code = flight.getAirLineCodes();
        List<AirLine> airLines = flight.getAirLines();
        return new FlightInfo(duration, departName, arriveName, departTime, arriveTime, code, airLines);
    }


    /**
     * Non-static inner class, so each instance also keeps a reference to its enclosing
     * ShareFlights.
     */
    public class FlightInfo {
        String du;
        String dn;
        String an;
        String dt;
        String at;
        List<String> code;
        String air;

        public String getDt() {
            return dt;
        }

        public String getAt() {
            return at;
        }

        public FlightInfo(String du, String dn, String an, String dt, String at, List<String> code, List<AirLine> airLines) {
            this.du = du;
            this.dn = dn;
            this.an = an;
            this.dt = dt;
            this.at = at;
            this.code = code;
            // The airline name is kept only when there is exactly one airline. With zero or
            // several, air stays null. A null list throws NullPointerException.
            if (airLines.size() == 1) {
                air = airLines.get(0).getName();
            }
        }
    }
}
