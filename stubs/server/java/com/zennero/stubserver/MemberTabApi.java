package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): the member tab's message badges as the
 * app's MessageCenterPresenter reads them: the unread coupon and order messages (GET) and the
 * activity message list (open to everyone; the stand-in sends no activity messages); the member
 * level page: activity value (活跃值) comes from paid orders, 1 for each 10 paid, kept a year,
 * and sets the grade G1-G5, each grade with the rights of the table below; the fly-rice carnival: the member's rice account (the credits of the
 * member page, none earned here) and the stand-in's two rewards on offer.
 */
class MemberTabApi {

    private final Store store;

    MemberTabApi(Routes r) {
        store = r.store;
        r.on("GET", "/api-member-message-auth-v2/message/coupon", this::couponMessages);
        r.on("GET", "/api-member-message-auth-v2/message/order", this::orderMessages);
        r.on("GET", "/api-member-message-open/message/list/activity", this::activityMessages);
        r.on("POST", "/api-data-cache-auth/member-right/home", this::rightHome);
        r.on("POST", "/api-data-cache-auth/member-right/introduction", this::rightIntro);
        r.on("POST", "/api-rice-pot-auth/memberLevel/queryLiveness", this::liveness);
        r.on("POST", "/api-rice-carnival-auth/carnival/main", this::carnivalMain);
        r.on("POST", "/api-rice-carnival-auth/carnival/queryExchange", this::carnivalExchange);
    }

    /** Rewards on offer: id, type, name (zh, en), cost in rice, member grade needed, stock. */
    static final Object[][] REWARDS = {
            {"R1", "COUPON", "50元机票券", "50 CNY flight coupon", 100, 0, 200},
            {"R2", "LOUNGE", "机场贵宾厅", "Airport lounge pass", 300, 2, 50}};

    private JsonArray rewards(Routes.Call c, String type) {
        JsonArray list = new JsonArray();
        for (Object[] r : REWARDS) {
            if (type == null || type.equals(r[1])) {
                // cost 以 1e-8 米粒为单位
                list.add(obj("id", r[0], "type", r[1], "trophyName", r[c.zh() ? 2 : 3], "name", r[c.zh() ? 2 : 3],
                        "cost", (Integer) r[4] + "00000000", "levelThreshold", r[5], "num", r[6], "remain", r[6],
                        "runStat", "RUNNING"));
            }
        }
        return list;
    }

    private int grade(Routes.Call c) {
        return ((JsonObject) rightHome(c)).getAsJsonObject("data").get("grade").getAsInt();
    }

    /** MainResponse of the carnival home: rice account, what to show, rewards on offer. */
    private Object carnivalMain(Routes.Call c) {
        Store.Member m = c.requireMember();
        JsonObject invitation = obj("show", false);
        return ok("data", obj("riceAccount", obj("balance", 0, "balanceText", "0", "memberLevel", grade(c)),
                "itemShowConfig", obj("invitationRegister", invitation, "activities", new JsonArray(),
                        "commonProblemUrl", StartApi.H5), "exchangeItems", rewards(c, null)));
    }

    /** ExchangeResponse: the rice account and the rewards by kind. */
    private Object carnivalExchange(Routes.Call c) {
        Store.Member m = c.requireMember();
        return ok("data", obj("riceAccount", obj("id", m.guid, "accountId", m.guid, "memberLevel", grade(c), "balance", 0,
                "state", 1), "couponItems", rewards(c, "COUPON"), "loungeItems", rewards(c, "LOUNGE"),
                "giftItems", new JsonArray(), "flightItems", new JsonArray(), "hotelItems", new JsonArray()));
    }

    /** Member rights: id, name (zh, en), the grade from which a member has it, its worth in CNY. */
    static final Object[][] RIGHTS = {
            {"M1", "生日礼券", "Birthday coupon", 1, 50},
            {"M2", "专属客服", "Dedicated service line", 2, 0},
            {"M3", "优先值机", "Priority check-in", 3, 100},
            {"M4", "机场贵宾厅", "Airport lounge", 4, 300},
            {"M5", "免费改期", "Free date change", 5, 500}};

