/*
 * Builds and posts a local notification from a queued intent, unless the running Unity activity
 * reports that it is in the foreground. enqueueWork hands the intent to JobIntentService under a
 * fixed job id, and onHandleWork later reads the target package's manifest meta-data for the
 * title, ticker, icons and channel name. It then picks the activity class a tap should open and
 * posts the notification under the fixed id 100. A missing title or small icon aborts without
 * posting, while a missing ticker, large icon or channel name resource falls back to other values.
 */
package com.solvaro.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import com.unity3d.player.UnityPlayer;

public class NotificationJobIntentService extends JobIntentService {
    public static final String TAG = LocalNotificationPlugin.TAG;
    public final static String PRIVATE_MESSAGES_CHANNEL_ID = "NotificationChannel";
    public static final int REQUEST_ID = 1000;
    private static final int JOB_ID = 2008;

    /**
     * Every caller uses the same JOB_ID, so all enqueued intents join one job queue and are
     * delivered to onHandleWork in turn.
     */
    public static void enqueueWork (Context context, Intent intent) {
        enqueueWork(context, NotificationJobIntentService.class, JOB_ID, intent);
    }


    @Override
    protected void onHandleWork (@NonNull Intent intent) {
        // When the app has no Unity activity, activity stays null and the notification is always
        // shown. The warning below fires only when an activity exists but does not implement the
        // interface.
        ILocalNotificationActivity activity = null;
        if (UnityPlayer.currentActivity instanceof ILocalNotificationActivity) {
            activity = (ILocalNotificationActivity) UnityPlayer.currentActivity;
        }

        if (UnityPlayer.currentActivity != null && activity == null) {
            Log.w(TAG, "mainActivity should implements ILocalNotificationActivity to avoid notification if application is in foreground");
        }
        if (activity != null && activity.isForeground()) {
            Log.d(TAG, "mainActivity is foreground, notification skipped");
            return;
        }

        // Requires an explicit intent: getComponent() returns null for an intent built without a
        // component, and this line would then throw.
        String packageName = intent.getComponent().getPackageName();
        Context context = getApplicationContext();
        Bundle metaData;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            metaData = ai.metaData;
        }
        catch (Exception e) {
            Log.w(TAG, "Cannot find metadata in unity application");
            e.printStackTrace();
            return;
        }

        Class<?> unityActivity;
        // A live, non-finishing implementing activity supplies its own class. Otherwise the name
        // is built from the meta-data value, so package com.example with value MainActivity gives
        // com.example.MainActivity. If the key is absent, getString returns null, the name becomes
        // "com.example.null" and Class.forName fails.
        if (activity != null && !UnityPlayer.currentActivity.isFinishing()) {
            unityActivity = UnityPlayer.currentActivity.getClass();
        }
        else {
            String mainActivityName = packageName + "." + metaData.getString("localNotification.mainActivityName");
            try {
                unityActivity = Class.forName(mainActivityName);
            } catch (ClassNotFoundException e) {
                Log.w(TAG, "Cannot find unity main activity class " + mainActivityName);
                e.printStackTrace();
                return;
            }
        }

        Intent contentIntent = new Intent(context, unityActivity);
        contentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is the "requestCode" extra plus REQUEST_ID, so extra 5 gives 1005 and a
        // missing extra gives 1100. FLAG_UPDATE_CURRENT makes an existing pending intent with the
        // same code take this intent's extras.
        PendingIntent contentPending = PendingIntent.getActivity(context,
                (intent.getIntExtra("requestCode", 100)) + REQUEST_ID,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android O and later, the "miscellaneous" channel id is replaced by setChannelId
        // before posting.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "miscellaneous");
        notification.setAutoCancel(true);
        int id;
        // getResourceId returns 0 for an absent key. It also returns 0 when metaData is null,
        // because the resulting exception is caught, so 0 means "not configured".
        id = getResourceId(metaData, "localNotification.title");
        if (id != 0) {
            notification.setContentTitle(getResources().getString(id));
        } else {
            Log.e(TAG, "Title is mandatory, Don't forget to configure <meta-data android:name=\"localNotification.title\" android:resource=\"@resource_name\"/> in your AndroidManifest.xml file.");
            return;
        }

        int tickerId = getResourceId(metaData, "localNotification.ticker");
        if (tickerId != 0) {
            notification.setTicker(getResources().getString(tickerId));
        } else {
            // With no ticker resource, the title string doubles as the ticker.
            notification.setTicker(getResources().getString(id));
        }

        notification.setContentText(intent.getStringExtra("message"));

        int iconId = getResourceId(metaData, "localNotification.smallIcon");
        if (iconId != 0) {
            notification.setSmallIcon(iconId);
        } else {
            Log.e(TAG, "Small Icon is mandatory, Don't forget to configure <meta-data android:name=\"localNotification.smallIcon\" android:resource=\"@resource_name\"/> in your AndroidManifest.xml file.");
            return;
        }

        iconId = getResourceId(metaData, "localNotification.largeIcon");
        if (iconId != 0) {
            notification.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), iconId));
        }

        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelName;
        id = getResourceId(metaData, "localNotification.channelName");
        if (id == 0) {
            Log.e(TAG, "Channel name is mandatory for android O+, Don't forget to configure <meta-data android:name=\"localNotification.channelName\" android:resource=\"@resource_name\"/> in your AndroidManifest.xml file.");
            // Falls back to a plain string meta-data value under the same key, and to "Default" if
            // there is none.
            channelName = metaData.getString("localNotification.channelName", "Default");
        } else {
            channelName = getResources().getString(id);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once. A later change to channelName does not rename a
            // channel that already exists.
            if (mNotificationManager.getNotificationChannel(PRIVATE_MESSAGES_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(PRIVATE_MESSAGES_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                mNotificationManager.createNotificationChannel(channel);
            }
            // Because the id is fixed at 100, each new notification replaces any earlier one that
            // is still shown.
            mNotificationManager.notify(100, notification.setContentIntent(contentPending).setChannelId(PRIVATE_MESSAGES_CHANNEL_ID).build());
        } else {
            mNotificationManager.notify(100, notification.setContentIntent(contentPending).build());
        }

        this.stopSelf();
    }

    private static int getResourceId(Bundle metaData, String name) {
        try {
            return metaData.getInt(name);
        }
        catch(Exception e) {
            Log.w(TAG, "Don't forget to configure <meta-data android:name=\"" + name + "\" android:resource=\"@resourceName\"/> in your AndroidManifest.xml file.");
            return 0;
        }
    }
}
