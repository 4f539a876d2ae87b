/*
 * Checks how GsonRequest turns a Volley NetworkResponse into a BaseResponse, by calling
 * parseNetworkResponse directly with hand-built responses and no request queue. The cases are a
 * plain JSON body, a gzip body, a request built without headers, a malformed body and an HTTP 200
 * body whose resultCode marks a failure. Each test instance subscribes itself to the default
 * EventBus around its test and collects every ReportEvent it receives in reports. A test can then
 * assert that a successful parse posts nothing and a business failure posts exactly one event.
 */
package com.zennero.base.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zennero.base.model.BaseResponse;
import com.zennero.base.model.event.ReportEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GsonRequestTest {

    /**
     * Filled only by onReport. JUnit makes a new instance for each test method, so each test
     * starts with an empty list.
     */
    private final List<ReportEvent> reports = new ArrayList<>();

    /**
     * EventBus calls this on the posting thread by default. So an event posted during
     * parseNetworkResponse is already in reports when the next assertion runs.
     */
    @Subscribe
    public void onReport(ReportEvent event) {
        reports.add(event);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        // Without this, the default bus would keep delivering later tests' events to instances
        // whose test has finished.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A POST with a small JSON body and an empty header map.
     */
    private static GsonRequest<BaseResponse> request() {
        return new GsonRequest<>(Request.Method.POST, "https://api.example/flights", BaseResponse.class,
                "{\"q\":1}", new HashMap<String, String>(), null, null);
    }

    /**
     * Status 200, notModified false, network time 0, and the given headers as Volley Header
     * objects.
     */
    private static NetworkResponse response(byte[] body, Map<String, String> headers) {
        return new NetworkResponse(200, body, false, 0, new ArrayList<>(toHeaders(headers)));
    }

    private static List<com.android.volley.Header> toHeaders(Map<String, String> headers) {
        List<com.android.volley.Header> list = new ArrayList<>();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            list.add(new com.android.volley.Header(e.getKey(), e.getValue()));
        }
        return list;
    }

    @Test
    public void parsesPlainAndGzipBodiesIntoTheResponseClass() throws Exception {
        String json = "{\"resultCode\":0,\"promptMessage\":\"ok\"}";
        Response<BaseResponse> plain = request().parseNetworkResponse(
                response(json.getBytes(StandardCharsets.UTF_8), new HashMap<String, String>()));
        assertTrue(plain.isSuccess());
        assertEquals("ok", plain.result.getPromptMessage());

        // The try-with-resources closes the GZIP stream, which writes the gzip trailer before
        // toByteArray reads the bytes; otherwise the stream would be truncated.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(json.getBytes(StandardCharsets.UTF_8));
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", "gzip");
        Response<BaseResponse> zipped = request().parseNetworkResponse(response(out.toByteArray(), headers));
        assertEquals("ok", zipped.result.getPromptMessage());
        // Neither body has a resultCode that counts as a failure, so nothing was reported.
        assertTrue(reports.isEmpty());
    }

    @Test
    public void requestWithoutHeadersParsesItsResponseAndDeliversItsError() {
        // The cast on null selects the constructor overload that takes a header map rather than a
        // String body.
        GsonRequest<BaseResponse> request = new GsonRequest<>(Request.Method.GET, "https://api.example/flights",
                BaseResponse.class, (Map<String, String>) null, null, null);
        Response<BaseResponse> response = request.parseNetworkResponse(response(
                "{\"resultCode\":0,\"promptMessage\":\"ok\"}".getBytes(StandardCharsets.UTF_8), new HashMap<String, String>()));
        assertEquals("ok", response.result.getPromptMessage());
        // No assertion follows; the test only requires deliverError to return without throwing.
        request.deliverError(new VolleyError("timeout"));
    }

    @Test
    public void malformedBodyIsAParseErrorAndBusinessErrorIsReported() {
        // The JSON is cut off after its first key.
        Response<BaseResponse> broken = request().parseNetworkResponse(
                response("{\"resultCode\":".getBytes(StandardCharsets.UTF_8), new HashMap<String, String>()));
        assertTrue(broken.error instanceof ParseError);
        assertNull(broken.result);

        // HTTP 200 with resultCode >= 400: still parsed, and reported as a business error
        Response<BaseResponse> business = request().parseNetworkResponse(response(
                "{\"resultCode\":500,\"errorDescription\":\"sold out\"}".getBytes(StandardCharsets.UTF_8),
                new HashMap<String, String>()));
        // The parse still succeeds and has a result, even though the content reports a failure.
        assertTrue(business.isSuccess());
        assertEquals(1, reports.size());
        assertEquals(500, reports.get(0).report.getResultCode());
        // getStatus carries the HTTP status (200), while getResultCode carries the body's
        // resultCode (500).
        assertEquals(200, reports.get(0).report.getStatus());
        assertEquals("sold out", reports.get(0).report.getErrorMessage());
    }
}
