/*
 * Passes a colour to ColorHelper, which darkens each channel by a fifth.
 */
package app.editor.ui.utils;

import app.editor.common.util.ColorHelper;

public class ColorUtils {
    public static int statusBarColor(int color) {
        return ColorHelper.toStatusBarColor(color);
    }
}
