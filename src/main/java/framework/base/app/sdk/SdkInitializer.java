package framework.base.app.sdk;

import android.content.Context;

/**
 * Initialises the outside SDKs the app uses, once, at start.
 */
public class SdkInitializer {
    public static void init(Context context) {
    }
}
