/*
 * Request carrying customer strings, passenger counts, a contact string and a price, with an
 * optional GenerateFormResponse.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.RequestModel;
import com.zennero.travel.model.response.GenerateFormResponse;
import java.util.List;

public class ListCouponsRequest extends RequestModel {
    private List<String> customers;
    private int adultCount;
    private int childCount;
    private int infantCount;
    private String contact;
    /**
     * A primitive float, so a price that is never set reads 0.0 rather than null.
     */
    private float price;
    /**
     * Set only by the one-argument constructor. The empty constructor leaves it null, and no
     * setter changes it later.
     */
    private GenerateFormResponse generateFormResponse;

    public ListCouponsRequest(GenerateFormResponse generateFormResponse) {
        this.generateFormResponse = generateFormResponse;
    }

    public ListCouponsRequest() {
    }

    public void setCustomers(List<String> customers) {
        this.customers = customers;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
