package com.zennero.travel.mvp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taobao.weex.bridge.JSCallback;
import com.zennero.stubserver.Store;
import com.zennero.stubserver.StubServer;
import com.zennero.travel.R;
import com.zennero.travel.StartSupport;
import com.zennero.travel.model.ApiUrl;
import com.zennero.travel.mvp.membershiphome.MemberTabSupport;
import com.zennero.travel.mvp.order.order_list.order_list_flight.OrderListFlightFragment;
import com.zennero.travel.mvp.order.order_list_content.OrderListContentFragment;
import com.zennero.travel.presenter.MemberAccount;
import com.zennero.travel.ui.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Test side of the order jobs: starts the app, logs a member in through the app's code login,
 * books orders on the server stand-in (the booking pages are Weex, not in the repo) and plays a
 * payment provider's notice.
 */
public final class OrderJobSupport {

    private OrderJobSupport() {
    }

    public static MainActivity start(String phone) throws Exception {
        StubServer.startForTests();
        MainActivity main = (MainActivity) StartSupport.launch(8000);
        MemberTabSupport.login(phone);
        return main;
    }

    /** Scrolls the view onto the screen, as a person would, then taps it with a finger (it needs room for one). */
    public static void tapShown(View view, long ms) throws Exception {
        forceLayout(view.getRootView()); // lists that firstRow laid out by hand go back to their places
        MemberTabSupport.fingerTap(view, 0);
        assertTrue("no room for a finger: " + view.getHeight() + " px",
                view.getHeight() >= 40 * view.getResources().getDisplayMetrics().density);
        StartSupport.runMainLooper(ms);
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The server's base, from the app's own order list URL. */
    static String base() {
        String url = ApiUrl.getInstance().getOrderList();
        return url.substring(0, url.indexOf("api-meta-booker-auth"));
    }

    public static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "token " + MemberAccount.getToken());
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Books a flight, pays it and lets its ticketing time pass; the server issues the tickets as it reads the order. */
    public static Store.Order ticketedOrder(String... names) throws Exception {
        String orderNo = OrderJobSupport.book(names);
        OrderJobSupport.post("payment/notify", "{\"orderId\":\"" + orderNo + "\",\"payMethod\":\"alipay\",\"status\":\"SUCCESS\"}");
        Store.Order order = StubServer.running().getStore().order(orderNo);
        order.paidAt -= 11 * 60 * 1000L; // 出票时间已到: 服务器下次读订单时出票
        OrderJobSupport.post("api-meta-booker-auth/order-new/orderDetail", "{\"orderId\":\"" + orderNo + "\"}");
        return order;
    }

    /** Books a one-way flight from Beijing for the member (as the Weex booking page would) and returns the order number. */
    public static String book(String... passengerNames) throws Exception {
        JsonObject home = post("api-data-cache/app/mainPage", "{\"orgCity\":\"BJS\"}");
        String fsk = home.getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("hotSaleData")
                .get(0).getAsJsonObject().getAsJsonArray("fsk").get(0).getAsString().split("_")[0];
        JsonArray passengers = new JsonArray();
        for (String name : passengerNames) {
            JsonObject p = new JsonObject();
            p.addProperty("name", name);
            p.addProperty("type", 0);
            p.addProperty("gender", "Male");
            p.addProperty("cardType", "Passport");
            p.addProperty("cardNum", "E" + (10000000 + passengers.size()));
            p.addProperty("lastName", name.split(" ")[0]);
            p.addProperty("firstName", name.substring(name.indexOf(' ') + 1));
            passengers.add(p);
        }
        JsonObject body = new JsonObject();
        body.addProperty("fsk", fsk);
        body.add("passengers", passengers);
        JsonObject contact = new JsonObject();
        contact.addProperty("mobile", MemberAccount.getPhoneNumber());
        contact.add("lastName", passengers.get(0).getAsJsonObject().get("lastName"));
        contact.add("firstName", passengers.get(0).getAsJsonObject().get("firstName"));
        body.add("contact", contact);
        JsonObject answer = post("api-combo-selling-auth/booking/createOrder", body.toString());
        assertEquals(answer.toString(), 200, answer.get("resultCode").getAsInt());
        return answer.get("orderNo").getAsString();
    }

    /** A Weex page's callback (as a booking page hands to a module method): keeps the last answer in answer[0]. */
    public static JSCallback answerInto(Object[] answer) {
        return new JSCallback() {
            @Override
            public void invoke(Object data) {
                answer[0] = data;
            }

            @Override
            public void invokeAndKeepAlive(Object data) {
                answer[0] = data;
            }
        };
    }

    /** Lets answers arrive while the main looper's clock moves on (for delayed sends and timers). */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** The first row that the list shows, after a layout pass of the list at the screen's size. */
    public static View firstRow(Activity activity, RecyclerView rows) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        rows.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        assertTrue("no rows shown of " + rows.getAdapter().getItemCount(), rows.getChildCount() > 0);
        return rows.getChildAt(0);
    }

    /** The flight orders page "ALL" of the orders tab, once it shows the server's answer (its rows or its empty page). */
    public static OrderListContentFragment allFlightOrders(FragmentActivity activity) {
        OrderListFlightFragment flights = MemberTabSupport.visible(activity, OrderListFlightFragment.class);
        for (Fragment f : flights.getChildFragmentManager().getFragments()) {
            if (f instanceof OrderListContentFragment && "ALL".equals(f.getArguments().getString("SERVICE_TYPE"))) {
                View page = f.getView();
                StartSupport.waitFor(() -> page.findViewById(R.id.order_list_layout).getVisibility() == View.VISIBLE
                        || page.findViewById(R.id.flight_empty_list_layout).getVisibility() == View.VISIBLE);
                return (OrderListContentFragment) f;
            }
        }
        throw new AssertionError("no ALL page");
    }

    /** A main button: its words read on its fill (4.5:1), and the fill stands out from the page behind it (3:1), as a link has none. */
    public static void assertMainButton(TextView button) {
        int fill = ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
        assertTrue(StartSupport.contrast(button.getCurrentTextColor(), fill) >= 4.5 && StartSupport.contrast(fill, StartSupport.background(button)) >= 3);
    }
}
