/*
 * Supplies the app's server endpoint URLs and client id as a process-wide singleton. On first
 * access, getInstance reads the channel from the package meta-data, picks one of four embedded
 * JSON sets, and has Gson fill the private fields from it by field name. Later callers get the
 * same object unless setInstance swapped it first. Every getter returns its stored string as is,
 * so the braced placeholders such as {memberGuid}, {page}, {locale}, {ip} and {clientid} remain
 * for the caller to replace, and any key missing from the chosen set reads as null.
 */
package com.zennero.travel.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.zennero.travel.App;

public class ApiResponse extends BaseModel {

    /**
     * Shared by all callers. It is null until the first getInstance or setInstance call, and once
     * set it is returned without rereading the meta-data.
     */
    private static ApiResponse instance;
    /**
     * Private, so outside code cannot build an instance. Gson can still call this no-arg
     * constructor by reflection, which lets the field initializers below run before the JSON
     * values are applied.
     */
    private ApiResponse() {
    }

    /**
     * Replaces the shared object for all later getInstance calls. A null argument is ignored, so
     * the current instance (or the lazy load) stays in effect. If this runs before the first
     * getInstance, the channel lookup and the JSON sets are never used.
     */
    public static void setInstance(ApiResponse apiResponse) {
        if (apiResponse != null) {
            instance = apiResponse;
        }
    }

