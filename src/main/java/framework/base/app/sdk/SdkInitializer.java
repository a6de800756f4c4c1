package framework.base.app.sdk;

import android.content.Context;

import com.facebook.FacebookSdk;

/**
 * Initialises the outside SDKs the app uses, once, at start.
 */
public class SdkInitializer {
    /**
     * Nothing here guards a second call; callers run it once at start.
     */
    public static void init(Context context) {
        // Auto init and event logging stay off in the manifest, so this starts nothing online.
        FacebookSdk.sdkInitialize(context);
    }
}
