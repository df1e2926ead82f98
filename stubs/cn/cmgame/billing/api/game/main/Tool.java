// Stand-in for the ad SDK, which is not rebuilt here: no ads are shown; each call is logged under the
// tag "AdTool" with its arguments.
package cn.cmgame.billing.api.game.main;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public class Tool {
    public static final String TAG = "AdTool";

    private static void log(String method, Object... args) {
        Log.i(TAG, method + Arrays.toString(args));
    }

    public static void adInit(Activity activity) {
        log("adInit");
    }

    public static void adIntervalInit(Activity activity, Listener listener) {
        log("adIntervalInit");
    }

    public static void adNativeInit(Activity activity, Listener listener) {
        log("adNativeInit");
    }

    public static void adFloatWinInit(Activity activity, Listener listener) {
        log("adFloatWinInit");
    }

    public static void adIntervalShow(Activity activity, int index) {
        log("adIntervalShow", index);
    }

    public static void adNativeShow(Activity activity, float x, float y, float width, float height) {
        log("adNativeShow", x, y, width, height);
    }

    public static void adNativeShow(Activity activity, float x, float y, float width, float height,
                                    boolean withButton, int buttonType) {
        log("adNativeShow", x, y, width, height, withButton, buttonType);
    }

    public static void adNativeRemove(Activity activity) {
        log("adNativeRemove");
    }

    public static void adFloatWinAdd(Activity activity, Listener listener, float x, float y, int width, int height,
                                     int marginX, int marginY, boolean draggable, boolean closable, int option1, int option2,
                                     int option3, int option4) {
        log("adFloatWinAdd", x, y, width, height, marginX, marginY, draggable, closable, option1, option2, option3, option4);
    }
}
