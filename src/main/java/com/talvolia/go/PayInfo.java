package com.talvolia.go;

// One pay point of PayInfoMgr's table; GameActivity buys it on Xiaomi by miId.
public class PayInfo {
    public final String miId;

    public PayInfo(String skyPayCode, String name, String price, String cmCode, String cuCode, String ctCode,
                   String toolId, String index, String count, String desc, String miId) {
        this.miId = miId;
    }
}
