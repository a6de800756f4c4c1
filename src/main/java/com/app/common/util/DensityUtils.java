/*
 * Passes a dp value unchanged to the other DensityUtils' dp2px and returns its result.
 */
package com.app.common.util;

public class DensityUtils {
    public static int dpToPx(float dp) {
        return app.common.ui.util.DensityUtils.dp2px(dp);
    }
}
