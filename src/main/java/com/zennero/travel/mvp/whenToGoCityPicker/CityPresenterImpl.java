/*
 * Connects the city-picker view to a CityRepository that it builds itself. Titles and subtitles
 * come straight from the repository. loadCities shows the view's progress state and requests the
 * list, then hides progress and passes the response on success, or only hides progress when the
 * request ends without a result.
 */
package com.zennero.travel.mvp.whenToGoCityPicker;

import com.zennero.base.util.LogUtil;
import com.zennero.travel.model.City;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.response.When2goCityResponse;

public class CityPresenterImpl implements When2GoCityContract.CityPresenter {

	private When2GoCityContract.CityModel model;
	private When2GoCityContract.CityView2 view;

	public CityPresenterImpl(When2GoCityContract.CityView2 cityView) {
		this.view = cityView;
		this.model = new CityRepository();
	}

	@Override
	public String getTitle(boolean isOrg) {
		return model.getTitle(isOrg);
	}

	@Override
	public void loadCities(final boolean isOrg, final When2GoData searchData) {
		view.showEmpty();
		model.requestCities(isOrg, searchData, new When2GoCityContract.CityResultCallback<When2goCityResponse>() {

			@Override
			public void onSuccess(When2goCityResponse cityResponse) {
				LogUtil.error("cityresponse", cityResponse.toJson());
				view.hideLoading();
				view.showCities(cityResponse);
			}

			@Override
			public void onFinished() {
				view.hideLoading();
			}
		});
	}

	@Override
	public String getSubtitle(final boolean isOrg, final City selectedCity) {
		return model.getSubtitle(isOrg, selectedCity);
	}
}
