/*
 * Registers member endpoints on the given Routes table in the constructor, and each handler reads
 * its request fields through Routes.Call and answers with JSON built by Routes.ok, error and obj.
 * Verification codes link the calls: sendCode issues a code in the Store under a purpose (signup,
 * login, reset or bind), and a later call must give that code back under the same purpose. Binding
 * a phone or email takes two calls in order: verifyBindCode records the proven account in the
 * member's verifiedAccount, and bindAccount saves that account only when it matches, then clears
 * the field. Travellers, contacts, coupons and messages are read and changed inside
 * synchronized(store) blocks, while uploaded avatar bytes are kept only in this object's own map.
 */
package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.zennero.stubserver.Routes.error;
import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): members. Verification codes, sign-up,
 * login (password or code), token refresh, password set/change/reset, binding a new phone or
 * email, member info and profile, travellers, contacts, coupons and messages. Error codes are
 * those the app's login and sign-up screens handle: 401 wrong account or password, 403 wrong or
 * expired code, 405/406 phone/email not found, 408/409 phone/email already registered, 416 no
 * password set, 462 bad new password; on a password change 401 wrong current password, 400 new
 * password same as the old (the app negates these codes to -401/-400).
 */
class MemberApi {

    static final String V3 = "/api-appapi-new-open/V3";
    static final String V4 = "/api-appapi-new-open/V4";
    static final String MEMBER = "/api-member-service-auth-v2/api/v1/member/{memberGuid}";
    static final String BOOK = "/api-member-auth/api/member/{memberGuid}";

    private final Store store;
    /** The uploaded avatar pictures (JPEG) by member guid. */
    private final Map<String, byte[]> avatars = new ConcurrentHashMap<>();

    MemberApi(Routes r) {
        store = r.store;
        for (String v : new String[]{"", "/api"}) {
            r.on("POST", V4 + v + "/signup/mobile/verifycode", c -> sendCode(c, "signup", true));
            r.on("POST", V4 + v + "/mobile/authenticate/code", c -> sendCode(c, "login", false));
            r.on("POST", V4 + v + "/resetpassword/code", c -> sendCode(c, "reset", false));
        }
        r.on("POST", V4 + "/signup/email/verifycode", c -> sendCode(c, "signup", true));
        // 绑定或更换手机/邮箱: 手机的取码请求是表单, 邮箱的是 JSON
        r.on("POST", V3 + "/api/generalverify", c -> sendCode(readForm(c), "bind", true));
        r.on("POST", V3 + "/generalverify", c -> sendCode(readForm(c), "bind", true));
        r.on("POST", V3 + "/generalverifycode", this::verifyBindCode);
        r.on("POST", "/api-appapi-new-auth/V3/profile", this::bindAccount);
        r.on("POST", V4 + "/signup/mobile/validate", this::signUpPhone);
        r.on("POST", V4 + "/signup/email/validate", this::checkEmailCode);
        r.on("POST", V4 + "/signup/email/setPassword", this::signUpEmail);
        r.on("POST", V4 + "/mobile/authenticate/code/verify", this::loginWithCode);
        r.on("POST", V4 + "/resetpassword/code/verify", this::verifyResetCode);
        r.on("POST", V4 + "/mobile/resetPassword", this::resetPassword);
        r.on("POST", V4 + "/email/resetPassword", this::resetPassword);
        r.on("POST", V4 + "/authenticate/basic", this::login);
        r.on("POST", V4 + "/refreshtoken", this::refresh);
        r.on("GET", MEMBER + "/info", c -> ok("result", info(c.requireMember())));
        r.on("POST", MEMBER + "/updateProfile", this::updateProfile);
        r.on("POST", V3 + "/avatar/{memberGuid}/upload", this::uploadAvatar);
        r.on("GET", V3 + "/avatar/{memberGuid}/{file}", c -> {
            byte[] picture = avatars.get(c.var("memberGuid"));
            return picture != null ? picture : error(404, "没有头像", "No avatar");
        });
        r.on("POST", MEMBER + "/setNewPassword", this::setNewPassword);
        r.on("POST", MEMBER + "/changePassword", this::changePassword);
        r.on("POST", "/api-member-service-auth-v2/api/v1/member/{memberId}/device/android", c -> {
            c.requireMember();
            return ok();
        });
        r.on("POST", "/api-data-cache/user/page", this::myPage);
        r.on("GET", "/api-invitation-auth/content/open", c -> ok("result", obj("open", false)));
        people(r, "traveller", "travellers", true);
        people(r, "contact", "contacts", false);
        r.on("POST", "/api-coupon-system/member/list", this::coupons);
        r.on("GET", "/api-data-cache-open/appHome/multi-message/{category}/{lang}/{currency}", this::homeMessage);
        r.on("GET", "/api-member-message-auth-v2/message/count/unread", c -> ok("result", unread(c.requireMember(), "ACTIVITY")));
        r.on("POST", "/api-member-message-auth-v2/message/count/unread", c -> ok("result", unread(c.requireMember(), "ACTIVITY")));
        for (String type : new String[]{"coupon", "service", "order"}) {
            r.on("POST", "/api-member-message-auth-v2/message/list/" + type, c -> messages(c, type.toUpperCase()));
            r.on("GET", "/api-member-message-auth-v2/message/list/" + type, c -> messages(c, type.toUpperCase()));
        }
        r.on("POST", "/api-member-message-auth-v2/message/coupon", c -> messages(c, "COUPON"));
        r.on("POST", "/api-member-message-auth-v2/message/order", c -> messages(c, "ORDER"));
        r.on("POST", "/api-member-message-auth-v2/message/markRead", this::markRead);
        r.on("POST", "/api-member-message-auth-v2/personalMessage/consume", this::markRead);
        r.on("POST", "/api-member-message-open/message/markAllRead", this::markRead);
    }

