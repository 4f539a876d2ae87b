/*
 * Contact extends User with a mobile number and its dialling country, an email address and a
 * postal address. It is written to and read from a Parcel after the User fields, in one fixed
 * order. It converts to and from the MemberContact form field by field, in both directions. The
 * mobile number can be shown whole or with middle digits masked. clone() makes a copy by turning
 * the object into JSON and parsing that JSON back.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennero.travel.analytics.AppConfig;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Contact extends User {

    /**
     * Rebuilds a Contact through the protected Parcel constructor, which reads User's fields
     * before this class's own.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
    private String mobile;
    /**
     * Defaults to AppConfig.CHINA_COUNTRY; toContact(MemberContact) replaces it with an empty
     * Country when the area code is blank, not with this default.
     */
    private Country mobileCountry = AppConfig.CHINA_COUNTRY;
    private String email;
    private String street1;
    private String street2;
    private String houseNumber;
    private String city;
    private String province;
    private String zipCode;

    public Contact() {
        super();

        // A new contact starts with gender code "M"; only the display label depends on whether the
        // app language is Chinese.
        gender = LanguageUtils.isChinese() ? new OrderModel("M", "男") : new OrderModel("M", "Male");
    }

    /**
     * Reads must match writeToParcel exactly: city and province come before houseNumber here,
     * which differs from the field declaration order, so both methods must change together.
     */
    protected Contact(Parcel in) {
        super(in);
        this.mobile = in.readString();
        this.mobileCountry = in.readParcelable(Country.class.getClassLoader());
        this.email = in.readString();
        this.street1 = in.readString();
        this.street2 = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.houseNumber = in.readString();
        this.zipCode = in.readString();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(final String province) {
        this.province = province;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * mobileCountry must be non-null here; e.g. country code "86" and mobile "13812345678" give
     * "+86 13812345678".
     */
    public String getMobileText() {
        return "+" + mobileCountry.getCountryCode() + " " + mobile;
    }

    /**
     * Masks characters at indexes 3 to 6 one at a time, so "13812345678" becomes "+86 138****5678"
     * and a 5-digit "12345" becomes "123**"; numbers shorter than 4 are returned unmasked; mobile
     * must be non-null.
     */
    public String getMobileHiddenText() {
        if (mobile.length() < 4) {
            return "+" + mobileCountry.getCountryCode() + " " + mobile;
        }
        final StringBuilder mobileBuilder = new StringBuilder(mobile);
        for (int index = 0; index < mobile.length(); index++) {
            if (index >= 3 && index < 7) {
                mobileBuilder.replace(index, index + 1, "*");
            }
        }
        return "+" + mobileCountry.getCountryCode() + " " + mobileBuilder;
    }

    /**
     * Same masking as getMobileHiddenText, without the "+code " prefix.
     */
    public String getMobileHiddenTextNoCode() {
        if (mobile.length() < 4) {
            return mobile;
        }
        final StringBuilder mobileBuilder = new StringBuilder(mobile);
        for (int index = 0; index < mobile.length(); index++) {
            if (index >= 3 && index < 7) {
                mobileBuilder.replace(index, index + 1, "*");
            }
        }
        return mobileBuilder.toString();
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public Country getMobileCountry() {
        return mobileCountry;
    }

    /**
     * Unlike getMobileText, tolerates a null mobileCountry and yields an empty string.
     */
    public String getMobileCountryCode() {
        return mobileCountry == null ? "" : mobileCountry.getCountryCode();
    }

    public boolean isChineseMobileCode() {
        return (mobileCountry != null && mobileCountry.getCode().equals("CN"));
    }

    @Override
    public String getCountryName() {
        // country is the inherited field; an unset country yields an empty name rather than null.
        return country == null ? "" : country.getName();
    }

    public String getCountryEnName() {
        return country == null ? "" : country.getEnName();
    }

    public String getCountryCode() {
        return country == null ? "" : country.getCode();
    }

    public void setMobileCountry(final Country mobileCountry) {
        this.mobileCountry = mobileCountry;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(final String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(final String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(final String city) {
        this.city = city;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(final String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(final String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mobile);
        dest.writeParcelable(this.mobileCountry, 0);
        dest.writeString(this.email);
        dest.writeString(this.street1);
        dest.writeString(this.street2);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.houseNumber);
        dest.writeString(this.zipCode);
    }

    /**
     * Builds a MemberContact from this contact; gender and the inherited country must be non-null,
     * since both are dereferenced without a check, unlike getCountryCode().
     */
    public MemberContact convert() {
        final MemberContact memberContact = new MemberContact();

        memberContact.setGuid(getGuid());
        memberContact.setPrimary(isDefault());
        memberContact.setFirstName(getFirstName());
        memberContact.setMiddleName(getMiddleName());
        memberContact.setLastName(getLastName());
        memberContact.setEmail(email);
        memberContact.setMobile(mobile);
        memberContact.setAreaCode(getMobileCountryCode());
        memberContact.setBirthday(getBirthday());
        // The gender code is mapped to its English name and upper-cased; if no name is found the
        // gender is sent as an empty string.
        final String genderCode = OrderModel.getGenderEnNameByCode(gender.getCode());
        memberContact.setGender(genderCode == null ? "" : genderCode.toUpperCase());
        // Landline number and its country code are always sent blank.
        memberContact.setPhoneNumber("");
        memberContact.setPhoneNumberCountryCode("");

        final MemberContact.Address address = new MemberContact.Address();
        address.setStreet1(street1);
        address.setStreet2(street2);
        address.setHouseNumber(houseNumber);
        address.setCity(city);
        address.setProvince(province);
        address.setCountry(country.getCode());
        address.setZipCode(zipCode);

        memberContact.setAddress(address);

        return memberContact;
    }

    /**
     * Converts each element in list order; the list must be non-null.
     */
    public static List<Contact> toContact(final List<MemberContact> list) {
        final List<Contact> contactList = new ArrayList<>();
        for (final MemberContact memberContact : list) {
            contactList.add(toContact(memberContact));
        }
        return contactList;
    }

    public static Contact toContact(final MemberContact memberContact) {
        final Contact contact = new Contact();

        contact.setGuid(memberContact.getGuid());
        contact.setDefault(memberContact.isPrimary());
        contact.setFirstName(memberContact.getFirstName());
        contact.setMiddleName(memberContact.getMiddleName());
        contact.setLastName(memberContact.getLastName());
        contact.setEmail(memberContact.getEmail());
        contact.setMobile(memberContact.getMobile());
        contact.setMobileCountry(StringUtils.isEmpty(memberContact.getAreaCode()) ? new Country() :
                Country.getCountryByAreaCode(memberContact.getAreaCode()));
        // Only the first character of the gender string is used for the lookup, e.g. "MALE" is
        // looked up as "M"; a blank gender gives an empty OrderModel.
        contact.setGender(StringUtils.isEmpty(memberContact.getGender()) ? new OrderModel() :
                OrderModel.getGenderByCode(memberContact.getGender().subSequence(0, 1).toString()));
        contact.setBirthday(memberContact.getBirthday());

        final MemberContact.Address address = memberContact.getAddress();

        // When there is no address, the address fields stay null and the country keeps whatever
        // value User gives it by default.
        if (address != null) {

            contact.setStreet1(address.getStreet1());
            contact.setStreet2(address.getStreet2());
            contact.setHouseNumber(address.getHouseNumber());
            contact.setCity(address.getCity());
            contact.setProvince(address.getProvince());
            contact.setCountry(StringUtils.isEmpty(address.getCountry()) ? new Country() :
                    Country.getCountryByCode(address.getCountry()));
            contact.setZipCode(address.getZipCode());
        }

        return contact;
    }

    @Override
    public Contact clone() {
        // The copy is a new object graph built from this object's JSON, so changing it does not
        // change the original.
        return new Gson().fromJson(toJson(), Contact.class);
    }

    /**
     * Two contacts match when first name, last name and mobile are all equal; middle name and
     * email are ignored, and each listed contact must have non-null values for these three fields.
     */
    public static boolean isSameContact(final List<Contact> list, final Contact contact) {
        for (final Contact contact1 : list) {
            if (contact1.getFirstName().equals(contact.getFirstName())
                    && contact1.getLastName().equals(contact.getLastName())
                    && contact1.getMobile().equals(contact.getMobile())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
