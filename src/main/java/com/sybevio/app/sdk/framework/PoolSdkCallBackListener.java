/*
 * Lets the channel send the game a general code and message, e.g. 1401 and "reward" after a reward
 * video.
 */
package com.sybevio.app.sdk.framework;

public interface PoolSdkCallBackListener {
    void poolSdkCallBack(int code, String msg);
}
