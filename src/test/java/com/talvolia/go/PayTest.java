/*
 * Drives GameActivity.Pay and its channel helpers end to end. Each test builds an order JSON,
 * calls the activity, and idles the main looper so that the SDK answers run. It then reads the
 * single PayResult message that reached Unity. SDK answers are steered through static setters,
 * which UnityCase puts back after every test.
 */
package com.talvolia.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mobile.bumptech.ordinary.sdk.integrate.Integrate;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends UnityCase {

    static String order(String payCode, String skyPayCode, boolean useSMS) throws Exception {
        // The fixed orderId lets payAndRead check that each answer belongs to this order, and the
        // fee of 600 is what the SkyPay test later finds as price=600.
        return new JSONObject().put("orderId", "order-1").put("extInfo", "").put("payCode", payCode)
                .put("skyPayCode", skyPayCode).put("fee", "600").put("feeDesp", "diamonds")
                .put("useSMS", useSMS).toString();
    }

    static int payAndRead(GameActivity activity, String order) throws Exception {
        // Clearing the log matters: onlyMessage fails on a second PayResult, so without it a
        // second payAndRead in one test would see the first answer too.
        ShadowLog.clear();
        activity.Pay(order);
        idle();
        JSONObject result = payResult();
        assertEquals("order-1", result.getString("orderId"));
        return result.getInt("result");
    }

    @Test
    public void xiaomiPayBuysTheItemsProductCode() throws Exception {
        GameActivity activity = launch();
        String order = order("jxtz.rmb.diamond600", "jxtz.rmb.diamond600", false);
        String miId = PayInfoMgr.getInfo("jxtz.rmb.diamond600").miId;

        // With the default failure code the Xiaomi path answers 2, and the logged buy names
        // productCode set to the miId from PayInfoMgr.
        assertEquals(2, payAndRead(activity, order));
        assertTrue(logged(MiCommplatform.TAG).contains("productCode=" + miId));

        // Xiaomi code 0 maps to result 1, and -18004 maps to result 3.
        MiCommplatform.setPayCode(0);
        assertEquals(1, payAndRead(activity, order));
        MiCommplatform.setPayCode(-18004);
        assertEquals(3, payAndRead(activity, order));
    }

    @Test
    public void xiaomiPayWithoutLoginLogsInFirst() throws Exception {
        // This is set before launch, so the login made at start fails and UseSDKExit stays false.
        MiCommplatform.setLoginCode(-1);
        GameActivity activity = launch();
        assertFalse(activity.UseSDKExit());
        String order = order("jxtz.rmb.diamond600", "jxtz.rmb.diamond600", false);

        // Paying while logged out makes the activity log in instead of paying: miLogin is logged,
        // miUniPay is not, and Unity still gets 2.
        assertEquals(2, payAndRead(activity, order));
        assertTrue(logged(MiCommplatform.TAG).contains("miLogin"));
        assertFalse(logged(MiCommplatform.TAG).contains("miUniPay"));

        // Once a login succeeds the same order pays, and UseSDKExit turns true, so it follows the
        // latest login.
        MiCommplatform.setLoginCode(MiCommplatform.LOGIN_SUCCESS);
        MiCommplatform.setPayCode(0);
        assertEquals(1, payAndRead(activity, order));
        assertTrue(activity.UseSDKExit());
    }

    @Test
    public void smsPaySendsTheOrderToSkyPay() throws Exception {
        GameActivity activity = launch();
        // useSMS true sends this order to SkyPay instead of Xiaomi.
        String order = order("jxtz.rmb.diamond600", "jxtz.rmb.diamond600", true);

        assertEquals(2, payAndRead(activity, order));
        assertEquals("调用付费接口成功", ShadowToast.getTextOfLatestToast());
        String sent = logged(Integrate.TAG);
        // The trailing & keeps a longer value from matching; for example, price=600& would not
        // match price=6000.
        assertTrue(sent, sent.contains("payPointNum=jxtz.rmb.diamond600&"));
        assertTrue(sent, sent.contains("price=600&"));
        assertTrue(sent, sent.contains("orderDesc=diamonds"));

        // The next startPay then answers pay_status 102, which the activity is expected to turn
        // into result 1.
        Integrate.setPaid(true);
        assertEquals(1, payAndRead(activity, order));
    }

    @Test
    public void monthlyOrderGoesToUnicom() throws Exception {
        GameActivity activity = launch();
        // With result 1, customCommand answers "order succeeded" for month_order_10, and the
        // activity is expected to pass that msg on as desp.
        Utils.setPayResult(1);
        activity.Pay(order("jxtz.rmb.baoyue10", "jxtz.rmb.baoyue10", true));
        idle();
        JSONObject result = payResult();
        assertEquals(1, result.getInt("result"));
        assertEquals("order succeeded", result.getString("desp"));
        assertTrue(logged(Utils.TAG).contains("month_order_10"));
    }

    @Test
    public void payWithAMissingFieldSendsNothing() throws Exception {
        GameActivity activity = launch();
        JSONObject order = new JSONObject(order("jxtz.rmb.diamond600", "jxtz.rmb.diamond600", false));
        // Without fee the order is dropped before any SDK call, so Unity gets no message at all,
        // not even a failure.
        order.remove("fee");
        activity.Pay(order.toString());
        idle();
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void channelHelpersReachTheirSdks() throws Exception {
        GameActivity activity = launch();
        // A first Xiaomi pay gives Unipay an order to reuse: Unipay's log must show this order's
        // pay code and orderId.
        payAndRead(activity, order("jxtz.rmb.diamond600", "jxtz.rmb.diamond600", false));
        ShadowLog.clear();
        activity.ZimonPay("006");
        idle();
        assertEquals(2, payResult().getInt("result"));
        String sent = logged(Integrate.TAG);
        // ZimonPay is expected to send the pay point it is given, together with the merchant and
        // app ids that Tools reads.
        assertTrue(sent, sent.contains("payPointNum=006&"));
        assertTrue(sent, sent.contains("merchantId=" + Tools.getMerchantId(activity) + "&appId=" + Tools.getAppId(activity)));
        ShadowLog.clear();

        activity.Unipay();
        idle();
        assertEquals(2, payResult().getInt("result"));
        assertTrue(logged(Utils.TAG).contains("payOnline paycode=jxtz.rmb.diamond600 orderId=order-1"));
    }

    @Test
    public void payInfoMgrKnowsOnlyItsCodes() {
        // An unknown code gives null, not a default PayInfo.
        assertEquals("jx01", PayInfoMgr.getInfo("jxtz.rmb.luozhixiang").miId);
        assertNull(PayInfoMgr.getInfo("jxtz.rmb.nothing"));
    }
}
