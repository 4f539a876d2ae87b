/*
 * Exercises the stub server's HTTP flows with the JDK HttpClient, against a single server started
 * once for the whole class. Every call goes through post, which sends JSON and fails unless the
 * HTTP status is 200. Refusals therefore show only as resultCode values inside the JSON body. The
 * server's store keeps members, codes and orders across the tests in this class. Each test uses
 * its own mobile number so one test's data can't change another's counts.
 */
package com.zennero.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The server stand-in's flows over HTTPS, by the app's host names, through the JDK client:
 * the app config, sign-up then login, and order create then list then delete.
 */
public class StubServerTest {

    /**
     * The gateway base that the config answer hands out; the later tests address every API call
     * under it.
     */
    private static final String API = "https://api.travel.example:9006/";
    private static StubServer server;
    private static HttpClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        // The store behind this server is what the tests read codes from and add members to
        // directly.
        server = StubServer.startForTests();
        client = HttpClient.newHttpClient();
    }

    /** Frees the ports for the tests that start the server in Robolectric's class loader. */
    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Adds an "Authorization: token <t>" header only when a token is given. The status assertion
     * uses the body as its message, so a failure shows what the server answered.
     */
    private static JsonObject post(String url, String body, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(url)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (token != null) {
            b.header("Authorization", "token " + token);
        }
        HttpResponse<String> r = client.send(b.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(r.body(), 200, r.statusCode());
        return new JsonParser().parse(r.body()).getAsJsonObject();
    }

    @Test
    public void configAnswersTheApiUrlsForASignedRequestOnly() throws Exception {
        // The signature covers environment, os and version as the string "prod.android-v7",
        // followed by SIGN_SALT.
        String sign = StartApi.md5("prod.android-v7" + StartApi.SIGN_SALT);
        JsonObject config = post("https://gateway.app.example/api-app-config/config",
                "{\"os\":\"android\",\"version\":\"-v7\",\"environment\":\"prod\",\"sign\":\"" + sign + "\"}", null);
        assertEquals(200, config.get("resultCode").getAsInt());
        assertEquals(API, config.get("mWAFCDNAPIGatewayUrl").getAsString());
        assertEquals(API + "api-meta-booker-auth/order-new/orderList", config.get("orderListUrl").getAsString());

        // The same sign sent with environment uat no longer matches what was signed, so the server
        // answers resultCode 403.
        JsonObject refused = post("https://gateway.app.example/api-app-config/config",
                "{\"os\":\"android\",\"version\":\"-v7\",\"environment\":\"uat\",\"sign\":\"" + sign + "\"}", null);
        assertEquals(403, refused.get("resultCode").getAsInt());
    }

    @Test
    public void signUpWithPhoneThenLoginWithThePassword() throws Exception {
        // Left without its closing brace so each call can append its own fields and then "}".
        String phone = "{\"mobile\":\"13912345678\",\"areaCode\":\"86\"";
        post(API + "api-appapi-new-open/V4/signup/mobile/verifycode", phone + "}", null);
        // A wrong code is refused with resultCode 403 before the real code is used.
        JsonObject wrongCode = post(API + "api-appapi-new-open/V4/signup/mobile/validate", phone + ",\"code\":\"x\"}", null);
        assertEquals(403, wrongCode.get("resultCode").getAsInt());

        // The store keys the verification code by flow and by area code plus mobile; "86" and
        // "13912345678" become "+86 13912345678".
        String code = server.getStore().lastCode("signup", "+86 13912345678");
        JsonObject signUp = post(API + "api-appapi-new-open/V4/signup/mobile/validate", phone + ",\"code\":\"" + code + "\"}", null);
        // newFlag is true because this mobile had no account yet.
        assertTrue(signUp.getAsJsonObject("data").get("newFlag").getAsBoolean());
        JsonObject setPw = post(API + "api-appapi-new-open/V4/mobile/resetPassword",
                phone + ",\"code\":\"" + code + "\",\"password\":\"flyaway2027\"}", null);
        assertEquals(200, setPw.get("resultCode").getAsInt());

        String login = "{\"accountName\":\"13912345678\",\"areaCode\":\"86\",\"password\":";
        // An older password gets 401; the password just set logs in and returns the same guid that
        // sign-up gave.
        assertEquals(401, post(API + "api-appapi-new-open/V4/authenticate/basic", login + "\"flyaway2026\"}", null)
                .get("resultCode").getAsInt());
        JsonObject data = post(API + "api-appapi-new-open/V4/authenticate/basic", login + "\"flyaway2027\"}", null)
                .getAsJsonObject("data");
        assertEquals(signUp.getAsJsonObject("data").get("guid").getAsString(), data.get("guid").getAsString());

        // A GET with the session token and the member's guid in the path; the answer must carry
        // the mobile.
        HttpResponse<String> info = client.send(HttpRequest.newBuilder(URI.create(API
                + "api-member-service-auth-v2/api/v1/member/" + data.get("guid").getAsString() + "/info"))
                .header("Authorization", "token " + data.get("token").getAsString()).build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(info.body(), info.body().contains("\"mobile\":\"13912345678\""));
    }

    @Test
    public void orderIsCreatedListedAndDeleted() throws Exception {
        // Creates the member and session straight in the store, skipping sign-up and login.
        Store.Member m = server.getStore().addMember("86", "13700001111", null, "CN");
        String token = server.getStore().newSession(m).token;
        // A one-way search from BJS to SYD, 20 days after today, so the date is always in the
        // future whenever the test runs.
        JsonObject session = post(API + "api-flight-polling-data-hub/create-session", "{\"adultAmount\":1,\"queryObj\":"
                + "{\"tripType\":\"OW\",\"cabinType\":\"Economy\",\"item\":[{\"from\":{\"c\":\"BJS\",\"t\":\"city\"},"
                + "\"to\":{\"c\":\"SYD\",\"t\":\"city\"},\"date\":\"" + java.time.LocalDate.now().plusDays(20) + "\"}]}}", null);
        JsonObject poll = post(API + "api-flight-polling-data-hub/singlePolling", "{\"sessionId\":\""
                + session.get("sessionId").getAsString() + "\",\"voyage\":0,\"pageNumber\":1,\"pageSize\":10,\"sorters\":[],\"filters\":[]}", null);
        JsonObject flight = poll.getAsJsonArray("steps").get(0).getAsJsonObject().getAsJsonArray("flightList").get(0).getAsJsonObject();

        JsonObject created = post(API + "api-combo-selling-auth/booking/createOrder", "{\"fsk\":\"" + flight.get("fsk").getAsString()
                + "\",\"passengers\":[{\"familyName\":\"LI\",\"givenName\":\"SI\"}],\"contact\":{\"mobile\":\"13700001111\"}}", token);
        String orderId = created.get("orderNo").getAsString();
        int fare = flight.getAsJsonArray("prices").get(0).getAsJsonObject().get("price").getAsInt();
        // The order's total is the first listed fare plus 200; a fare of 1000 gives 1200.
        assertEquals(fare + 200, created.get("totalPrice").getAsInt());

        String list = API + "api-meta-booker-auth/order-new/orderList";
        JsonArray orders = post(list, "{\"filter\":\"ALL\",\"comboCodes\":[\"FLIGHTS-DEFAULT\"]}", token).getAsJsonArray("result");
        // The member is new, so the order list holds only the order just created.
        assertEquals(1, orders.size());
        assertEquals(orderId, orders.get(0).getAsJsonObject().get("metaOrderId").getAsString());
        assertEquals("NOT_PAID", orders.get(0).getAsJsonObject().get("mainOrderStatus").getAsString());

        JsonObject deleted = post(API + "api-meta-booker-auth/order/user/delete", "{\"orderList\":[\"" + orderId + "\"]}", token);
        assertEquals(200, deleted.get("resultCode").getAsInt());
        // After the delete, a list with no comboCodes is empty, yet the member still exists in the
        // store.
        assertEquals(0, post(list, "{\"filter\":\"ALL\"}", token).getAsJsonArray("result").size());
        assertNotNull(server.getStore().member(m.guid));
    }
}
