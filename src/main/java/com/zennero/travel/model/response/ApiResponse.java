/*
 * Lazily created, process-wide holder of endpoint addresses. Each instance field is built once, at
 * construction, by joining one of four base URLs read from string resources with a fixed path, so
 * App.getContext() must be usable before the first getInstance() call. Some getters return the
 * stored text; others fill a placeholder at call time ({lang}, {insurance_type}, {versionCode},
 * {method}, "**"). Path tokens such as {memberGuid} or {contactGuid} are never filled here and
 * must be replaced by callers. ADItem and FullScreenAD derive image addresses from the banner and
 * ad URLs held here.
 */
package com.zennero.travel.model.response;

import com.zennero.travel.App;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.R;
import com.zennero.travel.util.LanguageUtils;

public class ApiResponse extends ResponseModel {

    /**
     * Created by the first getInstance() call and never replaced or cleared anywhere in this
     * class.
     */
    private static ApiResponse instance;

    /**
     * Starts false; it is read only through isReady() and written only through setReady(), and
     * nothing in this class sets it.
     */
    private boolean mReady;

    /**
     * Field initializers run in declaration order, and Java's forward-reference rule requires
     * these four base values to be declared above every field that concatenates them.
     */
    private String mAPIGatewayUrl = App.getContext().getString(R.string.api_gateway);
    private String mAPIBaseUrl = App.getContext().getString(R.string.api_base);
    private String mStaticServerUrl = App.getContext().getString(R.string.api_static_server);
    private String mStaticServerUrlH5 = App.getContext().getString(R.string.api_static_server_h5);
    /**
     * No separator is inserted between base and path: a gateway value of "G/" gives
     * "G/api-flight-polling-data-hub/create-session", so the resource value's trailing slash
     * decides whether the path is well formed.
     */
    private String flightPollingCreateSessionUrl = mAPIGatewayUrl + "api-flight-polling-data-hub/create-session";
    private String flightSinglePollingUrl = mAPIGatewayUrl + "api-flight-polling-data-hub/singlePolling";
    private String flightSinglePollingByFukUrl = mAPIGatewayUrl + "api-flight-polling-data-hub/singleByFuk";
    private String flightPollingFindFlightsPriceUrl = mAPIGatewayUrl + "api-flight-polling-data-hub/find-flights-price";
    private String nearestCityUrl = mAPIGatewayUrl + "api-data-service/data/find-nearest";
    private String whenWhereOriginCityUrl = mAPIGatewayUrl + "api-data-service/data/when-where-org";
    private String hotCityUrl = mAPIGatewayUrl + "api-data-service/data/find-hot";
    private String whenToGoDestinationUrl = mAPIGatewayUrl + "api-data-service/data/when-dst";
    private String findAirportUrl = mAPIGatewayUrl + "api-data-service/data/find-airport";
    private String whereToGoUrl = mAPIGatewayUrl + "api-flight-inspire-data-hub/where-to-go/query";
    private String whereToGoDetailUrl = mAPIGatewayUrl + "api-flight-inspire-data-hub/where-to-go/detail";
    /**
     * These three when-to-go fields have lowercase names and getters named after the fields,
     * unlike the camel-case "...Url" fields around them.
     */
    private String whentogomonth = mAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/month";
    private String whentogodepartureday = mAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/depart-day";
    private String whentogoreturnday = mAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/return-day";
    private String whenToGoRefreshDepartureDayUrl = mAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/oneday-return";
    private String whenToGoRefreshReturnDayUrl = mAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/oneday-depart";
    private String whenToGoDayDetailUrl = mAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/detail";
    /**
     * Unlike the other gateway fields, this one carries query-string tokens {couponCode} and
     * {memberGuid}, which its getter returns unreplaced.
     */
    private String verifycouponUrl = mAPIGatewayUrl + "api-coupon/api/coupon/validate?couponCode={couponCode}&memberId={memberGuid}";
    /**
     * {couponGuid} and {memberGuid} are left in the path for the caller to substitute.
     */
    private String verifyUniqueCouponUrl = mAPIGatewayUrl + "api-coupon/api/uniqueCoupon/{couponGuid}/validate";
    private String memberCouponUrl = mAPIGatewayUrl + "api-coupon/api/uniqueCoupon/member/{memberGuid}/all";
    private String upLoadAvatarUrl = mAPIGatewayUrl + "api-appapi/avatar/{memberGuid}/upload";

