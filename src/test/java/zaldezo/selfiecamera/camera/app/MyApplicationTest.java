/*
 * Checks that the application Robolectric creates has, once started, set up shared configuration,
 * disabled analytics collection, and initialised ads and error reporting. It also checks that the
 * activity tracker follows the screen in front. A second test checks that a configuration change
 * reapplies a locale: the system default when no "locale" preference is stored, and the stored
 * language once one is.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Configuration;

import org.robolectric.RuntimeEnvironment;

import framework.ads.AdsInitializer;
import framework.analytics.collect.core.Analytics;
import framework.base.app.util.AppConfig;
import framework.base.monitor.ActivityTracker;
import framework.base.monitor.crash.ErrorReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    /**
     * Robolectric builds the application from the manifest before each test, so this cast holds
     * only while MyApplication is the manifest's application class.
     */
    private final MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();

    @Test
    public void startSetsUpConfigServicesAndTracksTheScreenInFront() {
        assertSame(application, AppConfig.getContext());
        assertFalse(application.isDebugMode());
        assertFalse(Analytics.getInstance().collectionEnabled);
        assertTrue(AdsInitializer.initialized);
        assertTrue(ErrorReporter.initialized);
        // setup() takes the activity through create, start and resume, so the tracker should now
        // hold it as current; pausing it should then clear that slot.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertSame(controller.get(), ActivityTracker.getInstance().current);
        controller.pause();
        assertNull(ActivityTracker.getInstance().current);
    }

    @Test
    public void aConfigurationChangeReappliesTheAppsLocale() {
        // Kept so the process-wide default can be restored at the end, and later tests do not run
        // under the language set here.
        Locale system = Locale.getDefault();
        application.onConfigurationChanged(new Configuration());
        assertEquals(system, application.getResources().getConfiguration().getLocales().get(0));
        AppConfig.getPreferences().edit().putString("locale", "fr").apply();
        application.onConfigurationChanged(new Configuration());
        // Only the language is compared because the stored value names a language and no country.
        assertEquals("fr", application.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Locale.setDefault(system);
    }
}
