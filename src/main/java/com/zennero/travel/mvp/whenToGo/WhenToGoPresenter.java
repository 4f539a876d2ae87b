/*
 * Presents the when-to-go screen. On init it asks the model for the first trip data. If that data
 * has no date range, or one whose end date has already passed, it fetches a new range before
 * handing the data to the view. updateCity asks the model about the chosen city pair, and on a 200
 * result marked not valid it tells the view to intercept clicks on that side. The picker and clamp
 * calls pass straight to the model, which the presenter builds itself.
 */
package com.zennero.travel.mvp.whenToGo;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.WhenToGoDateRange;
import com.zennero.travel.model.response.When2goPairResponse;
import com.zennero.travel.util.DateUtils;

import java.util.ArrayList;

public class WhenToGoPresenter implements When2GoContract.Presenter {
	private When2GoContract.View2 view;
	private When2GoContract.Model model;

	public WhenToGoPresenter(When2GoContract.View2 view) {
		this.view = view;
		this.model = new When2GoModel();
	}

	@Override
	public void init(Bundle extra) {
		model.loadInitialData(extra, new When2GoContract.Callback<When2GoData>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(When2GoData data) {
				LogUtil.error("resetDate", data.toJson() + "," + (data.getDetailsBean() == null) + ","
														+ data.isAccurate() + "," + data.getTripStartDateTimestamp() + "," + (data.getTripStartDateTimestamp() <= System.currentTimeMillis()));
				// Without a still valid date range, fetch one before showing the data
				if (data.getDetailsBean() == null || ((data.getDetailsBean().getEnd() != null) && DateUtils.parseDate(data.getDetailsBean().getEnd(), "yyyyMMdd").getTime() <= System
						.currentTimeMillis())) {
					// Reached when the details are missing or their yyyyMMdd end is at or before
					// now. A details bean whose end is null counts as still valid and takes the
					// else branch.
					model.fetchDateRange(data, new When2GoContract.Callback<WhenToGoDateRange>() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(WhenToGoDateRange range) {
							// Only the first range in the response is used, and the data is then
							// marked not accurate. With a null or empty range list the old details
							// stay and the data is still shown.
							if (range != null && range.getDetails() != null && range.getDetails().size() > 0) {
								data.setDetailsBean(range.getDetails().get(0));
								data.setAccurate(false);
							}
							view.hideLoading();
							view.showData(data);
						}

						@Override
						public void onError(VolleyError error) {
							// On a failed range fetch the view only stops loading and the data is
							// never shown.
							view.hideLoading();
						}
					});
				} else {
					view.hideLoading();
					view.showData(data);
				}
			}

			@Override
			public void onError(VolleyError error) {
				view.hideLoading();
				LogUtil.debug("error", "onErrorResponse: " + error.getLocalizedMessage());
			}
		});
	}

	@Override
	public void updateCity(final boolean isOrg, When2GoData data) {
		model.fetchPairCity(isOrg, data, new When2GoContract.Callback<When2goPairResponse>() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(When2goPairResponse response) {
				view.hideLoading();
				// The interceptor is set only when the server answers 200 but flags the pair not
				// valid. Other codes, or a valid pair, just end loading.
				if (response.getResultCode() == 200 && !response.isValid()) {
					view.setClickInterceptor(isOrg);
				}
			}

			@Override
			public void onError(VolleyError error) {
				view.hideLoading();
				LogUtil.debug("error", "onErrorResponse: " + error.getLocalizedMessage());
			}
		});
	}

	@Override
	public ArrayList<String> getPickerItems() {
		// Picker items, picker text and day clamping come wholly from the model, with no logic
		// added here.
		return model.getPickerItems();
	}

	@Override
	public String getPickerText(int number) {
		return model.getPickerText(number);
	}


	@Override
	public int clampDays(int days) {
		return model.clampDays(days);
	}
}
