package com.heytap.msp.mobad.api;

import android.content.Context;

/** Stand-in for the phone maker's ad SDK: it keeps the app id it is started with. */
public class MobAdManager {

    private static final MobAdManager INSTANCE = new MobAdManager();
    private String appId;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitParams initParams) {
        this.appId = appId;
    }

    public boolean isInit() {
        return appId != null && !appId.isEmpty();
    }
}
