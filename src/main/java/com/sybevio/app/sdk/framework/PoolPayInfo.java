/*
 * A pay request that does not change after it is built. PoolPayCreateOrder reads product and
 * amount directly in the package, and custom through its getter.
 */
package com.sybevio.app.sdk.framework;

public class PoolPayInfo {

    final String product;
    final int amount;
    private final String custom;

    public PoolPayInfo(String product, int amount, String custom) {
        this.product = product;
        this.amount = amount;
        this.custom = custom;
    }

    public String getCustom() {
        return custom;
    }
}
