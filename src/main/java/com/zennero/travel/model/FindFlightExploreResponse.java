/*
 * Response model for an explore page built from sections. Each SectionsBean carries a title, a
 * visibility flag, several kind flags, a trip type string and one data list per kind: destination
 * recommendations, banners, favourite flights, custom items, when-to-go items, hot sales and price
 * comparisons. Sections become Parcelable by turning the whole bean into one JSON string with Gson
 * and parsing it back, so the nested item types do not need to be Parcelable themselves.
 */
package com.zennero.travel.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennero.travel.model.response.CompareListResp;
import com.zennero.travel.model.response.ExploreData;

import com.zennero.travel.model.response.BannerItem;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.HotSaleResponse;

import com.zennero.travel.model.response.ResponseModel;
import java.util.List;

public class FindFlightExploreResponse extends ResponseModel {
    private List<FindFlightExploreResponse.SectionsBean> sections;

    public List<FindFlightExploreResponse.SectionsBean> getSections() {
        return sections;
    }

    /**
     * The kind flags are independent booleans, and nothing here prevents more than one of them
     * being true; readers pick which data list to use.
     */
    public static class SectionsBean implements Parcelable {
        private String title;
        private List<ExploreData.SectionsBean.DataBean> destinationRecommendData;
        private boolean show;
        private boolean banner;
        private boolean flightFavor;
        private boolean customizeItem;
        private boolean whenToGo;
        private boolean priceComparison;
        private boolean hotSale;
        private List<BannerItem> bannerData;
        private List<FavoritesFlightsResponse.FavItem> flightFavData;
        private List<ExploreData.SectionsBean.DataBean> customData;
        private List<ExploreData.SectionsBean.DataBean> whenToGoData;
        private String flightTripType;
        private List<HotSaleResponse.HotSaleItem> hotSaleData;
        private List<CompareListResp.RecordsBean> priceComparisionData;

        public String getTitle() {
            return title;
        }

        public List<ExploreData.SectionsBean.DataBean> getDestinationRecommendData() {
            return destinationRecommendData;
        }

        public boolean isShow() {
            return show;
        }

        public boolean isBanner() {
            return banner;
        }

        public boolean isFlightFavor() {
            return flightFavor;
        }

        public boolean isCustomizeItem() {
            return customizeItem;
        }

        public boolean isWhenToGo() {
            return whenToGo;
        }

        public boolean isPriceComparison() {
            return priceComparison;
        }

        public boolean isHotSale() {
            return hotSale;
        }

        public List<BannerItem> getBannerData() {
            return bannerData;
        }

        public List<FavoritesFlightsResponse.FavItem> getFlightFavData() {
            return flightFavData;
        }

        public List<ExploreData.SectionsBean.DataBean> getCustomData() {
            return customData;
        }

        public List<ExploreData.SectionsBean.DataBean> getWhenToGoData() {
            return whenToGoData;
        }

        public String getFlightTripType() {
            return flightTripType;
        }

        public List<HotSaleResponse.HotSaleItem> getHotSaleData() {
            return hotSaleData;
        }

        public List<CompareListResp.RecordsBean> getPriceComparisionData() {
            return priceComparisionData;
        }

        /**
         * Parcelled as its JSON, the form the server sends.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Gson serialises every non-transient field, lists included, so a new field is
            // parcelled without any change here; the whole section becomes one string, which grows
            // with the size of its lists.
            dest.writeString(new Gson().toJson(this));
        }

        /**
         * A fresh Gson is created for each call, so no state is shared between parcels.
         */
        public static final Creator<SectionsBean> CREATOR = new Creator<SectionsBean>() {
            @Override
            public SectionsBean createFromParcel(Parcel source) {
                // Reads the single string written above and lets Gson rebuild the bean and its
                // nested lists; fields missing from the JSON keep their default values.
                return new Gson().fromJson(source.readString(), SectionsBean.class);
            }

            @Override
            public SectionsBean[] newArray(int size) {
                return new SectionsBean[size];
            }
        };
    }
}
