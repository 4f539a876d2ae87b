/*
 * Supplies the city picker's texts and list. Titles and subtitles are read from string resources,
 * chosen by whether the origin or the destination is being picked. requestCities builds a
 * round-trip JSON body and POSTs it to the origin or destination endpoint. It routes the parsed
 * response to the callback's onSuccess and a Volley error to onFinished.
 */
package com.zennero.travel.mvp.whenToGoCityPicker;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.ResourceUtil;
import com.zennero.travel.R;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.City;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.request.When2GoDstRequest;
import com.zennero.travel.model.request.When2GoOrgRequest;
import com.zennero.travel.model.response.When2goCityResponse;
import com.zennero.base.network.request.GsonRequest;

public class CityRepository implements When2GoCityContract.CityModel {

	@Override
	public String getTitle(boolean isOrg) {
		return ResourceUtil.getString(isOrg ? R.string.when2go_depart_title : R.string.when2go_dest_title);
	}

	@Override
	public String getSubtitle(boolean isOrg, City selectedCity) {
		// The destination subtitle formats the selected city's name into the resource text, so
		// selectedCity must be non-null whenever isOrg is false.
		if (isOrg) {
			return ResourceUtil.getString(R.string.when2go_depart_desp);
		} else {
			LogUtil.error("selected", selectedCity.toJson());
			return String.format(ResourceUtil.getString(R.string.when2go_arrive_desp),
								 selectedCity.getName());
		}
	}

	@Override
	public void requestCities(final boolean isOrg, final When2GoData searchData, final When2GoCityContract.CityResultCallback<When2goCityResponse> callback) {
		String body;
		String url;
		if (isOrg) {
			final When2GoOrgRequest request = new When2GoOrgRequest();
			request.setTripType("RT");
			// searchData and its seat class must be non-null, because both branches read the seat
			// class message.
			request.setCabin(searchData.getSeatClass().getMessage());
			request.setDstCityCode(null);
			request.setCabin(null);
			body = request.toJson();
			url = ApiUrl.getInstance().when2goOrg;
		} else {
			final When2GoDstRequest request = new When2GoDstRequest();
			request.setTripType("RT");
			request.setCabin(searchData.getSeatClass().getMessage());
			// A destination request carries the search's origin city code when a from-city is set.
			// Without one, the code stays null.
			if (searchData.getFromCity() == null) {
				request.setOrgCityCode(null);
			} else {
				request.setOrgCityCode(searchData.getFromCity().getCode());
			}
			request.setCabin(null);
			body = request.toJson();
			url = ApiUrl.getInstance().when2goDst;
		}

		final GsonRequest<When2goCityResponse> mCityRequest = new GsonRequest<When2goCityResponse>(
				Request.Method.POST,
				url,
				When2goCityResponse.class,
				body,
				ApiHelper.getJsonHeaders(),
				new Response.Listener<When2goCityResponse>() {

					@Override
					public void onResponse(When2goCityResponse response) {
						callback.onSuccess(response);
					}
				},
				new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						callback.onFinished();
					}
				});
		// The callback fires later from the Volley listeners above, once a response or an error
		// arrives.
		ApiHelper.sendRequest(mCityRequest, this);
	}
}
