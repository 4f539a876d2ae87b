package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class MyTripResponse extends ResponseModel {
    private boolean morePages;
    private List<MyTripResponse.TripGroup> orders;

    public boolean isMorePages() {
        return morePages;
    }

    public List<MyTripResponse.TripGroup> getOrders() {
        return orders;
    }


    public static class TripGroup {
        private String daysAfter;
        private String date;
        private String weekday;
        private List<MyTripResponse.TripGroup.Trip> orders;

        public String getDaysAfter() {
            return daysAfter;
        }

        public String getDate() {
            return date;
        }

        public String getWeekday() {
            return weekday;
        }

        public List<MyTripResponse.TripGroup.Trip> getOrders() {
            return orders;
        }

        public static class Trip {

            public static class PreFillBean {
                private String cityCode;
                private String cityName;
                private boolean isInternational;
                private String checkinDate;
                private String checkoutDate;

                public String getCityCode() {
                    return cityCode;
                }

                public String getCityName() {
                    return cityName;
                }

                public boolean isIsInternational() {
                    return isInternational;
                }

                public String getCheckinDate() {
                    return checkinDate;
                }

                public String getCheckoutDate() {
                    return checkoutDate;
                }
            }

            public static class RecommendBean {
                private String discount;
                private List<String> hotels;

                public String getDiscount() {
                    return discount;
                }

                public List<String> getHotels() {
                    return hotels;
                }
            }
            private String airlineCode;
            private String flightCode;
            private String airlineName;
            private String arrivalAirport;
            private String arrivalCity;
            private String arrivalDayMore;
            private String arrivalTime;
            private String departureAirport;
            private String departureCity;
            private String departureTime;
            private String flightStatus;
            private String statusCode;
            private String orderId;
            private String segmentId;
            private String checkin;
            private String checkout;
            private String duration;
            private String city;
            private String name;
            private String nameEn;
            private String hotelId;
            private String preFill;
            private String secondPage;

            public String getAirlineCode() {
                return airlineCode;
            }

            public String getFlightCode() {
                return flightCode;
            }

            public String getAirlineName() {
                return airlineName;
            }

            public String getArrivalAirport() {
                return arrivalAirport;
            }

            public String getArrivalCity() {
                return arrivalCity;
            }

            public String getArrivalDayMore() {
                return arrivalDayMore;
            }

            public String getArrivalTime() {
                return arrivalTime;
            }

            public String getDepartureAirport() {
                return departureAirport;
            }

            public String getDepartureCity() {
                return departureCity;
            }

            public String getDepartureTime() {
                return departureTime;
            }

            public String getFlightStatus() {
                return flightStatus;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public String getOrderId() {
                return orderId;
            }

            public String getSegmentId() {
                return segmentId;
            }

            public String getCheckin() {
                return checkin;
            }

            public String getCheckout() {
                return checkout;
            }

            public String getDuration() {
                return duration;
            }

            public String getCity() {
                return city;
            }

            public String getName() {
                return name;
            }

            public String getNameEn() {
                return nameEn;
            }

            public String getHotelId() {
                return hotelId;
            }

            public String getPreFill() {
                return preFill;
            }

            public String getSecondPage() {
                return secondPage;
            }
            private boolean flights;

            public boolean isFlights() {
                return flights;
            }
        }
    }
}
