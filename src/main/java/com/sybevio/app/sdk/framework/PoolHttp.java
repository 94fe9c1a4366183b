/*
 * Runs each JSON POST on a new thread and hands the parsed reply, or an error string, to an
 * executor the caller picks. Login checks and order creation both send their requests through this
 * one path.
 */
package com.sybevio.app.sdk.framework;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

/** Posts names and values (null ones left out) as JSON off the calling thread; answerThread gets the
 * server's {"code":0,...}, or the reason of its {"code":1,"msg":reason} or of a failure. */
final class PoolHttp {

    interface Answer {
        void onAnswer(JSONObject json, String error);
    }

    /**
     * namesAndValues alternates String names with their values, so its length must be even.
     */
    static void post(String url, Executor answerThread, Answer answer, Object... namesAndValues) {
        new Thread(() -> {
            JSONObject json = null;
            String error;
            try {
                JSONObject body = new JSONObject();
                for (int i = 0; i < namesAndValues.length; i += 2) {
                    body.put((String) namesAndValues[i], namesAndValues[i + 1]);
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Turning on output is what makes HttpURLConnection send a POST instead of its
                // default GET once the body is written.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                try (InputStream in = connection.getInputStream()) {
                    // The "\\A" delimiter makes next() return the whole reply as one token.
                    json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                }
                // A missing code counts as -1 and so as an error; {"code":1} with no msg gives
                // "server error".
                error = json.optInt("code", -1) == 0 ? null : json.optString("msg", "server error");
            } catch (IOException | JSONException e) {
                // The reason is the exception's toString, so it starts with the class name, e.g.
                // "java.net.ConnectException: ..."; an HTTP error status also lands here, because
                // getInputStream throws for it.
                error = "" + e;
            }
            // json and error are assigned on more than one path, so the lambda below needs these
            // effectively final copies.
            JSONObject result = json;
            String reason = error;
            // json can be non-null while reason is set, as with a {"code":1,...} reply; listeners
            // test reason first.
            answerThread.execute(() -> answer.onAnswer(result, reason));
        }).start();
    }
}
