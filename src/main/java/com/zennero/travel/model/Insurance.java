/*
 * Read-only pair of insurance type and insurance code strings, with no setters and no constructor
 * arguments.
 */
package com.zennero.travel.model;

public class Insurance {
    private String insuranceType;
    private String insuranceCode;

    public String getInsuranceType() {
        return insuranceType;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }
}
