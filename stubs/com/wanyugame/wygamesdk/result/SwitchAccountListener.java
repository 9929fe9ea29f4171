// Stand-in from stubs/ for the WyGame SDK: told when the SDK logs the account out.
package com.wanyugame.wygamesdk.result;

public interface SwitchAccountListener {
    void onLogout();
}
