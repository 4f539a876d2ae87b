package com.zennero.travel.model.response.hotel;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class HotelRecommandResponse extends ResponseModel {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }


    public static class DataBean {
        private List<Object> images;
        private int score;
        private String nameChn;
        private String nameEng;
        private String refPrice;
        private int star;
        private String hotelID;

        public List<Object> getImages() {
            return images;
        }

        public int getScore() {
            return score;
        }

        public String getNameChn() {
            return nameChn;
        }

        public String getNameEng() {
            return nameEng;
        }

        public String getRefPrice() {
            return refPrice;
        }

        public int getStar() {
            return star;
        }

        public String getHotelID() {
            return hotelID;
        }
    }
}
