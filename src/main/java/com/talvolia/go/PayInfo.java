/*
 * Immutable holder for one pay point's Xiaomi product id, set once by the constructor.
 */
package com.talvolia.go;

// One pay point of PayInfoMgr's table; GameActivity buys it on Xiaomi by miId, the only value read here.
public class PayInfo {
    public final String miId;

    public PayInfo(String skyPayCode, String name, String price, String cmgameCode, String mmCode, String unicomCode,
                   String telecomAlias, String payPointIndex, String count, String desc, String miId) {
        this.miId = miId;
    }
}
