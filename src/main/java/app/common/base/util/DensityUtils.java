package app.common.base.util;

import android.content.res.Resources;

public class DensityUtils {
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
