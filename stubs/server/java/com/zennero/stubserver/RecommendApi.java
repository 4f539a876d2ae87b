package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zennero.stubserver.Routes.error;
import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): AI picks of a search. The main cards
 * are the search's cheapest, shortest and best-timed flights (on a round trip each with the
 * cheapest return), scored against the whole result; the nearby cards are flights from a city
 * within 800 km of the origin that cost less than the cheapest from the origin. A result's id is
 * its session id; a declared attitude is kept per result and flight and shown on later cards.
 */
class RecommendApi {

    private final Store store;
    private final Data data;
    private final FlightApi flights;
    private final Map<String, String> declared = new HashMap<>();

    RecommendApi(Routes r) {
        store = r.store;
        data = store.data;
        flights = r.flights;
        r.on("POST", "/api-flight-intelligent-data-hub-open/flights-recommend/get-recommend-cards", c -> cards(c, false));
        r.on("POST", "/api-flight-intelligent-data-hub-open/nearby-flights/get-recommend-cards", c -> cards(c, true));
        r.on("POST", "/api-flight-intelligent-data-hub-open/flights-recommend/declare", this::declare);
        r.on("POST", "/api-flight-recommendation-data-hub/recommendation/detail", this::detail);
    }

    /** AiRecommendResp: flightInfos (one-way) or packageFlights (round trip), each with its card. */
    private Object cards(Routes.Call c, boolean nearby) {
        Store.Search s = store.search(c.str("session"));
        if (s == null) {
            return error(404, "搜索已过期", "Search session expired");
        }
        boolean zh = c.zh(), roundTrip = "RT".equals(s.tripType) && s.items.size() == 2;
        String[] item = s.items.get(0);
        List<Data.Leg> legs = data.legs(item[0], item[1], item[2], s.cabin);
        if (legs.isEmpty()) {
            return error(205, "没有推荐", "No picks");
        }
        Data.Leg back = roundTrip ? flights.cheapest(s.items.get(1)[0], s.items.get(1)[1], s.items.get(1)[2], s.cabin) : null;
        int backPrice = back == null ? 0 : back.price;
        Data.Leg cheapest = legs.stream().min(Comparator.comparingInt(l -> l.price)).get();
        int shortest = legs.stream().mapToInt(l -> l.durationMinutes).min().getAsInt();
        JsonArray cards = new JsonArray();
        if (nearby) {
            Data.Airport org = data.airport(item[0]);
            List<String> seen = new ArrayList<>();
            for (Data.Airport a : data.airports.values()) {
                if (seen.contains(a.cityCode) || a.cityCode.equals(org.cityCode) || Data.distanceKm(a, org) > 800) {
                    continue;
                }
                seen.add(a.cityCode);
                Data.Leg leg = flights.cheapest(a.cityCode, item[1], item[2], s.cabin);
                if (leg != null && leg.price < cheapest.price) {
                    JsonObject card = card(s, 0, zh ? "临近机场" : "Nearby airport", zh ? "从" + a.city(zh) + "出发更便宜" : "Cheaper from " + a.city(zh),
                            obj("originalText", zh ? "原价" : "Original", "originalValue", String.valueOf(cheapest.price + backPrice),
                                    "nearByText", zh ? "节省" : "Save", "nearByValue", String.valueOf(cheapest.price - leg.price),
                                    "desc", zh ? "价格" : "PC"), leg, zh);
                    card.addProperty("nearbyAirport", data.airport(leg.org).name(zh));
                    cards.add(entry(s, leg, back, obj("nearbyRecommendCard", card), zh));
                }
            }
            if (cards.size() == 0) {
                return error(205, "没有临近机场推荐", "No nearby picks");
            }
        } else {
            Data.Leg best = legs.stream().min(Comparator.comparingInt(l -> Math.abs(l.segments.get(0).depMinute - 600))).get();
            Data.Leg fastest = legs.stream().filter(l -> l.durationMinutes == shortest).findFirst().get();
            List<Data.Leg> picked = new ArrayList<>();
            String[][] titles = zh ? new String[][]{{"最便宜", "全程最低价"}, {"最快", "全程用时最短"}, {"时间最好", "上午出发，不早不晚"}}
                    : new String[][]{{"Cheapest", "The lowest fare"}, {"Fastest", "The shortest journey"}, {"Best time", "Leaves mid-morning"}};
            Data.Leg[] choices = {cheapest, fastest, best};
            for (int i = 0; i < choices.length; i++) {
                if (picked.contains(choices[i])) {
                    continue;
                }
                picked.add(choices[i]);
                Data.Leg l = choices[i];
                JsonObject measures = obj("price", 100 * cheapest.price / l.price, "duration", 100 * shortest / l.durationMinutes,
                        "transfer", l.segments.size() == 1 ? 100 : 50, "airlines", data.airlines.get(l.segments.get(0).airline).budget ? 60 : 90,
                        "sftime", Math.max(0, 100 - Math.abs(l.segments.get(0).depMinute - 600) / 6));
                cards.add(entry(s, l, back, obj("recommendData", card(s, i, titles[i][0], titles[i][1], measures, l, zh)), zh));
            }
        }
        return ok("data", obj("aiResultID", s.id, "symbol", "¥", "tripType", roundTrip ? "RT" : "OW",
                roundTrip ? "packageFlights" : "flightInfos", cards, "sessionCreateAt", s.createdAt));
    }