    // ---- codes, sign-up and login ----

    /** The account a request names: mobile + areaCode, else email, else accountName (+ areaCode). */
    static String account(Routes.Call c) {
        String mobile = c.str("mobile"), email = c.str("email"), name = c.str("accountName");
        if (mobile == null && email == null && name != null) {
            if (name.contains("@")) {
                email = name;
            } else {
                mobile = name;
            }
        }
        return Store.account(c.str("areaCode"), mobile, email);
    }

    static boolean isEmail(String account) {
        return account != null && account.contains("@");
    }

    /**
     * Sends (prints) a code. Sign-up and bind refuse a registered account (408/409, with its site);
     * reset refuses an unknown one (405/406); code login makes the account at verify if it is new.
     */
    private Object sendCode(Routes.Call c, String purpose, boolean mustBeNew) {
        String account = account(c);
        if (account == null || account.trim().isEmpty() || account.endsWith(" ")) {
            return error(400, "请输入手机号或邮箱", "Enter a phone number or email");
        }
        Store.Member m = store.findMember(account);
        if (mustBeNew && m != null) {
            JsonObject e = isEmail(account) ? error(409, "邮箱已注册", "Email already registered")
                    : error(408, "手机号已注册", "Mobile already registered");
            e.add("site", StartApi.site(store.data.countries.get(m.countryCode)));
            return e;
        }
        if (purpose.equals("reset") && m == null) {
            return isEmail(account) ? error(406, "邮箱未注册", "Email not found") : error(405, "手机号未注册", "Mobile not found");
        }
        store.issueCode(purpose, account);
        return error(200, "验证码已发送", "The code has been sent");
    }

    /** LoginResponse: data {token, guid, user_guid, refresh_token, expires_in, site, newFlag}. */
    JsonObject loginAnswer(Store.Member m, boolean newFlag) {
        Store.Session s = store.newSession(m);
        return ok("data", obj("token", s.token, "guid", m.guid, "user_guid", m.guid, "refresh_token", s.refreshToken,
                "expires_in", String.valueOf(Store.TOKEN_SECONDS), "site", StartApi.site(store.data.countries.get(m.countryCode)),
                "newFlag", newFlag));
    }

