/*
 * Builds the query body for a flight search session: a request index, entrance tag, supplier list,
 * partner id, passenger counts and a nested QueryObjBean describing trip type, cabin and legs. The
 * static convertItems turns a SearchData into lists of leg beans. It calls convertItemList for
 * each search item and merges those lists, position by position, into one shared result. Each leg
 * bean nests a FromBean and a ToBean, each holding a city code and flight type copied from a City.
 * setEntrance turns numeric entrance codes into one of three string constants.
 */
package com.zennero.travel.model.request;

import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SessionRequest extends RequestModel {

    /**
     * These are the only values setEntrance writes into entrance.
     */
    public static final String FIND_FLIGHTS = "find-flights";
    public static final String WHERE_TO_GO = "where-to-go";
    public static final String WHEN_TO_GO = "when-to-go";
    private int requestIndex;
    private QueryObjBean queryObj;
    private String entrance;
    /**
     * supplier starts as an empty list and partnerId as null; this class only assigns them here.
     */
    private List<String> supplier = new ArrayList<>();
    private String partnerId = null;
    private boolean magicEnabled;
    /**
     * Defaults are one adult and no children; the setters take any int without a range check.
     */
    private int adultAmount = 1;
    private int childAmount = 0;

    public void setAdultAmount(int adultAmount) {
        this.adultAmount = adultAmount;
    }

    public void setChildAmount(int childAmount) {
        this.childAmount = childAmount;
    }

    /**
     * Kept equal to magicEnabled by setMagicEnabled, the only method in this class that writes
     * either flag.
     */
    private boolean enableMagic;

    public int getRequestIndex() {
        return requestIndex;
    }

    public void setRequestIndex(int requestIndex) {
        this.requestIndex = requestIndex;
    }

    public QueryObjBean getQueryObj() {
        return this.queryObj;
    }

    /**
     * Writes both flags with the same value so they never differ after this call.
     */
    public void setMagicEnabled(boolean magicEnabled) {
        this.magicEnabled = magicEnabled;
        this.enableMagic = magicEnabled;
    }

    public void setQueryObj(QueryObjBean queryObj) {
        this.queryObj = queryObj;
    }

    /**
     * Result list m gathers list m from every search item's convertItemList output. Example: an
     * item from X or Y to B gives [[XB,YB],[XB],[YB]], which is copied in as is. A next item from
     * P or Q to C gives [[PC,QC],[PC],[QC]], and merging yields [[XB,PC,YB,QC],[XB,PC],[YB,QC]].
     * Two plain items, A to B and then B to C, yield [[AB,BC]].
     */
    public static List<List<QueryObjBean.ItemBean>> convertItems(SearchData searchData) {

        List<List<QueryObjBean.ItemBean>> item = new ArrayList<>();
        for (int i = 0; i < searchData.getItemSize(); i++) {
            SearchItem searchItem = searchData.getSearchItem(i);
            List<List<QueryObjBean.ItemBean>> itemList = convertItemList(searchItem);

            for (int m = 0; m < itemList.size(); m++) {
                // A non-null list already at position m receives the new legs. Otherwise the new
                // list is appended, which lands at index m while positions are filled in order.
                if (m < item.size() && item.get(m) != null) {

                    for (int n = 0; n < itemList.get(m).size(); n++) {
                        int k;
                        // The insertion index k is 2n+1, and it is compared with the number of
                        // outer lists, not the inner list's length. With three outer lists, n=0
                        // gives k=1, so the leg goes right after the first existing leg. n=1 gives
                        // k=3, which is not below 3, so that leg is appended.
                        if (n * 2 + 1 < item.size()) {
                            k = n * 2 + 1;
                            item.get(m).add(k, itemList.get(m).get(n));
                        } else {
                            item.get(m).add(itemList.get(m).get(n));
                        }
                    }

                } else {
                    item.add(itemList.get(m));
                }

            }
        }
        return item;
    }

    /**
     * Builds one leg from the item's fromCity, toCity and day; unlike the two converters it is an
     * instance method.
     */
    private QueryObjBean.ItemBean convertItem(SearchItem searchItem) {
        QueryObjBean.ItemBean itemBean = new QueryObjBean.ItemBean();
        QueryObjBean.ItemBean.FromBean fromBean = new QueryObjBean.ItemBean.FromBean();
        QueryObjBean.ItemBean.ToBean toBean = new QueryObjBean.ItemBean.ToBean();
        fromBean.setC(searchItem.getFromCity().getCode());
        fromBean.setT(searchItem.getFromCity().getFlightType());
        toBean.setC(searchItem.getToCity().getCode());
        toBean.setT(searchItem.getToCity().getFlightType());
        itemBean.setFrom(fromBean);
        itemBean.setTo(toBean);
        itemBean.setDate(searchItem.getDay());
        return itemBean;
    }

    /**
     * With several alternative origin cities, each origin gets its own leg to the one destination.
     * The result holds every leg in one list at index 0, followed by one single-leg list per
     * origin, so n origins give n+1 lists. Several destination cities are handled the same way
     * with the origin fixed. Origins are checked first, so when both lists are non-empty the
     * destination list is ignored. With neither, the result is one list holding one leg.
     */
    private static List<List<QueryObjBean.ItemBean>> convertItemList(SearchItem searchItem) {
        List<List<QueryObjBean.ItemBean>> itemBeans = new ArrayList<>();
        List<QueryObjBean.ItemBean> itemBeanList = new ArrayList<>();
        if (searchItem.getmMultiCmpFromCity() != null && searchItem.getmMultiCmpFromCity().size() > 0) {
            for (int i = 0; i < searchItem.getmMultiCmpFromCity().size(); i++) {
                QueryObjBean.ItemBean itemBean = new QueryObjBean.ItemBean();
                QueryObjBean.ItemBean.FromBean fromBean = new QueryObjBean.ItemBean.FromBean();
                QueryObjBean.ItemBean.ToBean toBean = new QueryObjBean.ItemBean.ToBean();
                City city = searchItem.getmMultiCmpFromCity().get(i);
                fromBean.setC(city.getCode());
                fromBean.setT(city.getFlightType());
                toBean.setC(searchItem.getToCity().getCode());
                toBean.setT(searchItem.getToCity().getFlightType());
                itemBean.setFrom(fromBean);
                itemBean.setTo(toBean);
                itemBean.setDate(searchItem.getDay());
                itemBeanList.add(itemBean);

                List<QueryObjBean.ItemBean> singleItemBeans = new ArrayList<>();
                singleItemBeans.add(itemBean);
                itemBeans.add(singleItemBeans);
            }
            // Added after the loop at index 0 so the combined list comes before the single-leg
            // lists added inside the loop.
            itemBeans.add(0, itemBeanList);
        } else if (searchItem.getmMultiCmpToCity() != null && searchItem.getmMultiCmpToCity().size() > 0) {

            for (int i = 0; i < searchItem.getmMultiCmpToCity().size(); i++) {
                QueryObjBean.ItemBean itemBean = new QueryObjBean.ItemBean();
                QueryObjBean.ItemBean.FromBean fromBean = new QueryObjBean.ItemBean.FromBean();
                QueryObjBean.ItemBean.ToBean toBean = new QueryObjBean.ItemBean.ToBean();
                City city = searchItem.getmMultiCmpToCity().get(i);
                fromBean.setC(searchItem.getFromCity().getCode());
                fromBean.setT(searchItem.getFromCity().getFlightType());
                toBean.setC(city.getCode());
                toBean.setT(city.getFlightType());
                itemBean.setFrom(fromBean);
                itemBean.setTo(toBean);
                itemBean.setDate(searchItem.getDay());
                itemBeanList.add(itemBean);

                List<QueryObjBean.ItemBean> singleItemBeans = new ArrayList<>();
                singleItemBeans.add(itemBean);
                itemBeans.add(singleItemBeans);
            }
            // Same placement as the origin case: combined list first, then one single-leg list per
            // destination.
            itemBeans.add(0, itemBeanList);
        } else {
            QueryObjBean.ItemBean itemBean = new QueryObjBean.ItemBean();
            QueryObjBean.ItemBean.FromBean fromBean = new QueryObjBean.ItemBean.FromBean();
            QueryObjBean.ItemBean.ToBean toBean = new QueryObjBean.ItemBean.ToBean();
            fromBean.setC(searchItem.getFromCity().getCode());
            fromBean.setT(searchItem.getFromCity().getFlightType());
            toBean.setC(searchItem.getToCity().getCode());
            toBean.setT(searchItem.getToCity().getFlightType());
            itemBean.setFrom(fromBean);
            itemBean.setTo(toBean);
            itemBean.setDate(searchItem.getDay());
            itemBeanList.add(itemBean);
            itemBeans.add(itemBeanList);
        }
        return itemBeans;
    }

    /**
     * Only 21, 22 and 23 are mapped; any other value keeps the previous entrance, which starts as
     * null.
     */
    public void setEntrance(int entrance) {
        if (entrance == 21) {
            this.entrance = FIND_FLIGHTS;
        } else if (entrance == 22) {
            this.entrance = WHERE_TO_GO;
        } else if (entrance == 23) {
            this.entrance = WHEN_TO_GO;
        }
    }

    /**
     * Nested query payload: item takes one flat list of legs, the same shape as each inner list
     * convertItems returns, and passengerInfo accepts a list of any element type.
     */
    public static class QueryObjBean {

        private String tripType;
        private String cabinType;
        private boolean cabinAlert;
        private List<ItemBean> item;
        private List<?> passengerInfo;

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

        public List<?> getPassengerInfo() {
            return passengerInfo;
        }

        public void setPassengerInfo(List<?> passengerInfo) {
            this.passengerInfo = passengerInfo;
        }

        /**
         * One leg: origin, destination and a date string taken from SearchItem.getDay().
         */
        public static class ItemBean {

            private FromBean from;
            private ToBean to;
            private String date;

            public FromBean getFrom() {
                return from;
            }

            public void setFrom(FromBean from) {
                this.from = from;
            }

            public ToBean getTo() {
                return to;
            }

            public void setTo(ToBean to) {
                this.to = to;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public static class FromBean {

                // city code
                private String c;
                // flight type
                private String t;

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

            public static class ToBean {

                // city code
                private String c;
                // flight type
                private String t;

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