    // Endpoint set is chosen by the UMENG_CHANNEL meta-data; unknown channels use production.
    public static ApiResponse getInstance() {
        // Only the first call with no stored instance builds one. There is no locking, so two
        // threads racing here may each parse a set, and the later assignment wins.
        if (instance == null) {
            // This bare object is replaced below on every path through the if/else chain, so
            // callers never see it.
            instance = new ApiResponse();

            // Production set, used for the "prod" fallback. Unlike dev and uat, its app-token,
            // flight-booking, create-order and WeChat prepayment URLs all use https, and the
            // prepayment URL uses port 9006. It has no QQ, Weibo or WeChat login keys, no coupon,
            // invite, device, currency, country-list or change-password keys, so those getters
            // return null under this channel.
            String prodResponseJson = "{\"apiWhenWhereCityUrl\":\"http://api.travel.example/find-org-whenwherecity\",\"apiHotCityUrl\":\"http://api.travel.example/find-hotcity\",\"apiAuthtokenUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiFindAirportUrl\":\"http://api.travel.example/find-airport\",\"apiAllContactsUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contacts\",\"apiWhentogodepartureday\":\"http://api.travel.example/when-to-go-depart-day\",\"directTermsAndConditionCNUrl\":\"http://www.travel.example/mobile/policy_cn.html\",\"apiWhentogoreturnday\":\"http://api.travel.example/when-to-go-return-day\",\"apiOrderDetailUrl\":\"http://api.travel.example/order-detail\",\"apiSaveContact\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contact\",\"apiUserOrdersUrl\":\"http://www.travel.example/member/me/bookings/{page}/\",\"apiLogoutUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiMemberPassengersUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/travellers\",\"apiWhenToGoDestinationUrl\":\"http://api.travel.example/find-dst-whenwherecity\",\"apiCountryUrl\":\"https://api.travel.example:9006/api-geo/api/{locale}/countries\",\"apiWhenToGoRefreshReturnDayUrl\":\"http://api.travel.example/when-to-go-oneday-depart\",\"apiAppTokenUrl\":\"https://usercenter.travel.example/app-token\",\"apiMemberAddEditPassengerUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/traveller\",\"directFlightsBookingUrl\":\"http://www.travel.example/flights_jump\",\"apiFlightBookingUrl\":\"https://api.travel.example/go-booking\",\"apiWhereToGoUrl\":\"http://api.travel.example/where-to-go\",\"apiMemberDeletePassengerUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/traveller/{passengerGuid}\",\"apiVerifycouponUrl\":\"http://api.travel.example/validate-coupon\",\"apiclientid\":\"YOUR_API_CLIENT_ID\",\"apiForgetPasswordUrl\":\"https://api.travel.example:9006/api-appapi/resetPassword\",\"apiWhentogomonth\":\"http://api.travel.example/when-to-go-month\",\"directTermsAndConditionENUrl\":\"http://www.travel.example/mobile/policy_en.html\",\"apiRegisterUrl\":\"https://api.travel.example:9006/api-appapi/register\",\"apiLoginUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiEstablishWebsocketUrl\":\"https://{ip}:9092/socket.io/1/?mysessionid={clientid}\",\"apiFindFlightsUrl\":\"http://api.travel.example/find-flights\",\"apiCreateOrderUrl\":\"https://api.travel.example/create-order\",\"apiSendVerifyCodeUrl\":\"https://api.travel.example:9006/api-appapi/sendCode\",\"apiLatLonUrl\":\"http://api.travel.example/lgt-lat/\",\"apiWhereToGoDetailUrl\":\"http://api.travel.example/where-to-go-detail\",\"apiWhenToGoRefreshDepartureDayUrl\":\"http://api.travel.example/when-to-go-oneday-return\",\"apiWhenToGoDayDetailUrl\":\"http://api.travel.example/when-to-go-detail\",\"apiWechatPrePaymentUrl\":\"https://api.travel.example:9006/payment/wechat/unified-order\",\"apiFindFlightPriceUrl\":\"http://api.travel.example/find-flights-price\",\"apiMemberInfoUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/info\",\"apiDeleteContact\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contact/{contactGuid}\",\"apiVerifyCodeUrl\":\"https://api.travel.example:9006/api-verification/verifyCode\"}";
            // Dev set. It matches production except that app-token, flight-booking and
            // create-order use http, WeChat prepayment uses http on port 9005, and the when-to-go
            // day-detail key is absent, so that field keeps its initializer value.
            String devResponseJson = "{\"apiWhenWhereCityUrl\":\"http://api.travel.example/find-org-whenwherecity\",\"apiHotCityUrl\":\"http://api.travel.example/find-hotcity\",\"apiAuthtokenUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiFindAirportUrl\":\"http://api.travel.example/find-airport\",\"apiAllContactsUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contacts\",\"apiWhentogodepartureday\":\"http://api.travel.example/when-to-go-depart-day\",\"directTermsAndConditionCNUrl\":\"http://www.travel.example/mobile/policy_cn.html\",\"apiWhentogoreturnday\":\"http://api.travel.example/when-to-go-return-day\",\"apiOrderDetailUrl\":\"http://api.travel.example/order-detail\",\"apiSaveContact\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contact\",\"apiUserOrdersUrl\":\"http://www.travel.example/member/me/bookings/{page}/\",\"apiLogoutUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiMemberPassengersUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/travellers\",\"apiWhenToGoDestinationUrl\":\"http://api.travel.example/find-dst-whenwherecity\",\"apiCountryUrl\":\"https://api.travel.example:9006/api-geo/api/{locale}/countries\",\"apiWhenToGoRefreshReturnDayUrl\":\"http://api.travel.example/when-to-go-oneday-depart\",\"apiAppTokenUrl\":\"http://usercenter.travel.example/app-token\",\"apiMemberAddEditPassengerUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/traveller\",\"directFlightsBookingUrl\":\"http://www.travel.example/flights_jump\",\"apiFlightBookingUrl\":\"http://api.travel.example/go-booking\",\"apiWhereToGoUrl\":\"http://api.travel.example/where-to-go\",\"apiMemberDeletePassengerUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/traveller/{passengerGuid}\",\"apiVerifycouponUrl\":\"http://api.travel.example/validate-coupon\",\"apiclientid\":\"YOUR_API_CLIENT_ID\",\"apiForgetPasswordUrl\":\"https://api.travel.example:9006/api-appapi/resetPassword\",\"apiWhentogomonth\":\"http://api.travel.example/when-to-go-month\",\"directTermsAndConditionENUrl\":\"http://www.travel.example/mobile/policy_en.html\",\"apiRegisterUrl\":\"https://api.travel.example:9006/api-appapi/register\",\"apiLoginUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiEstablishWebsocketUrl\":\"https://{ip}:9092/socket.io/1/?mysessionid={clientid}\",\"apiFindFlightsUrl\":\"http://api.travel.example/find-flights\",\"apiCreateOrderUrl\":\"http://api.travel.example/create-order\",\"apiSendVerifyCodeUrl\":\"https://api.travel.example:9006/api-appapi/sendCode\",\"apiLatLonUrl\":\"http://api.travel.example/lgt-lat/\",\"apiWhereToGoDetailUrl\":\"http://api.travel.example/where-to-go-detail\",\"apiWhenToGoRefreshDepartureDayUrl\":\"http://api.travel.example/when-to-go-oneday-return\",\"apiWechatPrePaymentUrl\":\"http://api.travel.example:9005/payment/wechat/unified-order\",\"apiFindFlightPriceUrl\":\"http://api.travel.example/find-flights-price\",\"apiMemberInfoUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/info\",\"apiDeleteContact\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contact/{contactGuid}\",\"apiVerifyCodeUrl\":\"https://api.travel.example:9006/api-verification/verifyCode\"}";
            // SIT set, pointing at LAN hosts on several ports. It is the only set with the
            // member-coupon, user-invite, device-registration, currencies, country-list,
            // change-password and FAQ keys. It has no apiclientid, so getApiclientid returns null
            // under this channel.
            String sitResponseJson = "{\"apiWhenWhereCityUrl\":\"http://192.168.0.175:10800/find-org-whenwherecity\",\"apiHotCityUrl\":\"http://192.168.0.175:10800/find-hotcity\",\"directUserFaqUrl\":\"http://192.168.0.175:8888/user_faq\",\"apiFindAirportUrl\":\"http://192.168.0.175:10800/find-airport\",\"apiAllContactsUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/contacts\",\"apiWhentogodepartureday\":\"http://192.168.0.175:10800/when-to-go-depart-day\",\"apiWhentogoreturnday\":\"http://192.168.0.175:10800/when-to-go-return-day\",\"apiSaveContact\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/contact\",\"apiUserOrdersUrl\":\"http://192.168.0.175:8888/member/me/bookings/{page}/\",\"apiCountriesUrl\":\"http://192.168.0.164:8000/api-geo/api/countries\",\"apiLogoutUrl\":\"http://192.168.0.164:8000/api-auth/oauth2/token\",\"apiWhenToGoDestinationUrl\":\"http://192.168.0.175:10800/find-dst-whenwherecity\",\"apiCountryUrl\":\"http://192.168.0.170:9009/api/{locale}/countries\",\"apiWhenToGoRefreshReturnDayUrl\":\"http://192.168.0.175:10800/when-to-go-oneday-depart\",\"apiMemberAddEditPassengerUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/traveller\",\"directFlightsBookingUrl\":\"http://192.168.0.175:8765/flights_jump\",\"apiFlightBookingUrl\":\"http://192.168.0.175:10800/go-booking\",\"apiVerifycouponUrl\":\"http://192.168.0.175:10800/validate-coupon\",\"apiForgetPasswordUrl\":\"http://192.168.0.175:9008/resetPassword\",\"apiMemberCouponUrl\":\"http://192.168.0.164:8000/api-coupon/api/uniqueCoupon/member/{memberGuid}/all\",\"apiQQLoginUrl\":\"http://192.168.0.164:8000/api-appapi/thirdParty/qq/signin\",\"apiEstablishWebsocketUrl\":\"http://{ip}:9092/socket.io/1/?mysessionid={clientid}\",\"apiFindFlightsUrl\":\"http://192.168.0.175:10800/find-flights\",\"apiWechatLoginUrl\":\"http://192.168.0.164:8000/api-appapi/thirdParty/wechat/signin\",\"apiLatLonUrl\":\"http://192.168.0.175:10800/lgt-lat/\",\"apiChangePasswordUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/changePassword\",\"apiMemberInfoUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/info\",\"apiDeleteContact\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/contact/{contactGuid}\",\"apiVerifyCodeUrl\":\"http://192.168.0.164:8000/api-verification/verifyCode\",\"apiWhenToGoDayDetailUrl\":\"http://192.168.0.175:10800/when-to-go-detail\",\"apiAuthtokenUrl\":\"http://192.168.0.164:8000/api-auth/oauth2/token\",\"directTermsAndConditionCNUrl\":\"http://www.travel.example/mobile/policy_cn.html\",\"registerDeviceUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberId}/device/android\",\"apiOrderDetailUrl\":\"http://192.168.0.175:10800/order-detail\",\"apiMemberPassengersUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/travellers\",\"userInviteUrl\":\"http://192.168.0.175:8888/user_invite?platform=android&member_id={memberGuid}\",\"apiAppTokenUrl\":\"http://usercenter.travel.example/app-token\",\"apiWhereToGoUrl\":\"http://192.168.0.175:10800/where-to-go\",\"apiMemberDeletePassengerUrl\":\"http://192.168.0.164:8000/api-member/api/member/{memberGuid}/traveller/{passengerGuid}\",\"apiWhentogomonth\":\"http://192.168.0.175:10800/when-to-go-month\",\"directTermsAndConditionENUrl\":\"http://www.travel.example/mobile/policy_en.html\",\"apiRegisterUrl\":\"http://192.168.0.175:9008/register\",\"apiLoginUrl\":\"http://192.168.0.164:8000/api-auth/oauth2/token\",\"apiWeiboLoginUrl\":\"http://192.168.0.164:8000/api-appapi/thirdParty/weibo/signin\",\"apiCreateOrderUrl\":\"http://192.168.0.175:10800/create-order\",\"apiSendVerifyCodeUrl\":\"http://192.168.0.175:9008/sendCode\",\"apiWhereToGoDetailUrl\":\"http://192.168.0.175:10800/where-to-go-detail\",\"apiWhenToGoRefreshDepartureDayUrl\":\"http://192.168.0.175:10800/when-to-go-oneday-return\",\"apiWechatPrePaymentUrl\":\"http://192.168.0.175:9005/payment/wechat/unified-order\",\"apiFindFlightPriceUrl\":\"http://192.168.0.175:10800/find-flights-price\",\"apiCurrenciesUrl\":\"http://192.168.0.164:8000/api-geo/api/currencies\"}";
            // UAT set. It is the production set plus the QQ, WeChat and Weibo sign-in URLs, with
            // app-token, flight-booking, create-order and WeChat prepayment on http, prepayment on
            // port 9005. The day-detail key is absent, as in dev.
            String uatResponseJson = "{\"apiWhenWhereCityUrl\":\"http://api.travel.example/find-org-whenwherecity\",\"apiHotCityUrl\":\"http://api.travel.example/find-hotcity\",\"apiAuthtokenUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiFindAirportUrl\":\"http://api.travel.example/find-airport\",\"apiAllContactsUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contacts\",\"apiWhentogodepartureday\":\"http://api.travel.example/when-to-go-depart-day\",\"directTermsAndConditionCNUrl\":\"http://www.travel.example/mobile/policy_cn.html\",\"apiWhentogoreturnday\":\"http://api.travel.example/when-to-go-return-day\",\"apiOrderDetailUrl\":\"http://api.travel.example/order-detail\",\"apiSaveContact\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contact\",\"apiUserOrdersUrl\":\"http://www.travel.example/member/me/bookings/{page}/\",\"apiLogoutUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiMemberPassengersUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/travellers\",\"apiWhenToGoDestinationUrl\":\"http://api.travel.example/find-dst-whenwherecity\",\"apiCountryUrl\":\"https://api.travel.example:9006/api-geo/api/{locale}/countries\",\"apiWhenToGoRefreshReturnDayUrl\":\"http://api.travel.example/when-to-go-oneday-depart\",\"apiAppTokenUrl\":\"http://usercenter.travel.example/app-token\",\"apiMemberAddEditPassengerUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/traveller\",\"directFlightsBookingUrl\":\"http://www.travel.example/flights_jump\",\"apiFlightBookingUrl\":\"http://api.travel.example/go-booking\",\"apiWhereToGoUrl\":\"http://api.travel.example/where-to-go\",\"apiMemberDeletePassengerUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/traveller/{passengerGuid}\",\"apiVerifycouponUrl\":\"http://api.travel.example/validate-coupon\",\"apiclientid\":\"YOUR_API_CLIENT_ID\",\"apiForgetPasswordUrl\":\"https://api.travel.example:9006/api-appapi/resetPassword\",\"apiWhentogomonth\":\"http://api.travel.example/when-to-go-month\",\"directTermsAndConditionENUrl\":\"http://www.travel.example/mobile/policy_en.html\",\"apiRegisterUrl\":\"https://api.travel.example:9006/api-appapi/register\",\"apiLoginUrl\":\"https://api.travel.example:9006/api-auth/oauth2/token\",\"apiQQLoginUrl\":\"https://api.travel.example:9006/api-appapi/thirdParty/qq/signin\",\"apiWechatLoginUrl\":\"https://api.travel.example:9006/api-appapi/thirdParty/wechat/signin\",\"apiWeiboLoginUrl\":\"https://api.travel.example:9006/api-appapi/thirdParty/weibo/signin\",\"apiEstablishWebsocketUrl\":\"https://{ip}:9092/socket.io/1/?mysessionid={clientid}\",\"apiFindFlightsUrl\":\"http://api.travel.example/find-flights\",\"apiCreateOrderUrl\":\"http://api.travel.example/create-order\",\"apiSendVerifyCodeUrl\":\"https://api.travel.example:9006/api-appapi/sendCode\",\"apiLatLonUrl\":\"http://api.travel.example/lgt-lat/\",\"apiWhereToGoDetailUrl\":\"http://api.travel.example/where-to-go-detail\",\"apiWhenToGoRefreshDepartureDayUrl\":\"http://api.travel.example/when-to-go-oneday-return\",\"apiWechatPrePaymentUrl\":\"http://api.travel.example:9005/payment/wechat/unified-order\",\"apiFindFlightPriceUrl\":\"http://api.travel.example/find-flights-price\",\"apiMemberInfoUrl\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/info\",\"apiDeleteContact\":\"https://api.travel.example:9006/api-member/api/member/{memberGuid}/contact/{contactGuid}\",\"apiVerifyCodeUrl\":\"https://api.travel.example:9006/api-verification/verifyCode\"}";

            // Starts as an empty string, so if the lookup below throws, the channel matches none
            // of the names and the production set is chosen.
            String channel = "";
            try {
                PackageManager packageManager = App.getContext().getPackageManager();
                // The GET_META_DATA flag is needed for the returned ApplicationInfo to carry the
                // manifest meta-data bundle. This relies on App.getContext() already being
                // available when the first getInstance runs.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(App.getContext().getPackageName(), PackageManager.GET_META_DATA);
                // A missing meta-data bundle gives a null channel, and a missing key gives null
                // from getString. Both end in the production branch.
                channel = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                // The failure is only printed, and execution goes on to the channel match with the
                // empty default.
                e.printStackTrace();
            }
            // Calling equals on the literal keeps a null channel from throwing. The match is exact
            // and case-sensitive, so "Dev" or " dev" falls through to production.
            if ("dev".equals(channel)) {
                instance = new Gson().fromJson(devResponseJson, ApiResponse.class);
            } else if ("sit".equals(channel)) {
                instance = new Gson().fromJson(sitResponseJson, ApiResponse.class);
            } else if ("uat".equals(channel)) {
                instance = new Gson().fromJson(uatResponseJson, ApiResponse.class);
            } else {
                // Covers "prod", null, empty and any other channel name. For example, a channel of
                // "beta" loads prodResponseJson.
                instance = new Gson().fromJson(prodResponseJson, ApiResponse.class);
            }
        }
        // Returns the shared object. Callers holding it keep seeing the old values after a later
        // setInstance call.
        return instance;
    }

