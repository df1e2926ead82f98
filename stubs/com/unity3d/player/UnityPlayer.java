// Stand-in for the Unity engine's messaging: each message sent to a script is logged under the tag
// "UnityPlayer" as "object.method payload", where a run or a test reads what reached Unity.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
