/*
 * Declares its own integer code beside data instead of extending ResponseModel like most classes
 * here. Each city entry also carries its own international flag, separate from which of the two
 * lists holds it.
 */
package com.zennero.travel.model.response;

import java.util.List;

/**
 * 酒店热门城市（国内、国外两组）及城市数据版本号
 */
public class HotHotelCityV2 {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * cityVersionCode is an int that reads 0 when nothing sets it, so a caller comparing it to
         * a stored version sees 0 for a missing value.
         */
        private int cityVersionCode;
        private List<HotHotelCity> inland;
        private List<HotHotelCity> abroad;

        public int getCityVersionCode() {
            return cityVersionCode;
        }

        public List<HotHotelCity> getInland() {
            return inland;
        }

        public List<HotHotelCity> getAbroad() {
            return abroad;
        }

        /**
         * regionId 作为城市代码；name 英文名，nameCn 中文名
         */
        public static class HotHotelCity {
            private String regionId;
            private String name;
            private String nameCn;
            private boolean international;

            public String getRegionId() {
                return regionId;
            }

            public String getName() {
                return name;
            }

            public String getNameCn() {
                return nameCn;
            }

            public boolean isInternational() {
                return international;
            }
        }
        private boolean newFlag;

        public boolean isNewFlag() {
            return newFlag;
        }
    }
}