    /** The rights listed for a grade (BenefitBean), each valid from its own grade on. */
    private static JsonArray rights(Routes.Call c, int grade) {
        JsonArray list = new JsonArray();
        for (Object[] r : RIGHTS) {
            list.add(obj("id", r[0], "name", r[c.zh() ? 1 : 2], "icon", null, "valid", grade >= (Integer) r[3]));
        }
        return list;
    }

    /**
     * MemberRightDetailResponse: the activity value that each grade needs, and for each grade its
     * rights and their worth; rightValid marks the grades that the member (if any) has reached.
     */
    private Object rightIntro(Routes.Call c) {
        int own = c.member() == null ? 0 : grade(c);
        JsonArray rules = new JsonArray(), grades = new JsonArray();
        for (int g = 1; g <= GRADES.length; g++) {
            int worth = 0;
            for (Object[] r : RIGHTS) {
                worth += g >= (Integer) r[3] ? (Integer) r[4] : 0;
            }
            rules.add(obj("level", g, "grade", "G" + g, "liveness", GRADES[g - 1]));
            grades.add(obj("grade", g, "gradeIcon", null, "rightValid", g <= own, "rightValue", String.valueOf(worth),
                    "benefits", rights(c, g)));
        }
        return ok("desc", "", "upgradeRules", rules, "gradeIntroductions", grades);
    }

    /** Activity value needed for G1 to G5. */
    static final int[] GRADES = {0, 500, 2000, 5000, 10000};
    static final long YEAR = 365L * 24 * 3600 * 1000;

    /** One activity value entry for each paid order of the last year, newest order first. */
    private JsonArray livenessOf(Routes.Call c, Store.Member m) {
        JsonArray list = new JsonArray();
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        for (Store.Order o : store.ordersOf(m)) {
            if (OrderApi.PAID.contains(o.status) && o.paidAt + YEAR > System.currentTimeMillis()) {
                list.add(obj("sourceStr", (c.zh() ? "机票订单 " : "Flight order ") + o.id, "amount", o.price / 10,
                        "sendTimeStr", day.format(o.paidAt), "expireTimeStr", day.format(o.paidAt + YEAR)));
            }
        }
        return list;
    }

    /** MemberRightHomeResponse: grade, activity value and what the next grade needs. */
    private Object rightHome(Routes.Call c) {
        Store.Member m = c.requireMember();
        int liveness = 0;
        for (JsonElement e : livenessOf(c, m)) {
            liveness += e.getAsJsonObject().get("amount").getAsInt();
        }
        int grade = 1;
        while (grade < GRADES.length && liveness >= GRADES[grade]) {
            grade++;
        }
        int upgrade = grade < GRADES.length ? GRADES[grade] : GRADES[GRADES.length - 1];
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
        return ok("data", obj("grade", grade, "liveness", liveness, "upgradeLiveness", upgrade,
                "upgradeNeedLiveness", Math.max(0, upgrade - liveness), "flyRice", 0, "benefit", rights(c, grade),
                "ratingTimeStr", day.format(m.createdAt), "expireTimeStr", day.format(m.createdAt + YEAR),
                "keepLevelLiveness", GRADES[grade - 1], "keepLevelCurrentLiveness", liveness,
                "keepLevelNeedLiveness", Math.max(0, GRADES[grade - 1] - liveness)));
    }

    /** MemberActivityValueDetailResponse: one page (pageNum from 1) of the activity value entries. */
    private Object liveness(Routes.Call c) {
        Store.Member m = c.requireMember();
        JsonArray all = livenessOf(c, m), page = new JsonArray();
        int size = Math.max(1, c.num("pageSize", 20)), from = (Math.max(1, c.num("pageNum", 1)) - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        return ok("data", obj("livenessDtos", page));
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
