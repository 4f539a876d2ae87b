/*
 * Public mutable list of order ids, empty rather than null by default.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class OrderIdList extends BaseModel {
    public List<String> orderList = new ArrayList<>();
}
