package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zennero.stubserver.Routes.arr;
import static com.zennero.stubserver.Routes.error;
import static com.zennero.stubserver.Routes.obj;
import static com.zennero.stubserver.Routes.ok;

/**
 * Part of stubs/server (stand-in for the app's backend): flight orders and their payment. An
 * order is made from the flight search key (fsk) of its legs, priced by the fare rule per
 * passenger (children 75%), plus tax, less a coupon. It stays NOT_PAID until a payment result
 * arrives: a card pre-authorisation that passes, or a provider notice (POST /payment/notify);
 * after 30 minutes unpaid it is CANCELLED. The payment SDK stand-ins send nothing, so an order
 * paid through them stays unpaid. A paid order (TICKETING) is ticketed after TICKET_MINUTES: it
 * gets a PNR and a ticket number per passenger and flight, and is SUCCESS; its tickets can then
 * be refunded (refund records with the app's applyStatus codes; a confirmed one makes it REFUNDING),
 * with proofs uploaded. Customer service may add a top-up (SUPPLEMENT) order to an order.
 */
class OrderApi {

    static final List<String> PAID = Arrays.asList("PAID", "TICKETING", "SUCCESS", "ORDER_PAID", "PAID_SUCCESS");
    static final String BOOKER = "/api-meta-booker-auth";
    /** Minutes the supplier takes to issue the tickets of a paid order. */
    static final int TICKET_MINUTES = 10;
    static final String REFUND = "/api-flight-order-refund/refund";
    /** Fee the supplier keeps per refunded ticket. */
    static final int REFUND_FEE = 100;
    /** Card brands the card processor takes, with the commission rate (%) each adds. */
    static final String[][] CARDS = {{"VISA", "0"}, {"MasterCard", "0"}, {"American Express", "2.5"}};
    /** Luggage service (BRB) price per passenger, in CNY. */
    static final int BRB_PRICE = 60;

    private final Store store;
    private final FlightApi flights;
    /** Refund proofs uploaded, by file id (raw bytes). */
    private final java.util.Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    OrderApi(Routes r) {
        store = r.store;
        flights = r.flights;
        r.on("POST", "/api-combo-selling-auth/booking/createOrder", this::create);
        r.on("POST", "/api-combo-selling-auth/booking/listCoupons", this::usableCoupons);
        r.on("POST", BOOKER + "/order-new/orderList", this::list);
        r.on("POST", BOOKER + "/order-new/orderDetail", c -> detail(c, false));
        r.on("POST", BOOKER + "/order-new/topay", c -> detail(c, true));
        r.on("POST", BOOKER + "/order/user/delete", this::delete);
        r.on("POST", BOOKER + "/order/payVerify", c -> {
            Store.Order o = mine(c);
            return "NOT_PAID".equals(o.status) || "PAID_FAIL".equals(o.status) ? ok()
                    : error(202, "订单不能支付", "The order can't be paid");
        });
        r.on("POST", BOOKER + "/checkOrderPaid", c -> {
            Store.Order o = mine(c);
            if (PAID.contains(o.status)) {
                return error(200, "订单已支付", "Already paid");
            }
            return "CANCELLED".equals(o.status) ? error(202, "订单不能支付", "The order can't be paid")
                    : error(201, "待支付", "Not paid");
        });
        r.on("POST", BOOKER + "/order/countServicedOrNot", this::count);
        r.on("POST", "/payment/app/preAuth", this::cardPreAuth);
        r.on("POST", "/payment/notify", this::notifyPaid);
        r.on("POST", "/service/topup", this::topUp);
        r.on("POST", "/api-meta-booker-open/isBrbOpenToBook", this::brbEntrance);
        r.on("POST", "/api-refund-upload/file/upload", this::upload);
        r.on("POST", REFUND + "/querySubOrder", this::refundableTickets);
        r.on("POST", REFUND + "/submitTicket", this::applyRefund);
        r.on("POST", REFUND + "/confirmFee", c -> refundStep(c, "1", "2"));
        r.on("POST", REFUND + "/cancelTicket", c -> refundStep(c, "1", "4"));
        r.on("POST", REFUND + "/queryTicketList", c -> ok("result", arr(mine(c).refunds)));
        r.on("POST", REFUND + "/queryTicketDetail", c -> ok("result", refund(mine(c), c.str("applyId"))));
        r.on("GET", "/api-share-image/shareorder/flights/{memberId}/{orderNo}/{lang}", this::shareImage);
    }

