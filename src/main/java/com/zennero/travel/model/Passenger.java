/*
 * Models a traveller as a User extended with credential data (card type, number, expiry, issue
 * country), baggage choices and insurances. Instances are built from MemberPassenger or
 * PassengerInfo records, then checked for default eligibility and booking selection against
 * required fields, trip type and arrival time. Static helpers count adults, children and infants
 * in a list and build the localized summary text for them. The Parcel constructor and
 * writeToParcel must read and write the subclass fields in exactly the same order, after the User
 * part.
 */
package com.zennero.travel.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.DictionaryUtils;
import com.zennero.travel.model.request.InsuranceRequest;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.IdCardUtil;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.FieldValidator;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Passenger extends User {
    public static final int MIN_YEAR = 1900;
    private OrderModel cardIssueType;
    private String idNo;
    private String cardExpired;
    private String issueDate;
    /**
     * Baggage choices keyed by Integer; parcelled as a count followed by key/value pairs, and a
     * null map is written as empty.
     */
    private Map<Integer, BaggageOptionInfo> mBaggageOptionInfoMap;
    /**
     * Starts empty, and its setter ignores null, so a conversion without baggage keeps the
     * previous list instead of clearing it.
     */
    private List<BaggageOptionInfo> mBaggageOptionInfoList = new ArrayList<>();
    private Country issuedPlace;
    private List<InsuranceRequest> insurances;
    private String cardType;

    /**
     * Card type and issue country start as empty objects so name getters do not hit null; gender
     * defaults to code "M", with a Chinese or English label chosen by the current language.
     */
    public Passenger() {
        cardIssueType = new OrderModel();
        issuedPlace = new Country();
        gender = LanguageUtils.isChinese() ? new OrderModel("M", "\u7537") : new OrderModel("M", "Male");
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setInsurances(List<InsuranceRequest> insurances) {
        this.insurances = insurances;
    }

    public Map<Integer, BaggageOptionInfo> getBaggageOptionInfoMap() {
        return mBaggageOptionInfoMap;
    }

    public void setBaggageOptionInfoMap(Map<Integer, BaggageOptionInfo> baggageOptionInfoMap) {
        this.mBaggageOptionInfoMap = baggageOptionInfoMap;
    }

    public List<BaggageOptionInfo> getBaggageOptionInfoList() {
        return mBaggageOptionInfoList;
    }

    /**
     * A null argument leaves the current list untouched rather than clearing it.
     */
    public void setBaggageOptionInfoList(List<BaggageOptionInfo> baggageOptionInfoList) {
        if (baggageOptionInfoList == null) {
            return;
        }
        this.mBaggageOptionInfoList = baggageOptionInfoList;
    }

    public Country getIssuedPlace() {
        return issuedPlace;
    }

    public String getIssuedPlaceName() {
        return getIssuedPlace() == null ? "" : getIssuedPlace().getName();
    }

    public void setIssuedPlace(Country issuedPlace) {
        this.issuedPlace = issuedPlace;
    }

    /**
     * True only when the card type code is exactly "ID"; getCardIssueType never returns null, so
     * only the code is compared.
     */
    public boolean isChineseId() {
        return getCardIssueType() != null && "ID".equals(getCardIssueType().getCode());
    }

    @Override
    public boolean canBeSetDefault() {
        if (!MemberAccount.isLogin()) {
            return false;
        }
        if (isChineseId()) {
            if (!IdCardUtil.isValidIdCard(idNo)) {
                return false;
            }
            birthday = idNo.substring(6, 10) + "-" + idNo.substring(10, 12) + "-" + idNo.substring(12, 14);
        }
        Date birthdayDate = DateUtils.parseDate(birthday, "yyyy-MM-dd");
        if (birthdayDate == null) {
            return false;
        }
        Calendar currentCalendar = Calendar.getInstance();
        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTimeInMillis(birthdayDate.getTime());
        birthdayCalendar.add(Calendar.YEAR, 12);
        if (currentCalendar.before(birthdayCalendar)) {
            return false;
        }
        return super.canBeSetDefault();
    }

    /**
     * A null or empty list yields false; otherwise true on the first entry equal to the card type
     * code.
     */
    public boolean isSupportBooking(List<String> cardTypeIds) {
        boolean isValidTypeId = false;
        for (int i = 0; cardTypeIds != null && i < cardTypeIds.size(); i++) {
            if (getCardIssueType().getCode().equals(cardTypeIds.get(i))) {
                isValidTypeId = true;
                break;
            }
        }
        return isValidTypeId;
    }

    // 主要是校验证件的有效截止日期以及其它 fields
    public boolean canBeSelectBooking(long inboundReachTime, List<Field> fields, boolean isInternationalTrip, boolean isHotel) {
        // The "ID" card type, or a form where cardExpired is not required, needs only field
        // validation. Other cards also need a parsable expiry whose time in millis is not before
        // inboundReachTime.
        boolean isValidPassenger = false;
        if (getCardIssueType().getCode().equals("ID")
                || !FieldValidator.isRequired(fields, "cardExpired")) {
            isValidPassenger = FieldValidator.validatePassenger(this, fields);
        } else if (getCardExpiredCalendar() != null
                && FieldValidator.validatePassenger(this, fields)
                && getCardExpiredCalendar().getTimeInMillis() >= inboundReachTime) {
            isValidPassenger = true;
        }
        // Children are accepted only on international trips and infants only for hotels. The
        // infant check runs last, so a passenger flagged as both follows isHotel.
        if (isValidPassenger) {
            if (isChild()) {
                isValidPassenger = isInternationalTrip;
            }
            if (isBaby()) {
                isValidPassenger = isHotel;
            }
        }
        return isValidPassenger;
    }

    /**
     * The card type check runs first and short-circuits, so field and expiry validation is skipped
     * for unsupported card types.
     */
    public boolean canBeSelectBooking(List<String> cardTypeIds, long inboundReachTime, List<Field> fields, boolean isInternationalTrip, boolean isHotel) {
        return isSupportBooking(cardTypeIds) && canBeSelectBooking(inboundReachTime, fields, isInternationalTrip, isHotel);
    }

    /**
     * When the field is null, a fresh empty OrderModel is returned so callers can chain getCode.
     * Changes made to that fallback object are not stored.
     */
    public OrderModel getCardIssueType() {
        return cardIssueType == null ? new OrderModel() : cardIssueType;
    }

    public String getCardIssueName() {
        return getCardIssueType() == null ? "" : getCardIssueType().getName();
    }

    public void setCardIsuueType(OrderModel cardIssueType) {
        this.cardIssueType = cardIssueType;
    }

    /**
     * Plain float sum of each option's fee; an empty list gives 0.
     */
    public float getAllBaggageFee() {
        float totalFee = 0f;
        if (mBaggageOptionInfoList != null && mBaggageOptionInfoList.size() > 0) {
            for (BaggageOptionInfo infoTemp : mBaggageOptionInfoList) {
                totalFee += infoTemp.getFee();
            }
        }
        return totalFee;
    }

    /**
     * Null when the expiry is empty; otherwise the expiry is parsed with the same yyyy-MM-dd
     * pattern that convert(PassengerInfo) produces.
     */
    public Calendar getCardExpiredCalendar() {
        if (!TextUtils.isEmpty(cardExpired)) {
            return DateUtils.parseCalendar(cardExpired, "yyyy-MM-dd");
        } else {
            return null;
        }
    }

    /**
     * Turns the stored yyyy-MM-dd expiry back into the compact yyyyMMdd form, the reverse of
     * convert(PassengerInfo).
     */
    public String getCardExpiredParameter() {
        return DateUtils.convertDateFormat(cardExpired, "yyyy-MM-dd", "yyyyMMdd");
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * Masks the credential number for display. An empty value or one already containing '*' is
     * returned as is, so masking twice changes nothing.
     */
    public String getHideIdNumber() {
        String idCardTemp = idNo;
        if (TextUtils.isEmpty(idCardTemp) || idCardTemp.contains("*")) {
            return idCardTemp;
        }
        int length = idCardTemp.length();
        boolean isIdType = getCardIssueType().getCode().equals("ID");
        // For "ID" cards the first 6 and last 2 characters stay visible. An 18-character number
        // becomes 6 characters, 10 asterisks and the last 2.
        if (isIdType) {
            String temp = "";
            temp += idCardTemp.substring(0, 6);
            for (int i = 0; i < length - 8; i++) {
                temp += "*";
            }
            int subLength = 2;
            temp += idCardTemp.substring(length - subLength, length);
            idCardTemp = temp;
        } else {
            String temp;
            temp = "";
            temp += idCardTemp.substring(0, 2);
            for (int i = 0; i < length - 4; i++) {
                temp += "*";
            }
            int subLength = 2;
            temp += idCardTemp.substring(length - subLength, length);
            idCardTemp = temp;
        }
        return idCardTemp;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getCardExpired() {
        return cardExpired;
    }

    public String getIssueDate() {
        return issueDate;
    }

    /**
     * A blank expiry yields an empty string, so there is no "no expiry" label to show.
     */
    public String getCardExpiredText() {
        if (StringUtils.isBlank(cardExpired)) {
            return "";
        } else {
            return DateUtils.formatLongDate(DateUtils.parseDate(cardExpired, "yyyy-MM-dd"));
        }
    }

    public void setCardExpired(String cardExpired) {
        this.cardExpired = cardExpired;
    }

    /**
     * Maps a stored member record. Names are upper-cased, and gender is looked up from only the
     * first character of the member's gender value. Card type, expiry, issue place and number all
     * come from the credential object.
     */
    public static Passenger convert(MemberPassenger memberPassenger) {
        Passenger passenger = new Passenger();
        passenger.setGuid(memberPassenger.getGuid());
        passenger.setDefault(memberPassenger.getPrimary());
        passenger.setLastName(memberPassenger.getFamilyName().toUpperCase());
        passenger.setFirstName(memberPassenger.getGivenName().toUpperCase());
        passenger.setMiddleName(memberPassenger.getMiddleName().toUpperCase());
        passenger.setCountry(Country.getCountryByCode(memberPassenger.getNationality()));
        if (memberPassenger.getGender() != null && memberPassenger.getGender().length() > 0) {
            passenger.setGender(OrderModel.getGenderByCode(memberPassenger.getGender().subSequence(0, 1).toString()));
        }
        passenger.setBirthday(memberPassenger.getBirthday());
        passenger.setCardIsuueType(OrderModel.getIdByCode(memberPassenger.getCredential().getCategory()));
        passenger.setCardExpired(memberPassenger.getCredential().getExpiredAt());
        passenger.setIssuedPlace(Country.getCountryByCode(memberPassenger.getCredential().getIssueAt()));
        passenger.setIdNo(memberPassenger.getCredential().getNumber());
        return passenger;
    }

    /**
     * Converts each record in order; the result is a new list of the same size.
     */
    public static ArrayList<Passenger> convert(List<MemberPassenger> memberPassengers) {
        ArrayList<Passenger> passengers = new ArrayList<>();
        for (MemberPassenger mp : memberPassengers) {
            passengers.add(Passenger.convert(mp));
        }
        return passengers;
    }

    /**
     * Uses the instance convert(PassengerInfo) on a fresh Passenger per entry, so constructor
     * defaults stay wherever the source has no value.
     */
    public static List<Passenger> convertList(List<PassengerInfo> passengerInfos) {
        List<Passenger> passengerList = new ArrayList<>();
        for (PassengerInfo data : passengerInfos) {
            Passenger passenger = new Passenger();
            passenger.convert(data);
            passengerList.add(passenger);
        }
        return passengerList;
    }

    /**
     * Picks the singular label for exactly 1 and the plural for more than 1; 0 or a negative count
     * gives "". Chinese puts the label first, as label×count, while other languages give "count
     * label", e.g. 2 and the adults string give "2 " plus that string.
     */
    private static String getAgeRangeText(String pnrAdult, String pnrAdults, int passengerAdult) {
        String passengerAmount = "";
        if (passengerAdult == 1) {
            passengerAmount = LanguageUtils.isChinese()
                    ? pnrAdult + "×" + passengerAdult
                    : passengerAdult + " " + pnrAdult;
        } else if (passengerAdult > 1) {
            passengerAmount = LanguageUtils.isChinese()
                    ? pnrAdults + "×" + passengerAdult
                    : passengerAdult + " " + pnrAdults;
        }
        return passengerAmount;
    }


    @NonNull
    public static String getPassengerAmountText(List<Passenger> flightOrderPassengers) {
        int passengerAdult = Passenger.getPassengerCount("Adult", flightOrderPassengers);
        passengerAdult = passengerAdult == 0 ? 1 : passengerAdult;
        String dot = App.getContext().getString(R.string.dot);
        int passengerChild = Passenger.getPassengerCount("Child", flightOrderPassengers);
        int passengerBaby = Passenger.getPassengerCount("Infant", flightOrderPassengers);
        Context context = App.getContext();
        String pnrAdult = context.getString(R.string.adult);
        String pnrAdults = context.getString(R.string.adults);
        String pnrChild = context.getString(R.string.child);
        String pnrChildren = context.getString(R.string.children);
        String pnrBaby = context.getString(R.string.infant);
        String pnrBabies = context.getString(R.string.infants);
        String passengerAdultStr = getAgeRangeText(pnrAdult, pnrAdults, passengerAdult);
        String passengerChildStr = getAgeRangeText(pnrChild, pnrChildren, passengerChild);
        String passengerBabyStr = getAgeRangeText(pnrBaby, pnrBabies, passengerBaby);
        passengerChildStr = passengerChildStr.length() > 0 ? dot + passengerChildStr : passengerChildStr;
        passengerBabyStr = passengerBabyStr.length() > 0 ? dot + passengerBabyStr : passengerBabyStr;
        return passengerAdultStr + passengerChildStr + passengerBabyStr;
    }

    @NonNull
    public static String getPassengerAmountText(SearchData searchData) {
        int passengerAdult = searchData.getAdult();
        int passengerChild = searchData.getChild();
        Context context = App.getContext();
        String dot = App.getContext().getString(R.string.dot);
        String pnrAdult = context.getString(R.string.adult);
        String pnrAdults = context.getString(R.string.adults);
        String pnrChild = context.getString(R.string.child);
        String pnrChildren = context.getString(R.string.children);
        String passengerAdultStr = getAgeRangeText(pnrAdult, pnrAdults, passengerAdult);
        String passengerChildStr = getAgeRangeText(pnrChild, pnrChildren, passengerChild);
        passengerChildStr = passengerChildStr.length() > 0 ? dot + passengerChildStr : passengerChildStr;
        return passengerAdultStr + passengerChildStr;
    }

    /**
     * Dates arrive as yyyyMMdd and are stored as yyyy-MM-dd, which the date getters above expect.
     * Gender is matched by name here, unlike the code lookup in convert(MemberPassenger).
     * auToCreateGuid runs last, after all fields are set.
     */
    public void convert(PassengerInfo data) {
        setBirthday(DateUtils.convertDateFormat(data.getBirthday(),
                "yyyyMMdd",
                "yyyy-MM-dd"));
        setCardExpired(DateUtils.convertDateFormat(data.getCardExpired(),
                "yyyyMMdd",
                "yyyy-MM-dd"));
        setFirstName(data.getFirstName());
        setMiddleName(data.getMiddleName());
        setLastName(data.getLastName());
        setGender(OrderModel.getGenderByName(data.getGender()));
        setCountry(Country.getCountryByCode(data.getNationality()));
        setCardIsuueType(OrderModel.getIdByCode(data.getCardTypeCode()));
        setIssuedPlace(Country.getCountryByCode(data.getCardIssuePlace()));
        setIdNo(data.getCardNum());
        setBaggageOptionInfoList(data.getBaggage());
        setCardType(data.getCardType());
        auToCreateGuid();
    }

    /**
     * Any type other than "Infant" or "Child" falls into the adult case, which counts passengers
     * that are neither child nor infant.
     */
    public static int getPassengerCount(String passengerType, List<Passenger> passengers) {
        int passengerCount = 0;
        for (Passenger passenger : passengers) {
            switch (passengerType) {
                case "Infant":
                    if (passenger.isBaby())
                        passengerCount++;
                    break;

                case "Child":
                    if (passenger.isChild())
                        passengerCount++;
                    break;

                case "Adult":
                default:
                    if (!passenger.isChild() && !passenger.isBaby())
                        passengerCount++;
                    break;
            }
        }
        return passengerCount;
    }

    /**
     * A null list gives 0. The total is rounded to two decimals: 10.006 becomes 1000.6, rounds to
     * 1001, and ends as 10.01.
     */
    public static float getBaggageTotalFee(List<Passenger> passengers) {
        float price = 0;
        if (passengers != null) {
            for (Passenger passenger : passengers) {
                price += passenger.getAllBaggageFee();
            }
        }
        price = Math.round(price * 100f) / 100f;
        return price;
    }

    /**
     * Infant is checked before child, so a passenger flagged as both reports "2"; otherwise "1"
     * for child and "0" for adult.
     */
    public String getAgeType() {
        if (isBaby()) {
            return "2";
        } else if (isChild()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * Same infant-before-child precedence as getAgeType, returning the localized label instead of
     * the code.
     */
    public String getAgeTypeText() {
        Context context = App.getContext();
        String ageTypeText = context.getString(R.string.adult);
        if (isBaby()) {
            ageTypeText = context.getString(R.string.infant);
        } else if (isChild()) {
            ageTypeText = context.getString(R.string.child);
        }
        return ageTypeText;
    }

    /**
     * Picks the icon with the same infant-before-child precedence, defaulting to the adult image.
     */
    public Drawable getAgeTypeDrawable() {
        Context context = App.getContext();
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.img_passenger_adult);
        if (isBaby()) {
            drawable = ResourceUtil.getDrawable(R.drawable.img_passenger_infant);
        } else if (isChild()) {
            drawable = ResourceUtil.getDrawable(R.drawable.img_passenger_child);
        }
        return drawable;
    }

    @Override
    public Passenger clone() {
        return new Gson().fromJson(this.toJson(), Passenger.class);
    }

    /**
     * Matches on both credential number and card type code; the same number under a different card
     * type counts as a different contact.
     */
    public static boolean isSameContact(List<Passenger> contactArrayList, Passenger contact) {
        for (Passenger contactInfo : contactArrayList) {
            if (contactInfo.getIdNo().equals(contact.getIdNo()) && contactInfo.getCardIssueType().getCode().equals(contact.getCardIssueType().getCode())) {
                return true;
            }
        }
        return false;
    }

    public List<InsuranceRequest> getInsurances() {
        return insurances;
    }

    /**
     * Replaces card type and gender with the dictionary entries for their current codes, so the
     * display names follow the active language. A null field passes a null code to the lookup.
     */
    public void fixLangauge() {
        cardIssueType = DictionaryUtils.getCertificateType(cardIssueType == null ? null : cardIssueType.getCode());
        gender = DictionaryUtils.getGender(gender == null ? null : gender.getCode());
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<Passenger> CREATOR = new Parcelable.Creator<Passenger>() {
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };

    /**
     * Requires the exact same class and User equality first, then compares default flag,
     * credential, names, birthday, gender, nationality and issue place. Baggage, insurances,
     * cardType and issueDate are not compared.
     */
    public boolean equalsPassenger(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Passenger passenger = (Passenger) o;

        if (isDefault != passenger.isDefault) return false;
        if (cardIssueType != null ? !cardIssueType.equals(passenger.cardIssueType) : passenger.cardIssueType != null)
            return false;
        if (idNo != null ? !idNo.equals(passenger.idNo) : passenger.idNo != null) return false;
        if (cardExpired != null ? !cardExpired.equals(passenger.cardExpired) : passenger.cardExpired != null)
            return false;
        if (guid != null ? !guid.equals(passenger.guid) : passenger.guid != null) return false;
        if (firstName != null ? !firstName.equals(passenger.firstName) : passenger.firstName != null)
            return false;
        if (middleName != null ? !middleName.equals(passenger.middleName) : passenger.middleName != null)
            return false;
        if (lastName != null ? !lastName.equals(passenger.lastName) : passenger.lastName != null)
            return false;
        if (birthday != null ? !birthday.equals(passenger.birthday) : passenger.birthday != null)
            return false;
        if (gender != null ? !gender.equals(passenger.gender) : passenger.gender != null)
            return false;
        if (country != null ? !country.equals(passenger.country) : passenger.country != null)
            return false;
        if (issuedPlace != null ? !issuedPlace.equals(passenger.issuedPlace) : passenger.issuedPlace != null)
            return false;

        return true;
    }

    /**
     * Reads in the exact order writeToParcel writes: User part, card type, number, expiry,
     * insurances, baggage map, baggage list, issue place.
     */
    protected Passenger(Parcel in) {
        super(in);
        cardIssueType = in.readParcelable(OrderModel.class.getClassLoader());
        idNo = in.readString();
        cardExpired = in.readString();
        insurances = new ArrayList<>();
        in.readList(insurances, InsuranceRequest.class.getClassLoader());
        // The map is rebuilt from a leading count followed by Integer key and BaggageOptionInfo
        // pairs. A map that was null before writing comes back empty, not null.
        int mapSize = in.readInt();
        mBaggageOptionInfoMap = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++) {
            Integer key = (Integer) in.readValue(Integer.class.getClassLoader());
            BaggageOptionInfo value = in.readParcelable(BaggageOptionInfo.class.getClassLoader());
            mBaggageOptionInfoMap.put(key, value);
        }
        mBaggageOptionInfoList = in.createTypedArrayList(BaggageOptionInfo.CREATOR);
        issuedPlace = in.readParcelable(Country.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.cardIssueType, flags);
        dest.writeString(this.idNo);
        dest.writeString(this.cardExpired);
        dest.writeList(this.insurances);
        // A null map is written as an empty one, so the reader always finds a count to read.
        Map<Integer, BaggageOptionInfo> baggageMap = this.mBaggageOptionInfoMap == null
                ? new HashMap<Integer, BaggageOptionInfo>() : this.mBaggageOptionInfoMap;
        dest.writeInt(baggageMap.size());
        for (Map.Entry<Integer, BaggageOptionInfo> entry : baggageMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        // Written as a typed list so the constructor can rebuild it with
        // BaggageOptionInfo.CREATOR.
        dest.writeTypedList(this.mBaggageOptionInfoList);
        dest.writeParcelable(this.issuedPlace, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
