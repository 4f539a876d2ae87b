/*
 * Holds a flight's route as a list of steps and a list of SupplierPrice items. Each step has an
 * fuk string, a stop count, its PollingSegment list, and depart, arrive and duration strings.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.SupplierPrice;

import com.zennero.travel.model.PollingSegment;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class FlightDetailResponse extends ResponseModel {
    private List<FlightDetailResponse.StepsBean> steps;
    private List<SupplierPrice> items;

    public List<FlightDetailResponse.StepsBean> getSteps() {
        return steps;
    }

    public List<SupplierPrice> getItems() {
        return items;
    }

    public static class StepsBean {
        private String fuk;
        /**
         * stops is an int, so it reads 0 both when it was sent as 0 and when nothing set it.
         */
        private int stops;
        private List<PollingSegment> segments;
        private String departTime;
        private String arriveTime;
        private String duration;

        public String getFuk() {
            return fuk;
        }

        public int getStops() {
            return stops;
        }

        public List<PollingSegment> getSegments() {
            return segments;
        }

        public String getDepartTime() {
            return departTime;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public String getDuration() {
            return duration;
        }
    }
}
