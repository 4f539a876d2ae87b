/*
 * Loads the airport, airline, country and config-path tables from small text files, then derives
 * every flight from them by fixed rules: which airlines fly a city pair, when each flight leaves
 * and lands, and what it costs. Departure times and flight numbers come from string hash codes of
 * the route, date and airline, so the same search always yields the same legs. Because of that, a
 * leg's flight search key can be turned back into the leg by running the rule again. Fares depend
 * on great-circle distance, cabin, weekday and how far ahead the date is, so the price behind one
 * key can change from day to day while the key stays valid. Lookups read only the maps that load()
 * fills.
 */
package com.zennero.stubserver;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of stubs/server (stand-in for the app's backend): the server's own small data files
 * (airports, airlines, countries, config paths) and the rules that make schedules and fares from
 * a route and a date.
 */
public class Data {

    /**
     * One row of airports.txt; cityCode groups the airports of one city, and hot is true only when
     * the tenth field is exactly "1".
     */
    public static class Airport {
        public String code, cityCode, cityEn, cityZh, nameEn, nameZh, country;
        public double lat, lng;
        public boolean hot;

        /**
         * Picks the Chinese or English form; the caller supplies the zh flag from the request.
         */
        String city(boolean zh) {
            return zh ? cityZh : cityEn;
        }

        String name(boolean zh) {
            return zh ? nameZh : nameEn;
        }
    }

    /**
     * One row of airlines.txt. Only the first base is ever tried as a connecting hub in legs(),
     * budget airlines are never offered as hubs, and in fare() budget airlines get a flat factor
     * of 0.75.
     */
    public static class Airline {
        public String code, nameEn, nameZh, alliance;
        public boolean budget;
        public List<String> bases = new ArrayList<>();
    }

    public static class Country {
        public String code, areaCode, nameEn, nameZh, currency, site;
        public boolean hot;
    }

    /** One flight leg as the rule makes it: one or two segments. */
    public static class Leg {
        /**
         * After legs() has normalized it, date is yyyyMMdd; cabin is never null on a leg that
         * leg() built (Economy by default).
         */
        public String org, dst, date, cabin;
        public List<Segment> segments = new ArrayList<>();
        /**
         * Price is in whole CNY. durationMinutes runs from the first departure to the last
         * arrival, with any layover included.
         */
        public int price;
        public int durationMinutes;

        /** The flight search key: enough to rebuild the leg (org-dst-date-cabin-flight numbers). */
        public String fsk() {
            // A non-stop key looks like AAA-BBB-yyyyMMdd-Economy-XX1234, and a connection appends
            // its second flight number. legOf() splits keys on the dashes.
            StringBuilder sb = new StringBuilder(org + "-" + dst + "-" + date + "-" + cabin);
            for (Segment s : segments) {
                sb.append("-").append(s.flightNo);
            }
            return sb.toString();
        }
    }

    /**
     * depMinute and arrMinute are clock minutes (0 to 1439). dayOffset counts the days the arrival
     * lies after the leg date, so the absolute arrival is arrMinute + 1440 × dayOffset.
     */
    public static class Segment {
        public String flightNo, airline, from, to;
        public int depMinute, arrMinute, dayOffset;
    }

    /**
     * All three maps are keyed by code in file order (LinkedHashMap); that order decides which
     * airport stands for a city and which airlines are tried first as hubs. A repeated code
     * replaces the earlier row's value but keeps the earlier position.
     */
    final Map<String, Airport> airports = new LinkedHashMap<>();
    final Map<String, Airline> airlines = new LinkedHashMap<>();
    final Map<String, Country> countries = new LinkedHashMap<>();
    /**
     * Rows of config-paths.txt, kept exactly as read() split them.
     */
    final List<String[]> configPaths = new ArrayList<>();

    /**
     * Builds the tables from the four data files. A row with too few fields throws
     * ArrayIndexOutOfBoundsException at its field access, and an unreadable file makes read()
     * throw IllegalStateException.
     */
    static Data load() {
        Data d = new Data();
        for (String[] f : read("airports.txt")) {
            Airport a = new Airport();
            a.code = f[0];
            a.cityCode = f[1];
            a.cityEn = f[2];
            a.cityZh = f[3];
            a.nameEn = f[4];
            a.nameZh = f[5];
            a.country = f[6];
            a.lat = Double.parseDouble(f[7]);
            a.lng = Double.parseDouble(f[8]);
            a.hot = "1".equals(f[9]);
            d.airports.put(a.code, a);
        }
        for (String[] f : read("airlines.txt")) {
            Airline a = new Airline();
            a.code = f[0];
            a.nameEn = f[1];
            a.nameZh = f[2];
            a.alliance = f[3];
            a.budget = "1".equals(f[4]);
            // Bases are comma-separated codes; their order matters, because legs() uses
            // bases.get(0) as the hub.
            for (String b : f[5].split(",")) {
                a.bases.add(b);
            }
            d.airlines.put(a.code, a);
        }
        for (String[] f : read("countries.txt")) {
            Country c = new Country();
            c.code = f[0];
            c.areaCode = f[1];
            c.nameEn = f[2];
            c.nameZh = f[3];
            c.currency = f[4];
            c.site = f[5];
            c.hot = "1".equals(f[6]);
            d.countries.put(c.code, c);
        }
        for (String[] f : read("config-paths.txt")) {
            d.configPaths.add(f);
        }
        return d;
    }

    /** Reads a data file from the class path (stubserver/NAME) or from stubs/server/data. */
    private static List<String[]> read(String name) {
        List<String[]> rows = new ArrayList<>();
        try (InputStream in = open(name);
             BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = r.readLine()) != null) {
                // Blank lines and lines whose first character is # are skipped; a # after leading
                // spaces is read as data.
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                // Rows with a pipe are split with limit -1, so trailing empty fields are kept and
                // column counts stay fixed. Other rows are trimmed and split on single spaces into
                // at most three fields, the last keeping any further spaces.
                rows.add(line.contains("|") ? line.split("\\|", -1) : line.trim().split(" ", 3));
            }
        } catch (Exception e) {
            // Any failure, a missing file included, is rethrown carrying the file name.
            throw new IllegalStateException("stubs/server: data file " + name + ": " + e, e);
        }
        return rows;
    }

    private static InputStream open(String name) throws Exception {
        // The class-path copy wins; the file that StubServer.file names is opened only when that
        // resource is absent.
        InputStream in = Data.class.getResourceAsStream("/stubserver/" + name);
        return in != null ? in : new FileInputStream(StubServer.file(name));
    }

    /** All airports of a city code or the one airport of an airport code. */
    List<Airport> airportsOf(String code) {
        // Matching ignores case and accepts either an airport code or a city code; null gives an
        // empty list.
        List<Airport> list = new ArrayList<>();
        if (code == null) {
            return list;
        }
        for (Airport a : airports.values()) {
            if (a.code.equalsIgnoreCase(code) || a.cityCode.equalsIgnoreCase(code)) {
                list.add(a);
            }
        }
        // 城市代码匹配时, 机场本身的代码在前 (例如 SHA 同时是城市和机场)
        list.sort((x, y) -> Boolean.compare(!x.code.equalsIgnoreCase(code), !y.code.equalsIgnoreCase(code)));
        // List.sort is stable, so after the exact-code airport the rest stay in file order, and
        // airport() takes the first.
        return list;
    }

    Airport airport(String code) {
        List<Airport> list = airportsOf(code);
        // A city code resolves to its exact-code airport if there is one, else to the city's first
        // airport in file order; an unknown code gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    boolean international(String org, String dst) {
        Airport a = airport(org), b = airport(dst);
        // An unknown code on either side counts as international, as does any airport outside CN.
        return a == null || b == null || !"CN".equals(a.country) || !"CN".equals(b.country);
    }

    static double distanceKm(Airport a, Airport b) {
        // Haversine formula on a sphere of radius 6371 km: one degree of longitude along the
        // equator comes to about 111 km.
        double dLat = Math.toRadians(b.lat - a.lat), dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat))
                * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    static int flightMinutes(Airport a, Airport b) {
        // A fixed 40 minutes plus cruise at 800 km per hour, truncated: 1000 km gives 40 + 75 =
        // 115 minutes.
        return 40 + (int) (distanceKm(a, b) / 800 * 60);
    }

    /** Cabin factor of the fare rule: Economy, PremiumEconomy, Business, First. */
    static double cabinFactor(String cabin) {
        // Matching ignores case and also takes the one-letter codes f, c and w; null and unknown
        // cabins price as Economy.
        String c = cabin == null ? "" : cabin.toLowerCase(Locale.ROOT);
        if (c.startsWith("first") || c.equals("f")) {
            return 4.5;
        }
        if (c.startsWith("business") || c.equals("c")) {
            return 3.0;
        }
        if (c.startsWith("premium") || c.equals("w")) {
            return 1.6;
        }
        return 1.0;
    }

    /**
     * The fare rule (CNY): 0.55 per km plus 180, times the cabin factor, times a date factor
     * (Fridays and Sundays +15%, within 7 days of today +30%, more than 60 days ahead -10%), times
     * an airline factor (budget -25%, otherwise 0-20% by flight number).
     */
    int fare(Airport a, Airport b, String date, String cabin, Airline airline, int flightSeed) {
        // Worked case: 1000 km gives 180 + 550 = 730. Economy keeps it at 730. A Friday 30 days
        // out gives 1.15, and a non-budget flight numbered 123 gives 1.15. 730 × 1.15 × 1.15 =
        // 965.4, rounded to the nearest 10 = 970.
        double base = 180 + 0.55 * distanceKm(a, b);
        LocalDate d = parseDate(date);
        double dateFactor = 1.0;
        if (d.getDayOfWeek() == DayOfWeek.FRIDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            dateFactor += 0.15;
        }
        // ahead is negative for a past date, so past dates also get the +30%.
        long ahead = ChronoUnit.DAYS.between(LocalDate.now(), d);
        if (ahead < 7) {
            dateFactor += 0.30;
        } else if (ahead > 60) {
            dateFactor -= 0.10;
        }
        // For a non-budget airline, flightSeed is the flight number, so fares differ by 0, 5, 10,
        // 15 or 20% across flights of one route.
        double airlineFactor = airline.budget ? 0.75 : 1.0 + (flightSeed % 5) * 0.05;
        // Rounds to the nearest 10 CNY: 965.4 / 10 rounds to 97, which gives 970.
        return (int) Math.round(base * cabinFactor(cabin) * dateFactor * airlineFactor / 10) * 10;
    }

    /** Airlines that fly a route: those based at either end, or else the first three by code order. */
    List<Airline> carriers(Airport a, Airport b) {
        // Only airlines that list either airport among their bases are returned. With none the
        // list is empty, and legs() then builds connections instead.
        List<Airline> list = new ArrayList<>();
        for (Airline al : airlines.values()) {
            if (al.bases.contains(a.code) || al.bases.contains(b.code)) {
                list.add(al);
            }
        }
        return list;
    }

    /**
     * The schedule rule: each airline based at either end flies the route once or twice a day,
     * non-stop; with no such airline (or beyond 9,500 km) the flights connect at an airline's base.
     * Departure times come from a hash of route, date and flight, so a search is repeatable.
     */
    List<Leg> legs(String orgCode, String dstCode, String date, String cabin) {
        List<Leg> legs = new ArrayList<>();
        // Normalizes every accepted date form to yyyyMMdd, so the keys that legs() makes match the
        // ones legOf() looks for.
        date = parseDate(date).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        List<Airport> orgs = airportsOf(orgCode), dsts = airportsOf(dstCode);
        for (Airport a : orgs) {
            for (Airport b : dsts) {
                // Airports of one city are never paired, so a city to itself yields no legs.
                if (a.cityCode.equals(b.cityCode)) {
                    continue;
                }
                // Beyond 9,500 km no non-stop is offered, even when a based airline exists.
                boolean far = distanceKm(a, b) > 9500;
                List<Airline> direct = far ? new ArrayList<>() : carriers(a, b);
                for (Airline al : direct) {
                    // Each direct airline flies once or twice a day, fixed per airport pair and
                    // airline by the hash. The index i goes into the leg's seed, so the two
                    // flights get different times and numbers.
                    int times = Math.abs((a.code + b.code + al.code).hashCode()) % 2 + 1;
                    for (int i = 0; i < times; i++) {
                        legs.add(leg(date, cabin, al, a, b, null, i));
                    }
                }
                if (direct.isEmpty()) {
                    for (Airline al : airlines.values()) {
                        Airport hub = airport(al.bases.get(0));
                        // A hub must be a known airport other than either end, its airline must
                        // not be budget, and the detour must stay under 1.35 times the direct
                        // distance plus 1,500 km. For a 2,000 km route the two hops must total
                        // under 4,200 km.
                        if (hub != null && hub != a && hub != b && !al.budget
                                && distanceKm(a, hub) + distanceKm(hub, b) < 1.35 * distanceKm(a, b) + 1500) {
                            legs.add(leg(date, cabin, al, a, b, hub, 0));
                        }
                    }
                }
            }
        }
        // Sorted by first departure minute only. Since List.sort is stable, legs with equal
        // minutes keep their build order.
        legs.sort((x, y) -> x.segments.get(0).depMinute - y.segments.get(0).depMinute);
        return legs;
    }

    private Leg leg(String date, String cabin, Airline al, Airport a, Airport b, Airport hub, int i) {
        Leg leg = new Leg();
        leg.org = a.code;
        leg.dst = b.code;
        leg.date = date;
        leg.cabin = cabin == null ? "Economy" : cabin;
        // The seed comes from date, route, airline and flight index, so the same inputs always
        // give the same flight.
        int seed = Math.abs((date + a.code + b.code + al.code + i).hashCode());
        // Departures fall on a quarter hour from 06:00 to 21:45, and flight numbers run from 100
        // to 8999. Seed 1000 gives 1000 % 64 = 40, so 360 + 600 = 960 (16:00), and number 100 +
        // 1000 = 1100.
        int dep = 6 * 60 + (seed % 64) * 15;
        int number = 100 + seed % 8900;
        if (hub == null) {
            leg.segments.add(segment(al, al.code + number, a, b, dep));
            leg.price = fare(a, b, date, leg.cabin, al, number);
        } else {
            Segment first = segment(al, al.code + number, a, hub, dep);
            // The second flight leaves 90, 120, 150 or 180 minutes after the first lands. The time
            // is counted in minutes from the leg date's midnight, so a layover past midnight
            // carries into the second segment's dayOffset.
            int next = first.arrMinute + first.dayOffset * 1440 + 90 + seed % 4 * 30;
            // The onward flight takes the next number, so a connection reads XX1100 then XX1101.
            Segment second = segment(al, al.code + (number + 1), hub, b, next);
            leg.segments.add(first);
            leg.segments.add(second);
            // A connection costs 80% of its two hop fares added and truncated; both hops use the
            // first flight number as their airline seed.
            leg.price = (int) (0.8 * (fare(a, hub, date, leg.cabin, al, number) + fare(hub, b, date, leg.cabin, al, number)));
        }
        Segment last = leg.segments.get(leg.segments.size() - 1);
        // Duration runs from first departure to last landing. A 16:00 departure on one 115-minute
        // flight gives 115.
        leg.durationMinutes = last.arrMinute + last.dayOffset * 1440 - dep;
        return leg;
    }

    private Segment segment(Airline al, String flightNo, Airport from, Airport to, int depMinute) {
        Segment s = new Segment();
        s.flightNo = flightNo;
        s.airline = al.code;
        s.from = from.code;
        s.to = to.code;
        // Callers pass minutes counted from the leg date's midnight (over 1440 for a late onward
        // flight), so only the clock time is kept here, and dayOffset is the landing day relative
        // to the leg date.
        s.depMinute = depMinute % 1440;
        int arr = depMinute + flightMinutes(from, to);
        s.arrMinute = arr % 1440;
        s.dayOffset = arr / 1440;
        return s;
    }

    /** Rebuilds a leg from its flight search key, or null when the key names no flight the rule makes. */
    Leg legOf(String fsk) {
        // A key needs at least org, dst, date, cabin and one flight number; anything shorter gives
        // null without a search.
        String[] p = fsk == null ? new String[0] : fsk.trim().split("-");
        if (p.length < 5) {
            return null;
        }
        // The leg is found by running the schedule rule again for the key's route, date and cabin,
        // then comparing whole keys. Its price therefore comes out at today's fare rule, not the
        // one in force when the key was made.
        for (Leg leg : legs(p[0], p[1], p[2], p[3])) {
            if (leg.fsk().equals(fsk.trim())) {
                return leg;
            }
        }
        return null;
    }

    /** Accepts yyyyMMdd, yyyy-MM-dd or a date-time that starts with either. */
    static LocalDate parseDate(String s) {
        // Dashes and slashes are dropped before the first eight characters are read, so yyyy/MM/dd
        // works too. Null or anything shorter becomes a week from today. Non-digits in those eight
        // characters throw NumberFormatException, and an impossible day throws DateTimeException.
        String t = s == null ? "" : s.replace("-", "").replace("/", "");
        if (t.length() < 8) {
            return LocalDate.now().plusDays(7);
        }
        return LocalDate.of(Integer.parseInt(t.substring(0, 4)), Integer.parseInt(t.substring(4, 6)),
                Integer.parseInt(t.substring(6, 8)));
    }

    static String hhmm(int minute) {
        // Wraps past midnight: 1470 gives 00:30.
        return String.format("%02d:%02d", (minute % 1440) / 60, minute % 60);
    }
}