    /**
     * Field names must equal the JSON keys exactly, because Gson matches them by name. Renaming a
     * field without renaming its key in all four sets leaves that field null for the channels
     * whose set lacks the new key.
     */
    private String apiWhenWhereCityUrl;
    /**
     * Only the SIT set fills this, and its URL carries a {memberGuid} placeholder.
     */
    private String apiMemberCouponUrl;
    private String apiHotCityUrl;
    private String apiAuthtokenUrl;
    private String apiFindAirportUrl;
    /**
     * In all four sets this URL holds a {memberGuid} placeholder the caller must fill before
     * sending the request.
     */
    private String apiAllContactsUrl;
    private String apiWhentogodepartureday;
    private String directTermsAndConditionCNUrl;
    private String apiWhentogoreturnday;
    private String apiOrderDetailUrl;
    private String apiLogoutUrl;
    /**
     * Holds a {page} placeholder and a trailing slash in every set that defines it.
     */
    private String apiUserOrdersUrl;
    /**
     * Filled only by the SIT set. The other sets offer the locale-scoped apiCountryUrl instead.
     */
    private String apiCountriesUrl;
    private String apiMemberPassengersUrl;
    private String apiWhenToGoDestinationUrl;
    /**
     * Holds a {locale} placeholder in all four sets.
     */
    private String apiCountryUrl;
    private String apiWhenToGoRefreshReturnDayUrl;
    private String apiAppTokenUrl;
    private String apiMemberAddEditPassengerUrl;
    private String directFlightsBookingUrl;
    private String apiFlightBookingUrl;
    private String apiWhereToGoUrl;
    /**
     * Holds both {memberGuid} and {passengerGuid} placeholders, so both need replacing.
     */
    private String apiMemberDeletePassengerUrl;
    private String apiVerifycouponUrl;
    /**
     * Present in production, dev and UAT but absent from SIT, where it stays null.
     */
    private String apiclientid;
    private String apiForgetPasswordUrl;
    private String apiWhentogomonth;
    private String directTermsAndConditionENUrl;
    private String apiRegisterUrl;
    private String apiLoginUrl;
    /**
     * Holds {ip} and {clientid} placeholders on port 9092. SIT uses http here, while the other
     * sets use https.
     */
    private String apiEstablishWebsocketUrl;
    private String apiFindFlightsUrl;
    private String apiCreateOrderUrl;
    private String apiSendVerifyCodeUrl;
    private String apiLatLonUrl;
    private String apiWhereToGoDetailUrl;
    private String apiWhenToGoRefreshDepartureDayUrl;
    /**
     * This initializer is the value dev and UAT end up with, because their JSON sets lack the key.
     * Production and SIT override it from JSON. A plain new ApiResponse() made outside Gson would
     * also keep it.
     */
    private String apiWhenToGoDayDetailUrl = "http://api.travel.example/when-to-go-detail";
    private String apiWechatPrePaymentUrl;
    private String apiFindFlightPriceUrl;
    private String apiMemberInfoUrl;
    private String apiDeleteContact;
    private String userInviteUrl;
    private String apiSaveContact;
    private String apiVerifyCodeUrl;
    /**
     * Only the SIT set has this key, so production, dev and UAT keep this initializer value.
     */
    private String directUserFaqUrl = "http://www.travel.example/user_faq";
    private String apiQQLoginUrl;
    private String apiWeiboLoginUrl;
    private String apiWechatLoginUrl;
    /**
     * Filled only by SIT, and its placeholder is {memberId} rather than the {memberGuid} used by
     * the other member URLs.
     */
    private String registerDeviceUrl;
    private String apiCurrenciesUrl;
    private String apiChangePasswordUrl;

