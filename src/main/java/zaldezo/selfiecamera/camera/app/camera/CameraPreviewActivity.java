package zaldezo.selfiecamera.camera.app.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnorix.selfiecamera.R;

import app.core.filter.types.FilterType;
import media.lib.core.base.engine.config.CameraConfig;
import zaldezo.selfiecamera.camera.app.camera.cameraengine.CameraGLSurfaceView;
import zaldezo.selfiecamera.camera.app.main.MainActivity;
import zaldezo.selfiecamera.camera.app.view.ViewCaptureButton;

/**
 * The camera screen: a full-screen preview of the default camera and the capture button. The
 * "filter_type" extra ("Sierra", "Eva") picks the filter it opens with. Back returns home.
 */
public class CameraPreviewActivity extends AppCompatActivity implements View.OnClickListener {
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
        cameraView.capturePhoto();
    }
}