    /**
     * Sign-in, sign-up, reset and verification endpoints carry no placeholders, so their getters
     * return them unchanged.
     */
    private String qqLoginUrl = mAPIGatewayUrl + "api-appapi/thirdParty/qq/signin";
    private String wechatLoginUrl = mAPIGatewayUrl + "api-appapi/thirdParty/wechat/signin";
    private String loginUrl = mAPIGatewayUrl + "api-appapi/v1/authenticate/basic";
    private String setEmailPwUrl = mAPIGatewayUrl + "api-appapi/v1/signup/email/setPassword";
    private String verifyEmailCodeUrl = mAPIGatewayUrl + "api-appapi/v1/signup/email/validate";
    private String verifyResetPwCodeUrl = mAPIGatewayUrl + "api-appapi/v1/resetpassword/code/verify";
    private String verifyPhoneCodeUrl = mAPIGatewayUrl + "api-appapi/v1/signup/mobile/validate";
    private String resetEmailPwUrl = mAPIGatewayUrl + "api-appapi/v1/email/resetPassword";
    private String resetPhonePwUrl = mAPIGatewayUrl + "api-appapi/v1/mobile/resetPassword";
    private String sendResetPwCodeUrl = mAPIGatewayUrl + "api-appapi/v1/resetpassword/code";
    private String sendPhoneCodeUrl = mAPIGatewayUrl + "api-appapi/v1/signup/mobile/verifycode";
    private String sendEmailCodeUrl = mAPIGatewayUrl + "api-appapi/v1/signup/email/verifycode";
    private String sendQuickLoginCodeUrl = mAPIGatewayUrl + "api-appapi/v1/mobile/authenticate/code";
    private String verifyQuickLoginCodeUrl = mAPIGatewayUrl + "api-appapi/v1/mobile/authenticate/code/verify";
    private String sendAddAccountCodeUrl = mAPIGatewayUrl + "api-appapi/generalverify";
    private String verifyAddAccountCodeUrl = mAPIGatewayUrl + "api-appapi/generalverifycode";
    private String setAddAccountPassword = mAPIGatewayUrl + "api-appapi/profile";

    private String feedbackUrl = mAPIGatewayUrl + "api-app-config/internal/feedback";
    private String noticeUrl = mAPIGatewayUrl + "api-app-config/ANDROID/notice/latest";

    /**
     * Every member endpoint embeds {memberGuid}, and some also {contactGuid} or {passengerGuid};
     * callers must replace all of them before the request.
     */
    private String updateProfileInfoUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/updateProfile";
    private String memberInfoUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/info";
    private String contactsListUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/contacts";
    private String saveContact = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/contact";
    private String deleteContact = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/contact/{contactGuid}";
    private String passengersUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/travellers";
    private String savePassengerUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/traveller";
    private String setDefaultPassengerUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/traveller/{passengerGuid}/primary";
    private String setDefaultContactUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/contact/{contactGuid}/primary";
    private String cancelDefaultPassengerUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/traveller/{passengerGuid}/cancel";
    private String cancelDefaultContactUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/contact/{contactGuid}/cancel";
    private String getDefaultPassengerUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/travellers/primary";
    private String getDefaultContactUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/contacts/primary";
    private String deletePassengerUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/traveller/{passengerGuid}";
    private String changePasswordUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/changePassword";
    private String setPasswordUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/setNewPassword";
    /**
     * Uses the token {memberId} rather than {memberGuid}, so code that only replaces {memberGuid}
     * leaves this path unfilled.
     */
    private String registerDeviceUrl = mAPIGatewayUrl + "api-member/api/member/{memberId}/device/android";
    /**
     * Holds exactly the same text as saveTravelItineraryContactUrl; the two getters return equal
     * strings.
     */
    private String travelItineraryContactUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/travelItineraryContact";
    private String saveTravelItineraryContactUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/travelItineraryContact";
    private String deleteTravelItineraryContactUrl = mAPIGatewayUrl + "api-member/api/member/{memberGuid}/travelItineraryContact/{passengerGuid}";

