/*
 * Sets up process-wide services when the app starts, in this order: configuration, the SDK,
 * analytics collection when the policy is accepted, ads, activity tracking and error reporting. It
 * also forwards configuration changes to the locale helper. It decides whether to install MultiDex
 * from its own debug flag.
 */
package zaldezo.selfiecamera.camera.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import framework.base.app.sdk.SdkInitializer;
import framework.base.app.util.LocaleHelper;
import framework.base.app.util.AppConfig;
import framework.base.monitor.ActivityTracker;
import framework.base.monitor.crash.ErrorReporter;
import framework.ads.AdsInitializer;
import framework.analytics.collect.core.Analytics;

import androidx.multidex.MultiDex;

import lifecycle.app.core.base.activity.callbacks.ActivityCallbacks;

public class MyApplication extends Application implements AppConfig.Debuggable {
    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // isDebugMode returns false in this class, so this branch is skipped unless a subclass
        // overrides it.
        if (isDebugMode()) {
            MultiDex.install(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LocaleHelper.onConfigChanged(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AppConfig.init runs before the policy check below, which queries AppConfig.
        AppConfig.init(this);
        SdkInitializer.init(this);
        // Collection is switched on only once the policy has been accepted; otherwise the
        // current setting stays.
        if (AppConfig.isPolicyAccepted()) {
            Analytics.getInstance().setCollectionEnabled(true);
        }
        AdsInitializer.init(getApplicationContext());
        ActivityTracker.getInstance().registerCallbacks(new ActivityCallbacks());
        ErrorReporter.init(this);
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }
}
