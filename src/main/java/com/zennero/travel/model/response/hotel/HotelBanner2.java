package com.zennero.travel.model.response.hotel;

import java.util.List;

public class HotelBanner2 {
    private List<Object> columns;

    public List<Object> getColumns() {
        return columns;
    }


    public static class ColumnsBean {
        private String columnName;
        private List<Object> specials;

        public String getColumnName() {
            return columnName;
        }

        public List<Object> getSpecials() {
            return specials;
        }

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
