/*
 * Passes the city picker view's requests to a CityPickerModelImpl that it creates itself. Queries
 * that return values pass through directly, and loadCityData and loadCities wrap the view in
 * callbacks so that results reach the matching show method. Every search failure ends in
 * showNoResult.
 */
package com.zennero.travel.mvp.cityPicker;

import com.zennero.travel.model.City;
import com.zennero.travel.model.LocalCity;
import com.zennero.travel.model.response.SearchFlightsCitiesResponse;
import com.zennero.travel.model.response.SearchHotelCitiesResponse;

import java.util.List;

public class CityPickerPresenterImpl implements CityPickerContract.CityPickerPresenter{

    /**
     * Both fields are package-private and set only in the constructor.
     */
    CityPickerContract.CityPickerView view;
    CityPickerContract.CityPickerModel model;

    public CityPickerPresenterImpl(CityPickerContract.CityPickerView view){
        this.view = view;
        this.model = new CityPickerModelImpl();
    }

    @Override
    public void updateSideBar() {
        model.updateSideBar();
    }

    @Override
    public List<String> getSideBarLetters(boolean isCityName) {
        return model.getSideBarLetters(isCityName);
    }

    @Override
    public int findIndex(boolean isCityName, String currentKey) {
        return model.findIndex(isCityName, currentKey);
    }

    /**
     * Despite its name, this touches no view and only returns the model's tab titles.
     */
    @Override
    public String[] hideLoading() {
        return model.getTabTitles();
    }

    @Override
    public void loadCityData(boolean isInternational, boolean isHotel) {
        // The model answers synchronously, so showCityData has already run when this method
        // returns.
        model.loadCityData(isInternational, isHotel, new CityPickerContract.PairCallback<City, LocalCity>() {
            @Override
            public void onResult(List<City> cityList, List<LocalCity> localCityList) {
                view.showCityData(cityList, localCityList);
            }
        });
    }

    @Override
    public void loadCities(boolean isFlight, final String keyword) {
        model.loadCities(isFlight, keyword, new CityPickerContract.ResultCallback<SearchFlightsCitiesResponse>() {
            @Override
            public void onSuccess(SearchFlightsCitiesResponse response) {
                view.showFlightCities(keyword, response);
            }

            @Override
            public void onFailure() {
                view.showNoResult();
            }
        }, new CityPickerContract.ResultCallback<SearchHotelCitiesResponse>() {
            @Override
            public void onSuccess(SearchHotelCitiesResponse response) {
                view.showHotelCities(keyword, response);
            }

            @Override
            public void onFailure() {
                view.showNoResult();
            }

        });
    }

    @Override
    public List<City> buildCityList(List<SearchFlightsCitiesResponse.FlightsCity> localCites, boolean distinctName) {
        return model.buildCityList(localCites, distinctName);
    }

    /**
     * Cancels only the latest search the model has kept, and does nothing if no search has run.
     */
    @Override
    public void cancelRequest() {
        model.cancelRequest();
    }

    @Override
    public void saveHotelCity(City city) {
        model.saveHotelCity(city);
    }
}
