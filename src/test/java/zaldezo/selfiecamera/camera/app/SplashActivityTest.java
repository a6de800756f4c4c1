/*
 * Exercises the splash screen's bookkeeping in app preferences and its delayed hand-off. A first
 * launch must mark the user new, store new_user as false along with two timestamps, clear the
 * daily popup flag and log "OpenSC". It must then open MainActivity one second later and finish.
 * Timestamps ten minutes old count as an old user only when is_app_test is set. With settings key
 * "r" at 1 the hand-off goes to the camera instead, and back kills the process.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;
import android.view.KeyEvent;

import appcore.common.framework.prefs.Preferences;
import appcore.common.framework.util.EventTracker;
import appcore.common.state.user.UserState;
import camerakit.core.base.data.prefs.PrefsManager;
import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * This is the same preference store the splash screen writes, so values one launch stores are
     * seen by the next launch within a test.
     */
    private final Preferences app = PrefsManager.getInstance().getAppPreferences();

    private static SplashActivity launch() {
        // The user-state flags are static and outlive an activity, so they are cleared before each
        // launch; otherwise a flag left by an earlier launch could satisfy the assertions.
        UserState.isNewUser = false;
        UserState.isOldUser = false;
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void theFirstLaunchRecordsTheUserAndASecondLaterOpensHome() {
        long before = System.currentTimeMillis();
        SplashActivity splash = launch();
        assertTrue(UserState.isNewUser);
        assertFalse(UserState.isOldUser);
        assertFalse(app.getBoolean("new_user", true));
        assertTrue(app.getLong("new_user_time", 0) >= before);
        assertTrue(app.getLong("day_time", 0) >= before);
        assertFalse(app.getBoolean("day_is_splash_interstital_popup", true));
        assertEquals("OpenSC", EventTracker.events.get(EventTracker.events.size() - 1));
        // 900 ms of simulated main-looper time falls short of the delay, so nothing has started
        // yet. The next 100 ms reaches the one-second mark, and the home screen opens.
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aUserIsOldAfterADayOrFiveMinutesUnderTest() {
        long now = System.currentTimeMillis();
        // Both timestamps are set ten minutes (10 * 60000 ms) back, which is past five minutes but
        // short of a day, so the outcome depends on whether is_app_test is set.
        app.edit().putLong("new_user_time", now - 10 * 60000L).putLong("day_time", now - 10 * 60000L)
                .putBoolean("new_user", false).putBoolean("day_is_splash_interstital_popup", true).apply();
        launch();
        assertFalse(UserState.isNewUser);
        assertFalse(UserState.isOldUser);
        assertTrue(app.getBoolean("day_is_splash_interstital_popup", false));
        // With the test flag set, the same ten-minute-old timestamps now mark an old user, and the
        // daily popup flag is cleared.
        app.edit().putBoolean("is_app_test", true).apply();
        launch();
        assertTrue(UserState.isOldUser);
        assertFalse(app.getBoolean("day_is_splash_interstital_popup", true));
    }

    @Test
    public void theCameraStartPageOpensTheCameraAndBackEndsTheProcess() {
        PrefsManager.getInstance().getSettingsPreferences().edit().putInt("r", 1).apply();
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(CameraPreviewActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        SplashActivity back = launch();
        // This is a fresh launch; back on it should kill the whole process rather than only finish
        // the screen.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
