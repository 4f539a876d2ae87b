/*
 * Holds a list of selected date strings that starts empty rather than null.
 */
package com.zennero.travel.model.weex;

import com.zennero.travel.model.BaseModel;

import java.util.ArrayList;

public class CalenderPickerResp extends BaseModel {
    public ArrayList<String> selectDate = new ArrayList<>();
}
