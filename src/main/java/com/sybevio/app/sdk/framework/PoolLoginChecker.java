/*
 * Posts a login's fields to serverUrl + "/login/check" and tells the listener, on the main thread,
 * either the server's user id or the failure reason.
 */
package com.sybevio.app.sdk.framework;

import android.os.Handler;
import android.os.Looper;

/** Checks a channel login on the SDK server; the listener hears the answer on the main thread. */
public class PoolLoginChecker {

    private final PoolLoginInfo info;
    private final PoolLoginListener listener;

    public PoolLoginChecker(PoolLoginInfo info, PoolLoginListener listener) {
        this.info = info;
        this.listener = listener;
    }

    public void startCheck() {
        // Handing over main::post as the executor means the listener runs on the main looper, not
        // on the worker thread that did the request.
        Handler main = new Handler(Looper.getMainLooper());
        PoolHttp.post(PoolSdkConfig.getConfigByKey("serverUrl") + "/login/check", main::post, (json, error) -> {
            if (error != null) {
                listener.onLoginFailed(error);
            } else {
                // Only userId comes from the reply, and it is "" if the reply has none; custom and
                // verifyRealName are passed back from info unchanged.
                listener.onLoginSuccess(json.optString("userId"), info.custom, info.verifyRealName);
            }
        }, "token", info.token, "timestamp", info.timestamp, "openId", info.openId, "custom", info.custom,
                "other", info.other, "verifyRealName", info.verifyRealName);
    }
}
