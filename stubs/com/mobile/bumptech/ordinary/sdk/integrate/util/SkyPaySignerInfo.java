// Stand-in for the SkyPay billing SDK's order signer: gives the set fields as key=value joined by &,
// a value set with encode=true URL-encoded. The merchant password stays out of the text.
package com.mobile.bumptech.ordinary.sdk.integrate.util;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class SkyPaySignerInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private String merchantPasswd;

    public void setMerchantPasswd(String merchantPasswd) {
        this.merchantPasswd = merchantPasswd;
    }

    public void setMerchantId(String merchantId) {
        fields.put("merchantId", merchantId);
    }

    public void setAppId(String appId) {
        fields.put("appId", appId);
    }

    public void setAppName(String appName) {
        fields.put("appName", appName);
    }

    public void setAppVersion(String appVersion) {
        fields.put("appVersion", appVersion);
    }

    public void setPayType(String payType) {
        fields.put("payType", payType);
    }

    public void setPrice(String price) {
        fields.put("price", price);
    }

    public void setOrderId(String orderId) {
        fields.put("orderId", orderId);
    }

    public void setReserved1(String reserved1, boolean encode) {
        fields.put("reserved1", encoded(reserved1, encode));
    }

    public void setReserved2(String reserved2, boolean encode) {
        fields.put("reserved2", encoded(reserved2, encode));
    }

    public void setReserved3(String reserved3, boolean encode) {
        fields.put("reserved3", encoded(reserved3, encode));
    }

    public String getOrderString() {
        StringBuilder order = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (order.length() > 0)
                order.append('&');
            order.append(field.getKey()).append('=').append(field.getValue());
        }
        return order.toString();
    }

    private static String encoded(String value, boolean encode) {
        return encode ? URLEncoder.encode(value, StandardCharsets.UTF_8) : value;
    }
}
