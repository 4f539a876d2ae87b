package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): my trips. Each flight of the member's
 * paid orders is a trip, grouped by its departure day; upcoming days first, or with
 * {history: true} the days already gone, latest first. Each trip carries the hotel stay it
 * suggests at the destination (until the next flight of the order, or one night); a trip's page
 * is its flight with the order's passengers.
 */
class TripApi {

    private final Store store;
    private final Data data;

    TripApi(Routes r) {
        store = r.store;
        data = store.data;
        r.on("POST", "/api-mytrip-auth/trips", this::trips);
        r.on("POST", "/api-mytrip-auth/flights", this::flight);
    }

    /** MyTripResponse: {orders: [{date, weekday, daysAfter, orders: [flight trip]}], morePages}. */
    private Object trips(Routes.Call c) {
        Store.Member m = c.requireMember();
        boolean history = "true".equals(c.str("history"));
        LocalDate today = LocalDate.now();
        List<Object[]> legs = new ArrayList<>();
        for (Store.Order o : store.ordersOf(m)) {
            store.expire(o);
            if (!OrderApi.PAID.contains(o.status) || o.legs == null) {
                continue;
            }
            for (int i = 0; i < o.legs.length; i++) {
                LocalDate day = Data.parseDate(o.legs[i].date);
                if (day.isBefore(today) == history) {
                    legs.add(new Object[]{day, o, i});
                }
            }
        }
        Comparator<Object[]> byDay = Comparator.comparing(l -> (LocalDate) l[0]);
        legs.sort(history ? byDay.reversed() : byDay);
        Map<LocalDate, JsonArray> days = new LinkedHashMap<>();
        for (Object[] l : legs) {
            days.computeIfAbsent((LocalDate) l[0], k -> new JsonArray()).add(trip((Store.Order) l[1], (int) l[2], c.zh()));
        }
        JsonArray groups = new JsonArray();
        days.forEach((day, trips) -> {
            long after = ChronoUnit.DAYS.between(today, day);
            groups.add(obj("date", c.zh() ? day.getMonthValue() + "月" + day.getDayOfMonth() + "日" : day.toString(),
                    "weekday", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, c.zh() ? Locale.CHINESE : Locale.ENGLISH),
                    "daysAfter", after > 0 ? (c.zh() ? after + "天后" : "in " + after + " days") : null, "orders", trips));
        });
        return ok("orders", groups, "morePages", false);
    }

    /** MyTripFlightsResponse for {orderId: the trip's segmentId, "order-legIndex"}. */
    private Object flight(Routes.Call c) {
        Store.Member m = c.requireMember();
        String id = c.str("orderId") == null ? "" : c.str("orderId");
        int cut = id.lastIndexOf('-');
        Store.Order o = cut < 0 ? null : store.order(id.substring(0, cut));
        int index = cut < 0 ? -1 : FlightApi.parseInt(id.substring(cut + 1));
        if (o == null || !o.memberGuid.equals(m.guid) || o.legs == null || index < 0 || index >= o.legs.length) {
            return Routes.error(404, "行程不存在", "No such trip");
        }
        boolean zh = c.zh();
        JsonObject trip = trip(o, index, zh);
        Data.Leg leg = o.legs[index];
        Data.Segment first = leg.segments.get(0), last = leg.segments.get(leg.segments.size() - 1);
        LocalDate day = Data.parseDate(leg.date), arrival = day.plusDays(last.dayOffset);
        List<String> names = new ArrayList<>();
        for (JsonObject p : o.passengers) {
            names.add(p.has("name") ? p.get("name").getAsString() : "");
        }
        trip.addProperty("departureAirportCode", first.from);
        trip.addProperty("arrivalAirportCode", last.to);
        trip.addProperty("departureDate", day.toString());
        trip.addProperty("arrivalDate", arrival.toString());
        trip.addProperty("departureDateEstimated", day.toString());
        trip.addProperty("departureTimeEstimated", Data.hhmm(first.depMinute));
        trip.addProperty("arrivalDateEstimated", arrival.toString());
        trip.addProperty("arrivalTimeEstimated", Data.hhmm(last.arrMinute));
        for (String none : new String[]{"checkinCounter", "departureGate", "arrivalGate", "baggage"}) {
            trip.addProperty(none, "--");
        }
        trip.addProperty("passenger", String.join(", ", names));
        trip.addProperty("resultCode", 200);
        return trip;
    }

    private JsonObject trip(Store.Order o, int index, boolean zh) {
        Data.Leg leg = o.legs[index];
        Data.Segment first = leg.segments.get(0), last = leg.segments.get(leg.segments.size() - 1);
        Data.Airline airline = data.airlines.get(first.airline);
        Data.Airport from = data.airport(first.from), to = data.airport(last.to);
        LocalDate arrival = Data.parseDate(leg.date).plusDays(last.dayOffset);
        LocalDate checkout = index + 1 < o.legs.length ? Data.parseDate(o.legs[index + 1].date) : arrival.plusDays(1);
        return obj("flights", true, "orderId", o.id, "segmentId", o.id + "-" + index,
                "airlineCode", airline.code, "airlineName", zh ? airline.nameZh : airline.nameEn, "flightCode", first.flightNo,
                "departureCity", from.city(zh), "departureAirport", zh ? from.nameZh : from.nameEn,
                "departureTime", Data.hhmm(first.depMinute), "arrivalCity", to.city(zh),
                "arrivalAirport", zh ? to.nameZh : to.nameEn, "arrivalTime", Data.hhmm(last.arrMinute),
                "arrivalDayMore", last.dayOffset > 0 ? "+" + last.dayOffset : null,
                "duration", FlightApi.duration(leg.durationMinutes), "statusCode", "00BEDC",
                "flightStatus", zh ? "已支付" : "Paid",
                "preFill", obj("cityCode", to.cityCode, "cityName", to.city(zh), "isInternational",
                        !"CN".equals(to.country), "checkinDate", arrival.toString(), "checkoutDate", checkout.toString()));
    }
}
