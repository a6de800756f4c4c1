/*
 * Draws a three-by-three guide grid: two horizontal and two vertical lines at thirds of the size
 * stored in onMeasure. The paint starts transparent, so the grid is invisible until
 * setVisible(true) gives it the resource colour, and setVisible(false) makes it transparent again.
 */
package zaldezo.selfiecamera.camera.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalnorix.selfiecamera.R;

/**
 * 九宫格
 */
public class ViewNineSquare extends View {

    public Paint gridPaint;
    public int height;
    public int width;

    public ViewNineSquare( Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint() ;
    }

    public final void initPaint () {
        gridPaint = new Paint() ;
        gridPaint.setColor( Color.TRANSPARENT) ;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // For a 900 by 1200 view the vertical lines fall at x 300 and 600 and the horizontal ones
        // at y 400 and 800.
        float wCell = width /  3f;
        float hCell = height / 3f;
        canvas.drawLine( 0, hCell, width, hCell, gridPaint);
        canvas.drawLine( 0, hCell * 2, width, hCell * 2, gridPaint);
        canvas.drawLine( wCell, 0, wCell, height, gridPaint);
        canvas.drawLine( wCell * 2, 0, wCell * 2, height, gridPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize;
        int heightSize;

        // The width and height fields are set only on this branch, and the height comes from its
        // spec whatever its mode.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            width = widthSize;
            height = heightSize;
            setMeasuredDimension(width, height);
        } else {
            // In UNSPECIFIED mode the default measurement is used and the fields keep their
            // earlier values, which are zero before any sized pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
    }

    public void setVisible(boolean visibility) {
        if (visibility) {
            int color = getResources().getColor(R.color.hr);
            gridPaint.setColor( color );
        } else {
            // A transparent colour hides the grid again without rebuilding the paint.
            gridPaint.setColor(Color.TRANSPARENT);
        }
        invalidate();
    }
}
