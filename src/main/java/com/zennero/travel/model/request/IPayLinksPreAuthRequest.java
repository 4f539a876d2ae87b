/*
 * Request carrying card details for one order: month, year, number, security code, card type, a
 * fingerprint id and the order id. All of them are strings set one by one, so a leading zero in a
 * month such as "07" is kept as given.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;

public class IPayLinksPreAuthRequest extends RequestModel {
    private String cardMonth;
    private String cardYear;
    private String orderId;
    /**
     * The card number and security code are stored as passed, with no format or length check in
     * this class.
     */
    private String cardNumber;
    private String cardSecurityCode;
    private String fingerPrintId;

    public void setCardMonth(String cardMonth) {
        this.cardMonth = cardMonth;
    }

    public void setCardYear(String cardYear) {
        this.cardYear = cardYear;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardSecurityCode(String cardSecurityCode) {
        this.cardSecurityCode = cardSecurityCode;
    }

    public void setFingerPrintId(String fingerPrintId) {
        this.fingerPrintId = fingerPrintId;
    }
    private String cardType;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
