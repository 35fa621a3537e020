// Stand-in for the Remote Config server: it hands out the parameters last published to it, which
// a test or a run publishes with its own call.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class RemoteConfigServer {

    private static Map<String, String> parameters = new HashMap<>();

    public static synchronized void publish(Map<String, String> newParameters) {
        parameters = new HashMap<>(newParameters);
    }

    static synchronized Map<String, String> fetch() {
        return new HashMap<>(parameters);
    }
}
