/*
 * Flight is a Parcelable model of one flight itinerary: route cities and codes, departure and
 * arrival strings, segments, airlines, price and fsk keys. FlightManager fills it through setters.
 * Its derived getters read the segments list and the deptime and dsttime strings, so those must be
 * set before they are called. The filter methods use the segment chain: getStops pairs
 * neighbouring segments, and isTransferAirport checks the airports it returns. The object crosses
 * Android component boundaries through writeToParcel and the Parcel constructor, which read and
 * write the same fields in the same order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.DictionaryUtils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Flight extends BaseModel implements Parcelable {
    private String id;

    private String fromCity;

    private String fromAirport;

    private String toAirport;

    private String toCity;

    private String fromCode;

    private String toCode;

    /**
     * Departure date-time string that the date helpers parse with the pattern "yyyy-MM-dd HH:mm";
     * it is a separate field from depTime below.
     */
    private String deptime;

    /**
     * One fsk per price, in the order of the list passed to setFskList; duplicates are kept.
     */
    private List<String> mFskList;

    /**
     * Separate from deptime; only getDepHourMin returns it, and outside the parcel code nothing in
     * this class assigns it.
     */
    private String depTime;

    private String depDate;

    private String depYear;

    private String flightNo;

    private String cabin;

    /**
     * Arrival date-time string, read with the same "yyyy-MM-dd HH:mm" pattern as deptime.
     */
    private String dsttime;

    private List<AirLine> airLines;

    private List<Segment> segments;

    private String symbol;

    private Price price;

    private String flyTime;

    private boolean direct;

    private boolean selected;

    private List<Segment.StopUnit> stopUnits;

    /**
     * Holds whatever setPrice or setFsk assigned last, so calling setFsk after setPrice overrides
     * the price's own fsk.
     */
    private String mFsk;

    private int stop;

    public List<String> getFskList() {
        return mFskList;
    }

    public String getDepHourMin() {
        return depTime;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public String getToAirport() {
        return toAirport;
    }

    public List<Segment.StopUnit> getStopUnits() {
        return stopUnits;
    }

    public void setStopUnits(List<Segment.StopUnit> stopUnits) {
        this.stopUnits = stopUnits;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    /**
     * Like the other first- and last-segment getters, this needs a non-empty segments list; an
     * empty one throws IndexOutOfBoundsException.
     */
    public String getOrgAirportName() {
        return segments.get(0).getOrgName();
    }

    public String getDstAirportName() {
        return segments.get(segments.size() - 1).getDstName();
    }

    public String getStartHour() {
        return DateUtils.extractTime(deptime);
    }

    public int getStartDay() {
        // Returns 0 when DateUtils.toCompactDate yields null; any other result must be all digits
        // for Integer.parseInt to succeed.
        String compactDate = DateUtils.toCompactDate(deptime);
        return compactDate == null ? 0 : Integer.parseInt(compactDate);
    }

    public String getEndHour() {
        return DateUtils.extractTime(dsttime);
    }

    public String getDurationDay() {
        // Only a positive day difference is shown, so an arrival two days after departure gives
        // "+2", while zero or a negative difference gives "".
        int dayDiff = DateUtils.dayDifferenceByPattern(deptime, dsttime);
        if (dayDiff > 0) {
            return "+" + dayDiff;
        }
        return "";
    }

    public String getFromCode() {
        return fromCode;
    }

    public void setFromCode(String fromCode) {
        this.fromCode = fromCode;
    }

    public String getToCode() {
        return toCode;
    }

    public void setToCode(String toCode) {
        this.toCode = toCode;
    }

    public String getDeptime() {
        return deptime;
    }

    public String getStartDayMonth() {
        // The same departure string is shown as "MM-dd" for Chinese and as "MMM dd", a short month
        // name and day, for every other language.
        if (LanguageUtils.isChinese()) {
            return DateUtils.convertDateFormat(deptime, "yyyy-MM-dd HH:mm", "MM-dd");
        }
        return DateUtils.convertDateFormat(deptime, "yyyy-MM-dd HH:mm", "MMM dd");
    }

    public String getStartFullTime() {
        return DateUtils.formatLongDate(DateUtils.parseDate(deptime, "yyyy-MM-dd HH:mm"));
    }

    public String getFlightTime() {
        // Unlike the getters around it, this parses deptime with the date-only pattern
        // "yyyy-MM-dd".
        return DateUtils.formatIsoDate(DateUtils.parseDate(deptime, "yyyy-MM-dd"));
    }

    public Long getStartTimeAsInt() {
        // Epoch milliseconds of departure, used to compare times; 0 stands in when the string does
        // not parse.
        Date date = DateUtils.parseDate(deptime, "yyyy-MM-dd HH:mm");
        return date == null ? 0 : date.getTime();
    }

    public Long getEndTimeAsInt() {
        Date date = DateUtils.parseDate(dsttime, "yyyy-MM-dd HH:mm");
        return date == null ? 0 : date.getTime();
    }

    public void setDeptime(String deptime) {
        this.deptime = deptime;
    }

    public String getDsttime() {
        return dsttime;
    }

    public void setDsttime(String dsttime) {
        this.dsttime = dsttime;
    }

    public List<AirLine> getAirLines() {
        return airLines;
    }

    public List<String> getAirLineCodes() {
        // Codes come out in airLines order, one per airline, so a list built from a set has no
        // fixed order.
        List<String> airLineCodes = new ArrayList<>();
        for (AirLine airLine : airLines) {
            airLineCodes.add(airLine.getCode());
        }
        return airLineCodes;
    }

    public boolean isNSPlane() {
        // True as soon as any segment's plane type is in DictionaryUtils.AIRCRAFT_TYPES; with no
        // segments it is false.
        List<String> orderedAircraftTypes = Arrays.asList(DictionaryUtils.AIRCRAFT_TYPES);
        for (Segment segment : segments) {
            if (orderedAircraftTypes.contains(segment.getPlaneType())) {
                return true;
            }
        }
        return false;
    }

    public boolean isWSPlane() {
        // The reverse test: true if any segment's plane type is missing from the list, so a mixed
        // itinerary makes both this and isNSPlane true.
        List<String> orderedAircraftTypes = Arrays.asList(DictionaryUtils.AIRCRAFT_TYPES);
        for (Segment segment : segments) {
            if (!orderedAircraftTypes.contains(segment.getPlaneType())) {
                return true;
            }
        }
        return false;
    }

    public void setAirLines(List<AirLine> airLines) {
        this.airLines = airLines;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public Segment getFirstSegment() {
        return segments.get(0);
    }

    public Segment getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setPrice(Price price) {
        // The price must be non-null, because its fsk is copied into mFsk right away.
        this.price = price;
        this.mFsk = price.getFsk();
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    public void setFsk(String fsk) {
        this.mFsk = fsk;
    }

    public String getFsk() {
        return mFsk;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public Integer getDurationTime() {
        // Reads flyTime through DateUtils.parseDurationMinutes and narrows the long result to int
        // minutes.
        return (int) DateUtils.parseDurationMinutes(getFlyTime());
    }

    public void setFlyTime(String flyTime) {
        this.flyTime = flyTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    public boolean isMultipleAirLine() {
        // Counts entries in airLines; the converters fill it from a set, so how repeats are merged
        // depends on AirLine equality.
        return airLines.size() > 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepDate() {
        return depDate;
    }

    public void setDepDate(String depDate) {
        this.depDate = depDate;
    }

    public String getDepYear() {
        return depYear;
    }

    public void setDepYear(String depYear) {
        this.depYear = depYear;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getCabin() {
        return cabin;
    }

    public void setCabin(String cabin) {
        this.cabin = cabin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Flight flight = (Flight) o;

        // Equality and hashCode use only id, so two Flights with the same id but different prices
        // count as the same key in sets and maps; set id before adding a Flight to one.
        return id.equals(flight.id);

    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Each pair of neighbouring segments gives one Stop, made from the earlier leg's destination,
     * its arrival time and the next leg's departure time; three segments give two stops, and one
     * or none give an empty list.
     */
    public List<Stop> getStops() {
        List<Stop> list = new ArrayList<>();
        int segmentSize = segments.size();
        if (segmentSize > 1) {
            for (int i = 1; i < segmentSize; i++) {
                Stop stop = new Stop();
                Segment currentSegment = segments.get(i);
                Segment prevSegment = segments.get(i - 1);
                stop.setCode(prevSegment.getDstCode());
                stop.setName(prevSegment.getDstName());
                stop.setCityName(prevSegment.getDstCityName());
                stop.setStartHour(prevSegment.getEndTime());
                stop.setEndHour(currentSegment.getStartTime());
                // A stop counts as international only when both legs touching it are
                // international.
                stop.setInternational(prevSegment.isInternational() && currentSegment.isInternational());
                list.add(stop);
            }
        }
        return list;
    }

    public boolean isOriginAirport(List<Airport> airportList) {
        return isMatchAirport(airportList, getOrgAirportCode());
    }

    public String getOrgAirportCode() {
        return segments.get(0).getOrgCode();
    }


    /**
     * A null or empty filter list matches every code, so an unset airport filter lets every flight
     * through.
     */
    private boolean isMatchAirport(List<Airport> airportList, String airportCode) {
        if (airportList == null || airportList.isEmpty()) {
            return true;
        }
        for (Airport airport : airportList) {
            if (airport.getCode().equals(airportCode)) {
                return true;
            }
        }
        return false;
    }

    public boolean isDestAirport(List<Airport> airportList) {
        return isMatchAirport(airportList, getDestAirportCode());
    }

    public String getDestAirportCode() {
        return segments.get(segments.size() - 1).getDstCode();
    }

    public boolean isTransferAirport(List<Airport> airportList) {
        // The empty filter is checked before getStops, because a direct flight has no stops and
        // would otherwise be rejected even with no filter set.
        if (airportList == null || airportList.isEmpty()) {
            return true;
        }
        List<Stop> stops = getStops();
        for (Stop stop : stops) {
            if (isMatchAirport(airportList, stop.getCode())) {
                return true;
            }
        }
        return false;
    }

    public boolean isChangeAirport() {
        int segmentSize = segments.size();
        if (segmentSize > 1) {
            for (int i = 1; i < segmentSize; i++) {
                Segment currentSegment = segments.get(i);
                Segment prevSegment = segments.get(i - 1);
                String dstName = prevSegment.getDstName();
                // Compares airport names, not codes: arriving at one airport and leaving from a
                // differently named one counts as an airport change.
                if (!dstName.equals(currentSegment.getOrgName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isCodeShare() {
        int segmentCount = segments.size();
        for (int i = 0; i < segmentCount; i++) {
            if (segments.get(i).isCodeShare()) {
                return true;
            }
        }
        return false;
    }

    public boolean isStopover() {
        int segmentCount = segments.size();
        for (int i = 0; i < segmentCount; i++) {
            if (segments.get(i).isStop()) {
                return true;
            }
        }
        return false;
    }

    public Flight() {
    }

    public String getDisplayDuration() {
        String flyTime = getFlyTime();
        // flyTime must hold at least two colon-separated integers; "2:05" gives "2h5m", "0:45"
        // gives "45m", "3:00" gives "3h" and "0:00" gives "".
        String[] split = flyTime.split(":");
        int hour = Integer.parseInt(split[0]);
        int minute = Integer.parseInt(split[1]);
        return (hour == 0 ? "" : hour + "h") + (minute == 0 ? "" : minute + "m");
    }

    public void setFskList(List<Price> priceList) {
        // Replaces any earlier list instead of appending to it.
        mFskList = new ArrayList<>();
        for (Price price: priceList) {
            mFskList.add(price.getFsk());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.fromCity);
        dest.writeString(this.fromAirport);
        dest.writeString(this.toAirport);
        dest.writeString(this.toCity);
        dest.writeString(this.fromCode);
        dest.writeString(this.toCode);
        dest.writeString(this.deptime);
        dest.writeStringList(this.mFskList);
        dest.writeString(this.depTime);
        dest.writeString(this.depDate);
        dest.writeString(this.depYear);
        dest.writeString(this.flightNo);
        dest.writeString(this.cabin);
        dest.writeString(this.dsttime);
        dest.writeTypedList(this.airLines);
        dest.writeTypedList(this.segments);
        dest.writeString(this.symbol);
        dest.writeParcelable(this.price, flags);
        dest.writeString(this.flyTime);
        // Booleans travel as one byte each, 1 or 0, and are read back as nonzero meaning true.
        dest.writeByte(this.direct ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.stopUnits);
        dest.writeString(this.mFsk);
        dest.writeInt(this.stop);
    }

    protected Flight(Parcel in) {
        this.id = in.readString();
        this.fromCity = in.readString();
        this.fromAirport = in.readString();
        this.toAirport = in.readString();
        this.toCity = in.readString();
        this.fromCode = in.readString();
        this.toCode = in.readString();
        this.deptime = in.readString();
        this.mFskList = in.createStringArrayList();
        this.depTime = in.readString();
        this.depDate = in.readString();
        this.depYear = in.readString();
        this.flightNo = in.readString();
        this.cabin = in.readString();
        this.dsttime = in.readString();
        this.airLines = in.createTypedArrayList(AirLine.CREATOR);
        this.segments = in.createTypedArrayList(Segment.CREATOR);
        this.symbol = in.readString();
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.flyTime = in.readString();
        this.direct = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.stopUnits = in.createTypedArrayList(Segment.StopUnit.CREATOR);
        this.mFsk = in.readString();
        this.stop = in.readInt();
    }

    public static final Creator<Flight> CREATOR = new Creator<Flight>() {
        @Override
        public Flight createFromParcel(Parcel source) {
            return new Flight(source);
        }

        @Override
        public Flight[] newArray(int size) {
            return new Flight[size];
        }
    };
}