    /**
     * Returns null except under SIT. The SIT URL already has a query string with a {memberGuid}
     * placeholder, so callers must append parameters with '&'.
     */
    public String getUserInviteUrl() {
        return userInviteUrl;
    }

    public String getApiCurrenciesUrl() {
        return apiCurrenciesUrl;
    }

    public String getApiCountriesUrl() {
        return apiCountriesUrl;
    }

    /**
     * Null under production and dev, whose sets have no QQ sign-in key. It is filled under SIT and
     * UAT.
     */
    public String getApiQQLoginUrl() {
        return apiQQLoginUrl;
    }

    /**
     * Null under production and dev, and set under SIT and UAT, like the other third-party sign-in
     * URLs.
     */
    public String getApiWeiboLoginUrl() {
        return apiWeiboLoginUrl;
    }

    public String getApiWechatLoginUrl() {
        return apiWechatLoginUrl;
    }

    /**
     * Returns null unless the SIT set was loaded. The value holds a {memberId} placeholder.
     */
    public String getRegisterDeviceUrl() {
        return registerDeviceUrl;
    }

    /**
     * Never null from the lazy load, because a field initializer backs it. SIT replaces it with
     * its own host.
     */
    public String getDirectUserFaqUrl() {
        return directUserFaqUrl;
    }

