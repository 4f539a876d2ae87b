/*
 * Holds one page of trips as date groups, with a morePages flag beside them; each group is a list
 * of Trip entries. A Trip is one flat class with both flight fields and hotel fields plus a
 * flights flag. It links to a PreFillBean of hotel search values and a SecondPageBean for a detail
 * view, which in turn holds its own DetailPreFillBean. Every class here only reads its fields, so
 * nothing in this tree changes through these classes after it is filled.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class MyTripResponse extends ResponseModel {
    private boolean morePages;
    /**
     * This orders is a list of TripGroup, while TripGroup.orders below is a list of Trip; the two
     * levels share the name, so they must not be mixed up when walking the tree.
     */
    private List<MyTripResponse.TripGroup> orders;

    public boolean isMorePages() {
        return morePages;
    }

    public List<MyTripResponse.TripGroup> getOrders() {
        return orders;
    }

    public static class TripGroup {
        /**
         * daysAfter, date and weekday are all strings supplied with the group. Nothing here
         * derives the weekday from the date or checks that they agree.
         */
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
            // Returns the held list itself, not a copy, like every list getter in this file.
            return orders;
        }

        public static class Trip {

            /**
             * PreFillBean keys the city as cityCode while DetailPreFillBean uses cityId, so code
             * moving values between them must map one name onto the other.
             */
            public static class PreFillBean {
                private String cityCode;
                private String cityName;
                private boolean isInternational;
                /**
                 * These check-in and check-out dates are separate from Trip's own checkin and
                 * checkout strings and from those in SecondPageBean, and nothing here keeps them
                 * in step.
                 */
                private String checkinDate;
                private String checkoutDate;

                public String getCityCode() {
                    return cityCode;
                }

                public String getCityName() {
                    return cityName;
                }

                /**
                 * The doubled "is" comes from the field itself being named isInternational.
                 */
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

            /**
             * 酒店行程详情页的数据
             */
            public static class SecondPageBean {
                /**
                 * Every field here except the two coordinates and detailPreFill is a string,
                 * including the check-in and check-out times and the duration, so any time math
                 * needs parsing.
                 */
                private String mainTitle;
                private String subTitle;
                private String address;
                private String addressTitle;
                private String phone;
                private String hotelService;
                private String guestsTitle;
                private String guests;
                private String checkinDate;
                private String checkinTime;
                private String checkoutDate;
                private String checkoutTime;
                private String duration;
                /**
                 * Coordinates are doubles here, unlike the string lat and lng in
                 * DstRecommendResponse. Both read 0.0 when nothing sets them, which cannot be told
                 * from a real location at 0,0.
                 */
                private double locationLat;
                private double locationLng;
                private DetailPreFillBean detailPreFill;

                public String getMainTitle() {
                    return mainTitle;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getAddress() {
                    return address;
                }

                public String getAddressTitle() {
                    return addressTitle;
                }

                public String getPhone() {
                    return phone;
                }

                public String getHotelService() {
                    return hotelService;
                }

                public String getGuestsTitle() {
                    return guestsTitle;
                }

                public String getGuests() {
                    return guests;
                }

                public String getCheckinDate() {
                    return checkinDate;
                }

                public String getCheckinTime() {
                    return checkinTime;
                }

                public String getCheckoutDate() {
                    return checkoutDate;
                }

                public String getCheckoutTime() {
                    return checkoutTime;
                }

                public String getDuration() {
                    return duration;
                }

                public double getLocationLat() {
                    return locationLat;
                }

                public double getLocationLng() {
                    return locationLng;
                }

                public DetailPreFillBean getDetailPreFill() {
                    return detailPreFill;
                }

                /**
                 * 再次预订时填入酒店搜索的条件
                 */
                public static class DetailPreFillBean {
                    /**
                     * Beyond the city and dates that PreFillBean holds, it adds hotelId and room
                     * and guest counts.
                     */
                    private String cityId;
                    private String cityName;
                    private boolean isInternational;
                    private String hotelId;
                    private String checkinDate;
                    private String checkoutDate;
                    /**
                     * roomCount, adult and children are ints that read 0 when nothing sets them,
                     * so a caller filling a hotel search should not take 0 rooms as a real
                     * request.
                     */
                    private int roomCount;
                    private int adult;
                    private int children;

                    public String getCityId() {
                        return cityId;
                    }

                    public String getCityName() {
                        return cityName;
                    }

                    public boolean isIsInternational() {
                        return isInternational;
                    }

                    public String getHotelId() {
                        return hotelId;
                    }

                    public String getCheckinDate() {
                        return checkinDate;
                    }

                    public String getCheckoutDate() {
                        return checkoutDate;
                    }

                    public int getRoomCount() {
                        return roomCount;
                    }

                    public int getAdult() {
                        return adult;
                    }

                    public int getChildren() {
                        return children;
                    }
                }
            }

            public static class RecommendBean {
                private DiscountBean discount;
                /**
                 * hotels is a plain list of strings, not hotel objects, so any richer hotel data
                 * must come from elsewhere.
                 */
                private List<String> hotels;

                /**
                 * discount is null when nothing sets it, while hotels may be null or empty
                 * independently.
                 */
                public DiscountBean getDiscount() {
                    return discount;
                }

                public List<String> getHotels() {
                    return hotels;
                }

                /**
                 * 酒店优惠推荐的标题与说明
                 */
                public static class DiscountBean {
                    private String title;
                    private String content;

                    public String getTitle() {
                        return title;
                    }

                    public String getContent() {
                        return content;
                    }
                }
            }
            /**
             * Flight fields cover the airline and flight codes, the cities, airports and times for
             * both ends, arrivalDayMore, status text and code, and the order and segment ids. All
             * are strings, so times and day offsets need parsing before any comparison.
             */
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
            /**
             * Stay fields share the class with the flight fields above. Any field of either group
             * may be null when nothing sets it, so callers check each before use.
             */
            private String checkin;
            private String checkout;
            private String duration;
            private String city;
            private String name;
            private String nameEn;
            private String hotelId;
            /**
             * preFill and secondPage are object references that stay null when nothing sets them,
             * so a Trip without that data yields null from their getters.
             */
            private MyTripResponse.TripGroup.Trip.PreFillBean preFill;
            private MyTripResponse.TripGroup.Trip.SecondPageBean secondPage;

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

            public MyTripResponse.TripGroup.Trip.PreFillBean getPreFill() {
                return preFill;
            }

            public MyTripResponse.TripGroup.Trip.SecondPageBean getSecondPage() {
                return secondPage;
            }
            /**
             * flights reads false when nothing sets it, the same as an explicit false.
             */
            private boolean flights;

            public boolean isFlights() {
                return flights;
            }
        }
    }
}
