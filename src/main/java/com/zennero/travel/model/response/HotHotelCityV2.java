package com.zennero.travel.model.response;

import java.util.List;


public class HotHotelCityV2 {
    private int data;
    private String code;

    public int getData() {
        return data;
    }

    public String getCode() {
        return code;
    }


    public static class DataBean {

        public static class HotHotelCity {
            private String nameCn;
            private String name;
            private String regionId;
            private boolean international;

            public String getNameCn() {
                return nameCn;
            }

            public String getName() {
                return name;
            }

            public String getRegionId() {
                return regionId;
            }

            public boolean isInternational() {
                return international;
            }

        }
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
