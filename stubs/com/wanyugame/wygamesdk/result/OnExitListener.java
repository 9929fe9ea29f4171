// Stand-in from stubs/ for the WyGame SDK: told when the player leaves the game.
package com.wanyugame.wygamesdk.result;

public interface OnExitListener {
    void onExit();
}
