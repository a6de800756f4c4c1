/*
 * A GLSurfaceView that holds one CameraEngine and serves it to the UI. It sizes the preview from
 * the screen metrics and an aspect ratio, opens and releases the engine, and forwards zoom,
 * exposure, focus, mirror, flash and capture calls to it. The filter type and beauty level are
 * stored in this view, so openCamera can apply them to each new engine. Methods that use the
 * engine check camera for null first, so calls made with no camera open do nothing or return a
 * fallback value. Call setRatio before openCamera, because the preview size and center point come
 * from cameraWidth and cameraHeight.
 */
package zaldezo.selfiecamera.camera.app.camera.cameraengine;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import app.core.filter.types.FilterType;
import app.core.util.common.DeviceUtil;
import app.core.util.common.LogUtil;

import screen.lib.core.base.capture.pagerAdapter;
import screen.lib.core.base.capture.DisplayHelper;

import media.lib.core.base.engine.config.CameraConfig;
import media.lib.core.base.engine.device.BaseCamera;
import media.lib.core.base.engine.device.CameraEngine;
import media.lib.core.base.engine.settings.CameraSettings;
import media.lib.core.base.prefs.AppPreferences;

public class CameraGLSurfaceView extends GLSurfaceView {

    /**
     * Null whenever no camera is open; release sets it back to null after releasing the engine.
     */
    public CameraEngine camera;
    public Context context;
    public DisplayHelper displayHelper;

    /**
     * Preview size in pixels, written only by setRatio and zero until it runs.
     */
    public int cameraHeight;
    public int cameraWidth;
    /**
     * Filter type and beauty level are always sent to applyEffect together, so changing one
     * resends the stored value of the other.
     */
    public int filterType;
    public int beauty;
    public int screenHeight;
    public int screenWidth;