    /** Phone sign-up: the code makes the member and logs in; the code stays for the password step. */
    private Object signUpPhone(Routes.Call c) {
        String account = account(c);
        if (store.findMember(account) != null) {
            return error(408, "手机号已注册", "Mobile already registered");
        }
        if (!store.checkCode("signup", account, c.str("code"))) {
            return error(403, "验证码错误或已过期", "Wrong or expired code");
        }
        Store.Member m = store.addMember(c.str("areaCode"), c.str("mobile"), null, c.str("countryCode"));
        return loginAnswer(m, true);
    }

    private Object checkEmailCode(Routes.Call c) {
        return store.checkCode("signup", account(c), c.str("code")) ? ok()
                : error(403, "验证码错误或已过期", "Wrong or expired code");
    }

    /** Email sign-up: code and password make the member and log in. */
    private Object signUpEmail(Routes.Call c) {
        String account = account(c);
        if (store.findMember(account) != null) {
            return error(409, "邮箱已注册", "Email already registered");
        }
        String bad = badPassword(c.str("password"), account);
        if (bad != null) {
            return error(462, bad, bad);
        }
        if (!store.useCode("signup", account, c.str("code"))) {
            return error(403, "验证码错误或已过期", "Wrong or expired code");
        }
        Store.Member m = store.addMember(null, null, c.str("email"), c.str("countryCode"));
        m.password = c.str("password");
        return loginAnswer(m, false);
    }

    /** Code login: a phone that has no member yet becomes one (newFlag true). */
    private Object loginWithCode(Routes.Call c) {
        String account = account(c);
        if (!store.useCode("login", account, c.str("code"))) {
            return error(403, "验证码错误或已过期", "Wrong or expired code");
        }
        Store.Member m = store.findMember(account);
        boolean created = m == null;
        if (created) {
            m = store.addMember(c.str("areaCode"), c.str("mobile"), null, null);
        }
        return loginAnswer(m, created || m.password == null);
    }

    private Object verifyResetCode(Routes.Call c) {
        String account = account(c);
        Store.Member m = store.findMember(account);
        if (m == null || !store.checkCode("reset", account, c.str("code"))) {
            return error(403, "验证码错误或已过期", "Wrong or expired code");
        }
        return loginAnswer(m, false);
    }

    /** Sets a new password with a code from sign-up or reset. */
    private Object resetPassword(Routes.Call c) {
        String account = account(c);
        Store.Member m = store.findMember(account);
        if (m == null) {
            return isEmail(account) ? error(406, "邮箱未注册", "Email not found") : error(405, "手机号未注册", "Mobile not found");
        }
        String bad = badPassword(c.str("password"), account);
        if (bad != null) {
            return error(462, bad, bad);
        }
        if (!store.useCode("reset", account, c.str("code")) && !store.useCode("signup", account, c.str("code"))) {
            return error(403, "验证码错误或已过期", "Wrong or expired code");
        }
        m.password = c.str("password");
        return ok();
    }

    /** Password login: phone (with areaCode) or email. */
    private Object login(Routes.Call c) {
        String account = account(c);
        Store.Member m = store.findMember(account);
        if (m == null) {
            return isEmail(account) ? error(406, "邮箱未注册", "Email not found") : error(405, "手机号未注册", "Mobile not found");
        }
        if (m.password == null) {
            return error(416, "该账号未设置密码", "This account has no password yet");
        }
        if (!m.password.equals(c.str("password"))) {
            return error(401, "账号或密码错误", "Wrong account or password");
        }
        return loginAnswer(m, false);
    }

    private Object refresh(Routes.Call c) {
        Store.Session s = store.refresh(c.str("refreshToken"));
        if (s == null) {
            return error(401, "请重新登录", "Please log in again");
        }
        Store.Member m = store.member(s.guid);
        return ok("data", obj("token", s.token, "guid", m.guid, "user_guid", m.guid, "refresh_token", s.refreshToken,
                "expires_in", String.valueOf(Store.TOKEN_SECONDS), "site", StartApi.site(store.data.countries.get(m.countryCode)),
                "newFlag", false));
    }

    /** The app's rule: 8-16 characters, no white space, not the account itself; null when good. */
    static String badPassword(String password, String account) {
        if (password == null || password.length() < 8 || password.length() > 16 || password.matches(".*\\s.*")
                || (account != null && account.endsWith(password))) {
            return "密码须为8-16位且不能与账号相同";
        }
        return null;
    }

