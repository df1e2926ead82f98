/*
 * Base for the Robolectric tests and for UnityHost. UnityPlayer.UnitySendMessage and the SDK
 * classes all log their calls to ShadowLog, so the helpers here read what reached Unity or an SDK
 * by tag. Static SDK settings that a test changes are put back after every test, so each test
 * starts from the same SDK answers.
 */
package com.talvolia.go;

import com.mobile.bumptech.ordinary.sdk.integrate.Integrate;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Launches GameActivity as Android does and reads what reached Unity from the UnityPlayer stand-in's log.
@RunWith(RobolectricTestRunner.class)
public abstract class UnityCase {

    static GameActivity launch() {
        // setup runs create, start, postCreate, resume and visible, and idle then runs the work
        // those steps posted.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Lets the main looper run for a second, so that posts made by posts (delayed ones too) run. */
    static void idle() {
        // Work posted with a delay of more than one second stays unrun.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Each message sent to Unity so far, as "object.method payload". */
    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
            messages.add(item.msg);
        return messages;
    }

    /** The payload of the only message sent to Unity's Native object with this method. */
    static String onlyMessage(String method) {
        // The trailing space in the prefix stops one method name from matching a longer name that
        // starts with it.
        String prefix = "Native." + method + " ";
        String found = null;
        for (String message : unityMessages()) {
            if (message.startsWith(prefix)) {
                if (found != null)
                    throw new AssertionError("more than one " + method + ": " + unityMessages());
                found = message.substring(prefix.length());
            }
        }
        if (found == null)
            throw new AssertionError("no " + method + " reached Unity: " + unityMessages());
        return found;
    }

    static JSONObject payResult() throws Exception {
        return new JSONObject(onlyMessage("PayResult"));
    }

    static String logged(String tag) {
        // Every message of the tag ends in a newline, so tests can match a whole call or part of
        // one with contains.
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(item.msg).append('\n');
        return text.toString();
    }

    @After
    public void resetStandIns() {
        // The defaults are put back here because static fields can outlive one test, and a paid or
        // failed-login setting would otherwise carry into the next test.
        MiCommplatform.setLoginCode(MiCommplatform.LOGIN_SUCCESS);
        MiCommplatform.setPayCode(MiCommplatform.PAY_FAILURE);
        Integrate.setPaid(false);
        Utils.setPayResult(Utils.RESULT_FAIL);
    }
}
