package com.zennero.stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of stubs/server (stand-in for the app's backend): the in-memory state. Members and their
 * tokens, verification codes, travellers, contacts, orders, coupons, favourites, messages and
 * flight search sessions. Every method is synchronized on the store.
 */
public class Store {

    /** Seconds a token lives (the app is told this as expires_in). */
    static final int TOKEN_SECONDS = 7200;
    /** Seconds a used refresh token still answers with the session it gave. */
    static final int RENEWED_SECONDS = 60;

    public static class Member {
        public String guid, nickName, mobile, areaCode, email, password, site, countryCode, gender, birthday, avatar;
        public long createdAt;
        /** The phone or email this member last proved by a bind code; the profile call then saves it. */
        public String verifiedAccount;
        public final List<JsonObject> travellers = new ArrayList<>();
        public final List<JsonObject> contacts = new ArrayList<>();
        public final List<JsonObject> coupons = new ArrayList<>();
        public final Map<String, JsonObject> favourites = new LinkedHashMap<>();
        public final List<JsonObject> messages = new ArrayList<>();
    }

    public static class Session {
        public String token, refreshToken, guid;
        public long expiresAt;
    }

    public static class Order {
        public String id, memberGuid, comboCode, status, currency, couponId, sessionId;
        public long createdAt, paidAt;
        public int price, tax, discount;
        public Data.Leg[] legs;
        public JsonObject contact;
        public List<JsonObject> passengers = new ArrayList<>();
        public boolean deleted;
        public String payMethod;
        public String pnr;
        /** A top-up (SUPPLEMENT) order's order and what it pays for. */
        public String originalOrder, supplementItem;
        /** Lounge service the order holds (the app's LoungeInfoResponse), or null. */
        public JsonObject lounge;
        public List<JsonObject> refunds = new ArrayList<>();
    }

    /** A flight search: the legs asked for and, per voyage, the flights the rule made. */
    public static class Search {
        public String id, tripType, cabin;
        public int adults = 1, children;
        public List<String[]> items = new ArrayList<>();
        public long createdAt;
    }

    private static class Code {
        String code;
        long expiresAt;
    }

    final Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The session each used refresh token gave. */
    private final Map<String, Session> renewed = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Search> searches = new HashMap<>();
    private int orderSeq = 1000;

    Store(Data data) {
        this.data = data;
    }

    // ---- members and tokens ----

    /** The account key: "+areaCode mobile" for a phone, the lower-case address for an email. */
    static String account(String areaCode, String mobile, String email) {
        if (mobile != null && !mobile.isEmpty()) {
            return "+" + (areaCode == null || areaCode.isEmpty() ? "86" : areaCode.replace("+", "")) + " " + mobile;
        }
        return email == null ? null : email.trim().toLowerCase();
    }

    public synchronized Member findMember(String account) {
        for (Member m : members.values()) {
            if (account != null && (account.equals(account(m.areaCode, m.mobile, null))
                    || account.equals(account(null, null, m.email)))) {
                return m;
            }
        }
        return null;
    }

    public synchronized Member member(String guid) {
        return guid == null ? null : members.get(guid);
    }

    synchronized Member addMember(String areaCode, String mobile, String email, String countryCode) {
        Member m = new Member();
        m.guid = UUID.randomUUID().toString().replace("-", "");
        m.areaCode = mobile == null ? null : (areaCode == null || areaCode.isEmpty() ? "86" : areaCode.replace("+", ""));
        m.mobile = mobile;
        m.email = email == null ? null : email.trim().toLowerCase();
        Data.Country c = data.countries.get(countryCode == null ? "" : countryCode.toUpperCase());
        if (c == null && m.areaCode != null) {
            for (Data.Country each : data.countries.values()) {
                if (each.areaCode.equals(m.areaCode)) {
                    c = each;
                    break;
                }
            }
        }
        m.countryCode = c == null ? "CN" : c.code;
        m.site = c == null ? "CHINA" : c.site;
        m.nickName = mobile != null ? mobile.substring(0, Math.min(3, mobile.length())) + "****"
                + mobile.substring(Math.max(0, mobile.length() - 4)) : m.email.replaceAll("@.*", "");
        m.createdAt = System.currentTimeMillis();
        members.put(m.guid, m);
        // 新会员: 一张机票券和一条欢迎消息
        String now = day(m.createdAt), end = day(m.createdAt + 30L * 24 * 3600 * 1000);
        JsonObject coupon = Routes.obj("couponId", "C" + (100000 + random.nextInt(900000)),
                "couponAssignmentId", UUID.randomUUID().toString(), "businessType", "FLIGHTS",
                "name", "新人机票券", "displayName", "New member flight coupon", "description", "满500减50",
                "displayDescription", "50 off orders from 500", "type", "CASH_COUPON", "discountType", "CASH_COUPON",
                "discountValue", 50, "minimalPurchase", 500, "status", "READY", "issueDate", now,
                "effectiveDate", now, "effectiveEnd", end, "currencyPreferred", "CNY", "symbolPreferred", "¥");
        m.coupons.add(coupon);
        addMessage(m, "COUPON", "新人机票券已到账", "Your new member coupon is ready", coupon.get("couponId").getAsString());
        addMessage(m, "SERVICE", "欢迎加入", "Welcome aboard", null);
        return m;
    }

    synchronized Session newSession(Member m) {
        Session s = new Session();
        s.guid = m.guid;
        s.token = UUID.randomUUID().toString();
        s.refreshToken = UUID.randomUUID().toString();
        s.expiresAt = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        sessions.put(s.token, s);
        return s;
    }

    public synchronized Member memberOfToken(String token) {
        Session s = sessions.get(token);
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return members.get(s.guid);
    }

    /**
     * A new session for a refresh token; the old session ends. A refresh token used in the last
     * RENEWED_SECONDS answers again with the session it gave (the app renews once per request that
     * finds its token expired, all with the same refresh token). Null when the refresh token is unknown.
     */
    synchronized Session refresh(String refreshToken) {
        Session given = renewed.get(refreshToken);
        if (given != null && sessions.get(given.token) == given
                && given.expiresAt - TOKEN_SECONDS * 1000L + RENEWED_SECONDS * 1000L > System.currentTimeMillis()) {
            return given;
        }
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.refreshToken.equals(refreshToken)) {
                sessions.remove(s.token);
                Session next = newSession(members.get(s.guid));
                renewed.put(refreshToken, next);
                return next;
            }
        }
        return null;
    }

    /** Ends the time of a token's session now, as its two hours would; a test calls it. */
    public synchronized void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    // ---- verification codes ----

    /**
     * Makes a 6-digit code for a purpose and an account, valid 10 minutes. There is no SMS or mail
     * here: the server prints it, and a test reads it with lastCode().
     */
    public synchronized String issueCode(String purpose, String account) {
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expiresAt = System.currentTimeMillis() + 10 * 60 * 1000;
        codes.put(purpose + ":" + account, c);
        System.out.println("stubs/server: " + purpose + " code for " + account + ": " + c.code);
        return c.code;
    }

    public synchronized String lastCode(String purpose, String account) {
        Code c = codes.get(purpose + ":" + account);
        return c == null ? null : c.code;
    }

    /** True when the code is the one issued and still valid; a used code is gone. */
    synchronized boolean useCode(String purpose, String account, String code) {
        Code c = codes.get(purpose + ":" + account);
        if (c == null || c.expiresAt < System.currentTimeMillis() || !c.code.equals(code)) {
            return false;
        }
        codes.remove(purpose + ":" + account);
        return true;
    }

    /** Like useCode, but the code stays for the next step (e.g. the password step after a verify). */
    synchronized boolean checkCode(String purpose, String account, String code) {
        Code c = codes.get(purpose + ":" + account);
        return c != null && c.expiresAt >= System.currentTimeMillis() && c.code.equals(code);
    }

    // ---- messages ----

    synchronized JsonObject addMessage(Member m, String type, String titleZh, String titleEn, String ref) {
        JsonObject msg = Routes.obj("msgId", "M" + (m.messages.size() + 1) + "-" + m.guid.substring(0, 6),
                "type", type, "title", titleZh, "titleEn", titleEn, "msgContent", titleZh, "msgContentEn", titleEn,
                "refId", ref, "read", false, "createTime", System.currentTimeMillis());
        m.messages.add(0, msg);
        return msg;
    }

    // ---- orders ----

    synchronized Order addOrder(Member m, String comboCode) {
        Order o = new Order();
        o.id = "ZT" + (System.currentTimeMillis() / 1000 % 100000000) + (orderSeq++);
        o.memberGuid = m.guid;
        o.comboCode = comboCode;
        o.status = "NOT_PAID";
        o.createdAt = System.currentTimeMillis();
        orders.put(o.id, o);
        return o;
    }

    public synchronized Order order(String id) {
        Order o = id == null ? null : orders.get(id.trim());
        return o == null || o.deleted ? null : o;
    }

    synchronized List<Order> ordersOf(Member m) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.deleted && o.memberGuid.equals(m.guid)) {
                list.add(o);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Minutes an unpaid order stays payable. */
    static final int PAY_MINUTES = 30;

    /** Turns an unpaid order whose time is up into CANCELLED. */
    synchronized void expire(Order o) {
        if (("NOT_PAID".equals(o.status) || "PAID_FAIL".equals(o.status))
                && System.currentTimeMillis() > o.createdAt + PAY_MINUTES * 60 * 1000L) {
            o.status = "CANCELLED";
        }
    }

    // ---- flight searches ----

    synchronized Search addSearch(Search s) {
        s.id = UUID.randomUUID().toString();
        s.createdAt = System.currentTimeMillis();
        searches.put(s.id, s);
        return s;
    }

    synchronized Search search(String id) {
        return id == null ? null : searches.get(id);
    }

    static String day(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    String newId(String prefix) {
        return prefix + Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8);
    }
}
