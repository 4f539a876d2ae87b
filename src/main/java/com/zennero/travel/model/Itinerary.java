package com.zennero.travel.model;


public class Itinerary {
    private String recipientName;
    private String recipientTel;
    private String recipientAddress;

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientTel() {
        return recipientTel;
    }

    public String getRecipientAddress() {
        return recipientAddress;
    }

    public void setRecipientAddress(String recipientAddress) {
        this.recipientAddress = recipientAddress;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setRecipientTel(String recipientTel) {
        this.recipientTel = recipientTel;
    }
}
