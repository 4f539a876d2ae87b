/*
 * Gathers what an order submission carries: session and user ids, contact and passenger data, an
 * itinerary, price and tax totals, coupon and cash-back values, a map of extra attributes and a
 * raw JSON string. Every field is written through setters only, so the object is filled one step
 * at a time. Nothing here checks that the parts agree with each other.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.ContactInfo;
import com.zennero.travel.model.Itinerary;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.RequestModel;
import java.util.List;
import java.util.Map;

public class CreateOrderRequest extends RequestModel {
    private String sessionId;
    private ContactInfo contact;
    private List<PassengerInfo> passengers;
    private String userId;
    private String couponId;
    /**
     * A primitive int, so it reads 0 when its setter is never called rather than being absent.
     */
    private int cashBackUsed;
    /**
     * A boxed Float, unlike cashBackUsed, so the price and the tax can stay null when they are
     * never set.
     */
    private Float totalPrice;
    private Float totalTax;
    private Itinerary itinerary;
    private String timeZoneOffset;
    /**
     * The setter stores the map reference as passed, so later changes to the caller's map show up
     * here.
     */
    private Map<String,String> dynamicAttributes;
    private String flightsPriceId;
    /**
     * A second ContactInfo field, set only by setConcatInfo. Setting contact does not fill it, and
     * setting this field does not fill contact.
     */
    private ContactInfo concatInfo;
    private String jsonData;
    private String couponCode;
    private String couponType;
    /**
     * Stays false unless setSupportUnitPrice(true) is called.
     */
    private boolean supportUnitPrice;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setContact(ContactInfo contact) {
        this.contact = contact;
    }

    public void setPassengers(List<PassengerInfo> passengers) {
        this.passengers = passengers;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCashBackUsed(int cashBackUsed) {
        this.cashBackUsed = cashBackUsed;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalTax(Float totalTax) {
        this.totalTax = totalTax;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    public void setDynamicAttributes(Map<String,String> dynamicAttributes) {
        this.dynamicAttributes = dynamicAttributes;
    }

    public void setFlightsPriceId(String flightsPriceId) {
        this.flightsPriceId = flightsPriceId;
    }

    public void setConcatInfo(ContactInfo concatInfo) {
        this.concatInfo = concatInfo;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setSupportUnitPrice(boolean supportUnitPrice) {
        this.supportUnitPrice = supportUnitPrice;
    }
}
