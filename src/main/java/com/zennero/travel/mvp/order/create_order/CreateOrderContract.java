/*
 * Declares the three roles of the deprecated order-creation screen: a model that sends network
 * requests, a view that receives their outcomes, and a callback type used only for order creation.
 * Five of the model's six operations report through ResultCallback. Order creation reports through
 * OrderCallback, which hands the VolleyError to the caller. The view has one show method per kind
 * of result plus error hooks, and only onError among them carries the VolleyError.
 */
package com.zennero.travel.mvp.order.create_order;

import com.android.volley.VolleyError;
import com.zennero.base.view2.BaseView;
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
public interface CreateOrderContract {

    interface CreateOrderModel {

        void fetchCashback(ResultCallback<CashbackResponse> callback);

        void searchSimilarFlights(int tripType, int segmentIndex, final String sourceFlightKey,
                                  final String searchUrl, final ResultCallback<SimilarFlightsResponse> callback);

        void listCoupons(ListCouponsRequest request, final ResultCallback<ListCouponsResponse> callback);

        /**
         * The tag is attached to the sent request, since the implementation passes it straight to
         * ApiHelper.sendRequest instead of using the model itself.
         */
        void verifyPrice(final Object tag, final String formToken, PriceVerifyRequest request,
                         final ResultCallback<PriceVerificationResponse> callback);

        void fetchItineraryContact(Object tag, final ResultCallback<TravelItineraryContactResponse> callback);

        /**
         * Unlike the other operations, the result comes back through OrderCallback, so a failure
         * reaches the caller together with its VolleyError.
         */
        void createOrder(final Object tag, String formToken,
                         Contact contact, List<Passenger> passengers, GenerateFormResponse generateForm, Itinerary searchedItinerary,
                         String ip, int pontoStatus, final CreateOrderContract.OrderCallback<CreateOrderResponse> callback);
    }

    interface CreateOrderView extends BaseView {

        void showSimilarFlights(SimilarFlightsResponse similarFlightsResponse);

        /**
         * The key given to the presenter's loadSimilarFlightsFor comes back here unchanged,
         * alongside the response.
         */
        void showSimilarFlightsFor(SimilarFlightsResponse similarFlightsResponse, String sourceItineraryKey);

        void showCoupons(ListCouponsResponse listCouponsResponse);

        void showPriceVerification(PriceVerificationResponse response);

        void showItineraryContact(TravelItineraryContactResponse response);

        void showCashback(CashbackResponse response);

        void showOrderCreated(CreateOrderResponse createOrderResponse);

        void onFlightsError();

        /**
         * Receives the same itinerary key as showSimilarFlightsFor, but for a search that failed.
         */
        void onFlightsErrorFor(String itineraryKey);

        void onCouponsError();

        void onPriceError();

        void onCashbackError();

        /**
         * In the presenter, only order creation reaches this method; the other failure hooks take
         * no argument.
         */
        void onError(VolleyError error);
    }

    /**
     * The model implementation forwards Volley's success listener to onSuccess and its error
     * listener to onError.
     */
    interface OrderCallback<T> {

        void onSuccess(T response);

        void onError(VolleyError error);
    }
}
