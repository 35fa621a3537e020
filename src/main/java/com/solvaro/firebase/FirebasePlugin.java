/*
 * Bridges Firebase Cloud Messaging token handling to Unity through static methods that Unity
 * calls. Register and unregister each run the blocking Instance ID call on a fresh background
 * thread. They then hop back to the activity's UI thread to report success or failure to the Unity
 * object named "FirebasePlugin" via UnitySendMessage. getDeviceToken instead reads the current
 * token synchronously and sends no callback.
 */
package com.solvaro.firebase;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

public final class FirebasePlugin {

    private static final String TAG = FirebasePlugin.class.getSimpleName();

    /**
     * Has no body, so the messaging methods do not depend on it being called first.
     */
    public static void configure() {
        // nothing to do
    }

    // -------------------------------------------------------------------------
    // Messaging
    // -------------------------------------------------------------------------
    public static void fcmRegister() {
        // The token request blocks on network I/O, so it runs off the calling thread; each call
        // starts a new thread, so overlapping calls run concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sender ID from the default app's options is the audience the FCM-scoped
                    // token is issued for.
                    String senderID = FirebaseApp.getInstance().getOptions().getGcmSenderId();
                    final String token = FirebaseInstanceId.getInstance().getToken(senderID, "FCM");
                    Log.d(TAG, "[FirebasePlugin] retrieved fcm device token: " + token);
                    // The result is posted to the activity's UI thread rather than sent to Unity
                    // from the worker thread.
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.UnitySendMessage("FirebasePlugin", "OnFcmRegistered", token);
                        }
                    });
                } catch (IOException | NullPointerException e) {
                    // NullPointerException is caught alongside I/O errors so a null anywhere along
                    // the lookup chain still reports OnFcmRegisterError instead of ending the
                    // thread silently; the forwarded message may itself be null.
                    Log.e(TAG, "[FirebasePlugin] cannot retrieve fcm device token!", e);
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.UnitySendMessage("FirebasePlugin", "OnFcmRegisterError", e.getMessage());
                        }
                    });
                }
            }
        }).start();

    }
    public static void fcmUnregister() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String senderID = FirebaseApp.getInstance().getOptions().getGcmSenderId();
                    // Deletes the token for the same sender ID and FCM scope that registration
                    // requested, so the two calls act on one token.
                    FirebaseInstanceId.getInstance().deleteToken(senderID, "FCM");
                    Log.d(TAG, "[FirebasePlugin] deleted fcm device token.");
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.UnitySendMessage("FirebasePlugin", "OnFcmUnregistered", "");
                        }
                    });
                } catch (IOException | NullPointerException e) {
                    Log.e(TAG, "[FirebasePlugin] cannot delete fcm device token!", e);
                    UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UnityPlayer.UnitySendMessage("FirebasePlugin", "OnFcmUnregisterError", e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Returns the cached token without blocking; it may be null while no token has been generated
     * yet, and no Unity message is sent either way.
     */
    public static String getDeviceToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
  
}
