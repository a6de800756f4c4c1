package app.core.util.common;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;

import framework.base.app.util.AppConfig;

/**
 * Facts of the device's screen. A notch is a display cutout at the top of the screen.
 */
public class DeviceUtil {
    public static boolean hasNotch() {
        return notchHeight() > 0;
    }

    /** The screen height less the notch's. */
    public static int adjustForNotch(int screenHeight) {
        return screenHeight - notchHeight();
    }

    private static int notchHeight() {
        // Display.getCutout exists only from Q on, so older devices count as having no notch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0;
        }
        DisplayManager displayManager = (DisplayManager) AppConfig.getContext().getSystemService(Context.DISPLAY_SERVICE);
        DisplayCutout cutout = displayManager.getDisplay(Display.DEFAULT_DISPLAY).getCutout();
        // Only the top of the cutout counts. With no cutout the result is 0, and an empty top rect
        // also gives 0.
        return cutout == null ? 0 : cutout.getBoundingRectTop().height();
    }
}
