/*
 * Holds a list of per-city month price results and looks one of them up by city code.
 */
package com.zennero.travel.model.response;

import java.util.List;

public class When2GoMultiResponse extends ResponseModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Scans the cities in order and returns the first whose cityCode equals the argument; returns
     * null when the result, its city list or a match is missing.
     */
    public When2GoMonthResponse.When2GoMonthResponseResult getCityRow(String cityCode){
        if (result != null && result.getCities() != null) {
            for (When2GoMonthResponse.When2GoMonthResponseResult cityResult: result.getCities()) {
                if (cityResult.getCityCode().equals(cityCode)) {
                    return cityResult;
                }
            }
        }
        return null;
    }

    public static class ResultBean {
        private List<When2GoMonthResponse.When2GoMonthResponseResult> cities;

        List<When2GoMonthResponse.When2GoMonthResponseResult> getCities() {
            return cities;
        }
    }


}
