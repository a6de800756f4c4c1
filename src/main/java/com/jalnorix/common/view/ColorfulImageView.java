/*
 * Tints whatever image the base image view draws with one solid colour while keeping the image's
 * shape and transparency. setColor stores the colour on both the field and the mask paint. onDraw
 * draws the image into an offscreen layer and then floods that layer with the mask paint.
 */
package com.jalnorix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

public class ColorfulImageView extends AppCompatImageView {
    public int color;
    public Paint maskPaint;

    public ColorfulImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        ViewCompat.setLayerType(this, LAYER_TYPE_HARDWARE, null);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        // SRC_IN keeps the paint colour only where the layer already has pixels, scaled by their
        // alpha, so transparent areas stay clear.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setColor(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A colour of 0 means the image is drawn without tint
        if (color == 0) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer makes SRC_IN composite against the image alone rather than whatever
        // lies behind the view; restoreToCount then merges the tinted result back.
        int count = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPaint(maskPaint);
        canvas.restoreToCount(count);
    }

    /**
     * setColor alone does not redraw; this also invalidates so the new tint shows.
     */
    public void setColorAndRefresh(int color) {
        setColor(color);
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        maskPaint.setColor(color);
    }
}