    /**
     * Never null from the lazy load, because the field initializer covers the dev and UAT sets
     * that omit the key.
     */
    public String getApiWhenToGoDayDetailUrl() {
        return apiWhenToGoDayDetailUrl;
    }

    /**
     * Non-null only under SIT, so callers on other channels must handle a null URL.
     */
    public String getApiMemberCouponUrl() {
        return apiMemberCouponUrl;
    }

    public String getApiWhenWhereCityUrl() {
        return apiWhenWhereCityUrl;
    }

    public String getApiHotCityUrl() {
        return apiHotCityUrl;
    }

    /**
     * In all four sets this is the same token URL as getApiLoginUrl and getApiLogoutUrl. Login and
     * logout are told apart by the request, not by the address.
     */
    public String getApiAuthtokenUrl() {
        return apiAuthtokenUrl;
    }

    public String getApiFindAirportUrl() {
        return apiFindAirportUrl;
    }

    /**
     * The returned URL still contains {memberGuid}.
     */
    public String getApiAllContactsUrl() {
        return apiAllContactsUrl;
    }

    public String getApiWhentogodepartureday() {
        return apiWhentogodepartureday;
    }

    public String getDirectTermsAndConditionCNUrl() {
        return directTermsAndConditionCNUrl;
    }

    public String getApiWhentogoreturnday() {
        return apiWhentogoreturnday;
    }

