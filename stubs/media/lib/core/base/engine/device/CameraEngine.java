package media.lib.core.base.engine.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;

import screen.lib.core.base.capture.DisplayHelper;

/**
 * Stand-in for the camera device and its GL renderer, which are not rebuilt here. It stands for a
 * device with a back camera (id 0, with flash) and a front camera (id 1); any other id fails to
 * open. It keeps the state the app sets and reads, so the app's own camera code runs. A picture
 * taken while previewing is a plain frame the size of the preview, handed to the capture callback.
 */
public class CameraEngine extends BaseCamera {
    public static final int MAX_ZOOM = 10;

    public int cameraId;
    public boolean open = true;
    public boolean started;
    public boolean previewing;
    public int filter;
    public int beauty;
    public int zoom;
    public float exposure;
    public boolean mirror;
    public int pictureQuality;
    public int picturesTaken;
    public float focusX;
    public float focusY;
    public int centerX;
    public int centerY;
    public GLSurfaceView display;
    public CameraCallback callback;
    public DisplayHelper displayHelper;
    public int previewWidth;
    public int previewHeight;

    public CameraEngine(Context context, int cameraId, BlankMode blankMode, CameraCallback callback, DisplayHelper displayHelper) {
        if (cameraId != 0 && cameraId != 1) {
            throw new IllegalArgumentException("no camera " + cameraId);
        }
        this.cameraId = cameraId;
        this.callback = callback;
        this.displayHelper = displayHelper;
    }

    public void applyEffect(int filter, int beauty) {
        this.filter = filter;
        this.beauty = beauty;
    }

    public void setFocusPoint(float x, float y) {
        focusX = x;
        focusY = y;
    }

    public boolean hasFlash() {
        return cameraId == 0;
    }

    public void takePicture() {
        if (previewing) {
            picturesTaken++;
            if (displayHelper.pictureCallback != null) {
                Bitmap frame = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.DKGRAY);
                displayHelper.pictureCallback.onPictureTaken(frame);
            }
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public boolean isAutoFocus() {
        return true;
    }

    public int getZoom() {
        return zoom;
    }

    public float getExposure() {
        return exposure;
    }

    public int getMaxZoom() {
        return MAX_ZOOM;
    }

    public void setZoom(int zoom) {
        this.zoom = Math.max(0, Math.min(MAX_ZOOM, zoom));
    }

    /** A ratio of the zoom range, 1 being the maximum. */
    public void setZoomRatio(float ratio) {
        setZoom(Math.round(ratio * MAX_ZOOM));
    }

    public void startPreview() {
        previewing = open;
    }

    public boolean isDetecting() {
        return false;
    }

    public void refreshCamera() {
        if (started) {
            startPreview();
        }
    }

    public void applyPictureSize() {
    }

    public boolean isMirror() {
        return mirror;
    }

    public void release() {
        open = false;
        previewing = false;
    }

    public void resume() {
        refreshCamera();
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setCenterPoint(int x, int y) {
        centerX = x;
        centerY = y;
    }

    /** Binds the preview to the view; null when the size is empty. */
    public Object setPreviewDisplay(GLSurfaceView view, int width, int height, Object surface) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        display = view;
        previewWidth = width;
        previewHeight = height;
        return view;
    }

    public void startCamera() {
        started = true;
        startPreview();
    }

    public void stopPreview() {
        previewing = false;
    }

    public void setCameraCallback(CameraCallback callback) {
        this.callback = callback;
    }

    public void setCameraId(int cameraId) {
        this.cameraId = cameraId;
    }

    public void setPictureQuality(int quality) {
        pictureQuality = quality;
    }
}
