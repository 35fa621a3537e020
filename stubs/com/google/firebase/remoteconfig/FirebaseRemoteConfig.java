// Stand-in for Firebase Remote Config: defaults, fetched and active values are kept apart; fetches
// go to the RemoteConfigServer stand-in, at most 5 an hour outside developer mode.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FirebaseRemoteConfig {

    private static final long HOUR_MILLIS = 3600 * 1000;
    private static final int FETCHES_PER_HOUR = 5;
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched = null;
    private long lastFetchTime = -1;
    private final List<Long> serverFetchTimes = new ArrayList<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8) : String.valueOf(value));
        }
    }

    /** Asks the server only when the last fetch is older than cacheExpirationSeconds. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        long now = SystemClock.elapsedRealtime();
        if (lastFetchTime >= 0 && now - lastFetchTime < cacheExpirationSeconds * 1000) {
            return Tasks.forResult(null);
        }
        serverFetchTimes.removeIf(time -> now - time >= HOUR_MILLIS);
        if (!settings.isDeveloperModeEnabled() && serverFetchTimes.size() >= FETCHES_PER_HOUR) {
            // The library throws FirebaseRemoteConfigFetchThrottledException here; this stub uses
            // a plain Exception.
            return Tasks.forException(new Exception("Fetch throttled: at most " + FETCHES_PER_HOUR + " fetches an hour"));
        }
        serverFetchTimes.add(now);
        lastFetchTime = now;
        // Unlike the library's network fetch, this copies the in-memory server at once and returns
        // an already finished task.
        fetched = RemoteConfigServer.fetch();
        return Tasks.forResult(null);
    }

    /** Returns false when nothing was fetched since the last activation. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>(defaults.keySet());
        keys.addAll(active.keySet());
        keys.removeIf(key -> prefix != null && !key.startsWith(prefix));
        return keys;
    }

    /**
     * Gives a String, where the library gives a FirebaseRemoteConfigValue.
     */
    public String getValue(String key) {
        return getString(key);
    }

    public synchronized String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        // Only "true", in any case, reads as true here; the library also accepts 1, yes or on.
        return Boolean.parseBoolean(getString(key));
    }

    public byte[] getByteArray(String key) {
        return getString(key).getBytes(StandardCharsets.UTF_8);
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
