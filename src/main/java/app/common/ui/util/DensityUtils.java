package app.common.ui.util;

import android.content.res.Resources;

/**
 * Converts density-independent pixels with the system's display metrics, so no Context is needed.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        // Rounded to the nearest pixel: 1.5 dp at density 2 gives 3.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int clamp(int value, int min, int max) {
        // If min is above max, the result is always min.
        return Math.max(min, Math.min(max, value));
    }
}
