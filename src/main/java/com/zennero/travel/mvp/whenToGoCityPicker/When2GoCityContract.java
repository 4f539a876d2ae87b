/*
 * Declares the city picker's roles. A presenter drives a CityModel, passes it a
 * CityResultCallback, and reports results to a CityView2, which adds showCities to BaseView.
 */
package com.zennero.travel.mvp.whenToGoCityPicker;

import com.zennero.base.view2.BaseView;
import com.zennero.travel.model.City;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.response.When2goCityResponse;

public interface When2GoCityContract {
	public interface CityModel {
		void requestCities(boolean isOrg, final When2GoData searchData, CityResultCallback<When2goCityResponse> callback);

		String getTitle(boolean isOrg);

		String getSubtitle(boolean isOrg, City selectedCity);
	}

	public interface CityPresenter {
		String getTitle(boolean isOrg);

		void loadCities(boolean isOrg, final When2GoData searchData);

		String getSubtitle(boolean isOrg, City selectedCity);
	}

	public interface CityView2 extends BaseView {
		void showCities(When2goCityResponse when2goCityResponse);
	}

	public interface CityResultCallback<T> {
		void onSuccess(T result);

		/**
		 * The repository calls this instead of onSuccess when a request ends in an error.
		 */
		void onFinished();
	}

}
