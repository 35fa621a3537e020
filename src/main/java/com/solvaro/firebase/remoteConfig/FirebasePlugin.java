/*
 * Wraps Firebase Remote Config for Unity behind static methods that share one config instance and
 * one defaults map. configure must run first, since every other method except addDefaults
 * dereferences the instance. The expected order is addDefaults per key, applyDefaults, fetch, then
 * activateFetched once Unity receives OnFetchCompleted. Only activated values or defaults reach
 * the typed getters. Fetch outcomes go to the Unity object "FirebaseRemoteConfigPlugin".
 */
package com.solvaro.firebase.remoteConfig;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Set;

public final class FirebasePlugin {

    private final static String TAG = FirebasePlugin.class.getSimpleName();

    /**
     * Null until configure runs.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig = null;
    /**
     * Accumulates defaults across addDefaults calls; a repeated key overwrites the earlier value.
     */
    private static final HashMap<String, Object> mDefaultsValues = new HashMap<>();

    public static void configure(boolean isDebug) {

        // Later calls keep the existing instance and only reapply the developer-mode setting.
        if(mFirebaseRemoteConfig == null) {
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        }

        // Developer mode increases the number of fetches available per hour during development.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(isDebug)
                .build();
        mFirebaseRemoteConfig.setConfigSettings(configSettings);

    }

    public static void addDefaults(String key, Object value) {
        Log.v(TAG, "add value tu defaults " + key + " : " + value);
        mDefaultsValues.put(key, value);
    }

    /**
     * Pushes the whole accumulated map at once; defaults added afterwards take effect only after
     * another applyDefaults call.
     */
    public static void applyDefaults() {
        Log.v(TAG, "setDefaults");
        // Set defaults
        mFirebaseRemoteConfig.setDefaults(mDefaultsValues);
    }

    public static void fetch(long cacheExpiration) {
        Log.v(TAG, "fetch");
        // Fetched values stay pending until activateFetched; the listener only reports the outcome
        // to Unity.
        mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(new FetchCompleteListener());
    }

    public static void fetch() {
        Log.v(TAG, "fetch");
        // A cache expiration of 0 seconds treats any cached values as stale, so this overload
        // always asks the server, subject to fetch throttling.
        fetch(0);
    }

    public static boolean activateFetched() {
        Log.v(TAG, "old values");
        // A null prefix returns every key, so this loop and the one after activation log the full
        // value set for comparison.
        Set<String> keys = mFirebaseRemoteConfig.getKeysByPrefix(null);
        for(String key : keys) {
            Log.v(TAG, key + ":" + mFirebaseRemoteConfig.getValue(key));
        }
        Log.v(TAG, "activate fetched values");
        // True when a fetched config existed and was activated; false leaves the current values in
        // place.
        boolean result = mFirebaseRemoteConfig.activateFetched();
        Log.v(TAG, "new values");
        keys = mFirebaseRemoteConfig.getKeysByPrefix(null);
        for(String key : keys) {
            Log.v(TAG, key + ":" + mFirebaseRemoteConfig.getValue(key));
        }
        return result;
    }

    /**
     * Like the other typed getters, reads the active value for the key, falling back to the
     * applied defaults.
     */
    public static boolean getBoolean(String key) {
        return mFirebaseRemoteConfig.getBoolean(key);
    }

    public static byte[] getByteArray(String key) {
        return mFirebaseRemoteConfig.getByteArray(key);
    }

    public static double getDouble(String key) {
        return mFirebaseRemoteConfig.getDouble(key);
    }

    public static long getLong(String key) {
        return mFirebaseRemoteConfig.getLong(key);
    }

    public static String getString(String key) {
        Log.v(TAG, "getString " + key + " " + mFirebaseRemoteConfig.getString(key));
        return mFirebaseRemoteConfig.getString(key);
    }

    private static class FetchCompleteListener implements OnCompleteListener<Void> {
        @Override
        public void onComplete(@NonNull Task<Void> task) {
            Log.v(TAG, "fetched " + task.isSuccessful());
            // Success carries no data; Unity must call activateFetched and then the getters to see
            // new values.
            if (task.isSuccessful()) {
                
                UnityPlayer.UnitySendMessage("FirebaseRemoteConfigPlugin", "OnFetchCompleted", "");
            } else {
                String message;
                Exception exception = task.getException();
                // A failed task can lack an exception or a message, so "Unknown" keeps
                // OnFetchFailed's argument non-null.
                if(exception == null || exception.getMessage() == null) {
                    message = "Unknown";
                } else {
                    message = exception.getMessage();
                }
                Log.v(TAG, "fetched failed " + message);
                UnityPlayer.UnitySendMessage("FirebaseRemoteConfigPlugin", "OnFetchFailed", message);
            }
        }
    }
    
}
