package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/** Stand-in for the ad SDK's reward video: a load answers at once; a shown ad plays through, off screen. */
public class RewardVideoAd {

    public static boolean noFill; // set: no ad to fill

    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        ready = false;
        if (!MobAdManager.getInstance().isInit()) {
            listener.onAdFailed(1, "ad sdk not initialised");
        } else if (posId == null || posId.isEmpty()) {
            listener.onAdFailed(2, "empty position id");
        } else if (noFill) {
            listener.onAdFailed(3, "no ad to fill");
        } else {
            ready = true;
            listener.onAdSuccess();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        listener.onVideoPlayStart();
        listener.onReward();
        listener.onVideoPlayComplete();
        listener.onVideoPlayClose(0);
    }
}
