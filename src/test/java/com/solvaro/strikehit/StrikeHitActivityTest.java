/*
 * Tests StrikeHitActivity's startup and foreground tracking. Once set up, the activity is
 * UnityPlayer.currentActivity, shows the Play services error dialog, and has initialized the
 * default Firebase app with the sender ID from resources. isForeground holds only while the
 * activity is resumed.
 */
package com.solvaro.strikehit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.firebase.FirebaseApp;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StrikeHitActivityTest {

    @Before
    public void freshApp() {
        // Activity creation initializes Firebase, so each test clears the default app first.
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void startSetsUpUnityPlayServicesAndFirebase() {
        StrikeHitActivity activity = Robolectric.buildActivity(StrikeHitActivity.class).setup().get();

        assertSame(activity, UnityPlayer.currentActivity);
        // No Play services here: the library reports a resolvable error and shows its dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.gcm_defaultSenderId),
                FirebaseApp.getInstance().getOptions().getGcmSenderId());
    }

    @Test
    public void isForegroundOnlyBetweenResumeAndPause() {
        // create and start stop short of resume, so the activity is not yet in the foreground.
        ActivityController<StrikeHitActivity> controller = Robolectric.buildActivity(StrikeHitActivity.class).create().start();
        assertFalse(controller.get().isForeground());
        assertTrue(controller.resume().get().isForeground());
        assertFalse(controller.pause().get().isForeground());
    }
}
