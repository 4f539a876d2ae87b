package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): the member tab's message badges as the
 * app's MessageCenterPresenter reads them: the unread coupon and order messages (GET) and the
 * activity message list (open to everyone; the stand-in sends no activity messages).
 */
class MemberTabApi {

    private final Store store;

    MemberTabApi(Routes r) {
        store = r.store;
        r.on("GET", "/api-member-message-auth-v2/message/coupon", this::couponMessages);
        r.on("GET", "/api-member-message-auth-v2/message/order", this::orderMessages);
        r.on("GET", "/api-member-message-open/message/list/activity", this::activityMessages);
    }

    /** CouponMessageResponse: the unread coupon messages, each with its coupon's assignment id. */
    private Object couponMessages(Routes.Call c) {
        Store.Member m = c.requireMember();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject msg : m.messages) {
                if ("COUPON".equals(msg.get("type").getAsString()) && !msg.get("read").getAsBoolean()) {
                    String couponId = msg.get("refId").isJsonNull() ? null : msg.get("refId").getAsString();
                    String assignment = null;
                    for (JsonObject coupon : m.coupons) {
                        if (coupon.get("couponId").getAsString().equals(couponId)) {
                            assignment = coupon.get("couponAssignmentId").getAsString();
                        }
                    }
                    list.add(obj("type", "COUPON_NEW", "couponId", couponId, "couponAssignmentId", assignment,
                            "title", text(c, msg, "title", "titleEn"), "content", text(c, msg, "msgContent", "msgContentEn")));
                }
            }
        }
        return ok("result", list);
    }

    /** OrderMessageResponse: the unread order messages, typed by their order's state (to pay, or booked). */
    private Object orderMessages(Routes.Call c) {
        Store.Member m = c.requireMember();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject msg : m.messages) {
                if ("ORDER".equals(msg.get("type").getAsString()) && !msg.get("read").getAsBoolean()) {
                    Store.Order o = store.order(msg.get("refId").getAsString());
                    String type = o != null && "NOT_PAID".equals(o.status) ? "FLIGHT_ORDER_TOPAY" : "FLIGHT_ORDER_SUCCESS";
                    list.add(obj("type", type, "comboOrderId", msg.get("refId"),
                            "title", text(c, msg, "title", "titleEn"), "content", text(c, msg, "msgContent", "msgContentEn")));
                }
            }
        }
        return ok("result", list);
    }

    /** MessageResponse of the activity list: the member's activity messages (none are sent here). */
    private Object activityMessages(Routes.Call c) {
        Store.Member m = c.member();
        JsonArray list = new JsonArray();
        if (m != null) {
            synchronized (store) {
                for (JsonObject msg : m.messages) {
                    if ("ACTIVITY".equals(msg.get("type").getAsString())) {
                        list.add(obj("messageId", msg.get("msgId"), "read", msg.get("read"),
                                "title", text(c, msg, "title", "titleEn"), "content", text(c, msg, "msgContent", "msgContentEn")));
                    }
                }
            }
        }
        return ok("result", list);
    }

    private static String text(Routes.Call c, JsonObject msg, String zh, String en) {
        return msg.get(c.zh() ? zh : en).getAsString();
    }
}
