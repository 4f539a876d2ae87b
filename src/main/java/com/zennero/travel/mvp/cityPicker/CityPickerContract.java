/*
 * Declares the model, presenter and view roles of the flight and hotel city picker, and the
 * callbacks they use to pass data. The presenter forwards sidebar, index and tab queries to the
 * model and turns the model's asynchronous search results into view calls. City lists arrive in
 * pairs, with the city list and the local city list delivered together.
 */
package com.zennero.travel.mvp.cityPicker;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.event.CitySelectEvent2;
import com.zennero.travel.model.City;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.response.SearchFlightsCitiesResponse;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;

import java.util.List;

public interface CityPickerContract {

    interface GroupCallback{
        void onGroups(List<CitySelectEvent2> groups);
    }

    interface CityPickerModel{

        void updateSideBar();

        /**
         * The flag picks between the name-based and the code-based sidebar letter lists.
         */
        List<String> getSideBarLetters(boolean isCityName);

        /**
         * Returns the position of the key in the selected sidebar list.
         */
        int findIndex(boolean isCityName, String currentKey);

        String[] getTabTitles();

        void loadCityData(boolean isInternational, boolean isHotel, PairCallback<City, LocalCity> callback);

        /**
         * The flag decides which request is sent, so only one of the two callbacks is used on each
         * call.
         */
        void loadCities(boolean isFlight, String keyword, ResultCallback<SearchFlightsCitiesResponse> flightCallback, ResultCallback<SearchHotelCitiesResponse> hotelCallback);

        List<City> buildCityList(List<SearchFlightsCitiesResponse.FlightsCity> localCites, boolean distinctName);

        void cancelRequest();

        void saveHotelCity(City city);
    }

    interface CityPickerPresenter{
        void updateSideBar();

        List<String> getSideBarLetters(boolean isCityName);

        int findIndex(boolean isCityName, String currentKey);

        /**
         * On the presenter this returns the tab titles that the model provides.
         */
        String[] hideLoading();

        void loadCityData(boolean isInternational, boolean isHotel);

        void loadCities(boolean isFlight, String keyword);

        List<City> buildCityList(List<SearchFlightsCitiesResponse.FlightsCity> localCites, boolean distinctName);

        void cancelRequest();

        void saveHotelCity(City city);
    }

    interface CityPickerView extends BaseView {
        void showFlightCities(String keyword, SearchFlightsCitiesResponse response);

        void showHotelCities(String keyword, SearchHotelCitiesResponse response);

        void showCityData(List<City> cityList, List<LocalCity> localCityList);

        void showNoResult();
    }

    /**
     * This is separate from the ResultCallback in com.zennero.base.view2 used by the refund screen,
     * and it reports failure through onFailure.
     */
    interface ResultCallback<T> {
        void onSuccess(T response);

        void onFailure();
    }

    /**
     * Delivers two lists in one call so that the view receives a city list together with its
     * matching local city list.
     */
    interface PairCallback<T, E> {
        void onResult(List<T> t, List<E> e);
    }
}
