/*
 * Drives ViewCameraFocus with synthetic vertical drags through handleTouch. It checks how the
 * ring's position, progress and zoom ratio, and CameraEngine's zoom reached through a
 * FocusCoordinator, move and clamp at both ends.
 */
package zaldezo.selfiecamera.camera.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;

import camera.sdk.core.base.controller.coordinator.FocusCoordinator;
import media.lib.core.base.engine.device.BaseCamera;
import media.lib.core.base.engine.device.CameraEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewCameraFocusTest {
    /**
     * Sends a down, a move and an up at x 100 with event times 0, 10 and 20, so one call makes one
     * complete vertical drag from fromY to toY.
     */
    private void drag(ViewCameraFocus view, float fromY, float toY) {
        view.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.handleTouch(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.handleTouch(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void aDragOnTheShownRingZoomsTheCameraWithinItsBounds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewCameraFocus view = new ViewCameraFocus(activity, null);
        // CameraEngine accepts only ids 0 and 1. Null callback and DisplayHelper are enough here
        // because takePicture, the only method that reads the helper, is never called.
        CameraEngine camera = new CameraEngine(activity, 1, BaseCamera.BlankMode.NoBlank, null, null);
        view.setCoordinator(new FocusCoordinator(camera));

        view.setFocusBounds(120, 160);
        assertTrue(view.isFocusVisible());
        assertEquals(120, view.focusDrawable.x);
        drag(view, 300, 200);
        // 470 px high at mdpi: 235 px of drag over 110 / 2.3 steps, 4.91 px a position.
        assertEquals(-20, view.position);
        assertEquals(1363, view.progress);
        assertEquals(0.363f, view.zoomRatio, 0.001f);
        // setZoomRatio rounds 0.363 × MAX_ZOOM 10 = 3.63 to 4.
        assertEquals(4, camera.getZoom());

        // A 460-pixel drag goes far past the range, so position and progress stop at their limits,
        // and setZoom clamps the camera to its maximum of 10.
        drag(view, 460, 0);
        assertEquals(-ViewCameraFocus.focusSize / 2 - ViewCameraFocus.edgeMargin, view.position);
        assertEquals(2000, view.progress);
        assertEquals(camera.getMaxZoom(), camera.getZoom());
        drag(view, 0, 460);
        assertEquals(ViewCameraFocus.focusSize / 2, view.position);
        assertEquals(0, camera.getZoom());

        view.hideFocus();
        assertFalse(view.isFocusVisible());
    }
}
