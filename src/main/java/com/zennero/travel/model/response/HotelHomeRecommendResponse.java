package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class HotelHomeRecommendResponse extends ResponseModel {
    private String checkInDate;
    private String checkOutDate;
    private List<Object> newLabels;
    private String cityId;
    private String shareTitle;
    private String shareDescription;
    private String shareImage;
    private String reason;

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public List<Object> getNewLabels() {
        return newLabels;
    }

    public String getCityId() {
        return cityId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getReason() {
        return reason;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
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

    public void setNewLabels(List<LabelsBean> newLabels) {
        this.newLabels = newLabels;
    }
}
