/*
 * Member-profile copy of a passenger, with names, nationality, gender, birthday, a primary flag
 * and an identity credential. convert fills it from a Passenger, upper-casing the names and gender
 * and reducing country, document type and issuing place to their codes.
 */
package com.zennero.travel.model;

public class MemberPassenger extends BaseModel {

    private String guid;
    private boolean primary;
    private String familyName;
    private String givenName;
    private String middleName;
    private String nationality;
    private String gender;
    private String birthday;
    /**
     * Null until convert or setCredential assigns one.
     */
    private CredentialEntity credential;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCredential(CredentialEntity credential) {
        this.credential = credential;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public String getGuid() {
        return guid;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getNationality() {
        return nationality;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public CredentialEntity getCredential() {
        return credential;
    }

    public boolean getPrimary() {
        return primary;
    }

    /**
     * Overwrites every field from the passenger and always replaces the credential with a new
     * entity. The last, first and middle names, country, gender, card issue type and issued place
     * are each dereferenced, so none of them may be null; an absent middle name therefore has to
     * arrive as an empty string. The gender code is first mapped to an English name through
     * OrderModel and then upper-cased. The credential's issueDate is not filled here and stays
     * null.
     */
    public void convert(Passenger passenger) {
        this.guid = passenger.getGuid();
        // The passenger's default flag becomes the member's primary flag.
        this.primary = passenger.isDefault();
        this.familyName = passenger.getLastName().toUpperCase();
        this.givenName = passenger.getFirstName().toUpperCase();
        this.middleName = passenger.getMiddleName().toUpperCase();
        this.nationality = passenger.getCountry().getCode();
        this.gender = OrderModel.getGenderEnNameByCode(passenger.getGender().getCode()).toUpperCase();
        this.birthday = passenger.getBirthday();
        this.credential = new MemberPassenger.CredentialEntity();
        this.credential.setCategory(passenger.getCardIssueType().getCode());
        this.credential.setExpiredAt(passenger.getCardExpired());
        this.credential.setIssueAt(passenger.getIssuedPlace().getCode());
        this.credential.setNumber(passenger.getIdNo());
    }

    /**
     * Identity document attached to a member passenger: category code, number, issuing place code,
     * expiry and issue date.
     */
    public static class CredentialEntity {
        private String category;
        private String number;
        private String issueAt;
        private String expiredAt;
        private String issueDate;

        public void setCategory(String category) {
            this.category = category;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setIssueAt(String issueAt) {
            this.issueAt = issueAt;
        }

        public void setExpiredAt(String expiredAt) {
            this.expiredAt = expiredAt;
        }

        public String getCategory() {
            return category;
        }

        public String getNumber() {
            return number;
        }

        public String getIssueAt() {
            return issueAt;
        }

        public String getExpiredAt() {
            return expiredAt;
        }

        public String getIssueDate() {
            return issueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }
    }
}
