/*
 * Holds one booked flight's display fields and its list of segments, and passes them between
 * Android components as a Parcelable. The Parcel constructor reads the fields in the same order
 * that writeToParcel writes them, so the two must change together. Derived values come from two
 * sources: the segments (the stops between consecutive legs and the code-share flag) and the
 * deptime and dsttime values handed to DateUtils.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class BookingDetailFlights implements Parcelable {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<BookingDetailFlights> CREATOR = new Creator<BookingDetailFlights>() {
        @Override
        public BookingDetailFlights createFromParcel(Parcel in) {
            return new BookingDetailFlights(in);
        }

        @Override
        public BookingDetailFlights[] newArray(int size) {
            return new BookingDetailFlights[size];
        }
    };
    /**
     * Legs of the flight in travel order; getStops pairs each leg with the one before it, and
     * isCodeShare scans all of them.
     */
    private List<BookingDetailSegment> segments;

    private String airline;

    private String airlineCode;

    private String arrTime;

    private String cabin;

    private String depDate;

    private String depTime;

    private String depYear;

    /**
     * deptime and dsttime are separate from depTime and arrTime, and only these two are passed to
     * DateUtils for the day offset and the weekday.
     */
    private String deptime;

    private String dsttime;

    private String flightNo;

    private String flyTime;

    private String fromAirport;

    private String fromCity;

    private String fromCode;

    private String toAirport;

    private String toCity;

    private String toCode;

    /**
     * Leaves every field null, including segments, which getStops and isCodeShare dereference.
     */
    public BookingDetailFlights() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; a field added or moved in one
     * must be mirrored in the other, or every later string lands in the wrong field.
     */
    protected BookingDetailFlights(Parcel in) {
        segments = new ArrayList<>();
        // Passing the class loader of BookingDetailSegment lets readList rebuild the parceled
        // segment objects.
        in.readList(segments, BookingDetailSegment.class.getClassLoader());
        airline = in.readString();
        airlineCode = in.readString();
        arrTime = in.readString();
        cabin = in.readString();
        depDate = in.readString();
        depTime = in.readString();
        depYear = in.readString();
        deptime = in.readString();
        dsttime = in.readString();
        flightNo = in.readString();
        flyTime = in.readString();
        fromAirport = in.readString();
        fromCity = in.readString();
        fromCode = in.readString();
        toAirport = in.readString();
        toCity = in.readString();
        toCode = in.readString();
    }

    public String getAirline() {
        return airline;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    /**
     * Returns whatever DateUtils.daysBetween gives for deptime followed by dsttime.
     */
    public int getAddDay() {
        return DateUtils.daysBetween(getDeptime(), getDsttime());
    }

    public String getArrTime() {
        return arrTime;
    }

    public String getCabin() {
        return cabin;
    }

    public String getDepDate() {
        return depDate;
    }

    public String getDepTime() {
        return depTime;
    }

    /**
     * Takes the weekday text from deptime, not from depTime.
     */
    public String getDepWeek() {
        return DateUtils.getWeek(getDeptime());
    }

    public String getDepYear() {
        return depYear;
    }

    public String getDeptime() {
        return deptime;
    }

    public String getDsttime() {
        return dsttime;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public String getFromAirport() {
        return fromAirport;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getFromCode() {
        return fromCode;
    }

    public List<BookingDetailSegment> getSegments() {
        return segments;
    }

    /**
     * Builds one stop for each connection between consecutive segments. With three segments, i
     * takes the values 1 and 2 and yields two stops, while zero or one segment gives an empty
     * list. Each stop starts at the earlier segment's reach time and ends at the later segment's
     * depart time.
     */
    public List<Stop> getStops() {
        List<Stop> stops = new ArrayList<>();
        int size = segments.size();
        if (size > 1) {
            for (int i = 1; i < size; i = i + 1) {
                Stop stop = new Stop();
                BookingDetailSegment segment = segments.get(i);
                BookingDetailSegment previousSegment = segments.get(i - 1);
                // The code and previousAirportName come from the later segment's origin, while the
                // name comes from the earlier segment's destination name.
                stop.setCode(segment.getFrom());
                stop.setName(previousSegment.getToName());
                stop.setStartHour(previousSegment.getReachTime());
                stop.setEndHour(segment.getDepartTime());
                stop.setPreviousAirportName(segment.getFromName());
                stops.add(stop);
            }
        }

        return stops;
    }

    public String getToAirport() {
        return toAirport;
    }

    public String getToCity() {
        return toCity;
    }

    public String getToCode() {
        return toCode;
    }

    /**
     * Returns true as soon as any segment reports code share; an empty segment list gives false.
     */
    public boolean isCodeShare() {
        for (BookingDetailSegment segment : segments ) {
            if (segment.isCodeShare()) {
                return true;
            }
        }

        return false;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(segments);
        dest.writeString(airline);
        dest.writeString(airlineCode);
        dest.writeString(arrTime);
        dest.writeString(cabin);
        dest.writeString(depDate);
        dest.writeString(depTime);
        dest.writeString(depYear);
        dest.writeString(deptime);
        dest.writeString(dsttime);
        dest.writeString(flightNo);
        dest.writeString(flyTime);
        dest.writeString(fromAirport);
        dest.writeString(fromCity);
        dest.writeString(fromCode);
        dest.writeString(toAirport);
        dest.writeString(toCity);
        dest.writeString(toCode);
    }
}
