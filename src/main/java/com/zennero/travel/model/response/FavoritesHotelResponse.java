/*
 * Groups hotel entries by city. Each FavItem gives a city name and id, an international flag, a
 * check-in and check-out date pair, and its hotels. Each HotelsEntity carries display fields plus
 * a numeric reference price with its symbol, while star and score stay strings.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class FavoritesHotelResponse extends ResponseModel {
    private List<FavoritesHotelResponse.FavItem> favItems;

    /**
     * Returns the held list itself, not a copy.
     */
    public List<FavoritesHotelResponse.FavItem> getFavItems() {
        return favItems;
    }

    public static class FavItem {
        private String cityName;
        private String checkInDate;
        private String checkOutDate;
        /**
         * The dates sit on the city group, not on each hotel, so every hotel in one FavItem shares
         * the same stay dates.
         */
        private List<FavoritesHotelResponse.FavItem.HotelsEntity> hotels;
        private boolean international;
        private String cityId;

        public String getCityName() {
            return cityName;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public List<FavoritesHotelResponse.FavItem.HotelsEntity> getHotels() {
            return hotels;
        }

        public boolean isInternational() {
            return international;
        }

        public String getCityId() {
            return cityId;
        }

        public static class HotelsEntity {
            private String image;
            private String hotelName;
            private String hotelEnName;
            private String star;
            private String score;
            private String des;
            private String district;
            /**
             * referPrice is a double that reads 0.0 when nothing sets it, so a zero here cannot be
             * told apart from a missing price without other data.
             */
            private double referPrice;
            private String symbol;
            private String hotelId;

            public String getImage() {
                return image;
            }

            public String getHotelName() {
                return hotelName;
            }

            public String getHotelEnName() {
                return hotelEnName;
            }

            public String getStar() {
                return star;
            }

            public String getScore() {
                return score;
            }

            public String getDes() {
                return des;
            }

            public String getDistrict() {
                return district;
            }

            public double getReferPrice() {
                return referPrice;
            }

            public String getSymbol() {
                return symbol;
            }

            public String getHotelId() {
                return hotelId;
            }
        }
    }
}
