package com.solvaro.notifications;

/**
 * Implemented by the game activity so that local notifications are skipped while it is visible.
 */
public interface ILocalNotificationActivity {

    boolean isForeground();
}
