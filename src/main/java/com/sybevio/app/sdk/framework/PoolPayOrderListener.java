/*
 * Receives PoolPayCreateOrder's result, either the created order or the failure reason.
 */
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
    void onCreateOrderFailed(String errorMsg);

    void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo);
}
