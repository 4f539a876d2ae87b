/*
 * Lombok generates getters and setters for the three request fields below.
 */
package com.zennero.travel.model;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class OtaLinkRequest extends BaseRequest {
    private String targeCode;
    private String fid;
    private FlightsFindQuery queryObj;
}
