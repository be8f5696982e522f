/*
 * Stand-in for the game-center SDK's GameExitCallback (the real SDK is not available here).
 */
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
