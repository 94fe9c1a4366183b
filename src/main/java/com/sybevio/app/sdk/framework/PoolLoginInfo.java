/*
 * Holds a channel's login fields until PoolLoginChecker sends them. The fields are package-private
 * so that the checker and PoolProxy can read or fill them directly.
 */
package com.sybevio.app.sdk.framework;

public class PoolLoginInfo {

    String token;
    String timestamp;
    String openId;
    String custom;
    String other;
    /**
     * This field has no setter; PoolProxy.createLoginInfo copies it from sdkVerifyRealName.
     */
    String verifyRealName;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