    /**
     * The picture that sharing an order sends (SharePresenter loads it and hands it to the share
     * SDKs): a JPEG card drawn from the order, a band a flight with its cities, day, time and
     * flight numbers, and the number of travellers. The path names the member and the order.
     */
    private Object shareImage(Routes.Call c) throws Exception {
        Store.Order o = store.order(c.var("orderNo"));
        if (o == null || o.legs == null || !o.memberGuid.equals(c.var("memberId"))) {
            throw new Routes.HttpError(404, "no such order");
        }
        boolean zh = c.var("lang").startsWith("zh") || c.var("lang").startsWith("cn");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(600, 110 + 100 * o.legs.length,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x1E32AA));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < o.legs.length; i++) {
            g.setColor(java.awt.Color.WHITE);
            g.fillRoundRect(20, 70 + 100 * i, 560, 86, 16, 16);
        }
        try {
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 24));
            g.drawString((zh ? "我的行程 " : "My trip ") + o.id, 24, 44);
            for (int i = 0; i < o.legs.length; i++) {
                Data.Leg leg = o.legs[i];
                List<String> numbers = new ArrayList<>();
                leg.segments.forEach(s -> numbers.add(s.flightNo));
                g.setColor(new java.awt.Color(0x323232));
                g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 22));
                g.drawString(store.data.airport(leg.org).city(zh) + "  →  " + store.data.airport(leg.dst).city(zh), 40, 104 + 100 * i);
                g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 18));
                g.drawString(leg.date + "  " + Data.hhmm(leg.segments.get(0).depMinute) + "  " + String.join(" / ", numbers)
                        + "  " + o.passengers.size() + (zh ? " 人" : o.passengers.size() == 1 ? " traveller" : " travellers"), 40, 136 + 100 * i);
            }
        } catch (Throwable noFonts) {
            // 机器上没有字体时图里只有色块
            System.err.println("stubs/server: share picture without text: " + noFonts);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The order the body names (orderId, comboOrderId, orderNumber or orderNo), if it is the caller's; else HTTP 404. */
    Store.Order mine(Routes.Call c) {
        Store.Member m = c.requireMember();
        String id = c.str("orderId") != null ? c.str("orderId") : c.str("comboOrderId") != null ? c.str("comboOrderId")
                : c.str("orderNumber") != null ? c.str("orderNumber") : c.str("orderNo");
        Store.Order o = store.order(id);
        if (o == null || !o.memberGuid.equals(m.guid)) {
            throw new Routes.HttpError(404, "no such order");
        }
        store.expire(o);
        ticket(o);
        return o;
    }

    /** Issues the tickets of a paid order whose ticketing time is up: PNR, ticket numbers, SUCCESS. */
    void ticket(Store.Order o) {
        synchronized (store) {
            if (!"TICKETING".equals(o.status) || System.currentTimeMillis() < o.paidAt + TICKET_MINUTES * 60 * 1000L) {
                return;
            }
            o.pnr = store.newId("").substring(0, 6).toUpperCase();
            for (JsonObject p : o.passengers) {
                JsonArray tickets = new JsonArray();
                for (int i = 0; i < o.legs.length; i++) {
                    tickets.add(obj("ticketNo", "781-" + String.format("%010d",
                            java.util.concurrent.ThreadLocalRandom.current().nextLong(10000000000L)), "subOrderId", o.id + "-1"));
                }
                p.add("ticketNos", tickets);
            }
            o.status = "SUCCESS";
        }
    }

    /**
     * CreateOrderRequest: fsk (or itinerary.fsk or the Session-Id search's ...), passengers,
     * contact, couponId, totalPrice. A totalPrice that differs from the server's price is refused
     * (410, with the price), so the app shows the new one.
     */
    private Object create(Routes.Call c) {
        Store.Member m = c.requireMember();
        String fsk = c.str("fsk") != null ? c.str("fsk") : c.obj("itinerary").has("fsk")
                ? c.obj("itinerary").get("fsk").getAsString() : null;
        List<Data.Leg> legs = fsk == null ? null : flights.legsOf(fsk);
        if (legs == null) {
            return error(404, "航班已售完或不存在", "The flight is sold out or unknown");
        }
        if (Data.parseDate(legs.get(0).date).isBefore(LocalDate.now())) {
            return error(404, "航班已起飞", "The flight has left");
        }
        JsonArray passengers = c.arr("passengers");
        if (passengers.size() == 0 || passengers.size() > 9) {
            return error(400, "乘客人数应为1-9人", "1 to 9 passengers");
        }
        JsonObject contact = c.obj("contact");
        if (!contact.has("mobile") && !contact.has("email")) {
            return error(400, "请填写联系人", "A contact with mobile or email is needed");
        }
        int fare = 0, tax = 0;
        boolean international = store.data.international(legs.get(0).org, legs.get(0).dst);
        for (JsonElement e : passengers) {
            JsonObject p = e.getAsJsonObject();
            boolean child = p.has("type") && p.get("type").getAsString().toUpperCase().startsWith("CH")
                    || p.has("passengerType") && p.get("passengerType").getAsString().toUpperCase().startsWith("CH");
            for (Data.Leg leg : legs) {
                fare += child ? leg.price * 3 / 4 : leg.price;
                tax += international ? 200 : 50;
            }
        }
        int discount = 0;
        JsonObject coupon = null;
        String couponId = c.str("couponId");
        synchronized (store) {
            if (couponId != null && !couponId.isEmpty() && !couponId.equals("null")) {
                for (JsonObject each : m.coupons) {
                    if (each.get("couponId").getAsString().equals(couponId)) {
                        coupon = each;
                    }
                }
                if (coupon == null || !"READY".equals(coupon.get("status").getAsString())
                        || fare < coupon.get("minimalPurchase").getAsInt()) {
                    return error(411, "优惠券不可用", "The coupon can't be used");
                }
                discount = coupon.get("discountValue").getAsInt();
            }
            int total = fare + tax - discount;
            String asked = c.str("totalPrice");
            if (asked != null && !asked.isEmpty() && Math.round(Double.parseDouble(asked)) != total) {
                JsonObject e = error(410, "价格已变化", "The price has changed");
                e.addProperty("totalPrice", total);
                return e;
            }
            if (coupon != null) {
                coupon.addProperty("status", "USED");
            }
            Store.Order o = store.addOrder(m, "FLIGHTS-DEFAULT");
            o.legs = legs.toArray(new Data.Leg[0]);
            o.price = fare;
            o.tax = tax;
            o.discount = discount;
            o.couponId = coupon == null ? null : couponId;
            o.currency = "CNY";
            o.contact = contact;
            passengers.forEach(p -> o.passengers.add(p.getAsJsonObject()));
            o.sessionId = c.header("Session-Id");
            store.addMessage(m, "ORDER", "订单 " + o.id + " 已提交, 请在30分钟内支付",
                    "Order " + o.id + " is booked; pay within 30 minutes", o.id);
            return ok("orderNo", o.id, "totalPrice", total, "payFee", total, "couponPrice", discount,
                    "remainTime", Store.PAY_MINUTES * 60, "result", obj("comboOrderId", o.id));
        }
    }

    private Object usableCoupons(Routes.Call c) {
        Store.Member m = c.requireMember();
        int price = c.num("totalPrice", Integer.MAX_VALUE);
        JsonArray list = new JsonArray();
        synchronized (store) {
            for (JsonObject coupon : m.coupons) {
                if ("READY".equals(coupon.get("status").getAsString()) && price >= coupon.get("minimalPurchase").getAsInt()) {
                    list.add(coupon);
                }
            }
        }
        return ok("couponList", list, "totalNumber", list.size(), "totalPageNumber", 1);
    }

    /** Whether the order's first flight has left (a paid one is then "serviced"). */
    static boolean serviced(Store.Order o) {
        return o.legs != null && Data.parseDate(o.legs[0].date).isBefore(LocalDate.now());
    }

    /** The date the order is used on: its first flight's, a top-up's original order's. */
    private String serviceDate(Store.Order o) {
        Store.Order flight = o.legs == null && o.originalOrder != null ? store.order(o.originalOrder) : o;
        return flight == null || flight.legs == null ? "" : flight.legs[0].date;
    }

    /** OrderListResponse: the caller's orders of the asked combo codes, by filter, sort and page. */
    private Object list(Routes.Call c) {
        Store.Member m = c.requireMember();
        List<String> combos = new ArrayList<>();
        c.arr("comboCodes").forEach(e -> combos.add(e.getAsString()));
        String filter = c.str("filter") == null ? "ALL" : c.str("filter");
        List<Store.Order> orders = new ArrayList<>();
        for (Store.Order o : store.ordersOf(m)) {
            store.expire(o);
            ticket(o);
            boolean done = serviced(o) || "CANCELLED".equals(o.status);
            if ((combos.isEmpty() || combos.contains(o.comboCode)) && (filter.equals("ALL")
                    || filter.equals("SERVICED") == done)) {
                orders.add(o);
            }
        }
        if ("serviceTime".equals(c.str("sortType"))) {
            orders.sort((a, b) -> serviceDate(a).compareTo(serviceDate(b)));
        }
        int page = Math.max(0, c.num("page", 0)), size = Math.max(1, c.num("size", 30));
        // 页码从 0 或 1 开始都可以: 1 以上按 1 起算
        int from = (page > 0 ? page - 1 : 0) * size;
        JsonArray result = new JsonArray();
        for (int i = from; i < Math.min(orders.size(), from + size); i++) {
            result.add(order(orders.get(i), c.zh(), false));
        }
        return ok("totalRows", orders.size(), "result", result);
    }

    /**
     * AbstractOrder with its majorProduct (list form, or FlightDetailMajorProduct for details; a
     * top-up's TopupDetailMajorProduct in both).
     */
    JsonObject order(Store.Order o, boolean zh, boolean detail) {
        int total = o.price + o.tax - o.discount;
        long remain = Math.max(0, (o.createdAt + Store.PAY_MINUTES * 60 * 1000L - System.currentTimeMillis()) / 1000);
        boolean unpaid = "NOT_PAID".equals(o.status) || "PAID_FAIL".equals(o.status);
        String output = PAID.contains(o.status) ? (zh ? "已支付" : "paid") : "CANCELLED".equals(o.status)
                ? (zh ? "已取消" : "cancelled") : "REFUNDING".equals(o.status) ? (zh ? "退款中" : "refunding") : (zh ? "待支付" : "unpaid");
        if (o.legs == null) {
            Store.Order original = store.order(o.originalOrder);
            JsonObject major = obj("id", o.id, "orderStatus", o.status, "createAt", o.createdAt, "amount", String.valueOf(total),
                    "supplementItem", o.supplementItem, "description", zh ? "补差价订单, 支付后生效" : "A top-up order; it takes effect once paid",
                    "originalOrder", o.originalOrder, "originalComboCode", original == null ? null : original.comboCode);
            return summary(o, total, unpaid, output, remain, major);
        }
        JsonArray steps = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject p : o.passengers) {
            names.add(p.has("name") ? p.get("name").getAsString() : (p.has("familyName") ? p.get("familyName").getAsString() : "")
                    + (p.has("givenName") ? "/" + p.get("givenName").getAsString() : ""));
        }
        for (Data.Leg leg : o.legs) {
            JsonObject step = flights.flight(leg, leg.fsk(), zh, o.passengers.size());
            JsonArray segments = new JsonArray();
            for (JsonElement e : step.getAsJsonArray("segments")) {
                JsonObject s = e.getAsJsonObject();
                // 订单列表里的航段字段名
                segments.add(obj("flightsNo", s.get("flightNo"), "from", s.get("orgAirportCode"), "fromName",
                        s.get("orgAirportName"), "fromCity", s.get("orgCityName"), "toCity", s.get("dstCityName"),
                        "to", s.get("dstAirportCode"), "toName", s.get("dstAirportName"), "departTime", s.get("startTime"),
                        "depTime", s.get("startTime").getAsString().substring(11),
                        "arrTime", s.get("endTime"), "reachTime", s.get("endTime"), "orgTerminal", s.get("orgTerminal"),
                        "dstTerminal", s.get("dstTerminal"), "airline", s.get("airlineName"), "al", s.get("airlineCode"), "duration", s.get("flightTime"),
                        "planeStyle", s.get("planeStyle"), "onTimeRate", s.get("onTimeRate"), "codeShare", false, "cabin", leg.cabin));
            }
            if (detail) {
                // 订单详情的航程 (app 的 Flight): 起降时间 yyyy-MM-dd HH:mm, 城市和机场
                JsonObject first = segments.get(0).getAsJsonObject(), end = segments.get(segments.size() - 1).getAsJsonObject();
                step = obj("deptime", first.get("departTime"), "dsttime", end.get("reachTime"), "fromCity", first.get("fromCity"),
                        "toCity", end.get("toCity"), "fromCode", first.get("from"), "toCode", end.get("to"),
                        "fromAirport", first.get("fromName"), "toAirport", end.get("toName"), "flightNo", first.get("flightsNo"),
                        "cabin", leg.cabin, "flyTime", step.get("duration"), "direct", segments.size() == 1,
                        "stop", segments.size() - 1);
            }
            step.add("segments", segments);
            steps.add(step);
        }
        JsonObject major;
        if (detail) {
            major = obj("orderNo", o.id, "orderStatus", o.status, "orderDate", Store.day(o.createdAt),
                    "international", store.data.international(o.legs[0].org, o.legs[0].dst),
                    "domestic", !store.data.international(o.legs[0].org, o.legs[0].dst), "totalBaggageFee", "0",
                    "tripType", o.legs.length == 1 ? "OW" : o.legs.length == 2 && o.legs[0].org.equals(o.legs[1].dst) ? "RT" : "MC",
                    "currency", o.currency, "totalFare", o.price, "totalTax", o.tax, "total", String.valueOf(total),
                    "originalPrice", String.valueOf(o.price + o.tax), "steps", steps, "passengerInfos", passengerInfos(o),
                    "contactInfo", o.contact, "magic", false, "productType", "FLIGHTS", "iconsName", StartApi.list("ZENNERO"),
                    "orderOta", "ZENNERO", "supplierCanApply", "SUCCESS".equals(o.status), "serviceItems", arr(o.refunds),
                    "supplierOrderDetails", StartApi.list(obj("icons", StartApi.list("ZENNERO"), "itemId", o.id + "-1",
                            "pnr", o.pnr, "tripType", o.legs.length == 1 ? "OW"
                            : o.legs.length == 2 && o.legs[0].org.equals(o.legs[1].dst) ? "RT" : "CT", "steps", steps)),
                    "suppliers", StartApi.list(obj("name", "ZENNERO", "icons", StartApi.list("ZENNERO"))),
                    "prices", StartApi.list(obj("type", "fare", "num", o.passengers.size(), "price", String.valueOf(o.price)),
                            obj("type", "tax", "num", o.passengers.size(), "price", String.valueOf(o.tax)),
                            obj("type", "coupon", "num", o.discount > 0 ? 1 : 0, "price", String.valueOf(-o.discount))));
        } else {
            major = obj("orderNo", o.id, "magic", false, "passengers", names, "steps", steps, "serviceItems", arr(o.refunds));
        }
        return summary(o, total, unpaid, output, remain, major);
    }

    /** The AbstractOrder fields around a majorProduct. */
    private JsonObject summary(Store.Order o, int total, boolean unpaid, String output, long remain, JsonObject major) {
        return obj("metaOrderId", o.id, "comboCode", o.comboCode, "mainOrderStatus", o.status,
                "metaOrderStatus", PAID.contains(o.status) ? "PAID_SUCCESS" : o.status, "mainOrderOutputStatus", output,
                "currencyTotalPrice", String.valueOf(total), "createOrderCurrencySymbol", "¥", "transactionCurrency", o.currency,
                "transactionPrice", String.valueOf(total), "transactionSymbol", "¥", "basePrice", String.valueOf(o.price + o.tax),
                "discount", String.valueOf(o.discount), "priceToPay", String.valueOf(total),
                "comboTimeoutMinutes", Store.PAY_MINUTES, "remainSeconds", unpaid ? remain : 0,
                "upComing", PAID.contains(o.status) && !serviced(o), "newOrder", System.currentTimeMillis() - o.createdAt < 60000,
                "payType", o.payMethod, "payTypeName", o.payMethod, "extraPaymentFee", "0", "invoicePrice", "0", "couponDiscount", String.valueOf(o.discount), "cashBackUsed", "0",
                "couponPackagePrice", "0", "loungePrice", o.lounge == null ? "0" : o.lounge.get("totalPrice"), "currencyBrbPrice", "0", "majorProduct", major,
                "minorProducts", o.lounge == null ? new JsonObject() : obj("lounge", o.lounge));
    }

    /**
     * The order's passengers as the app's PassengerInfo reads them: the name is one string of
     * space-separated parts, last [middle] first (the booking sends lastName, middleName, firstName).
     */
    static JsonArray passengerInfos(Store.Order o) {
        JsonArray list = new JsonArray();
        for (JsonObject p : o.passengers) {
            JsonObject info = p.deepCopy();
            if (p.has("lastName") && p.has("firstName")) {
                String middle = p.has("middleName") ? p.get("middleName").getAsString().trim() : "";
                info.addProperty("name", p.get("lastName").getAsString().trim() + (middle.isEmpty() ? "" : " " + middle)
                        + " " + p.get("firstName").getAsString().trim());
            }
            list.add(info);
        }
        return list;
    }

    /** OrderDetailResponse; the to-pay form also holds the pay parameters. */
    private Object detail(Routes.Call c, boolean toPay) {
        Store.Order o = mine(c);
        JsonObject result = order(o, c.zh(), true);
        if (toPay) {
            if (!"NOT_PAID".equals(o.status) && !"PAID_FAIL".equals(o.status)) {
                return error(202, "订单不能支付", "The order can't be paid");
            }
            int total = o.price + o.tax - o.discount;
            // 卡支付: 每种卡的手续费按费率加在订单价上; carrierId 给支付中页面取设备指纹
            JsonArray cards = new JsonArray();
            for (String[] card : CARDS) {
                String commission = String.format(java.util.Locale.ROOT, "%.2f", total * Double.parseDouble(card[1]) / 100);
                cards.add(obj("cardName", card[0], "commissionRate", card[1], "currentCommission", commission,
                        "currentPlainPrice", String.valueOf(total),
                        "currentPrice", String.format(java.util.Locale.ROOT, "%.2f", total + Double.parseDouble(commission))));
            }
            // 支付宝的订单串交给 PayTask (替身), 结果要等支付通知 (/payment/notify)
            result.add("payParams", obj("ipaylinks", obj("orderId", o.id, "currency", o.currency,
                    "currencyCode", o.currency, "amount", total, "price", String.valueOf(total),
                    "currencyPlainPrice", String.valueOf(total), "carrierId", "ZT-" + o.id, "cardListEntities", cards), "alipay", obj("rmbprice", String.valueOf(total), "alipay_body",
                    "out_trade_no=" + o.id + "&total_amount=" + total + "&subject=" + o.comboCode), "error", new JsonObject()));
            result.add("failedMinorProducts", new JsonArray());
        }
        return ok("result", result);
    }

    /** Deletes the caller's orders; a paid order whose flight has not left is kept (400). */
    private Object delete(Routes.Call c) {
        Store.Member m = c.requireMember();
        JsonArray ids = c.arr("orderList");
        List<Store.Order> gone = new ArrayList<>();
        for (JsonElement id : ids) {
            Store.Order o = store.order(id.getAsString());
            if (o == null || !o.memberGuid.equals(m.guid)) {
                return error(404, "订单不存在", "No such order: " + id.getAsString());
            }
            if (PAID.contains(o.status) && !serviced(o)) {
                return error(400, "已支付且未出行的订单不能删除", "A paid order before travel can't be deleted");
            }
            gone.add(o);
        }
        synchronized (store) {
            gone.forEach(o -> o.deleted = true);
        }
        return gone.isEmpty() ? error(400, "没有要删除的订单", "No order given") : ok();
    }

    private Object count(Routes.Call c) {
        Store.Member m = c.requireMember();
        int serviced = 0, notYet = 0;
        for (Store.Order o : store.ordersOf(m)) {
            store.expire(o);
            if (serviced(o) || "CANCELLED".equals(o.status)) {
                serviced++;
            } else {
                notYet++;
            }
        }
        return ok("result", obj("serviced", serviced, "notServicedYet", notYet));
    }

    /**
     * Card pre-authorisation (IPayLinksPreAuthRequest): checks the order, the card number
     * (Luhn), the CVV and the expiry month; a card that passes pays the order (200). Errors:
     * 204 order expired or not payable, 205 a bad field (errorDescription names it).
     */
    private Object cardPreAuth(Routes.Call c) {
        Store.Order o = mine(c);
        if (!"NOT_PAID".equals(o.status) && !"PAID_FAIL".equals(o.status)) {
            return error(204, "订单已过期或不能支付", "The order has expired or can't be paid");
        }
        String number = String.valueOf(c.str("cardNumber")).replace(" ", "");
        String field = !luhn(number) ? "cardNumber" : !String.valueOf(c.str("cardSecurityCode")).matches("\\d{3,4}")
                ? "cardSecurityCode" : expired(c.num("cardYear", 0), c.num("cardMonth", 0)) ? "cardMonth" : null;
        if (field != null) {
            o.status = "PAID_FAIL";
            JsonObject e = error(205, "卡信息有误", "Card details are wrong");
            e.addProperty("respCode", field.equals("cardNumber") ? "3101" : field.equals("cardSecurityCode") ? "3104" : "3096");
            e.addProperty("errorDescription", field);
            return e;
        }
        paid(o, "ipaylinks");
        return ok("respCode", "0000", "resultMsg", "success");
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static boolean expired(int year, int month) {
        LocalDate now = LocalDate.now();
        return month < 1 || month > 12 || year < now.getYear() || (year == now.getYear() && month < now.getMonthValue());
    }

    /**
     * A payment provider's notice: {orderId, payMethod, status SUCCESS|FAIL}. There is no provider
     * here; a test (or a person, with curl) sends it to play one.
     */
    private Object notifyPaid(Routes.Call c) {
        Store.Order o = store.order(c.str("orderId"));
        if (o == null) {
            return error(404, "订单不存在", "No such order");
        }
        store.expire(o);
        if (!"NOT_PAID".equals(o.status) && !"PAID_FAIL".equals(o.status)) {
            return error(202, "订单不能支付", "The order can't be paid");
        }
        if (!"SUCCESS".equalsIgnoreCase(c.str("status"))) {
            o.status = "PAID_FAIL";
            return ok("status", o.status);
        }
        paid(o, c.str("payMethod"));
        return ok("status", o.status);
    }

    /**
     * Customer service's top-up (SUPPLEMENT) order {orderId, amount, item} for a fare difference
     * of the member's order; the member pays it like any order. There is no service desk here; a
     * test (or a person, with curl) sends it to play one.
     */
    private Object topUp(Routes.Call c) {
        Store.Order original = mine(c);
        int amount = c.num("amount", 0);
        if (amount <= 0) {
            return error(400, "补差价金额有误", "The amount must be above 0");
        }
        Store.Order o = store.addOrder(store.member(original.memberGuid), "SUPPLEMENT");
        o.price = amount;
        o.currency = original.currency;
        o.originalOrder = original.id;
        o.supplementItem = c.str("item");
        return ok("orderNo", o.id, "result", order(o, c.zh(), true));
    }

    /**
     * BrbEntranceInfoResponse for {orderId}: the luggage service can be booked for a paid order
     * whose flight has not left, one product priced per passenger.
     */
    private Object brbEntrance(Routes.Call c) {
        Store.Order o = mine(c);
        boolean open = o.legs != null && PAID.contains(o.status) && !serviced(o);
        int price = BRB_PRICE * o.passengers.size();
        return ok("openToBook", open, "brbProductList", open ? StartApi.list(obj("productCode", "BRB-" + o.legs.length,
                "productName", c.zh() ? "行李延误保障" : "Baggage delay cover", "productPrice", price, "cnyProductPrice", price,
                "currencyCode", "CNY", "currencySymbol", "¥", "currencyName", c.zh() ? "人民币" : "Yuan", "bagCoverage", 1000,
                "shortDescription", (c.zh() ? "行李延误赔付 ¥1000, 每位乘客 ¥" : "¥1000 if your bag is late, ¥") + BRB_PRICE
                        + (c.zh() ? "" : " per passenger"))) : new JsonArray());
    }

    /** A refund proof (raw bytes, ?fileName=&fileType=): kept under a new id, which the answer gives. */
    private Object upload(Routes.Call c) {
        String type = c.str("fileType") == null ? "" : c.str("fileType").toLowerCase();
        if (c.rawBytes.length == 0 || !type.matches("jpg|jpeg|png|gif|bmp|pdf")) {
            return error(400, "请上传图片或 PDF", "Upload a picture or a PDF");
        }
        String id = store.newId("F") + "." + type;
        files.put(id, c.rawBytes);
        return ok("result", obj("fileId", id, "fileName", c.str("fileName") + "." + type, "size", c.rawBytes.length));
    }

    private void paid(Store.Order o, String method) {
        synchronized (store) {
            o.status = "TICKETING";
            o.paidAt = System.currentTimeMillis();
            o.payMethod = method;
            store.addMessage(store.member(o.memberGuid), "ORDER", "订单 " + o.id + " 已支付, 正在出票",
                    "Order " + o.id + " is paid; tickets are being issued", o.id);
        }
    }

    /**
     * The order's tickets (QueryAutoRefundResponse): a ticket can be applied for while the order
     * is ticketed and no refund of it is open or done; and the reasons to choose from.
     */
    private Object refundableTickets(Routes.Call c) {
        Store.Order o = mine(c);
        JsonArray tickets = new JsonArray();
        for (JsonObject p : o.passengers) {
            JsonArray nos = p.has("ticketNos") ? p.getAsJsonArray("ticketNos") : new JsonArray();
            for (int i = 0; i < nos.size(); i++) {
                JsonObject t = nos.get(i).getAsJsonObject();
                tickets.add(obj("ticketNo", t.get("ticketNo"), "subOrderId", t.get("subOrderId"), "voyageIndex", String.valueOf(i),
                        "passengerName", OrderApi.passengerInfos(o).get(o.passengers.indexOf(p)).getAsJsonObject().get("name"),
                        "canApply", "SUCCESS".equals(o.status) && !inRefund(o, t.get("ticketNo").getAsString())));
            }
        }
        JsonArray reasons = StartApi.list(obj("reasonType", "VOLUNTARY", "reasonDescription", c.zh() ? "自愿退票" : "Voluntary"),
                obj("reasonType", "ILLNESS", "reasonDescription", c.zh() ? "因病退票" : "Illness"));
        return ok("tickets", tickets, "reasons", reasons);
    }

    private static boolean inRefund(Store.Order o, String ticketNo) {
        for (JsonObject item : o.refunds) {
            if (!"4".equals(item.get("applyStatus").getAsString())) {
                for (JsonElement t : item.getAsJsonArray("ticketNos")) {
                    if (t.getAsString().equals(ticketNo)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * AutoRefundRequest {orderNo, reasonType, reasonDescription, autoRefundTickets[{subOrderId,
     * ticketNo}]}: a refund record (the app's ServiceItem) with the fee quoted, waiting for the
     * member to confirm it (applyStatus 1).
     */
    private Object applyRefund(Routes.Call c) {
        Store.Order o = mine(c);
        JsonArray asked = c.arr("autoRefundTickets");
        if (asked.size() == 0) {
            return error(400, "请选择要退的机票", "Choose the tickets to refund");
        }
        synchronized (store) {
            JsonArray ticketNos = new JsonArray();
            JsonArray names = new JsonArray();
            for (JsonElement e : asked) {
                String no = e.getAsJsonObject().get("ticketNo").getAsString();
                JsonObject passenger = null;
                for (JsonObject p : o.passengers) {
                    for (JsonElement t : p.has("ticketNos") ? p.getAsJsonArray("ticketNos") : new JsonArray()) {
                        if (t.getAsJsonObject().get("ticketNo").getAsString().equals(no)) {
                            passenger = p;
                        }
                    }
                }
                if (!"SUCCESS".equals(o.status) || passenger == null || inRefund(o, no)) {
                    return error(400, "该机票不能退", "Ticket " + no + " can't be refunded");
                }
                ticketNos.add(no);
                names.add(passengerInfos(o).get(o.passengers.indexOf(passenger)).getAsJsonObject().get("name"));
            }
            // 每张票: 票价和税按乘客和航段均分, 减去手续费
            int perTicket = (o.price + o.tax) / (o.passengers.size() * o.legs.length);
            int fee = REFUND_FEE * ticketNos.size();
            Data.Leg leg = o.legs[0];
            JsonObject item = obj("applyId", store.newId("RF"), "serviceNo", o.id, "time", System.currentTimeMillis(),
                    "applyStatus", "1", "seq", o.refunds.size() + 1, "orgAirport", leg.org, "dstAirport", leg.dst,
                    "otaCode", "ZENNERO", "icons", StartApi.list("ZENNERO"), "passengers", names, "ticketNos", ticketNos,
                    "adult", names.size(), "child", 0, "infant", 0, "serviceType", 1, "remark", c.str("reasonDescription"),
                    "refundFee", String.valueOf(Math.max(0, perTicket * ticketNos.size() - fee)), "serviceFee", String.valueOf(fee));
            o.refunds.add(item);
            return ok("result", item);
        }
    }

    private JsonObject refund(Store.Order o, String applyId) {
        for (JsonObject item : o.refunds) {
            if (item.get("applyId").getAsString().equals(applyId)) {
                return item;
            }
        }
        throw new Routes.HttpError(404, "no such refund");
    }

    /**
     * Moves a refund record {orderNo, applyId} from one applyStatus to the next: confirming the fee
     * (1 -> 2, the order is then REFUNDING) or giving the refund up (1 -> 4).
     */
    private Object refundStep(Routes.Call c, String from, String to) {
        Store.Order o = mine(c);
        synchronized (store) {
            JsonObject item = refund(o, c.str("applyId"));
            if (!from.equals(item.get("applyStatus").getAsString())) {
                return error(400, "退票状态已变化", "The refund is no longer waiting for you");
            }
            item.addProperty("applyStatus", to);
            if ("2".equals(to)) {
                o.status = "REFUNDING";
            }
            return ok("result", item);
        }
    }
}
