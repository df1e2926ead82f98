// Stand-in for the Xiaomi game SDK's sign-in, billing and exit services, which are not rebuilt here.
// Login succeeds with an account and a session id that it makes; pay answers unpaid (-18003), or -102
// before a login, unless a test's own call sets another code; exit answers 10001 (the player confirmed).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    public static final int LOGIN_SUCCESS = 0;
    public static final int PAY_FAILURE = -18003;
    public static final int PAY_NOT_LOGGED_IN = -102;
    public static final int EXIT_CONFIRMED = 10001;

    private static MiCommplatform instance;
    private static int loginCode = LOGIN_SUCCESS;
    private static int payCode = PAY_FAILURE;

    private MiAccountInfo account;

    public static void Init(Context context, MiAppInfo appInfo) {
        instance = new MiCommplatform();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    /** For tests only: the code the next logins answer. */
    public static void setLoginCode(int code) {
        loginCode = code;
    }

    /** For tests only: the code the next payments answer. */
    public static void setPayCode(int code) {
        payCode = code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        account = loginCode == LOGIN_SUCCESS
                ? new MiAccountInfo(UUID.randomUUID().toString()) : null;
        Log.i(TAG, "miLogin code=" + loginCode);
        listener.finishLoginProcess(loginCode, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        int code = account == null ? PAY_NOT_LOGGED_IN : payCode;
        Log.i(TAG, "miUniPay " + buyInfo + " code=" + code);
        listener.finishPayProcess(code);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        listener.onExit(EXIT_CONFIRMED);
    }
}
