/*
 * Fills an anti-aliased triangle with its apex at the top centre and its base along the bottom
 * edge, sized from the dimensions stored in onMeasure.
 */
package zaldezo.selfiecamera.camera.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.jalnorix.selfiecamera.R;

/**
 * 三角形
 */
public class ViewTriangle extends View {

    public Paint paint ;
    public int width;
    public int height;
    public Path path ;

    public ViewTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init() ;
    }
    public final void init () {
        paint = new Paint() ;
        paint.setColor(getResources().getColor(R.color.aa));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        path = new Path() ;
    }

    @Override
    public void onDraw(Canvas canvas) {
        path.reset();
        path.moveTo( 0, height );
        // width / 2 is integer division, so an odd width such as 25 puts the apex at x 12.
        path.lineTo( width / 2, 0);
        path.lineTo( width, height);
        path.close();
        canvas.drawPath( path, paint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize ;
        int heightSize;

        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            widthSize = MeasureSpec.getSize(widthMeasureSpec);
            heightSize = MeasureSpec.getSize(heightMeasureSpec);
            width = widthSize;
            height = heightSize;
        }
        // When the width mode is UNSPECIFIED, the stored width and height are reported unchanged;
        // both are zero before any sized pass.
        setMeasuredDimension(width, height);
    }
}