    /**
     * Built on the H5 static server rather than the gateway; {lang} is filled by getCouponTermsUrl
     * with a caller-supplied value, not with LanguageUtils.
     */
    private String couponTermsUrl = mStaticServerUrlH5 + "files/coupons/terms_{lang}.html";
    private String insuranceUrl = mStaticServerUrlH5 + "files/insurance/{insurance_type}.html";
    /**
     * Both logo folders end in "2x/", so a caller appends only the file name, for example "ca.png"
     * giving mStaticServerUrl + "images/airline_logo/2x/ca.png".
     */
    private String otaImageUrl = mStaticServerUrl + "images/ota_logo/2x/";
    private String airlineImageUrl = mStaticServerUrl + "images/airline_logo/2x/";
    /**
     * {lang} in both JSON addresses is filled on each getter call with
     * LanguageUtils.getLanguageCode(), so a language change applies without rebuilding the
     * instance.
     */
    private String bannerImageURL = mStaticServerUrl + "files/mainViewPageBanner-{lang}.json";
    private String adUrl = mStaticServerUrl + "files/launchAd-{lang}.json";
    /**
     * Returned by no getter in this class.
     */
    private String staticResADUrl = mStaticServerUrl + "media/adLoadingPic.jpg";
    /**
     * {method} is filled by getPayMethodUrl(String) with one name taken from payMethod.
     */
    private String payMethodUrl = mStaticServerUrl + "images/icons/66x_{method}.png";
    /**
     * A hyphen-joined list of method names; getPayMethodUrl(int) splits it on "-", giving "wechat"
     * at index 0 and "unionpay" at index 1.
     */
    private String payMethod = "wechat-unionpay";
    /**
     * "**" is the language placeholder here, replaced by getVersionUpdateUrl(lang), not by the
     * {lang} convention used elsewhere.
     */
    private String versionUpdateUrl = mAPIGatewayUrl + "api-app-config/android/version/latest?lang=**";
    private String patchUpdateUrl = mAPIGatewayUrl + "api-app-config/android/version/{versionCode}/patch";

    /**
     * Booking, order and payment endpoints contain no tokens and are returned as stored.
     */
    private String flightBookingUrl = mAPIGatewayUrl + "api-combo-selling-public/verify";
    private String generateFormUrl = mAPIGatewayUrl + "api-combo-selling-public/booking/generateForm";
    private String priceVerificationUrl = mAPIGatewayUrl + "api-combo-selling-public/booking/priceVerification";
    private String createOrderUrl = mAPIGatewayUrl + "api-combo-selling-public/booking/createOrder";
    private String listCouponsUrl = mAPIGatewayUrl + "api-combo-selling-public/booking/listCoupons";
    private String memberListCouponsUrl = mAPIGatewayUrl + "api-coupon-system/member/list";

    private String toPayUrl = mAPIGatewayUrl + "api-meta-booker/order/topay";
    private String orderListUrl = mAPIGatewayUrl + "api-meta-booker/order/orderList";
    private String orderDetailUrl = mAPIGatewayUrl + "api-meta-booker/order/orderDetail";
    private String xyfPayUrl = mAPIGatewayUrl + "api-meta-booker/payment/sfytopay";


    /**
     * Booking-list and refund endpoints sit under several gateway prefixes; none has placeholders.
     */
    private String bookingListUrl = mAPIGatewayUrl + "api-flights/member/my-booking";
    private String bookingDetailUrl = mAPIGatewayUrl + "api-flights/member/my-booking-detail";
    private String bookingRefundPassengersUrl = mAPIGatewayUrl + "api-flights/customservice/passengers";
    private String queryAutoRefundTicketsUrl = mAPIGatewayUrl + "api-flight-order/customService/tickets_v2";
    private String AutoRefundTicketsUrl = mAPIGatewayUrl +"api-backend/flights/order/autoRefund_v2";
    private String bookingRefundApplyUrl = mAPIGatewayUrl + "api-flights/customservice/apply";
    private String bookingRefundConfirmUrl = mAPIGatewayUrl + "api-flights/customservice/confirm";
    private String bookingRefundCancelUrl = mAPIGatewayUrl + "api-flights/customservice/cancel";

