/*
 * Receives token-refresh callbacks from Firebase Instance ID and forwards the new token to the
 * Unity "FirebasePlugin" object's OnTokenRefresh handler on the UI thread.
 */
package com.solvaro.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.unity3d.player.UnityPlayer;

public class InstanceIdService extends FirebaseInstanceIdService {

    private static final String TAG = InstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "[FirebasePlugin] refreshed token: " + refreshedToken);
        // With no Unity activity the refreshed token is only logged; Unity can still read it later
        // through getDeviceToken.
        if (UnityPlayer.currentActivity != null) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UnityPlayer.UnitySendMessage("FirebasePlugin", "OnTokenRefresh", refreshedToken);
                }
            });
        }
    }
}
