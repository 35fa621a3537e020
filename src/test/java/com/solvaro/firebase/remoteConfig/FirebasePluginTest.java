/*
 * Tests the Remote Config plugin against the library stubs. Defaults given through addDefaults and
 * applyDefaults come back through the typed getters, and fetched values stay hidden until
 * activateFetched. Outside developer mode, a sixth fetch within an hour fails. Fetch outcomes
 * arrive as Unity messages to the object named in PLUGIN.
 */
package com.solvaro.firebase.remoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigServer;
import com.unity3d.player.UnityMessages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirebasePluginTest {

    private static final String PLUGIN = "FirebaseRemoteConfigPlugin";

    /** Each test starts as a new process would: no Remote Config instance yet. */
    @Before
    public void freshRemoteConfig() throws Exception {
        // Both the plugin's cached instance and the stub's singleton are nulled; resetting only
        // one would carry the previous test's defaults, values and fetch times into this one.
        for (Field field : new Field[] {
                FirebasePlugin.class.getDeclaredField("mFirebaseRemoteConfig"),
                FirebaseRemoteConfig.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Test
    public void gettersReturnTheAppliedDefaults() {
        FirebasePlugin.configure(false);
        FirebasePlugin.addDefaults("title", "Hello");
        // A repeated key keeps the later value, so title reads Welcome.
        FirebasePlugin.addDefaults("title", "Welcome");
        FirebasePlugin.addDefaults("lives", 3L);
        FirebasePlugin.addDefaults("speed", 1.5);
        FirebasePlugin.addDefaults("sound", true);
        FirebasePlugin.applyDefaults();

        assertEquals("Welcome", FirebasePlugin.getString("title"));
        // The stub stores each default as a string, so 3L comes back by parsing "3".
        assertEquals(3L, FirebasePlugin.getLong("lives"));
        assertEquals(1.5, FirebasePlugin.getDouble("speed"), 0);
        assertTrue(FirebasePlugin.getBoolean("sound"));
    }

    @Test
    public void fetchedValuesShowOnlyOnceActivated() {
        FirebasePlugin.configure(false);
        FirebasePlugin.addDefaults("greeting", "default");
        FirebasePlugin.applyDefaults();
        RemoteConfigServer.publish(Collections.singletonMap("greeting", "fetched"));

        FirebasePlugin.fetch();
        // Success sends one empty message; the stub completes fetches at once, so sent needs no
        // waiting.
        assertEquals(Collections.singletonList(""), UnityMessages.sent(PLUGIN, "OnFetchCompleted"));
        assertEquals("default", FirebasePlugin.getString("greeting"));
        assertTrue(FirebasePlugin.activateFetched());
        assertEquals("fetched", FirebasePlugin.getString("greeting"));
        // A second activation finds nothing newly fetched and reports false.
        assertFalse(FirebasePlugin.activateFetched());
    }

    @Test
    public void sixthFetchInAnHourFailsOutsideDeveloperMode() {
        FirebasePlugin.configure(false);
        // All six fetches fall within one hour of the test clock: five are counted and the sixth
        // is refused.
        for (int i = 0; i < 6; i++) {
            FirebasePlugin.fetch();
        }
        assertEquals(5, UnityMessages.sent(PLUGIN, "OnFetchCompleted").size());
        assertEquals(Collections.singletonList("Fetch throttled: at most 5 fetches an hour"),
                UnityMessages.sent(PLUGIN, "OnFetchFailed"));

        // Developer mode lifts the limit, so a seventh fetch succeeds.
        FirebasePlugin.configure(true);
        FirebasePlugin.fetch();
        assertEquals(6, UnityMessages.sent(PLUGIN, "OnFetchCompleted").size());
    }
}
