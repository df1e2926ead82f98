// Stand-in for the Xiaomi game SDK: the answer to miUniPay.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
