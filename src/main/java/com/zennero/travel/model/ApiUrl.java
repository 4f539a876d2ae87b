/*
 * Holds the app's backend endpoint URLs, static asset locations and remotely set switches as one
 * shared object reached through getInstance. Most URLs are built in field initializers by
 * appending a path to one of several base addresses read from Android string resources, so they
 * are fixed when an instance is constructed. Getters return them as they are or fill placeholders
 * such as {lang} at call time. reset rebuilds the shared instance for a named non-production
 * channel: it serializes this object, swaps each base address by plain text replacement, and
 * parses the result back with Gson. String switch fields are read as booleans by comparing against
 * fixed literals, and proportion drives three weighted random choices.
 */
package com.zennero.travel.model;

import com.google.gson.Gson;
import com.zennero.base.util.LogUtil;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.util.ApiVersionUtils;
import com.zennero.travel.util.EnvironmentUtils;
import com.zennero.travel.util.LanguageUtils;
import com.zennero.travel.util.currency.CurrencyManager;

/**
 * reset calls the inherited toJson and hands the text to Gson to rebuild this class, so a value
 * only carries across a reset if it lives in an instance field that both directions of that round
 * trip handle.
 */
public class ApiUrl extends ResponseModel {

    /**
     * The shared instance, created lazily by getInstance and replaced by setInstance. Gson ignores
     * static fields by default, so parsing in reset never assigns it.
     */
    private static ApiUrl instance;

    /**
     * Read from an Android string resource in the initializer, as are the other resource-backed
     * bases below. App.getContext() must therefore return a usable Context before the first ApiUrl
     * is constructed, and also before the construction Gson performs inside reset. reset assigns
     * this field directly rather than through its text replacement.
     */
    private String onlineCheckInUrl = App.getContext().getString(R.string.api_online_check_in);

    /**
     * Base for the payment endpoints further down (pre-auth, to-pay and currency lookups). reset
     * replaces it with the channel's pay gateway.
     */
    private String mPayAPIGatewayUrl = App.getContext().getString(R.string.pay_api_gateway);

    /**
     * Base for most endpoints below. Java runs instance initializers in textual order, so every
     * field that concatenates this value must stay below this line. If one were moved above it,
     * the field would read null and its URL would begin with the literal text "null".
     */
    private String mWAFCDNAPIGatewayUrl = App.getContext().getString(R.string.waf_api_gateway);

    /**
     * Second gateway base, used by the avatar upload, feedback, share image, hot patch upload and
     * passport scan endpoints. reset swaps it separately from the main gateway.
     */
    private String mCDNAPIGatewayUrl = App.getContext().getString(R.string.cdn_api_gateway);

    /**
     * Static content bases. The plain one prefixes image directories and the H5 one prefixes HTML
     * documents such as the coupon and insurance pages.
     */
    private String mStaticServerUrl = App.getContext().getString(R.string.api_static_server);

    private String mStaticServerUrlH5 = App.getContext().getString(R.string.api_static_server_h5);

    private String apiEstablishWebSocketUrl = App.getContext().getString(R.string.api_establish_websocket);

    private String userInviteUrl = App.getContext().getString(R.string.api_user_invite);

    private String memberTermUrl = App.getContext().getString(R.string.api_member_term);

    private String bookingTermUrl = App.getContext().getString(R.string.api_booking_term);

    private String serviceTermUrl = App.getContext().getString(R.string.api_service_term);

    private String disclaimUrl = App.getContext().getString(R.string.api_disclaim_term);

    private String zenneroUrl = App.getContext().getString(R.string.api_zenneroFare);

    /**
     * Built from EnvironmentUtils when the object is constructed rather than from the gateway
     * fields. It carries positional String.format specifiers that callers fill in order: %1$s
     * first, then %2$s. reset changes fields like this only where their text happens to contain
     * one of the base strings it replaces.
     */
    public String memberRightUrl = EnvironmentUtils.getH5Url() + "carnival/equity-details?isChinese=%1$s&id=%2$s";

    /**
     * A mobile web address whose route sits after the "#" fragment marker, followed by the inapp
     * flag.
     */
    public String abroadFlightOrderListUrl = EnvironmentUtils.getMobileUrl() + "#/member/order/history?inapp=1";

    /**
     * Itinerary pages for flights and hotels, each taking a language and an order id through %1$s
     * and %2$s.
     */
    public String flightItIneraryUrl = EnvironmentUtils.getH5Url() + "email/flight-ticket-success?lang=%1$s&orderId=%2$s&inapp=1";

    public String hotelItIneraryUrl = EnvironmentUtils.getH5Url() + "email/hotel-book-success?lang=%1$s&orderId=%2$s&inapp=1";


    /**
     * Absolute addresses that no base field contributes to. getMemeberUpgradeDetailUrl picks one
     * of these two by LanguageUtils.isChinese.
     */
    public String rightRuleZhUrl = "https://www.travelsite.example/articles/2018/10/15/696785ebae794311923cf353ad251ca5?inapp=1";

    public String rightRuleEnUrl = "https://www.travelsite.example/articles/2018/10/15/ffae0a789e1a47cab49a80aa697c7502?inapp=1";

    /**
     * Mobile web base. getIpaylinksUrl and getHotelUrl prepend it at call time, and reset swaps it
     * for the channel's mobile value.
     */
    private String m_api = App.getContext().getString(R.string.api_m);

    public String nativePercent = "0.2";

    /**
     * Holds a {random} placeholder that getCaptchaUrl fills on every call. reset replaces the
     * whole string and then also assigns it directly.
     */
    private String mCaptchaUrl = App.getContext().getString(R.string.api_captcha);

    /**
     * Switches are kept as strings so they can travel through JSON with the rest of the
     * configuration. The isNeedShow getters treat only the exact text "true" as enabled, so
     * "True", "1" or "yes" all read as off.
     */
    private String needShowHotel = "true";

    private String needShowHotelNew = "true";

    private String needShowCashBack = "true";

    private String needShowHotelRecommend = "true";

    /**
     * Gateway-relative endpoints like this one are fixed at construction. A later change to
     * mWAFCDNAPIGatewayUrl alone does not alter them; only reset's rewrite of the serialized text
     * does.
     */
    private String cashbackUrl = mWAFCDNAPIGatewayUrl + "api-cashback/balance";

    private String hotelCashbackUrl = mWAFCDNAPIGatewayUrl + "api-hotel-third-party-booker-open/cashback/config";

    public String eventLogUrl = mWAFCDNAPIGatewayUrl + "api-event-tracker/event/log/submit";

    private String couponTermsUrl = mStaticServerUrlH5 + "files/coupons/terms_{lang}.html";

    /**
     * Fixed coupon terms pages, one per language. getCouponTermsUrl returns one of them based on
     * LanguageUtils.isChinese.
     */
    private String couponTermsUrlCNCMS = "https://www.travelsite.example/articles/2019/03/11/1382b21e4b914143b04f90ca9277f4d3";
    private String couponTermsUrlENCMS = "https://www.travelsite.example/articles/2019/03/11/29f2ae4ee81744cc9b3e0c70bf1040ff";

    /**
     * {insurance_type} is replaced by getInsuranceUrl. For example, type "delay" gives
     * files/insurance/delay.html under the H5 static base.
     */
    private String insuranceUrl = mStaticServerUrlH5 + "files/insurance/{insurance_type}.html";

    /**
     * Directory prefixes ending in a slash, to which callers append a file name. Their getters
     * return them unchanged.
     */
    private String otaImageUrl = mStaticServerUrl + "images/ota_logo/2x/";

    private String airlineImageUrl = mStaticServerUrl + "images/airline_logo/2x/24x24/";

    /**
     * {method} is filled by getPayMethodUrl, which maps a null method to the empty string.
     */
    private String payMethodUrl = mStaticServerUrl + "images/icons/66x_{method}.png";

    private String payMethod = "wechat-unionpay";

    /**
     * Image directories. getWhere2GoLabelBitmapUrl and getWhere2GoZoneBitmapUrl append the given
     * name followed by ".png".
     */
    private String where2GoLabelBitmapUrl = mStaticServerUrl + "images/whereToGo/activityType/2x/";

    private String where2GoZoneBitmapUrl = mStaticServerUrl + "images/whereToGo/zone/2x/";

    private String directTermsAndConditionCNUrl = "http://www.travelsite.example/mobile/policy_cn.html";

