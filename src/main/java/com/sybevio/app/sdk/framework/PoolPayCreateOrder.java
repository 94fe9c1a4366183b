/*
 * Posts userId, product, amount and custom to the URL it was given. It then passes the listener
 * either a PoolPayOrderInfo holding the server's orderId or the failure reason, on the activity's
 * UI thread.
 */
package com.sybevio.app.sdk.framework;

import android.app.Activity;

/** Creates an order on the SDK server; the listener hears the answer on the activity's UI thread. */
public class PoolPayCreateOrder {

    private final PoolPayInfo payInfo;
    private final String userId;
    private final String url;

    /**
     * url is taken as given; PoolProxy.createPayCreateOrderUrl builds it as serverUrl +
     * "/pay/order".
     */
    public PoolPayCreateOrder(PoolPayInfo payInfo, String userId, String url) {
        this.payInfo = payInfo;
        this.userId = userId;
        this.url = url;
    }

    public void createOrder(Activity activity, final PoolPayOrderListener listener) {
        // Each call sends a new request, so calling createOrder twice creates two orders.
        PoolHttp.post(url, activity::runOnUiThread, (json, error) -> {
            if (error != null) {
                listener.onCreateOrderFailed(error);
            } else {
                // If the success reply has no orderId, the order id is "".
                listener.onCreateOrderSuccess(new PoolPayOrderInfo(json.optString("orderId")));
            }
        }, "userId", userId, "product", payInfo.product, "amount", payInfo.amount, "custom", payInfo.getCustom());
    }
}
