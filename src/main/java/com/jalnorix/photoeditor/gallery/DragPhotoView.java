/*
 * Grows from its thumbnail when opened, follows vertical drags, and on release either exits,
 * reports a tap or springs back. Every state change goes through setState, which tells the
 * listener, so the listener must be set before the first animation or touch. The listener also
 * gives the thumbnail's place and is told when the view is finished.
 */
package com.jalnorix.photoeditor.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import app.editor.main.drag.PhotoLocation;

/**
 * A large photo that grows out of its thumbnail, closes on a tap or Back, and can be dragged away.
 * A drag shorter than a quarter of its height springs back.
 */
public class DragPhotoView extends AppCompatImageView {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ENTERING = 1;
    public static final int STATE_DRAGGING = 2;
    public static final int STATE_EXITING = 3;
    private static final long DURATION = 250;

    public interface DragPhotoListener {
        void onExit();

        PhotoLocation getStartLocation(int defaultLoadResId);

        void onFinish();

        void onStateChanged(int state);

        void onTap(DragPhotoView view);
    }

    public DragPhotoListener listener;
    public int state = STATE_IDLE;
    private final int touchSlop;
    private float downX;
    private float downY;

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragPhotoListener(DragPhotoListener listener) {
        this.listener = listener;
    }

    private void setState(int state) {
        this.state = state;
        listener.onStateChanged(state);
    }

    /** Grows the photo from its thumbnail's place to fill the view. */
    public void playEnterAnimation() {
        PhotoLocation start = listener.getStartLocation(0);
        // A top-left pivot makes the translation put the photo's corner on the thumbnail's corner,
        // and the scale shrinks it toward that corner.
        setPivotX(0);
        setPivotY(0);
        setTranslationX(start.x);
        setTranslationY(start.y);
        // For a 100 px wide thumbnail in a 1000 px wide view the scale starts at 0.1. A view not
        // yet laid out, with width 0, starts unscaled.
        setScaleX(getWidth() == 0 ? 1f : (float) start.width / getWidth());
        setScaleY(getHeight() == 0 ? 1f : (float) start.height / getHeight());
        setState(STATE_ENTERING);
        // Animates back to no offset and full size, then returns to idle.
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION)
                .withEndAction(() -> setState(STATE_IDLE)).start();
    }

    /** Closes the photo, shrinking it back to its thumbnail when animated. */
    public void dismiss(boolean animate) {
        setState(STATE_EXITING);
        if (!animate) {
            // Without animation the listener finishes at once, right after it is told of the
            // exiting state.
            listener.onFinish();
            return;
        }
        PhotoLocation end = listener.getStartLocation(0);
        // Plays the enter animation in reverse, shrinking onto the thumbnail's place before the
        // listener finishes.
        animate().translationX(end.x).translationY(end.y)
                .scaleX(getWidth() == 0 ? 1f : (float) end.width / getWidth())
                .scaleY(getHeight() == 0 ? 1f : (float) end.height / getHeight())
                .setDuration(DURATION).withEndAction(() -> listener.onFinish()).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the drag distance correct even though the view
                // itself moves under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                // Returning true for the down event is what makes the later move and up events
                // come to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the vertical offset follows the finger. Horizontal movement only counts
                // against a tap.
                setTranslationY(event.getRawY() - downY);
                if (state != STATE_DRAGGING) {
                    setState(STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dy = event.getRawY() - downY;
                // For a 1000 px tall view, a release more than 250 px from the start exits, and
                // the listener is told so it can do the closing.
                if (Math.abs(dy) > getHeight() / 4f) {
                    setState(STATE_EXITING);
                    listener.onExit();
                } else if (Math.abs(dy) < touchSlop && Math.abs(event.getRawX() - downX) < touchSlop) {
                    listener.onTap(this);
                    performClick();
                } else {
                    // Any other release springs the photo back to its place and then returns to
                    // idle.
                    animate().translationY(0).setDuration(DURATION).withEndAction(() -> setState(STATE_IDLE)).start();
                }
                return true;
            default:
                // Other actions, such as cancel, get the default image view handling.
                return super.onTouchEvent(event);
        }
    }
}