    private String apiFindFlightPriceUrl = mAPIGatewayUrl + "api-flight-search-data-hub/find-flights-price";
    private String apiFindFlightsUrl = mAPIGatewayUrl + "api-flight-search-data-hub/findflight";
    /**
     * Read whole from resources, so unlike the fields above they do not depend on the gateway
     * base.
     */
    private String apiEstablishWebSocketUrl = App.getContext().getString(R.string.api_establish_websocket);
    private String userInviteUrl = App.getContext().getString(R.string.api_user_invite);

    /**
     * Fixed absolute addresses that ignore the resource-configured servers; changing the build's
     * server resources does not move them.
     */
    private String directTermsAndConditionCNUrl = "http://www.travel-app.example/mobile/policy_cn.html";
    private String directTermsAndConditionENUrl = "http://www.travel-app.example/mobile/policy_en.html";
    /**
     * Built on the base URL, the only field here that uses mAPIBaseUrl.
     */
    private String directFlightsBookingUrl = mAPIBaseUrl + "flights_jump";
    private String directUserFaqUrl = "https://www.travel-app.example/user_faq";
    /**
     * Both values are plain strings of compact dates, the first holding two joined by a hyphen;
     * this class does no parsing.
     */
    private String adTimeDuration = "20161114-20161119";
    private String promotionTime = "20160815";

    /**
     * Read whole from resources like the websocket and invite addresses.
     */
    private String onlineCheckInUrl = App.getContext().getString(R.string.api_online_check_in);

    /**
     * The first call runs every field initializer above, each reading resources through
     * App.getContext(); later calls return that same object.
     */
    public static ApiResponse getInstance() {
        if (instance == null) {
            instance = new ApiResponse();
        }
        return instance;
    }

    public String getAdTimeDuration() {
        return adTimeDuration;
    }

    public String getAdUrl() {
        // Replaces each "{lang}" occurrence with the current language code; the code must be
        // non-null, as String.replace throws NullPointerException on a null replacement.
        return adUrl != null ? adUrl.replace("{lang}", LanguageUtils.getLanguageCode()) : adUrl;
    }

    public String getAirlineImageUrl() {
        return airlineImageUrl;
    }

    public String getApiEstablishWebSocketUrl() {
        return apiEstablishWebSocketUrl;
    }

    public String getApiFindFlightPriceUrl() {
        return apiFindFlightPriceUrl;
    }

    public String getAutoRefundTicketsUrl() {
        return AutoRefundTicketsUrl;
    }

    /**
     * Called by ADItem.getImageUrl, which relies on the result still containing "/APP" to extract
     * the image host prefix.
     */
    public String getBannerImageURL() {
        return bannerImageURL != null ? bannerImageURL.replace("{lang}", LanguageUtils.getLanguageCode()) : bannerImageURL;
    }

    public String getBookingDetailUrl() {
        return bookingDetailUrl;
    }

    public String getBookingListUrl() {
        return bookingListUrl;
    }

    public String getBookingRefundApplyUrl() {
        return bookingRefundApplyUrl;
    }

    public String getBookingRefundCancelUrl() {
        return bookingRefundCancelUrl;
    }

    public String getBookingRefundConfirmUrl() {
        return bookingRefundConfirmUrl;
    }

    public String getBookingRefundPassengersUrl() {
        return bookingRefundPassengersUrl;
    }

    public String getCancelDefaultContactUrl() {
        return cancelDefaultContactUrl;
    }

    public String getCancelDefaultPassengerUrl() {
        return cancelDefaultPassengerUrl;
    }

    public String getChangePasswordUrl() {
        return changePasswordUrl;
    }

    public String getContactsListUrl() {
        return contactsListUrl;
    }

