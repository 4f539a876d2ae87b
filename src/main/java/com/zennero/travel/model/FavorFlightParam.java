/*
 * Builds a request model that pairs a polled flight's cheapest fares with the search that produced
 * them. The PollingFlight and SearchData constructor fills every level in one pass, from
 * QueryParamBean down through QueryObjBean, ItemBean and FromBean, which are plain holders. The
 * no-argument constructor leaves every field empty for callers that set them one by one.
 */
package com.zennero.travel.model;

import com.zennero.travel.model.request.RequestModel;
import com.zennero.travel.presenter.MemberAccount;

import java.util.ArrayList;
import java.util.List;

public class FavorFlightParam extends RequestModel {

    /**
     * The fsk of the first cheapest price only; when built from a search, it always equals
     * fskList.get(0).
     */
    private String fsk;
    /**
     * Copied from the first cheapest price through doubleValue(), so a price a double cannot hold
     * exactly is rounded to the nearest double.
     */
    private double originPrice;
    private String userId;
    private QueryParamBean queryParam;
    private List<String> fskList;

    public List<String> getFskList() {
        return fskList;
    }

    public void setFskList(List<String> fskList) {
        this.fskList = fskList;
    }

    public FavorFlightParam() {
    }

    /**
     * Requires a non-empty getCheapestPrices(), since get(0) is read before the loop and an empty
     * list throws IndexOutOfBoundsException; search item 0, its cities, the seat class and the
     * trip type must all be non-null, or a NullPointerException follows.
     */
    public FavorFlightParam(PollingFlight pollingFlight, SearchData searchData) {
        this.setFsk(pollingFlight.getCheapestPrices().get(0).getFsk());
        // Collects the fsk of every cheapest price in list order; prices A, B, C give [A, B, C],
        // with fsk set to A above.
        List<String> fks = new ArrayList<>();
        for (Price price : pollingFlight.getCheapestPrices()) {
            fks.add(price.getFsk());
        }
        this.setFskList(fks);
        this.setOriginPrice(pollingFlight.getCheapestPrices().get(0).getPrice().doubleValue());
        // Read once at construction, so later account changes do not update an already built
        // param.
        this.setUserId(MemberAccount.getGuid());

        QueryParamBean queryParam = new QueryParamBean();
        queryParam.setAdultAmount(searchData.getAdult());
        queryParam.setChildAmount(searchData.getChild());
        // Copies the flag from the ApiUrl singleton into magicEnabled; enableMagic is not set here
        // and stays false.
        queryParam.setMagicEnabled(ApiUrl.getInstance().isMagicEnabled());
        QueryParamBean.QueryObjBean queryObjBean = new QueryParamBean.QueryObjBean();
        queryObjBean.setCabinType(searchData.getSeatClass().getMessage());
        final List<QueryParamBean.QueryObjBean.ItemBean> items = new ArrayList<>();
        // Item 0 is the first leg: its day becomes the date, and each city's code and flight type
        // fill a FromBean for from and to.
        QueryParamBean.QueryObjBean.ItemBean itemBean = new QueryParamBean.QueryObjBean.ItemBean();
        itemBean.setDate(searchData.getSearchItem(0).getDay());
        itemBean.setFrom(new QueryParamBean.QueryObjBean.ItemBean.FromBean(searchData.getSearchItem(0).getFromCity().getCode(), searchData.getSearchItem(0).getFromCity().getFlightType()));
        itemBean.setTo(new QueryParamBean.QueryObjBean.ItemBean.FromBean(searchData.getSearchItem(0).getToCity().getCode(), searchData.getSearchItem(0).getToCity().getFlightType()));
        items.add(itemBean);

        // Round trips add a second item built the same way from search item 1, giving two items,
        // otherwise one; searchData must then hold item 1.
        if (searchData.isRoundTrip()) {
            QueryParamBean.QueryObjBean.ItemBean roundItemBean = new QueryParamBean.QueryObjBean.ItemBean();
            roundItemBean.setDate(searchData.getSearchItem(1).getDay());
            roundItemBean.setFrom(new QueryParamBean.QueryObjBean.ItemBean.FromBean(searchData.getSearchItem(1).getFromCity().getCode(), searchData.getSearchItem(1).getFromCity().getFlightType()));
            roundItemBean.setTo(new QueryParamBean.QueryObjBean.ItemBean.FromBean(searchData.getSearchItem(1).getToCity().getCode(), searchData.getSearchItem(1).getToCity().getFlightType()));
            items.add(roundItemBean);
        }

        queryObjBean.setCabinAlert(searchData.isCabinAlert());
        queryObjBean.setItem(items);
        // Trip type and cabin type are sent as the getMessage() text of the search's values;
        // isDomesticCabinType, passengerInfo, partnerId and supplier are left unset.
        queryObjBean.setTripType(searchData.getTripType().getMessage());
        queryParam.setQueryObj(queryObjBean);
        this.setQueryParam(queryParam);
    }

