/*
 * Connects the game's purchase and exit hooks to the Xiaomi game SDK. A purchase needs a login:
 * SDKPay stores the item and JSON and starts a login when none has succeeded yet. When that login
 * succeeds, the handler calls SDKPay again, which builds a MiBuyInfo and starts miUniPay. Login
 * and payment callbacks all go to one Handler, whose message codes mix internal constants 100–104
 * with the SDK's raw pay result codes, and which reports the outcome through PayCallback.
 */
package com.talvolia.go;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talvolia.gofighting.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class GameActivity extends BaseActivity {
    private MiAccountInfo accountInfo;

    /**
     * Static, so the login state outlives a single activity instance within the process; it gates
     * purchases and whether the SDK exit flow is used.
     */
    private static boolean has_login = false;
    private static final int Message_Login_Success = 100;
    private static final int Message_Login_Fail = 101;
    private static final int Message_Login_Check = 102;
    private static final int Message_Executing = 103;
    private static final int Message_Pay_Start = 104;
    /**
     * Session id from the last successful login; SDKExit only starts the SDK exit flow when it is
     * non-empty.
     */
    private String session;
    /**
     * Pending purchase data, kept so a purchase interrupted by a login can be replayed once the
     * login succeeds.
     */
    private String json ="";
    private PayInfo payItem;

    @Override
    public boolean SupportSDKPay() {
        return true;
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the activity, and all SDK callbacks pass through it. Codes not listed in the switch are
     * dropped without any PayCallback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Message_Login_Success:
                    Log.d("yy", "登录成功");
                    has_login = true;
                    // arg1 is 1 only for a login started by a purchase. For example, SDKPay
                    // without a login calls MiLogin(true) and the flow reaches this line; SDKPay
                    // then passes the has_login check and starts the payment.
                    if (msg.arg1 == 1)
                        SDKPay(payItem, json);
                    break;
                case Message_Login_Fail:
                    Log.d("yy", "登录失败");
                    has_login = false;
                    // A login begun for a purchase fails that purchase; a login from PayInit only
                    // clears the flag.
                    if (msg.arg1 == 1)
                        PayCallback(PAY_RESULT.FAIL);
                    break;
                case Message_Login_Check:
                    // Expects a Boolean in obj; any other object would fail the cast.
                    boolean sessionAlive = (Boolean) msg.obj;
                    Log.d("yy", sessionAlive ? "已登录" : "未登录");
                    break;
                case Message_Executing:
                    Log.d("yy", "正在执行，不要重复操作");
                    break;
                case Message_Pay_Start:
                    MiBuyInfo miBuyInfo = (MiBuyInfo)msg.obj;
                    MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, mPayListener);
                    break;
                // From here on, what is the raw result code forwarded by mPayListener; none of
                // these values collide with the internal codes 100–104.
                case 0:{
                    Log.d("yy", "购买成功");
                    PayCallback(PAY_RESULT.SUCCESS);
                }	break;
                case -18004:
                case -12:{
                    Log.d("yy", "取消购买");
                    PayCallback(PAY_RESULT.CANCEL);
                }	break;
                case -18003:{
                    Log.d("yy", "购买失败");
                    PayCallback(PAY_RESULT.FAIL);
                }	break;

                // An already-owned item is reported to the game as a success.
                case -18005:{
                    Log.d("yy", "您已经购买过，无需购买");
                    PayCallback(PAY_RESULT.SUCCESS);
                }	break;

                // Only logged; the game gets no PayCallback for this code.
                case -18006:{
                    Log.d("yy", "正在执行，不要重复操作");
                }	break;

                // Starts a purchase login; on success the stored payItem and json are replayed
                // through SDKPay.
                case -102:{
                    Log.d("yy", "您还没有登陆，请先登陆");
                    MiLogin(true);
                }	break;
            }
        }
    };

    OnPayProcessListener mPayListener = new OnPayProcessListener() {
        @Override
        public void finishPayProcess(int code) {
            // The pay result code itself becomes msg.what, so handling moves onto the handler's
            // thread.
            handler.sendEmptyMessage(code);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
    }

    @Override
    protected void SDKPay(PayInfo item, String Json){
        // Stored before the login check so that the replay after login sees them.
        payItem = item;
        json = Json;
        if (!has_login){
            MiLogin(true);
            return;
        }
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setProductCode(item.miId);
        miBuyInfo.setCount(1);
        // A fresh UUID on every call, so a replay after login gets a new order id.
        miBuyInfo.setCpOrderId(UUID.randomUUID().toString());
        // Posted rather than called directly so that miUniPay runs on the handler's thread.
        handler.sendMessage(handler.obtainMessage(Message_Pay_Start, miBuyInfo));
    }

    @Override
    public boolean UseSDKExit() {
        // The SDK exit flow is used only after a login has succeeded in this process.
        return has_login;
    }

    @Override
    public void SDKExit() {
        // With no session nothing happens here, and ExitGame is not called.
        if (!TextUtils.isEmpty(session)) {
            MiCommplatform.getInstance().miAppExit(GameActivity.this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    // 10001: the user confirmed leaving the game
                    if (code == 10001) {
                        ExitGame();
                    }
                }
            });
        }
    }

    @Override
    protected void PayInit(){
        Log.d("yy","stub PayInit()");
        // Logs in without a pending purchase, so a success only sets has_login.
        MiLogin(false);
    }

    private void MiLogin(final boolean isPaying)
    {
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo miAccountInfo) {
                if (code == 0) {
                    // session is stored before the message is sent, so SDKExit can use it once
                    // has_login is set.
                    accountInfo = miAccountInfo;
                    session = miAccountInfo.getSessionId();
                    Message msg = handler.obtainMessage(Message_Login_Success);
                    msg.arg1 = isPaying ? 1 : 0;
                    handler.sendMessage(msg);
                } else if (-18006 == code) {
                    // a login is already in progress
                    handler.sendEmptyMessage(Message_Executing);
                } else {
                    // arg1 carries the isPaying flag in the same way as the success message.
                    handler.sendMessage(handler.obtainMessage(Message_Login_Fail, isPaying ? 1 : 0, 0));
                }
            }
        });
    }
}
