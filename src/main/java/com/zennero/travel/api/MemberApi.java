/*
 * Builds Volley requests for a member's account: passengers, contacts, itinerary contacts,
 * profile, member info, account unbinding and two entrance configs. Every request method returns
 * its GsonRequest unsent, so the caller must queue it. Most URLs come from ApiUrl templates with
 * {memberGuid} replaced by MemberAccount.getGuid(), plus a passenger, contact or type id where
 * needed. Each of those URL helpers returns an empty string instead of a URL while the member guid
 * is null. POST calls send JSON bodies, GET calls send none, and the DELETE calls use the common
 * headers rather than the JSON ones.
 */
package com.zennero.travel.api;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennero.base.model.BaseResponse;
import com.zennero.base.network.request.GsonRequest;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.model.Contact;
import com.zennero.travel.model.InviteEntranceConfResponse;
import com.zennero.travel.model.MemberContact;
import com.zennero.travel.model.MemberPassenger;
import com.zennero.travel.model.MemberShipInfo;
import com.zennero.travel.model.Passenger;
import com.zennero.travel.model.TravelItineraryContact;
import com.zennero.travel.model.request.OrderDetailRequest;
import com.zennero.travel.model.request.UserPage;
import com.zennero.travel.model.response.BrbEntranceInfoResponse;
import com.zennero.travel.model.response.MyPageResp;
import com.zennero.travel.model.response.NewMemberInfo;
import com.zennero.travel.model.response.ResponseModel;
import com.zennero.travel.model.response.TravelItineraryContactResponse;
import com.zennero.travel.presenter.MemberAccount;

import java.lang.reflect.Type;
import java.util.List;

public class MemberApi {
    /**
     * Copies the Passenger into a MemberPassenger, which is used only for its guid in the URL. The
     * DELETE carries no body, and its reply is parsed as a String. When the member guid is null
     * the URL helper yields an empty string.
     */
    public static GsonRequest deletePassenger(Passenger passenger, Response.Listener callback,
                                              Response.ErrorListener errorListener) {
        MemberPassenger mp = new MemberPassenger();

        mp.convert(passenger);

        return new GsonRequest<>(Request.Method.DELETE, getDeletePassengerUrl2(mp.getGuid()),
                String.class,
                ApiHelper.getCommonHeaders(),
                callback,
                errorListener);
    }