    public String getApiOrderDetailUrl() {
        return apiOrderDetailUrl;
    }

    /**
     * Returns a URL with {memberGuid}, and getApiDeleteContact adds a {contactGuid} segment to the
     * same path.
     */
    public String getApiSaveContact() {
        return apiSaveContact;
    }

    /**
     * The {page} placeholder is left in the string for the caller to replace.
     */
    public String getApiUserOrdersUrl() {
        return apiUserOrdersUrl;
    }

    public String getApiLogoutUrl() {
        return apiLogoutUrl;
    }

    public String getApiMemberPassengersUrl() {
        return apiMemberPassengersUrl;
    }

    public String getApiWhenToGoDestinationUrl() {
        return apiWhenToGoDestinationUrl;
    }

    /**
     * Callers must replace {locale} before the request.
     */
    public String getApiCountryUrl() {
        return apiCountryUrl;
    }

    public String getApiWhenToGoRefreshReturnDayUrl() {
        return apiWhenToGoRefreshReturnDayUrl;
    }

    /**
     * Points to a different host than the other endpoints. Only production uses https here.
     */
    public String getApiAppTokenUrl() {
        return apiAppTokenUrl;
    }

    public String getApiMemberAddEditPassengerUrl() {
        return apiMemberAddEditPassengerUrl;
    }

