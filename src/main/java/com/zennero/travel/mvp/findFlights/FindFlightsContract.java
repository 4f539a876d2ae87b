/*
 * Defines the find-flights screen's contract. Model builds the search defaults synchronously and
 * loads remote data asynchronously. View2 displays the results. Each Model load takes a Callback
 * typed to its own response, so a caller can route model results to view methods without the model
 * referring to the view.
 */
package com.zennero.travel.mvp.findFlights;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.City;
import com.zennero.travel.model.FindFlightExploreResponse;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.response.AnnouceResponse;
import com.zennero.travel.model.response.NearestTopCityByListResponse;
import com.zennero.travel.model.response.When2goPairResponse;

import java.util.List;

public interface FindFlightsContract {

    /**
     * For each completed load, either onSuccess receives the parsed response or onError receives
     * the Volley failure.
     */
    interface Callback<T> {
        void onSuccess(T data);

        void onError(VolleyError error);
    }

    interface Model {

        /**
         * Returns the search state at once, unlike the load methods. The implementation here
         * accepts a null bundle.
         */
        SearchData buildSearchData(final Bundle bundle);

        String[] getTripTypeStrings();

        void loadAnnouce(final Callback<AnnouceResponse> callback);

        void loadNearestTopCities(final List<City> cities, final TripType tripType, final SeatClass seatClass,
                                  final Callback<NearestTopCityByListResponse> callback);

        void loadWhen2goPair(final City org, final City dst, final Callback<When2goPairResponse> callback);

        void loadFindFlightExplore(final City city, final Callback<FindFlightExploreResponse> callback);
    }

    interface View2 extends BaseView {

        void showError();

        void hideFindFlightExplore();

        void showAnnouce(final AnnouceResponse response);

        void setClickInterceptor(boolean intercept);

        void showFindFlightExplore(final City city, final FindFlightExploreResponse response);

    }
}
