// Stand-in for the Unity engine's player (the host program, not rebuilt here): it keeps the
// current activity and logs each message sent to Unity under the tag "Unity", where it can be read.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + ": " + message);
    }
}
