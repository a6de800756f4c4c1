package zaldezo.selfiecamera.camera.app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.filter.types.FilterType;
import com.jalnorix.selfiecamera.R;
import media.lib.core.base.engine.device.CameraEngine;
import zaldezo.selfiecamera.camera.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CameraPreviewActivityTest {
    @Test
    public void opensTheDefaultCameraWithTheCardsFilterAndCaptures() {
        Intent intent = new Intent().putExtra("filter_type", "Sierra");
        ActivityController<CameraPreviewActivity> controller =
                Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup();
        CameraPreviewActivity activity = controller.get();
        CameraEngine camera = activity.cameraView.camera;
        assertTrue(camera.isPreviewing());
        assertEquals(FilterType.SIERRA, camera.filter);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.cameraView.getCameraWidth());
        activity.findViewById(R.id.capture_button).performClick();
        assertEquals(1, camera.picturesTaken);
        controller.pause();
        assertNull(activity.cameraView.camera);
        controller.resume();
        assertTrue(activity.cameraView.isPreviewing());

        CameraPreviewActivity eva = Robolectric.buildActivity(CameraPreviewActivity.class,
                new Intent().putExtra("filter_type", "Eva")).setup().get();
        assertEquals(FilterType.EVA, eva.cameraView.camera.filter);
        CameraPreviewActivity plain = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        assertEquals(FilterType.DEFAULT, plain.cameraView.camera.filter);
        plain.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(plain.isFinishing());
    }
}
