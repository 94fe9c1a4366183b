package com.sybevio.app.sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sybevio.app.sdk.framework.PoolSdkConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's server: an HTTP server on the settings' serverUrl with the login check and
 * the order creation. It answers {"code":0,...} or {"code":1,"msg":reason} and keeps each order.
 */
public class PoolSdkServer {

    public static final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server == null) {
            URL url = new URL(PoolSdkConfig.getConfigByKey("serverUrl"));
            server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
            server.createContext("/login/check", PoolSdkServer::answer);
            server.createContext("/pay/order", PoolSdkServer::answer);
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static JSONObject reply(String path, JSONObject request) throws JSONException {
        String openId = request.optString("openId");
        if (path.equals("/login/check")) {
            return request.optString("token").isEmpty() || openId.isEmpty() ? no("token and openId are required")
                    : new JSONObject().put("code", 0).put("userId", "u_" + openId);
        } else if (request.optString("userId").isEmpty()) {
            return no("no user id");
        } else if (request.optInt("amount") <= 0) {
            return no("amount must be above 0");
        }
        orders.add(request);
        return new JSONObject().put("code", 0).put("orderId", "order" + orders.size());
    }

    private static JSONObject no(String msg) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", msg);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String reply;
        try {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = reply(exchange.getRequestURI().getPath(), new JSONObject(request)).toString();
        } catch (JSONException e) {
            reply = "{\"code\":1,\"msg\":" + JSONObject.quote("" + e) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
