// Stand-in for an outside start hook that no package serves: it does nothing.
package hm.mod.update;

import android.app.Activity;

public class up {

    public static void process(Activity activity) {
    }
}
