/*
 * Boots the app by following real intents. start() loads whatever activity class an intent names,
 * so the test lands wherever the manifest's launcher and the splash send it rather than on a
 * chosen class. The start page is written to settings key r before the splash is built, and native
 * graphics mode makes the decor view draw real pixels for the screenshot.
 */
package zaldezo.selfiecamera.camera.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import camerakit.core.base.data.prefs.PrefsManager;
import com.jalnorix.selfiecamera.Views;
import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host does: the application first, then the launcher named in the manifest,
 * then the screen the splash opens a second later. Prints that screen and writes a screenshot of
 * it to target/start-screen.png. -Dstart.page=1 sets the start page to the camera first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass fails with ClassCastException if the named class is not an Activity; the idle
        // runs work that the new screen posts during startup.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theLauncherLandsOnTheStartPage() throws Exception {
        // Reads the start.page system property, falling back to 0 when it is missing or not a
        // whole number.
        int startPage = Integer.getInteger("start.page", 0);
        PrefsManager.getInstance().getSettingsPreferences().edit().putInt("r", startPage).apply();
        Application application = RuntimeEnvironment.getApplication();
        Activity splash = start(application.getPackageManager().getLaunchIntentForPackage(application.getPackageName()));
        assertEquals(SplashActivity.class, splash.getClass());
        // One second of main-looper time lets the splash's delayed start fire, so its next started
        // intent exists.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity screen = start(shadowOf(splash).getNextStartedActivity());

        View decor = screen.getWindow().getDecorView();
        Bitmap shot = Views.draw(decor, decor.getWidth(), decor.getHeight());
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Landed on " + screen.getClass().getName() + "; screenshot " + file.getAbsolutePath());
        // Page 0 means MainActivity; any other value expects the camera preview.
        assertEquals(startPage == 0 ? MainActivity.class : CameraPreviewActivity.class, screen.getClass());
    }
}
