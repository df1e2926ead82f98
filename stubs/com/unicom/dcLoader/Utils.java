// Stand-in for the Unicom billing SDK, which is not rebuilt here. The sim type comes from the SIM
// operator code; the silent-user check answers resultCode 0; the monthly order (month_order_10) and
// payOnline answer 2 (unpaid) unless a test's own call sets another result.
package com.unicom.dcLoader;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class Utils {
    public static final String TAG = "UnicomUtils";
    public static final int RESULT_FAIL = 2;

    public enum SimType {chinamobile, chinatele, chinaunicom, unknown}

    public interface UnipayCommandResultListener {
        void CommandResult(String resultStr);
    }

    public interface UnipayPayResultListener {
        void PayResult(String paycode, int result, int callBackType, String desp);
    }

    private static final List<String> MOBILE = Arrays.asList("46000", "46002", "46004", "46007", "46008");
    private static final List<String> UNICOM = Arrays.asList("46001", "46006", "46009");
    private static final List<String> TELECOM = Arrays.asList("46003", "46005", "46011");

    private static Utils instance;
    private static int payResult = RESULT_FAIL;
    private Context appContext;

    public static Utils getInstances() {
        if (instance == null)
            instance = new Utils();
        return instance;
    }

    /** For tests only: the result the next monthly orders and payOnline calls answer. */
    public static void setPayResult(int result) {
        payResult = result;
    }

    public boolean isInit() {
        return appContext != null;
    }

    public SimType getSimType(Context context) {
        appContext = context.getApplicationContext();
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        if (MOBILE.contains(operator))
            return SimType.chinamobile;
        if (UNICOM.contains(operator))
            return SimType.chinaunicom;
        if (TELECOM.contains(operator))
            return SimType.chinatele;
        return SimType.unknown;
    }

    public void customCommand(Context context, String command, UnipayCommandResultListener listener) {
        Log.i(TAG, "customCommand " + command);
        try {
            JSONObject answer = new JSONObject();
            String name = new JSONObject(command).optString("command");
            if ("month_order_10".equals(name)) {
                answer.put("result", payResult);
                answer.put("msg", payResult == 1 ? "order succeeded" : "order failed");
            } else {
                answer.put("resultCode", "check_silentuser".equals(name) ? 0 : -1);
            }
            listener.CommandResult(answer.toString());
        } catch (JSONException e) {
            Log.w(TAG, "customCommand: bad command", e);
        }
    }

    public void payOnline(Context context, String paycode, String type, String orderId,
                          UnipayPayResultListener listener) {
        Log.i(TAG, "payOnline paycode=" + paycode + " orderId=" + orderId);
        listener.PayResult(paycode, payResult, 0, payResult == 1 ? "paid" : "unpaid");
    }
}
