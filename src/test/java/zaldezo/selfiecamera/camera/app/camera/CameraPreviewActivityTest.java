/*
 * Tests the camera screen end to end. A capture writes a photo into the folder saved through
 * PathStore, stamps a watermark when settings key "p" is on, and starts the photo pager on the
 * newest file. The filter named in the filter_type extra should reach the camera, and the gift
 * button should open the gift screen. Pause should drop the camera, resume should restart the
 * preview, and back should return to MainActivity.
 */
package zaldezo.selfiecamera.camera.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import app.core.filter.types.FilterType;
import appcore.common.framework.prefs.Preferences;
import camerakit.core.base.data.prefs.PrefsManager;
import com.jalnorix.selfiecamera.R;
import framework.base.app.util.AppConfig;
import framework.base.app.util.PathStore;
import lib.common.module.preview.ui.fragment.PreviewFragment;
import media.lib.core.base.engine.device.CameraEngine;
import zaldezo.selfiecamera.camera.app.CameraPreviewGiftActivity;
import zaldezo.selfiecamera.camera.app.gallery.PhotoPagerActivity;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
    /**
     * Builds a fresh camera screen, presses capture and returns the intent it started, or null if
     * the capture started nothing.
     */
    private static Intent capture() {
        CameraPreviewActivity activity = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        activity.captureButton.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Scans the bottom 40 rows of the right half for a bright pixel; for a 100x200 photo that is x
     * 50..99 and y 160..199. The RGB value is compared as one packed number, so red in the top
     * byte dominates: 0xFFFFFF passes and 0x202020 fails. decodeFile returns null for an
     * unreadable file, so this needs a valid image.
     */
    private static boolean hasWatermark(File photo) {
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        for (int x = bitmap.getWidth() / 2; x < bitmap.getWidth(); x++) {
            for (int y = bitmap.getHeight() - 40; y < bitmap.getHeight(); y++) {
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) > 0xE0E0E0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureIsSavedInTheChosenFolderWithTheWatermarkWhenOnAndPreviewed() {
        File chosen = new File(Environment.getExternalStorageDirectory(), "Selfies");
        PathStore.save(chosen.getPath());
        Preferences settings = PrefsManager.getInstance().getSettingsPreferences();
        settings.edit().putString("q", "me").putBoolean("p", true).apply();
        capture();
        Intent preview = capture();
        File[] photos = chosen.listFiles();
        // listFiles gives no defined order, so the names are sorted; the test relies on that order
        // matching capture order, with index 0 first and 1 second.
        Arrays.sort(photos);
        assertTrue(hasWatermark(photos[0]) && hasWatermark(photos[1]));
        // The pager built from the second capture's intent must show that newest photo.
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, preview).setup().get();
        assertEquals(photos[1].getPath(), ((PreviewFragment) pager.getSupportFragmentManager()
                .findFragmentByTag("FragmentPreviewImage")).path);

        settings.edit().putBoolean("p", false).apply();
        capture();
        photos = chosen.listFiles();
        Arrays.sort(photos);
        assertFalse(hasWatermark(photos[2]));
        // With app preference "h" set to 7, a capture should start nothing and write no file,
        // leaving only the three earlier photos.
        AppConfig.getPreferences().edit().putInt("h", 7).apply();
        assertNull(capture());
        assertEquals(3, chosen.list().length);
    }

    @Test
    public void opensTheDefaultCameraWithTheCardsFilterAndItsGift() {
        Intent intent = new Intent().putExtra("filter_type", "Sierra");
        ActivityController<CameraPreviewActivity> controller =
                Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup();
        CameraPreviewActivity activity = controller.get();
        CameraEngine camera = activity.cameraView.camera;
        assertTrue(camera.isPreviewing());
        assertEquals(FilterType.SIERRA, camera.filter);
        // The preview width should equal the full screen width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.cameraView.getCameraWidth());
        activity.findViewById(R.id.camera_gift).performClick();
        assertEquals(CameraPreviewGiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause();
        // Pausing releases the engine, so the view's camera field stays null until resume opens
        // one again.
        assertNull(activity.cameraView.camera);
        controller.resume();
        assertTrue(activity.cameraView.isPreviewing());

        CameraPreviewActivity eva = Robolectric.buildActivity(CameraPreviewActivity.class,
                new Intent().putExtra("filter_type", "Eva")).setup().get();
        assertEquals(FilterType.EVA, eva.cameraView.camera.filter);
        CameraPreviewActivity plain = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        // Without a filter_type extra the camera falls back to the default filter.
        assertEquals(FilterType.DEFAULT, plain.cameraView.camera.filter);
        plain.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }
}