    public String getDirectFlightsBookingUrl() {
        return directFlightsBookingUrl;
    }

    public String getApiFlightBookingUrl() {
        return apiFlightBookingUrl;
    }

    public String getApiWhereToGoUrl() {
        return apiWhereToGoUrl;
    }

    /**
     * Both {memberGuid} and {passengerGuid} must be replaced before the request.
     */
    public String getApiMemberDeletePassengerUrl() {
        return apiMemberDeletePassengerUrl;
    }

    public String getApiVerifycouponUrl() {
        return apiVerifycouponUrl;
    }

    /**
     * Returns the configured client id, or null if SIT was the loaded set.
     */
    public String getApiclientid() {
        return apiclientid;
    }

    public String getApiForgetPasswordUrl() {
        return apiForgetPasswordUrl;
    }

    public String getApiWhentogomonth() {
        return apiWhentogomonth;
    }

    public String getDirectTermsAndConditionENUrl() {
        return directTermsAndConditionENUrl;
    }

    public String getApiRegisterUrl() {
        return apiRegisterUrl;
    }

    public String getApiLoginUrl() {
        return apiLoginUrl;
    }

    /**
     * The {ip} and {clientid} tokens are not filled here, and the scheme differs between SIT
     * (http) and the other sets (https).
     */
    public String getApiEstablishWebsocketUrl() {
        return apiEstablishWebsocketUrl;
    }

    public String getApiFindFlightsUrl() {
        return apiFindFlightsUrl;
    }

    public String getApiCreateOrderUrl() {
        return apiCreateOrderUrl;
    }

    public String getApiSendVerifyCodeUrl() {
        return apiSendVerifyCodeUrl;
    }

    public String getApiLatLonUrl() {
        return apiLatLonUrl;
    }

    public String getApiWhereToGoDetailUrl() {
        return apiWhereToGoDetailUrl;
    }

    public String getApiWhenToGoRefreshDepartureDayUrl() {
        return apiWhenToGoRefreshDepartureDayUrl;
    }

    /**
     * The port and scheme differ by channel: https on 9006 in production, http on 9005 in dev, UAT
     * and SIT.
     */
    public String getApiWechatPrePaymentUrl() {
        return apiWechatPrePaymentUrl;
    }

    public String getApiFindFlightPriceUrl() {
        return apiFindFlightPriceUrl;
    }

    /**
     * The URL still carries a {memberGuid} placeholder.
     */
    public String getApiMemberInfoUrl() {
        return apiMemberInfoUrl;
    }

    /**
     * Returns a path with both {memberGuid} and {contactGuid} placeholders.
     */
    public String getApiDeleteContact() {
        return apiDeleteContact;
    }

    public String getApiVerifyCodeUrl() {
        return apiVerifyCodeUrl;
    }

    /**
     * Only the SIT set defines this key, so the getter returns null on every other channel.
     */
    public String getApiChangePasswordUrl() {
        return apiChangePasswordUrl;
    }
}
