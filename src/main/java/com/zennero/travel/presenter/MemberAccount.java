/*
 * Keeps the signed-in member's session and profile in the "share_member" app preferences and
 * exposes them through static getters and setters. A stored login flag gates most profile reads
 * and writes. While that flag is false, gated getters return null, "" or false and gated setters
 * do nothing, so login stores the flag before writing anything else. refreshMemberInfo pulls the
 * server profile into these keys, and updateMemberInfo sends the stored values back. logout
 * removes session keys and clears related caches and SDK identities, while a separate logged-out
 * site and country survive and act as the fallback site.
 */
package com.zennero.travel.presenter;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.zennero.base.util.LogUtil;
import com.zennero.base.util.NetworkUtils;
import com.zennero.base.util.ToastUtils;
import com.zennero.travel.App;
import com.zennero.travel.R;
import com.zennero.travel.agent.AgentBase;
import com.zennero.travel.agent.ContactCache;
import com.zennero.travel.agent.PassengerCache;
import com.zennero.travel.api.AccountApi;
import com.zennero.travel.api.ApiHelper;
import com.zennero.travel.api.MemberApi;
import com.zennero.travel.event.ClearCacheEvent;
import com.zennero.travel.event.RefreshHotelsEvent;
import com.zennero.travel.event.ScrollTopEvent;
import com.zennero.travel.model.City;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.Country;
import com.zennero.travel.model.Gender;
import com.zennero.travel.model.MemberContact;
import com.zennero.travel.model.MemberPassenger;
import com.zennero.travel.model.MemberShipInfo;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.SeatClass;
import com.zennero.travel.model.User;
import com.zennero.travel.model.UserSiteInfo;
import com.zennero.travel.model.response.AccountInfoResp;
import com.zennero.travel.model.response.NewMemberInfo;
import com.zennero.travel.thirdsdk.AldabexSDKConnector;
import com.zennero.travel.thirdsdk.UmengSDKConnector;
import com.zennero.travel.util.PreferenceUtils;
import com.zennero.travel.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MemberAccount extends AgentBase {

    /**
     * Prefixing each key with the class name keeps these entries distinct from any other keys in
     * the shared preference file.
     */
    private static final String PREFIX = MemberAccount.class.getName() + ".";

    private static final String KEY_PHONE_NUMBER = PREFIX + "PHONE_NUMBER";

    private static final String KEY_PHONE_NUMBER_CODE = PREFIX + "PHONE_NUMBER_CODE";

    private static final String KEY_EMAIL = PREFIX + "EMAIL";

    private static final String KEY_ACCOUNT_GUID = PREFIX + "ACCOUNT_GUID";

    public static final String KEY_ACCOUNT_TOKEN = PREFIX + "ACCOUNT_TOKEN";

    /**
     * The flag behind isLogin; it gates most getters and setters in this class.
     */
    private static final String KEY_ACCOUNT_IS_LOGIN = PREFIX + "ACCOUNT_IS_LOGIN";

    private static final String KEY_NICK_NAME = PREFIX + "NICK_NAME";

    private static final String KEY_BIRTHDAY = PREFIX + "BIRTHDAY";

    public static final String KEY_MY_BIRTHDAY = PREFIX + "MYBIRTHDAY";

    private static final String KEY_IS_BIRTHDAY = PREFIX + "ISBIRTHDAY";

    private static final String KEY_FIGURE_URL = PREFIX + "FIGURE_URL";

    public static final String KEY_REFRESH_TOKEN = PREFIX + "REFRESH_TOKEN";

    /**
     * Holds the token expiry, which isTokenExpired treats as an epoch-millisecond time.
     */
    public static final String KEY_EXPIRES_IN = PREFIX + "EXPIRES_IN";

    public final static String KEY_LOGIN_WAY = PREFIX + "LOGIN_WAY";

    /**
     * Older key holding a whole City as JSON; getCommonCityCode migrates it to the code key on
     * first read.
     */
    private static final String KEY_COMMON_CITY = PREFIX + "COMMON_CITY";

    private static final String KEY_COMMON_CITY_CODE = PREFIX + "COMMON_CITY_CODE";

    private static final String KEY_HAVE_PASSWORD = PREFIX + "HAVE_PASSWORD";

    private static final String KEY_COMMON_SEAT_CLASS = PREFIX + "COMMON_SEAT_CLASS";

    private static final String KEY_GENDER = PREFIX + "GENDER";

    private static final String KEY_FIRST_REGISTER = PREFIX + "FIRST_REGISTER";

    private static final String KEY_WECHAT_NAME = PREFIX + "WECHAT_NAME";

    private static final String KEY_QQ_NAME = PREFIX + "QQ_NAME";

    private static final String KEY_THIRD_LOGIN_OPEN_ID = PREFIX + "THIRD_LOGIN_OPEN_ID";

    private static final String KEY_USER_BELONG_SITE = PREFIX + "USER_BELONG_SITE";

    private static final String KEY_USER_COUNTRY_REGION = PREFIX + "USER_COUNTRY_REGION";

    /**
     * The logged-out site and country keys are not removed by clearAccount, so they persist across
     * logout.
     */
    private static final String KEY_UNLOGIN_USER_BELONG_SITE = PREFIX + "UNLOGIN_USER_BELONG_SITE";

    private static final String KEY_UNLOGIN_USER_COUNTRY_REGION = PREFIX + "UNLOGIN_USER_COUNTRY_REGION";

    public static void saveUserCountryRegion(UserSiteInfo info) {
        PreferenceUtils.putAppPreference("share_member", KEY_USER_COUNTRY_REGION, new Gson().toJson(info));
    }

    /**
     * Empty or unparsable JSON falls back to Country.getDefaultCountry(); any exception from Gson
     * is caught for that purpose.
     */
    public static Country getUnloginCountry() {
        Country country;
        String countryJson = (String) PreferenceUtils.getAppPreference("share_member",
                KEY_UNLOGIN_USER_COUNTRY_REGION, "");
        if (TextUtils.isEmpty(countryJson)) {
            country = Country.getDefaultCountry();
        } else {
            try {
                country = new Gson().fromJson(countryJson, Country.class);
            } catch (Exception e) {
                country = Country.getDefaultCountry();
            }
        }
        return country;
    }

    public static void saveUnloginCountry(Country country) {
        PreferenceUtils.putAppPreference("share_member", KEY_UNLOGIN_USER_COUNTRY_REGION,
                new Gson().toJson(country));
    }

    public static String getUnloginSite() {
        return (String) PreferenceUtils.getAppPreference("share_member", KEY_UNLOGIN_USER_BELONG_SITE,
                "");
    }

    /**
     * Posts ScrollTopEvent on every call, even when the value is unchanged.
     */
    public static void setUnloginSite(String country) {
        LogUtil.error("userSite", "unlogin:" + country);
        PreferenceUtils.putAppPreference("share_member", KEY_UNLOGIN_USER_BELONG_SITE, country);
        EventBus.getDefault().post(new ScrollTopEvent());
    }

    /**
     * While logged out, or when no member site is stored, the logged-out site is returned instead;
     * that is "" if it was never set.
     */
    public static String getUserSite() {
        String site = (String) PreferenceUtils.getAppPreference("share_member", KEY_USER_BELONG_SITE, "");
        if (TextUtils.isEmpty(site) || !isLogin()) {
            site = getUnloginSite();
        }
        return site;
    }

    /**
     * Ignored while logged out, so login must set the login flag before calling this.
     */
    public static void setUserSite(String site) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_USER_BELONG_SITE, site);
            EventBus.getDefault().post(new ScrollTopEvent());
        }
    }

    public static boolean isChinaSite() {
        return isChina(getUserSite());
    }

    /**
     * Exact, case-sensitive match against "CHINA"; null is never China.
     */
    public static boolean isChina(String site) {
        return TextUtils.equals("CHINA", site);
    }

    public static void setThirdLoginOpenId(String openId) {
        PreferenceUtils.putAppPreference("share_member", KEY_THIRD_LOGIN_OPEN_ID, openId);
    }

    public static String getQQName() {
        // The null default is what lets isQQBound treat a missing name as unbound.
        return (String) PreferenceUtils.getAppPreference("share_member", KEY_QQ_NAME, null);
    }

    public static String getWechatName() {
        return (String) PreferenceUtils.getAppPreference("share_member", KEY_WECHAT_NAME,
                null);
    }

    public static void setQQName(String nickName) {
        PreferenceUtils.putAppPreference("share_member", KEY_QQ_NAME, nickName);
    }

    public static void setWechatName(String nickName) {
        PreferenceUtils.putAppPreference("share_member", KEY_WECHAT_NAME, nickName);
    }

    /**
     * Binding is inferred from a stored nickname: any non-null name, even an empty one, counts as
     * bound.
     */
    public static boolean isQQBound() {
        return getQQName() != null;
    }

    public static void removeQQName() {
        PreferenceUtils.removeAppPreferenceNow("share_member", KEY_QQ_NAME);
    }

    public static boolean isWechatBound() {
        return getWechatName() != null;
    }

    public static void removeWechatName() {
        PreferenceUtils.removeAppPreferenceNow("share_member", KEY_WECHAT_NAME);
    }

    public static void setFirstRegister(boolean firstRegister) {
        PreferenceUtils.putAppPreference("share_member", KEY_FIRST_REGISTER,
                firstRegister);
    }

    /**
     * Not login-gated; defaults to false when never set.
     */
    public static boolean isFirstRegister() {
        return (boolean) PreferenceUtils.getAppPreference("share_member", KEY_FIRST_REGISTER,
                false);
    }

    public static String getGuid() {
        return (String) PreferenceUtils.getAppPreference("share_member", KEY_ACCOUNT_GUID,
                null);
    }

    public static String getToken() {
        return (String) PreferenceUtils.getAppPreference("share_member", KEY_ACCOUNT_TOKEN,
                null);
    }

    /**
     * Expired when logged out, when no expiry was stored (the default 0), or when the stored
     * epoch-millisecond time is now or earlier. For example, a stored value of 1000 is long past
     * and counts as expired.
     */
    public static boolean isTokenExpired() {
        return (!isLogin() || getExpiresIn() <= 0 || getExpiresIn() <= new Date().getTime());
    }

    /**
     * Prefers a non-blank phone number, otherwise the email. While logged out the phone number is
     * "", so this returns the email, which is then null.
     */
    public static String getAccount() {
        if (hasPhoneNumber()) {
            return getPhoneNumber();
        } else {
            return getEmail();
        }
    }

    /**
     * Gated getter: null while logged out, even if a name is still stored.
     */
    public static String getNickName() {
        String name = null;
        if (isLogin()) {
            name = (String) PreferenceUtils.getAppPreference("share_member", KEY_NICK_NAME,
                    null);
        }
        return name;
    }

    public static void setNickName(String name) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_NICK_NAME, name);
        }
    }

    public static String getBirthday() {
        String birthday = null;
        if (isLogin()) {
            birthday = (String) PreferenceUtils.getAppPreference("share_member", KEY_BIRTHDAY, null);
        }
        return birthday;
    }

    /**
     * False while logged out; the value is set from the server flag in refreshMemberInfo.
     */
    public static boolean isBirthdayWeek() {
        boolean isBirthday = false;
        if (isLogin()) {
            isBirthday = (boolean) PreferenceUtils.getAppPreference("share_member", KEY_IS_BIRTHDAY, false);
        }
        return isBirthday;
    }

    public static void setBirthday(String birthday) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_BIRTHDAY, birthday);
        }
    }

    public static void setBirthdayWeek(boolean isBirthday) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_IS_BIRTHDAY, isBirthday);
        }
    }

    /**
     * The stored text is the gender message, converted back with Gender.getGender.
     */
    public static Gender getGender() {
        Gender gender = null;
        if (isLogin()) {
            gender = Gender.getGender((String) PreferenceUtils.getAppPreference(
                    "share_member", KEY_GENDER, null));
        }
        return gender;
    }

    public static void setGender(Gender gender) {
        if (isLogin()) {
            // Stores the message text, not the enum, so getGender can look it up again.
            PreferenceUtils.putAppPreference("share_member", KEY_GENDER, gender == null ?
                    null : gender.getMessage());
        }
    }

    public static void setPhoneNumber(String phoneNumber) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_PHONE_NUMBER, phoneNumber);
        }
    }

    static void setPhoneNumberCode(String phoneNumberCode) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_PHONE_NUMBER_CODE,
                    phoneNumberCode);
        }
    }

    /**
     * Returns "" rather than null while logged out, matching getPhoneNumber.
     */
    public static String getPhoneNumberCode() {
        String phoneNumberCode = "";
        if (isLogin()) {
            phoneNumberCode = (String) PreferenceUtils.getAppPreference("share_member",
                    KEY_PHONE_NUMBER_CODE, "");
        }
        return phoneNumberCode;
    }

    public static String getPhoneNumber() {
        String phoneNumber = "";
        if (isLogin()) {
            phoneNumber = (String) PreferenceUtils.getAppPreference("share_member",
                    KEY_PHONE_NUMBER, "");
        }
        return phoneNumber;
    }

    public static void setEmail(String email) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_EMAIL, email);
        }
    }

    public static String getEmail() {
        String email = null;
        if (isLogin()) {
            email = (String) PreferenceUtils.getAppPreference("share_member", KEY_EMAIL, null);
        }
        return email;
    }

    /**
     * Null while logged out, but "" when logged in with no stored way.
     */
    public static String getLoginWay() {
        String loginWay = null;
        if (isLogin()) {
            loginWay = (String) PreferenceUtils.getAppPreference("share_member", KEY_LOGIN_WAY, "");
        }
        return loginWay;
    }

    /**
     * Both null and empty count as no email; hasPhoneNumber also rejects blank numbers.
     */
    public static boolean hasEmail() {
        return getEmail() != null && !getEmail().isEmpty();
    }

    public static boolean hasPhoneNumber() {
        return !StringUtils.isBlank(getPhoneNumber());
    }

    public static void setFigureUrl(String figureUrl) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_FIGURE_URL, figureUrl);
        }
    }

    public static String getFigureUrl() {
        String figureUrl = null;
        if (isLogin()) {
            figureUrl = (String) PreferenceUtils.getAppPreference("share_member", KEY_FIGURE_URL, null);
        }
        return figureUrl;
    }

    /**
     * Only the city code is stored; a null city stores null.
     */
    public static void setCommonCity(City city) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_COMMON_CITY_CODE, city == null ?
                    null : city.getCode());
        }
    }

    /**
     * Like the other profile getters, returns null while logged out.
     */
    public static String getCommonCityCode() {
        if (!isLogin()) {
            return null;
        }
        String cityCode = (String) PreferenceUtils.getAppPreference("share_member",
                KEY_COMMON_CITY_CODE, null);
        // Migrates an older stored city object to the city code key
        if ((cityCode == null) && (PreferenceUtils.getAppPreference("share_member",
                KEY_COMMON_CITY, null)) != null) {
            String cityJson = (String) PreferenceUtils.getAppPreference("share_member", KEY_COMMON_CITY, "");
            City city = new Gson().fromJson(cityJson, City.class);
            // The older key is removed once converted, so this conversion runs only once.
            setCommonCity(city);
            PreferenceUtils.removeAppPreference("share_member", KEY_COMMON_CITY);
            cityCode = city.getCode();
        }
        return cityCode;
    }

    public static void setCommonSeatClass(SeatClass seatClass) {
        if (isLogin()) {
            PreferenceUtils.putAppPreference("share_member", KEY_COMMON_SEAT_CLASS,
                    seatClass == null ? null : seatClass.getMessage());
        }
    }

    /**
     * The stored message text is turned back into a SeatClass by SeatClass.getSeatClass.
     */
    public static SeatClass getCommonSeatClass() {
        SeatClass seatClass = null;
        if (isLogin()) {
            seatClass = SeatClass.getSeatClass((String) PreferenceUtils.getAppPreference("share_member",
                    KEY_COMMON_SEAT_CLASS, null));
        }
        return seatClass;
    }

    public static boolean hasPassword() {
        boolean havePassword = false;
        if (isLogin()) {
            havePassword = (boolean) PreferenceUtils.getAppPreference("share_member",
                    KEY_HAVE_PASSWORD, false);
        }
        return havePassword;
    }

    public static boolean hasThirdPartyAccount() {
        return isQQBound() || isWechatBound();
    }

    /**
     * Stores false while logged out, whatever the argument.
     */
    public static void setHavePassword(boolean havePassword) {
        PreferenceUtils.putAppPreference("share_member", KEY_HAVE_PASSWORD, isLogin() && havePassword);
    }

    public static String getRefreshToken() {
        return (String) PreferenceUtils.getAppPreference("share_member", KEY_REFRESH_TOKEN,
                null);
    }

    /**
     * 0 when never stored; isTokenExpired relies on that default.
     */
    private static long getExpiresIn() {
        return (long) PreferenceUtils.getAppPreference("share_member", KEY_EXPIRES_IN, 0l);
    }

    /**
     * The single source of the login gate used by most accessors. It is false when the key is
     * absent, for example right after clearAccount.
     */
    public static boolean isLogin() {
        return (boolean) PreferenceUtils.getAppPreference("share_member", KEY_ACCOUNT_IS_LOGIN,
                false);
    }

    /**
     * Being logged out, a request error, or a response without a result all report (false, false).
     * On success the gated setters write only if the user is still logged in when the reply
     * arrives.
     */
    public static void refreshMemberInfo(final ResultCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onResult(false, false);
            }
            return;
        }
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onMemberInfo((NewMemberInfo) o);
            }

            public void onMemberInfo(NewMemberInfo newMemberInfo) {
                boolean qq = false;
                boolean wechat = false;
                boolean avatarChanged = false;
                if (newMemberInfo != null && newMemberInfo.getResult() != null) {
                    // Compared before setFigureUrl below overwrites the stored URL; a null avatar
                    // never counts as a change.
                    if (newMemberInfo.getResult().getAvatar() != null) {
                        if (!newMemberInfo.getResult().getAvatar().equals(getFigureUrl())) {
                            avatarChanged = true;
                        }
                    }
                    // Falls back to the third-party nickname when the member nickname is blank.
                    setNickName(StringUtils.isBlank(newMemberInfo.getResult().getNickName()) ?
                            newMemberInfo.getResult().getTpNickName() : newMemberInfo.getResult().getNickName());
                    setFigureUrl(newMemberInfo.getResult().getAvatar());
                    setGender(newMemberInfo.getResult().getGender());
                    setBirthday(newMemberInfo.getResult().getBirthday());
                    setBirthdayWeek(newMemberInfo.getResult().isBirthdayWeek());
                    setCommonCity(newMemberInfo.getResult().getCommonCity());
                    setCommonSeatClass(newMemberInfo.getResult().getCommonTrip());
                    setEmail(newMemberInfo.getResult().getEmail());
                    setPhoneNumber(newMemberInfo.getResult().getMobile());
                    setHavePassword(newMemberInfo.getResult().isBasicAuthSupport());
                    setPhoneNumberCode(newMemberInfo.getResult().getAreaCode());
                    // setUserSite posts ScrollTopEvent, so each successful refresh also posts that
                    // event while logged in.
                    setUserSite(newMemberInfo.getResult().getSiteStr());
                    saveUserCountryRegion(newMemberInfo.getResult().getSite());
                    // Each third-party account in the list stores its nickname. A provider missing
                    // from the list has its stored name removed below, so a binding removed on the
                    // server also disappears here.
                    if (newMemberInfo.getResult().getTpAccountInfos() != null && isLogin()) {
                        for (AccountInfoResp.DataBean.MemberInfoBean.TpAccountInfosBean
                                tpAccountInfosBean : newMemberInfo.getResult().getTpAccountInfos()) {
                            if (tpAccountInfosBean.isQQ()) {
                                setQQName(tpAccountInfosBean.getTpNickName());
                                qq = true;
                            }
                            if (tpAccountInfosBean.isWechat()) {
                                setWechatName(tpAccountInfosBean.getTpNickName());
                                wechat = true;
                            }
                        }
                    }
                    if (!qq) {
                        removeQQName();
                    }
                    if (!wechat) {
                        removeWechatName();
                    }
                    // Posted on every successful refresh, whether or not any value changed.
                    EventBus.getDefault().post(new ClearCacheEvent());
                    if (avatarChanged) {
                        ProfileAvatarManager.getInstance().clearProfiles();
                    }

                    if (callback != null) {
                        callback.onResult(true, avatarChanged);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                }
            }
        };
        ApiHelper.sendRequest(MemberApi.fetchMemberInfo(listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResult(false, false);
                }
            }
        }), "");
    }

    /**
     * Sends the locally stored profile fields. A null gender, city or seat class is sent as "" and
     * a missing birthday is left unset, so the setters should run before this call. Success
     * requires resultCode 200, and avatarChanged is always false here.
     */
    public static void updateMemberInfo(final ResultCallback callback) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onResult(false, false);
            }
            return;
        }

        MemberShipInfo.ResultBean resultBean = new MemberShipInfo.ResultBean();
        if (!TextUtils.isEmpty(getBirthday())) {
            resultBean.setBirthday(getBirthday());
        }
        resultBean.setNickName(getNickName());
        resultBean.setGender(getGender() != null ? getGender().getMessage() : "");
        resultBean.setCommonCityCode(getCommonCityCode() != null ? getCommonCityCode() : "");
        resultBean.setCommonTrip(getCommonSeatClass() != null ? getCommonSeatClass().getMessage() : "");
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                onMemberShipInfo((MemberShipInfo) o);
            }

            public void onMemberShipInfo(MemberShipInfo memberShipInfo) {
                if (memberShipInfo != null && memberShipInfo.getResultCode() == 200) {
                    if (callback != null) {
                        callback.onResult(true, false);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                }
            }
        };
        ApiHelper.sendRequest(MemberApi.updateProfile(listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResult(false, false);
                }
            }
        }, resultBean), "");
    }

    /**
     * log in, login success to store information
     *
     * @param token        - The token after login
     * @param guid         - User ID after login
     * @param refreshToken - refresh token
     * @param expiresIn    - expire time
     */
    public static void login(String token, String guid, String refreshToken, long expiresIn,
                                 Object userSiteInfo, String loginWay) {
        LogUtil.debug("AccountAgent", "login success:");
        LogUtil.debug("AccountAgent", "guid--->" +guid);
        // Sends a __login analytics event with the guid as userid.
        Map<String, String> map = new HashMap<>();
        map.put("userid", guid);
        MobclickAgent.onEvent(App.getContext(), "__login", map);

        // The login flag is written first because setUserSite below, like the other gated setters,
        // does nothing while the flag is false.
        PreferenceUtils.putAppPreference("share_member", KEY_ACCOUNT_IS_LOGIN, true);
        PreferenceUtils.putAppPreference("share_member", KEY_ACCOUNT_TOKEN, token);
        PreferenceUtils.putAppPreference("share_member", KEY_ACCOUNT_GUID, guid);
        PreferenceUtils.putAppPreference("share_member", KEY_REFRESH_TOKEN, refreshToken);
        // Stored as given; isTokenExpired compares it with the current epoch-millisecond time.
        PreferenceUtils.putAppPreference("share_member", KEY_EXPIRES_IN, expiresIn);
        PreferenceUtils.putAppPreference("share_member", KEY_LOGIN_WAY, loginWay);
        // A UserSiteInfo sets the member site and also overwrites the logged-out site and country;
        // a plain String sets only the member site. Any other type is ignored.
        if (userSiteInfo != null) {
            if (userSiteInfo instanceof UserSiteInfo) {
                setUserSite(((UserSiteInfo) userSiteInfo).getSite());
                saveUnloginCountry(Country.getCountryByCode(((UserSiteInfo) userSiteInfo)
                        .getCode()));
                setUnloginSite(((UserSiteInfo) userSiteInfo).getSite());
            } else if (userSiteInfo instanceof String) {
                setUserSite((String) userSiteInfo);
            }
        }

        // Registers the Umeng device token against the guid stored just above.
        AccountApi.registerDevice(UmengSDKConnector.getInstance().getDeviceToken(), getGuid());
    }

    /**
     * Removing these keys makes isLogin() false. Site, country region and phone area code are
     * kept; the gated getters hide them while logged out.
     */
    public static void clearAccount() {
        PreferenceUtils.removeAppPreference("share_member", KEY_THIRD_LOGIN_OPEN_ID);
        PreferenceUtils.removeAppPreference("share_member", KEY_QQ_NAME);
        PreferenceUtils.removeAppPreference("share_member", KEY_WECHAT_NAME);
        PreferenceUtils.removeAppPreference("share_member", KEY_FIRST_REGISTER);
        PreferenceUtils.removeAppPreference("share_member", KEY_ACCOUNT_IS_LOGIN);
        PreferenceUtils.removeAppPreference("share_member", KEY_ACCOUNT_TOKEN);
        PreferenceUtils.removeAppPreference("share_member", KEY_ACCOUNT_GUID);
        PreferenceUtils.removeAppPreference("share_member", KEY_HAVE_PASSWORD);
        PreferenceUtils.removeAppPreference("share_member", KEY_PHONE_NUMBER);
        PreferenceUtils.removeAppPreference("share_member", KEY_EMAIL);
        PreferenceUtils.removeAppPreference("share_member", KEY_NICK_NAME);
        PreferenceUtils.removeAppPreference("share_member", KEY_BIRTHDAY);
        PreferenceUtils.removeAppPreference("share_member", KEY_MY_BIRTHDAY);
        PreferenceUtils.removeAppPreference("share_member", KEY_IS_BIRTHDAY);
        PreferenceUtils.removeAppPreference("share_member", KEY_FIGURE_URL);
        PreferenceUtils.removeAppPreference("share_member", KEY_REFRESH_TOKEN);
        PreferenceUtils.removeAppPreference("share_member", KEY_EXPIRES_IN);
        PreferenceUtils.removeAppPreference("share_member", KEY_COMMON_SEAT_CLASS);
        PreferenceUtils.removeAppPreference("share_member", KEY_COMMON_CITY_CODE);
        // The older city key is removed too, so getCommonCityCode finds nothing to migrate after
        // logout.
        PreferenceUtils.removeAppPreference("share_member", KEY_COMMON_CITY);
        PreferenceUtils.removeAppPreference("share_member", KEY_GENDER);
        PreferenceUtils.removeAppPreference("share_member", KEY_LOGIN_WAY);
    }

    /**
     * Skipped when App.isDoubleRequest reports a repeat. Logs out only when there is a network
     * connection (the server refused the token); offline, this method does nothing.
     */
    public static void forceLogout() {
        if (App.isDoubleRequest(null)) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showMessage(R.string.force_logout_notice);
            logout();
        }
    }

    /**
     * Besides clearing the account preferences, this resets the contact and passenger caches,
     * avatar profiles, the coupon tag, analytics user IDs and message centre state. It notifies
     * subscribers through two events.
     */
    public static void logout() {
        EventBus.getDefault().post(new ClearCacheEvent());
        clearAccount();
        ContactCache.clear();
        PassengerCache.clear();
        EventBus.getDefault().post(new RefreshHotelsEvent());
        ProfileAvatarManager.getInstance().clearProfiles();
        UmengSDKConnector.getInstance().removeTag(UmengSDKConnector.HAVE_COUPON_TAG);
        GrowingIO.getInstance().setUserId("");
        MessageCenterPresenter.getInstance().refreshAll(false);
        AldabexSDKConnector.getInstance().setAccountIdentifier(null);
        AldabexSDKConnector.getInstance().setThirdAccountIdentifier(null);
    }

    // Clears the stored account when no guid is stored, or on a first registration with a bound third-party account
    public static void checkAccount() {
        // && binds tighter than ||, so this reads: no guid, or (first registration and a bound
        // third-party account).
        if (getGuid() == null || isFirstRegister() && hasThirdPartyAccount()) {
            MemberAccount.clearAccount();
        }
    }

    @Deprecated
    public interface UserCallback {
        void onUserLoaded(User user);
    }

    @Deprecated
    public static void fetchDefaultPassenger(final UserCallback callback) {
        // A no-op callback replaces null so the result paths below can call it unconditionally.
        final UserCallback safeCallback = (callback != null ? callback : new UserCallback() {
            @Override
            public void onUserLoaded(User user) { }
        });
        if (!isLogin()) {
            safeCallback.onUserLoaded(null);
        } else {
            Response.Listener listener = new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    onPassenger((MemberPassenger) o);
                }

                public void onPassenger(MemberPassenger memberPassenger) {
                    // A response without a guid counts as no passenger and yields null, the same
                    // as a request error.
                    if ((memberPassenger != null) && (memberPassenger.getGuid() != null)) {
                        safeCallback.onUserLoaded(Passenger.convert(memberPassenger));
                    } else {
                        safeCallback.onUserLoaded(null);
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    safeCallback.onUserLoaded(null);
                }
            };
            ApiHelper.sendRequest(MemberApi.fetchDefaultPassenger(listener, errorListener), null);
        }
    }

    @Deprecated
    public static void fetchDefaultContact(final UserCallback callback) {
        // Handles null the same way as fetchDefaultPassenger: being logged out, a request error,
        // or a contact without a guid all yield null.
        final UserCallback safeCallback = (callback != null ? callback : new UserCallback() {
            @Override
            public void onUserLoaded(User user) { }
        });
        if (!isLogin()) {
            safeCallback.onUserLoaded(null);
        } else {
            Response.Listener listener = new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    onContact((MemberContact) o);
                }

                public void onContact(MemberContact memberContact) {
                    if ((memberContact != null) && (memberContact.getGuid() != null)) {
                        safeCallback.onUserLoaded(Contact.toContact(memberContact));
                    } else {
                        safeCallback.onUserLoaded(null);
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    safeCallback.onUserLoaded(null);
                }
            };

            ApiHelper.sendRequest(MemberApi.fetchDefaultContact(listener, errorListener), null);
        }
    }

    /**
     * success reports whether the request completed as expected. avatarChanged can be true only
     * from refreshMemberInfo, when the server avatar differs from the stored one.
     */
    public interface ResultCallback {
        void onResult(boolean success, boolean avatarChanged);
    }

    public enum LoginType {
        CODE_LOGIN,
        PHONE_LOGIN,
        EMAIL_LOGIN,
        WECHAT_LOGIN,
        QQ_LOGIN
    }
}
