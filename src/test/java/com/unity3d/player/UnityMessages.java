package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Reads back what the UnityPlayer stand-in logged, after running the main looper. */
public final class UnityMessages {

    /** The messages sent so far to gameObject.method, oldest first. */
    public static List<String> sent(String gameObject, String method) {
        shadowOf(Looper.getMainLooper()).idle();
        String prefix = gameObject + "." + method + ": ";
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(prefix)) {
                messages.add(item.msg.substring(prefix.length()));
            }
        }
        return messages;
    }

    /** The first message to gameObject.method, waiting up to 5 s for other threads to send it. */
    public static String await(String gameObject, String method) throws InterruptedException {
        for (int i = 0; i < 500 && sent(gameObject, method).isEmpty(); i++) {
            Thread.sleep(10);
        }
        List<String> messages = sent(gameObject, method);
        return messages.isEmpty() ? null : messages.get(0);
    }
}
