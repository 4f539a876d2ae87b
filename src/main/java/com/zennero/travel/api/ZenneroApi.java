/*
 * Builds the Volley requests and GET addresses this app uses to talk to its flight search and
 * member backend, and the HTTP header maps that go with them. Apart from the fixed config address,
 * every endpoint address is read from the ApiResponse singleton, and member-specific addresses
 * have their {memberGuid}-style placeholders filled in. Most search, booking and order lookups
 * follow one pattern: fill a request model, serialise it with toJson, Base64-encode it with
 * encode4Url, and append it as the jsonFlightsRequest query parameter. The app token is shared
 * state: requestForToken keeps one static listener, the token response is saved to
 * SharedPreferences under "share_data", and getToken reads it back only while it has not expired.
 */
package com.zennero.travel.api;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.travel.App;
import com.zennero.travel.AppConfig;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.base.network.request.RequestManager;
import com.zennero.travel.model.ApiRequest;
import com.zennero.travel.model.ApiResponse;
import com.zennero.travel.model.BaseRequest;
import com.zennero.travel.model.request.ChangePasswordRequest;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.ContactInfo;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.CouponResponse;
import com.zennero.travel.model.request.CreateOrderRequest;
import com.zennero.travel.model.Currency;
import com.zennero.travel.model.FindFlightsRequest;
import com.zennero.travel.model.FlightsFindQuery;
import com.zennero.travel.model.FlightsFindQueryItem;
import com.zennero.travel.model.FlightsHotCityRequest;
import com.zennero.travel.model.FlightsPriceRequest;
import com.zennero.travel.model.LoginRequest;
import com.zennero.travel.model.response.LoginResponse;
import com.zennero.travel.model.MemberContact;
import com.zennero.travel.model.MemberPassenger;
import com.zennero.travel.model.response.MyBookingsResponse;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.OtaLinkRequest;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.PassengerInfo;
import com.zennero.travel.model.QueryItem;
import com.zennero.travel.model.RegisterRequest;
import com.zennero.travel.model.ResetPasswordRequest;
import com.zennero.travel.model.SearchData;
import com.zennero.travel.model.SendVerificationCodeRequest;
import com.zennero.travel.model.ThirdPartyLoginRequest;
import com.zennero.travel.model.Token;
import com.zennero.travel.model.ValidateCouponRequest;
import com.zennero.travel.model.ValidatePriceRequest;
import com.zennero.travel.model.VerifyCodeRequest;
import com.zennero.travel.model.VerifyPriceRequest;
import com.zennero.travel.model.VerifyPriceResponse;
import com.zennero.travel.model.WechatPrePaymentRequest;
import com.zennero.travel.model.WechatPrePaymentResponse;
import com.zennero.travel.model.When2GoData;
import com.zennero.travel.model.When2GoDayRefreshRequest;
import com.zennero.travel.model.request.When2GoDayRequest;
import com.zennero.travel.model.When2GoRequest;
import com.zennero.travel.model.Where2GoData;
import com.zennero.travel.model.Where2GoDetailData;
import com.zennero.travel.model.request.Where2GoDetailRequest;
import com.zennero.travel.model.request.Where2GoRequest;
import com.zennero.travel.util.Base64Utils;
import com.zennero.travel.util.DateUtils;
import com.zennero.travel.util.Language;
import com.zennero.travel.util.SPUtils;
import com.zennero.travel.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZenneroApi {

    private static final String TAG = "ZenneroApi";
    public static final String WEB_HOST = "http://www.flightsearch.example";

    /**
     * The only endpoint address that is not taken from ApiResponse; requestForApi posts to it to
     * fetch the app configuration that is parsed into ApiResponse.
     */
    private static final String API_URL ="https://api.flightsearch.example:9006/api-app-config/config";

    /**
     * Used twice: as the SharedPreferences key under which the app token is saved and read back,
     * and as the HTTP header name that carries that token in getApiRequestHeader and
     * getRequestHeaderWithToken.
     */
    protected static final String TOKEN = "token";

    /**
     * Gives the request a 30-second timeout and zero retries before queuing it, so a slow or
     * failed call goes straight to the error listener; with no retries the 1.0 backoff multiplier
     * never takes effect. The tag is passed on to RequestManager unchanged.
     */
    public static void addRequest(Request request, Object tag) {
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        RequestManager.addRequest(request, tag);
    }

    /**
     * Does nothing unless both the device token and the member guid are non-blank. The endpoint
     * uses its own {memberId} placeholder, not MEMBER_GUID. Both listeners are null, so the result
     * is ignored. The request is queued directly with the application context as tag, so it does
     * not get the 30-second no-retry policy that addRequest applies.
     */
    public static void registerDevice(String Devicetoken, String guid) {
        if (!StringUtils.isBlank(Devicetoken) && !StringUtils.isBlank(guid)) {
            String url = ApiResponse.getInstance().getRegisterDeviceUrl().replace("{memberId}", guid);
            // The JSON body is built by string concatenation, e.g. a device token abc gives
            // {"token":"abc"}.
            String requstBody = "{\"token\":\"" + Devicetoken + "\"}";
            GsonRequest gr = new GsonRequest(Request.Method.POST, url, null, requstBody, getRegisterDeviceHeader(), null, null);
            RequestManager.addRequest(gr, App.getContext());
            Log.i(TAG, url);
        }
    }

    /**
     * Same policy as the Object overload; Java picks this one whenever the tag's static type is a
     * Context.
     */
    public static void addRequest(Request request, Context tag) {
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1.0f));
        RequestManager.addRequest(request, tag);
    }

    /**
     * String.replace swaps every occurrence of {memberGuid} for the logged-in member's guid, read
     * at call time.
     */
    public static String getMemberPassengersUrl() {
        return ApiResponse.getInstance().getApiMemberPassengersUrl().replace(MEMBER_GUID, App.getMemberGuid());
    }

    public static String getUserInviteUrl(String guid) {
        return ApiResponse.getInstance().getUserInviteUrl().replace(MEMBER_GUID, guid);
    }

    public static String getMemberCouponUrl() {
        return ApiResponse.getInstance().getApiMemberCouponUrl().replace(MEMBER_GUID, App.getMemberGuid());
    }

    /**
     * Uses the same booking endpoint as getGoBookingUrl; only the serialised request model
     * differs.
     */
    public static String getValidatePriceUrl(ValidatePriceRequest validatePriceRequest) {
        String jsonFlightsRequest = validatePriceRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiFlightBookingUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    public static String getAddMembershipPassengerUrl() {
        return ApiResponse.getInstance().getApiMemberAddEditPassengerUrl().replace(MEMBER_GUID, App.getMemberGuid());
    }

    /**
     * Both the member and the passenger placeholders are filled, so the address names one
     * passenger of one member.
     */
    public static String getDeleteMembershipPassengerUrl(String passengerGuid) {
        return ApiResponse.getInstance().getApiMemberDeletePassengerUrl().replace(MEMBER_GUID, App.getMemberGuid()).replace(PASSENGER_GUID, passengerGuid);
    }

    public static String getMemberContactsUrl() {
        return ApiResponse.getInstance().getApiAllContactsUrl().replace(MEMBER_GUID, App.getMemberGuid());
    }

    public static String getAddMembershipContactUrl() {
        return ApiResponse.getInstance().getApiSaveContact().replace(MEMBER_GUID, App.getMemberGuid());
    }

    /**
     * The parameter is a contact guid despite its name; it replaces {contactGuid}.
     */
    public static String getDeleteMembershipContactUrl(String passengerGuid) {
        return ApiResponse.getInstance().getApiDeleteContact().replace(MEMBER_GUID, App.getMemberGuid()).replace(CONTACT_GUID, passengerGuid);
    }

    /**
     * Accepts any BaseRequest and only encodes its JSON, so the caller must fill every field the
     * endpoint expects.
     */
    public static String getWhenToGoDestinationUrl(BaseRequest baseRequest) {
        String jsonFlightsRequest = baseRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiWhenToGoDestinationUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * The currency is set from AppConfig before update copies the search data, language and token
     * into the request.
     */
    public static String getWhenToGoMonthUrl(When2GoData when2GoData, String lang, String token) {
        When2GoRequest when2GoRequest = new When2GoRequest();
        when2GoRequest.setCurrency(AppConfig.getCurrency());
        when2GoRequest.update(when2GoData, lang, token);
        String jsonFlightsRequest = when2GoRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiWhentogomonth() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Year and month are set after update, so they are the ones that get serialised. The departure
     * flag picks the departure-day endpoint when true and the return-day endpoint when false.
     */
    public static String getWhenToGoDayUrl(When2GoData when2GoData, String lang, String token, int year, int month, boolean departure) {
        When2GoDayRequest when2GoDayRequest = new When2GoDayRequest();
        when2GoDayRequest.setCurrency(AppConfig.getCurrency());
        when2GoDayRequest.update(when2GoData, lang, token);
        when2GoDayRequest.setYear(year);
        when2GoDayRequest.setMonth(month);
        String jsonFlightsRequest = when2GoDayRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);

        return (departure ? ApiResponse.getInstance().getApiWhentogodepartureday() : ApiResponse.getInstance().getApiWhentogoreturnday()) + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Unlike the month and day variants, this request gets no currency from AppConfig; only update
     * and the depart date fill it. The departure flag chooses between the departure and return
     * refresh endpoints.
     */
    public static String getWhenToGoRefreshDayUrl(When2GoData when2GoData, String lang, String token, String departDate, boolean departure) {
        When2GoDayRefreshRequest when2GoDayRefreshRequest = new When2GoDayRefreshRequest();
        when2GoDayRefreshRequest.update(when2GoData, lang, token);
        when2GoDayRefreshRequest.setDepartDate(departDate);
        String jsonFlightsRequest = when2GoDayRefreshRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return (departure ? ApiResponse.getInstance().getApiWhenToGoRefreshDepartureDayUrl() : ApiResponse.getInstance().getApiWhenToGoRefreshReturnDayUrl()) + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * The body is produced in getBody, which Volley calls when it sends the request. A new
     * ApiRequest is therefore serialised on each send rather than once when the request is built.
     */
    public static GsonRequest requestForApi(Response.Listener<ApiResponse> apiResponseListener, Response.ErrorListener errorListener) {
        GsonRequest apiRequest = new GsonRequest<ApiResponse>(Request.Method.POST, API_URL, ApiResponse.class, getRequestHeader(), apiResponseListener, errorListener) {
            @Override
            public byte[] getBody() {
                ApiRequest apiRequest = ZenneroApi.buildApiRequest();
                String apiRequestJson = apiRequest.toJson();
                Log.e("test", "API REQUEST JSON : " + apiRequestJson);
                // String.getBytes uses the platform default charset, which is UTF-8 on Android and
                // matches the UTF-8 Content-Type in getRequestHeader.
                return apiRequestJson.getBytes();
            }
        };
        return apiRequest;
    }

    /**
     * Only one token listener is held, in a static field. Calling this again replaces the listener
     * for any token request still in flight, so whichever caller came last receives the outcome.
     * The response is parsed as a plain String and saved by tokenResponseListener.
     */
    public static GsonRequest requestForToken(ITokenReadyListener tokenReadyListener, Context context) {
        mTokenReadyListener = tokenReadyListener;
        return new GsonRequest<>(Request.Method.GET, ApiResponse.getInstance().getApiAppTokenUrl(), String.class, getAppTokenRequestHeader(), tokenResponseListener(context), tokenErrorListener());
    }

    /**
     * The order id, fee and product info are captured as finals and placed in the body only when
     * Volley asks for it; the last two constructor arguments are always empty strings.
     */
    public static GsonRequest requestForWechatPrePayment(final String orderId, final int totalFee, final String productInfo, Response.Listener<WechatPrePaymentResponse> wechatPrePaymentResponseListener, Response.ErrorListener errorListener) {
        GsonRequest wechatPrePaymentRequest = new GsonRequest<WechatPrePaymentResponse>(Request.Method.POST, ApiResponse.getInstance().getApiWechatPrePaymentUrl(), WechatPrePaymentResponse.class, getRequestHeader(), wechatPrePaymentResponseListener, errorListener) {
            @Override
            public byte[] getBody() {
                WechatPrePaymentRequest wechatPrePaymentRequest = new WechatPrePaymentRequest(orderId, totalFee, productInfo, "", "");
                String apiRequestJson = wechatPrePaymentRequest.toJson();
                Log.e(TAG, "API REQUEST JSON : " + wechatPrePaymentRequest);
                return apiRequestJson.getBytes();
            }
        };
        return wechatPrePaymentRequest;
    }

    /**
     * Returns a new default ApiRequest each time, so every config request body is built from
     * scratch.
     */
    public static ApiRequest buildApiRequest() {
        return new ApiRequest();
    }

    public static String getHotCityUrl(String lang) {
        FlightsHotCityRequest flightsHotCityRequest = buildFlightsHotCityRequest(lang);
        String jsonFlightsRequest = flightsHotCityRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiHotCityUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * The timestamp is the time this address is built. The member id comes from the stored
     * USER_GUID and is an empty string when none is saved. Passengers go through the same
     * conversion that order creation uses.
     */
    public static String getValidateCouponUrl(String lang, String token, String coupon, String flightPriceId, List<Passenger> passengers) {
        ValidateCouponRequest validateCouponRequest = new ValidateCouponRequest();
        validateCouponRequest.setLang(lang);
        validateCouponRequest.setToken(token);
        validateCouponRequest.setTimestamp(new Date().getTime());
        validateCouponRequest.setCouponCode(coupon);
        validateCouponRequest.setFlightsPriceId(flightPriceId);
        List<PassengerInfo> passengerInfoList = getPassengerInfos(passengers);
        validateCouponRequest.setPassengers(passengerInfoList);
        validateCouponRequest.setMemberId((String) SPUtils.get("share_member", "USER_GUID", ""));
        String jsonFlightsRequest = validateCouponRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiVerifycouponUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Serialises the request when Volley sends it, not here, so changes to the passed object
     * before dispatch are included.
     */
    public static GsonRequest sendVerificationCodeRequest(final SendVerificationCodeRequest sendVerificationCodeRequest, Response.Listener<String> stringListener, Response.ErrorListener errorListener) {
        GsonRequest gsonRequest = new GsonRequest<String>(Request.Method.POST, ApiResponse.getInstance().getApiSendVerifyCodeUrl(), String.class, getRequestHeader(), stringListener, errorListener) {
            @Override
            public byte[] getBody() {
                String json = sendVerificationCodeRequest.toJson();
                Log.e(TAG, "Send Verification Code Request JSON : " + json);
                return json.getBytes();
            }
        };
        return gsonRequest;
    }

    /**
     * The member guid in the address is filled in when this method runs; the password body is
     * serialised later, in getBody.
     */
    public static GsonRequest changePasswordRequest(final ChangePasswordRequest changePasswordRequest, Response.Listener<String> stringListener, Response.ErrorListener errorListener) {
        GsonRequest gsonRequest = new GsonRequest<String>(Request.Method.POST, ApiResponse.getInstance().getApiChangePasswordUrl().replace(MEMBER_GUID, App.getMemberGuid()), String.class, getChangePasswordRequestHeader(), stringListener, errorListener) {
            @Override
            public byte[] getBody() {
                String json = changePasswordRequest.toJson();
                // the body holds passwords, so it is not logged
                Log.e(TAG, "Change Password Request JSON built");
                return json.getBytes();
            }
        };
        return gsonRequest;
    }

    /**
     * The TypeToken anonymous subclass keeps the generic type List<MemberPassenger>, which erasure
     * would otherwise lose, so Gson can parse a JSON array into typed members.
     */
    public static GsonRequest getMembershipPassengers(Response.Listener memberPassengerResponseListener, Response.ErrorListener errorListener) {
        final Type passengerType = new TypeToken<List<MemberPassenger>>() {
        }.getType();
        return new GsonRequest<>(Request.Method.GET, getMemberPassengersUrl(), passengerType, getApiMemberRequestHeader(), memberPassengerResponseListener, errorListener);
    }

    /**
     * Uses the coupon header, which sends both the app token and the member authorisation.
     */
    public static GsonRequest getMemberCoupon(Response.Listener memberCouponResponseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.GET, getMemberCouponUrl(), CouponResponse.class, getApiCouponRequestHeader(), memberCouponResponseListener, errorListener);
    }


    /**
     * Parses the response as List<MemberContact> in the same way the passenger list is parsed.
     */
    public static GsonRequest getMembershipContacts(Response.Listener memberPassengerResponseListener, Response.ErrorListener errorListener) {
        final Type contactType = new TypeToken<List<MemberContact>>() {
        }.getType();
        return new GsonRequest<>(Request.Method.GET, getMemberContactsUrl(), contactType, getApiMemberRequestHeader(), memberPassengerResponseListener, errorListener);
    }

    /**
     * Sends no headers, so this call needs neither the app token nor a logged-in member.
     */
    public static GsonRequest getCurrencies(Response.Listener currencyResponseListener, Response.ErrorListener errorListener) {
        final Type contactType = new TypeToken<List<Currency>>() {
        }.getType();
        return new GsonRequest<>(Request.Method.GET, ApiResponse.getInstance().getApiCurrenciesUrl(), contactType, null, currencyResponseListener, errorListener);
    }

    /**
     * The app Passenger is converted into the MemberPassenger shape before sending. Its JSON is
     * built now, when the request is created, unlike the methods that override getBody.
     */
    public static GsonRequest addMembershipPassenger(Passenger passenger, Response.Listener addMembershipPassengerResponseListener, Response.ErrorListener errorListener) {
        MemberPassenger memberPassenger = new MemberPassenger();
        memberPassenger.convert(passenger);
        return new GsonRequest<>(Request.Method.POST, getAddMembershipPassengerUrl(), MemberPassenger.class, memberPassenger.toJson(), getApiMemberRequestHeader(), addMembershipPassengerResponseListener, errorListener);
    }

    public static GsonRequest addMembershipContact(MemberContact contact, Response.Listener addMembershipContactResponseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, getAddMembershipContactUrl(), MemberContact.class, contact.toJson(), getApiMemberRequestHeader(), addMembershipContactResponseListener, errorListener);
    }

    /**
     * DELETE with the text/plain member header; the contact's guid picks which record the address
     * names.
     */
    public static GsonRequest deleteMembershipContact(Contact contact, Response.Listener deleteMembershipContactResponseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.DELETE, getDeleteMembershipContactUrl(contact.getGuid()), String.class, getDeleteApiMemberRequestHeader(), deleteMembershipContactResponseListener, errorListener);
    }

    /**
     * The passenger is converted only to read its guid for the delete address.
     */
    public static GsonRequest deleteMembershipPassenger(Passenger passenger, Response.Listener deleteMembershipPassengerResponseListener, Response.ErrorListener errorListener) {
        MemberPassenger memberPassenger = new MemberPassenger();
        memberPassenger.convert(passenger);
        return new GsonRequest<>(Request.Method.DELETE, getDeleteMembershipPassengerUrl(memberPassenger.getGuid()), String.class, getDeleteApiMemberRequestHeader(), deleteMembershipPassengerResponseListener, errorListener);
    }

    /**
     * The body is serialised eagerly through the GsonRequest constructor that takes a JSON string.
     */
    public static GsonRequest verifyCodeRequest(final VerifyCodeRequest verifyCodeRequest, Response.Listener<String> stringListener, Response.ErrorListener errorListener) {
        return new GsonRequest<String>(Request.Method.POST, ApiResponse.getInstance().getApiVerifyCodeUrl(), String.class, verifyCodeRequest.toJson(), getRequestHeader(), stringListener, errorListener);
    }

    public static GsonRequest registerRequest(final RegisterRequest registerRequest, Response.Listener<LoginResponse> registerResponseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<LoginResponse>(Request.Method.POST, ApiResponse.getInstance().getApiRegisterUrl(), LoginResponse.class, registerRequest.toJson(), getRequestHeader(), registerResponseListener, errorListener);
    }

    public static GsonRequest resetPasswordRequest(final ResetPasswordRequest resetPasswordRequest, Response.Listener<String> resetPasswordResponseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<String>(Request.Method.POST, ApiResponse.getInstance().getApiForgetPasswordUrl(), String.class, resetPasswordRequest.toJson(), getRequestHeader(), resetPasswordResponseListener, errorListener);
    }

    /**
     * The caller supplies the login endpoint, so the same request shape can be posted to more than
     * one provider's login address.
     */
    public static GsonRequest thirdPartyLoginRequest(String openID, String nickname, String url, Response.Listener<LoginResponse> loginResponseListener, Response.ErrorListener errorListener) {
        final ThirdPartyLoginRequest thirdPartyLoginRequest = new ThirdPartyLoginRequest();
        thirdPartyLoginRequest.setOpenid(openID);
        thirdPartyLoginRequest.setNickName(nickname);
        return new GsonRequest<>(Request.Method.POST, url, LoginResponse.class, thirdPartyLoginRequest.toJson(), getRequestHeader(), loginResponseListener, errorListener);
    }

    /**
     * Login always uses the fixed API id, OAuth client id, expiry and the all scope; only the
     * account and password come from the caller.
     */
    public static GsonRequest loginRequest(String account, String password, Response.Listener<LoginResponse> loginResponseListener, Response.ErrorListener errorListener) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setApiId(API_ID);
        loginRequest.setOauthClientId(OAUTH_CLIENT_ID);
        loginRequest.setExpireSeconds(EXPIRE_SECONDS);
        loginRequest.setUserCredentialId(account);
        loginRequest.setPassword(password);
        loginRequest.setScopes(ALL);
        String json = loginRequest.toJson();

        return new GsonRequest<>(Request.Method.POST, ApiResponse.getInstance().getApiLoginUrl(), LoginResponse.class, json, getRequestHeader(), loginResponseListener, errorListener);
    }

    /**
     * A null status asks for bookings in every status; see getBookingsUrl.
     */
    public static GsonRequest requestForBookings(Integer status, Response.Listener<MyBookingsResponse> bookingsResponseListener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.GET, getBookingsUrl(status), MyBookingsResponse.class, getMemberRequestHeader(), bookingsResponseListener, errorListener);
    }

    /**
     * Only the exact string ZH selects the Chinese terms. Any other value, including lowercase zh
     * or null, gets the English terms. Calling equals on the literal keeps a null lang from
     * throwing.
     */
    public static String getTermsAndConditionUrl(String lang) {
        return "ZH".equals(lang) ? ApiResponse.getInstance().getDirectTermsAndConditionCNUrl() :
                ApiResponse.getInstance().getDirectTermsAndConditionENUrl();
    }

    /**
     * The currency is always CNY here, whatever AppConfig holds, and the member id is the
     * logged-in member's guid.
     */
    public static String getOrderDetailUrl(String lang, String token, String orderNo) {
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        orderDetailRequest.setLang(lang);
        orderDetailRequest.setToken(token);
        orderDetailRequest.setCurrency("CNY");
        orderDetailRequest.setMemberId(App.getMemberGuid());
        orderDetailRequest.setOrderNo(orderNo);
        String jsonFlightsRequest = orderDetailRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiOrderDetailUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Like getWhenToGoDestinationUrl, this only encodes a request that the caller has already
     * filled.
     */
    public static String getWhenToGoDayDetailUrl(BaseRequest baseRequest) {
        String whenToGoDayDetailRequest = baseRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(whenToGoDayDetailRequest);
        return ApiResponse.getInstance().getApiWhenToGoDayDetailUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    public static String getWhereToGoCityUrl(BaseRequest baseRequest) {
        String jsonFlightsRequest = baseRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiWhenWhereCityUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Builds the request through buildWhereToGoDetailRequest, then serialises and encodes it onto
     * the detail endpoint.
     */
    public static String getWhereToGoDetailUrl(String lang, String token, Where2GoDetailData where2GoDetailData) {
        Where2GoDetailRequest where2GoDetailRequest = buildWhereToGoDetailRequest(lang, token, where2GoDetailData);
        String jsonFlightsRequest = where2GoDetailRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiWhereToGoDetailUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Copies id, code and date from the detail data and adds the current time, language,
     * configured currency and token.
     */
    private static Where2GoDetailRequest buildWhereToGoDetailRequest(String lang, String token, Where2GoDetailData where2GoDetailData) {
        Where2GoDetailRequest where2GoDetailRequest = new Where2GoDetailRequest();
        where2GoDetailRequest.setId(where2GoDetailData.getId());
        where2GoDetailRequest.setCode(where2GoDetailData.getCode());
        where2GoDetailRequest.setDate(where2GoDetailData.getDate());
        where2GoDetailRequest.setTimestamp(new Date().getTime());
        where2GoDetailRequest.setLang(lang);
        where2GoDetailRequest.setCurrency(AppConfig.getCurrency());
        where2GoDetailRequest.setToken(token);
        return where2GoDetailRequest;
    }

    /**
     * The type is always C. The origin is the from-city code, and the departure and return dates
     * are reduced to day values by DateUtils.getDay. The direct flag is passed through as
     * isDirect.
     */
    public static String getWhereToGoUrl(String lang, String token, boolean direct, Where2GoData where2GoData) {

        Where2GoRequest where2GoRequest = new Where2GoRequest();
        where2GoRequest.setLang(lang);
        where2GoRequest.setTimestamp(new Date().getTime());
        where2GoRequest.setCurrency(AppConfig.getCurrency());
        where2GoRequest.setType("C");
        where2GoRequest.setToken(token);
        where2GoRequest.setFrom(where2GoData.getFromCity().getCode());
        where2GoRequest.setDpd(DateUtils.getDay(where2GoData.getDepartureDate()));
        where2GoRequest.setRtd(DateUtils.getDay(where2GoData.getReturnDate()));
        where2GoRequest.setIsDirect(direct);

        String jsonFlightsRequest = where2GoRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        String requestUrl = ApiResponse.getInstance().getApiWhereToGoUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
        Log.d(TAG, " WhereToGo request url built");
        return requestUrl;
    }

    /**
     * The timestamp is taken when the address is built, so the server sees when the booking page
     * was opened.
     */
    public static String getGoBookingUrl(String lang, String token, String priceId) {
        VerifyPriceRequest verifyPriceRequest = new VerifyPriceRequest();
        verifyPriceRequest.setLang(lang);
        verifyPriceRequest.setToken(token);
        verifyPriceRequest.setTimestamp(new Date().getTime());
        verifyPriceRequest.setFlightsPriceId(priceId);
        String jsonFlightsRequest = verifyPriceRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        String requestUrl = ApiResponse.getInstance().getApiFlightBookingUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
        Log.e(TAG, "Go booking url built");
        return requestUrl;
    }

    /**
     * The city code is appended as a path segment without any encoding.
     */
    public static String getCityPositionUrl(String cityCode) {
        return ApiResponse.getInstance().getApiLatLonUrl() + "/" + cityCode;
    }

    /**
     * The token comes from getToken rather than the caller, so it is null when no saved token
     * exists or the saved one has expired.
     */
    public static String getFindFlightsPriceUrl(String lang, String groupId, String cabinType, Context context) {
        FlightsPriceRequest flightsPriceRequest = new FlightsPriceRequest();
        flightsPriceRequest.setLang(lang);
        flightsPriceRequest.setTimestamp(new Date().getTime());
        flightsPriceRequest.setId(groupId);
        flightsPriceRequest.setCabinType(cabinType);
        flightsPriceRequest.setCurrency(AppConfig.getCurrency());
        flightsPriceRequest.setToken(getToken());
        String jsonFlightsRequest = flightsPriceRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiFindFlightPriceUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    @NonNull
    private static FlightsHotCityRequest buildFlightsHotCityRequest(String lang) {
        FlightsHotCityRequest flightsHotCityRequest = new FlightsHotCityRequest();
        flightsHotCityRequest.setLang(lang);
        flightsHotCityRequest.setTimestamp(new Date().getTime());
        return flightsHotCityRequest;
    }

    /**
     * The keyword and the language are each Base64-encoded as separate query parameters, and the
     * millisecond timestamp is appended as plain digits.
     */
    public static String getSearchCityUrl(String lang, String keyword) {
        Long timestamp = new Date().getTime();
        String encodeKeyword = Base64Utils.encode4Url(keyword);
        String encodeLang = Base64Utils.encode4Url(lang);

        return ApiResponse.getInstance().getApiFindAirportUrl() + "?text=" + encodeKeyword + "&lang=" + encodeLang + "&timestamp=" + timestamp.toString();
    }

    /**
     * Fills the {ip} and {clientid} placeholders in the WebSocket endpoint.
     */
    public static String getWebSocketUrl(String ip, String clientId) {
        String webSocketUrl = ApiResponse.getInstance().getApiEstablishWebsocketUrl().replace("{ip}", ip).replace("{clientid}", clientId);
        Log.d(TAG, webSocketUrl);
        return webSocketUrl;
    }

    /**
     * Encodes the link request onto the direct-booking address, following the same
     * jsonFlightsRequest pattern.
     */
    public static String getOtaUrl(OtaLinkRequest otaLinkRequest) {
        String jsonString = otaLinkRequest.toJson();
        Log.d(TAG, "ota request json:" + jsonString);
        return ApiResponse.getInstance().getDirectFlightsBookingUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + Base64Utils.encode4Url(jsonString);
    }

    public static String getFindFlightsUrl(String lang, String token, SearchData searchData) {
        FindFlightsRequest findFlightsRequest = buildFindFlightsRequest(lang, token, searchData);
        String jsonFlightsRequest = findFlightsRequest.toJson();
        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        return ApiResponse.getInstance().getApiFindFlightsUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
    }

    /**
     * Returns null if URL encoding fails, so callers must handle a null address.
     */
    public static String getCreateOrderUrl(String lang, String token, String priceId, Contact contact, List<Passenger> passengers, VerifyPriceResponse verifyPriceResponse, String couponCode) {
        CreateOrderRequest createOrderRequest = buildCreateOrderRequest(lang, token, priceId, contact, passengers, verifyPriceResponse, couponCode);
        String jsonFlightsRequest = createOrderRequest.toJson();

        String encodedRequest = Base64Utils.encode4Url(jsonFlightsRequest);
        try {
            // A second encoding pass is applied on top of encode4Url for this endpoint only. UTF-8
            // is a charset that every Java runtime must support, so the catch branch is not
            // expected to run.
            encodedRequest = URLEncoder.encode(encodedRequest, "utf-8");
            String response = ApiResponse.getInstance().getApiCreateOrderUrl() + "?" + JSON_FLIGHTS_REQUEST + "=" + encodedRequest;
            Log.e(TAG, "Create order request url built");
            return response;
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Create order request url encoding failed!", e);
        }
        return null;
    }

    /**
     * Builds one leg from the origin to the destination on the departure day, plus a return leg
     * for round trips.
     */
    @NonNull
    private static FindFlightsRequest buildFindFlightsRequest(String lang, String token, SearchData searchData) {
        FindFlightsRequest findFlightsRequest = new FindFlightsRequest();
        findFlightsRequest.setLang(lang);
        findFlightsRequest.setCurrency(AppConfig.getCurrency());
        findFlightsRequest.setToken(token);
        findFlightsRequest.setTimestamp(new Date().getTime());

        List<FlightsFindQueryItem> flightsFindQueryItems = new ArrayList<>();
        QueryItem from = new QueryItem(searchData.getFromCity().getCode(), searchData.getFromCity().getType());
        QueryItem to = new QueryItem(searchData.getToCity().getCode(), searchData.getToCity().getType());
        // Integer.parseInt throws NumberFormatException if the stored day is not numeric.
        flightsFindQueryItems.add(new FlightsFindQueryItem(from, to, Integer.parseInt(searchData.getDepartureDay())));
        // For a round trip from A to B with days 12 and 20, the legs become (A,B,12) and (B,A,20).
        // A one-way search sends only the first leg.
        if (SearchData.OWRT.ROUND_TRIP.equals(searchData.getIsRoundTrip())) {
            flightsFindQueryItems.add(new FlightsFindQueryItem(to, from, Integer.parseInt(searchData.getReturnDay())));
        }
        FlightsFindQuery flightsFindQuery = new FlightsFindQuery(searchData.getTripType(), flightsFindQueryItems, searchData.getSeatClass().getMessage());
        findFlightsRequest.setQueryObj(flightsFindQuery);
        return findFlightsRequest;
    }

    /**
     * Always asks for page 1 with size 9999, so the whole list arrives in one response. For
     * example, status 2 gives the orders address followed by ?currency=CNY&size=9999&status=2.
     */
    private static String getBookingsUrl(Integer status) {
        String bookingUrl = ApiResponse.getInstance().getApiUserOrdersUrl().replace(PAGE, "1");
        bookingUrl += "?currency=CNY&size=9999";
        if (status != null) {
            bookingUrl += "&status=" + status;
        }
        return bookingUrl;
    }

    /**
     * Copies the contact and the verified price data into the order. It also adds the passengers,
     * the stored member id, and any coupon.
     */
    private static CreateOrderRequest buildCreateOrderRequest(String lang, String token, String priceId, Contact contact, List<Passenger> passengers, VerifyPriceResponse verifyPriceResponse, String couponCode) {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        createOrderRequest.setLang(lang);
        createOrderRequest.setToken(token);
        // The timestamp and the zone offset are read from the same Calendar instance, so both
        // describe the same moment.
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        createOrderRequest.setTimestamp(date.getTime());
        // ZONE_OFFSET is the raw offset in milliseconds without daylight saving; UTC+8 is sent as
        // the string 28800000.
        createOrderRequest.setTimeZoneOffset("" + calendar.get(Calendar.ZONE_OFFSET));
        createOrderRequest.setCurrency("CNY");
        Map<String, String> dynamicAttributes = verifyPriceResponse.getDynamicAttributes();
        createOrderRequest.setDynamicAttributes(dynamicAttributes);
        createOrderRequest.setFlightsPriceId(priceId);
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.setEmail(contact.getEmail());
        contactInfo.setName(contact.getName());
        contactInfo.setMobile(contact.getMobile());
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
        createOrderRequest.setConcatInfo(contactInfo);
        Map<String, String> datas = verifyPriceResponse.getDatas();
        if (datas != null) {
            // The verified data map is serialised with Gson, and then every backslash is removed
            // from the resulting text before it is stored as jsonData.
            createOrderRequest.setJsonData((new Gson()).toJson(datas).replace("\\", ""));
        }

        List<PassengerInfo> passengerInfoList = getPassengerInfos(passengers);
        createOrderRequest.setPassengers(passengerInfoList);
        String memberGuid = (String) SPUtils.get("share_member", "USER_GUID", "");
        // The user id is set only when a member guid is stored, so guest orders are sent without
        // one.
        if (!StringUtils.isEmpty(memberGuid)) {
            createOrderRequest.setUserId(memberGuid);
        }
        if (!StringUtils.isEmpty(couponCode)) {
            createOrderRequest.setCouponCode(couponCode);
            // Only codes longer than 12 characters are marked unique: a 13-character code gets the
            // type, and a 12-character code leaves it unset.
            if (couponCode.length() > 12) {
                createOrderRequest.setCouponType("unique");
            }
        }
        createOrderRequest.setTotalPrice(verifyPriceResponse.getTotalPrice());
        createOrderRequest.setTotalTax(verifyPriceResponse.getTotalTax());
        createOrderRequest.setSupportUnitPrice(verifyPriceResponse.isSupportUnitPrice());
        return createOrderRequest;
    }

    /**
     * Converts each app passenger into the wire PassengerInfo shape, keeping the input order; an
     * empty list gives an empty list.
     */
    @NonNull
    private static List<PassengerInfo> getPassengerInfos(List<Passenger> passengers) {
        // Passengers
        List<PassengerInfo> passengerInfoList = new ArrayList<>();
        PassengerInfo passengerInfo;
        for (Passenger passenger : passengers) {
            passengerInfo = new PassengerInfo();
            passengerInfo.setName(passenger.getName());
            passengerInfo.setAgeType(passenger.getAgeType());
            passengerInfo.setBirthday(passenger.getBirthdayParameter());
            // The gender code is upper-cased with the default locale, while the card type below
            // uses Locale.ROOT.
            passengerInfo.setGender(passenger.getGender().getCode().toUpperCase());
            passengerInfo.setCardNum(passenger.getIdNo());
            passengerInfo.setCardType(passenger.getCardIssueType().getCode().toUpperCase(Locale.ROOT));
            // A single country supplies the card issue place and the nationality, both as its
            // code, and the issue city, as its English name.
            Country country = passenger.getCountry();
            String countryId = country.getCode();
            passengerInfo.setCardIssuePlace(countryId);
            passengerInfo.setCardExpired(passenger.getCardExpiredParameter());
            passengerInfo.setCardIssueDate(passenger.getIssueDateParameter());
            passengerInfo.setNationality(countryId);
            passengerInfo.setCardIssueCity(country.getEnName());

            // baggage
            if (!passenger.isBaby() && !StringUtils.isEmpty(passenger.getBaggageCode())) {
                passengerInfo.setBaggageCode(passenger.getBaggageCode());
                passengerInfo.setWeight(passenger.getBaggageWeight());
                passengerInfo.setFee(passenger.getBaggageFee());
                passengerInfo.setPcs(passenger.getBaggagePcs());
            }

            passengerInfoList.add(passengerInfo);
        }
        return passengerInfoList;
    }

    // Header
    public static Map<String, String> getWXRequestHeader() {
        return new HashMap<>();
    }

    /**
     * The minimal JSON header used by registerDevice.
     */
    public static Map<String, String> getRegisterDeviceHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The base JSON header set. Each call returns a new mutable HashMap, which lets the builders
     * below add keys without affecting other requests.
     */
    public static Map<String, String> getRequestHeader() {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("Accept", "application/json");
        headers.put("User-Agent", "android mobile");
        return headers;
    }

    /**
     * Carries the app token under the token header name; a null token is stored as a null value.
     */
    public static Map<String, String> getApiRequestHeader(String token) {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("Accept", "application/json");
        headers.put(TOKEN, token);
        return headers;
    }

    /**
     * Delete calls send text/plain with the member token as Authorization.
     */
    public static Map<String, String> getDeleteApiMemberRequestHeader() {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "text/plain");
        headers.put("Authorization", "token " + App.getMemberToken());
        return headers;
    }

    /**
     * The guid is read from the stored USER_GUID (empty when absent), and Accept-Language is taken
     * from the system language.
     */
    public static Map<String, String> getMemberRequestHeader() {
        Map<String, String> headers = new HashMap();
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("guid", (String) SPUtils.get("share_member", "USER_GUID", ""));
        headers.put("Accept-Language", Language.systemLanguage(App.getContext()));
        return headers;
    }

    /**
     * Starts from the member header and adds the member guid and a lowercase user-agent key.
     * Content-Type and Authorization are put again with the same values they already had.
     */
    public static Map<String, String> getChangePasswordRequestHeader() {
        Map<String, String> headers = getApiMemberRequestHeader();
        headers.put("Content-Type", "application/json;charset=UTF-8");
        headers.put("guid", App.getMemberGuid());
        headers.put("Authorization", "token " + App.getMemberToken());
        headers.put("user-agent", "android");
        return headers;
    }

    /**
     * Base JSON headers plus the current app token, which is null once the saved token has
     * expired.
     */
    public static Map<String, String> getRequestHeaderWithToken() {
        Map<String, String> headers = getRequestHeader();
        headers.put(TOKEN, getToken());
        return headers;
    }

    /**
     * Base JSON headers plus the member token in the form token <value>.
     */
    public static Map<String, String> getApiMemberRequestHeader() {
        Map<String, String> headers = getRequestHeader();
        headers.put("Authorization", "token " + App.getMemberToken());
        return headers;
    }

    /**
     * Combines the app token header, the member Authorization and the member guid, so the coupon
     * endpoint receives both credentials.
     */
    public static Map<String, String> getApiCouponRequestHeader() {
        Map<String, String> headers = getApiRequestHeader(getToken());
        headers.put("Authorization", "token " + App.getMemberToken());
        headers.put("guid", App.getMemberGuid());
        return headers;
    }

    /**
     * Base JSON headers plus a fixed Referer value.
     */
    public static Map<String, String> getAppTokenRequestHeader() {
        Map<String, String> header = getRequestHeader();
        header.put("Referer", "flightsearch");
        return header;
    }

    /**
     * Reads the saved token JSON from share_data and parses it with Gson, which gives null for an
     * empty string. The token is returned only when its expiry time is later than now; a missing,
     * unparsable or expired token gives null.
     */
    public static String getToken() {
        String apiToken = null;
        if (SPUtils.contains("share_data", TOKEN)) {
            String tokenStr = (String) SPUtils.get("share_data", TOKEN, "");
            Token token = new Gson().fromJson(tokenStr, Token.class);
            if (token != null && token.getExpiredTime() > System.currentTimeMillis()) {
                apiToken = token.getToken();
            }
        }
        // only whether a token is present is logged, never its value
        Log.e(TAG, "Token present:" + (apiToken != null));
        return apiToken;

    }

    /**
     * Any Volley error reports false to whichever listener requestForToken stored last.
     */
    private static Response.ErrorListener tokenErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mTokenReadyListener.onTokenReady(false);
            }
        };
    }

    /**
     * A non-empty response is saved as a Token built from the response text and the current time,
     * and then the listener is told true. An empty response is neither saved nor reported, so the
     * listener is not called at all.
     */
    private static Response.Listener<String> tokenResponseListener(final Context context) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!StringUtils.isEmpty(response)) {
                    Log.d("token", "Current Token received");
                    SPUtils.put("share_data", context, ZenneroApi.TOKEN, new Token(response, System.currentTimeMillis()).toJson());
                    mTokenReadyListener.onTokenReady(true);
                }
            }
        };
    }

    /**
     * Callback for the token fetch: true after the token has been saved, false on a network or
     * server error.
     */
    public interface ITokenReadyListener {
        void onTokenReady(boolean isSucceed);
    }

    /**
     * Set by requestForToken and read by both token callbacks, so it must be set before the token
     * request completes.
     */
    private static ITokenReadyListener mTokenReadyListener;

    /**
     * The query parameter name under which each Base64-encoded request JSON is sent.
     */
    private static final String JSON_FLIGHTS_REQUEST = "jsonFlightsRequest";

    /**
     * Placeholder in the orders address; getBookingsUrl always replaces it with 1.
     */
    private static final String PAGE = "{page}";

    private static final String PASSENGER_GUID = "{passengerGuid}";

    private static final String MEMBER_GUID = "{memberGuid}";

    private static final String CONTACT_GUID = "{contactGuid}";

    private static final String LANG = "lang";

    private static final String TIMESTAMP = "timestamp";

    /**
     * Sent as the OAuth client id in every password login.
     */
    private static final String OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID";

    private static final String API_ID = "api-member";

    /**
     * 7776000 seconds is 90 days (7776000 / 86400), the token lifetime requested at login.
     */
    private static final String EXPIRE_SECONDS = "7776000";

    private static final String ALL = "all";
}
