package screen.lib.core.base.capture;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.WindowManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the capture library's display helper: it gives the preview view a plain renderer
 * that clears each frame, reads the display's rotation and keeps the capture callback.
 */
public class DisplayHelper {
    public final Context context;
    public pagerAdapter.PictureCallback pictureCallback;

    public DisplayHelper(Context context) {
        this.context = context;
    }

    public void attach(GLSurfaceView view) {
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            }
        });
    }

    /** The display's rotation in degrees. */
    public int getOrientation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation() * 90;
    }

    public void setScreenCaptureCallback(pagerAdapter.PictureCallback callback) {
        pictureCallback = callback;
    }
}
