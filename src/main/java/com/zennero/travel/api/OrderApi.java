/*
 * Builds, without sending, the POST requests of the flight booking flow: generating the booking
 * form, verifying the price in normal and express form, listing coupons and creating the order.
 * Most calls start from a fresh getJsonHeaders map and add a Session-Id header when a session ID
 * is given. createOrder reads the form response's major product for its session ID, total price
 * and tax, and copies the contact and each passenger into the request models. Callers queue the
 * returned requests themselves.
 */
package com.zennero.travel.api;

import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.ContactInfo;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Itinerary;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.request.CreateOrderRequest;
import com.zennero.travel.model.request.FlightsVerifyPriceExpressRequest;
import com.zennero.travel.model.request.GenerateFormRequest;
import com.zennero.travel.model.request.ListCouponsRequest;
import com.zennero.travel.model.request.PriceVerifyRequest;
import com.zennero.travel.model.response.CreateOrderResponse;
import com.zennero.travel.model.response.FlightsPriceVerifyExpressResponse;
import com.zennero.travel.model.response.GenerateFormResponse;
import com.zennero.travel.model.response.ListCouponsResponse;
import com.zennero.travel.model.response.PriceVerificationResponse;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderApi {
    /**
     * sessionID goes only into the Session-Id header, while decodeSessionID goes into the body; a
     * null sessionID just leaves the header out.
     */
    public static GsonRequest generateForm(String sessionID, String decodeSessionID, Response.Listener<GenerateFormResponse> listener, Response.ErrorListener errorListener) {
        Map<String, String> headers = ApiHelper.getJsonHeaders();
        if (sessionID != null) {
            headers.put("Session-Id", sessionID);
        }

        GenerateFormRequest request = new GenerateFormRequest(decodeSessionID);

        final GsonRequest<GenerateFormResponse> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getGenerateFormUrl(), GenerateFormResponse.class,
                request.toJson(), headers,
                listener, errorListener);

        return gsonRequest;
    }

    /**
     * Uses the same header rule as generateForm; the caller-built PriceVerifyRequest is serialized
     * as given.
     */
    public static GsonRequest verifyPrice(String sessionID, PriceVerifyRequest request, final Response.Listener<PriceVerificationResponse> listener, Response.ErrorListener errorListener) {
        Map<String, String> headers = ApiHelper.getJsonHeaders();
        if (sessionID != null) {
            headers.put("Session-Id", sessionID);
        }

        final GsonRequest<PriceVerificationResponse> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getPriceVerificationUrl(), PriceVerificationResponse.class,
                request.toJson(), headers,
                listener, errorListener);

        return gsonRequest;
    }

    /**
     * Differs from verifyPrice only in the express URL, the request type and the response type.
     */
    public static GsonRequest verifyPriceExpress(String sessionID, FlightsVerifyPriceExpressRequest request, Response.Listener<FlightsPriceVerifyExpressResponse> listener, Response.ErrorListener errorListener) {
        Map<String, String> headers = ApiHelper.getJsonHeaders();
        if (sessionID != null) {
            headers.put("Session-Id", sessionID);
        }

        final GsonRequest<FlightsPriceVerifyExpressResponse> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getPriceExpressVerificationUrl(), FlightsPriceVerifyExpressResponse.class,
                request.toJson(), headers,
                listener, errorListener);

        return gsonRequest;
    }

    /**
     * Unlike the other order requests, no Session-Id header is added here.
     */
    public static Request listCoupons(ListCouponsRequest request, Response.Listener<ListCouponsResponse> listener, Response.ErrorListener errorListener) {
        final GsonRequest<ListCouponsResponse> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getListCouponsUrl(), ListCouponsResponse.class,
                request.toJson(), ApiHelper.getJsonHeaders(),
                listener, errorListener);
        return gsonRequest;
    }

    /**
     * response must have a major product with a price verification. If either is null, building
     * the body throws NullPointerException before any request exists.
     */
    public static Request createOrder(String sessionID, Contact contact, List<Passenger> passengers, GenerateFormResponse response,
                                      Itinerary itinerary, String couponID, int cashBackUsed,
                                      Response.Listener<CreateOrderResponse> listener, Response.ErrorListener errorListener) {
        Map<String, String> headers = ApiHelper.getJsonHeaders();
        if (sessionID != null) {
            headers.put("Session-Id", sessionID);
        }

        CreateOrderRequest request = buildCreateOrderRequest(contact, passengers, response, itinerary, couponID, cashBackUsed);

        final GsonRequest<CreateOrderResponse> gsonRequest = new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getCreateOrderUrl(), CreateOrderResponse.class,
                request.toJson(), headers,
                listener, errorListener);
        return gsonRequest;
    }

    private static CreateOrderRequest buildCreateOrderRequest(Contact contact, List<Passenger> passengers, GenerateFormResponse response,
                                                              Itinerary itinerary, String couponID, int cashBackUsed) {
        CreateOrderRequest request = new CreateOrderRequest();
        // The currency is fixed to CNY instead of being read from CurrencyManager as the
        // announcement request does.
        request.setCurrency("CNY");
        // The body's session ID comes from the form response, not from the sessionID argument used
        // for the header.
        request.setSessionId(response.getMajorProduct().getSessionId());

        //format contact info
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setEmail(contact.getEmail());
        contactInfo.setFirstName(contact.getFirstName());
        contactInfo.setLastName(contact.getLastName());
        contactInfo.setMiddleName(contact.getMiddleName());
        contactInfo.setMobileNum(contact.getMobile());
        // contact.getMobileCountry() must not be null, because its country code is read here.
        contactInfo.setMobileCountry(contact.getMobileCountry().getCountryCode());
        contactInfo.setBirthday(contact.getBirthdayParameter());
        contactInfo.setGender(contact.getGenderCode());
        contactInfo.setStreet1(contact.getStreet1());
        contactInfo.setStreet2(contact.getStreet2());
        contactInfo.setHouseNumber(contact.getHouseNumber());
        contactInfo.setCity(contact.getCity());
        contactInfo.setCountryCode(contact.getCountryCode());
        contactInfo.setCountryName(contact.getCountryEnName());
        contactInfo.setZipCode(contact.getZipCode());
        request.setContact(contactInfo);


        //format passengers
        List<PassengerInfo> passengersInfo =buildPassengers(passengers);
        request.setPassengers(passengersInfo);

        String userId = MemberAccount.getGuid();
        // Only a non-empty guid or coupon ID is set; otherwise those fields keep the request's
        // defaults.
        if (!StringUtils.isEmpty((CharSequence) userId)) request.setUserId(userId);

        if (!StringUtils.isEmpty((CharSequence) couponID)) request.setCouponId(couponID);

        // Always set, including when the value is 0.
        request.setCashBackUsed(cashBackUsed);

        //format price verificaion
        request.setTotalPrice(response.getMajorProduct().getPriceVerification().getTotalPrice());
        // The totals come from the price verification inside the form response, not from a
        // separate verifyPrice reply.
        request.setTotalTax(response.getMajorProduct().getPriceVerification().getTotalTax());

        request.setItinerary(itinerary);

        return request;
    }

    @NonNull
    private static List<PassengerInfo> buildPassengers(List<Passenger> passengers) {
        List<PassengerInfo> passengersInfo = new ArrayList<>();
        for (Passenger passenger : passengers) {
            PassengerInfo passengerInfo = new PassengerInfo();

            passengerInfo.setBaggage(passenger.getBaggageOptionInfoList());
            passengerInfo.setFirstName(passenger.getFirstName());
            passengerInfo.setLastName(passenger.getLastName());
            passengerInfo.setMiddleName(passenger.getMiddleName());
            passengerInfo.setType(Integer.valueOf(passenger.getAgeType()));
            passengerInfo.setBirthday(passenger.getBirthdayParameter());
            passengerInfo.setGender(passenger.getGender().getCode().toUpperCase());
            passengerInfo.setCardNum(passenger.getIdNo());
            passengerInfo.setInsurances(passenger.getInsurances());
            // Locale.ROOT keeps the upper-casing the same in every device language; for example,
            // the code "id" always becomes "ID".
            passengerInfo.setCardType(passenger.getCardIssueType().getCode().toUpperCase(Locale.ROOT));
            Country country = passenger.getCountry();
            // The passenger's country supplies the issue place and the nationality, both as its
            // code, and the issue city, as its English name. A null country throws
            // NullPointerException.
            String countryCode = country.getCode();

            passengerInfo.setCardIssuePlace(countryCode);
            passengerInfo.setCardExpired(passenger.getCardExpiredParameter());
            passengerInfo.setNationality(countryCode);
            passengerInfo.setCardIssueCity(country.getEnName());
            passengersInfo.add(passengerInfo);
        }
        return passengersInfo;
    }
}