    private String directTermsAndConditionENUrl = "http://www.travelsite.example/mobile/policy_en.html";

    private String directFlightsBookingUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-open/redirectBooking";

    private String directUserFaqUrl = "https://www.travelsite.example/user_faq";

    private String adTimeDuration = "20161114-20161119";

    private String magicEnabled = "true";

    /**
     * Uses "**" rather than a braced name as its placeholder. getVersionUpdateUrl replaces every
     * "**" with its language argument.
     */
    private String versionUpdateUrl = mWAFCDNAPIGatewayUrl + "api-app-config/android/version/latest?lang=**";

    /**
     * {versionCode} is filled by getPatchUpdateUrl from ApiVersionUtils.getVersionCode().
     */
    private String patchUpdateUrl = mWAFCDNAPIGatewayUrl + "api-app-config/android/version/{versionCode}/patch";

    /**
     * {lang} templates like this are resolved by their getters on each call with
     * LanguageUtils.getLanguageCode(). A language switch therefore takes effect without rebuilding
     * the instance.
     */
    private String launchAdUrl = mWAFCDNAPIGatewayUrl + "api-cms/v1/launch-ad/{lang}";

    private String bannerImageURL = mWAFCDNAPIGatewayUrl + "api-cms/v3/app-banner/{lang}";

    /**
     * Unlike the neighbouring banner templates, the language segment here is already fixed in the
     * path, and no getter substitutes it.
     */
    public String hotelBannerImageURL = mWAFCDNAPIGatewayUrl + "api-cms/hotel-app/hotel-banner/zh";

    private String bannerTextURL = mWAFCDNAPIGatewayUrl + "api-cms/v1/app-text-banner/{lang}";

    /**
     * getHotSaleURL fills {lang} and then appends the section, currency, optional page and
     * optional origin city query.
     */
    private String hotSaleURL = mWAFCDNAPIGatewayUrl + "api-cms/v2/app-flight-section/{lang}";

    private String bigAdBannerURL = mWAFCDNAPIGatewayUrl + "api-cms/v1/app-home-banner/{lang}";

    private String videoURL = mWAFCDNAPIGatewayUrl + "api-cms/v1/app-video/{lang}";

    private String explorePageUrl = mWAFCDNAPIGatewayUrl + "api-cms/v1/main-page-section";

    private String findFlightExploreUrl = mWAFCDNAPIGatewayUrl + "api-data-cache/app/mainPage";

    /**
     * Flight polling endpoints. getFlightSinglePollingUrl chooses between the plain single-polling
     * endpoint and the variant two lines below.
     */
    private String flightPollingCreateSessionUrl = mWAFCDNAPIGatewayUrl + "api-flight-polling-data-hub/create-session";

    private String flightSinglePollingUrl = mWAFCDNAPIGatewayUrl + "api-flight-polling-data-hub/singlePolling";

    private String flightSinglePollingByFukUrl = mWAFCDNAPIGatewayUrl + "api-flight-polling-data-hub/singleByFuk";

    private String flightPollingFindFlightsPriceUrl = mWAFCDNAPIGatewayUrl + "api-flight-polling-data-hub/find-flights-price";

    public String flightPackagePoolingUrl = mWAFCDNAPIGatewayUrl + "api-flight-polling-data-hub/packagedPolling";

    private String geoCoderUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/geocoder ";

    private String nearestCityUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/find-nearest";

    public String nearestTopCityUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/find-nearest-top";

    public String nearestTopCityListUrl = mWAFCDNAPIGatewayUrl + "api-data-service/when2go/nearestOrgByCode";

    public String nearestHotelCityUrl = mWAFCDNAPIGatewayUrl + "api-hotel-static/geo/findNearestCity";

    private String whenWhereOriginCityUrl = mWAFCDNAPIGatewayUrl + "api-data-service/whenWhere/org";

    private String whenToGoDestinationUrl = mWAFCDNAPIGatewayUrl + "api-data-service/whenWhere/dst";

    /**
     * {lastVersion} is replaced by getCityUpdateUrl with the caller's version string.
     */
    private String cityUpdateUrl = mWAFCDNAPIGatewayUrl + "api-data-service/city/updateList/{lastVersion}";

    private String hotCityUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/find-hot";

    private String findAirportUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/find-airport";

    private String hotHotelCityUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/find-hotel-hot";

    public String hotHotelCityV2Url = mWAFCDNAPIGatewayUrl + "api-hotel-static/geo/hot";
    private String findHotelCityUrl = mWAFCDNAPIGatewayUrl + "api-data-service/data/find-hotel-city";

    private String countryUrl = mWAFCDNAPIGatewayUrl + "api-data-service/api/countries";

    private String countryVer = "V1";

    /**
     * The getter returns this template raw, so the caller must still replace {lang}. The
     * withCities query is already attached.
     */
    private String where2GoUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/where2go/{lang}?withCities=true";

    private String where2GoLabelsUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/where2go/listLabels ";

    private String whentogomonth = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/month";

    private String whentogoMulti = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/multi-cities";

    private String whentogodepartureday = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/depart-day";

    private String whentogoreturnday = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/return-day";

    private String whenToGoRefreshDepartureDayUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/oneday-return";

    private String whenToGoRefreshReturnDayUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/oneday-depart";

    private String whenToGoDayDetailUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when-to-go/detail";

    public String whenToGoDateTagList = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when2goV2/periods";

    public String whenToGoDetailUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/when2goV2";

    private String bestPriceUrl = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/bestPrice";

    private String feedbackUrl = mCDNAPIGatewayUrl + "api-app-config/internal/feedback";

    private String noticeUrl = mWAFCDNAPIGatewayUrl + "api-app-config/ANDROID/notice/latest";

    public String where2GoPreferenceUrl = mWAFCDNAPIGatewayUrl + "api-flight-intelligent-data-hub-open/where-to-go/city-zone";

    public String where2GoResultUrl = mWAFCDNAPIGatewayUrl + "api-flight-intelligent-data-hub-open/where-to-go/result";

    public String whereToGoPreferenceUrl = mWAFCDNAPIGatewayUrl + "api-flight-intelligent-data-hub-open/where-to-go/preferences";

    /**
     * Built on the second gateway base rather than the main one. {memberGuid} is left for the
     * caller.
     */
    private String upLoadAvatarUrl = mCDNAPIGatewayUrl + "api-appapi-new-open/V3/avatar/{memberGuid}/upload";

    private String qqLoginUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V3/thirdParty/qq/signin";

    private String wechatLoginUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V3/thirdParty/wechat/signin";

    private String loginUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/authenticate/basic";

    private String setEmailPwUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/signup/email/setPassword";

    private String verifyEmailCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/signup/email/validate";

    private String verifyResetPwCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/resetpassword/code/verify";

    private String verifyPhoneCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/signup/mobile/validate";

    private String resetEmailPwUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/email/resetPassword";

    private String resetPhonePwUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/mobile/resetPassword";

    private String verifyQuickLoginCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/mobile/authenticate/code/verify";

    private String verifyAddAccountCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V3/generalverifycode";

    private String setAddAccountPassword = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V3/profile";

    private String sendResetPwCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/resetpassword/code";

    private String sendResetPwCodeUrlV2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/api/resetpassword/code";

    private String sendPhoneCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/signup/mobile/verifycode";

    private String sendPhoneCodeUrlV2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/api/signup/mobile/verifycode";

    private String sendEmailCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/signup/email/verifycode";

    private String sendQuickLoginCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/mobile/authenticate/code";

    private String sendQuickLoginCodeUrlV2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/api/mobile/authenticate/code";

    private String sendAddAccountCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V3/generalverify";

    private String sendAddAccountCodeUrlV2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V3/api/generalverify";

    private String refreshTokenUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-open/V4/refreshtoken";

    /**
     * The three placeholders are filled by getShareImage, which takes the member id from
     * MemberAccount and the language from LanguageUtils.
     */
    private String shareImage = mCDNAPIGatewayUrl + "api-share-image/shareorder/flights/{memberId}/{orderNo}/{lang}";

    public String mergeGetCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/thirdparty/merge/mobile/code";

    public String mergeGetCodeUrlV2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/api/thirdparty/merge/mobile/code";

    public String mergeSendCodeUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/thirdparty/merge/mobile/code/verify";

    public String mergeBindPhoneUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/thirdparty/merge/mobile/tryToBind";

