package com.zennero.travel.model.response.hotel;

import java.util.List;


public class HotelDetailMajorProduct {
    private String couponDiscount;
    private HotelDetailMajorProduct.HotelOrder data;
    private String actualTotalPrice;
    private String totalPrice;

    public HotelDetailMajorProduct.HotelOrder getData() {
        return data;
    }

    public String getActualTotalPrice() {
        return actualTotalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }


    public static class HotelOrder {
        private Float totalPrice;
        private String orderStatus;
        private List<HotelDetailMajorProduct.HotelOrder.HotelFee> hotelFees;
        private String checkInDate;
        private String checkOutDate;
        private String hotelNameNew;
        private List<HotelDetailMajorProduct.HotelOrder.GuestsBean> guests;
        private List<Object> nightlyRates;
        private String roomCount;
        private String roomType;
        private String hotelAddressNew;
        private String cityNameNew;
        private String hotelStar;
        private String bedTypeNew;
        private boolean breakFast;
        private String cancellationNew;
        private List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> cancellationDate;
        private String checkInInstructionsNew;
        private String specialCheckInInstructionsNew;
        private String orderRemarkNew;
        private String roomTypeRemark;
        private String hotelPhone;
        private String supplierCode;
        private String contact;
        private String hotelNameZh;
        private String hotelNameEn;
        private String starDesc;
        private String roomGroupName;
        private String breakFastType;
        private String checkInTimeNew;
        private String checkOutTimeNew;
        private String adult;
        private String children;
        private String childrenAgeList;
        private String childrenAgeDesc;
        private String orderId;
        private String supplierOrderId;
        private String createDate;
        private String refundCharge;
        private String hotelId;
        private String cityId;
        private boolean international;
        private String starDesc2;
        private int hotelScore;
        private String hotelPicture;
        private String hotelPosition;
        private String feeText;
        private String fee;
        private double discount;
        private String hotelFeeStr;
        private double salesTax;

        public List<HotelDetailMajorProduct.HotelOrder.HotelFee> getHotelFees() {
            return hotelFees;
        }

        public String getCheckInDate() {
            return checkInDate;
        }

        public String getCheckOutDate() {
            return checkOutDate;
        }

        public String getHotelNameNew() {
            return hotelNameNew;
        }

        public List<HotelDetailMajorProduct.HotelOrder.GuestsBean> getGuests() {
            return guests;
        }

        public List<Object> getNightlyRates() {
            return nightlyRates;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public String getRoomType() {
            return roomType;
        }

        public String getHotelAddressNew() {
            return hotelAddressNew;
        }

        public String getCityNameNew() {
            return cityNameNew;
        }

        public String getHotelStar() {
            return hotelStar;
        }

        public String getBedTypeNew() {
            return bedTypeNew;
        }

        public boolean isBreakFast() {
            return breakFast;
        }

        public String getCancellationNew() {
            return cancellationNew;
        }

        public List<HotelDetailMajorProduct.HotelOrder.Cancellation.CancelDate> getCancellationDate() {
            return cancellationDate;
        }

        public String getCheckInInstructionsNew() {
            return checkInInstructionsNew;
        }

        public String getSpecialCheckInInstructionsNew() {
            return specialCheckInInstructionsNew;
        }

        public String getOrderRemarkNew() {
            return orderRemarkNew;
        }

        public String getRoomTypeRemark() {
            return roomTypeRemark;
        }

        public String getHotelPhone() {
            return hotelPhone;
        }

        public String getSupplierCode() {
            return supplierCode;
        }

        public String getContact() {
            return contact;
        }

        public String getHotelNameZh() {
            return hotelNameZh;
        }

        public String getHotelNameEn() {
            return hotelNameEn;
        }

        public String getStarDesc() {
            return starDesc;
        }

        public String getRoomGroupName() {
            return roomGroupName;
        }

        public String getBreakFastType() {
            return breakFastType;
        }

        public String getCheckInTimeNew() {
            return checkInTimeNew;
        }

        public String getCheckOutTimeNew() {
            return checkOutTimeNew;
        }

        public String getAdult() {
            return adult;
        }

        public String getChildren() {
            return children;
        }

        public String getChildrenAgeList() {
            return childrenAgeList;
        }

        public String getChildrenAgeDesc() {
            return childrenAgeDesc;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getSupplierOrderId() {
            return supplierOrderId;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getRefundCharge() {
            return refundCharge;
        }

        public String getHotelId() {
            return hotelId;
        }

        public String getCityId() {
            return cityId;
        }

        public boolean isInternational() {
            return international;
        }

        public String getStarDesc2() {
            return starDesc2;
        }

        public int getHotelScore() {
            return hotelScore;
        }

        public String getHotelPicture() {
            return hotelPicture;
        }

        public String getHotelPosition() {
            return hotelPosition;
        }

        public String getFeeText() {
            return feeText;
        }

        public String getFee() {
            return fee;
        }

        public double getDiscount() {
            return discount;
        }

        public String getHotelFeeStr() {
            return hotelFeeStr;
        }

        public double getSalesTax() {
            return salesTax;
        }

        public void setTotalPrice(Float totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public static class Cancellation {

            public static class CancelDate {
                private String date;
                private String charge;
                private String dateNew;
                private String chargeNew;

                public String getDate() {
                    return date;
                }

                public String getCharge() {
                    return charge;
                }

                public String getDateNew() {
                    return dateNew;
                }

                public String getChargeNew() {
                    return chargeNew;
                }
            }
        }

        public static class GuestsBean {

            public static class GuestInfosBean {
                private String lastName;
                private String firstName;

                public String getLastName() {
                    return lastName;
                }

                public String getFirstName() {
                    return firstName;
                }
            }
            private String guestInfos;

            public String getGuestInfos() {
                return guestInfos;
            }
        }

        public static class HotelFee {
            private String amount;
            private String description;

            public String getAmount() {
                return amount;
            }

            public String getDescription() {
                return description;
            }
        }

        public static class NightlyRatesBean {
            private String date;
            private double price;

            public String getDate() {
                return date;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
