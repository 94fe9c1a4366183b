package com.nearme.game.sdk.callback;

/** Stand-in for the game-center SDK's exit answer. */
public interface GameExitCallback {
    void exitGame();
}
