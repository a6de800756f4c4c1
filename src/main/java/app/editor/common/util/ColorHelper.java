package app.editor.common.util;

import android.graphics.Color;

public class ColorHelper {
    /** The colour darkened by a fifth, as a status bar above a bar of that colour. */
    public static int toStatusBarColor(int color) {
        // Alpha is kept, and each channel is scaled by 4/5 with integer division: 255 gives 204.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }
}
