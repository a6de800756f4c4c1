/*
 * Shows a focus indicator drawn by a FocusDrawable and turns drags into camera zoom. Touches given
 * to handleTouch reach a GestureDetector, whose scroll callback moves an int anchor and scales it
 * to a clamped position. That position becomes a progress step, and a changed step is mapped to a
 * zoom ratio that goes to the coordinator's camera. setFocusBounds shows the indicator and
 * hideFocus hides it.
 */
package zaldezo.selfiecamera.camera.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.common.ui.util.DensityUtils;

import camera.sdk.core.base.controller.coordinator.FocusCoordinator;
import camera.sdk.core.base.ui.widget.focus.FocusDrawable;
import camera.sdk.core.base.progress.ProgressMapper;
import camera.sdk.core.base.progress.ProgressMapperImpl;

/**
 * 自定义的focus view
 */
public class ViewCameraFocus extends View {

    public FocusDrawable focusDrawable;
    public GestureDetector gestureDetector;
    public int progress;
    public int anchor;
    public float zoomRatio;
    public boolean isScrolling;
    public boolean visible;
    public FocusCoordinator coordinator;

    public int screenHeight;
    public int rotation;
    public int position;
    public ProgressMapper progressMapper;
    public int range;
    public static final int focusSize = DensityUtils.dp2px( 110.3f);
    public static final int edgeMargin = DensityUtils.dp2px( 3);

    public void setFocusBounds(int x, int y) {
        focusDrawable.setLocation(x, y);
        visible = true;
        redraw();
    }

    public void onFocusStart() {
    }

    public void onFocusEnd() {
    }

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            return visible;
        }

        @Override
        public boolean onScroll(MotionEvent down, MotionEvent move, float deltaX, float deltaY) {
            if (move == null) {
                return false;
            }
            // The drag axis depends on rotation, so the same on-screen finger direction moves the
            // anchor the same way; any other rotation value leaves it unchanged. Each compound
            // assignment narrows the float result back to int, dropping the fraction of that
            // event's delta.
            int newAnchor = anchor;
            switch (rotation) {
                case 0:
                    newAnchor -= deltaY;
                    break;
                case 90:
                    newAnchor += deltaX;
                    break;
                case 180:
                    newAnchor += deltaY;
                    break;
                case 270:
                    newAnchor -= deltaX;
                    break;
            }
            // Scrolling half the screen height spans focusSize/2.3 position units. For example,
            // with screenHeight 2000 and focusSize 330, progressGap is 1000 / 143.48 ≈ 6.97, so an
            // anchor of 70 gives position 10.
            float scrollLenMax = screenHeight / 2f;
            float progressGap = scrollLenMax / (focusSize/2.3f);
            int position = (int) (newAnchor/progressGap);
            ViewCameraFocus.this.position = DensityUtils.clamp(position, - focusSize/2 - edgeMargin, focusSize/2 );
            // the anchor only follows the finger while the position is inside the bounds
            if (position == ViewCameraFocus.this.position) {
                anchor = newAnchor;
            }
            // Only a changed step reaches setProgress, so small drags within one step send no new
            // zoom.
            int item = getItemByCoordinate();
            if (item != progress) {
                setProgress(item,false);
            }
            focusDrawable.updateIndicator(ViewCameraFocus.this.position, zoomRatio);
            isScrolling = true;
            invalidate();
            return true;
        }
    };

    /**
     * setCoordinator must have been called first, since the coordinator is dereferenced here.
     */
    public final void updateZoomRatio() {
        zoomRatio = progressMapper.getValue(progress) / 100f;
        coordinator.getCamera().setZoomRatio( zoomRatio);
    }

    public boolean handleTouch(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        return  true;
    }

    public void hideFocus() {
        visible = false;
        invalidate();
    }

    public ViewCameraFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public final void initView(Context context) {
        focusDrawable = new FocusDrawable( context) ;
        focusDrawable.setCallback(this) ;
        // With long press off, a finger held still before dragging still gets scroll callbacks.
        gestureDetector = new GestureDetector(context, gestureListener) ;
        gestureDetector.setIsLongpressEnabled(false) ;
        screenHeight =  context.getResources().getDisplayMetrics().heightPixels;
        progressMapper = new ProgressMapperImpl(-100, 100, 0.1f);
        // At this position getItemByCoordinate reaches step 0.
        range = (int) (focusSize * 0.5f);
    }

    public void redraw() {
        invalidate();
    }

    public boolean isFocusVisible() {
        return visible;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!visible) {
            return;
        }
        if (focusDrawable != null) {
            focusDrawable.draw(canvas);
        }
    }

    public void setCoordinator(FocusCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    public final void setProgress(int progress, boolean force) {
        if (progress != this.progress) {
            this.progress = progress;
            updateZoomRatio();
        }
    }

    /**
     * Larger positions give lower steps, using integer division. With focusSize 330, range 165 and
     * a max progress of 100, position 0 gives 50, 165 gives 0 and -165 gives 100, and anything
     * lower is held at the max.
     */
    private int getItemByCoordinate() {
        return DensityUtils.clamp(progressMapper.getMaxProgress() * (range - this.position) / focusSize, 0, progressMapper.getMaxProgress());
    }
}
