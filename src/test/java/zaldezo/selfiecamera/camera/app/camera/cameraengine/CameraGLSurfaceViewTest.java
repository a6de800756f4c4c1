/*
 * Tests the camera surface view on a 360x800 dp screen. Filter, beauty and ratio set before a
 * camera opens are held and handed to the engine when openDefaultCamera opens it, while setters
 * called after opening reach the engine directly. Opening needs a ratio first, and reopening
 * replaces the old engine. Release closes the engine and turns later calls into no-ops that report
 * defaults. setRatio keeps the screen's full side, and a display cutout shortens the usable
 * height.
 */
package zaldezo.selfiecamera.camera.app.camera.cameraengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

import app.core.filter.types.FilterType;
import framework.base.app.util.AppConfig;
import media.lib.core.base.engine.config.CameraConfig;
import media.lib.core.base.engine.device.CameraEngine;
import media.lib.core.base.engine.settings.CameraSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CameraGLSurfaceViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void openDefaultCameraOpensTheKeptIdCentredWithTheSettingsKeptWhileClosed() {
        CameraGLSurfaceView view = new CameraGLSurfaceView(activity, null);
        view.setFilter(FilterType.EVA);
        view.setBeautyOnly(3);
        // The ratio must be set before opening; without one, openDefaultCamera returns false, as
        // the second test shows.
        view.setRatio(0.75f);
        assertTrue(view.openDefaultCamera());
        CameraEngine camera = view.camera;
        assertEquals(CameraConfig.DEFAULT_CAMERA_ID, camera.cameraId);
        // A 0.75 ratio on the 360 px width gives a 360 / 0.75 = 480 px tall preview, whose centre
        // is (180, 240).
        assertEquals(180, camera.centerX);
        assertEquals(240, camera.centerY);
        assertSame(view, camera.display);
        assertEquals(FilterType.EVA, camera.filter);
        assertEquals(3, camera.beauty);
        assertTrue(view.isPreviewing());

        // App preference "h" set to 0 changes which id is used. Opening again must close the first
        // engine and create a new one with id 0, while the local variable still points at the
        // closed one.
        AppConfig.getPreferences().edit().putInt("h", 0).apply();
        assertTrue(view.openDefaultCamera());
        assertFalse(camera.open);
        assertEquals(0, view.camera.cameraId);
        assertTrue(view.isFlashAvailable());
    }

    @Test
    public void settingsReachTheOpenCameraAndReleaseMakesEveryCallANoOp() {
        CameraGLSurfaceView view = new CameraGLSurfaceView(activity, null);
        // No ratio has been set yet, so opening fails and leaves no camera.
        assertFalse(view.openDefaultCamera());
        assertFalse(view.isCameraOpen());
        view.setRatio(0.75f);
        view.openDefaultCamera();
        CameraEngine camera = view.camera;
        view.applyFilter(FilterType.SIERRA);
        view.setBeauty(4);
        view.setZoom(25);
        view.setExposure(0.5f);
        view.setMirrored(true);
        view.applyPictureQuality();
        assertEquals(FilterType.SIERRA, camera.filter);
        assertEquals(4, camera.beauty);
        // A zoom of 25 ends equal to getMaxZoom, so a request at or beyond the maximum is clamped
        // to it.
        assertEquals(view.getMaxZoom(), view.getCurrentZoom());
        assertEquals(0.5f, view.getExposure(), 0f);
        assertTrue(view.isMirrorEnabled());
        assertEquals(CameraSettings.DEFAULT_PICTURE_QUALITY, camera.pictureQuality);
        view.release();
        assertFalse(camera.open);
        assertNull(view.camera);
        // After release these calls must neither throw nor reach the old engine: zoom reads 1 of
        // 1, mirror reads false, and the released engine counts no picture.
        view.setZoom(3);
        view.capturePhoto();
        assertEquals(1, view.getCurrentZoom());
        assertEquals(1, view.getMaxZoom());
        assertFalse(view.isMirrorEnabled());
        assertEquals(0, camera.picturesTaken);
    }

    @Test
    public void setRatioKeepsTheFullSideAndANotchedScreenFillsItsHeight() {
        CameraGLSurfaceView view = new CameraGLSurfaceView(activity, null);
        view.setRatio(CameraConfig.RATIO_FULL_SCREEN);
        assertEquals(360, view.getCameraWidth());
        assertEquals(640, view.getCameraHeight());
        // The screen fields are overridden directly. On a landscape 800x400 screen, ratio 0.5
        // keeps the full height of 400 and gives a width of 400 * 0.5 = 200.
        view.screenWidth = 800;
        view.screenHeight = 400;
        view.setRatio(0.5f);
        assertEquals(400, view.getCameraHeight());
        assertEquals(200, view.getCameraWidth());

        // Adds a cutout with a 40 px top inset. A view built afterwards measures 800 - 40 = 760 as
        // its screen height, so the cutout is read at construction.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setDisplayCutout(new DisplayCutout(Insets.of(0, 40, 0, 0),
                null, new Rect(140, 0, 220, 40), null, null));
        CameraGLSurfaceView notched = new CameraGLSurfaceView(activity, null);
        assertEquals(760, notched.screenHeight);
        notched.setRatio(CameraConfig.RATIO_FULL_SCREEN);
        assertEquals(760, notched.getCameraHeight());
        notched.setRatio(0.75f);
        // The 0.75 ratio on the 360 px width still gives 480, which is below 760, so the notch
        // does not limit it.
        assertEquals(480, notched.getCameraHeight());
    }
}
