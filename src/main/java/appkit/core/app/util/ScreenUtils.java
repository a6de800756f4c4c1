/*
 * Keeps the screen width in pixels and switches the status bar's icon colour. init must run first:
 * until then getScreenWidth returns 0, and afterwards it keeps the width measured when init ran.
 */
package appkit.core.app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The screen's size, and its status bar.
 */
public class ScreenUtils {
    private static int screenWidth;

    public static void init(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    /** A light status bar shows dark icons. */
    public static void applyStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        // The current flags are read first, so only the light-status-bar bit is set or cleared and
        // all other flags stay as they were.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
