/*
 * Asks the model for region data and forwards each result to the view. loadCountries passes the
 * fetched list to showCountries. selectCountry fetches site info by the country's code and hands
 * that same country, with the response, to showSiteResult. A failed fetch on either path ends in
 * showNoResult.
 */
package com.zennero.travel.mvp.region;

import com.zennero.travel.model.Country;
import com.zennero.travel.model.SiteResponse;

import java.util.List;

public class RegionPresenter implements RegionContract.Presenter {

	private RegionContract.View2 view;

	private RegionContract.Model model;

	public RegionPresenter(RegionContract.View2 view) {
		this.view = view;

		// Each presenter creates its own repository here.
		model = new RegionRepositoryImpl();
	}

	@Override
	public void loadCountries() {
		model.fetchCountries(new RegionContract.Callback<List<Country>>() {
			@Override
			public void onSuccess(List<Country> list) {
				view.showCountries(list);
			}

			@Override
			public void onError() {
				view.showNoResult();
			}
		});
	}

	@Override
	public void selectCountry(Country country) {
		model.fetchSiteInfo(country.getCode(), new RegionContract.Callback<SiteResponse>() {
			@Override
			public void onSuccess(SiteResponse response) {
				view.showSiteResult(country, response);
			}

			@Override
			public void onError() {
				view.showNoResult();
			}
		});
	}
}
