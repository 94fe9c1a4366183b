package com.nearme.game.sdk.callback;

/** Stand-in for the game-center SDK's answer to a call. */
public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
