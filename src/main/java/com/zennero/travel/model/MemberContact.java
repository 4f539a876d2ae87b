/*
 * Mutable contact record for a member, extending BaseModel, holding names, email, phone details,
 * birthday, gender, a primary flag and a nested postal Address. Every value is stored exactly as
 * given, with no validation or formatting, so empty or null strings pass through unchanged.
 * Address is a separate mutable object that the contact only references.
 */
package com.zennero.travel.model;

public class MemberContact extends BaseModel {
    private String guid;
    private boolean primary;
    private String firstName;
    private String middleName;
    private String lastName;
    private String email;
    private String mobile;
    private String areaCode;
    /**
     * Birthday is kept as a raw string; this class checks and converts no date format.
     */
    private String birthday;
    private String gender;
    /**
     * phoneNumber and phoneNumberCountryCode have setters but no getters here, and they are
     * separate from mobile and areaCode, which can be read back; setting one pair does not update
     * the other.
     */
    private String phoneNumber;
    private String phoneNumberCountryCode;
    /**
     * Null until setAddress is called, so callers of getAddress must handle null.
     */
    private MemberContact.Address address;

    public String getGuid() {
        return guid;
    }

    public boolean isPrimary() {
        return primary;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the held Address instance itself, so changing it through its setters also changes
     * this contact's address.
     */
    public MemberContact.Address getAddress() {
        return address;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneNumberCountryCode(String phoneNumberCountryCode) {
        this.phoneNumberCountryCode = phoneNumberCountryCode;
    }

    /**
     * Static nested class, so it can be created without a MemberContact; it holds seven free-text
     * fields with getters and setters and no checks.
     */
    public static class Address {
        private String street1;
        private String street2;
        private String houseNumber;
        private String city;
        private String province;
        private String country;
        private String zipCode;

        public String getStreet1() {
            return street1;
        }

        public String getStreet2() {
            return street2;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getCountry() {
            return country;
        }

        public String getZipCode() {
            return zipCode;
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

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }
    }

    /**
     * Stores the reference without copying, so later edits to the passed Address show up in this
     * contact.
     */
    public void setAddress(Address address) {
        this.address = address;
    }
}
