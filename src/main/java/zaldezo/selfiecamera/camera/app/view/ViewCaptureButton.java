/*
 * Capture button image that switches among four drawables by mode and highlight and gives press
 * feedback by scaling itself. A press shrinks it to 85% over 200 ms, and release or cancel
 * animates it back to full size.
 */
package zaldezo.selfiecamera.camera.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalnorix.selfiecamera.R;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * 拍照按钮
 */
public class ViewCaptureButton extends ImageView{

    public boolean checked;

    public ViewCaptureButton(Context context, AttributeSet attrs ) {
        super(context, attrs);
        init() ;
    }
    public final void init() {
    }

    /**
     * checked records whether the photo icons are in use, and highlight picks between the two
     * drawables of that mode.
     */
    public void setIconState(boolean isPhotoButton, boolean highlight) {
        checked = isPhotoButton;
        if (isPhotoButton) {
            setImageResource(highlight ? R.drawable.mq : R.drawable.mp);
        } else {
            setImageResource(highlight ? R.drawable.mr : R.drawable.mo);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas) ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(this);
                animator.scaleX(0.85f);
                animator.scaleY(0.85f);
                animator.setDuration(200);
                animator.start();
                break;
            }
            case MotionEvent.ACTION_UP:
            // Cancel is handled like release, so the button does not stay shrunk when the gesture
            // is taken away.
            case MotionEvent.ACTION_CANCEL: {
                ViewPropertyAnimatorCompat animator = ViewCompat.animate(this);
                animator.scaleX(1.0f);
                animator.scaleY(1.0f);
                animator.setDuration(200);
                animator.start();
                break;
            }
        }
        // Passing the event on after starting the animation keeps the ImageView's normal click and
        // press handling.
        return super.onTouchEvent(event);
    }


}