    /**
     * Takes the guid straight from the Contact with no conversion. Otherwise it is built the same
     * way as deletePassenger.
     */
    public static GsonRequest deleteContact(Contact contact, Response.Listener callback,
                                            Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.DELETE, getDeleteContactUrl(contact.getGuid()),
                String.class,
                ApiHelper.getCommonHeaders(),
                callback,
                errorListener);
    }

    /**
     * Posts the converted MemberPassenger as JSON to the member's save-passenger URL and parses
     * the reply back into a MemberPassenger.
     */
    public static GsonRequest savePassenger(Passenger passenger, Response.Listener callback,
                                            Response.ErrorListener errorListener) {
        MemberPassenger mp = new MemberPassenger();
        mp.convert(passenger);
        return new GsonRequest<>(Request.Method.POST,
                getSavePassengerUrl2(),
                MemberPassenger.class,
                mp.toJson(),
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    public static GsonRequest saveContact(Contact contact, Response.Listener callback,
                                          Response.ErrorListener errorListener) {
        // A Contact converts itself into a MemberContact, whereas a Passenger is copied into a new
        // MemberPassenger.
        MemberContact mc = contact.convert();
        return new GsonRequest<>(Request.Method.POST,
                getSaveContactUrl(),
                MemberContact.class,
                mc.toJson(),
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * GET with no body, and the reply is a single MemberPassenger. fetchDefaultContact below does
     * the same for a MemberContact.
     */
    public static GsonRequest fetchDefaultPassenger(Response.Listener callback, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.GET, getDefaultPassengerUrl2(),
                MemberPassenger.class,
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    public static GsonRequest fetchDefaultContact(Response.Listener callback, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.GET, getDefaultContactUrl2(),
                MemberContact.class,
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * The passenger guid travels in the URL, so the POST body is just the empty JSON object "{}".
     * The same holds for setDefaultContact and both cancel methods below, which differ only in
     * their URL template.
     */
    public static GsonRequest setDefaultPassenger(String passengerGuid, Response.Listener callback,
                                                  Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, getSetDefaultPassengerUrl2(passengerGuid),
                ResponseModel.class,
                "{}",
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    public static GsonRequest setDefaultContact(String contactGuid, Response.Listener callback,
                                                Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                getSetDefaultContactUrl2(contactGuid),
                ResponseModel.class,
                "{}",
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    public static GsonRequest cancelDefaultPassenger(String passengerGuid, Response.Listener callback,
                                                     Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                getCancelDefaultPassengerUrl2(passengerGuid),
                ResponseModel.class,
                "{}",
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    public static GsonRequest cancelDefaultContact(String contactGuid, Response.Listener callback,
                                                   Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST,
                getCancelDefaultContactUrl2(contactGuid),
                ResponseModel.class,
                "{}", ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * The reply is a JSON array, so a TypeToken supplies the generic List<MemberPassenger> type. A
     * plain class literal cannot carry that type past erasure.
     */
    public static GsonRequest fetchPassengers(Response.Listener callback, Response.ErrorListener errorListener) {
        Type type = new TypeToken<List<MemberPassenger>>() {
        }.getType();
        return new GsonRequest<>(Request.Method.GET, getPassengersUrl2(),
                type,
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * Posts to the same URL template that fetchTravelItineraryContacts reads with GET. Both parse
     * the reply as a TravelItineraryContactResponse.
     */
    public static GsonRequest saveTravelItineraryContact(final TravelItineraryContact contact, Response.Listener callback, Response.ErrorListener errorListener){
        return new GsonRequest<>(Request.Method.POST, getTravelItineraryContactUrl2(),
                TravelItineraryContactResponse.class,
                contact.toJson(),
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    public static GsonRequest fetchTravelItineraryContacts(Response.Listener callback, Response.ErrorListener errorListener){
        return new GsonRequest<>(Request.Method.GET, getTravelItineraryContactListUrl(),
                TravelItineraryContactResponse.class,
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * Like fetchPassengers, it uses a TypeToken so the reply parses into a List<MemberContact>.
     */
    public static GsonRequest fetchContacts(Response.Listener callback, Response.ErrorListener errorListener) {
        Type type = new TypeToken<List<MemberContact>>() {
        }.getType();
        return new GsonRequest<>(Request.Method.GET,
                getContactsListUrl2(),
                type,
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * Returns an empty string when either the avatar upload template or the member guid is null.
     * The other URL helpers in this class check only the guid.
     */
    public static String getUploadAvatarUrl() {
        if (ApiUrl.getInstance().getUpLoadAvatarUrl() == null ||
                MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getUpLoadAvatarUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    /**
     * The verification code goes into the URL through ApiUrl.getVerifyPassenger, and the converted
     * passenger is the body. The reply is read as a String.
     */
    public static GsonRequest verifyPassenger(Passenger passenger, String verificationCode, Response.Listener callback,
                                              Response.ErrorListener errorListener) {
        MemberPassenger mp = new MemberPassenger();
        mp.convert(passenger);
        return new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getVerifyPassenger(verificationCode),
                String.class,
                mp.toJson(),
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * Contact counterpart of verifyPassenger, with the Contact converting itself instead of being
     * copied.
     */
    public static GsonRequest verifyContact(Contact contact, String verificationCode, Response.Listener callback,
                                            Response.ErrorListener errorListener) {
        MemberContact mc = contact.convert();
        return new GsonRequest<>(Request.Method.POST,
                ApiUrl.getInstance().getVerifyContact(verificationCode),
                String.class,
                mc.toJson(),
                ApiHelper.getJsonHeaders(),
                callback,
                errorListener);
    }

    /**
     * The listener arguments come first here. The bean is serialised with a new Gson instead of a
     * toJson of its own, and the reply is parsed as MemberShipInfo.
     */
    public static GsonRequest updateProfile(Response.Listener listener, Response.ErrorListener
            errorListener, MemberShipInfo.ResultBean bean) {
        return new GsonRequest<>(Request.Method.POST,
                getUpdateProfileInfoUrl2(),
                MemberShipInfo.class,
                new Gson().toJson(bean),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
    }

    /**
     * GET on the member info template. The URL is an empty string while the member guid is null.
     */
    public static GsonRequest fetchMemberInfo(Response.Listener<NewMemberInfo> listener, Response.ErrorListener
            errorListener) {
        return new GsonRequest<>(Request.Method.GET,
                getMemberInfoUrl(),
                NewMemberInfo.class,
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
    }

    /**
     * Posts the JSON of a UserPage built with no arguments. The URL is used exactly as ApiUrl
     * returns it, with no placeholder filled.
     */
    public static GsonRequest fetchMyPage(Response.Listener<MyPageResp> listener, Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.POST, ApiUrl.getInstance().getMyPageUrl(),
                MyPageResp.class,
                new UserPage().toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener);
    }

    /**
     * The type string replaces {type} in the URL as given. A null type therefore makes
     * String.replace throw NullPointerException once a member guid exists. In the other helpers, a
     * null passenger or contact guid instead becomes the text "null", because an empty string is
     * appended to it.
     */
    public static GsonRequest unbindAccount(String type,
                                            Response.Listener<BaseResponse> listener,
                                            Response.ErrorListener errorListener) {
        return new GsonRequest<>(Request.Method.DELETE,
                getUnbindAccountUrl(type),
                BaseResponse.class,
                ApiHelper.getCommonHeaders(),
                listener,
                errorListener);
    }

    /**
     * Plain GET on a URL that carries no member guid.
     */
    public static GsonRequest fetchInviteEntranceConfig(Response.Listener<InviteEntranceConfResponse> listener,
                                                        Response.ErrorListener errorListener) {
        return new GsonRequest<>(
                Request.Method.GET,
                ApiUrl.getInstance().getInviteEntranceUrl(),
                InviteEntranceConfResponse.class,
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener
        );
    }

    /**
     * Wraps orderStr in an OrderDetailRequest and posts its JSON. The URL carries no member guid.
     */
    public static GsonRequest fetchBrbEntranceInfo(String orderStr,
                                                   Response.Listener<BrbEntranceInfoResponse> listener,
                                                   Response.ErrorListener errorListener) {
        return new GsonRequest<>(
                Request.Method.POST,
                ApiUrl.getInstance().getBrbEntranceUrl(),
                BrbEntranceInfoResponse.class,
                new OrderDetailRequest(orderStr).toJson(),
                ApiHelper.getJsonHeaders(),
                listener,
                errorListener
        );
    }

    /**
     * Shows the pattern shared by all URL helpers below. The helper returns "" when
     * MemberAccount.getGuid() is null; otherwise it replaces every "{memberGuid}" in the template.
     * Appending "" gives the guid's string form whatever its type, so a guid of 1001 turns each
     * "{memberGuid}" into "1001". The template itself is not checked, so a null template throws
     * NullPointerException.
     */
    public static String getUpdateProfileInfoUrl2() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getUpdateProfileInfoUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    public static String getMemberInfoUrl() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().memberInfoUrl
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    /**
     * Returns the same URL as getTravelItineraryContactListUrl, so saving and listing differ only
     * in the HTTP method.
     */
    public static String getTravelItineraryContactUrl2(){
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getTravelItineraryContactUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    /**
     * Built from the same getTravelItineraryContactUrl template as the save URL above.
     */
    public static String getTravelItineraryContactListUrl(){
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getTravelItineraryContactUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    public static String getSavePassengerUrl2() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getSavePassengerUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    /**
     * Fills two placeholders, first the member guid and then the passenger guid. A null
     * passengerGuid becomes the text "null" in the URL rather than throwing.
     */
    public static String getSetDefaultPassengerUrl2(String passengerGuid) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getSetDefaultPassengerUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{passengerGuid}", passengerGuid + "");
    }

    /**
     * Same two-placeholder shape as getSetDefaultPassengerUrl2, with {contactGuid} as the second
     * placeholder.
     */
    public static String getSetDefaultContactUrl2(String contactGuid) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getSetDefaultContactUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{contactGuid}", contactGuid + "");
    }

    /**
     * Same shape as getSetDefaultPassengerUrl2, using the cancel-default template.
     */
    public static String getCancelDefaultPassengerUrl2(String passengerGuid) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getCancelDefaultPassengerUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{passengerGuid}", passengerGuid + "");
    }

    /**
     * Same shape as getSetDefaultContactUrl2, using the cancel-default template.
     */
    public static String getCancelDefaultContactUrl2(String contactGuid) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getCancelDefaultContactUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{contactGuid}", contactGuid + "");
    }

    /**
     * Same shape as getSetDefaultContactUrl2, using the delete-contact template.
     */
    public static String getDeleteContactUrl(String contactGuid) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getDeleteContact()
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{contactGuid}", contactGuid + "");
    }

    /**
     * Same shape as getSetDefaultPassengerUrl2, using the delete-passenger template.
     */
    public static String getDeletePassengerUrl2(String passengerGuid) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getDeletePassengerUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{passengerGuid}", passengerGuid + "");
    }

    /**
     * This helper and the others down to getSaveContactUrl fill only {memberGuid}.
     */
    public static String getDefaultPassengerUrl2() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getDefaultPassengerUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    public static String getDefaultContactUrl2() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getDefaultContactUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    public static String getContactsListUrl2() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getContactsListUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    public static String getPassengersUrl2() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getPassengersUrl()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    public static String getSaveContactUrl() {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().getSaveContact()
                .replace("{memberGuid}", MemberAccount.getGuid() + "");
    }

    /**
     * The null-guid check runs before the type is touched. So a null type with a null member guid
     * returns "" without throwing.
     */
    public static String getUnbindAccountUrl(String type) {
        if (MemberAccount.getGuid() == null) {
            return "";
        }
        return ApiUrl.getInstance().unbindAccount
                .replace("{memberGuid}", MemberAccount.getGuid() + "")
                .replace("{type}", type);
    }
}
