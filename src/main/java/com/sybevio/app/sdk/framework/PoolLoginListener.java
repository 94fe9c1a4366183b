/*
 * Tells the game the login result, either user id, custom and real-name value, or a failure
 * message.
 */
package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(String userId, String custom, String verifyRealName);

    void onLoginFailed(String msg);
}
