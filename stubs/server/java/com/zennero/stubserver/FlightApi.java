/*
 * Answers the app's flight endpoints: the constructor registers each handler with Routes, and each
 * handler reads its request through a Routes.Call and answers with ok or error. No flight is
 * stored; handlers ask Data.legs, mostly through cheapest, for the legs of a route and date, and
 * shape them into the app's response objects. State that lasts between calls lives in the shared
 * Store: search sessions, which createSession stores and the two polling handlers read back by
 * sessionId, and each member's favourites, which this class reads and changes only while holding
 * the Store's lock. Flight keys (fsk) link the calls: polling, hot deals and where-to-go hand them
 * out, and the favourites turn them back into legs through Data.legOf.
 */
package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zennero.stubserver.Routes.error;
import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): cities and airports (and the city nearest
 * to a position), the flights home data, price calendars, flight search sessions and polling,
 * where-to-go and when-to-go, and favourite flights. Flights and fares come from the rules in Data.
 */
class FlightApi {

    /**
     * Dates go out and come in as yyyyMMdd, the same form leg keys carry.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;
    /**
     * Used when a poll sends no page size, or one of zero or less.
     */
    static final int PAGE_SIZE = 20;

    private final Store store;
    private final Data data;

    FlightApi(Routes r) {
        // The Store and its Data are taken once here and shared by every handler.
        store = r.store;
        data = store.data;
        r.on("GET", "/api-data-service/data/find-airport", this::findAirport);
        r.on("POST", "/api-data-service/data/find-hot", this::hotCities);
        // {lastVersion} is a path variable; cityUpdates reads it back with c.var.
        r.on("GET", "/api-data-service/city/updateList/{lastVersion}", this::cityUpdates);
        r.on("POST", "/api-data-cache/app/mainPage", this::homeData);
        // Hot deals from orgCity (BJS when absent) with a six-day stay and no cabin given, so the
        // legs price as Economy; totalRows is the airport count.
        r.on("GET", "/api-cms/v2/app-flight-section/{lang}", c -> ok("symbol", "¥", "totalRows", data.airports.size(),
                "data", hotSaleItems(c.str("orgCity") == null ? "BJS" : c.str("orgCity"), 6, null, c.zh())));
        // The compare route reads its origin code from the fsk field, defaulting to BJS.
        r.on("POST", "/api-flight-recommendation-data-hub/flight/compare", c -> ok("symbol", "¥",
                "records", compareRecords(c.str("fsk") == null ? "BJS" : c.str("fsk"), c.zh())));
        r.on("POST", "/api-flight-inspire-data-hub/calendar", this::calendar);
        r.on("POST", "/api-flight-polling-data-hub/create-session", this::createSession);
        r.on("POST", "/api-flight-polling-data-hub/singlePolling", this::poll);
        // Both polling routes share one handler, as the remove and batch-remove routes below share
        // removeFavourite.
        r.on("POST", "/api-flight-polling-data-hub/singleByFuk", this::poll);
        r.on("POST", "/api-flight-polling-data-hub/packagedPolling", this::packagedPoll);
        r.on("POST", "/api-flight-intelligent-data-hub-open/where-to-go/result", this::whereToGo);
        r.on("POST", "/api-flight-intelligent-data-hub-open/where-to-go/preferences", this::whereToGoPreferences);
        // A pair is valid only when both codes resolve and the rule makes at least one Economy leg
        // two weeks from today.
        r.on("POST", "/api-data-service/when2go/testCityPairs", c -> ok("valid",
                data.airport(c.str("org")) != null && data.airport(c.str("dst")) != null
                        && !data.legs(c.str("org"), c.str("dst"), LocalDate.now().plusDays(14).format(DAY), null).isEmpty()));
        // Origins are every city; destinations are only the cities with a leg from orgCityCode.
        r.on("POST", "/api-data-service/when2goV2/orgCities", c -> when2goCities(c, null));
        r.on("POST", "/api-data-service/when2go/dstCities", c -> when2goCities(c, c.str("orgCityCode")));
        r.on("POST", "/api-data-service/when2go/nearestOrg", this::nearestOrg);
        r.on("POST", "/api-data-service/when2go/nearestOrgByCode", this::nearestTopCity);
        r.on("POST", "/api-data-service/data/find-nearest", this::nearestCity);
        r.on("POST", "/api-flight-inspire-data-hub/when-to-go/multi-cities", this::whenToGoMulti);
        r.on("POST", "/api-flight-inspire-data-hub/when2goV2/periods", this::periods);
        r.on("POST", "/api-flight-inspire-data-hub/when2goV2", this::whenToGo);
        r.on("POST", "/api-member-favorites/flight/query", this::favourites);
        r.on("POST", "/api-member-favorites/flight/add", this::addFavourite);
        r.on("POST", "/api-member-favorites/flight/remove", this::removeFavourite);
        r.on("POST", "/api-member-favorites/flight/batch-remove", this::removeFavourite);
    }

    // ---- cities ----

    /** SbCity: c code, d name, ct city, cy country, t type, i international, a city code. */
    JsonObject city(Data.Airport a, boolean zh, boolean asAirport) {
        Data.Country country = data.countries.get(a.country);
        // An unknown country code is shown as the code itself.
        String countryName = country == null ? a.country : zh ? country.nameZh : country.nameEn;
        // With asAirport, "c" and "d" carry the airport's code and name; otherwise they carry the
        // city's.
        return obj("c", asAirport ? a.code : a.cityCode, "d", asAirport ? a.name(zh) : a.city(zh), "ct", a.city(zh),
                "cy", countryName, "t", asAirport ? "airport" : "city", "i", !"CN".equals(a.country),
                "a", a.cityCode, "countryCode", a.country, "lat", a.lat, "lon", a.lng, "dt", 0);
    }

    /** Cities whose code, English or Chinese name starts with the text, each with its airports in "s". */
    private Object findAirport(Routes.Call c) {
        // Blank or absent text gives an empty result without a scan.
        String text = c.str("text") == null ? "" : c.str("text").trim().toLowerCase();
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        if (!text.isEmpty()) {
            for (Data.Airport a : data.airports.values()) {
                // Codes and English city names must start with the text, while airport names need
                // only contain it. The Chinese fields are compared as sent, since lower-casing
                // leaves them unchanged.
                boolean hit = a.code.toLowerCase().startsWith(text) || a.cityCode.toLowerCase().startsWith(text)
                        || a.cityEn.toLowerCase().startsWith(text) || a.cityZh.startsWith(text)
                        || a.nameEn.toLowerCase().contains(text) || a.nameZh.contains(text);
                // One entry per city, in the order its first matching airport appears; its "s"
                // list comes from airportsOf, so the exact-code airport comes first.
                if (hit && !cities.containsKey(a.cityCode)) {
                    JsonObject city = city(a, c.zh(), false);
                    JsonArray s = new JsonArray();
                    for (Data.Airport each : data.airportsOf(a.cityCode)) {
                        s.add(city(each, c.zh(), true));
                    }
                    city.add("s", s);
                    cities.put(a.cityCode, city);
                }
            }
        }
        return ok("result", Routes.arr(cities.values()));
    }

