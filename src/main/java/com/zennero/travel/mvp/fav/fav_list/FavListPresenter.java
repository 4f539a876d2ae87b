/*
 * Handles favorite removal and the "search again" action for the favorites list. cancelFavorite
 * sends a request through FavListModelImpl and passes the answer to the view, or on failure only
 * hides the loading. searchFlights turns a saved flight into SearchData and hands it to the main
 * activity to run a new search.
 */
package com.zennero.travel.mvp.fav.fav_list;

import com.zennero.base.ui.BaseActivity;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.model.City;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.TripType;
import com.zennero.travel.model.request.FavoritesRequest;
import com.zennero.travel.model.response.FavoritesFlightsResponse;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.ui.MainActivity;
import com.zennero.travel.util.DateUtils;

import java.util.Calendar;

public class FavListPresenter {

    private FavListContract.FavListModel model;
    private FavListContract.FavListView view;

    public FavListPresenter(FavListContract.FavListView view) {
        this.view = view;
        // The model is always a new FavListModelImpl; it cannot be supplied from outside.
        this.model = new FavListModelImpl();
    }

    public void cancelFavorite(FavoritesRequest request) {
        model.fetchFavorites(request, new ResultCallback<ResponseModel>() {
            @Override
            public void onStart() {
                // The model calls onStart when the request fails, so on failure the progress is
                // only hidden and onFavoriteRemoved is not called.
                view.hideLoading();
            }

            @Override
            public void onResult(ResponseModel responseModel) {
                view.onFavoriteRemoved(responseModel);
            }
        });
    }

    /**
     * Requires activity to be a MainActivity, since the final call casts it. Also requires the
     * item's flight detail to have at least one step with first and last segments.
     */
    public void searchFlights(BaseActivity activity, FavoritesFlightsResponse.FavItem selectedItem) {
        SearchData searchData = SearchData.getDefaultSearchData();

        // The departure city is the origin of the first step's first segment, and its code, city
        // name and name all come from that segment.
        City departureCity = new City(selectedItem.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityCode());
        departureCity.setCityName(selectedItem.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityName());
        departureCity.setName(selectedItem.getFlightDetail().getSteps().get(0).getFirstSegment().getOrgCityName());

        // The arrival city is the destination of the first step's last segment, so stopovers
        // within the first step are skipped.
        City arrivalCity = new City(selectedItem.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityCode());
        arrivalCity.setCityName(selectedItem.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityName());
        arrivalCity.setName(selectedItem.getFlightDetail().getSteps().get(0).getLastSegment().getDstCityName());

        searchData.setDeFaultSeatClass(SeatClass.getSeatClass(selectedItem.getQueryParam().getQueryObj().getCabinType()));
        searchData.setTripType(TripType.getTripType(selectedItem.getQueryParam().getQueryObj().getTripType()));
        searchData.setAdult(selectedItem.getQueryParam().getAdultAmount());
        searchData.setChild(selectedItem.getQueryParam().getChildAmount());

        // Items that are not expired reuse their own departure times, parsed with the "yyyy-MM-dd
        // HH:mm" pattern, as the search dates.
        if (!selectedItem.isExpired()) {
            searchData.setSearchItem(DateUtils.parseCalendar(selectedItem.getFlightDetail().getSteps().get(0).getFirstSegment().getStartTime(), "yyyy-MM-dd HH:mm"), departureCity, arrivalCity, 0);

            // A second step marks a return trip. It is added as slot 1, with the cities swapped
            // and the departure time of that step's first segment.
            if (selectedItem.getFlightDetail().getSteps().size() > 1) {
                searchData.setSearchItem(DateUtils.parseCalendar(selectedItem.getFlightDetail().getSteps().get(1).getFirstSegment().getStartTime(), "yyyy-MM-dd HH:mm"), arrivalCity, departureCity, 1);
            }
        } else {
            // Expired items cannot reuse their dates, so the outbound date becomes today plus one
            // day.
            Calendar departureCalendar = Calendar.getInstance();
            departureCalendar.add(Calendar.DAY_OF_MONTH, 1);

            searchData.setSearchItem(departureCalendar, departureCity, arrivalCity, 0);

            if (selectedItem.getFlightDetail().getSteps().size() > 1) {
                Calendar returnCalendar = Calendar.getInstance();
                // The return date becomes today plus four days, giving a three-day stay after the
                // new outbound date.
                returnCalendar.add(Calendar.DAY_OF_MONTH, 4);

                searchData.setSearchItem(returnCalendar, arrivalCity, departureCity, 1);
            }
        }

        ((MainActivity)activity).findFlights(searchData, 22);
    }
}