    public CameraGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initialize(context);
    }

    public final void initialize(Context ctx) {
        context = ctx;
        screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        screenHeight = ctx.getResources().getDisplayMetrics().heightPixels;
        // On notched devices the height is replaced by the adjusted value, and setRatio compares
        // against and fills to that adjusted height.
        if (DeviceUtil.hasNotch()) {
            screenHeight = DeviceUtil.adjustForNotch(screenHeight);
        }

        displayHelper = new DisplayHelper(ctx);
        displayHelper.attach(this);

        filterType = FilterType.DEFAULT;
        // Pushes the display orientation into the shared CameraSettings singleton.
        CameraSettings.getInstance().setOrientation(displayHelper.getOrientation());
    }

    /**
     * Unlike setFilter and setFilterType, this pushes the new filter to an open engine right away.
     */
    public void applyFilter(int type) {
        filterType = type;
        if (camera != null) {
            camera.applyEffect(type, beauty);
        }
    }

    public void focusAt(float x, float y) {
        if (camera != null) {
            camera.setFocusPoint(x, y);
        }
    }

    public boolean openDefaultCamera() {
        // Releasing first frees any engine already open and pauses the GL thread before openCamera
        // resumes it.
        release();
        return openCamera(AppPreferences.getInstance().getPreferences().getInt("h", CameraConfig.DEFAULT_CAMERA_ID));
    }

    public boolean isFlashAvailable() {
        return camera != null && camera.hasFlash();
    }

    public void capturePhoto() {
        if (camera != null) {
            camera.takePicture();
        }
    }

    public boolean isPreviewing() {
        return camera != null && camera.isPreviewing();
    }

    public boolean isCameraOpen() {
        return camera != null;
    }

    public boolean isAutoFocusSupported() {
        return camera != null && camera.isAutoFocus();
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCurrentZoom() {
        // With no camera open, both this and getMaxZoom fall back to 1.
        return camera != null ? camera.getZoom() : 1;
    }

    public float getExposure() {
        return camera != null ? camera.getExposure() : 0.0f;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getMaxZoom() {
        return camera != null ? camera.getMaxZoom() : 1;
    }

    public void setZoom(int zoom) {
        if (camera != null) {
            camera.setZoom(zoom);
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public boolean isDetecting() {
        return camera != null && camera.isDetecting();
    }

    public void refreshCamera() {
        if (camera != null) {
            camera.refreshCamera();
        }
    }

    /**
     * Sets the default picture quality first, so that applyPictureSize runs with that quality in
     * place.
     */
    public void applyPictureQuality() {
        if (camera != null) {
            setPictureQuality(CameraSettings.DEFAULT_PICTURE_QUALITY);
            camera.applyPictureSize();
        }
    }

    public int getBeauty() {
        return beauty;
    }

    public boolean isMirrorEnabled() {
        return camera != null && camera.isMirror();
    }

    public void release() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        // Called even when no camera is open, so the GL thread is paused either way; openCamera
        // calls onResume to match.
        onPause();
    }

    public void resumeCamera() {
        if (camera != null) {
            camera.resume();
        }
    }

    public void setExposure(float exposure) {
        if (camera != null) {
            camera.setExposure(exposure);
        }
    }

    public void setMirrored(boolean mirrored) {
        if (camera != null) {
            camera.setMirror(mirrored);
        }
    }

    public boolean openCamera(int cameraId) {
        // Resumes the GL thread before the engine is built, because setPreviewDisplay binds the
        // engine to this view.
        onResume();
        try {
            camera = new CameraEngine(context, cameraId, BaseCamera.BlankMode.NoBlank, null, displayHelper);
        } catch (Exception e) {
            // If construction throws, the error is logged and false is returned without starting a
            // preview.
            LogUtil.log("cameraError:" + e.getMessage());
            e.printStackTrace();
            return false;
        }
        if (camera != null) {
            // Integer halves of the preview size: a 1080 by 1440 preview gives a center point of
            // 540, 720.
            camera.setCenterPoint(cameraWidth / 2, cameraHeight / 2);
            // A null result from setPreviewDisplay means the preview could not be bound; the
            // camera is then released, the GL thread paused and false returned.
            if (camera.setPreviewDisplay(this, cameraWidth, cameraHeight, null) == null) {
                release();
                return false;
            }
            // Applies the stored filter and beauty to the new engine before it starts, so choices
            // made while no camera was open take effect.
            camera.applyEffect(filterType, beauty);
            camera.startCamera();
        }
        return true;
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void setBeauty(int level) {
        beauty = level;
        if (camera != null) {
            camera.applyEffect(filterType, level);
        }
    }

    /**
     * Only stores the level; it reaches the engine at the next openCamera, applyFilter or
     * setBeauty call.
     */
    public void setBeautyOnly(int level) {
        beauty = level;
    }

    /**
     * The callback goes only to the current engine and is not stored here, so it must be set again
     * after each openCamera.
     */
    public void setCameraCallBack(BaseCamera.CameraCallback callback) {
        if (camera != null) {
            camera.setCameraCallback(callback);
        }
    }

    public void setCameraId(int cameraId) {
        if (camera != null) {
            camera.setCameraId(cameraId);
        }
    }

    public void setFilter(int type) {
        filterType = type;
    }

    public void setFilterType(int type) {
        filterType = type;
    }

    public void setPictureQuality(int quality) {
        if (camera != null) {
            camera.setPictureQuality(quality);
        }
    }

    /**
     * Portrait (height >= width) keeps full width and derives height as width / ratio. For
     * example, 1080 wide with ratio = 0.75 gives 1440 high. Landscape keeps full height and derives
     * width as height * ratio. The cast truncates toward zero.
     */
    public void setRatio(float ratio) {
        if (screenHeight >= screenWidth) {
            cameraWidth = screenWidth;
            cameraHeight = (int) (screenWidth / ratio);
            // On notched devices the full-screen ratio fills at least the whole screen height
            if (DeviceUtil.hasNotch() && ratio == CameraConfig.RATIO_FULL_SCREEN && cameraHeight < screenHeight) {
                cameraHeight = screenHeight;
            }
            return;
        }
        cameraHeight = screenHeight;
        // Landscape example: a height of 1080 with ratio 0.75 gives a width of 810.
        cameraWidth = (int) (screenHeight * ratio);
    }

    public void setScreenCaptureCameraCallBack(pagerAdapter.PictureCallback pictureCallback) {
        // Goes to displayHelper instead of the engine, so it works even when no camera is open.
        displayHelper.setScreenCaptureCallback(pictureCallback);
    }
}
