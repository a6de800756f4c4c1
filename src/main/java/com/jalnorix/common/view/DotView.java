/*
 * Draws one anti-aliased circle centred in the view, with an optional larger halo behind it while
 * selected. setDotSelected switches the dot between a fixed grey and the main_selected colour. The
 * radius is either set explicitly or derived from the view size. The halo appears only once
 * setSelectedBgColor has given it a colour.
 */
package com.jalnorix.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.res.values.R;

public class DotView extends View {
    public Paint selectedBgPaint;
    public int currentColor;
    public boolean selected;
    public int selectedColor;
    public Paint dotPaint = new Paint();
    /**
     * -1 marks the radius as unset, so onDraw derives it from the view size.
     */
    public int radius = -1;
    /**
     * -1 marks no halo; since opaque white is also -1 as an int, that colour never draws a halo.
     */
    public int selectedBgColor = -1;

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColors(context);
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public final void initColors(Context context) {
        selectedColor = context.getResources().getColor(R.color.main_selected);
        dotPaint.setColor(0xffd8d8d8);
        dotPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int dotRadius;
        int w = getWidth();
        int h = getHeight();
        if (radius == -1) {
            // Half the shorter side, e.g. a 40x30 view gives a radius of 15.
            dotRadius = Math.min(w, h) / 2;
        } else {
            dotRadius = radius;
        }
        // The halo is drawn first so the dot covers its centre; a radius of 15 gives a halo radius
        // of 18.
        if (selected && selectedBgColor != -1) {
            // A halo 1.2 times the dot's radius, around the same centre.
            canvas.drawCircle(w / 2, h / 2, 1.2f * dotRadius, selectedBgPaint);
        }
        canvas.drawCircle(w / 2, h / 2, dotRadius, dotPaint);
    }

    public void setDotColor(int color) {
        currentColor = color;
        dotPaint.setColor(color);
        invalidate();
    }

    public void setDotSelected(boolean selected) {
        this.selected = selected;
        // The unselected grey is the same value initColors gives the dot paint.
        setDotColor(selected ? selectedColor : 0xffd8d8d8);
    }

    /**
     * No invalidate here, so a new radius shows on the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
        // The halo paint is made lazily on the first call; onDraw only touches it after this
        // method has replaced the -1 marker.
        if (selectedBgPaint == null) {
            selectedBgPaint = new Paint();
            selectedBgPaint.setAntiAlias(true);
        }
        selectedBgPaint.setColor(selectedBgColor);
    }
}
