/*
 * Tests the job service that turns queued work carrying a message and a requestCode into a local
 * notification. handleWork queues an intent the way the game does and checks that a job was
 * scheduled. It then runs onHandleWork directly and returns what the notification manager holds.
 * The cases cover posting while no activity is current and skipping while StrikeHitActivity is
 * resumed. They also cover an error log when the title metadata is missing, and the Default
 * channel name when the channel metadata is missing.
 */
package com.solvaro.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.google.firebase.FirebaseApp;
import com.solvaro.strikehit.R;
import com.solvaro.strikehit.StrikeHitActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPendingIntent;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobIntentServiceTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** Queues the work as the game does, then hands it to the service as the system would. */
    private List<Notification> handleWork() throws Exception {
        // JobIntentService keeps the job scheduler of the first application it saw; this test's is another.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The static enqueuer map is cleared so enqueueWork builds one for this test's application
        // and its JobScheduler, which the pending-job check below reads.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        Intent work = new Intent().setClassName(context, NotificationJobIntentService.class.getName())
                .putExtra("message", "Come back").putExtra("requestCode", 5);
        NotificationJobIntentService.enqueueWork(context, work);
        assertEquals(NotificationJobIntentService.class.getName(),
                context.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        // The system would run the job later; calling onHandleWork on the same intent runs the
        // work now, synchronously.
        Robolectric.buildService(NotificationJobIntentService.class).create().get().onHandleWork(work);
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void postsTheNotificationWhileTheGameIsNotRunning() throws Exception {
        // No current activity stands for the game not running, so nothing suppresses the
        // notification.
        UnityPlayer.currentActivity = null;
        List<Notification> posted = handleWork();

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        // Title, ticker and channel name are compared against the app's string resources.
        assertEquals(context.getString(R.string.localNotification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.localNotification_ticker), notification.tickerText.toString());
        assertEquals("Come back", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.small_icon, notification.getSmallIcon().getResId());
        assertEquals(context.getString(R.string.localNotification_channelName),
                context.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()).getName().toString());
        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        assertEquals(StrikeHitActivity.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        // The work's requestCode 5 appears as 1005 on the tap PendingIntent.
        assertEquals(1005, tap.getRequestCode());
    }

    @Test
    public void skipsTheNotificationWhileTheGameIsInFront() throws Exception {
        // Launching the game through resume makes it the current activity and puts it in the
        // foreground; Firebase is cleared first because the launch initializes it.
        FirebaseApp.clearInstancesForTest();
        Robolectric.buildActivity(StrikeHitActivity.class).setup();
        assertTrue(handleWork().isEmpty());
    }

    @Test
    public void missingTitleIsLoggedAndNothingPosted() throws Exception {
        UnityPlayer.currentActivity = null;
        // Removes the title entry from the installed package's metadata, which the service reads
        // when it handles the work.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.remove("localNotification.title");

        assertTrue(handleWork().isEmpty());
        // The error is the first line logged under the plugin's tag.
        ShadowLog.LogItem error = ShadowLog.getLogsForTag(LocalNotificationPlugin.TAG).get(0);
        assertEquals(Log.ERROR, error.type);
        assertTrue(error.msg.startsWith("Title is mandatory"));
    }

    @Test
    public void missingChannelNameFallsBackToDefault() throws Exception {
        UnityPlayer.currentActivity = null;
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData.remove("localNotification.channelName");

        Notification notification = handleWork().get(0);
        assertEquals("Default",
                context.getSystemService(NotificationManager.class).getNotificationChannel(notification.getChannelId()).getName().toString());
    }
}
