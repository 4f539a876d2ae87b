/*
 * Implements the order-creation model by wrapping each operation in a Volley request built by one
 * of the api classes and sending it with ApiHelper.sendRequest. Successful responses go to the
 * callback's onResult, or to onSuccess for order creation. Failures go to onStart, or to onError
 * with the VolleyError for order creation. Each request is tagged either with this model instance
 * or with a caller-supplied object, passed as the second argument of sendRequest. The class holds
 * no fields, so each call is independent of the others.
 */
package com.zennero.travel.mvp.order.create_order;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.CashbackApi;
import com.zennero.travel.api.FlightPollingApi;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.api.OrderApi;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Itinerary;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.request.ListCouponsRequest;
import com.zennero.travel.model.request.PriceVerifyRequest;
import com.zennero.travel.model.response.CashbackResponse;
import com.zennero.travel.model.response.CreateOrderResponse;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.model.response.PriceVerificationResponse;
import com.zennero.travel.model.response.SimilarFlightsResponse;
import com.zennero.travel.model.response.TravelItineraryContactResponse;

import java.util.List;

@Deprecated
public class CreateOrderModelImpl implements CreateOrderContract.CreateOrderModel {

    @Override
    public void searchSimilarFlights(int tripType, int segmentIndex, final String sourceFlightKey,
                                     final String searchUrl, final ResultCallback<SimilarFlightsResponse> callback) {
        // Tagged with this model instance; because the presenter creates its own model, these
        // requests are grouped under that presenter's model rather than a screen-supplied tag.
        ApiHelper.sendRequest(FlightPollingApi.findSimilarFlights(tripType, segmentIndex,
                sourceFlightKey, searchUrl, new Response.Listener<SimilarFlightsResponse>() {
                    @Override
                    public void onResponse(SimilarFlightsResponse response) {
                        callback.onResult(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failure is reported by calling onStart, and the VolleyError itself is
                        // not passed on; the presenter treats this call as the flight error
                        // signal.
                        callback.onStart();
                    }
                }
        ), this);
    }

    @Override
    public void fetchCashback(final ResultCallback<CashbackResponse> callback) {
        // Takes no input from the caller: the request comes entirely from CashbackApi.getCashback,
        // and like the flight search it is tagged with this model.
        ApiHelper.sendRequest(CashbackApi.getCashback(
                new Response.Listener<CashbackResponse>() {

                    @Override
                    public void onResponse(CashbackResponse response) {
                        callback.onResult(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As in the other ResultCallback operations, the error detail stops here;
                        // the caller only learns that the request failed.
                        callback.onStart();
                    }
                }
        ), this);
    }

    @Override
    public void listCoupons(ListCouponsRequest requestBody, final ResultCallback<ListCouponsResponse> callback) {
        // The request body goes to OrderApi.listCoupons as given; nothing here checks it for null
        // before sending.
        ApiHelper.sendRequest(OrderApi.listCoupons(requestBody, new Response.Listener<ListCouponsResponse>() {

            @Override
            public void onResponse(ListCouponsResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        }), this);
    }

    /**
     * Only this method, fetchItineraryContact and createOrder tag the request with the caller's tag.
     */
    @Override
    public void verifyPrice(final Object tag, final String formToken, PriceVerifyRequest requestBody,
                            final ResultCallback<PriceVerificationResponse> callback) {
        // formToken is sent alongside the body; createOrder in this class also takes a formToken.
        ApiHelper.sendRequest(OrderApi.verifyPrice(formToken, requestBody, new Response.Listener<PriceVerificationResponse>() {
            @Override
            public void onResponse(PriceVerificationResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        }), tag);
    }

    @Override
    public void fetchItineraryContact(Object tag, final ResultCallback<TravelItineraryContactResponse> callback) {
        // The request needs no values from the caller; only the tag and callback are supplied.
        ApiHelper.sendRequest(MemberApi.fetchTravelItineraryContacts(new Response.Listener<TravelItineraryContactResponse>() {
            @Override
            public void onResponse(TravelItineraryContactResponse response) {
                callback.onResult(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onStart();
            }
        }), tag);
    }

    /**
     * Parameter names differ from the interface (referrer and airportTransferType here, ip and
     * pontoStatus there), but Java matches them by position. Callers must therefore pass values in
     * the interface's order, and the seven values go on to OrderApi.createOrder in that same
     * order.
     */
    @Override
    public void createOrder(final Object tag, String formToken, Contact contact, List<Passenger> passengers,
                            GenerateFormResponse generateForm, Itinerary itinerary, String referrer, int airportTransferType,
                            final CreateOrderContract.OrderCallback<CreateOrderResponse> callback) {
        ApiHelper.sendRequest(OrderApi.createOrder(
                formToken, contact, passengers, generateForm, itinerary,
                referrer, airportTransferType, new Response.Listener<CreateOrderResponse>() {

                    @Override
                    public void onResponse(CreateOrderResponse response) {
                        callback.onSuccess(response);
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only this operation hands the VolleyError onward, which lets the view
                        // inspect what went wrong.
                        callback.onError(error);
                    }
                }), tag);
    }

}
