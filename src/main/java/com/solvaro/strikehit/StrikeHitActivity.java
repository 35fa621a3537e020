/*
 * Unity main activity that records whether it is in the foreground, which the notification service
 * checks to skip posting. It also checks Google Play services on create and on every resume.
 * _isForeground stays false until the first onResume.
 */
package com.solvaro.strikehit;

import android.os.Bundle;

import com.android.unitmdf.UnityPlayerNative;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.FirebaseApp;
import com.solvaro.firebase.analytics.FirebasePlugin;
import com.solvaro.notifications.ILocalNotificationActivity;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import hm.mod.update.up;

public class StrikeHitActivity extends UnityPlayerActivity implements ILocalNotificationActivity
{
    private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private boolean _isForeground = false;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        up.process(this);
        super.onCreate(savedInstanceState);
        checkPlayServices();
        // Firebase is initialized here before FirebasePlugin.configure runs on the next line.
        FirebaseApp.initializeApp(UnityPlayer.currentActivity.getApplicationContext());
        FirebasePlugin.configure();
        UnityPlayerNative.Init(this);
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Cleared after super.onPause, so notifications that arrive while paused are posted.
        _isForeground = false;
    }


    @Override protected void onResume()
    {
        super.onResume();
        _isForeground = true;
        checkPlayServices();
    }

    @Override public boolean isForeground()
    {
        return _isForeground;
    }

    private boolean checkPlayServices()
    {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        // Shows the resolution dialog only for errors the user can resolve. Any other failure
        // returns false with no dialog.
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if(resultCode != ConnectionResult.SUCCESS)
        {
            if(apiAvailability.isUserResolvableError(resultCode))
                apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            return false;
        }

        return true;
    }
}