    /** A url-encoded form body: its fields are read like query parameters. */
    static Routes.Call readForm(Routes.Call c) throws Exception {
        if (c.body.size() == 0 && c.rawBody.contains("=")) {
            for (String pair : c.rawBody.trim().split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    c.query.put(java.net.URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                            java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        return c;
    }

    /** Bind step 1: the code sent for a new phone or email; the member may then save that account. */
    private Object verifyBindCode(Routes.Call c) {
        Store.Member m = c.requireMember();
        String account = account(c);
        if (!store.useCode("bind", account, c.str("code"))) {
            return error(403, "验证码错误或已过期", "Wrong or expired code");
        }
        synchronized (store) {
            m.verifiedAccount = account;
        }
        return ok();
    }

    /**
     * Bind step 2 (SetEmailPhonePwModel {account, countryCode}): saves the proven phone or email on
     * the member; one that another member has meanwhile is refused (408/409).
     */
    private Object bindAccount(Routes.Call c) {
        Store.Member m = c.requireMember();
        String name = c.str("account");
        boolean email = isEmail(name);
        String account = email ? Store.account(null, null, name) : Store.account(c.str("countryCode"), name, null);
        synchronized (store) {
            Store.Member other = store.findMember(account);
            if (other != null && other != m) {
                return email ? error(409, "邮箱已注册", "Email already registered")
                        : error(408, "手机号已注册", "Mobile already registered");
            }
            if (account == null || !account.equals(m.verifiedAccount)) {
                return error(403, "验证码错误或已过期", "Wrong or expired code");
            }
            m.verifiedAccount = null;
            if (email) {
                m.email = account;
            } else {
                m.mobile = name;
                m.areaCode = account.substring(1, account.indexOf(' '));
            }
        }
        return ok("result", info(m));
    }

    // ---- member info and profile ----

    JsonObject info(Store.Member m) {
        return obj("guid", m.guid, "nickName", m.nickName, "mobile", m.mobile, "areaCode", m.areaCode, "email", m.email,
                "gender", m.gender, "birthday", m.birthday, "avatar", m.avatar, "status", "ACTIVE",
                "basicAuthSupport", m.password != null, "tpAccount", false, "commonTrip", "ECONOMY",
                "site", StartApi.site(store.data.countries.get(m.countryCode)), "tpAccountInfos", new JsonArray());
    }

    private Object updateProfile(Routes.Call c) {
        Store.Member m = c.requireMember();
        synchronized (store) {
            if (c.str("nickName") != null) {
                m.nickName = c.str("nickName");
            }
            if (c.str("gender") != null) {
                m.gender = c.str("gender");
            }
            if (c.str("birthday") != null) {
                m.birthday = c.str("birthday");
            }
        }
        return ok("result", info(m));
    }

    /**
     * Avatar upload (a multipart form with one picture; no token, the path names the member): the
     * picture is kept, and the member's avatar becomes a new address that serves it.
     */
    private Object uploadAvatar(Routes.Call c) {
        Store.Member m = store.member(c.var("memberGuid"));
        String text = new String(c.rawBytes, java.nio.charset.StandardCharsets.ISO_8859_1);
        int from = text.indexOf("\r\n\r\n") + 4, to = text.lastIndexOf("\r\n--");
        if (m == null || from < 4 || to <= from) {
            return error(400, "上传失败", "Upload failed");
        }
        avatars.put(m.guid, java.util.Arrays.copyOfRange(c.rawBytes, from, to));
        synchronized (store) {
            m.avatar = "https://" + c.header("Host") + V3 + "/avatar/" + m.guid + "/" + System.currentTimeMillis() + ".jpg";
        }
        return ok();
    }

    private Object setNewPassword(Routes.Call c) {
        Store.Member m = c.requireMember();
        String bad = badPassword(c.str("newPassword"), m.mobile != null ? m.mobile : m.email);
        if (bad != null) {
            return error(462, bad, bad);
        }
        m.password = c.str("newPassword");
        return ok();
    }

    private Object changePassword(Routes.Call c) {
        Store.Member m = c.requireMember();
        String old = c.str("oldPassword") != null ? c.str("oldPassword") : c.str("currentPassword");
        if (m.password == null || !m.password.equals(old)) {
            return error(401, "当前密码错误", "Wrong current password");
        }
        if (m.password.equals(c.str("newPassword"))) {
            return error(400, "新密码不能与旧密码相同", "The new password is the old one");
        }
        return setNewPassword(c);
    }

    /** MyPageResp: the member home's counts, from the member's orders, coupons and messages. */
    private Object myPage(Routes.Call c) {
        Store.Member m = c.requireMember();
        int orders = 0, unpaid = 0, upcoming = 0, coupons = 0;
        for (Store.Order o : store.ordersOf(m)) {
            store.expire(o);
            orders++;
            unpaid += "NOT_PAID".equals(o.status) ? 1 : 0;
            upcoming += OrderApi.PAID.contains(o.status) ? 1 : 0;
        }
        synchronized (store) {
            for (JsonObject coupon : m.coupons) {
                coupons += "READY".equals(coupon.get("status").getAsString()) ? 1 : 0;
            }
        }
        return ok("data", obj("nickName", m.nickName, "grade", "NORMAL", "orders", orders, "unpaid", unpaid,
                "upcoming", upcoming, "coupons", coupons, "credits", 0, "cashBack", 0, "bindPhone", m.mobile != null,
                "banners", new JsonArray(), "wechatNotification", false));
    }

    // ---- travellers and contacts ----

    /**
     * GET list, POST save (a new one gets a guid, one with a known guid is replaced), DELETE one,
     * POST .../primary and .../cancel to mark the default, GET .../primary.
     */
    private void people(Routes r, String one, String many, boolean travellers) {
        r.on("GET", BOOK + "/" + many, c -> list(c, travellers));
        r.on("POST", BOOK + "/" + one, c -> {
            Store.Member m = c.requireMember();
            JsonObject p = c.body.deepCopy();
            synchronized (store) {
                List<JsonObject> list = travellers ? m.travellers : m.contacts;
                String guid = p.has("guid") && !p.get("guid").isJsonNull() ? p.get("guid").getAsString() : "";
                list.removeIf(each -> each.get("guid").getAsString().equals(guid));
                if (guid.isEmpty()) {
                    p.addProperty("guid", store.newId(travellers ? "P" : "K"));
                }
                if (!p.has("primary")) {
                    p.addProperty("primary", list.isEmpty());
                }
                list.add(p);
            }
            return p;
        });
        r.on("DELETE", BOOK + "/" + one + "/{guid}", c -> {
            Store.Member m = c.requireMember();
            synchronized (store) {
                boolean removed = (travellers ? m.travellers : m.contacts)
                        .removeIf(each -> each.get("guid").getAsString().equals(c.var("guid")));
                return removed ? ok() : error(404, "不存在", "Not found");
            }
        });
        r.on("POST", BOOK + "/" + one + "/{guid}/primary", c -> primary(c, travellers, true));
        r.on("POST", BOOK + "/" + one + "/{guid}/cancel", c -> primary(c, travellers, false));
        r.on("GET", BOOK + "/" + many + "/primary", c -> {
            Store.Member m = c.requireMember();
            synchronized (store) {
                for (JsonObject p : travellers ? m.travellers : m.contacts) {
                    if (p.get("primary").getAsBoolean()) {
                        return p;
                    }
                }
            }
            return new JsonObject();
        });
    }

    private Object list(Routes.Call c, boolean travellers) {
        Store.Member m = c.requireMember();
        synchronized (store) {
            return Routes.arr(travellers ? m.travellers : m.contacts);
        }
    }

    private Object primary(Routes.Call c, boolean travellers, boolean on) {
        Store.Member m = c.requireMember();
        boolean found = false;
        synchronized (store) {
            for (JsonObject p : travellers ? m.travellers : m.contacts) {
                boolean self = p.get("guid").getAsString().equals(c.var("guid"));
                found |= self;
                if (self || on) {
                    p.addProperty("primary", self && on);
                }
            }
        }
        return found ? ok() : error(404, "不存在", "Not found");
    }

    // ---- coupons ----

    /** ListCouponsResponse for a status (READY, USED, EXPIRED) and business type. */
    private Object coupons(Routes.Call c) {
        Store.Member m = c.requireMember();
        String status = c.str("status"), type = c.str("businessType");
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject coupon : m.coupons) {
                if ("READY".equals(coupon.get("status").getAsString())
                        && Store.day(System.currentTimeMillis()).compareTo(coupon.get("effectiveEnd").getAsString()) > 0) {
                    coupon.addProperty("status", "EXPIRED");
                }
                boolean typeOk = type == null || type.equals("null")
                        || type.equals(coupon.get("businessType").getAsString());
                if (typeOk && (status == null || status.equals(coupon.get("status").getAsString()))) {
                    list.add(coupon);
                }
            }
        }
        return ok("couponList", list, "totalNumber", list.size(), "totalPageNumber", 1);
    }

    /**
     * AnnouceResponse for the flights home: a logged-in member (named by the guid header that the
     * app sends here, with no token) with usable coupons gets the coupon bar (count, total, list);
     * anyone else the server's notice as an announcement.
     */
    private Object homeMessage(Routes.Call c) {
        Store.Member m = store.member(c.header("guid"));
        JsonArray ready = new JsonArray();
        int total = 0;
        if (m != null) {
            synchronized (store) {
                for (JsonObject coupon : m.coupons) {
                    if ("READY".equals(coupon.get("status").getAsString())) {
                        ready.add(coupon);
                        total += coupon.get("discountValue").getAsInt();
                    }
                }
            }
        }
        if (ready.size() > 0) {
            return ok("result", obj("type", "coupon", "coupon", obj("totalCount", ready.size(), "totalAmount", total,
                    "couponList", ready)));
        }
        boolean zh = c.var("lang").toLowerCase().startsWith("zh");
        return ok("result", obj("type", "announcement", "announcement", obj("title", zh ? StartApi.NOTICE[1] : StartApi.NOTICE[2],
                "url", StartApi.H5)));
    }

    // ---- messages ----

    int unread(Store.Member m, String type) {
        int n = 0;
        synchronized (store) {
            for (JsonObject msg : m.messages) {
                if (!msg.get("read").getAsBoolean() && (type == null || type.equals(msg.get("type").getAsString()))) {
                    n++;
                }
            }
        }
        return n;
    }

    private Object messages(Routes.Call c, String type) {
        Store.Member m = c.requireMember();
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject msg : m.messages) {
                if (type.equals(msg.get("type").getAsString())) {
                    JsonObject copy = msg.deepCopy();
                    copy.addProperty("content", msg.get(c.zh() ? "msgContent" : "msgContentEn").getAsString());
                    copy.addProperty("title", msg.get(c.zh() ? "title" : "titleEn").getAsString());
                    copy.add("couponId", msg.get("refId"));
                    copy.add("comboOrderId", msg.get("refId"));
                    copy.add("messageId", msg.get("msgId"));
                    copy.addProperty("dateStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(msg.get("createTime").getAsLong()));
                    list.add(copy);
                }
            }
        }
        return ok("result", list, "count", unread(m, type));
    }

    /** Marks the messages named by msgId / msgIds (or, with neither, all of a type or all) as read. */
    private Object markRead(Routes.Call c) {
        Store.Member m = c.requireMember();
        JsonArray ids = c.arr("msgIds");
        if (c.str("msgId") != null) {
            ids.add(c.str("msgId"));
        }
        String one = c.str("id");
        String type = c.str("type");
        synchronized (store) {
            for (JsonObject msg : m.messages) {
                boolean named = false;
                for (JsonElement id : ids) {
                    named |= id.getAsString().equals(msg.get("msgId").getAsString());
                }
                // 应用按 {type, id} 标记: id 是一条消息或它所指的订单
                named |= one != null && (one.equals(msg.get("msgId").getAsString())
                        || !msg.get("refId").isJsonNull() && one.equals(msg.get("refId").getAsString()));
                if (named || (ids.size() == 0 && one == null && (type == null || type.equalsIgnoreCase(msg.get("type").getAsString())))) {
                    msg.addProperty("read", true);
                }
            }
        }
        return ok("result", unread(m, null));
    }
}