    /** A card's recommendation: title, description, details and measures, with any declared attitude. */
    private JsonObject card(Store.Search s, int label, String title, String desc, JsonObject measures, Data.Leg leg, boolean zh) {
        String airline = zh ? data.airlines.get(leg.segments.get(0).airline).nameZh : data.airlines.get(leg.segments.get(0).airline).nameEn;
        String duration = FlightApi.duration(leg.durationMinutes);
        JsonArray detail = StartApi.list(
                obj("content", (zh ? "航空公司：" : "Airline: ") + airline, "strong", StartApi.list(airline)),
                obj("content", (zh ? "飞行时长：" : "Journey time: ") + duration, "strong", StartApi.list(duration)),
                obj("content", leg.segments.size() == 1 ? (zh ? "直飞" : "Non-stop")
                        : (zh ? "经停 " : "Via ") + data.airport(leg.segments.get(1).from).city(zh), "strong", new JsonArray()));
        synchronized (declared) {
            return obj("clusterLabel", label, "type", "main", "title", StartApi.list(title), "desc", obj("content", desc, "strong", StartApi.list(title)),
                    "detail", detail, "measures", measures, "declare", declared.get(s.id + "/" + leg.fsk()));
        }
    }

    /** A one-way flight (FlightInfosBean) or a package (inbound leaving, outbound back) carrying its card. */
    private JsonObject entry(Store.Search s, Data.Leg leg, Data.Leg back, JsonObject card, boolean zh) {
        String fsk = back == null ? leg.fsk() : leg.fsk() + "_" + back.fsk();
        JsonObject fare = obj("price", leg.price + (back == null ? 0 : back.price), "fsk", fsk, "cabinType", leg.cabin, "from", "ZENNERO");
        JsonObject e = back == null ? flights.flight(leg, fsk, zh, s.adults)
                : obj("inbound", flights.flight(leg, fsk, zh, s.adults), "outbound", flights.flight(back, fsk, zh, s.adults));
        e.add("cheapestPrices", StartApi.list(fare));
        e.add("prices", StartApi.list(fare));
        card.entrySet().forEach(kv -> e.add(kv.getKey(), kv.getValue()));
        return e;
    }

    /** FlightDetailResponse of an fsk (a special fare's flights): its legs as steps and its fare. */
    private Object detail(Routes.Call c) {
        List<Data.Leg> legs = c.str("fsk") == null ? null : flights.legsOf(c.str("fsk"));
        if (legs == null) {
            return error(404, "没有这个航班", "No such flight");
        }
        JsonArray steps = new JsonArray();
        for (Data.Leg leg : legs) {
            steps.add(flights.flight(leg, c.str("fsk"), c.zh(), 1));
        }
        int price = legs.stream().mapToInt(l -> l.price).sum();
        return ok("steps", steps, "items", StartApi.list(obj("symbol", "¥", "price", String.valueOf(price),
                "cabinType", legs.get(0).cabin, "enableBooking", true, "includeTax", true, "productId", c.str("fsk"))));
    }

    /** Keeps the attitude (happy, angry, poker) declared on a result's flight. */
    private Object declare(Routes.Call c) {
        c.requireMember();
        String result = c.str("aiResultID"), fsk = c.str("fsk");
        if (store.search(result) == null || fsk == null) {
            return error(404, "推荐已过期", "No such pick");
        }
        synchronized (declared) {
            declared.put(result + "/" + fsk.split("_")[0], c.str("declare"));
        }
        return ok();
    }
}
