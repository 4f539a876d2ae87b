package com.zennero.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of stubs/server (stand-in for the app's backend): sends each request to the handler of
 * its method and path (host names are not looked at), reads the JSON body and writes the JSON
 * answer. Business errors are answered with HTTP 200 and the app's ResponseModel error shape
 * (resultCode, resultMsgZh, resultMsgEn, promptMessage, errorDescription); a call of a member
 * endpoint without a valid token gets HTTP 401.
 */
public class Routes implements HttpHandler {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Ends a call with an HTTP status other than 200. */
    static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Route {
        String method;
        String[] parts;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();
    final Store store;
    final FlightApi flights;

    Routes(Store store) {
        this.store = store;
        new StartApi(this);
        flights = new FlightApi(this);
        new MemberApi(this);
        new MemberTabApi(this);
        new OrderApi(this);
        new TripApi(this);
        new RecommendApi(this);
    }

    /** Registers a handler; a path part "{name}" matches any one part. */
    void on(String method, String path, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.parts = path.replaceAll("^/", "").split("/");
        r.handler = handler;
        routes.add(r);
    }

    @Override
    public void handle(HttpExchange ex) {
        int status = 200;
        String answer;
        byte[] picture = null;
        try {
            Call call = match(ex);
            if (call == null) {
                status = 404;
                answer = GSON.toJson(error(404, "没有这个接口", "No such endpoint: " + ex.getRequestURI().getPath()));
            } else {
                Object result = call.route.handler.handle(call);
                picture = result instanceof byte[] ? (byte[]) result : null;
                answer = result instanceof String ? (String) result : GSON.toJson(result);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = GSON.toJson(error(e.status, e.getMessage(), e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = GSON.toJson(error(500, "服务器错误", String.valueOf(e)));
        }
        try {
            byte[] bytes = picture != null ? picture : answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", picture != null ? "image/jpeg" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            System.err.println("stubs/server: answer not sent: " + e);
        } finally {
            ex.close();
        }
    }

    private Call match(HttpExchange ex) throws Exception {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").trim();
        String[] parts = path.replaceAll("^/+", "").replaceAll("/+$", "").split("/");
        for (Route r : routes) {
            if (!r.method.equals(ex.getRequestMethod()) || r.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), parts[i].trim());
                } else {
                    ok = r.parts[i].equals(parts[i].trim());
                }
            }
            if (ok) {
                return new Call(this, r, ex, vars);
            }
        }
        return null;
    }

    /** One request: path variables, query, JSON body, headers and the member of the token. */
    static class Call {
        final Routes routes;
        final Route route;
        final HttpExchange ex;
        final Map<String, String> vars;
        final Map<String, String> query = new HashMap<>();
        final byte[] rawBytes;
        final String rawBody;
        final JsonObject body;

        Call(Routes routes, Route route, HttpExchange ex, Map<String, String> vars) throws Exception {
            this.routes = routes;
            this.route = route;
            this.ex = ex;
            this.vars = vars;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
                                URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
            rawBytes = ex.getRequestBody().readAllBytes();
            rawBody = new String(rawBytes, StandardCharsets.UTF_8);
            JsonElement parsed = null;
            try {
                parsed = rawBody.trim().isEmpty() ? null : new JsonParser().parse(rawBody);
            } catch (Exception e) {
                // 不是 JSON 的请求体 (例如上传的文件) 留在 rawBody 里
            }
            body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        }

        String var(String name) {
            return vars.get(name);
        }

        /** A body field as text (null when absent), else the query parameter of that name. */
        String str(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) {
                return query.get(name);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int num(String name, int fallback) {
            try {
                String s = str(name);
                return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        JsonObject obj(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr(String name) {
            JsonElement e = body.get(name);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The language of the request: the body's lang, else the lang header; "zh" or "en". */
        boolean zh() {
            String lang = str("lang");
            if (lang == null) {
                lang = header("lang");
            }
            return lang == null || lang.toLowerCase().startsWith("zh") || lang.toLowerCase().startsWith("cn");
        }

        String currency() {
            String c = str("currency");
            return c == null || c.isEmpty() ? "CNY" : c;
        }

        /** The member whose token the Authorization header ("token ...") carries, or null. */
        Store.Member member() {
            String auth = header("Authorization");
            if (auth == null) {
                return null;
            }
            return routes.store.memberOfToken(auth.replaceFirst("(?i)^(token|bearer)\\s+", "").trim());
        }

        /** The member of the token, who must also be the member that the path names (if it names one). */
        Store.Member requireMember() {
            Store.Member m = member();
            if (m == null) {
                throw new HttpError(401, "token invalid or expired");
            }
            for (String key : new String[]{"memberGuid", "memberId", "g"}) {
                String guid = vars.get(key);
                if (guid != null && !guid.equals(m.guid)) {
                    throw new HttpError(403, "not this member");
                }
            }
            return m;
        }
    }

    // ---- JSON helpers ----

    /** A JSON object from name/value pairs; values are turned into JSON with Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof String) {
            return new JsonPrimitive((String) v);
        }
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return GSON.toJsonTree(v);
    }

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) {
            a.add(json(o));
        }
        return a;
    }

    /** A success answer: resultCode 200 plus the given fields. */
    static JsonObject ok(Object... kv) {
        JsonObject o = obj(kv);
        o.addProperty("resultCode", 200);
        return o;
    }

    /** The app's error shape (ResponseModel). */
    static JsonObject error(int code, String zh, String en) {
        return obj("resultCode", code, "resultMsgZh", zh, "resultMsgEn", en, "promptMessage", zh,
                "errorDescription", en);
    }
}
