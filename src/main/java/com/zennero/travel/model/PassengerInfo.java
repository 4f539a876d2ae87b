/*
 * Holds one passenger's booking details (name, age category, identity document, nationality,
 * tickets, insurance and baggage) and passes them between Android components as a Parcelable. The
 * name getters split the single name field on spaces and never read the separate last, first and
 * middle fields. Those fields are only written by their setters and carried through the parcel.
 * The age checks compare ageType against fixed English or Chinese labels. writeToParcel and the
 * Parcel constructor are a pair that must write and read the same fields in the same order.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennero.travel.model.request.InsuranceRequest;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PassengerInfo extends PersonInfo implements Parcelable {

    private List<TicketNo> ticketNos;
    private String id;
    private String name;
    /**
     * Defaults to "0", which matches none of the labels tested by isChild, isBaby or isAdult, so a
     * passenger whose age type is never set reports false from all three.
     */
    private String ageType = "0";
    private String birthday;
    private String gender;
    private String cardNum;
    private String cardType;
    private String cardTypeCode;
    private String cardIssuePlace;
    private String cardIssueCity;
    private String cardExpired;
    private String nationality;
    private List<InsuranceRequest> insurances;
    private List<BaggageOptionInfo> baggage;
    private String nationalityName;
    private String pid;
    private List<BaggageOptionInfo> flightBaggages;
    private int type = 0;
    private String lastName;
    private String firstName;
    private String middleName;

    public List<TicketNo> getTicketNos() {
        return ticketNos;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public PassengerInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getNationalityName() {
        return nationalityName;
    }

    public void setNationalityName(String nationalityName) {
        this.nationalityName = nationalityName;
    }

    public String getPid() {
        return pid;
    }

    public void setInsurances(List<InsuranceRequest> insurances) {
        this.insurances = insurances;
    }

    public List<BaggageOptionInfo> getFlightBaggages() {
        return flightBaggages;
    }

    public List<BaggageOptionInfo> getBaggage() {
        return baggage;
    }

    public void setBaggage(List<BaggageOptionInfo> baggage) {
        this.baggage = baggage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAgeType() {
        return ageType;
    }

    public void setAgeType(String ageType) {
        this.ageType = ageType;
    }

    /**
     * Matches the English label "Child" or its Chinese equivalent exactly and case-sensitively, so
     * "child" does not count. Calling equals on the constant keeps a null ageType returning false.
     */
    @Override
    public boolean isChild() {
        return "Child".equals(ageType) || "儿童".equals(ageType);
    }

    /**
     * Same exact-match rule as isChild, applied to the infant labels.
     */
    @Override
    public boolean isBaby() {
        return "Infant".equals(ageType) || "婴儿".equals(ageType);
    }

    /**
     * Unlike the two checks above, this one is not an override. A passenger can be none of child,
     * baby or adult when ageType holds any other value.
     */
    public boolean isAdult() {
        return "Adult".equals(ageType) || "成人".equals(ageType);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardIssuePlace() {
        return cardIssuePlace;
    }

    public void setCardIssuePlace(String cardIssuePlace) {
        this.cardIssuePlace = cardIssuePlace;
    }

    public String getCardExpired() {
        return cardExpired;
    }

    public void setCardExpired(String cardExpired) {
        this.cardExpired = cardExpired;
    }

    public String getNationality() {
        return nationality;
    }

    public String getCardIssueCity() {
        return cardIssueCity;
    }

    public void setCardIssueCity(String cardIssueCity) {
        this.cardIssueCity = cardIssueCity;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Returns the whole name string unchanged, while the per-part getters below split it.
     */
    @Override
    public String fullName() {
        return name;
    }

    /**
     * Returns the first space-separated part of name, so "SMITH JOHN PAUL" gives "SMITH". It does
     * not read the lastName field that setLastName writes.
     */
    public String getLastName() {
        return getNames()[0];
    }

    /**
     * Two parts are read as last then first; three or more as last, middle, first, and parts after
     * the third are ignored. Example: "SMITH JOHN PAUL" gives "PAUL". A single part is the last
     * name alone, so the first name is empty.
     */
    public String getFirstName() {
        String[] names = getNames();
        if (names.length < 2) {
            return "";
        } else if (names.length == 2) {
            return names[1];
        } else {
            return names[2];
        }
    }

    /**
     * Empty for a one- or two-part name, otherwise the second part. Example: "SMITH JOHN PAUL"
     * gives "JOHN".
     */
    public String getMiddleName() {
        String[] names = getNames();
        if (names.length <= 2) {
            return "";
        } else {
            return names[1];
        }
    }

    /**
     * Shared by the three name getters. Each call splits name again, so the parts always follow
     * the current name.
     */
    private String[] getNames() {
        return StringUtils.split(name, " ");
    }

    /**
     * Each field is written in a fixed order that the Parcel constructor reads back one for one.
     * Adding, removing or reordering a field here without the same change there shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.ticketNos);
        dest.writeString(this.name);
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.id);
        dest.writeString(this.ageType);
        dest.writeInt(this.type);
        dest.writeString(this.birthday);
        dest.writeString(this.cardTypeCode);
        dest.writeString(this.gender);
        dest.writeString(this.cardNum);
        dest.writeString(this.cardType);
        dest.writeString(this.cardIssuePlace);
        dest.writeString(this.cardIssueCity);
        dest.writeString(this.cardExpired);
        dest.writeString(this.nationality);
        dest.writeString(this.nationalityName);
        dest.writeString(this.pid);
        // Written as a generic list rather than a typed list, so the reader must supply a class
        // loader to rebuild the InsuranceRequest items.
        dest.writeList(this.insurances);
        dest.writeTypedList(this.baggage);
        dest.writeTypedList(this.flightBaggages);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. The lastName, firstName and
     * middleName fields come back as written, but the name getters still derive from name.
     */
    protected PassengerInfo(Parcel in) {
        this.ticketNos = in.createTypedArrayList(TicketNo.CREATOR);
        this.name = in.readString();
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.id = in.readString();
        this.ageType = in.readString();
        this.type = in.readInt();
        this.birthday = in.readString();
        this.cardTypeCode = in.readString();
        this.gender = in.readString();
        this.cardNum = in.readString();
        this.cardType = in.readString();
        this.cardIssuePlace = in.readString();
        this.cardIssueCity = in.readString();
        this.cardExpired = in.readString();
        this.nationality = in.readString();
        this.nationalityName = in.readString();
        this.pid = in.readString();
        // readList appends into an existing list rather than creating one, so an empty list is
        // created first.
        this.insurances = new ArrayList<>();
        in.readList(insurances, InsuranceRequest.class.getClassLoader());
        this.baggage = in.createTypedArrayList(BaggageOptionInfo.CREATOR);
        this.flightBaggages = in.createTypedArrayList(BaggageOptionInfo.CREATOR);
    }

    /**
     * Used by Android to rebuild instances and typed arrays from a Parcel through the protected
     * constructor.
     */
    public static final Creator<PassengerInfo> CREATOR = new Creator<PassengerInfo>() {
        @Override
        public PassengerInfo createFromParcel(Parcel source) {
            return new PassengerInfo(source);
        }

        @Override
        public PassengerInfo[] newArray(int size) {
            return new PassengerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
