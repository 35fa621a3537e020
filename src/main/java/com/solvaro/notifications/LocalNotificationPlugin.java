/*
 * Holds only the log tag, the class's simple name, that notification log lines use.
 */
package com.solvaro.notifications;

public final class LocalNotificationPlugin {

    public static final String TAG = LocalNotificationPlugin.class.getSimpleName();
}
