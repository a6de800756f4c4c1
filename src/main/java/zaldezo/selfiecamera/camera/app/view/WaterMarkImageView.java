/*
 * Draws a white 12dp text label, prefixed with "@", over the image near its bottom-right corner;
 * setText replaces the label and measures it again.
 */
package zaldezo.selfiecamera.camera.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.common.ui.util.DensityUtils;

public class WaterMarkImageView extends ImageView {
    public String text ;
    public Paint textPaint;
    public String prefix ="@";
    public float textWidth;

    public WaterMarkImageView( Context context, AttributeSet attrs) {
        super(context, attrs);
        initText() ;
    }

    public final void initText () {
        text = prefix + "WaterMark";
        textPaint = new Paint();
        textPaint.setColor( Color.WHITE);
        textPaint.setTextSize(DensityUtils.dp2px( 12f));
        textWidth = textPaint.measureText( text);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // Subtracting textWidth keeps the right end of the text 10dp from the view's right side,
        // with the baseline 12dp above the bottom.
        float x = viewWidth - DensityUtils.dp2px(10) - textWidth;
        float y = viewHeight - DensityUtils.dp2px(12);
        canvas.drawText(text, x, y, textPaint);
    }

    public void setText(String text) {
        // An empty argument falls back to the default label, while a null argument throws
        // NullPointerException here.
        if (text.equalsIgnoreCase("")) {
            text = "WaterMark";
        }
        this.text = prefix + text;
        textWidth = textPaint.measureText(this.text);
        invalidate();
    }
}
