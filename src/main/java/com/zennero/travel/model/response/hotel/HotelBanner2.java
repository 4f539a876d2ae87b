/*
 * Holds banner content as a list of named columns. Each column has a list of specials, and each
 * special has an image, a url and a name. Both lists may be null, and the getters return them as
 * held.
 */
package com.zennero.travel.model.response.hotel;

import java.util.List;

public class HotelBanner2 {
    private List<HotelBanner2.ColumnsBean> columns;

    public List<HotelBanner2.ColumnsBean> getColumns() {
        return columns;
    }

    /**
     * One named column; specials keep their received order.
     */
    public static class ColumnsBean {
        private String columnName;
        private List<HotelBanner2.ColumnsBean.SpecialsBean> specials;

        public String getColumnName() {
            return columnName;
        }

        public List<HotelBanner2.ColumnsBean.SpecialsBean> getSpecials() {
            return specials;
        }

        /**
         * A single banner entry; image and url are plain strings and are not validated here.
         */
        public static class SpecialsBean {
            private String image;
            private String url;
            private String name;

            public String getImage() {
                return image;
            }

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }
        }
    }
}
