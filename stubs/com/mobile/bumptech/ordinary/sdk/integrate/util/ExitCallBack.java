// Stand-in for the SkyPay billing SDK: called when the player has chosen to leave.
package com.mobile.bumptech.ordinary.sdk.integrate.util;

public interface ExitCallBack {
    void realExit();
}
