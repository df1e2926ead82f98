// Stand-in for the Xiaomi game SDK: the answer to miAppExit.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
