package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Month;
import java.util.ArrayList;
import java.util.List;

import static com.zennero.stubserver.Routes.arr;
import static com.zennero.stubserver.Routes.error;
import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): what the start asks for. The app config
 * (model/ApiUrl), theme icons, notice, launch ad, tab ads, the site by IP or country, the country
 * lists, the currencies and the hotel cashback config.
 */
class StartApi {

    /** The bases of the config answer; the server listens on the ports these name. */
    static final String WAF = "https://api.travel.example:9006/";
    static final String CDN = "https://api.travel.example:9006/";
    static final String PAY = "http://api.travel.example:9005/";
    static final String STATIC = "http://www.travel.example/static/";
    static final String H5 = "http://www.travel.example/";

    /** The salt of ApiRequest.generateSign (md5 of environment + "." + os + version + salt). */
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /** The notice the server holds (version, Chinese, English); a new version is shown once. */
    static final String[] NOTICE = {"1", "这是应用服务器的替身 (stubs/server), 数据只在本机内存中。",
            "This is the stand-in of the app's server (stubs/server); its data lives in memory on this machine."};

    private final Store store;

    StartApi(Routes r) {
        store = r.store;
        r.on("POST", "/api-app-config/config", this::config);
        r.on("GET", "/api-data-cache/app/theme/icon", this::themeIcon);
        r.on("GET", "/api-app-config/ANDROID/notice/latest", c -> ok("version", Integer.parseInt(NOTICE[0]),
                "active", true, "platform", "ANDROID", "noticeZh", NOTICE[1], "noticeEn", NOTICE[2]));
        // 服务器上没有投放中的开屏广告: status=false
        r.on("GET", "/api-cms/v1/launch-ad/{lang}", c -> ok("status", false, "duration", 0,
                "serverTimeMs", String.valueOf(System.currentTimeMillis())));
        r.on("POST", "/api-data-cache-open/advertisement/ads", this::tabAds);
        r.on("GET", "/api-member-service-open-v2/api/v1/site/ip", this::siteByIp);
        r.on("GET", "/api-member-service-open-v2/api/v1/site/country/{countryCode}", c -> siteOf(c.var("countryCode")));
        r.on("GET", "/api-data-service/api/countries", c -> countries(null));
        r.on("GET", "/api-data-service/byAlphabet/countries", this::countriesByAlphabet);
        r.on("GET", "/payment/asiapay/currCode", this::currencies);
        r.on("GET", "/api-hotel-third-party-booker-open/cashback/config", this::hotelCashback);
        r.on("GET", "/api-app-hot-patch/hotfix", c -> ok("needUpdate", false, "project", c.query.get("project"),
                "jsVersion", c.query.get("jsVersion")));
    }

