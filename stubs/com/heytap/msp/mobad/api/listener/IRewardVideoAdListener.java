package com.heytap.msp.mobad.api.listener;

/** Stand-in for the ad SDK's reward video listener. */
public interface IRewardVideoAdListener {
    void onAdFailed(int code, String msg);

    void onAdFailed(String msg);

    void onAdSuccess();

    void onVideoPlayStart();

    void onVideoPlayError(String msg);

    void onVideoPlayComplete();

    void onVideoPlayClose(long time);

    void onReward(Object... objects);

    void onAdClick(long time);

    void onLandingPageOpen();

    void onLandingPageClose();
}
