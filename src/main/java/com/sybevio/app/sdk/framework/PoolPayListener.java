/*
 * Tells the game a payment failed, with that payment's custom string and the reason.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
    void onPayFailed(String custom, String msg);
}