    /**
     * The app config: checks the request's sign and answers model/ApiUrl's JSON, each URL field
     * built from this server's bases and the paths in data/config-paths.txt.
     */
    private Object config(Routes.Call c) throws Exception {
        String env = c.str("environment"), os = c.str("os"), version = c.str("version");
        String expected = md5(env + "." + os + version + SIGN_SALT);
        if (!expected.equalsIgnoreCase(String.valueOf(c.str("sign")))) {
            return error(403, "签名错误", "Bad sign");
        }
        JsonObject o = ok("mWAFCDNAPIGatewayUrl", WAF, "mCDNAPIGatewayUrl", CDN, "mPayAPIGatewayUrl", PAY,
                "mStaticServerUrl", STATIC, "mStaticServerUrlH5", H5, "countryVer", "V1",
                // 这里没有 Weex 热更新包
                "hotfix", "disable");
        for (String[] f : store.data.configPaths) {
            String base = f[1].equals("WAF") ? WAF : f[1].equals("CDN") ? CDN : f[1].equals("PAY") ? PAY
                    : f[1].equals("STATIC") ? STATIC : H5;
            o.addProperty(f[0], base + f[2]);
        }
        return o;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, d));
    }

    /** Theme by season: spring festival (Jan/Feb), summer (Jul/Aug), else the default theme. */
    private Object themeIcon(Routes.Call c) {
        Month m = LocalDate.now().getMonth();
        String theme = m == Month.JANUARY || m == Month.FEBRUARY ? "spring" : m == Month.JULY || m == Month.AUGUST
                ? "summer" : "default";
        String base = STATIC + "images/theme/" + theme + "/";
        JsonObject o = ok("themeName", theme, "isDomesticTheme", !c.zh() ? false : true, "openBigIcon", false);
        for (String icon : new String[]{"airIcon", "hotelIcon", "exploreIcon", "orderIcon", "myIcon"}) {
            o.addProperty(icon + "_actived", base + icon + "_actived.png");
            o.addProperty(icon + "_inactivated", base + icon + "_inactivated.png");
        }
        for (String icon : new String[]{"whenToGoIcon", "whereToGoIcon", "expFlightsIcon", "expHotelsIcon",
                "generalIcon", "collectionIcon", "prizeIcon", "invitedIcon", "headerIllustration"}) {
            o.addProperty(icon, base + icon + ".png");
        }
        return o;
    }

    /**
     * HotelCashbackConfigResponse: the share of a stay booked through the app (Booking, Airbnb)
     * that is paid back, up to a limit (CNY); it is paid to a member's account, so it is on only
     * for a member's request.
     */
    private Object hotelCashback(Routes.Call c) {
        boolean member = c.member() != null;
        return ok("data", obj("bookingCashbackConfig", obj("status", member, "limit", 500, "percent", 4),
                "airbnbCashbackConfig", obj("status", member, "limit", 300, "percent", 3)));
    }

    /** No ad is booked on this server: every tab's list is empty. */
    private Object tabAds(Routes.Call c) {
        return ok("desc", "no ads", "data", obj("flight", new JsonArray(), "hotel", new JsonArray(),
                "explore", new JsonArray(), "me", new JsonArray(), "success", new JsonArray()));
    }

    /**
     * The site of the caller's IP. Every caller here comes from 127.0.0.1, which no country owns,
     * so the country follows the request's language: Chinese gives CN, any other gives US.
     */
    private Object siteByIp(Routes.Call c) {
        String ip = c.ex.getRemoteAddress().getAddress().getHostAddress();
        boolean local = ip.startsWith("127.") || ip.equals("0:0:0:0:0:0:0:1");
        return siteOf(local && !c.zh() ? "US" : "CN");
    }

    private Object siteOf(String code) {
        Data.Country country = store.data.countries.get(code == null ? "" : code.toUpperCase());
        if (country == null) {
            return error(404, "没有这个国家或地区", "Unknown country or region");
        }
        return ok("result", site(country));
    }

    static JsonObject site(Data.Country c) {
        return obj("site", c.site, "code", c.code, "cnName", c.nameZh, "enName", c.nameEn, "currCode", c.currency);
    }

    static JsonObject country(Data.Country c) {
        return obj("code", c.code, "countryCode", c.areaCode, "cnName", c.nameZh, "enName", c.nameEn,
                "name", c.nameEn, "currCode", c.currency);
    }

    private JsonArray countries(Character letter) {
        List<Data.Country> list = new ArrayList<>(store.data.countries.values());
        list.sort((a, b) -> a.nameEn.compareTo(b.nameEn));
        JsonArray a = new JsonArray();
        for (Data.Country c : list) {
            if (letter == null || Character.toUpperCase(c.nameEn.charAt(0)) == letter) {
                a.add(country(c));
            }
        }
        return a;
    }

    /** CountryListResponse: results.HOT and one list per first letter of the English name. */
    private Object countriesByAlphabet(Routes.Call c) {
        JsonObject results = new JsonObject();
        JsonArray hot = new JsonArray();
        for (Data.Country country : store.data.countries.values()) {
            if (country.hot) {
                hot.add(country(country));
            }
        }
        results.add("HOT", hot);
        for (char l = 'A'; l <= 'Z'; l++) {
            JsonArray list = countries(l);
            if (list.size() > 0) {
                results.add(String.valueOf(l), list);
            }
        }
        return ok("results", results);
    }

    /** AsiaPayCurrencyResponse: the currencies of the server's countries, each once. */
    private Object currencies(Routes.Call c) {
        List<String> seen = new ArrayList<>();
        JsonArray details = new JsonArray();
        for (Data.Country country : store.data.countries.values()) {
            if (!seen.contains(country.currency)) {
                seen.add(country.currency);
                java.util.Currency cur = java.util.Currency.getInstance(country.currency);
                details.add(obj("currCode", country.currency, "currNameEn", cur.getDisplayName(java.util.Locale.ENGLISH),
                        "currNameZh", cur.getDisplayName(java.util.Locale.CHINESE),
                        "currNumber", String.valueOf(cur.getNumericCode()),
                        "currSymbol", cur.getSymbol(country.code.equals("CN") ? java.util.Locale.CHINA : java.util.Locale.US)));
            }
        }
        return ok("version", "1", "details", details);
    }

    static JsonArray list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return arr(l);
    }
}
