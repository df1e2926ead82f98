/*
 * Checks the device-facing calls that Unity makes on GameActivity: location, vibration, identity
 * and channel values, SIM operator naming, ads, and the Tools manifest readers. Each test launches
 * the activity through UnityCase and steers Robolectric shadows of system services. It then reads
 * the result from a return value or from messages logged under the Unity or ad tag. Several tests
 * change shared device state (telephony values, package metadata, qualifiers) partway through, so
 * their asserts depend on the order of steps inside the test.
 */
package com.talvolia.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.game.main.Tool;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowVibrator;

public class DeviceTest extends UnityCase {

    /**
     * The shadow of the activity's TelephonyManager; its setters change what the activity's later
     * telephony reads return.
     */
    static ShadowTelephonyManager telephony(Context context) {
        return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void startLocationSendsTheFixToUnity() throws Exception {
        GameActivity activity = launch();
        activity.StartLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // The fix is simulated only after StartLocation has registered its listener, and idle then
        // lets the main looper deliver it.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        // onlyMessage fails on zero or on two location messages, so this also checks that a single
        // request reports exactly once.
        JSONObject result = new JSONObject(onlyMessage("onLocationReceive"));
        // A tolerance is used because the value travels through JSON text as a double.
        assertEquals(31.23, result.getDouble("latitude"), 1e-9);
        assertEquals(121.47, result.getDouble("longitude"), 1e-9);
    }

    @Test
    public void startLocationWithNoProviderAnswersAnError() {
        Context context = RuntimeEnvironment.getApplication();
        // Only GPS is switched off here, so the test passes only if network is off too: a request
        // that is made leaves code at 0.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // An array, so the anonymous listener can write to it; 0 is also the success code, so the
        // assertion fails both on success and on no callback at all.
        final int[] code = {0};
        LBSHandler handler = new LBSHandler();
        handler.Init(context, new LBSHandler.OnLocationReceive() {
            @Override
            public void onReceive(int c, String result) {
                code[0] = c;
            }
        });
        handler.StartLocation();
        assertNotEquals(0, code[0]);
    }

    @Test
    public void vibrateVibratesForTheGivenTime() {
        GameActivity activity = launch();
        assertTrue(activity.Vibrate(300));
        ShadowVibrator vibrator = shadowOf(BaseActivity.vibrator);
        assertTrue(vibrator.isVibrating());
        // The duration is expected to reach the vibrator unchanged.
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    public void getImeiFallsBackInOrderAndKeepsTheSavedId() {
        GameActivity activity = launch();
        ShadowTelephonyManager tm = telephony(activity);
        // All three identifiers are set, so the first call takes the device id and prefixes it
        // with IMEI_.
        tm.setDeviceId("860000000000001");
        tm.setSubscriberId("460001234567890");
        tm.setSimSerialNumber("8986000000000000001");
        assertEquals("IMEI_860000000000001", activity.getIMEI());
        // A new device id after the first call must not change the answer; the first id is kept.
        tm.setDeviceId("860000000000002");
        assertEquals("IMEI_860000000000001", activity.getIMEI());

        // Without this clear, the next assertion would still get the IMEI_ value kept above.
        BaseActivity.sp.edit().clear().commit();
        // Each null moves the lookup one step down, from device id to subscriber id to SIM serial
        // to a random UUID, each with its own prefix.
        tm.setDeviceId(null);
        assertEquals("IMSI_460001234567890", activity.getIMEI());
        BaseActivity.sp.edit().clear().commit();
        tm.setSubscriberId(null);
        assertEquals("SIMNUM_8986000000000000001", activity.getIMEI());
        BaseActivity.sp.edit().clear().commit();
        tm.setSimSerialNumber(null);
        assertTrue(activity.getIMEI().startsWith("UUID_"));
    }

    @Test
    public void deviceAndChannelValuesComeFromTheDeviceAndManifest() {
        GameActivity activity = launch();
        telephony(activity).setSubscriberId("460011234567890");
        // Unlike getIMEI, getIMSI is expected to return the subscriber id raw, with no prefix.
        assertEquals("460011234567890", activity.getIMSI());
        assertEquals("02:00:00:00:00:00", activity.getMacAddr());
        assertEquals("1.0.1", activity.getVersionName());
        assertEquals("xiaomi", activity.getUmengChannel());
        assertEquals("cm:sky;ct:sky;cu:unicom", activity.getSmsPayPlatMap());
        assertEquals("mi", activity.getThirdPayPlat());
        assertTrue(activity.SupportSDKPay());
        assertFalse(activity.IsSilentUser());
        // An order with useSMS false is expected to give an empty extra-info text.
        assertEquals("", activity.getPlatPayExtInfo("{\"skyPayCode\":\"jxtz.rmb.revive\",\"useSMS\":false}"));
        assertEquals(-1, activity.isMusciOn());
    }

    @Test
    public void getSimCardNamesTheOperator() {
        GameActivity activity = launch();
        // The last case checks that an empty operator code gives the word "empty", not an empty
        // result.
        String[][] cases = {{"46000", "cm"}, {"46001", "cu"}, {"46003", "ct"}, {"", "empty"}};
        for (String[] c : cases) {
            telephony(activity).setSimOperator(c[0]);
            // c[0] is also the failure message, so a failing case names its operator code.
            assertEquals(c[0], c[1], activity.getSimCard());
        }
    }

    @Test
    public void adCallsReachTheAdSdk() {
        GameActivity activity = launch();
        activity.adIntervalShow();
        activity.adNativeShow();
        activity.adNativeShowWithButon();
        activity.adNativeRemove();
        activity.adFloatWinAdd();
        // Tool logs each call as its name followed by Arrays.toString of its arguments, one line
        // each, so every expected text pins the exact arguments.
        String ads = logged(Tool.TAG);
        assertTrue(ads, ads.contains("adIntervalShow[0]\n"));
        assertTrue(ads, ads.contains("adNativeShow[0.1, 0.3, 0.8, 0.3]\n"));
        // adNativeShowWithButon is expected to use the seven-argument overload, with the button
        // flag true and button type 4.
        assertTrue(ads, ads.contains("adNativeShow[0.2, 0.3, 0.6, 0.3, true, 4]\n"));
        assertTrue(ads, ads.contains("adNativeRemove[]\n"));
        assertTrue(ads, ads.contains("adFloatWinAdd[1.2, 0.7, 60, 60, 15, 15, false, true, 5, -1, 2, 6]\n"));
    }

    @Test
    public void toolsReadTheManifestThenTheBundledInfos() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("7001", Tools.getAppId(context));
        assertEquals("1000123", Tools.getMerchantId(context));
        assertTrue(Tools.isPortrait(context));
        // The +land qualifier switches orientation for the rest of this test, so isPortrait flips
        // to false.
        RuntimeEnvironment.setQualifiers("+land");
        assertFalse(Tools.isPortrait(context));

        // The installed package's metaData is edited so that ZMAppId is not a number; getAppId is
        // then expected to answer "-1" rather than throw.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.putString("ZMAppId", "not-a-number");
        assertEquals("-1", Tools.getAppId(context));

        // After the assets are read, their ids 7002 and 2000456 take over from the manifest values
        // checked above.
        Tools.initInfosFromAssetsFile(context);
        assertEquals("7002", Tools.getAppId(context));
        assertEquals("2000456", Tools.getMerchantId(context));
    }
}
