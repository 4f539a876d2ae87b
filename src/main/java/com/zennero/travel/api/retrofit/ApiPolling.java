/*
 * Declares Retrofit POST endpoints. Each one sends its request object as the serialized body and
 * returns an RxJava 1 Observable of the parsed response. Both polling calls share PollingResponse,
 * while session creation and flight price lookup each have their own response type. The paths are
 * relative, so they resolve against the base URL of whichever Retrofit instance builds this
 * interface.
 */
package com.zennero.travel.api.retrofit;

import com.zennero.travel.model.request.FindFlightsPriceRequest;
import com.zennero.travel.model.request.SessionRequest;
import com.zennero.travel.model.request.SingleByFukRequest;
import com.zennero.travel.model.request.SinglePollingRequest;
import com.zennero.travel.model.response.FindFlightsPriceResponse;
import com.zennero.travel.model.response.PollingResponse;
import com.zennero.travel.model.response.SessionResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiPolling {

    @POST("singlePolling")
    Observable<PollingResponse> getSinglePollingRes(@Body SinglePollingRequest singlePollingRequest);

    @POST("singleByFuk")
    Observable<PollingResponse> getSingleByFukRes(@Body SingleByFukRequest singleByFukRequest);

    @POST("create-session")
    Observable<SessionResponse> getSessionRes(@Body SessionRequest sessionRequest);

    @POST("find-flights-price")
    Observable<FindFlightsPriceResponse> getFindFlightsPriceRes(@Body FindFlightsPriceRequest findFlightsPriceRequest);
}
