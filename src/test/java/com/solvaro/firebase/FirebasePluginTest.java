/*
 * Robolectric tests of FCM registration through FirebasePlugin: the token it reports becomes the
 * device token, unregistering drops it, a missing sender ID is reported, and token refreshes reach
 * Unity only while an activity is current. Each test first launches StrikeHitActivity, which
 * becomes UnityPlayer.currentActivity and initializes Firebase. Replies are read back with
 * UnityMessages.await because they can come from other threads.
 */
package com.solvaro.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.solvaro.strikehit.StrikeHitActivity;
import com.unity3d.player.UnityMessages;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebasePluginTest {

    @Before
    public void startGame() {
        // The default Firebase app is cleared so that starting the activity can initialize it
        // again in this test.
        FirebaseApp.clearInstancesForTest();
        Robolectric.buildActivity(StrikeHitActivity.class).setup();
    }

    @Test
    public void registerSendsTheTokenThatBecomesTheDeviceToken() throws Exception {
        assertNull(FirebasePlugin.getDeviceToken());
        FirebasePlugin.fcmRegister();
        String token = UnityMessages.await("FirebasePlugin", "OnFcmRegistered");
        assertNotNull(token);
        assertEquals(token, FirebasePlugin.getDeviceToken());
    }

    @Test
    public void unregisterSendsEmptyMessageAndDropsTheDeviceToken() throws Exception {
        FirebasePlugin.fcmRegister();
        assertNotNull(UnityMessages.await("FirebasePlugin", "OnFcmRegistered"));
        FirebasePlugin.fcmUnregister();
        assertEquals("", UnityMessages.await("FirebasePlugin", "OnFcmUnregistered"));
        assertNull(FirebasePlugin.getDeviceToken());
    }

    @Test
    public void registerWithoutSenderIdSendsTheError() throws Exception {
        // Swaps in a default app whose options carry no GCM sender ID; the Instance ID stub
        // rejects an empty sender ID with an IOException, and the plugin must forward that message
        // unchanged.
        FirebaseApp.clearInstancesForTest();
        Activity activity = UnityPlayer.currentActivity;
        FirebaseApp.initializeApp(activity, new FirebaseOptions.Builder().setApplicationId("1:1:android:1").build());
        FirebasePlugin.fcmRegister();
        assertEquals("Invalid sender ID or scope", UnityMessages.await("FirebasePlugin", "OnFcmRegisterError"));
    }

    @Test
    public void tokenEventForwardsTheTokenOnlyWhileUnityRuns() throws Exception {
        FirebasePlugin.fcmRegister();
        String token = UnityMessages.await("FirebasePlugin", "OnFcmRegistered");
        Activity activity = UnityPlayer.currentActivity;
        // Registering made a new token for the app's own sender ID, so the stub started the
        // INSTANCE_ID_EVENT intent; resolving it checks that the manifest routes it to
        // InstanceIdService.
        Intent event = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(InstanceIdService.class.getName(),
                activity.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Robolectric.buildService(InstanceIdService.class, event).create().startCommand(0, 1);
        assertEquals(token, UnityMessages.await("FirebasePlugin", "OnTokenRefresh"));

        // Clearing the log makes the checks below see only the second run; with no current
        // activity the token must go to the log under InstanceIdService instead of to Unity.
        ShadowLog.clear();
        UnityPlayer.currentActivity = null;
        Robolectric.buildService(InstanceIdService.class, event).create().startCommand(0, 2);
        assertTrue(UnityMessages.sent("FirebasePlugin", "OnTokenRefresh").isEmpty());
        assertEquals("[FirebasePlugin] refreshed token: " + token, ShadowLog.getLogsForTag("InstanceIdService").get(0).msg);
    }
}
