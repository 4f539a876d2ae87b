package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class DstRecommendResponse extends ResponseModel {
    private String priceTrendTitle;
    private List<Object> whenToGoCities;
    private List<Object> newLabels;
    private String city;
    private String backgroundUrl;
    private String text;
    private String tagName;
    private String checkInDate;
    private String checkOutDate;
    private boolean international;
    private String cityCode;

    public String getPriceTrendTitle() {
        return priceTrendTitle;
    }

    public List<Object> getWhenToGoCities() {
        return whenToGoCities;
    }

    public List<Object> getNewLabels() {
        return newLabels;
    }

    public String getCity() {
        return city;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getText() {
        return text;
    }

    public String getTagName() {
        return tagName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public boolean isInternational() {
        return international;
    }

    public String getCityCode() {
        return cityCode;
    }


    public static class LabelsBean {
        private List<Object> hotels;
        private String label;
        private String cover;

        public List<Object> getHotels() {
            return hotels;
        }

        public String getLabel() {
            return label;
        }

        public String getCover() {
            return cover;
        }
    }

    public static class WhenToGoCitiesBean {
        private String image;
        private String cityName;
        private String code;
        private boolean international;
        private String name;

        public String getImage() {
            return image;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCode() {
            return code;
        }

        public boolean isInternational() {
            return international;
        }

        public String getName() {
            return name;
        }
    }
}
