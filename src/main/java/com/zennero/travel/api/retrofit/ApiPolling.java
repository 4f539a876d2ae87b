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

import rx.c_2;

public interface ApiPolling {

    @POST("singlePolling")
    c_2<PollingResponse> getSinglePollingRes(@Body SinglePollingRequest singlePollingRequest);

    @POST("singleByFuk")
    c_2<PollingResponse> getSingleByFukRes(@Body SingleByFukRequest singleByFukRequest);

    @POST("create-session")
    c_2<SessionResponse> getSessionRes(@Body SessionRequest sessionRequest);

    @POST("find-flights-price")
    c_2<FindFlightsPriceResponse> getFindFlightsPriceRes(@Body FindFlightsPriceRequest findFlightsPriceRequest);
}
