/*
 * Screen and package helpers that need no Context, except for the package check.
 */
package app.editor.ui.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class DensityUtils {
    /**
     * True if the package manager knows the package. The lookup's not-found error means false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static float dp2px(float dp) {
        // Not rounded, so 1.5 dp at density 2 gives 3.0.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Width in pixels from the system's display metrics.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
