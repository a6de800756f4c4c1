/*
 * Runs the camera screen. onCreate binds the preview view, capture button and gift control and
 * applies the intent's filter; onResume opens the default camera at the full-screen ratio and
 * onPause releases it, so the camera is held only while the screen is in front. A capture click
 * asks the view for a photo, which returns through onPictureTaken to be watermarked, saved and
 * followed by the photo pager.
 */
package zaldezo.selfiecamera.camera.app.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnorix.selfiecamera.R;

import java.io.IOException;

import app.core.filter.types.FilterType;
import app.editor.ui.utils.TipUtils;
import appcore.common.framework.prefs.Preferences;
import camerakit.core.base.data.prefs.PrefsManager;
import lib.common.base.util.PhotoPathHelper;
import media.lib.core.base.engine.config.CameraConfig;
import screen.lib.core.base.capture.pagerAdapter;
import zaldezo.selfiecamera.camera.app.CameraPreviewGiftActivity;
import zaldezo.selfiecamera.camera.app.camera.cameraengine.CameraGLSurfaceView;
import zaldezo.selfiecamera.camera.app.gallery.PhotoPagerActivity;
import zaldezo.selfiecamera.camera.app.main.MainActivity;
import zaldezo.selfiecamera.camera.app.view.ViewCaptureButton;
import zaldezo.selfiecamera.camera.app.view.WaterMarkImageView;

/**
 * The camera screen: a full-screen preview of the default camera, the capture button and the gift
 * control. The "filter_type" extra ("Sierra", "Eva") picks the filter it opens with. A picture is
 * saved in the save folder, with the watermark when it is on, and opened in the photo preview.
 * Back returns home.
 */
public class CameraPreviewActivity extends AppCompatActivity
        implements View.OnClickListener, pagerAdapter.PictureCallback {
    public CameraGLSurfaceView cameraView;
    public ViewCaptureButton captureButton;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_camera_preview);
        cameraView = findViewById(R.id.camera_view);
        captureButton = findViewById(R.id.capture_button);
        captureButton.setIconState(true, false);
        captureButton.setOnClickListener(this);
        // Registers this activity as the picture callback, so captured bitmaps arrive in
        // onPictureTaken.
        cameraView.setScreenCaptureCameraCallBack(this);
        findViewById(R.id.camera_gift).setOnClickListener(this);
        // Any other value, or no extra, leaves the view's own default filter.
        String filter = getIntent().getStringExtra("filter_type");
        if ("Sierra".equals(filter)) {
            cameraView.setFilter(FilterType.SIERRA);
        } else if ("Eva".equals(filter)) {
            cameraView.setFilter(FilterType.EVA);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ratio is set before the camera opens on every resume, as onPause releases the camera
        // each time.
        cameraView.setRatio(CameraConfig.RATIO_FULL_SCREEN);
        cameraView.openDefaultCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraView.release();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.camera_gift) {
            startActivity(new Intent(this, CameraPreviewGiftActivity.class));
        } else {
            cameraView.capturePhoto();
        }
    }

    /** The watermark, "@" and the text under "q", is drawn when "p" is on. */
    @Override
    public void onPictureTaken(Bitmap picture) {
        Preferences settings = PrefsManager.getInstance().getSettingsPreferences();
        // The watermark view is laid out at the picture's size and drawn straight onto a canvas
        // over the bitmap, so the saved file carries it; a Canvas needs the bitmap to be mutable.
        if (settings.getBoolean("p", false)) {
            WaterMarkImageView waterMark = new WaterMarkImageView(this, null);
            // An absent "q" gives an empty watermark text.
            waterMark.setText(settings.getString("q", ""));
            waterMark.layout(0, 0, picture.getWidth(), picture.getHeight());
            waterMark.draw(new Canvas(picture));
        }
        try {
            PhotoPathHelper.savePhoto(picture);
        } catch (IOException e) {
            TipUtils.showTip(this, R.string.tip_save_failed);
            return;
        }
        startActivity(new Intent(this, PhotoPagerActivity.class));
        finish();
    }
}
