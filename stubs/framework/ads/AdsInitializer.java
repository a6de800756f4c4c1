package framework.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's start-up: there is no ad network here, so it only records that the
 * app asked for it.
 */
public class AdsInitializer {
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
