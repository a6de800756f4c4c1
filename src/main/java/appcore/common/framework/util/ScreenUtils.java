/*
 * Switches an activity's window into and out of full screen, and hides the navigation bar.
 */
package appcore.common.framework.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ScreenUtils {
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideNavigationBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flags are added to the ones already set, so other flags are kept. Sticky immersive
        // mode lets the bars return briefly on a swipe.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
