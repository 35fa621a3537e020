// Stand-in for an outside start hook that no package serves: it does nothing.
package com.android.unitmdf;

import android.app.Activity;

public class UnityPlayerNative {

    public static void Init(Activity activity) {
    }
}