    public String mergeAccountInfoUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/info";

    public String mergePhoneUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/mobile";

    public String mergeQQUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/qq/thirdParty";

    public String mergeWechatUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/wechat/thirdParty";

    public String mergeBindQQUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/qq/tryToBindThirdParty";

    public String mergeBindWeChatUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/wechat/tryToBindThirdParty";

    public String mergeVerifyQQUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/qq/verify";

    public String mergeVerifyWeChatUrl = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/wechat/verify";

    public String mergeGetCodeUrl2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/mobile/code";

    public String mergeSendCodeUrl2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/mobile/code/verify";

    public String mergeBindPhoneUrl2 = mWAFCDNAPIGatewayUrl + "api-appapi-new-auth/V4/account/merge/mobile/tryToBind";


    public String apiRecommendationUrl = mWAFCDNAPIGatewayUrl + "api-flight-recommendation-data-hub/snapshot/register";

    public String apiFightDetailUrl = mWAFCDNAPIGatewayUrl + "api-flight-recommendation-data-hub/recommendation/detail";

    public String apiCompareListUrl = mWAFCDNAPIGatewayUrl + "api-flight-recommendation-data-hub/flight/compare";

    private String generateFormUrl = mWAFCDNAPIGatewayUrl + "api-combo-selling-public/booking/generateForm";

    private String priceVerificationUrl = mWAFCDNAPIGatewayUrl + "api-combo-selling-public/booking/priceVerification";

    private String priceExpressVerificationUrl = mWAFCDNAPIGatewayUrl + "api-combo-selling-public/booking/priceVerificationExpress";

    private String similarFlightsUrl = mWAFCDNAPIGatewayUrl + "api-combo-selling-public/booking/getSimilarFlights";

    public String flightsPaymentRewordUrl = mWAFCDNAPIGatewayUrl + "api-data-cache-auth/flight/paid/page";

    private String hotelBottomUrl = mWAFCDNAPIGatewayUrl + "api-data-cache/hotel/home";

    private String myPageUrl = mWAFCDNAPIGatewayUrl + "api-data-cache/user/page";

    public String themeIconUrl = mWAFCDNAPIGatewayUrl + "api-data-cache/app/theme/icon";

    public String hotelPaidRecommendUrlV2 = mWAFCDNAPIGatewayUrl + "api-data-cache/flight/paid/hotel/recommend";

    public String hotelHomeRecommendUrlV2 = mWAFCDNAPIGatewayUrl + "api-data-cache/hotel/home/recommend";

    /**
     * Three placeholders in fixed path order (business category, language, currency), all left for
     * the caller to replace.
     */
    public String announcement = mWAFCDNAPIGatewayUrl + "api-data-cache-open/appHome/multi-message/{businessCategory}/{lang}/{currency}";

    /**
     * A relative path with no base attached. getTabAdUrl prepends the current mWAFCDNAPIGatewayUrl
     * on each call, so this URL follows whatever gateway the shared instance holds at that moment.
     */
    public String tabAdUrl = "api-data-cache-open/advertisement/ads";

    public String memberRightHomeUrl = mWAFCDNAPIGatewayUrl + "api-data-cache-auth/member-right/home";

    public String memberRightDeltailUrl = mWAFCDNAPIGatewayUrl + "api-data-cache-auth/member-right/introduction";

    public String memberActivityValueDetailUrl = mWAFCDNAPIGatewayUrl + "api-rice-pot-auth/memberLevel/queryLiveness";

    public String aiRecommendUrl = mWAFCDNAPIGatewayUrl + "api-flight-intelligent-data-hub-open/flights-recommend/get-recommend-cards";

    public String aiRecommendNearbyUrl = mWAFCDNAPIGatewayUrl + "api-flight-intelligent-data-hub-open/nearby-flights/get-recommend-cards";

    public String aiRecommendAttitudeUrl = mWAFCDNAPIGatewayUrl + "api-flight-intelligent-data-hub-open/flights-recommend/declare";

    public String directFlightTipUrl = mWAFCDNAPIGatewayUrl + "api-flight-data-hub-comment-open/direct-flights";

    private String createOrderUrl = mWAFCDNAPIGatewayUrl + "api-combo-selling-auth/booking/createOrder";

    private String listCouponsUrl = mWAFCDNAPIGatewayUrl + "api-combo-selling-auth/booking/listCoupons";

    public String autoAssignUrl = mWAFCDNAPIGatewayUrl + "api-coupon-system/coupon/instance/autoAssign";

    private String memberListCouponsUrl = mWAFCDNAPIGatewayUrl + "api-coupon-system/member/list";

    private String openOrderDetailUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-open/order/orderDetail";

    private String lowerPriceCalender = mWAFCDNAPIGatewayUrl + "api-flight-inspire-data-hub/calendar";

