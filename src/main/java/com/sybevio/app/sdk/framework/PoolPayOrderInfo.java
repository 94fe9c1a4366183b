/*
 * Carries the orderId from the server's success reply; it is "" when the reply lacks one.
 */
package com.sybevio.app.sdk.framework;

/** The order that the SDK server created. */
public class PoolPayOrderInfo {

    public final String orderId;

    PoolPayOrderInfo(String orderId) {
        this.orderId = orderId;
    }
}