    public String getCouponTermsUrl(String lang) {
        // For lang "en" this returns mStaticServerUrlH5 + "files/coupons/terms_en.html"; a null
        // lang throws NullPointerException inside replace.
        return couponTermsUrl.replace("{lang}", lang);
    }

    public String getCreateOrderUrl() {
        return createOrderUrl;
    }

    public String getDefaultContactUrl() {
        return getDefaultContactUrl;
    }

    public String getDefaultPassengerUrl() {
        return getDefaultPassengerUrl;
    }

    public String getDeleteContact() {
        return deleteContact;
    }

    public String getDeletePassengerUrl() {
        return deletePassengerUrl;
    }

    public String getDeleteTravelItineraryContactUrl() {
        return deleteTravelItineraryContactUrl;
    }

    public String getDirectFlightsBookingUrl() {
        return directFlightsBookingUrl;
    }

    public String getDirectTermsAndConditionCNUrl() {
        return directTermsAndConditionCNUrl;
    }

    public String getDirectTermsAndConditionENUrl() {
        return directTermsAndConditionENUrl;
    }

    public String getDirectUserFaqUrl() {
        return directUserFaqUrl;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getFindAirportUrl() {
        return findAirportUrl;
    }

    public String getFindFlightsUrl() {
        return apiFindFlightsUrl;
    }

    public String getFlightBookingUrl() {
        return flightBookingUrl;
    }

    public String getFlightPollingCreateSessionUrl() {
        return flightPollingCreateSessionUrl;
    }

    public String getFlightPollingFindFlightsPriceUrl() {
        return flightPollingFindFlightsPriceUrl;
    }

    public String getFlightSinglePollingByFukUrl() {
        return flightSinglePollingByFukUrl;
    }

    public String getFlightSinglePollingUrl() {
        return flightSinglePollingUrl;
    }

    public String getGenerateFormUrl() {
        return generateFormUrl;
    }

    public String getHotCityUrl() {
        return hotCityUrl;
    }

    public String getInsuranceUrl(String insuranceType) {
        // Substitutes the caller's type into the page name, so type "delay" gives
        // mStaticServerUrlH5 + "files/insurance/delay.html"; a null type throws
        // NullPointerException.
        return insuranceUrl.replace("{insurance_type}", insuranceType);
    }

    public String getListCouponsUrl() {
        return listCouponsUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getMemberCouponUrl() {
        return memberCouponUrl;
    }

    public String getMemberInfoUrl() {
        return memberInfoUrl;
    }

    public String getMemberListCouponsUrl() {
        return memberListCouponsUrl;
    }

    public String getNearestCityUrl() {
        return nearestCityUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getOnlineCheckInUrl() {
        return onlineCheckInUrl;
    }

    public String getOrderDetail() {
        return orderDetailUrl;
    }

    public String getOrderList() {
        return orderListUrl;
    }

    public String getOtaImageUrl() {
        return otaImageUrl;
    }

    public String getPassengersUrl() {
        return passengersUrl;
    }

    /**
     * The {versionCode} token is filled from ApiVersionUtils.getVersionCode() at call time, not when the instance
     * is built.
     */
    public String getPatchUpdateUrl() {
        // Concatenating with an empty string turns the version code into its text form before
        // substitution.
        return patchUpdateUrl == null ? null : patchUpdateUrl.replace("{versionCode}", ApiVersionUtils.getVersionCode() + "");
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayMethodUrl(int index) {
        // Index 0 resolves to "wechat" and a URL ending "icons/66x_wechat.png", index 1 to
        // "unionpay"; any index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return getPayMethodUrl(payMethod.split("-")[index]);
    }

    public String getPayMethodUrl(String method) {
        // A null method is turned into an empty string so replace does not throw; the result then
        // ends in "66x_.png".
        if (method == null) {
            method = "";
        }
        return payMethodUrl.replace("{method}", method);
    }

    public String getPriceVerificationUrl() {
        return priceVerificationUrl;
    }

    public String getPromotionTime() {
        return promotionTime;
    }

    public String getQqLoginUrl() {
        return qqLoginUrl;
    }

    public String getQueryAutoRefundTicketsUrl() {
        return queryAutoRefundTicketsUrl;
    }

    public boolean isReady() {
        return mReady;
    }

    public void setReady(boolean ready) {
        mReady = ready;
    }

    public String getRegisterDeviceUrl() {
        return registerDeviceUrl;
    }

    public String getResetEmailPwUrl() {
        return resetEmailPwUrl;
    }

    public String getResetPhonePwUrl() {
        return resetPhonePwUrl;
    }

    public String getSaveContact() {
        return saveContact;
    }

    public String getSavePassengerUrl() {
        return savePassengerUrl;
    }

    public String getSaveTravelItineraryContactUrl() {
        return saveTravelItineraryContactUrl;
    }

    public String getSendAddAccountCodeUrl() {
        return sendAddAccountCodeUrl;
    }

    public String getSendEmailCodeUrl() {
        return sendEmailCodeUrl;
    }

    public String getSendPhoneCodeUrl() {
        return sendPhoneCodeUrl;
    }

    public String getSendQuickLoginCodeUrl() {
        return sendQuickLoginCodeUrl;
    }

    public String getSendResetPwCodeUrl() {
        return sendResetPwCodeUrl;
    }

    public String getSetAddAccountPassword() {
        return setAddAccountPassword;
    }

    public String getSetDefaultContactUrl() {
        return setDefaultContactUrl;
    }

    public String getSetDefaultPassengerUrl() {
        return setDefaultPassengerUrl;
    }

    public String getSetEmailPwUrl() {
        return setEmailPwUrl;
    }

    public String getSetPasswordUrl() {
        return setPasswordUrl;
    }

    public String getToPayUrl() {
        return toPayUrl;
    }

    public String getTravelItineraryContactUrl() {
        return travelItineraryContactUrl;
    }

    public String getUpLoadAvatarUrl() {
        return upLoadAvatarUrl;
    }

    public String getUpdateProfileInfoUrl() {
        return updateProfileInfoUrl;
    }

    public String getUserInviteUrl() {
        return userInviteUrl;
    }

    public String getVerifyAddAccountCodeUrl() {
        return verifyAddAccountCodeUrl;
    }

    public String getVerifyEmailCodeUrl() {
        return verifyEmailCodeUrl;
    }

    public String getVerifyPhoneCodeUrl() {
        return verifyPhoneCodeUrl;
    }

    public String getVerifyQuickLoginCodeUrl() {
        return verifyQuickLoginCodeUrl;
    }

    public String getVerifyResetPwCodeUrl() {
        return verifyResetPwCodeUrl;
    }

    public String getVerifyUniqueCouponUrl() {
        return verifyUniqueCouponUrl;
    }

    public String getVerifycouponUrl() {
        return verifycouponUrl;
    }

    public String getVersionUpdateUrl(String lang) {
        // With lang "zh" the query becomes "...version/latest?lang=zh"; a null lang throws
        // NullPointerException inside replace.
        return versionUpdateUrl == null ? null : versionUpdateUrl.replace("**", lang);
    }

    public String getWechatLoginUrl() {
        return wechatLoginUrl;
    }

    public String getWhenToGoDayDetailUrl() {
        return whenToGoDayDetailUrl;
    }

    public String getWhenToGoDestinationUrl() {
        return whenToGoDestinationUrl;
    }

    public String getWhenToGoRefreshDepartureDayUrl() {
        return whenToGoRefreshDepartureDayUrl;
    }

    public String getWhenToGoRefreshReturnDayUrl() {
        return whenToGoRefreshReturnDayUrl;
    }

    public String getWhenWhereOriginCityUrl() {
        return whenWhereOriginCityUrl;
    }

    public String getWhentogodepartureday() {
        return whentogodepartureday;
    }

    public String getWhentogomonth() {
        return whentogomonth;
    }

    public String getWhentogoreturnday() {
        return whentogoreturnday;
    }

    public String getWhereToGoDetailUrl() {
        return whereToGoDetailUrl;
    }

    public String getWhereToGoUrl() {
        return whereToGoUrl;
    }

    public String getXyfPayUrl() {
        return xyfPayUrl;
    }
}
