/*
 * Drives the order-creation screen by turning each request from the view into a model call and
 * routing the outcome back to a matching view method. Each load method builds an anonymous
 * callback that calls a show method on a result, and an error hook when the model signals failure
 * through onStart. Order creation uses OrderCallback instead and forwards the VolleyError to the
 * view. The presenter keeps only the view it was built with and a model it creates itself, so its
 * methods may be called in any order.
 */
package com.zennero.travel.mvp.order.create_order;

import com.android.volley.VolleyError;
import com.zennero.base.view2.ResultCallback;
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
public class CreateOrderPresenter {

    /**
     * Set once in the constructor; every callback below writes its outcome to this view.
     */
    private CreateOrderContract.CreateOrderView view;

    private CreateOrderContract.CreateOrderModel model;

    public CreateOrderPresenter(CreateOrderContract.CreateOrderView view) {
        this.view = view;
        // The model is created here rather than passed in, so requests that the model tags with
        // itself belong to this presenter's model alone.
        this.model = new CreateOrderModelImpl();
    }

    public void loadCoupons(ListCouponsRequest listCouponsRequest) {
        model.listCoupons(listCouponsRequest, new ResultCallback<ListCouponsResponse>() {
            @Override
            public void onResult(ListCouponsResponse response) {
                view.showCoupons(response);
            }

            @Override
            public void onStart() {
                // The model calls onStart when the request fails, so this shows the coupon error
                // state.
                view.onCouponsError();
            }
        });
    }

    public void verifyPrice(final Object tag, String formToken, PriceVerifyRequest requestBody) {
        // The tag goes through to the request, unlike loadCoupons, loadSimilarFlights and
        // loadCashback, whose requests carry the model as their tag.
        model.verifyPrice(tag, formToken, requestBody, new ResultCallback<PriceVerificationResponse>() {
            @Override
            public void onResult(PriceVerificationResponse response) {
                view.showPriceVerification(response);
            }

            @Override
            public void onStart() {
                view.onPriceError();
            }
        });
    }

    public void loadSimilarFlights(int tripType, int segmentIndex, String sourceItineraryKey, String sourceSearchUrl) {
        model.searchSimilarFlights(tripType, segmentIndex,
                sourceItineraryKey, sourceSearchUrl, new ResultCallback<SimilarFlightsResponse>() {
            @Override
            public void onResult(SimilarFlightsResponse response) {
                view.showSimilarFlights(response);
            }

            @Override
            public void onStart() {
                view.onFlightsError();
            }
        });
    }

    public void loadSimilarFlightsFor(int tripType, final int segmentIndex, final String mergedFlightKey,
                                      String searchUrl, final String itineraryKey) {
        // This is the same search as loadSimilarFlights. Here itineraryKey is captured by both
        // callbacks, so the view learns which itinerary a result or failure belongs to. Only
        // mergedFlightKey is sent with the request; itineraryKey never leaves the presenter.
        model.searchSimilarFlights(tripType, segmentIndex,
                mergedFlightKey, searchUrl, new ResultCallback<SimilarFlightsResponse>() {
            @Override
            public void onResult(SimilarFlightsResponse response) {
                view.showSimilarFlightsFor(response, itineraryKey);
            }

            @Override
            public void onStart() {
                view.onFlightsErrorFor(itineraryKey);
            }
        });
    }

    public void loadItineraryContact(Object tag) {
        model.fetchItineraryContact(tag, new ResultCallback<TravelItineraryContactResponse>() {
            @Override
            public void onResult(TravelItineraryContactResponse response) {
                view.showItineraryContact(response);
            }

            // No view method is called on failure, so the view keeps whatever contact data it
            // already showed.
            @Override
            public void onStart() {

            }
        });
    }

    public void loadCashback() {
        model.fetchCashback(new ResultCallback<CashbackResponse>() {
            @Override
            public void onResult(CashbackResponse response) {
                view.showCashback(response);
            }

            @Override
            public void onStart() {
                // Failure of the cashback request arrives here, as with the other ResultCallback
                // operations.
                view.onCashbackError();
            }
        });

    }

    public void createOrder(final Object tag, String formToken, Contact contact, List<Passenger> passengers,
                                             GenerateFormResponse generateForm, Itinerary itinerary, String referrer,
                                             int airportTransferType) {
        // The tag and the seven order values pass to the model in the same order. A failure
        // reaches view.onError with its VolleyError, the only path in this class that keeps the
        // error.
        model.createOrder(tag, formToken, contact, passengers, generateForm, itinerary,
                referrer, airportTransferType, new CreateOrderContract.OrderCallback<CreateOrderResponse>() {
            @Override
            public void onSuccess(CreateOrderResponse response) {
                view.showOrderCreated(response);
            }

            @Override
            public void onError(VolleyError error) {
                view.onError(error);
            }
        });
    }
}