    /**
     * Member templates in this group are returned raw by their getters, and callers replace
     * {memberGuid} plus any second id such as {contactGuid} or {passengerGuid}.
     */
    private String updateProfileInfoUrl = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberGuid}/updateProfile";

    public String memberInfoUrl = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberGuid}/info";

    private String contactsListUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/contacts";

    private String saveContact = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/contact";

    private String deleteContact = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/contact/{contactGuid}";

    private String passengersUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/travellers";

    private String savePassengerUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/traveller";

    private String setDefaultPassengerUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/traveller/{passengerGuid}/primary";

    private String setDefaultContactUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/contact/{contactGuid}/primary";

    private String cancelDefaultPassengerUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/traveller/{passengerGuid}/cancel";

    private String cancelDefaultContactUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/contact/{contactGuid}/cancel";

    private String getDefaultPassengerUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/travellers/primary";

    private String getDefaultContactUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/contacts/primary";

    private String deletePassengerUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/traveller/{passengerGuid}";

    private String changePasswordUrl = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberGuid}/changePassword";

    private String setPasswordUrl = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberGuid}/setNewPassword";

    /**
     * This one uses {memberId} rather than {memberGuid}, so callers must replace that exact token.
     */
    private String registerDeviceUrl = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberId}/device/android";

    private String travelItineraryContactUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/travelItineraryContact";

    private String deleteTravelItineraryContactUrl = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberGuid}/travelItineraryContact/{passengerGuid}";

    /**
     * getVerifyPassenger and getVerifyContact fill {memberId} from their memberGuid argument. A
     * null argument makes String.replace throw NullPointerException.
     */
    private String verifyPassenger = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberId}/verifyPassenger";

    private String verifyContact = mWAFCDNAPIGatewayUrl + "api-member-auth/api/member/{memberId}/verifyContact";

    public String unbindAccount = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberGuid}/tp/{type}/unbind";

    public String inviteEntranceUrl = mWAFCDNAPIGatewayUrl + "api-invitation-auth/content/open";

    public String brbEntranceUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-open/isBrbOpenToBook";

    public String getDefaultSiteByCodeUrl = mWAFCDNAPIGatewayUrl + "api-member-service-open-v2/api/v1/site/country/{countryCode}";

    public String getDefaultSiteByIPUrl = mWAFCDNAPIGatewayUrl + "api-member-service-open-v2/api/v1/site/ip";

    public String getDefaultCountryListUrl = mWAFCDNAPIGatewayUrl + "api-data-service/byAlphabet/countries";

    private String toPayUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/order-new/topay";

    private String orderListUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/order-new/orderList";

    private String orderDetailUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/order-new/orderDetail";

    private String orderDeleteUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/order/user/delete";

    private String payVerifyUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/order/payVerify";

    /**
     * Payment gateway endpoints take mPayAPIGatewayUrl as their base, so reset's pay replacement
     * moves them to the channel's payment host.
     */
    private String iPaylinksPreAuthUrl = mPayAPIGatewayUrl + "payment/app/preAuth";

    private String couponMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/coupon";

    private String orderMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/order";

    private String unreadCountMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/count/unread";

    private String markMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/markRead";

    private String markServiceMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/personalMessage/consume";

    private String couponAllMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/list/coupon";

    private String serviceAllMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/list/service";

    private String orderAllMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-auth-v2/message/list/order";

    private String cmsAllMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-open/message/list/activity";

    private String simpleListUrl = mWAFCDNAPIGatewayUrl + "api-member-message-open/message/simpleList";

    private String markAllMessageUrl = mWAFCDNAPIGatewayUrl + "api-member-message-open/message/markAllRead";

    public String getMessageInfoUrl = mWAFCDNAPIGatewayUrl + "api-member-message-open/message/activity";

    private String xyfPayUrl = mPayAPIGatewayUrl + "payment/sfytopay";

    private String orderServiceNumberUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/order/countServicedOrNot";

    private String checkOrderStatusUrl = mWAFCDNAPIGatewayUrl + "api-meta-booker-auth/checkOrderPaid";

    private String asiaPayTopay = mPayAPIGatewayUrl + "payment/asiatopay";

    public String asiaPayCurrency = mPayAPIGatewayUrl + "payment/asiapay/currCode";

    private String favoriteBatchRemove = mWAFCDNAPIGatewayUrl + "api-member-favorites/flight/batch-remove";

    private String favoriteRemove = mWAFCDNAPIGatewayUrl + "api-member-favorites/flight/remove";

    public String favoriteFlightQuery = mWAFCDNAPIGatewayUrl + "api-member-favorites/flight/query ";

    public String favoriteFlightAdd = mWAFCDNAPIGatewayUrl + "api-member-favorites/flight/add";

    public String favoriteRemoveHotel = mWAFCDNAPIGatewayUrl + "api-member-favorites/hotel/remove ";

    public String favoriteHotelQuery = mWAFCDNAPIGatewayUrl + "api-member-favorites/hotel/query ";

    private String favoriteDailyPrice = mWAFCDNAPIGatewayUrl + "api-member-favorites/flight/daily-price";

    private String refundQuerySubOrderUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/querySubOrder";

    private String refundSubmitTicketUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/submitTicket";

    private String refundConfirmFeeUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/confirmFee";

    private String refundCancelTicketUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/cancelTicket ";

    private String refundQueryTicketListUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/queryTicketList";

    private String refundQueryTicketDetailUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/queryTicketDetail";

    private String refundUploadPictureAttachmentsUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/uploadPictureAttachments";

    private String refundDeletePictureAttachmentsUrl = mWAFCDNAPIGatewayUrl + "api-flight-order-refund/refund/deletePictureAttachments";

    /**
     * Both placeholders sit in the query string and must be replaced by the caller. No encoding is
     * applied here.
     */
    private String refundUploadPictureUrl = mWAFCDNAPIGatewayUrl + "api-refund-upload/file/upload?fileName={fileName}&fileType={fileType}";

    private String bookingRefundPassengersUrl = mWAFCDNAPIGatewayUrl + "api-flights/customservice/passengers";

    private String queryAutoRefundTicketsUrl = mWAFCDNAPIGatewayUrl + "api-flight-order/customService/tickets_v2";

    private String AutoRefundTicketsUrl = mWAFCDNAPIGatewayUrl + "api-backend/flights/order/autoRefund_v2";

    private String bookingRefundApplyUrl = mWAFCDNAPIGatewayUrl + "api-flights/customservice/apply";

    private String bookingRefundConfirmUrl = mWAFCDNAPIGatewayUrl + "api-flights/customservice/confirm";

    private String bookingRefundCancelUrl = mWAFCDNAPIGatewayUrl + "api-flights/customservice/cancel";

    private String carnivalMainUrl = mWAFCDNAPIGatewayUrl + "api-rice-carnival-auth/carnival/main";

    private String carnivalExchangeUrl = mWAFCDNAPIGatewayUrl + "api-rice-carnival-auth/carnival/queryExchange";

    private String carnivalJoinGameUrl = mWAFCDNAPIGatewayUrl + "api-rice-carnival-auth/game/join";

    private String carnivalConfirmGameUrl = mWAFCDNAPIGatewayUrl + "api-rice-carnival-auth/game/confirm";

    private String carnivalQueryRecordUrl = mWAFCDNAPIGatewayUrl + "api-rice-carnival-auth/join/queryRecord";

    //Hotel

    private String reportLogUrl = mWAFCDNAPIGatewayUrl + "api-hotel-log-server/v1";

    private String bookkeeperTransactionsUrl = mWAFCDNAPIGatewayUrl + "api-bookkeeper-auth/transactions";

    private String bookkeeperAccountUrl = mWAFCDNAPIGatewayUrl + "api-bookkeeper-auth/account";

    public String myTripsUrl = mWAFCDNAPIGatewayUrl + "api-mytrip-auth/trips";

    public String myTripsFlightsUrl = mWAFCDNAPIGatewayUrl + "api-mytrip-auth/flights";

    /**
     * A search template whose placeholder names contain dots, for example {sort.by} and
     * {pag.size}. Callers must replace each braced token literally. The getter returns the
     * template untouched.
     */
    private String hotelRecommandUrl = mWAFCDNAPIGatewayUrl + "api-hotel/search?city={city}&recommend=true&checkInDate={checkInDate}&checkOutDate={checkOutDate}&searchType={searchType}&sort.by={sort.by}&sort.order={sort.order}&pag.size={pag.size}&filter.star={filter.star}&filter.score={filter.score}&extraOtaCodes=agoda";

    public String hotelAddressCard = mWAFCDNAPIGatewayUrl + "api-hotel/detail?hotelId={hotelId}";

    /**
     * A fragment-and-query template with no base. getIpaylinksUrl prepends m_api, and every braced
     * token is left for the caller.
     */
    public String ipaylinksUrl = "?#/iPayLinks?orderNo={orderNo}&currencyCode={currencyCode}&currencySymbol={currencySymbol}&currencyPlainPrice={currencyPlainPrice}&currencyCommission={currencyCommission}&currencyPrice={currencyPrice}&lang={lang}&email={email}&areaCode={areaCode}&mobile={mobile}&appFlag=true";

    public String dstRecommend = mWAFCDNAPIGatewayUrl + "api-data-cache/hotel/recommendation/destination";
    //hotfix
    private String hotfix = "enable";
    /**
     * Written by setWeexFileDirEnable as "true" or "false" and read back by isWeexFileDirEnable.
     */
    private String weexFileDirEnable = "true";

    /**
     * The platform is fixed to android in the query, while project, appVersion and jsVersion are
     * left for the caller.
     */
    public String hybirdUpdateUrl = mWAFCDNAPIGatewayUrl + "api-app-hot-patch/hotfix?project={project}&platform=android&appVersion={appVersion}&jsVersion={jsVersion}";

    public String memberInfo2Url = mWAFCDNAPIGatewayUrl + "api-member-service-auth-v2/api/v1/member/{memberGuid}/info";

    public String uploadUrl = mCDNAPIGatewayUrl + "api-app-hot-patch/hotfix";

    public String when2goOrg = mWAFCDNAPIGatewayUrl + "api-data-service/when2goV2/orgCities";

    public String when2goDst = mWAFCDNAPIGatewayUrl + "api-data-service/when2go/dstCities";

    public String pairCity = mWAFCDNAPIGatewayUrl + "api-data-service/when2go/testCityPairs";

    public String nearestOrg = mWAFCDNAPIGatewayUrl + "api-data-service/when2go/nearestOrg";

    public String hotelCitySearch = mWAFCDNAPIGatewayUrl + "api-hotel-static/geo/city-search";

    public String passportScanUrl = mCDNAPIGatewayUrl + "api-scanner-service-auth/ocr/json/result";

    public String xyfPromotion5 = "2018-09-14x2018-12-31";

    public String xyfString = "随机立减8到88元";

    public String useFlightIndex = "0.7";

    public String xsellUrl = mWAFCDNAPIGatewayUrl + "api-xsell-auth/hotel/guide?lang={lang}";

    public String orderXsellUrl = mWAFCDNAPIGatewayUrl + "api-xsell-auth/hotel/guide?lang={lang}&orderId={orderId}";

    /**
     * Three colon-separated weights read by isRandomFlight, isRandomHotel and isRandomExplore,
     * which in turn own the first, second and third bands of a random draw. The default "1:0:0"
     * puts all weight in the first band.
     */
    private String proportion = "1:0:0";

    /**
     * Built from the H5 base in EnvironmentUtils at construction, not from a gateway field.
     */
    public String cutPriceUrl = EnvironmentUtils.getH5Url() + "bargain/index";

    public String payLoadingUrl = EnvironmentUtils.getH5Url() + "ipayLink/paymentLoading";

    public String downloadInsuranceTicket = mWAFCDNAPIGatewayUrl + "api-insurance-order-auth/insurance/download-file";

    public String brbServiceDetail = mWAFCDNAPIGatewayUrl + "api-brb-service-auth/service/business/orderDetail";

    /**
     * Each call substitutes the current time in milliseconds, so two calls made at different
     * moments return different URLs. For example, 12345 replaces {random} to give ...12345... in
     * its place.
     */
    public String getCaptchaUrl(){
        return mCaptchaUrl.replace("{random}", String.valueOf(System.currentTimeMillis()));
    }

    // Rebuilds the instance for a test environment by swapping the base urls in the serialized config.
    public void reset() {
        // On a custom channel nothing is rebuilt and the shared instance keeps its resource-based
        // values.
        if (!EnvironmentUtils.isCustomChannel()) {
            // cdnGatewayUrl and onlineCheckIn start as null because the default branch never sets
            // them. The other locals have no initial value, so Java's definite-assignment rule
            // makes every branch, default included, assign each of them before the use below.
            String cdnGatewayUrl = null;
            String wafGatewayUrl;
            String payGatewayUrl;
            String staticServerUrl;
            String staticServerUrlH5;
            String webSocketUrl;
            String inviteUrl;
            String memberTerm;
            String bookingTerm;
            String serviceTerm;
            String disclaimTerm;
            String zenneroFareUrl;
            String mobileApiUrl;
            String captchaUrl;
            String onlineCheckIn = null;
            // Each named channel reads its own parallel set of prefixed string resources. Any
            // other channel name falls to default, which leaves wafGatewayUrl null and so skips
            // the rebuild.
            switch (EnvironmentUtils.getChannel()) {
                case "uat":
                    cdnGatewayUrl = App.getContext().getString(R.string.uat_cdn_api_gateway);
                    wafGatewayUrl = App.getContext().getString(R.string.uat_waf_api_gateway);
                    payGatewayUrl = App.getContext().getString(R.string.uat_pay_api_gateway);
                    staticServerUrl = App.getContext().getString(R.string.uat_api_static_server);
                    staticServerUrlH5 = App.getContext().getString(R.string.uat_api_static_server_h5);
                    onlineCheckIn = App.getContext().getString(R.string.uat_api_online_check_in);
                    webSocketUrl = App.getContext().getString(R.string.uat_api_establish_websocket);
                    inviteUrl = App.getContext().getString(R.string.uat_api_user_invite);
                    memberTerm = App.getContext().getString(R.string.uat_api_member_term);
                    bookingTerm = App.getContext().getString(R.string.uat_api_booking_term);
                    serviceTerm = App.getContext().getString(R.string.uat_api_service_term);
                    disclaimTerm = App.getContext().getString(R.string.uat_api_disclaim_term);
                    zenneroFareUrl = App.getContext().getString(R.string.uat_api_zenneroFare);
                    mobileApiUrl = App.getContext().getString(R.string.uat_api_m);
                    captchaUrl = App.getContext().getString(R.string.uat_api_captcha);
                    break;
                case "sit":
                    cdnGatewayUrl = App.getContext().getString(R.string.sit_cdn_api_gateway);
                    wafGatewayUrl = App.getContext().getString(R.string.sit_waf_api_gateway);
                    payGatewayUrl = App.getContext().getString(R.string.sit_pay_api_gateway);
                    staticServerUrl = App.getContext().getString(R.string.sit_api_static_server);
                    staticServerUrlH5 = App.getContext().getString(R.string.sit_api_static_server_h5);
                    onlineCheckIn = App.getContext().getString(R.string.sit_api_online_check_in);
                    webSocketUrl = App.getContext().getString(R.string.sit_api_establish_websocket);
                    inviteUrl = App.getContext().getString(R.string.sit_api_user_invite);
                    memberTerm = App.getContext().getString(R.string.sit_api_member_term);
                    bookingTerm = App.getContext().getString(R.string.sit_api_booking_term);
                    serviceTerm = App.getContext().getString(R.string.sit_api_service_term);
                    disclaimTerm = App.getContext().getString(R.string.sit_api_disclaim_term);
                    zenneroFareUrl = App.getContext().getString(R.string.sit_api_zenneroFare);
                    mobileApiUrl = App.getContext().getString(R.string.sit_api_m);
                    captchaUrl = App.getContext().getString(R.string.sit_api_captcha);
                    break;
                case "dev":
                    cdnGatewayUrl = App.getContext().getString(R.string.dev_cdn_api_gateway);
                    wafGatewayUrl = App.getContext().getString(R.string.dev_waf_api_gateway);
                    payGatewayUrl = App.getContext().getString(R.string.dev_pay_api_gateway);
                    staticServerUrl = App.getContext().getString(R.string.dev_api_static_server);
                    staticServerUrlH5 = App.getContext().getString(R.string.dev_api_static_server_h5);
                    onlineCheckIn = App.getContext().getString(R.string.dev_api_online_check_in);
                    webSocketUrl = App.getContext().getString(R.string.dev_api_establish_websocket);
                    inviteUrl = App.getContext().getString(R.string.dev_api_user_invite);
                    memberTerm = App.getContext().getString(R.string.dev_api_member_term);
                    bookingTerm = App.getContext().getString(R.string.dev_api_booking_term);
                    serviceTerm = App.getContext().getString(R.string.dev_api_service_term);
                    disclaimTerm = App.getContext().getString(R.string.dev_api_disclaim_term);
                    zenneroFareUrl = App.getContext().getString(R.string.dev_api_zenneroFare);
                    mobileApiUrl = App.getContext().getString(R.string.dev_api_m);
                    captchaUrl = App.getContext().getString(R.string.dev_api_captcha);
                    break;
                default:
                    wafGatewayUrl = null;
                    payGatewayUrl = null;
                    staticServerUrl = null;
                    staticServerUrlH5 = null;
                    webSocketUrl = null;
                    inviteUrl = null;
                    memberTerm = null;
                    bookingTerm = null;
                    serviceTerm = null;
                    disclaimTerm = null;
                    zenneroFareUrl = null;
                    mobileApiUrl = null;
                    captchaUrl = null;
                    break;
            }
            // wafGatewayUrl being non-null is the marker that one of the three named channels
            // matched.
            if (wafGatewayUrl != null) {
                // Plain substring replacement over the whole serialized object. Every field whose
                // text contains a current base value gets the channel's base instead, including
                // the URLs composed in initializers. For example, base W followed by
                // "api-cashback/balance" becomes W' followed by the same path. The full captcha
                // URL is replaced first, so it is still matched whole even when it starts with a
                // gateway base that a later step rewrites.
                String json = toJson().replace(mCaptchaUrl, captchaUrl)
                        .replace(mPayAPIGatewayUrl, payGatewayUrl)
                        .replace(mWAFCDNAPIGatewayUrl, wafGatewayUrl)
                        .replace(mStaticServerUrl, staticServerUrl)
                        .replace(mStaticServerUrlH5, staticServerUrlH5)
                        .replace(apiEstablishWebSocketUrl, webSocketUrl)
                        .replace(userInviteUrl, inviteUrl)
                        .replace(memberTermUrl, memberTerm)
                        .replace(bookingTermUrl, bookingTerm)
                        .replace(serviceTermUrl, serviceTerm)
                        .replace(disclaimUrl, disclaimTerm)
                        .replace(zenneroUrl, zenneroFareUrl)
                        .replace(m_api, mobileApiUrl)
                        .replace(mCDNAPIGatewayUrl, cdnGatewayUrl);

                // Gson builds the new object through the class's no-argument constructor. All
                // field initializers therefore run again, and fields present in the JSON then
                // overwrite them. setInstance makes this new object the shared one, which is why
                // the next three lines go through getInstance and not through this.
                setInstance(new Gson().fromJson(json, ApiUrl.class));
                // These three are assigned directly so they hold exactly the channel's values.
                // onlineCheckIn was never part of the replacement chain.
                getInstance().mWAFCDNAPIGatewayUrl = wafGatewayUrl;
                getInstance().mCaptchaUrl = captchaUrl;
                getInstance().onlineCheckInUrl = onlineCheckIn;
            }
        }
    }

    /**
     * Created on first use from the resource values. Until reset or setInstance runs, that is the
     * object every caller shares.
     */
    public static ApiUrl getInstance() {
        if (instance == null) {
            instance = new ApiUrl();
        }
        return instance;
    }

    /**
     * A null argument is ignored, so the existing shared instance stays in place.
     */
    public static void setInstance(ApiUrl ins) {
        if (ins != null) {
            instance = ins;
        }
    }

    public String getTravelItineraryContactUrl() {
        return travelItineraryContactUrl;
    }

    public String getDeleteTravelItineraryContactUrl() {
        return deleteTravelItineraryContactUrl;
    }

    /**
     * Example: "card" gives the static base followed by images/icons/66x_card.png, while null
     * gives 66x_.png.
     */
    public String getPayMethodUrl(String method) {
        if (method == null) {
            method = "";
        }
        return payMethodUrl.replace("{method}", method);
    }

    /**
     * Plain concatenation, so a null zone yields a name ending in "null.png".
     */
    public String getWhere2GoZoneBitmapUrl(String zone) {
        return where2GoZoneBitmapUrl + zone + ".png";
    }

    public String getWhere2GoLabelBitmapUrl(String label) {
        return where2GoLabelBitmapUrl + label + ".png";
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public String getSendAddAccountCodeUrl() {
        return sendAddAccountCodeUrl;
    }

    public String getSendAddAccountCodeUrlV2() {
        return sendAddAccountCodeUrlV2;
    }

    public String getVerifyAddAccountCodeUrl() {
        return verifyAddAccountCodeUrl;
    }

    public String getSetAddAccountPassword() {
        return setAddAccountPassword;
    }

    /**
     * The null check covers a field that was left empty after the JSON rebuild. The language is
     * looked up at each call.
     */
    public String getLaunchAdUrl() {
        return launchAdUrl != null ? launchAdUrl.replace("{lang}", LanguageUtils.getLanguageCode()) : launchAdUrl;
    }

    public String getExplorePageUrl() {
        return explorePageUrl;
    }

    public String getFindFlightExploreUrl() {
        return findFlightExploreUrl;
    }

    public String getUpdateProfileInfoUrl() {
        return updateProfileInfoUrl;
    }

    public String getUpLoadAvatarUrl() {
        return upLoadAvatarUrl;
    }

    /**
     * Returns null when the template is missing. A null lang makes String.replace throw
     * NullPointerException.
     */
    public String getVersionUpdateUrl(String lang) {
        return versionUpdateUrl == null ? null : versionUpdateUrl.replace("**", lang);
    }

    public String getPatchUpdateUrl() {
        // The int version code is turned into text by concatenation before it replaces
        // {versionCode}.
        return patchUpdateUrl == null ? null : patchUpdateUrl.replace("{versionCode}", ApiVersionUtils.getVersionCode() + "");
    }

    public String getToPayUrl() {
        return toPayUrl;
    }

    public String getWhenWhereOriginCityUrl() {
        return whenWhereOriginCityUrl;
    }

    public String getHotCityUrl() {
        return hotCityUrl;
    }

    public String getDirectUserFaqUrl() {
        return directUserFaqUrl;
    }

    public String getFindAirportUrl() {
        return findAirportUrl;
    }

    public String getContactsListUrl() {
        return contactsListUrl;
    }

    public String getVerifyResetPwCodeUrl() {
        return verifyResetPwCodeUrl;
    }

    public String getWhentogodepartureday() {
        return whentogodepartureday;
    }

    public String getBookingRefundCancelUrl() {
        return bookingRefundCancelUrl;
    }

    public String getWhentogoreturnday() {
        return whentogoreturnday;
    }

    public String getVerifyQuickLoginCodeUrl() {
        return verifyQuickLoginCodeUrl;
    }

    public String getSaveContact() {
        return saveContact;
    }

    public String getWhenToGoDestinationUrl() {
        return whenToGoDestinationUrl;
    }

    public String getWhenToGoRefreshReturnDayUrl() {
        return whenToGoRefreshReturnDayUrl;
    }

    public String getSavePassengerUrl() {
        return savePassengerUrl;
    }

    public String getDirectFlightsBookingUrl() {
        return directFlightsBookingUrl;
    }

    public String getSendEmailCodeUrl() {
        return sendEmailCodeUrl;
    }

    public String getVerifyPhoneCodeUrl() {
        return verifyPhoneCodeUrl;
    }

    public String getSendQuickLoginCodeUrl() {
        return sendQuickLoginCodeUrl;
    }

    public String getSendQuickLoginCodeUrlV2() {
        return sendQuickLoginCodeUrlV2;
    }

    public String getQqLoginUrl() {
        return qqLoginUrl;
    }

    public String getApiEstablishWebSocketUrl() {
        return apiEstablishWebSocketUrl;
    }

    public String getWechatLoginUrl() {
        return wechatLoginUrl;
    }

    public String getBookingRefundConfirmUrl() {
        return bookingRefundConfirmUrl;
    }

    public String getChangePasswordUrl() {
        return changePasswordUrl;
    }

    public String getDeleteContact() {
        return deleteContact;
    }

    public String getBannerImageURL() {
        return bannerImageURL != null ? bannerImageURL.replace("{lang}", LanguageUtils.getLanguageCode()) : bannerImageURL;
    }

    public String getBannerTextURL() {
        return bannerTextURL != null ? bannerTextURL.replace("{lang}", LanguageUtils.getLanguageCode()) : bannerTextURL;
    }

    /**
     * A page is appended only when nextPage is greater than 0; a value of 0 or less asks for the
     * first page without a page parameter. section is inserted without URL encoding. For example,
     * section "A", currency "CNY", nextPage 2 and a city with code "CAN" give
     * "...?section=A&currency=CNY&page=2&orgCity=CAN".
     */
    public String getHotSaleURL(String section, City orgCity, int nextPage) {
        if (hotSaleURL != null) {
            String url = "";
            if (nextPage > 0) {
                url = hotSaleURL.replace("{lang}", LanguageUtils.getLanguageCode()) + "?section="+section+"&currency=" + CurrencyManager.getCurrencyCode() + "&page=" + nextPage;
            } else {
                url = hotSaleURL.replace("{lang}", LanguageUtils.getLanguageCode()) + "?section="+section+"&currency=" + CurrencyManager.getCurrencyCode();
            }
            // A null orgCity simply leaves the orgCity parameter off the query.
            if (orgCity != null) {
                url += "&orgCity=" + orgCity.getCode();
            }
            return url;
        } else {
            // Reached only when the template is null, so this returns null.
            return hotSaleURL;
        }
    }

    public String getBigAdBannerURL() {
        return bigAdBannerURL != null ? bigAdBannerURL.replace("{lang}", LanguageUtils.getLanguageCode()) : bigAdBannerURL;
    }

    public String getVideoURL() {
        return videoURL != null ? videoURL.replace("{lang}", LanguageUtils.getLanguageCode()) : videoURL;
    }

    public String getWhenToGoDayDetailUrl() {
        return whenToGoDayDetailUrl;
    }

    public String getDirectTermsAndConditionCNUrl() {
        return directTermsAndConditionCNUrl;
    }

    public String getRegisterDeviceUrl() {
        return registerDeviceUrl;
    }

    public String getPassengersUrl() {
        return passengersUrl;
    }

    public String getUserInviteUrl() {
        return userInviteUrl;
    }

    public String getSetDefaultPassengerUrl() {
        return setDefaultPassengerUrl;
    }

    public String getSetDefaultContactUrl() {
        return setDefaultContactUrl;
    }

    public String getCancelDefaultPassengerUrl() {
        return cancelDefaultPassengerUrl;
    }

    public String getCancelDefaultContactUrl() {
        return cancelDefaultContactUrl;
    }

    public String getDefaultPassengerUrl() {
        return getDefaultPassengerUrl;
    }

    public String getDefaultContactUrl() {
        return getDefaultContactUrl;
    }

    public String getResetPhonePwUrl() {
        return resetPhonePwUrl;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public String getDeletePassengerUrl() {
        return deletePassengerUrl;
    }

    public String getSendPhoneCodeUrl() {
        return sendPhoneCodeUrl;
    }

    public String getSendPhoneCodeUrlV2() {
        return sendPhoneCodeUrlV2;
    }

    public String getWhentogomonth() {
        return whentogomonth;
    }

    public String getWhentogoMulti() {
        return whentogoMulti;
    }

    public String getResetEmailPwUrl() {
        return resetEmailPwUrl;
    }

    public String getVerifyEmailCodeUrl() {
        return verifyEmailCodeUrl;
    }

    public String getCreateOrderUrl() {
        return createOrderUrl;
    }

    public String getSendResetPwCodeUrl() {
        return sendResetPwCodeUrl;
    }

    public String getSendResetPwCodeUrlV2() {
        return sendResetPwCodeUrlV2;
    }

    public String getBookingRefundApplyUrl() {
        return bookingRefundApplyUrl;
    }

    public String getSetEmailPwUrl() {
        return setEmailPwUrl;
    }

    public String getOtaImageUrl() {
        return otaImageUrl;
    }

    public String getWhenToGoRefreshDepartureDayUrl() {
        return whenToGoRefreshDepartureDayUrl;
    }

    public String getAirlineImageUrl() {
        return airlineImageUrl;
    }

    public String getBookingRefundPassengersUrl() {
        return bookingRefundPassengersUrl;
    }

    public String getQueryAutoRefundTicketsUrl() {
        return queryAutoRefundTicketsUrl;
    }

    public String getAutoRefundTicketsUrl() {
        return AutoRefundTicketsUrl;
    }

    public String getSetPasswordUrl() {
        return setPasswordUrl;
    }

    public String getPriceVerificationUrl() {
        return priceVerificationUrl;
    }

    public String getOrderList() {
        return orderListUrl;
    }

    public String getOrderDetailUrl() {
        return orderDetailUrl;
    }

    public String getNearestCityUrl() {
        return nearestCityUrl;
    }

    public String getInsuranceUrl(String insuranceType) {
        // A null insuranceType makes String.replace throw NullPointerException.
        return insuranceUrl.replace("{insurance_type}", insuranceType);
    }

    public String getCouponTermsUrl(String language) {
        // The choice rests solely on LanguageUtils.isChinese, selecting one of the two fixed
        // pages.
        return LanguageUtils.isChinese() ? couponTermsUrlCNCMS : couponTermsUrlENCMS;
    }

    public String getCityUpdateUrl(String lastVersion) {
        // Example: lastVersion "12" turns the {lastVersion} segment into .../updateList/12.
        return cityUpdateUrl.replace("{lastVersion}", lastVersion);
    }

    public String getVerifyPassenger(String memberGuid) {
        return verifyPassenger.replace("{memberId}", memberGuid);
    }

    public String getVerifyContact(String memberGuid) {
        return verifyContact.replace("{memberId}", memberGuid);
    }

    public String getOrderServiceNumberUrl() {
        return orderServiceNumberUrl;
    }

    public String getRefreshTokenUrl() {
        return refreshTokenUrl;
    }

    public String getFlightPollingCreateSessionUrl() {
        return flightPollingCreateSessionUrl;
    }

    public String getFlightSinglePollingUrl(int flexPriceFuk) {
        // A value above zero selects the singleByFuk endpoint; zero or a negative value selects
        // the plain singlePolling one.
        return flexPriceFuk > 0 ? flightSinglePollingByFukUrl : flightSinglePollingUrl;
    }

    public String getFlightSinglePollingByFukUrl() {
        return flightSinglePollingByFukUrl;
    }

    public String getFlightPollingFindFlightsPriceUrl() {
        return flightPollingFindFlightsPriceUrl;
    }

    public String getWhere2GoUrl() {
        return where2GoUrl;
    }

    public String getFindHotelCityUrl() {
        return findHotelCityUrl;
    }

    public String getHotHotelCityUrl() {
        return hotHotelCityUrl;
    }

    public String getWhere2GoLabelsUrl() {
        return where2GoLabelsUrl;
    }

    public String getListCouponsUrl() {
        return listCouponsUrl;
    }

    public String getMemberListCouponsUrl() {
        return memberListCouponsUrl;
    }

    public String getOpenOrderDetailUrl() {
        return openOrderDetailUrl;
    }

    public String getZenneroUrl() {
        // Unlike the four term getters below, this one appends "cn" or "en" directly, with no
        // hyphen.
        return zenneroUrl + (LanguageUtils.isChinese() ? "cn" : "en");
    }

    public String getDisclaimUrl() {
        // Adds a language suffix after a hyphen. For example, a base ending in "/disclaim" becomes
        // "/disclaim-cn" when isChinese is true and "/disclaim-en" otherwise.
        return disclaimUrl + "-" + (LanguageUtils.isChinese() ? "cn" : "en");
    }

    public String getMemberTermUrl() {
        return memberTermUrl + "-" + (LanguageUtils.isChinese() ? "cn" : "en");
    }

    public String getBookingTermUrl() {
        return bookingTermUrl + "-" + (LanguageUtils.isChinese() ? "cn" : "en");
    }

    public String getServiceTermUrl() {
        return serviceTermUrl + "-" + (LanguageUtils.isChinese() ? "cn" : "en");
    }

    public boolean isMagicEnabled() {
        // Only the exact string "true" enables this. Any other text, including "TRUE", reads as
        // disabled.
        return magicEnabled.equals("true");
    }

    public String getOnlineCheckInUrl() {
        return onlineCheckInUrl;
    }

    public String getGenerateFormUrl() {
        return generateFormUrl;
    }

    public String getXyfPayUrl() {
        return xyfPayUrl;
    }

    public boolean isNeedShowHotel() {
        return needShowHotel.equals("true");
    }

    public boolean isNeedShowHotelRecommend() {
        return needShowHotelRecommend.equals("true");
    }

    public boolean isNeedShowCashBack() {
        return needShowCashBack.equals("true");
    }

    public boolean isNeedShowHotelNewIv() {
        return needShowHotelNew.equals("true");
    }

    public String getHotelRecommandUrl() {
        return hotelRecommandUrl;
    }

    public String getPriceExpressVerificationUrl() {
        return priceExpressVerificationUrl;
    }

    public String getCountryUrl() {
        return countryUrl;
    }

    public String getCountryVer() {
        return countryVer;
    }

    public String getCashbackUrl() {
        return cashbackUrl;
    }

    public String getHotelCashbackUrl() {
        return hotelCashbackUrl;
    }

    public String getSimilarFlightsUrl() {
        return similarFlightsUrl;
    }

    public String getGeoCoderUrl() {
        return geoCoderUrl;
    }

    public String getBestPriceUrl() {
        return bestPriceUrl;
    }

    public String getHotelBottomUrl() {
        return hotelBottomUrl;
    }

    public String getMyPageUrl() {
        return myPageUrl;
    }

    public String getLowerPriceCalender() {
        return lowerPriceCalender;
    }

    public String getShareImage(String orderNo) {
        try {
            // The member id, order number and lower-cased language code are substituted in turn.
            // If any step throws, for instance because a replacement value is null, the catch
            // below returns an empty string instead of a URL.
            return shareImage.replace("{memberId}", MemberAccount.getGuid()).replace("{orderNo}", orderNo).replace("{lang}", LanguageUtils.getLanguageCode().toLowerCase());
        } catch (Exception e) {
            return "";
        }
    }

    public String getOrderDeleteUrl() {
        return orderDeleteUrl;
    }

    public String getPayVerifyUrl() {
        return payVerifyUrl;
    }

    public String getiPaylinksPreAuthUrl() {
        return iPaylinksPreAuthUrl;
    }

    public String getServiceAllMessageUrl() {
        return serviceAllMessageUrl;
    }

    public String getCouponAllMessageUrl() {
        return couponAllMessageUrl;
    }

    public String getOrderAllMessageUrl() {
        return orderAllMessageUrl;
    }

    public String getCmsAllMessageUrl() {
        return cmsAllMessageUrl;
    }

    public String getSimpleListUrl() {
        return simpleListUrl;
    }

    public String getMarkAllMessageUrl() {
        return markAllMessageUrl;
    }

    public String getNeedShowHotel() {
        return needShowHotel;
    }

    public String getCouponMessageUrl() {
        return couponMessageUrl;
    }

    public String getOrderMessageUrl() {
        return orderMessageUrl;
    }

    public String getUnreadCountMessageUrl() {
        return unreadCountMessageUrl;
    }

    public String getMarkMessageUrl() {
        return markMessageUrl;
    }

    public String getMarkServiceMessageUrl() {
        return markServiceMessageUrl;
    }

    public String getAsiaPayTopay() {
        return asiaPayTopay;
    }

    public String getCheckOrderStatusUrl() {
        return checkOrderStatusUrl;
    }

    public String getFavoriteRemove() {
        return favoriteRemove;
    }

    public String getFavoriteFlightQuery() {
        return favoriteFlightQuery;
    }

    public String getFavoriteDailyPrice() {
        return favoriteDailyPrice;
    }

    public String getFavoriteBatchRemove() {
        return favoriteBatchRemove;
    }

    public String getFavoriteHotelQuery() {
        return favoriteHotelQuery;
    }

    public String getFavoriteRemoveHotel() {
        return favoriteRemoveHotel;
    }

    public String getRefundQuerySubOrderUrl() {
        return refundQuerySubOrderUrl;
    }

    public String getRefundSubmitTicketUrl() {
        return refundSubmitTicketUrl;
    }

    public String getRefundConfirmFeeUrl() {
        return refundConfirmFeeUrl;
    }

    public String getRefundCancelTicketUrl() {
        return refundCancelTicketUrl;
    }

    public String getRefundQueryTicketListUrl() {
        return refundQueryTicketListUrl;
    }

    public String getRefundQueryTicketDetailUrl() {
        return refundQueryTicketDetailUrl;
    }

    public String getRefundUploadPictureAttachmentsUrl() {
        return refundUploadPictureAttachmentsUrl;
    }

    public String getRefundDeletePictureAttachmentsUrl() {
        return refundDeletePictureAttachmentsUrl;
    }

    public String getRefundUploadPictureUrl() {
        return refundUploadPictureUrl;
    }

    public String getCarnivalMainUrl() {
        return carnivalMainUrl;
    }

    public String getCarnivalExchangeUrl() {
        return carnivalExchangeUrl;
    }

    public String getCarnivalJoinGameUrl() {
        return carnivalJoinGameUrl;
    }

    public String getCarnivalConfirmGameUrl() {
        return carnivalConfirmGameUrl;
    }

    public String getCarnivalQueryRecordUrl() {
        return carnivalQueryRecordUrl;
    }

    public String getReportLogUrl() {
        return reportLogUrl;
    }

    public String getBookkeeperTransactionsUrl() {
        return bookkeeperTransactionsUrl;
    }

    public String getBookkeeperAccountUrl() {
        return bookkeeperAccountUrl;
    }

    public String getIpaylinksUrl() {
        // The mobile base is joined to the fragment template, leaving every braced token for the
        // caller to fill.
        return m_api + ipaylinksUrl;
    }

    public String getHotelUrl(String hotelId, String cityId, String checkIn, String checkOut, boolean isInternational) {
        // The template is built on every call from the current m_api. The trailing rn, an, cn and
        // ca parameters are fixed values.
        String url = m_api + "?#/hotel/detail?cityId={cityId}&international={international}&hotelId={hotelId}&checkin={checkIn}&checkout={checkOut}&rn=1&an=2&cn=0&ca=";
        // The boolean becomes "true" or "false" through concatenation. Each String argument must
        // be non-null, since replace throws on a null replacement.
        return url.replace("{cityId}", cityId).replace("{hotelId}", hotelId).replace("{international}", isInternational + "").replace("{checkIn}", checkIn).replace("{checkOut}", checkOut);
    }

    public void setWeexFileDirEnable(boolean weexFileDirEnable) {
        // Stored as text so it matches the string form that isWeexFileDirEnable compares against.
        this.weexFileDirEnable = weexFileDirEnable ? "true" : "false";
    }

    public boolean isHotfixEnable() {
        // This switch compares against "enable", not "true". Calling equals on the literal means a
        // null field yields false rather than throwing.
        return "enable".equals(hotfix);
    }

    public boolean isWeexFileDirEnable() {
        return "true".equals(weexFileDirEnable);
    }

    public boolean isRandomFlight() {
        // The string must have at least three colon-separated numbers. Fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
        String[] p = proportion.split(":");
        float[] proportionF = new float[3];
        proportionF[0] = Float.parseFloat(p[0]);
        proportionF[1] = Float.parseFloat(p[1]);
        proportionF[2] = Float.parseFloat(p[2]);
        float sum = proportionF[0] + proportionF[1] + proportionF[2];
        // The first band covers random values below w0/sum. For "2:1:1", the sum is 4 and this
        // returns true when the draw is under 0.5. With the default "1:0:0", the threshold is 1.0,
        // which Math.random never reaches, so the result is always true.
        if (Math.random() < proportionF[0] / sum) {
            return true;
        }
        return false;
    }

    public boolean isRandomHotel() {
        String[] p = proportion.split(":");
        float[] proportionF = new float[3];
        proportionF[0] = Float.parseFloat(p[0]);
        proportionF[1] = Float.parseFloat(p[1]);
        proportionF[2] = Float.parseFloat(p[2]);
        float sum = proportionF[0] + proportionF[1] + proportionF[2];

        double random = Math.random();
        // The second band runs from w0/sum up to (w0+w1)/sum. For "2:1:1", that is draws in [0.5,
        // 0.75). With "0:0:0" the divisions give NaN and every comparison is false. Each of the
        // three methods draws its own number, so their answers are independent draws, not parts of
        // one shared choice.
        return proportionF[0] / sum <= random && random < (proportionF[0] + proportionF[1]) / sum;
    }

    public boolean isRandomExplore() {
        String[] p = proportion.split(":");
        float[] proportionF = new float[3];
        proportionF[0] = Float.parseFloat(p[0]);
        proportionF[1] = Float.parseFloat(p[1]);
        proportionF[2] = Float.parseFloat(p[2]);
        float sum = proportionF[0] + proportionF[1] + proportionF[2];

        // The third band is the draw at or above (w0+w1)/sum. For "2:1:1", that is 0.75 and up.
        // With the default "1:0:0", the bound is 1.0, so this is always false.
        return (proportionF[0] + proportionF[1]) / sum <= Math.random();
    }

    public String getMemeberUpgradeDetailUrl() {
        return LanguageUtils.isChinese() ? rightRuleZhUrl : rightRuleEnUrl;
    }

    public String getAiRecommendGifUrl() {
        // The choice depends only on EnvironmentUtils.isProdChannel: the production content host
        // when it is true, the development host otherwise.
        return EnvironmentUtils.isProdChannel() ? "https://content.travelsite.example/loading@3x.gif" : "http://devcontent.travelsite.example/loading@3x.gif";
    }

    public String getTabAdUrl() {
        // Joins the relative tabAdUrl to the gateway held at call time, so it follows the direct
        // assignment that reset makes.
        return mWAFCDNAPIGatewayUrl + tabAdUrl;
    }

    public String getCutPriceUrl() {
        // Logs the URL through LogUtil at error level on every call before returning it.
        LogUtil.error("url", cutPriceUrl);
        return cutPriceUrl;
    }

    public String getPayLoadingUrl() {
        return payLoadingUrl;
    }

    public String getWhenToGoDateTagUrl() {
        return whenToGoDateTagList;
    }

    public String getWhenToGoDetailUrl() {
        return whenToGoDetailUrl;
    }

    public String getInviteEntranceUrl() {
        return inviteEntranceUrl;
    }

    public String getBrbEntranceUrl() {
        return brbEntranceUrl;
    }

    public String getSiteByCodeUrl(String countryCode) {
        // A null countryCode makes String.replace throw NullPointerException.
        return getDefaultSiteByCodeUrl.replace("{countryCode}", countryCode);
    }

    public String getSiteByIPUrl() {
        return getDefaultSiteByIPUrl;
    }

    public String getCountryListUrl() {
        return getDefaultCountryListUrl;
    }

    public String getDownloadUrl(String url) {
        // The caller's path is joined after a slash, with no encoding applied.
        return downloadInsuranceTicket + "/" + url;
    }

    public String getBrbServiceDetail() {
        return brbServiceDetail;
    }

    public String getPrivacyUrl() {
        // Both choices are static fields, so they are shared by every instance and stay untouched
        // by reset's rebuild.
        return LanguageUtils.isChinese() ? privacyUrlZh : privacyUrlEn;
    }

    /**
     * Static, so Gson ignores these by default. reset neither carries them through its JSON nor
     * rewrites their hosts.
     */
    public static String privacyUrlEn = "https://www.travelsite.example/articles/2019/12/05/34b100e4464e43c79c64d9d099ec37ed?inapp=1";
    public static String privacyUrlZh = "https://www.travelsite.example/articles/2019/12/05/92432499a9cf4f26826bf19edc9cade0?inapp=1";
}
