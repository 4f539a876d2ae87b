package com.zennero.travel.model;


public class TravelItineraryContact extends BaseModel {
    private String guid;
    private String address;
    private String mobile;
    private String recipient;
    private String mobileHiddenText;

    public String getAddress() {
        return address;
    }

    public String getRecipient() {
        return recipient;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileHiddenText() {
        return mobileHiddenText;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

}