    /** FlightsCitiesResponse: the hot cities and the cities by region. */
    private Object hotCities(Routes.Call c) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String g : new String[]{"hot", "asia", "america", "europe", "africa", "oceania", "jlbh", "dny"}) {
            groups.put(g, new JsonArray());
        }
        List<String> seen = new ArrayList<>();
        for (Data.Airport a : data.airports.values()) {
            // The first airport of each city in file order stands for the whole city; a hot city
            // goes into both "hot" and its region's group.
            if (seen.contains(a.cityCode)) {
                continue;
            }
            seen.add(a.cityCode);
            JsonObject city = city(a, c.zh(), false);
            if (a.hot) {
                groups.get("hot").add(city);
            }
            groups.get(region(a.country)).add(city);
        }
        JsonObject result = new JsonObject();
        groups.forEach(result::add);
        return ok("result", result);
    }

    /** The region group of a country: dny = South-East Asia, jlbh = mainland China. */
    static String region(String country) {
        // Any country code not listed falls into "asia".
        switch (country) {
            case "CN":
                return "jlbh";
            case "TH": case "SG": case "MY": case "VN": case "ID":
                return "dny";
            case "US": case "CA": case "BR":
                return "america";
            case "GB": case "FR": case "DE": case "NL": case "IT": case "RU":
                return "europe";
            case "AU": case "NZ":
                return "oceania";
            default:
                return "asia";
        }
    }

    /** The name a person reads for a region group (or UNLIMITED). */
    static String zoneName(String zone, boolean zh) {
        // The default case covers UNLIMITED and any unknown id.
        switch (zone) {
            case "jlbh":
                return zh ? "中国大陆" : "Mainland China";
            case "dny":
                return zh ? "东南亚" : "South-East Asia";
            case "asia":
                return zh ? "亚洲" : "Asia";
            case "america":
                return zh ? "美洲" : "Americas";
            case "europe":
                return zh ? "欧洲" : "Europe";
            case "oceania":
                return zh ? "大洋洲" : "Oceania";
            case "africa":
                return zh ? "非洲" : "Africa";
            default:
                return zh ? "不限" : "Any";
        }
    }

    /** CityUpdateResponse: every city for a version below 1, nothing newer after that. */
    private Object cityUpdates(Routes.Call c) {
        JsonArray cities = new JsonArray();
        // A missing or non-numeric version parses to 0 and gets the full list; version 1 or more
        // gets none, and the response always reports version 1.
        if (parseInt(c.var("lastVersion")) < 1) {
            List<String> seen = new ArrayList<>();
            for (Data.Airport a : data.airports.values()) {
                if (!seen.contains(a.cityCode)) {
                    seen.add(a.cityCode);
                    Data.Country country = data.countries.get(a.country);
                    // The country names require every airport's country to be in countries.txt.
                    cities.add(obj("cityCode", a.cityCode, "cityCName", a.cityZh, "cityEName", a.cityEn,
                            "cityPinyin", a.cityEn.toLowerCase(), "countryCode", a.country,
                            "countryCName", country.nameZh, "countryEName", country.nameEn, "type", "ADD"));
                }
            }
        }
        return ok("currentVersion", 1, "cities", cities);
    }

    // ---- flights home ----

    /**
     * The flights home (FindFlightExploreResponse): a hot-sale section with the cheapest round
     * trip from the origin to each hot city (departing in 14 days, back stayDays later), a
     * when-to-go section with the monthly fares to the first three of them, a price comparison,
     * the member's favourites and one banner that searches the cheapest of them.
     */
    private Object homeData(Routes.Call c) {
        String org = c.str("orgCity") == null ? "BJS" : c.str("orgCity");
        // stayDays (6 by default) sets how many days after departure every hot deal returns.
        int stay = c.num("stayDays", 6);
        JsonArray hot = hotSaleItems(org, stay, c.str("cabinClass"), c.zh());
        // Worked case: deals [A,B,C,D,E] become [A,B,C,S,E,D], where S is the special fare to A's
        // city. With only two deals, index min(3,1) = 1 is used, giving [A,S,B].
        if (hot.size() > 0) {
            // 首页 (HotSaleView) 只显示前 6 张: 特价放第 4 张 (前 3 个城市给何时出发), 原来那张移到最后
            hot.add(hot.set(Math.min(3, hot.size() - 1),
                    specialFare(org, hot.get(0).getAsJsonObject().get("returnCode").getAsString(), c.zh())));
        }
        // 何时出发按地区分页：国内、国际各取前 3 个热门城市 (特价那张不算)
        JsonArray when = new JsonArray();
        // Domestic first, then international, as Data.international decides; that method counts
        // any unknown code as international. The special fare is skipped because its jumpType is
        // not "search".
        for (boolean abroad : new boolean[]{false, true}) {
            JsonArray cities = new JsonArray();
            for (int i = 0; i < hot.size() && cities.size() < 3; i++) {
                String dst = hot.get(i).getAsJsonObject().get("returnCode").getAsString();
                if (!"search".equals(hot.get(i).getAsJsonObject().get("jumpType").getAsString())
                        || data.international(org, dst) != abroad) {
                    continue;
                }
                // The lowest fares of the next six months, with city and airport then added for
                // the card.
                JsonObject city = monthlyFares(org, dst, null);
                city.addProperty("city", data.airport(dst).city(c.zh()));
                city.addProperty("airport", dst);
                cities.add(city);
            }
            if (cities.size() > 0) {
                when.add(obj("tag", abroad ? (c.zh() ? "国际" : "International") : (c.zh() ? "国内" : "Domestic"), "cities", cities));
            }
        }
        // 首页请求不带登录头，会员由请求里的 memberId 给出
        Store.Member m = c.member() != null ? c.member() : store.member(c.str("memberId"));
        // With neither a signed-in member nor a known memberId, the favourites section stays
        // empty.
        JsonArray favs = m == null ? new JsonArray() : favItems(m, c.zh());
        JsonArray banners = new JsonArray();
        if (hot.size() > 0) {
            // The banner opens a round-trip search for the first deal's city and dates.
            JsonObject first = hot.get(0).getAsJsonObject();
            banners.add(obj("imageUrl", StartApi.STATIC + "images/banner/" + first.get("returnCode").getAsString() + ".png",
                    "jumpType", "search", "validDate", true, "title", first.get("returnDesc"),
                    "reDirect", obj("departureCode", org, "returnCode", first.get("returnCode"), "tripType", "RT",
                            "seatType", "Economy", "departureDate", first.get("departureDate"), "returnDate", first.get("returnDate"))));
        }
        JsonArray sections = new JsonArray();
        sections.add(obj("hotSale", true, "title", c.zh() ? "特价机票" : "Hot deals", "show", hot.size() > 0,
                "flightTripType", "RT", "hotSaleData", hot));
        sections.add(obj("whenToGo", true, "title", c.zh() ? "何时出发最便宜" : "When to go", "show", when.size() > 0, "whenToGoData", when));
        JsonArray compare = compareRecords(org, c.zh());
        sections.add(obj("priceComparison", true, "title", c.zh() ? "比价" : "Price comparison", "show", compare.size() > 0,
                "priceComparisionData", compare));
        sections.add(obj("flightFavor", true, "title", c.zh() ? "我的收藏" : "My favourites", "show", favs.size() > 0,
                "flightFavData", favs));
        sections.add(obj("banner", true, "title", c.zh() ? "精选" : "Featured", "show", banners.size() > 0, "bannerData", banners));
        return ok("symbol", "¥", "sections", sections);
    }

    /** HotSaleItem list: the cheapest round trip from org to each hot city, as a search. */
    JsonArray hotSaleItems(String org, int stay, String cabin, boolean zh) {
        // All deals depart 14 days from today and return stay days later.
        LocalDate dep = LocalDate.now().plusDays(14);
        JsonArray hot = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Data.Airport a : data.airports.values()) {
            // Each hot city is used once, never the origin's own airports. contains compares by
            // identity, since Airport has no equals, which works because every Airport comes from
            // the same map.
            if (!a.hot || seen.contains(a.cityCode) || data.airportsOf(org).contains(a)) {
                continue;
            }
            seen.add(a.cityCode);
            Data.Leg out = cheapest(org, a.cityCode, dep.format(DAY), cabin);
            Data.Leg back = cheapest(a.cityCode, org, dep.plusDays(stay).format(DAY), cabin);
            // A city is left out unless both directions have a leg. totalPrice and originPrice are
            // the same sum, so no discount is shown.
            if (out != null && back != null) {
                // data.airport(org) is reached only once a leg exists, and a leg exists only when
                // org resolves.
                hot.add(obj("returnCode", a.cityCode, "returnDesc", a.city(zh), "departureDesc", data.airport(org).city(zh),
                        "departureDate", dep.toString(), "returnDate", dep.plusDays(stay).toString(), "tripType", "RT",
                        "cabinClass", out.cabin, "totalPrice", out.price + back.price, "originPrice", out.price + back.price,
                        "symbol", "¥", "jumpType", "search", "fsk", StartApi.list(new JsonPrimitive(out.fsk() + "_" + back.fsk())),
                        "labels", new JsonArray(), "flights", StartApi.list(obj("fromCode", org, "dstCode", a.cityCode,
                                "departureDate", dep.toString(), "returnDate", dep.plusDays(stay).toString()))));
            }
        }
        return hot;
    }

    /** When2GoMonthResponseResult: the lowest fare from org to dst in each of the next six months (the 15th). */
    JsonObject monthlyFares(String org, String dst, String cabin) {
        JsonArray months = new JsonArray();
        // min stays 0 when no month has a fare, and minPrice then shows 0.
        int min = 0;
        for (int i = 1; i <= 6; i++) {
            // Always the 15th, one to six months ahead; withDayOfMonth resets any day that
            // plusMonths clamped, so no month is skipped.
            LocalDate d = LocalDate.now().plusMonths(i).withDayOfMonth(15);
            Data.Leg leg = cheapest(org, dst, d.format(DAY), cabin);
            if (leg != null) {
                months.add(obj("year", d.getYear(), "month", d.getMonthValue(), "price", leg.price));
                min = min == 0 ? leg.price : Math.min(min, leg.price);
            }
        }
        return obj("cityCode", dst, "symbol", "¥", "minPrice", min, "data", months);
    }

    /** CompareListResp records: for the first three hot cities, the three cheapest round trips in 14 days. */
    JsonArray compareRecords(String org, boolean zh) {
        LocalDate dep = LocalDate.now().plusDays(14), ret = dep.plusDays(6);
        JsonArray records = new JsonArray();
        for (Data.Airport a : data.airports.values()) {
            // Airports are walked in file order until three records exist.
            if (records.size() >= 3) {
                break;
            }
            List<Data.Leg> outs = data.legs(org, a.cityCode, dep.format(DAY), null);
            Data.Leg back = cheapest(a.cityCode, org, ret.format(DAY), null);
            // A city has several airports, so a later airport of a city already recorded is caught
            // by finding its quoted city code in the JSON built so far.
            if (!a.hot || data.airportsOf(org).contains(a) || outs.isEmpty() || back == null
                    || records.toString().contains("\"" + a.cityCode + "\"")) {
                continue;
            }
            outs.sort(Comparator.comparingInt(l -> l.price));
            JsonArray prices = new JsonArray();
            // Up to the three cheapest outbound legs, each paired with the one cheapest return;
            // the icon shows the outbound's first airline.
            for (Data.Leg out : outs.subList(0, Math.min(3, outs.size()))) {
                prices.add(obj("price", out.price + back.price, "icons", StartApi.list(new JsonPrimitive(out.segments.get(0).airline))));
            }
            records.add(obj("orgCityName", data.airport(org).city(zh), "dstCityName", a.city(zh), "dstCode", a.cityCode,
                    "departDate", dep.toString(), "arriveDate", ret.toString(), "symbol", "¥",
                    "fsk", outs.get(0).fsk() + "_" + back.fsk(), "priceDetails", prices));
        }
        return records;
    }

    /** NearestTopCityByListResponse: the hot city nearest to the first known city of cityCodes. */
    private Object nearestTopCity(Routes.Call c) {
        Data.Airport from = null;
        for (JsonElement code : c.arr("cityCodes")) {
            // Keeps the first code that resolves; codes after it are not looked up.
            from = from != null ? from : data.airport(code.getAsString());
        }
        if (from == null) {
            return error(404, "没有这个城市", "No such city");
        }
        Data.Airport here = from;
        // The nearest hot airport, which is from itself when from is hot; with no hot airport at
        // all, from is the answer.
        Data.Airport top = data.airports.values().stream().filter(a -> a.hot)
                .min(Comparator.comparingDouble(a -> Data.distanceKm(here, a))).orElse(from);
        String name = top.city(c.zh());
        return ok("city", obj("code", top.cityCode, "name", name, "cityName", name, "countryCode", top.country,
                "international", !"CN".equals(top.country), "china", "CN".equals(top.country), "type", "city",
                "lat", top.lat, "lng", top.lng));
    }

    /** NearestCityResponse: the city of the airport nearest to lat/lgt (a located device). */
    private Object nearestCity(Routes.Call c) {
        Data.Airport near = nearestAirport(c);
        return ok("name", near.city(c.zh()), "code", near.cityCode, "countryName", countryName(near, c.zh()),
                "countryCode", near.country, "international", !"CN".equals(near.country), "airport", false);
    }

    /** The airport nearest to the request's lat/lgt (0 where one is missing). */
    private Data.Airport nearestAirport(Routes.Call c) {
        Data.Airport here = new Data.Airport();
        // A missing coordinate counts as 0; text that is not a number throws
        // NumberFormatException.
        here.lat = Double.parseDouble(c.str("lat") == null ? "0" : c.str("lat"));
        here.lng = Double.parseDouble(c.str("lgt") == null ? "0" : c.str("lgt"));
        // get() requires at least one airport, and among equally near airports the first in file
        // order wins.
        return data.airports.values().stream()
                .min(Comparator.comparingDouble(a -> Data.distanceKm(here, a))).get();
    }

    /** When2GoMultiResponse: the monthly fares from "from" to each of toCities. */
    private Object whenToGoMulti(Routes.Call c) {
        JsonArray cities = new JsonArray();
        for (JsonElement dst : c.arr("toCities")) {
            // from and seatClass apply to every destination; a destination with no fares still
            // gets an entry, with minPrice 0.
            cities.add(monthlyFares(c.str("from"), dst.getAsString(), c.str("seatClass")));
        }
        return ok("result", obj("cities", cities));
    }

    /**
     * A special fare (HotSaleItem with jumpType zenneRoFare): the cheapest round trip to dst
     * three weeks ahead, five nights, at 85% of its fare, opened as its H5 page.
     */
    JsonObject specialFare(String org, String dst, boolean zh) {
        LocalDate dep = LocalDate.now().plusWeeks(3);
        // Both directions must have a leg on these dates, since their prices are read directly.
        Data.Leg out = cheapest(org, dst, dep.format(DAY), null), back = cheapest(dst, org, dep.plusDays(5).format(DAY), null);
        int fare = out.price + back.price;
        return obj("jumpType", "zenneRoFare", "link", StartApi.H5 + "zenneroFare/" + dst, "tripType", "RT", "symbol", "¥",
                "departureDesc", data.airport(org).city(zh), "returnDesc", data.airport(dst).city(zh), "returnCode", dst,
                "departureDate", dep.toString(), "returnDate", dep.plusDays(5).toString(), "originPrice", fare,
                "totalPrice", fare * 85 / 100, "fsk", StartApi.list(out.fsk() + "_" + back.fsk()), "cabinClass", out.cabin);
    }

    Data.Leg cheapest(String org, String dst, String date, String cabin) {
        Data.Leg best = null;
        for (Data.Leg leg : data.legs(org, dst, date, cabin)) {
            // Strict less-than keeps the first of equal fares, and legs() orders by departure, so
            // a tie goes to the earlier flight; null when the rule makes no leg.
            if (best == null || leg.price < best.price) {
                best = leg;
            }
        }
        return best;
    }

    /**
     * PriceCalender: the lowest fare of each day (one-way) for 60 days from tomorrow (or from
     * depDate), grouped by month ("yyyyMM"), the cheapest day of each month marked lowest.
     */
    private Object calendar(Routes.Call c) {
        String from = c.str("from"), to = c.str("to");
        // A one-way request with depDate starts 30 days before that date; anything else starts
        // tomorrow.
        LocalDate start = c.str("depDate") != null && "OW".equalsIgnoreCase(String.valueOf(c.str("tripType")))
                ? Data.parseDate(c.str("depDate")).minusDays(30) : LocalDate.now().plusDays(1);
        // Never before tomorrow: with a depDate 10 days out the start would be 20 days ago, so it
        // moves to tomorrow.
        if (start.isBefore(LocalDate.now().plusDays(1))) {
            start = LocalDate.now().plusDays(1);
        }
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (int i = 0; i < 60; i++) {
            LocalDate d = start.plusDays(i);
            Data.Leg leg = cheapest(from, to, d.format(DAY), c.str("seatClass"));
            if (leg != null) {
                // The first six digits of yyyyMMdd give the month key yyyyMM; a month appears only
                // once one of its days has a fare.
                String monthStr = d.format(DAY).substring(0, 6);
                JsonObject month = months.computeIfAbsent(monthStr, m -> obj("monthStr", m, "lowestPrice", Integer.MAX_VALUE, "days", new JsonArray()));
                month.getAsJsonArray("days").add(obj("date", d.format(DAY), "price", leg.price, "lowest", false));
                month.addProperty("lowestPrice", Math.min(month.get("lowestPrice").getAsInt(), leg.price));
            }
        }
        for (JsonObject month : months.values()) {
            for (JsonElement day : month.getAsJsonArray("days")) {
                // The break marks only the first day at the month's lowest price.
                if (day.getAsJsonObject().get("price").getAsInt() == month.get("lowestPrice").getAsInt()) {
                    day.getAsJsonObject().addProperty("lowest", true);
                    break;
                }
            }
        }
        return ok("symbol", "¥", "months", Routes.arr(months.values()));
    }

    // ---- search sessions and polling ----

    /** Opens a search over the query's legs; the flights are made when polled. */
    private Object createSession(Routes.Call c) {
        JsonObject q = c.obj("queryObj");
        Store.Search s = new Store.Search();
        // The trip type defaults to OW and the cabin to Economy when the query leaves them out.
        s.tripType = q.has("tripType") ? q.get("tripType").getAsString() : "OW";
        s.cabin = q.has("cabinType") ? q.get("cabinType").getAsString() : "Economy";
        // At least one adult, even when the request sends 0 or less.
        s.adults = Math.max(1, c.num("adultAmount", 1));
        s.children = c.num("childAmount", 0);
        JsonArray items = q.has("item") ? q.getAsJsonArray("item") : new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            String from = it.getAsJsonObject("from").get("c").getAsString();
            String to = it.getAsJsonObject("to").get("c").getAsString();
            // One unknown city rejects the whole query before anything is stored.
            if (data.airport(from) == null || data.airport(to) == null) {
                return error(404, "没有这个城市的航班", "No flights for " + from + " - " + to);
            }
            // Each item keeps from, to and the date as sent; Data.legs normalizes the date at poll
            // time.
            s.items.add(new String[]{from, to, it.get("date").getAsString()});
        }
        if (s.items.isEmpty()) {
            return error(400, "缺少行程", "No legs in the query");
        }
        // Stored so that poll and packagedPoll can find it again by sessionId.
        store.addSearch(s);
        return ok("sessionId", s.id, "hasResult", true,
                "international", data.international(s.items.get(0)[0], s.items.get(0)[1]),
                "position", c.num("requestIndex", 0));
    }

    /**
     * PollingResponse for one voyage of a search: the flights the rule makes for that leg,
     * filtered (stops, airline), sorted (price, departureTime, arriveTime, flightTime, flightYear:
     * the planes' age) and paged.
     * The whole result is there at the first poll. For voyage > 0 the fsk joins the chosen earlier
     * legs (voyageInfo) with this one.
     */
    private Object poll(Routes.Call c) {
        Store.Search s = store.search(c.str("sessionId"));
        if (s == null) {
            return error(404, "搜索已过期", "Search session expired");
        }
        int voyage = c.num("voyage", 0);
        // voyage indexes the session's items, 0 being the query's first leg.
        if (voyage >= s.items.size()) {
            return error(400, "没有这一程", "No such voyage");
        }
        String[] item = s.items.get(voyage);
        List<Data.Leg> legs = data.legs(item[0], item[1], item[2], s.cabin);
        StringBuilder prefix = new StringBuilder();
        // Keys sent for earlier voyages go in front of this leg's key, so a second-voyage flight's
        // fsk reads outKey_thisKey.
        for (JsonElement e : c.arr("voyageInfo")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("fuk") && v.get("voyage").getAsInt() < voyage) {
                prefix.append(v.get("fuk").getAsString()).append("_");
            }
        }
        // resultsCount counts every leg before filtering, and all keeps the unfiltered legs for
        // the airline list and the facets.
        int total = legs.size();
        List<Data.Leg> all = new ArrayList<>(legs);
        legs.removeIf(l -> !passes(l, c.arr("filters")));
        // Price ascending unless a sorter says otherwise. Each sorter replaces the order, so only
        // the last one counts, and a sortOrder starting with "des" reverses it.
        Comparator<Data.Leg> order = Comparator.comparingInt(l -> l.price);
        for (JsonElement e : c.arr("sorters")) {
            JsonObject so = e.getAsJsonObject();
            String type = so.has("sortType") ? so.get("sortType").getAsString() : "price";
            if (type.equals("departureTime")) {
                order = Comparator.comparingInt(l -> l.segments.get(0).depMinute);
            } else if (type.equals("arriveTime")) {
                order = Comparator.comparingInt(l -> arrival(l));
            } else if (type.equals("flightTime")) {
                order = Comparator.comparingInt(l -> l.durationMinutes);
            } else if (type.equals("flightYear")) {
                order = Comparator.comparingDouble(l -> planeAge(l));
            }
            if (so.has("sortOrder") && so.get("sortOrder").getAsString().startsWith("des")) {
                order = order.reversed();
            }
        }
        legs.sort(order);
        // Pages start at 1, and the size falls back to 20 when absent, zero or negative.
        int page = Math.max(1, c.num("pageNumber", 1)), size = c.num("pageSize", PAGE_SIZE) > 0 ? c.num("pageSize", PAGE_SIZE) : PAGE_SIZE;
        JsonArray flights = new JsonArray();
        JsonArray airlines = new JsonArray();
        List<String> airlineCodes = new ArrayList<>();
        double lowest = 0;
        for (int i = 0; i < legs.size(); i++) {
            Data.Leg leg = legs.get(i);
            // Page 2 of size 20 takes indices 20 to 39, while lowest covers every filtered leg,
            // not just the page.
            if (i >= (page - 1) * size && i < page * size) {
                flights.add(flight(leg, prefix + leg.fsk(), c.zh(), s.adults));
            }
            lowest = lowest == 0 ? leg.price : Math.min(lowest, leg.price);
        }
        // Sorting by price first makes each airline's lowestPrice the fare of its cheapest leg,
        // whatever the filters. Airlines are keyed on each leg's first carrier.
        all.sort(Comparator.comparingInt(l -> l.price));
        for (Data.Leg leg : all) {
            String code = leg.segments.get(0).airline;
            if (!airlineCodes.contains(code)) {
                airlineCodes.add(code);
                Data.Airline al = data.airlines.get(code);
                airlines.add(obj("code", code, "name", c.zh() ? al.nameZh : al.nameEn, "alliance", al.alliance,
                        "isBudgetAir", al.budget, "lowestPrice", leg.price));
            }
        }
        Data.Airport org = data.airport(item[0]), dst = data.airport(item[1]);
        // totalPageNumber is a ceiling division: 45 legs at 20 per page give 3.
        JsonObject step = obj("voyage", voyage, "lowestPrice", lowest, "orgName", org.city(c.zh()),
                "dstName", dst.city(c.zh()), "totalCount", legs.size(), "pageNumber", page,
                "totalPageNumber", (legs.size() + size - 1) / size, "airlines", airlines, "flightList", flights,
                "lessTransitFlights", new JsonArray(), "lessTransitCount", 0, "priceSymbol", "¥");
        facets(step, all, c.zh());
        // The tips appear only when the rule made no non-stop leg at all, whatever the filters.
        if (all.stream().noneMatch(l -> l.segments.size() == 1)) {
            directTips(step, s, voyage, c.zh());
        }
        // filterCount is the number of legs the filters removed.
        return ok("resultsCount", total, "filterCount", total - legs.size(), "international", data.international(item[0], item[1]),
                "symbol", "¥", "steps", StartApi.list(step), "requestTabIndex", c.num("requestTabIndex", 0));
    }

    /** Whether a leg passes the request's stops (number of stops) and airline (first carrier) filters. */
    static boolean passes(Data.Leg l, JsonArray filters) {
        for (JsonElement e : filters) {
            JsonObject f = e.getAsJsonObject();
            List<String> values = new ArrayList<>();
            if (f.has("values")) {
                f.getAsJsonArray("values").forEach(v -> values.add(v.getAsString()));
            }
            String key = f.has("key") ? f.get("key").getAsString() : "";
            // Stops are compared as text: a one-connection leg needs "1" among the values. A
            // filter with no values, or with an unknown key, excludes nothing, and every filter
            // must pass.
            if (key.equals("stops") && !values.isEmpty() && !values.contains(String.valueOf(l.segments.size() - 1))) {
                return false;
            } else if (key.equals("airline") && !values.isEmpty() && !values.contains(l.segments.get(0).airline)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With no non-stop flight on the voyage: latestDirect, the nearest other days (within a week)
     * that have one, and nearestDirect, the cities within 800 km of either end with a non-stop
     * flight to the other end on the same day.
     */
    void directTips(JsonObject step, Store.Search s, int voyage, boolean zh) {
        String[] item = s.items.get(voyage);
        LocalDate day = Data.parseDate(item[2]);
        JsonArray dates = new JsonArray();
        // Tries one day before, then one after, then two each way and so on up to a week, stopping
        // at two dates; days before today are skipped.
        for (int d = 1; d <= 7 && dates.size() < 2; d++) {
            for (LocalDate other : new LocalDate[]{day.minusDays(d), day.plusDays(d)}) {
                if (dates.size() < 2 && !other.isBefore(LocalDate.now())
                        && data.legs(item[0], item[1], other.format(DAY), s.cabin).stream().anyMatch(l -> l.segments.size() == 1)) {
                    // For a round trip the return moves by the same number of days: out on the
                    // 10th and back on the 15th, shifted to the 9th, returns on the 14th.
                    LocalDate ret = "RT".equals(s.tripType) && s.items.size() > 1 ? Data.parseDate(s.items.get(1)[2]).plusDays(other.toEpochDay() - day.toEpochDay()) : null;
                    dates.add(obj("depDate", other.format(DAY), "retDate", ret == null ? null : ret.format(DAY),
                            "dayOfWeekStr", zh ? "周" + "一二三四五六日".charAt(other.getDayOfWeek().getValue() - 1)
                                    : other.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH)));
                }
            }
        }
        JsonArray nearest = new JsonArray();
        Data.Airport org = data.airport(item[0]), dst = data.airport(item[1]);
        List<String> seen = new ArrayList<>();
        for (Data.Airport a : data.airports.values()) {
            // Up to two other cities within 800 km of either end, in file order. A city near the
            // origin is tried as the new origin; otherwise it becomes the new destination.
            boolean nearOrg = Data.distanceKm(a, org) < 800, nearDst = Data.distanceKm(a, dst) < 800;
            if (nearest.size() >= 2 || seen.contains(a.cityCode) || a.cityCode.equals(org.cityCode)
                    || a.cityCode.equals(dst.cityCode) || !(nearOrg || nearDst)) {
                continue;
            }
            seen.add(a.cityCode);
            Data.Airport from = nearOrg ? a : org, to = nearOrg ? dst : a;
            // Only a non-stop leg between that city and the other end on the same day counts, and
            // the cheapest one is shown.
            Data.Leg direct = data.legs(from.cityCode, to.cityCode, item[2], s.cabin).stream()
                    .filter(l -> l.segments.size() == 1).min(Comparator.comparingInt(l -> l.price)).orElse(null);
            if (direct != null) {
                nearest.add(obj("orgName", from.city(zh), "dstName", to.city(zh), "orgCode", from.cityCode, "dstCode", to.cityCode,
                        "orgType", "city", "dstType", "city", "desc", (zh ? "直飞 ¥" : "Non-stop from ¥") + direct.price));
            }
        }
        step.add("latestDirect", obj("dates", dates, "comments", new JsonArray()));
        step.add("nearestDirect", nearest);
    }

    /**
     * PackagedPollingResponse of a round trip: each outbound leg paired with each return leg,
     * both filtered, sorted (total price, the outbound's departure or arrival, total flight time,
     * the planes' age) and paged. As the app's list reads them, "inbound" holds the outbound leg and "outbound"
     * the return leg. The fsk joins both legs' keys.
     */
    private Object packagedPoll(Routes.Call c) {
        Store.Search s = store.search(c.str("sessionId"));
        if (s == null) {
            return error(404, "搜索已过期", "Search session expired");
        }
        // Only a two-item search can be packaged.
        if (s.items.size() != 2) {
            return error(400, "不是往返行程", "Not a round trip");
        }
        String[] out = s.items.get(0), back = s.items.get(1);
        List<Data.Leg> outs = data.legs(out[0], out[1], out[2], s.cabin), backs = data.legs(back[0], back[1], back[2], s.cabin);
        List<Data.Leg[]> packs = new ArrayList<>();
        JsonArray filters = c.arr("filters");
        for (Data.Leg o : outs) {
            for (Data.Leg b : backs) {
                // Every outbound is paired with every return, and a pair stays only if both legs
                // pass the filters: 4 outbound and 3 return legs give up to 12 pairs.
                if (passes(o, filters) && passes(b, filters)) {
                    packs.add(new Data.Leg[]{o, b});
                }
            }
        }
        // Same sorter rules as poll, on pairs: price and flight time add both legs, plane age adds
        // both means, and departure and arrival use the outbound leg only.
        Comparator<Data.Leg[]> order = Comparator.comparingInt(p -> p[0].price + p[1].price);
        for (JsonElement e : c.arr("sorters")) {
            JsonObject so = e.getAsJsonObject();
            String type = so.has("sortType") ? so.get("sortType").getAsString() : "price";
            if (type.equals("departureTime")) {
                order = Comparator.comparingInt(p -> p[0].segments.get(0).depMinute);
            } else if (type.equals("arriveTime")) {
                order = Comparator.comparingInt(p -> arrival(p[0]));
            } else if (type.equals("flightTime")) {
                order = Comparator.comparingInt(p -> p[0].durationMinutes + p[1].durationMinutes);
            } else if (type.equals("flightYear")) {
                order = Comparator.comparingDouble(p -> planeAge(p[0]) + planeAge(p[1]));
            }
            if (so.has("sortOrder") && so.get("sortOrder").getAsString().startsWith("des")) {
                order = order.reversed();
            }
        }
        packs.sort(order);
        int page = Math.max(1, c.num("pageNumber", 1)), size = c.num("pageSize", PAGE_SIZE) > 0 ? c.num("pageSize", PAGE_SIZE) : PAGE_SIZE;
        JsonArray flights = new JsonArray();
        int lowest = 0;
        for (int i = 0; i < packs.size(); i++) {
            Data.Leg[] p = packs.get(i);
            int price = p[0].price + p[1].price;
            // lowest covers every pair that passed the filters, not just this page.
            lowest = lowest == 0 ? price : Math.min(lowest, price);
            if (i >= (page - 1) * size && i < page * size) {
                String fsk = p[0].fsk() + "_" + p[1].fsk();
                JsonObject fare = obj("price", price, "fsk", fsk, "cabinType", p[0].cabin, "from", "ZENNERO", "hasMagic", false);
                // Each pair reports the stops of whichever leg has more segments.
                int stops = Math.max(p[0].segments.size(), p[1].segments.size()) - 1;
                flights.add(obj("fsk", fsk, "inbound", flight(p[0], fsk, c.zh(), s.adults), "outbound", flight(p[1], fsk, c.zh(), s.adults),
                        "stops", stops, "stopAndTransferTimes", stops, "prices", StartApi.list(fare),
                        "cheapestPrices", StartApi.list(fare), "score", 8.0));
            }
        }
        // resultsCount is the unfiltered pair count.
        int total = outs.size() * backs.size();
        return ok("resultsCount", total, "filterCount", total - packs.size(), "symbol", "¥", "flights", flights,
                "pageNumber", page, "totalPageNumber", (packs.size() + size - 1) / size, "tripType", "RT", "lowestPrice", lowest,
                "lessTransitFlights", new JsonArray(), "lessTransitCount", 0, "requestTabIndex", c.num("requestTabIndex", 0));
    }

    /**
     * What the filter sheet offers, over all flights of the voyage: the departure and arrival time
     * ranges, the lowest fare by stops (0, 1, 2), by airport (origin, destination, transfer) and
     * by plane size.
     */
    void facets(JsonObject step, List<Data.Leg> all, boolean zh) {
        String depFirst = null, depLast = null, arrFirst = null, arrLast = null;
        int[] stops = new int[3];
        Map<String, Integer> org = new LinkedHashMap<>(), dst = new LinkedHashMap<>(), transfer = new LinkedHashMap<>(), sizes = new LinkedHashMap<>();
        for (Data.Leg l : all) {
            LocalDate day = Data.parseDate(l.date);
            // Times are built as fixed-width yyyy-MM-dd HH:mm text, so string comparison orders
            // them by time.
            String dep = day + " " + Data.hhmm(l.segments.get(0).depMinute);
            String arr = day.plusDays(arrival(l) / 1440) + " " + Data.hhmm(arrival(l));
            depFirst = depFirst == null || dep.compareTo(depFirst) < 0 ? dep : depFirst;
            depLast = depLast == null || dep.compareTo(depLast) > 0 ? dep : depLast;
            arrFirst = arrFirst == null || arr.compareTo(arrFirst) < 0 ? arr : arrFirst;
            arrLast = arrLast == null || arr.compareTo(arrLast) > 0 ? arr : arrLast;
            // Two or more stops share slot 2, and a slot left at 0 means no leg has that many
            // stops.
            int n = Math.min(2, l.segments.size() - 1);
            stops[n] = stops[n] == 0 ? l.price : Math.min(stops[n], l.price);
            lowest(org, l.segments.get(0).from, l.price);
            lowest(dst, l.segments.get(l.segments.size() - 1).to, l.price);
            for (Data.Segment s : l.segments) {
                // Every segment after the first starts at a transfer airport.
                if (s != l.segments.get(0)) {
                    lowest(transfer, s.from, l.price);
                }
                // Size is L when the flight takes over 360 minutes, the same test segment() uses
                // for planeSize.
                lowest(sizes, Data.flightMinutes(data.airport(s.from), data.airport(s.to)) > 360 ? "L" : "M", l.price);
            }
        }
        JsonArray stopInfo = new JsonArray();
        for (int n = 0; n < 3; n++) {
            stopInfo.add(obj("stops", n, "lowestPrice", stops[n]));
        }
        JsonArray planeSizes = new JsonArray();
        sizes.forEach((size, price) -> planeSizes.add(obj("size", size, "lowestPrice", price)));
        step.addProperty("depEarliestTime", depFirst);
        step.addProperty("depLatestTime", depLast);
        step.addProperty("arrEarliestTime", arrFirst);
        step.addProperty("arrLatestTime", arrLast);
        step.add("stopInfo", stopInfo);
        step.add("planeSizes", planeSizes);
        step.add("transferTimeInfo", new JsonArray());
        step.add("airport", obj("org", airports(org, zh), "dst", airports(dst, zh), "transfer", airports(transfer, zh)));
    }

    static void lowest(Map<String, Integer> prices, String key, int price) {
        // merge stores the first price for a key as given and afterwards keeps the smaller one.
        prices.merge(key, price, Math::min);
    }

    JsonArray airports(Map<String, Integer> prices, boolean zh) {
        JsonArray list = new JsonArray();
        // Each code must resolve through data.airport, and lowestPrice is sent as text.
        prices.forEach((code, price) -> list.add(obj("code", code, "cityName", data.airport(code).city(zh),
                "airportName", data.airport(code).name(zh), "lowestPrice", String.valueOf(price))));
        return list;
    }

    static int arrival(Data.Leg l) {
        Data.Segment last = l.segments.get(l.segments.size() - 1);
        // Minutes after midnight of the leg's date: landing at 00:30 the next day gives 1470.
        return last.arrMinute + last.dayOffset * 1440;
    }

    /** PollingFlight of a leg; prices are per adult. */
    JsonObject flight(Data.Leg leg, String fsk, boolean zh, int adults) {
        JsonArray segments = new JsonArray();
        List<String> codes = new ArrayList<>(), names = new ArrayList<>(), numbers = new ArrayList<>(), transfer = new ArrayList<>();
        boolean budget = false;
        // One pass gathers each segment's JSON, airline code and name, flight number and, from the
        // second segment on, the transfer city. hasBudgetAir is true if any segment's airline is
        // budget.
        for (int i = 0; i < leg.segments.size(); i++) {
            Data.Segment s = leg.segments.get(i);
            Data.Airline al = data.airlines.get(s.airline);
            segments.add(segment(leg, s, i, zh));
            codes.add(al.code);
            names.add(zh ? al.nameZh : al.nameEn);
            numbers.add(s.flightNo);
            budget |= al.budget;
            if (i > 0) {
                transfer.add(data.airport(s.from).city(zh));
            }
        }
        Data.Segment last = leg.segments.get(leg.segments.size() - 1);
        JsonObject price = obj("price", leg.price, "fsk", fsk, "cabinType", leg.cabin, "from", "ZENNERO", "hasMagic", false);
        // fuk is this leg's own key while fsk may join several. crossDay is "+1" for a landing the
        // next day and empty on the same day.
        return obj("fuk", leg.fsk(), "fsk", fsk, "duration", duration(leg.durationMinutes), "crossDay",
                last.dayOffset > 0 ? "+" + last.dayOffset : "", "stops", leg.segments.size() - 1,
                "stopAndTransferTimes", leg.segments.size() - 1, "departTime", segments.get(0).getAsJsonObject().get("startTime"),
                "arriveTime", segments.get(segments.size() - 1).getAsJsonObject().get("endTime"), "airlineCodes", codes, "airlineNames", names, "flightNos", numbers,
                "transferCities", transfer, "ticketNum", 9, "prices", StartApi.list(price),
                "cheapestPrices", StartApi.list(price), "segments", segments, "hasBudgetAir", budget,
                "hasCodeShare", false, "hasMagic", false, "score", 8.0);
    }

    JsonObject segment(Data.Leg leg, Data.Segment s, int no, boolean zh) {
        Data.Airline al = data.airlines.get(s.airline);
        Data.Airport from = data.airport(s.from), to = data.airport(s.to);
        LocalDate day = Data.parseDate(leg.date);
        // A segment leaving at an earlier clock time than the leg's first departure is dated the
        // next day.
        int offset = s.depMinute < leg.segments.get(0).depMinute ? 1 : 0;
        long minutes = Data.flightMinutes(from, to);
        // Terminals alternate by segment number: the first flies T1 to T2, the second T2 to T1.
        // The on-time rate comes from the flight number's hash, from 80% to 97%.
        return obj("no", no, "flightNo", s.flightNo, "airlineCode", al.code, "airlineName", zh ? al.nameZh : al.nameEn,
                "alliance", al.alliance, "isBudgetAir", al.budget, "codeShare", false,
                "orgAirportCode", from.code, "orgAirportName", from.name(zh), "orgCityCode", from.cityCode,
                "orgCityName", from.city(zh), "orgCountryName", countryName(from, zh), "orgTerminal", "T" + (1 + no % 2),
                "dstAirportCode", to.code, "dstAirportName", to.name(zh), "dstCityCode", to.cityCode,
                "dstCityName", to.city(zh), "dstCountryName", countryName(to, zh), "dstTerminal", "T" + (2 - no % 2),
                "startTime", day.plusDays(offset) + " " + Data.hhmm(s.depMinute),
                "endTime", day.plusDays(offset + s.dayOffset) + " " + Data.hhmm(s.arrMinute),
                "flightTime", duration((int) minutes), "planeStyle", minutes > 360 ? "Boeing 787" : "Airbus A320",
                "planeSize", minutes > 360 ? "L" : "M", "onTimeRate", (80 + Math.abs(s.flightNo.hashCode()) % 18) + "%",
                "flightYear", String.valueOf(planeAge(s)),
                "stop", false, "stopUnits", new JsonArray());
    }

    /** The age in years (1 to 20) of the plane that flies this flight number, by a rule on the number. */
    static int planeAge(Data.Segment s) {
        // Same flight number, same age: the hash is divided by 18, then taken modulo 20 and
        // shifted into 1 to 20.
        return 1 + Math.abs(s.flightNo.hashCode() / 18) % 20;
    }

    /** A leg's plane age: the mean over its flights. */
    static double planeAge(Data.Leg l) {
        // The mean age of the leg's planes; a leg with no segments gives 0.
        return l.segments.stream().mapToInt(s -> planeAge(s)).average().orElse(0);
    }

    String countryName(Data.Airport a, boolean zh) {
        Data.Country c = data.countries.get(a.country);
        return c == null ? a.country : zh ? c.nameZh : c.nameEn;
    }

    /** A duration as the app reads it (PollingFlight, DateUtils.parseDurationMinutes): "HH:MM". */
    static String duration(int minutes) {
        // 115 minutes gives 01:55; hours do not wrap, so 1500 gives 25:00.
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    static int parseInt(String s) {
        // Null, blank and non-numeric text all give 0, which callers read as no budget or version
        // 0.
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- where to go ----

    /** The app's WhereToGoPreference.UNLIMITED: a zone or budget choice that limits nothing. */
    static final String WHERE_UNLIMITED = "UNLIMITED";

    /**
     * Where2GoResponse2: for each city reachable from the origin, the cheapest and the best
     * (shortest) round trip on the request's dates, within the budget (CNY) when one is given, and in the
     * chosen zones, visas and topics.
     */
    private Object whereToGo(Routes.Call c) {
        String org = c.str("orgCity") == null ? "BJS" : c.str("orgCity");
        // With no dates, the trip departs 30 days out and returns 3 days later. Dates that are
        // given have no year and move to their next occurrence, the return to one on or after the
        // departure.
        LocalDate dep = c.str("departDate") == null ? LocalDate.now().plusDays(30) : nextDate(c.str("departDate"), LocalDate.now());
        LocalDate ret = c.str("returnDate") == null ? dep.plusDays(3) : nextDate(c.str("returnDate"), dep);
        // A budget of 0 means no limit; UNLIMITED and any other non-number parse to 0.
        int budget = parseInt(c.str("budget"));
        JsonArray zones = c.arr("zones"), visa = c.arr("visa"), topics = c.arr("topics");
        // An empty list, or one holding UNLIMITED, leaves that criterion open.
        boolean anyZone = zones.size() == 0 || zones.contains(new JsonPrimitive(WHERE_UNLIMITED));
        boolean anyVisa = visa.size() == 0 || visa.contains(new JsonPrimitive(WHERE_UNLIMITED));
        boolean anyTopic = topics.size() == 0 || topics.contains(new JsonPrimitive(WHERE_UNLIMITED));
        JsonArray real = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Data.Airport a : data.airports.values()) {
            // Each city is judged once, through its first airport in file order; the origin's own
            // airports are skipped.
            if (seen.contains(a.cityCode) || data.airportsOf(org).contains(a)
                    || (!anyZone && !zones.contains(new JsonPrimitive(region(a.country))))
                    || (!anyVisa && !visa.contains(new JsonPrimitive(visa(a.country))))
                    || (!anyTopic && !topics.contains(new JsonPrimitive(topic(a.cityCode))))) {
                continue;
            }
            seen.add(a.cityCode);
            // Legs are asked for by city code, so one pass covers every airport of the city.
            List<Data.Leg> legs = data.legs(org, a.cityCode, dep.format(DAY), c.str("cabinClass"));
            List<Data.Leg> back = data.legs(a.cityCode, org, ret.format(DAY), c.str("cabinClass"));
            if (legs.isEmpty() || back.isEmpty()) {
                continue;
            }
            Comparator<Data.Leg> byPrice = Comparator.comparingInt(l -> l.price);
            Comparator<Data.Leg> byTime = Comparator.comparingInt(l -> l.durationMinutes);
            // Cheapest and shortest are chosen separately for each direction, so the best pair can
            // mix airlines. Both lists are non-empty here, so get() finds a value.
            Data.Leg cheap = legs.stream().min(byPrice).get(), cheapBack = back.stream().min(byPrice).get();
            Data.Leg best = legs.stream().min(byTime).get(), bestBack = back.stream().min(byTime).get();
            String cheapFsk = cheap.fsk() + "_" + cheapBack.fsk(), bestFsk = best.fsk() + "_" + bestBack.fsk();
            // The budget is checked against the cheapest pair only: a budget of 2,000 drops a city
            // whose cheapest pair costs 2,150.
            if (budget > 0 && cheap.price + cheapBack.price > budget) {
                continue;
            }
            real.add(obj("cityCode", a.cityCode, "cityName", a.city(c.zh()), "lat", String.valueOf(a.lat),
                    "lng", String.valueOf(a.lng), "price", cheap.price + cheapBack.price, "bestPrice", best.price + bestBack.price,
                    "cheapestFsk", cheapFsk, "bestFsk", bestFsk, "isRecommend", a.hot,
                    "labels", StartApi.list(zoneName(region(a.country), c.zh())),
                    "cheapestSteps", StartApi.list(flight(cheap, cheapFsk, c.zh(), 1), flight(cheapBack, cheapFsk, c.zh(), 1)),
                    "bestSteps", StartApi.list(flight(best, bestFsk, c.zh(), 1), flight(bestBack, bestFsk, c.zh(), 1))));
        }
        return ok("data", obj("needWait", 0, "symbol", "¥", "realTime", real, "nonRealTime", new JsonArray()));
    }

    /** A where-to-go date as the app sends it, "MM-dd" or "MMM dd" with no year: the next such day from the given day on. */
    static LocalDate nextDate(String s, LocalDate from) {
        // The dash selects the pattern, "03-15" or "Mar 15", with the month name read in English;
        // text in neither form throws DateTimeParseException.
        java.time.MonthDay day = java.time.MonthDay.parse(s, DateTimeFormatter.ofPattern(s.contains("-") ? "MM-dd" : "MMM dd", java.util.Locale.ENGLISH));
        // A day already past this year rolls to next year, but the from day itself stays: from 20
        // December, "01-05" means the coming January 5th and "12-20" means that same day.
        return day.atYear(from.getYear()).isBefore(from) ? day.atYear(from.getYear() + 1) : day.atYear(from.getYear());
    }

    /** The visa a Chinese passport needs for a country: free, on arrival, or one applied for. */
    static String visa(String country) {
        // Any country not listed, CN included, needs a visa applied for.
        switch (country) {
            case "TH": case "SG": case "MY": case "AE":
                return "VISA_FREE";
            case "ID": case "VN":
                return "VISA_ON_ARRIVAL";
            default:
                return "VISA";
        }
    }

    /** The topic of a city: the beach islands, else the city itself. */
    static String topic(String cityCode) {
        return "SYX".equals(cityCode) || "DPS".equals(cityCode) ? "ISLAND" : "CITY";
    }

    private Object whereToGoPreferences(Routes.Call c) {
        boolean zh = c.zh();
        JsonArray zones = new JsonArray();
        // These ids are exactly the values whereToGo compares: region codes and UNLIMITED.
        for (String z : new String[]{WHERE_UNLIMITED, "jlbh", "asia", "dny", "europe", "america", "oceania"}) {
            zones.add(obj("id", z, "name", zoneName(z, zh), "choose", false));
        }
        JsonArray budgets = new JsonArray();
        budgets.add(obj("id", WHERE_UNLIMITED, "name", zh ? "不限" : "Any", "choose", false));
        // Budget ids are plain numbers that whereToGo parses; UNLIMITED parses to 0, which sets no
        // limit.
        for (int b : new int[]{1000, 2000, 5000, 10000}) {
            budgets.add(obj("id", String.valueOf(b), "name", (zh ? "¥" : "CNY ") + b, "choose", false));
        }
        JsonArray visa = StartApi.list(obj("id", WHERE_UNLIMITED, "name", zh ? "不限" : "Any", "choose", false),
                obj("id", "VISA_FREE", "name", zh ? "免签" : "Visa free", "choose", false),
                obj("id", "VISA_ON_ARRIVAL", "name", zh ? "落地签" : "Visa on arrival", "choose", false));
        JsonArray topics = StartApi.list(obj("id", WHERE_UNLIMITED, "name", zh ? "不限" : "Any", "choose", false),
                obj("id", "ISLAND", "name", zh ? "海岛" : "Islands", "choose", false),
                obj("id", "CITY", "name", zh ? "城市" : "Cities", "choose", false));
        return ok("data", obj("zones", zones, "budgets", budgets, "visa", visa, "topics", topics));
    }

    // ---- when to go ----

    JsonObject cityBean(Data.Airport a, boolean zh, int sequence) {
        return obj("c", a.cityCode, "a", a.cityCode, "d", a.city(zh), "t", "city", "i", !"CN".equals(a.country),
                "international", !"CN".equals(a.country), "sequence", sequence);
    }

    /** When2goCityResponse: origin cities, or the cities the rule flies to from orgCityCode, by region. */
    private Object when2goCities(Routes.Call c, String org) {
        JsonObject groups = new JsonObject();
        for (String g : new String[]{"hot", "china", "asia", "dny", "america", "europe", "oceania", "africa", "jlbh"}) {
            groups.add(g, new JsonArray());
        }
        List<String> seen = new ArrayList<>();
        LocalDate probe = LocalDate.now().plusDays(14);
        for (Data.Airport a : data.airports.values()) {
            // With an origin, a city is kept only if the rule makes a leg to it two weeks from
            // today; the origin's own airports are excluded.
            if (seen.contains(a.cityCode) || (org != null && (data.airportsOf(org).contains(a)
                    || data.legs(org, a.cityCode, probe.format(DAY), null).isEmpty()))) {
                continue;
            }
            seen.add(a.cityCode);
            // sequence numbers the kept cities from 1, in file order.
            JsonObject city = cityBean(a, c.zh(), seen.size());
            if (a.hot) {
                groups.getAsJsonArray("hot").add(city);
            }
            // Mainland cities go to "china" here rather than to region()'s "jlbh".
            groups.getAsJsonArray("CN".equals(a.country) ? "china" : region(a.country)).add(city);
        }
        return ok("result", groups, "real", true);
    }

    /** The city of the airport nearest to lat/lgt, and its cheapest hot destination in 14 days. */
    private Object nearestOrg(Routes.Call c) {
        Data.Airport org = nearestAirport(c);
        Data.Airport dst = null;
        int best = Integer.MAX_VALUE;
        for (Data.Airport a : data.airports.values()) {
            // Tries every hot city outside the origin's city, and strict less-than keeps the first
            // of equal fares; dst stays null when no hot city has a leg.
            Data.Leg leg = a.hot && !a.cityCode.equals(org.cityCode)
                    ? cheapest(org.cityCode, a.cityCode, LocalDate.now().plusDays(14).format(DAY), c.str("cabin")) : null;
            if (leg != null && leg.price < best) {
                best = leg.price;
                dst = a;
            }
        }
        return ok("result", obj("org", cityBean(org, c.zh(), 0), "dst", dst == null ? null : cityBean(dst, c.zh(), 0)));
    }

    /** WhenToGoDateRange: the next three calendar months and the next 30 days. */
    private Object periods(Routes.Call c) {
        JsonArray details = new JsonArray();
        LocalDate today = LocalDate.now();
        // "Next 30 days" runs from tomorrow to 30 days from today, and each month entry spans its
        // 1st to its last day.
        details.add(obj("name", c.zh() ? "未来30天" : "Next 30 days", "start", today.plusDays(1).format(DAY),
                "end", today.plusDays(30).format(DAY)));
        for (int i = 1; i <= 3; i++) {
            LocalDate first = today.plusMonths(i).withDayOfMonth(1);
            // English names are the first three letters of the upper-case Month constant, such as
            // MAR.
            details.add(obj("name", c.zh() ? first.getMonthValue() + "月" : first.getMonth().toString().substring(0, 3),
                    "start", first.format(DAY), "end", first.plusMonths(1).minusDays(1).format(DAY)));
        }
        return ok("details", details);
    }

    /** WhenToGoDetailResponse: the lowest fare of each departure day in the period, by month. */
    private Object whenToGo(Routes.Call c) {
        JsonObject period = c.obj("period");
        // Period dates go through Data.parseDate; with no start the period begins tomorrow, and
        // with no end it stops 30 days after the start.
        LocalDate start = period.has("start") ? Data.parseDate(period.get("start").getAsString()) : LocalDate.now().plusDays(1);
        LocalDate end = period.has("end") ? Data.parseDate(period.get("end").getAsString()) : start.plusDays(30);
        // Round trip unless tripType is OW in any case; a missing tripType becomes the text "null"
        // and so counts as a round trip.
        boolean roundTrip = !"OW".equalsIgnoreCase(String.valueOf(c.str("tripType")));
        int stay = Math.max(1, c.num("stayDays", 6));
        Map<String, JsonArray> months = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>();
        int lowest = 0;
        // At most 120 days are priced, however long the period is.
        for (LocalDate d = start; !d.isAfter(end) && d.isBefore(start.plusDays(120)); d = d.plusDays(1)) {
            Data.Leg out = cheapest(c.str("from"), c.str("to"), d.format(DAY), null);
            // Each return leaves stay days after its departure, and a day is skipped when either
            // direction has no leg.
            Data.Leg back = roundTrip ? cheapest(c.str("to"), c.str("from"), d.plusDays(stay).format(DAY), null) : null;
            if (out == null || (roundTrip && back == null)) {
                continue;
            }
            int price = out.price + (back == null ? 0 : back.price);
            lowest = lowest == 0 ? price : Math.min(lowest, price);
            JsonObject day = obj("depDate", d.format(DAY), "retDate", roundTrip ? d.plusDays(stay).format(DAY) : null,
                    "depDateStr", dayStr(d, c.zh()), "retDateStr", roundTrip ? dayStr(d.plusDays(stay), c.zh()) : null, "price", price,
                    "dayOfWeekStr", c.zh() ? "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1)
                    : d.getDayOfWeek().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH));
            // Months are keyed yyyy-MM, cut from the ISO date text.
            months.computeIfAbsent(d.toString().substring(0, 7), k -> new JsonArray()).add(day);
            all.add(day);
        }
        // all shares its objects with the month lists, so the flag set below shows in both;
        // sorting by price also yields topNLowest, the three cheapest days.
        all.sort(Comparator.comparingInt(e -> e.get("price").getAsInt()));
        for (JsonObject day : all) {
            // Every day at the period's lowest price is flagged, not just one.
            day.addProperty("lowestOfPeriod", day.get("price").getAsInt() == lowest);
        }
        JsonArray list = new JsonArray();
        months.forEach((month, days) -> {
            int min = Integer.MAX_VALUE;
            for (JsonElement e : days) {
                min = Math.min(min, e.getAsJsonObject().get("price").getAsInt());
            }
            list.add(obj("monthStr", month, "lowestPrice", min, "details", days));
        });
        return ok("symbol", "¥", "lowestPrice", lowest, "period", obj("start", start.format(DAY), "end", end.format(DAY),
                "name", period.has("name") ? period.get("name") : null, "label", period.has("name") ? period.get("name") : null),
                "months", list, "topNLowest", Routes.arr(all.subList(0, Math.min(3, all.size()))));
    }

    /** A day as the app shows it: "12月17日 周四" or "Thu, Dec 17". */
    static String dayStr(LocalDate d, boolean zh) {
        return zh ? d.getMonthValue() + "月" + d.getDayOfMonth() + "日 周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1)
                : d.format(DateTimeFormatter.ofPattern("EEE, MMM d", java.util.Locale.ENGLISH));
    }

    // ---- favourites ----

    /** FavoritesFlightsResponse: the member's favourites with today's fare of each. */
    private Object favourites(Routes.Call c) {
        return ok("favItems", favItems(c.requireMember(), c.zh()));
    }

    /** FavItem list of a member: each saved flight with its legs as steps and today's fare. */
    JsonArray favItems(Store.Member m, boolean zh) {
        JsonArray items = new JsonArray();
        // Locked on the store, the same lock addFavourite and removeFavourite hold while they
        // change favourites.
        synchronized (store) {
            for (JsonObject fav : m.favourites.values()) {
                // A deep copy, so removing "legs" and adding the live fields below leave the saved
                // favourite untouched.
                JsonObject item = fav.deepCopy();
                // "legs" holds the keys to price, possibly with a return leg added when the
                // favourite was saved; an entry without it falls back to fsk.
                String fsk = item.has("legs") ? item.remove("legs").getAsString() : item.get("fsk").getAsString();
                List<Data.Leg> legs = legsOf(fsk);
                // Expired when a key no longer rebuilds or the first leg's date has passed;
                // invalid only in the first case.
                boolean expired = legs == null || Data.parseDate(legs.get(0).date).isBefore(LocalDate.now());
                int latest = 0;
                JsonArray steps = new JsonArray();
                if (legs != null) {
                    for (Data.Leg leg : legs) {
                        latest += leg.price;
                        steps.add(flight(leg, fsk, zh, 1));
                    }
                }
                item.addProperty("expired", expired);
                item.addProperty("invalid", legs == null);
                item.addProperty("latestPrice", latest);
                // hitPrice means today's total is below the saved one; an invalid favourite totals
                // 0 and never hits.
                item.addProperty("hitPrice", latest > 0 && latest < item.get("originPrice").getAsDouble());
                item.add("flightDetail", obj("symbol", "¥", "steps", steps));
                items.add(item);
            }
        }
        return items;
    }

    /** The legs of an fsk made of one or more leg keys joined with "_", or null if one is unknown. */
    List<Data.Leg> legsOf(String fsk) {
        List<Data.Leg> legs = new ArrayList<>();
        // "outKey_backKey" gives two legs, and one unknown part gives null for the whole key.
        for (String part : fsk.split("_")) {
            Data.Leg leg = data.legOf(part);
            if (leg == null) {
                return null;
            }
            legs.add(leg);
        }
        return legs;
    }

    private Object addFavourite(Routes.Call c) {
        Store.Member m = c.requireMember();
        String fsk = c.str("fsk");
        // A missing fsk and an unknown one both answer 404.
        List<Data.Leg> legs = fsk == null ? null : legsOf(fsk);
        if (legs == null) {
            return error(404, "没有这个航班", "No such flight");
        }
        // 往返只带去程的 fsk 时，按查询的第二程补上当天最便宜的回程
        JsonArray items = c.obj("queryParam").has("queryObj") ? c.obj("queryParam").getAsJsonObject("queryObj").getAsJsonArray("item") : null;
        String legKeys = fsk;
        // Only a single-leg key from a two-item query gets a return. The cheapest return on the
        // query's second date, in the outbound's cabin, is added; none is added when the rule
        // makes none.
        if (legs.size() == 1 && items != null && items.size() == 2) {
            JsonObject back = items.get(1).getAsJsonObject();
            Data.Leg leg = cheapest(back.getAsJsonObject("from").get("c").getAsString(),
                    back.getAsJsonObject("to").get("c").getAsString(), back.get("date").getAsString(), legs.get(0).cabin);
            if (leg != null) {
                legs.add(leg);
                legKeys = fsk + "_" + leg.fsk();
            }
        }
        // originPrice is the total of all legs at today's fares, return included.
        int price = legs.stream().mapToInt(l -> l.price).sum();
        synchronized (store) {
            // Keyed by the fsk as sent, so saving the same key again replaces the entry, and
            // removal looks up that same key.
            m.favourites.put(fsk, obj("fsk", fsk, "legs", legKeys, "createDate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "expiredDate", Data.parseDate(legs.get(0).date).toString(), "originPrice", price,
                    "queryParam", c.body.has("queryParam") ? c.body.get("queryParam") : new JsonObject()));
        }
        return ok();
    }

    private Object removeFavourite(Routes.Call c) {
        Store.Member m = c.requireMember();
        List<String> fsks = new ArrayList<>();
        if (c.str("fsk") != null) {
            fsks.add(c.str("fsk"));
        }
        // Reads both a single fsk and an fskList, serving both the remove and the batch-remove
        // routes.
        c.arr("fskList").forEach(e -> fsks.add(e.getAsString()));
        int removed = 0;
        synchronized (store) {
            for (String fsk : fsks) {
                removed += m.favourites.remove(fsk) != null ? 1 : 0;
            }
        }
        // Succeeds if at least one key was removed; keys that are not present are ignored.
        return removed > 0 ? ok() : error(404, "收藏不存在", "Not in favourites");
    }
}
