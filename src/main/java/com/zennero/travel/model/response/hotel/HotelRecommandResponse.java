/*
 * Read-only holder for a hotel recommendation reply: a list of hotels, each with a score, star
 * count, Chinese and English names, a reference price, an id and a list of image URLs. There are
 * no setters or constructors, so every getter returns null or 0 until something fills the private
 * fields.
 */
package com.zennero.travel.model.response.hotel;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class HotelRecommandResponse extends ResponseModel {
    /**
     * Stays null when no data was filled in; getData() returns this same list object, so changes
     * made to it show up in the reply.
     */
    private List<HotelRecommandResponse.DataBean> data;

    public List<HotelRecommandResponse.DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ImagesBean> images;
        private int score;
        private String nameChn;
        private String nameEng;
        /**
         * Kept as a String rather than a number, so any formatting or currency text it carries is
         * passed on unchanged.
         */
        private String refPrice;
        private int star;
        private String hotelID;

        public List<ImagesBean> getImages() {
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

        /**
         * Each image is only a URL string.
         */
        public static class ImagesBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
