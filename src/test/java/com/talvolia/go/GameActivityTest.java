/*
 * Checks launch and the two exit paths of GameActivity. Launch is expected to create the
 * manifest's GameApplication and to end logged in, which makes UseSDKExit true. ExitGame must go
 * through Integrate.exitApp and SDKExit through miAppExit, and since both answer a confirmed exit
 * at once, each is expected to finish the activity.
 */
package com.talvolia.go;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobile.bumptech.ordinary.sdk.integrate.Integrate;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameActivityTest extends UnityCase {

    @Test
    public void launchRunsTheStartAndLogsInToXiaomi() {
        GameActivity activity = launch();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(activity.UseSDKExit());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitGameFinishesThroughSkyPay() {
        GameActivity activity = launch();
        activity.ExitGame();
        assertTrue(logged(Integrate.TAG).contains("exitApp"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkExitFinishesThroughXiaomi() {
        GameActivity activity = launch();
        activity.SDKExit();
        assertTrue(logged(MiCommplatform.TAG).contains("miAppExit"));
        assertTrue(activity.isFinishing());
    }
}
