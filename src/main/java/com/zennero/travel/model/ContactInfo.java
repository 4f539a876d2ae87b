/*
 * Parcelable order contact holding name parts, email, two phone fields, birthday, gender, address
 * and country data. Setters fill it, and toContact turns it into an editable Contact: it chooses
 * between the phone fields, reduces the gender to one upper-case letter and resolves the phone
 * country against Country's static list. The Parcel constructor and writeToParcel share one order
 * of seventeen strings, ending with mobileCountry, which is declared below toContact.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable {
    private String email;
    private String firstName;
    private String lastName;
    private String middleName;
    private String mobileNum;
    private String birthday;
    private String gender;
    private String street1;
    private String street2;
    private String houseNumber;
    private String city;
    private String countryCode;
    private String countryName;
    private String zipCode;
    /**
     * Second phone field; toContact prefers it over mobileNum whenever it is non-null, even when
     * it is empty.
     */
    private String mobile;
    /**
     * Read only by getName and by parcelling; toContact builds the Contact from the separate name
     * parts instead.
     */
    private String name;

    public String getName() {
        return name;
    }

    public String getMobileNum() {
        return mobileNum;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 订单联系人转成可编辑的 Contact
     */
    public Contact toContact() {
        // Fields are copied straight across, and null values are passed on as they are except
        // where a check below skips them.
        Contact contact = new Contact();
        contact.setFirstName(firstName);
        contact.setMiddleName(middleName);
        contact.setLastName(lastName);
        contact.setEmail(email);
        // Example: mobile null and mobileNum "123" gives "123"; mobile "" gives "", because only
        // null falls back to mobileNum.
        contact.setMobile(mobile != null ? mobile : mobileNum);
        // Birthday is set only when present, so a null never replaces whatever value a new Contact
        // starts with.
        if (birthday != null) {
            contact.setBirthday(birthday);
        }
        // Only the first letter, upper-cased, goes to OrderModel.getGenderByCode, so "female" and
        // "F" both pass "F". A null or empty gender leaves the Contact's gender untouched.
        if (gender != null && !gender.isEmpty()) {
            contact.setGender(OrderModel.getGenderByCode(gender.substring(0, 1).toUpperCase()));
        }
        // mobileCountry is matched exactly against each Country's countryCode in the static list.
        // A null or unknown value, or an empty list, finds nothing, and the Contact then keeps its
        // own mobile country.
        Country country = Country.getCountryByAreaCode(mobileCountry);
        if (country != null) {
            contact.setMobileCountry(country);
        }
        contact.setStreet1(street1);
        contact.setStreet2(street2);
        contact.setHouseNumber(houseNumber);
        contact.setCity(city);
        contact.setZipCode(zipCode);
        return contact;
    }
    /**
     * Declared here but parcelled last, after name; it holds the value that toContact matches
     * against Country area codes.
     */
    private String mobileCountry;

    public void setMobileCountry(String mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    /**
     * Reads the seventeen strings in writeToParcel's order; a new field must be added at the same
     * position in both methods.
     */
    protected ContactInfo(Parcel in) {
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.mobileNum = in.readString();
        this.birthday = in.readString();
        this.gender = in.readString();
        this.street1 = in.readString();
        this.street2 = in.readString();
        this.houseNumber = in.readString();
        this.city = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.zipCode = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.mobileCountry = in.readString();
    }

    public ContactInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.mobileNum);
        dest.writeString(this.birthday);
        dest.writeString(this.gender);
        dest.writeString(this.street1);
        dest.writeString(this.street2);
        dest.writeString(this.houseNumber);
        dest.writeString(this.city);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.zipCode);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.mobileCountry);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
}
