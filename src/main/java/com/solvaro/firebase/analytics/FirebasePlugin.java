/*
 * Creates the Firebase Analytics instance only on the first configure call, from the application
 * context of Unity's current activity, which must already be set.
 */
package com.solvaro.firebase.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

public final class FirebasePlugin {

    private static FirebaseAnalytics mFirebaseAnalytics = null;

    public static void configure() {
        if(mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(UnityPlayer.currentActivity.getApplicationContext());
        }
    }
}
