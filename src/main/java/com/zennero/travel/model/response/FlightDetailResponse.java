package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class FlightDetailResponse extends ResponseModel {
    private List<FlightDetailResponse.StepsBean> steps;
    private List<Object> items;

    public List<FlightDetailResponse.StepsBean> getSteps() {
        return steps;
    }

    public List<Object> getItems() {
        return items;
    }


    public static class StepsBean {
        private String fuk;
        private String stops;
        private List<Object> segments;
        private String departTime;
        private String arriveTime;
        private String duration;

        public String getFuk() {
            return fuk;
        }

        public String getStops() {
            return stops;
        }

        public List<Object> getSegments() {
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