    public String getFsk() {
        return fsk;
    }

    public void setFsk(String fsk) {
        this.fsk = fsk;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public QueryParamBean getQueryParam() {
        return queryParam;
    }

    public void setQueryParam(QueryParamBean queryParam) {
        this.queryParam = queryParam;
    }

    /**
     * Query part of the request: passenger counts, both magic flags, the query object, and partner
     * and supplier fields that the search constructor leaves null.
     */
    public static class QueryParamBean {
        private boolean enableMagic;
        private boolean magicEnabled;
        private int adultAmount;
        private int childAmount;
        private QueryObjBean queryObj;
        private String partnerId;
        private List<String> supplier;

        public boolean isEnableMagic() {
            return enableMagic;
        }

        public void setEnableMagic(boolean enableMagic) {
            this.enableMagic = enableMagic;
        }

        public boolean isMagicEnabled() {
            return magicEnabled;
        }

        public void setMagicEnabled(boolean magicEnabled) {
            this.magicEnabled = magicEnabled;
        }

        public QueryObjBean getQueryObj() {
            return queryObj;
        }

        public void setQueryObj(QueryObjBean queryObj) {
            this.queryObj = queryObj;
        }

        public Object getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public int getAdultAmount() {
            return adultAmount;
        }

        public void setAdultAmount(int adultAmount) {
            this.adultAmount = adultAmount;
        }

        public int getChildAmount() {
            return childAmount;
        }

        public void setChildAmount(int childAmount) {
            this.childAmount = childAmount;
        }

        public List<String> getSupplier() {
            return supplier;
        }

        public void setSupplier(List<String> supplier) {
            this.supplier = supplier;
        }

        public static class QueryObjBean {
            private String tripType;
            private String cabinType;
            /**
             * An int, not a boolean; nothing here sets it, so it stays 0 unless
             * setIsDomesticCabinType is called.
             */
            private int isDomesticCabinType;
            private boolean cabinAlert;
            private List<ItemBean> item;
            private List<String> passengerInfo;

            public String getTripType() {
                return tripType;
            }

            public void setTripType(String tripType) {
                this.tripType = tripType;
            }

            public String getCabinType() {
                return cabinType;
            }

            public void setCabinType(String cabinType) {
                this.cabinType = cabinType;
            }

            public int getIsDomesticCabinType() {
                return isDomesticCabinType;
            }

            public void setIsDomesticCabinType(int isDomesticCabinType) {
                this.isDomesticCabinType = isDomesticCabinType;
            }

            public boolean isCabinAlert() {
                return cabinAlert;
            }

            public void setCabinAlert(boolean cabinAlert) {
                this.cabinAlert = cabinAlert;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            public void setItem(List<ItemBean> item) {
                this.item = item;
            }

            public List<String> getPassengerInfo() {
                return passengerInfo;
            }

            public void setPassengerInfo(List<String> passengerInfo) {
                this.passengerInfo = passengerInfo;
            }

            public static class ItemBean {
                private FromBean from;
                private FromBean to;
                private String date;

                public FromBean getFrom() {
                    return from;
                }

                public void setFrom(FromBean from) {
                    this.from = from;
                }

                public FromBean getTo() {
                    return to;
                }

                public void setTo(FromBean to) {
                    this.to = to;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                /**
                 * Used for both endpoints of an ItemBean; it has only the two-argument
                 * constructor, so every instance is created with both values.
                 */
                public static class FromBean {
                    // c: city code, t: flight type
                    private String c;
                    private String t;

                    public FromBean(String c, String t) {
                        this.c = c;
                        this.t = t;
                    }

                    public String getC() {
                        return c;
                    }

                    public void setC(String c) {
                        this.c = c;
                    }

                    public String getT() {
                        return t;
                    }

                    public void setT(String t) {
                        this.t = t;
                    }
                }
            }
        }
    }
}
