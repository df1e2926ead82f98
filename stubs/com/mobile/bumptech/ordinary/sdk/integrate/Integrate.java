// Stand-in for the SkyPay billing SDK, which is not rebuilt here. startPay takes the order, returns 0 and
// answers its handler with message 1000 ("msg_code=..&pay_status=..&error_code=..") saying unpaid,
// unless a test's own call sets paid; exitApp answers as if the player confirmed leaving.
package com.mobile.bumptech.ordinary.sdk.integrate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.mobile.bumptech.ordinary.sdk.integrate.util.ExitCallBack;

public class Integrate {
    public static final String TAG = "Integrate";
    public static final int MSG_PAY_RESULT = 1000;

    private static boolean paid = false;

    /** For tests only: whether the next payments go through. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static void initApp(Context context, Class<?> sdkApplication) {
        Log.i(TAG, "initApp " + sdkApplication.getName());
    }

    public static void initSDK(Activity activity) {
        Log.i(TAG, "initSDK");
    }

    public static int startPay(Activity activity, String orderInfo, Handler handler) {
        Log.i(TAG, "startPay " + orderInfo);
        String answer = paid ? "msg_code=100&pay_status=102&error_code=0" : "msg_code=100&pay_status=101&error_code=1";
        handler.sendMessage(handler.obtainMessage(MSG_PAY_RESULT, answer));
        return 0;
    }

    public static void exitApp(Activity activity, ExitCallBack callBack) {
        Log.i(TAG, "exitApp");
        callBack.realExit();
    }
}
