/*
 * Bridges a Unity game to Android device services and to billing and ad SDKs: Unity calls the
 * public methods here, and results go back through UnitySendMessage to the "Native" game object
 * under method names such as "onLocationReceive" and "PayResult". onCreate must run before
 * anything else, because it fills the static services, the main-looper handler, the SIM type and
 * the SDK and ad setup that the other methods rely on. Pay parses a JSON order into instance
 * fields. It then starts one of three payment routes, and each route ends in PayCallback, which
 * reads those same fields to build the reply. Several protected or public methods are stubs that
 * return defaults, leaving subclasses to supply real behaviour.
 */
package com.talvolia.go;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.game.main.Listener;
import cn.cmgame.billing.api.game.main.Tool;

import com.mobile.bumptech.ordinary.sdk.integrate.Integrate;
import com.mobile.bumptech.ordinary.sdk.integrate.util.ExitCallBack;
import com.mobile.bumptech.ordinary.sdk.integrate.util.SkyPaySignerInfo;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends UnityPlayerActivity {
    /**
     * Static, so every instance shares the handler built by the latest onCreate; StartLocation
     * throws if called before any onCreate has run.
     */
    protected static LBSHandler lbs;
    /**
     * Bound to the main looper in onCreate, so the delayed payment results posted by
     * PayCallback(PAY_RESULT) always run on the UI thread, whatever thread the SDK replies on.
     */
    private static Handler mHandler ;

    /**
     * Both are static and set in onCreate; Vibrate checks for a null vibrator, but getIMEI expects
     * sp to be already set.
     */
    static Vibrator vibrator ;
    static SharedPreferences sp ;

    /**
     * Name of the Unity scene object that receives every UnitySendMessage call made by
     * SendToUnity.
     */
    String mGameObj = "Native";

    protected boolean debug_price = false;
    String m_channel;


    /**
     * An empty method name is dropped silently; otherwise the JSON string is forwarded unchanged
     * and Unity dispatches it to the method of that name on mGameObj.
     */
    public void SendToUnity(String method, String json)
    {
        if(method.isEmpty())
            return;

        UnityPlayer.UnitySendMessage(mGameObj, method, json);
    }

    /**
     * The steps run in order: fields first, then SIM detection, SDK init, the silent-user query,
     * the PayInit hook, the meta-data cache and finally the ad SDK with its listeners. Later calls
     * such as Pay and the ad methods expect all of these to be done.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any SDK call, because the customCommand, payOnline and startPay callbacks all
        // use mActivity as their context.
        mActivity = this;

        lbs = new LBSHandler();
        // Each location result is passed straight to Unity as the JSON payload of
        // "onLocationReceive"; the integer code is not forwarded.
        lbs.Init(this, new LBSHandler.OnLocationReceive() {
            @Override
            public void onReceive(int code, String result) {
                SendToUnity("onLocationReceive",result);
            }
        });

        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        sp = getSharedPreferences("com.talvolia.jxtz.sharedpreferences", MODE_PRIVATE);

        mHandler  = new Handler(this.getMainLooper());

        // Called for its side effect of setting sim_type; the returned short code is discarded
        // here.
        getSimCard();
        Log.e("yy","sim_type="+sim_type);

        Integrate.initSDK(this);
        Utils.SimType simType = Utils.getInstances().getSimType(this);
        Log.e("yy", "get sim type = " + simType);
        
        // Reset before the asynchronous query, so IsSilentUser reports false until the SDK answers
        // with resultCode 1. A reply with an absent resultCode, or a reply that fails to parse,
        // leaves it false.
        isSilentUser = false;
        try {
        	JSONObject jo = new JSONObject();
        	jo.put("command", "check_silentuser");
            Utils.getInstances().customCommand(mActivity, jo.toString(), new Utils.UnipayCommandResultListener() {
            	@Override
            	public void CommandResult(String resultStr) {
            		try {
						JSONObject jo = new JSONObject(resultStr);
						isSilentUser = jo.optInt("resultCode", 0) == 1;
					} catch (JSONException e) {
						e.printStackTrace();
					}
            	}
            });
        }
        catch(Exception e){
        	
        }
        // Hook for subclasses; the base version only logs.
        PayInit();
        // Called now so the static pay-platform string is cached from the manifest meta-data
        // before Unity asks for it.
        getSmsPayPlatMap();

        // The base ad SDK must be initialised before the interval, native and floating-window
        // formats; each format gets its own listener field, declared further down.
        Tool.adInit(this);
        Tool.adIntervalInit(this, intervalListener);
        Tool.adNativeInit(this, nativeListener);
        Tool.adFloatWinInit(this, floatWinListener);

    }

    //短代支付平台
    static String m_smsPayPlatMap;
    static String m_thirdPayPlat;
    /**
     * Set in onCreate and used as the context for every SDK callback and Toast in the payment
     * code.
     */
    Activity mActivity;
    public boolean IsSilentUser(){
    	return isSilentUser;
    }

    /**
     * Returns false only when no vibrator service was obtained; otherwise it starts vibrating for
     * ms milliseconds and returns true at once.
     */
    public boolean Vibrate(long ms){
        Log.d("yy", "Vibrate() called! ms=" + ms);
        boolean ret = true;
        if(vibrator == null)
            ret = false;
        else
            vibrator.vibrate(ms);
        return ret;
    }

    public String getIMSI(){
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return  tm.getSubscriberId();
    }

    /**
     * The first call builds an id and stores it under "deviceId", and later calls return the
     * stored value unchanged. Sources are tried in order: device id, subscriber id, SIM serial.
     * The first non-empty one wins, with a prefix that records where it came from; for example,
     * device id "3541" gives "IMEI_3541".
     */
    public String getIMEI(){
        String deviceId = sp.getString("deviceId","");
        if(TextUtils.isEmpty(deviceId)){
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            SharedPreferences.Editor ed = sp.edit();
            if (tm != null) {
                deviceId = "";
                String id = tm.getDeviceId();
                if( !TextUtils.isEmpty(id))
                    deviceId = "IMEI_"+id;
                if( TextUtils.isEmpty(deviceId) )
                {
                    id = tm.getSubscriberId();
                    if( !TextUtils.isEmpty(id))
                        deviceId ="IMSI_"+id;
                }
                if( TextUtils.isEmpty(deviceId) )
                {
                    id = tm.getSimSerialNumber();
                    if( !TextUtils.isEmpty(id))
                        deviceId = "SIMNUM_"+id;
                }

            }
            // This branch is also reached when the TelephonyManager is null, so an id always
            // exists. It is random, and it stays stable only because it is persisted.
            if (TextUtils.isEmpty(deviceId))
                deviceId = "UUID_"+ UUID.randomUUID();
            // commit writes synchronously, so the id is on disk before the method returns, and a
            // concurrent first call cannot read an empty value afterwards.
            ed.putString("deviceId", deviceId);
            ed.commit();
            Log.d("yy", "Saved Device id : " + deviceId);
        }
        else
            Log.d("yy", "Read saved Device id : "+deviceId);
        return  deviceId;
    }

    enum SIM_Type {None,ChinaMobile,ChinaTelecom,ChinaUnicom}
    protected SIM_Type sim_type = SIM_Type.None;
    /**
     * Maps the SDK's SIM classification onto the local enum and a two-letter code ("cm", "ct",
     * "cu"); any other value, including no SIM, gives None and "empty". It also overwrites
     * sim_type on every call.
     */
    public String getSimCard(){

        String rt = "empty";

        Utils.SimType st = Utils.getInstances().getSimType(getApplicationContext());

        switch(st){
            case chinamobile: sim_type = SIM_Type.ChinaMobile;rt="cm";break;
            case chinatele: sim_type = SIM_Type.ChinaTelecom;rt="ct";break;
            case chinaunicom: sim_type = SIM_Type.ChinaUnicom;rt="cu";break;
            default:
                sim_type = SIM_Type.None;rt="empty";break;
        }
        return rt;
    }

    /**
     * Returns "" when no Wi-Fi service or connection info exists; otherwise it returns whatever
     * WifiInfo reports.
     */
    public String getMacAddr(){
        Log.e("JXTZ", "GetMacAddr");
        String addr = "";
        WifiManager wifiMgr = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        if (null != info) {
            addr = info.getMacAddress();
        }
        return addr;
    }

    /**
     * Cached per instance. An empty meta-data value leaves the cache empty, so the lookup is
     * simply repeated on the next call. A NameNotFoundException is logged, and "" is cached in its
     * place.
     */
    public String getUmengChannel(){
        if(m_channel == null || m_channel.isEmpty()){
            String ret = "";
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                ret = appInfo.metaData.get("UMENG_CHANNEL").toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            m_channel = ret;
        }

        return m_channel;
    }

    /**
     * Cached in a static field from the "sms_payPlatMap" meta-data key, so the value survives
     * activity re-creation. It is reloaded only while the cache is null or empty.
     */
    public String getSmsPayPlatMap(){
        try {
            if(m_smsPayPlatMap == null || m_smsPayPlatMap.isEmpty()){
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                m_smsPayPlatMap = appInfo.metaData.get("sms_payPlatMap").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return m_smsPayPlatMap;
    }

    /**
     * Same caching pattern as getSmsPayPlatMap, reading the "third_payplat" meta-data key into a
     * static field.
     */
    public String getThirdPayPlat(){
        try {
            if(m_thirdPayPlat == null || m_thirdPayPlat.isEmpty()){
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                m_thirdPayPlat = appInfo.metaData.get("third_payplat").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return m_thirdPayPlat;
    }

    /**
     * Falls back to "1.0.0" both when versionName is null or empty and when the package lookup
     * fails.
     */
    public String getVersionName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String ver = packInfo.versionName;
            if (ver == null || ver.length() <= 0)
                ver = "1.0.0";

            return ver;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    // 仅解析参数，始终返回空串
    public String getPlatPayExtInfo(String payPoint){
        Log.e("ExtInfo ","GetEXTiNFObEFO");
        try {
            // getString and getBoolean throw JSONException when a key is missing or has the wrong
            // type; the exception is caught and logged, so a malformed payPoint never changes the
            // result.
            JSONObject jsonobj = new JSONObject(payPoint);
            jsonobj.getString("skyPayCode");
            jsonobj.getBoolean("useSMS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Base answer to Unity; subclasses with their own SDK payment override this.
     */
    public boolean SupportSDKPay(){
        return false;
    }

    //支付点
    String pid="";
    /**
     * pid, payCode, price, des and notifyId hold the order that is in progress. Pay overwrites
     * them on every call, so a second Pay before the first result arrives changes what PayCallback
     * reports.
     */
    String payCode="";

    //支付点说明
    int    type = 0;
    /**
     * Used as the prefix of the messages built by PayCallback(PAY_RESULT).
     */
    String name = "";
    String des = "";

    //支付金额
    int    price=0;
    String skyPayCode="";
    boolean isThird = false;
    boolean isDebugPay = true;
    /**
     * Written asynchronously by the silent-user query started in onCreate.
     */
    boolean isSilentUser = false;

    /**
     * The order id from the current Pay request; it is echoed back to Unity as "orderId" and also
     * becomes the cpparam in ZimonPay.
     */
    String notifyId = "";

    /**
     * Expects a JSON object with the keys orderId, extInfo, payCode, skyPayCode, fee (an integer
     * string) and feeDesp, plus the boolean useSMS. A missing key aborts the call inside the
     * catch, and then no PayResult is ever sent to Unity.
     */
    public void Pay(String orderItem){

        Log.e("yy", "Pay() called! json=" + orderItem);
        Log.e("yy","sim_type="+sim_type);
        Boolean useSMS = false;
        try {
            JSONObject jsonObj = new JSONObject(orderItem);
            String orderId = jsonObj.getString("orderId");
            String extInfo = jsonObj.getString("extInfo");
            String payCode = jsonObj.getString("payCode");
            String skyPayCode = jsonObj.getString("skyPayCode");
            String fee = jsonObj.getString("fee");
            String feeDesp = jsonObj.getString("feeDesp");
            useSMS = jsonObj.getBoolean("useSMS");
            notifyId = orderId;
            pid = skyPayCode;
            this.payCode = payCode;
            this.skyPayCode = skyPayCode;

            // fee is taken as an integer string, for example "600" becomes price 600; ZimonPay
            // later turns it back into a string.
            price = Integer.parseInt(fee);
            des = feeDesp;

            Log.e("yy", "INFO : [orderId]=" + orderId + "[extInfo]=" + extInfo + "[payCode]=" + payCode + "[skyPayCode]="
                    + skyPayCode + "[fee]=" + fee + "[feeDesp]=" + feeDesp + "[useSMS]=" + useSMS);

            // Routes the order. A pay code containing the monthly marker takes the custom-command
            // path, a code with useSMS true takes the SMS order path, and anything else takes
            // SDKPay with the PayInfo registered for skyPayCode.
            if(payCode.contains("jxtz.rmb.baoyue"))
            {
                UnicomBaoYue();
            }
            else if(useSMS) {
                startPay_new(payCode,fee,false);
            }
            else{
                // Looked up by skyPayCode, not payCode.
                PayInfo item = PayInfoMgr.getInfo(skyPayCode);
                SDKPay(item,orderItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    protected void PayInit(){
        Log.d("yy","stub PayInit()");
    }

    /**
     * Runs the SDK command on the UI thread. The reply's integer "result" and string "msg" are
     * passed straight to PayCallback(int, String), so the state Unity sees is whatever integer the
     * SDK returns.
     */
    protected void UnicomBaoYue(){
        Log.d("yy", "UnicomBaoYue()=============");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String arg = "";
                try {
                    arg = new JSONObject().put("command", "month_order_10").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Utils.getInstances().customCommand(mActivity, arg, new Utils.UnipayCommandResultListener() {
                    @Override
                    public void CommandResult(String resultStr) {
                        Log.d("yy", "CommandResult: " + resultStr);
                        try {
                            JSONObject obj = new JSONObject(resultStr);
                            int result = obj.getInt("result");
                            String msg = obj.getString("msg");
                            PayCallback(result, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Charges the stored payCode and notifyId through the SDK's online payment. The SDK's raw
     * result integer goes to PayCallback unchanged, so it is not mapped to the 1, 2 or 3 codes.
     */
    protected void Unipay()
    {
        Log.e("yy", "Unipay() payCode==============" + payCode);
        Log.e("yy", "Unipay isInit = " + Utils.getInstances().isInit());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstances().payOnline(mActivity, payCode, "0", notifyId, new Utils.UnipayPayResultListener() {

                    public void PayResult(String paycode, int result, int callBackType, String desp) {
                        Log.e("yy", "payOnline PayResult result = " + result +
                                ",paycode = " + paycode +
                                ", callBackType =" + callBackType + ", desp = " + desp);
                        PayCallback(result, desp);
                    }
                });
            }
        });
    }

    /**
     * Default for subclasses; it reports success without charging, through the 100 ms delayed
     * callback.
     */
    protected void SDKPay(PayInfo item,String json){
        Log.d("yy","SDKPay() stub!");
        PayCallback(PAY_RESULT.SUCCESS);
    }

    /**
     * Delegates to ZimonExit, so the activity finishes only when the SDK calls realExit.
     */
    public void ExitGame(){
        ZimonExit();
    }

    public void MoreGame(){
    }
    public void GamePause(){
    }
    public void Login(){}
    public void LoginType(String type){}
    public void LoginOut() {}

    /**
     * Results come back asynchronously through the listener registered in onCreate.
     */
    public void StartLocation(){
        lbs.StartLocation();
    }

    /**
     * Mapped by PayCallback(PAY_RESULT) to the result codes Unity receives: SUCCESS is 1, FAIL is
     * 2, CANCEL is 3, and UNKNOW falls into the default branch as 2.
     */
    enum PAY_RESULT{SUCCESS,FAIL,CANCEL,UNKNOW}
    /**
     * Builds the "PayResult" message from the stored order fields, so it reports whichever order
     * Pay stored last. A JSONException during put is only logged, and the partly filled object is
     * still sent.
     */
    protected void PayCallback(int state, String msg)
    {
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", notifyId);
            json.put("payCode", payCode);
            json.put("result", state);
            json.put("desp",msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SendToUnity("PayResult", json.toString());
        Log.d("yy", "PayCallback() state:" + state + " msg:" + msg + " pid:" + pid);
    }

    protected void PayCallback(final PAY_RESULT result)
    {
        // Posts to the main-looper handler rather than calling directly, so the reply reaches
        // Unity about 100 ms later, on the UI thread, even if it is raised inside an SDK callback.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (result) {
                    case SUCCESS:
                    {
                        PayCallback(1,  name+"购买成功");
                        break;
                    }
                    case FAIL: {

                        PayCallback(2,  name+"购买失败" );
                        break;
                    }
                    case CANCEL: {
                        PayCallback(3,  name+"购买取消" );
                        break;
                    }
                    default:
                        PayCallback(2,  name+"购买失败" );
                        break;

                }
                Log.d("yy", "PayCallback() : result=" + String.valueOf(result));

            }
        },100);

    }

    /**
     * Keys used when building the "key=value&" order string and when reading the SDK's reply
     * string.
     */
    private static final String ORDER_INFO_CHANNEL_ID              = "channelId";
    private static final String ORDER_INFO_GAME_TYPE               = "gameType";
    private static final String ORDER_INFO_CP_PARAM                = "cpparam";
    private static final String ORDER_INFO_USE_APP_UI              = "gameType";
    private static final String ORDER_INFO_SYSTEM_ID               = "systemId";
    private static final String ORDER_INFO_PAY_METHOD              = "payMethod";
    private static final String ORDER_INFO_ORDER_SKIP_TIP         = "order_skipTip";
    private static final String ORDER_INFO_ORDER_SKIP_RESULT       = "order_skipResult";
    private static final String ORDER_INFO_PAY_POINT_NUM           = "payPointNum";
    private static final String ORDER_INFO_ORDER_DESC              = "orderDesc";
    private static final String STRING_PAY_STATUS                  = "pay_status";
    private static final String STRING_ERROR_CODE                  = "error_code";
    private static final String STRING_MSG_CODE                    = "msg_code";
    /**
     * Builds an SMS order for the given pay point and price, signs it with SkyPaySignerInfo and
     * passes it to Integrate.startPay. The reply handler turns the SDK's message into PAY_RESULT,
     * and a Toast shows whether the call itself was accepted.
     */
    protected void startPay_new(String payPoint,String payPrice,boolean useAppUi)
    {
        String merchantId    = "YOUR_MERCHANT_ID";
        String appId         = "YOUR_APP_ID";
        String paymethod     = "sms";

        String merchantPasswd = "YOUR_MERCHANT_PASSWD";

        // Uses the milliseconds since boot as the order id, so two orders started in the same
        // millisecond would share an id.
        String orderId       = ""+ SystemClock.elapsedRealtime();
        String appName       = "极限挑战：这就是命";
        String appVersion    = "1001";
        String systemId      = "300024";
        String channelId     = "yourchannel";

        String price         = payPrice;
        String cpparam       = "yourCpparam";
        String reserved1     = "reserved1";
        String reserved2     = "reserved2";

        String reserved3     = "reserved3|=2/3";

        SkyPaySignerInfo skyPaySignerInfo = new SkyPaySignerInfo();
        skyPaySignerInfo.setMerchantPasswd( merchantPasswd );
        skyPaySignerInfo.setMerchantId(merchantId);
        skyPaySignerInfo.setAppId(appId);
        skyPaySignerInfo.setAppName(appName);
        skyPaySignerInfo.setAppVersion(appVersion);
        skyPaySignerInfo.setPayType("1");
        skyPaySignerInfo.setPrice(price);
        skyPaySignerInfo.setOrderId(orderId);
        skyPaySignerInfo.setReserved1(reserved1, false);
        skyPaySignerInfo.setReserved2(reserved2, false);
        skyPaySignerInfo.setReserved3(reserved3,true);


        //构造订单数据
        String payPointNum       = payPoint;
        String gameType          = "0";
        // The signer output is appended as-is after the other parameters, so its own key=value
        // pairs become part of orderInfo.
        String signOrderInfo     = skyPaySignerInfo.getOrderString();
        // Example: payPoint "5" with useAppUi false gives
        // "cpparam=yourCpparam&payMethod=sms&systemId=300024&channelId=yourchannel&payPointNum=5&gameType=0&useAppUI=false&"
        // followed by the signed string and then "&orderDesc=" plus des.
        String orderInfo         = ORDER_INFO_CP_PARAM+"="+cpparam+
                "&"+ORDER_INFO_PAY_METHOD            +"="+paymethod+
                "&"+ORDER_INFO_SYSTEM_ID             +"="+systemId+
                "&"+ORDER_INFO_CHANNEL_ID            +"="+channelId+
                "&"+ORDER_INFO_PAY_POINT_NUM         +"="+payPointNum+
                "&"+ORDER_INFO_GAME_TYPE             +"="+gameType+
                "&useAppUI="                             + useAppUi+
                "&"+signOrderInfo;

        String orderDesc         = des;
        orderInfo = orderInfo + "&"+ORDER_INFO_ORDER_DESC+"="+orderDesc;

        Log.i("yy", "orderInfo------>" + orderInfo);
        int payRet = Integrate.startPay(mActivity, orderInfo, new Handler()
        {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only messages whose what is 1000 are handled; anything else is ignored, and then
                // no PayResult is sent.
                if (msg.what == 1000) {
                    String retInfo = (String) msg.obj;
                    Map<String, String> map = new HashMap<String, String>();
                    // The reply is split on both "&" and "=", so "msg_code=100&pay_status=102"
                    // becomes [msg_code, 100, pay_status, 102], and the loop pairs each even index
                    // with the next one to fill the map.
                    String[] keyValues = retInfo.split( "&|=" );
                    for (int i=0; i < keyValues.length; i=i+2) {
                        map.put(keyValues[i], keyValues[i+1]);
                    }
                    // Success is reported only when msg_code is 100 and pay_status is present and
                    // equal to 102; every other reply is reported as FAIL.
                    if (Integer.parseInt(map.get(STRING_MSG_CODE))==100
                            && map.get(STRING_PAY_STATUS) != null
                            && Integer.parseInt(map.get(STRING_PAY_STATUS)) == 102) {
                        PayCallback(PAY_RESULT.SUCCESS);
                    } else {
                        int errorCode = Integer.parseInt(map.get(STRING_ERROR_CODE));
                        PayCallback(PAY_RESULT.FAIL);
                        Log.d("yy", "PAY_RESULT:FAIL errorCode="+errorCode);

                    }
                }
            }
        });
        // payRet only tells whether startPay accepted the request; the outcome of the payment
        // arrives later through the handler.
        if(payRet == 0)
        {
            Toast.makeText(mActivity,"调用付费接口成功",Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(mActivity,"调用付费接口失败 payRet="+payRet,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Variant of startPay_new that runs on the UI thread. It takes the merchant and app ids from
     * Tools, uses the stored price and notifyId, and turns on the skip-tip and skip-result flags.
     * The reply is handled in the same way.
     */
    protected void ZimonPay(final String paycode)
    {
        Log.d("yy", "ZimonPay()=============");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String merchantId    = Tools.getMerchantId(mActivity);
                // Returns silently when the merchant id or the password is null, so Unity then
                // gets no PayResult for this order.
                if(merchantId == null)
                    return;
                if(MerchantPasswd == null)
                    return;

                String appId         = Tools.getAppId(mActivity);

                String paymethod     = "sms";

                String merchantPasswd = MerchantPasswd;

                // Prefixes notifyId with the uptime in milliseconds, for example 523000 and "A7"
                // give "523000A7".
                String orderId       = SystemClock.elapsedRealtime()+notifyId;
                String appName       = "极限挑战：这就是命";
                String appVersion    = "1";
                String systemId      = "300024";
                String channelId     = "yourchannel";

                // The price stored by Pay is turned back into a string for the signer.
                String _price        = ""+BaseActivity.this.price;
                String cpparam       = notifyId;
                String reserved1     = "reserved1";
                String reserved2     = "reserved2";

                String reserved3     = "reserved3|=2/3";

                SkyPaySignerInfo skyPaySignerInfo = new SkyPaySignerInfo();
                Log.d("yy","startPay start");
                skyPaySignerInfo.setMerchantPasswd(merchantPasswd);
                skyPaySignerInfo.setMerchantId(merchantId);
                skyPaySignerInfo.setAppId(appId);
                skyPaySignerInfo.setAppName(appName);
                skyPaySignerInfo.setAppVersion(appVersion);
                skyPaySignerInfo.setPayType("1");
                skyPaySignerInfo.setPrice(_price);
                skyPaySignerInfo.setOrderId(orderId);
                skyPaySignerInfo.setReserved1(reserved1, false);
                skyPaySignerInfo.setReserved2(reserved2, false);
                skyPaySignerInfo.setReserved3(reserved3,true);


                //构造订单数据
                String payPointNum       = paycode;
                String gameType          = "0";
                String signOrderInfo     = skyPaySignerInfo.getOrderString();
                // Ends with "&" so that the signed string can follow it directly.
                String extra_for_ali     = "order_skipTip=true&order_skipResult=true&";
                String orderInfo         = ORDER_INFO_CP_PARAM+"="+cpparam+
                        "&"+ORDER_INFO_PAY_METHOD            +"="+paymethod+
                        "&"+ORDER_INFO_SYSTEM_ID             +"="+systemId+
                        "&"+ORDER_INFO_CHANNEL_ID            +"="+channelId+
                        "&"+ORDER_INFO_PAY_POINT_NUM         +"="+payPointNum+
                        "&"+ORDER_INFO_GAME_TYPE             +"="+gameType+
                        "&"+ORDER_INFO_GAME_TYPE             +"="+false+
                        "&"+extra_for_ali
                        + signOrderInfo  ;

                String orderDesc         = des;
                orderInfo = orderInfo + "&"+ORDER_INFO_ORDER_DESC+"="+orderDesc;
                int payRet = Integrate.startPay(mActivity, orderInfo, new Handler()
                {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 1000) {
                            String retInfo = (String) msg.obj;
                            Map<String, String> map = new HashMap<String, String>();
                            String[] keyValues = retInfo.split( "&|=" );
                            for (int i=0; i < keyValues.length; i=i+2) {
                                map.put(keyValues[i], keyValues[i+1]);
                            }
                            if (Integer.parseInt(map.get(STRING_MSG_CODE))==100
                                    && map.get(STRING_PAY_STATUS) != null
                                    && Integer.parseInt(map.get(STRING_PAY_STATUS)) == 102) {
                                PayCallback(PAY_RESULT.SUCCESS);

                            } else {
                                int errorCode = Integer.parseInt(map.get(STRING_ERROR_CODE));
                                PayCallback(PAY_RESULT.FAIL);
                                Log.d("yy", "PAY_RESULT:FAIL errorCode="+errorCode);
                            }
                        }
                    }
                });
                // Logging only; the result of the payment still comes from the handler.
                Log.d("yy","orderInfo------>" + orderInfo);
                if(payRet == 0){
                    Log.d("yy","调用付费接口成功");
                }
                else{
                    Log.d("yy","调用付费接口失败 payRet="+payRet);
                }
            }
        });

    }

    /**
     * Read by ZimonPay; a null value makes it return without starting a payment.
     */
    private String MerchantPasswd = "YOUR_MERCHANT_PASSWD";

    /**
     * Both SDK-exit hooks are inert in the base class; UseSDKExit returning false tells callers
     * that no SDK exit flow exists here.
     */
    public void SDKExit(){
        Log.d("yy", "SDKExit() stub!");
    }

    public  boolean UseSDKExit(){
        Log.d("yy","UseSDKExit() stub!");
        return false;
    }

    /**
     * Integrate controls the exit; Exit runs only if its realExit callback fires, so the activity
     * stays open if the user cancels.
     */
    protected void ZimonExit(){
        Log.d("yy","ZimonExit");
        Integrate.exitApp(this, new ExitCallBack() {
            @Override
            public void realExit() {
                Exit();
            }
        });
    }

    public void Exit(){
        finish();
    }

    /**
     * Returns -1 as a base default; subclasses that track the music setting override it.
     */
    public int isMusciOn(){
        Log.d("yy", "stub isMusciOn()");
        return -1;
    }

    /**
     * Every callback is empty, so ad events of this kind produce no reaction and nothing is sent
     * to Unity.
     */
    Listener bannerListener = new Listener() {
        @Override
        public void onAdInitSucessed(String s) {
        }
        @Override
        public void onAdInitFailed(String s) {
        }
        @Override
        public void onAdClick(String s) {
        }
        @Override
        public void onAdClosed(String s) {
        }
        @Override
        public void onAdFailed(String s) {
        }
        @Override
        public void onAdNoAd(String s) {
        }
        @Override
        public void onAdPresent(String s) {
        }
    };
    /**
     * The banner methods are no-ops in the base class.
     */
    public void adBannerAdd(){}
    public void adBannerRemove(){}
    public void adBannerSetVisibleTrue(){}
    public void adBannerSetVisibleFalse(){}

    //间屏
    Listener intervalListener = new Listener() {
        @Override
        public void onAdInitSucessed(String s) {
        }
        @Override
        public void onAdInitFailed(String s) {
        }
        @Override
        public void onAdClick(String s) {
        }
        @Override
        public void onAdClosed(String s) {
        }
        @Override
        public void onAdFailed(String s) {
        }
        @Override
        public void onAdNoAd(String s) {
        }
        @Override
        public void onAdPresent(String s) {
        }
    };
    /**
     * Shows an interval ad with the argument 0; it depends on adIntervalInit having run in
     * onCreate.
     */
    public void adIntervalShow(){
        Tool.adIntervalShow(this, 0);
    }

    //原生展示
    Listener nativeListener = new Listener() {
        @Override
        public void onAdInitSucessed(String s) {
        }
        @Override
        public void onAdInitFailed(String s) {
        }
        @Override
        public void onAdClick(String s) {
        }
        @Override
        public void onAdClosed(String s) {
        }
        @Override
        public void onAdFailed(String s) {
        }
        @Override
        public void onAdNoAd(String s) {
        }
        @Override
        public void onAdPresent(String s) {
        }
    };
    /**
     * Same native ad call as adNativeShowWithButon, but with different layout fractions and
     * without the extra boolean and integer arguments.
     */
    public void adNativeShow(){
        Tool.adNativeShow(this, 0.1f,0.3f,0.8f,0.3f);
    }
    public void adNativeRemove(){
        Tool.adNativeRemove(this);
    }

    //浮窗
    Listener floatWinListener = new Listener() {
        @Override
        public void onAdInitSucessed(String s) {
        }
        @Override
        public void onAdInitFailed(String s) {
        }
        @Override
        public void onAdClick(String s) {
        }
        @Override
        public void onAdClosed(String s) {
        }
        @Override
        public void onAdFailed(String s) {
        }
        @Override
        public void onAdNoAd(String s) {
        }
        @Override
        public void onAdPresent(String s) {
        }
    };
    /**
     * All the size, offset and flag arguments are fixed constants passed unchanged to the SDK.
     */
    public void adFloatWinAdd(){
        Tool.adFloatWinAdd(this,floatWinListener, 1.2f,0.7f, 60, 60, 15, 15, false, true, 5, -1, 2, 6);
    }
    public void adNativeShowWithButon() {
        Tool.adNativeShow(this, 0.2f,0.3f,0.6f,0.3f,true,4);
    }

}
