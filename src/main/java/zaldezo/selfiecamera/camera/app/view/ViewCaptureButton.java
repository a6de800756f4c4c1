package zaldezo.selfiecamera.camera.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jalnorix.selfiecamera.R;

import l1IIlIIll.llI1I11IIIlll.l1ll1lIIIIl.IIIlIlll1l1;
import l1IIlIIll.llI1I11IIIlll.l1ll1lIIIIl.lI1I11llIIlI1;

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
     * checked records which icon set is in use: true for the photo icons, false for the other set.
     */
    public void setIconState(boolean isPhotoButton, boolean hilight) {
        checked = isPhotoButton;
        if (isPhotoButton) {
            setImageResource(hilight ? R.drawable.mq : R.drawable.mp);
        } else {
            setImageResource(hilight ? R.drawable.mr : R.drawable.mo);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas) ;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, and up or cancel, run the same call chain with 0.85 and 1.0. Cancel is included so
        // an interrupted touch still gets the 1.0 call.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                IIIlIlll1l1 animator = lI1I11llIIlI1.l1IIlIIll(this);
                animator.lIl1I1II1(0.85f);
                animator.l11l1l1Il111(0.85f);
                animator.II1lIIl111(200);
                animator.I1l1I1IllIl();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                IIIlIlll1l1 animator = lI1I11llIIlI1.l1IIlIIll(this);
                animator.lIl1I1II1(1.0f);
                animator.l11l1l1Il111(1.0f);
                animator.II1lIIl111(200);
                animator.I1l1I1IllIl();
                break;
            }
        }
        // Returning the superclass result keeps normal click and press handling.
        return super.onTouchEvent(event);
    }


}
