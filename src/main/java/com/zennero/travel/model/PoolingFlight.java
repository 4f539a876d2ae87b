/*
 * Describes one flight option made of an ordered list of PoolingSegment legs plus price lists and
 * cabin info, and moves it between Android components as a Parcelable. Most fields go through
 * plain accessors, but isChangeAirport, isCodeShare, isStopover, isMultipleAirLine and getOtaCodes
 * work out their answers by scanning segments on every call. For that reason segments must be set,
 * even if empty, before any of them runs. writeToParcel and the Parcel constructor share one fixed
 * field order, and nested Price and PoolingSegment values travel through their own CREATORs.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PoolingFlight implements Parcelable {

  public static final Parcelable.Creator<PoolingFlight> CREATOR = new Parcelable.Creator<PoolingFlight>() {
    @Override
    public PoolingFlight createFromParcel(Parcel source) {
      return new PoolingFlight(source);
    }

    @Override
    public PoolingFlight[] newArray(int size) {
      return new PoolingFlight[size];
    }
  };
  private String duration;
  private String fuk;
  private String crossDay;
  private int stops;
  private int ticketNum;
  private Price multiCabinInfo;
  private Price originCabinInfo;
  private String departTime;
  private String arriveTime;
  private List<Price> prices;
  private List<PoolingSegment> segments;
  // 最低价
  private List<Price> cheapestPrices;
  // 魔航航班
  private boolean hasMagic;
  //跨夜
  private String overnightComment;
  private boolean isOvernight;
  // 评分
  private float score;

  private boolean codeShare;


  public String getOvernightComment() {
    return overnightComment;
  }

  public void setOvernightComment(String overnightComment) {
    this.overnightComment = overnightComment;
  }

  public boolean isOvernight() {
    return isOvernight;
  }

  public void setOvernight(boolean overnight) {
    isOvernight = overnight;
  }

  public void setScore(float score) {
    this.score = score;
  }

  public void setCodeShare(boolean codeShare) {
    this.codeShare = codeShare;
  }

  public float getScore() {
    return score;
  }

  public boolean isHasMagic() {
    return hasMagic;
  }

  public void setHasMagic(boolean hasMagic) {
    this.hasMagic = hasMagic;
  }

  public String getDuration() {
    return duration;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public String getFuk() {
    return fuk;
  }

  public void setFuk(String fuk) {
    this.fuk = fuk;
  }

  public String getCrossDay() {
    return crossDay;
  }

  public void setCrossDay(String crossDay) {
    this.crossDay = crossDay;
  }

  public int getStops() {
    return stops;
  }

  public void setStops(int stops) {
    this.stops = stops;
  }

  public int getTicketNum() {
    return ticketNum;
  }

  public void setTicketNum(int ticketNum) {
    this.ticketNum = ticketNum;
  }

  public Price getMultiCabinInfo() {
    return multiCabinInfo;
  }

  public void setMultiCabinInfo(Price multiCabinInfo) {
    this.multiCabinInfo = multiCabinInfo;
  }

  public Price getOriginCabinInfo() {
    return originCabinInfo;
  }

  public void setOriginCabinInfo(Price originCabinInfo) {
    this.originCabinInfo = originCabinInfo;
  }

  public String getDepartTime() {
    return departTime;
  }

  /**
   * Passes the stored departTime string to DateUtils.formatHour on each call with nothing cached,
   * so the result follows the latest setDepartTime.
   */
  public String getDepartHour() {
    return DateUtils.formatHour(departTime);
  }

  public String getArriveHour() {
    return DateUtils.formatHour(arriveTime);
  }

  public void setDepartTime(String departTime) {
    this.departTime = departTime;
  }

  public String getArriveTime() {
    return arriveTime;
  }

  public void setArriveTime(String arriveTime) {
    this.arriveTime = arriveTime;
  }

  public List<Price> getPrices() {
    return prices;
  }

  public void setPrices(List<Price> prices) {
    this.prices = prices;
  }

  public List<PoolingSegment> getSegments() {
    return segments;
  }

  public void setSegments(List<PoolingSegment> segments) {
    this.segments = segments;
  }

  public List<Price> getCheapestPrices() {
    return cheapestPrices;
  }

  public void setCheapestPrices(List<Price> cheapestPrices) {
    this.cheapestPrices = cheapestPrices;
  }

  public PoolingFlight() {
  }

  /**
   * Walks adjacent pairs of legs and returns true at the first pair where the earlier leg's
   * destination airport code differs from the next leg's origin code, compared exactly with
   * equals. With zero or one segment there is no connection, so it returns false. For example, PEK
   * to HKG then HKG to SIN gives false, while PEK to PVG then SHA to NRT gives true.
   */
  public boolean isChangeAirport() {
    int size = segments.size();
    if (size <= 1) {
      return false;
    }
    for (int i = 1; i < size; i++) {
      PoolingSegment poolingSegment = segments.get(i);
      if (!segments.get(i - 1).getDstAirportCode().equals(poolingSegment.getOrgAirportCode())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Answers from the legs alone: true as soon as any segment reports a code share, and false for
   * an empty list.
   */
  public boolean isCodeShare() {
    for (PoolingSegment poolingSegment : segments) {
      if (poolingSegment.isCodeShare()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Reads each segment's own stop flag rather than the stops count field; true if any leg is
   * flagged, false for an empty list.
   */
  public boolean isStopover() {
    int size = segments.size();
    for (int i = 0; i < size; i++) {
      PoolingSegment poolingSegment = segments.get(i);
      if (poolingSegment.isStop()) {
        return true;
      }
    }
    return false;
  }

  // 判断是否包含多家航空公司
  public boolean isMultipleAirLine() {
    // Counts distinct airline codes. For legs coded CA, MU, CA the list is [ca, mu], size 2, so
    // this returns true; a single-airline itinerary returns false.
    return getOtaCodes().size() > 1;
  }

  /**
   * Keeps codes in first-seen segment order. Because PoolingSegment.getAirlineCode lowercases,
   * "MU" and "mu" collapse into one entry. A null code is kept once, since ArrayList.contains
   * matches null.
   */
  public List<String> getOtaCodes() {
    List<String> otaCodes = new ArrayList<>();
    for (int j = 0; j < segments.size(); j++) {
      String otaCode = segments.get(j).getAirlineCode();
      if (!otaCodes.contains(otaCode)) {
        otaCodes.add(otaCode);
      }
    }
    return otaCodes;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Write order must mirror the Parcel constructor line for line; a new field needs its write
    // and its read at the same position in both, or every later value shifts.
    dest.writeString(this.duration);
    dest.writeString(this.fuk);
    dest.writeString(this.crossDay);
    dest.writeInt(this.stops);
    dest.writeInt(this.ticketNum);
    // writeParcelable stores the class name with each Price, which is why the reader passes
    // Price's class loader to rebuild it.
    dest.writeParcelable(this.multiCabinInfo, flags);
    dest.writeParcelable(this.originCabinInfo, flags);
    dest.writeString(this.departTime);
    dest.writeString(this.arriveTime);
    dest.writeTypedList(this.prices);
    dest.writeTypedList(this.segments);
    dest.writeTypedList(this.cheapestPrices);
    // Booleans travel as a single byte, 1 or 0, and are restored with != 0.
    dest.writeByte(this.hasMagic ? (byte) 1 : (byte) 0);
    dest.writeString(this.overnightComment);
    dest.writeByte(this.isOvernight ? (byte) 1 : (byte) 0);
    dest.writeFloat(this.score);
    dest.writeByte((byte) (codeShare ? 1 : 0));
  }

  protected PoolingFlight(Parcel in) {
    this.duration = in.readString();
    this.fuk = in.readString();
    this.crossDay = in.readString();
    this.stops = in.readInt();
    this.ticketNum = in.readInt();
    this.multiCabinInfo = in.readParcelable(Price.class.getClassLoader());
    this.originCabinInfo = in.readParcelable(Price.class.getClassLoader());
    this.departTime = in.readString();
    this.arriveTime = in.readString();
    this.prices = in.createTypedArrayList(Price.CREATOR);
    this.segments = in.createTypedArrayList(PoolingSegment.CREATOR);
    this.cheapestPrices = in.createTypedArrayList(Price.CREATOR);
    this.hasMagic = in.readByte() != 0;
    this.overnightComment = in.readString();
    this.isOvernight = in.readByte() != 0;
    this.score = in.readFloat();
    this.codeShare = in.readByte() != 0;
  }
}
