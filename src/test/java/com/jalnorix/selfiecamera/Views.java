package com.jalnorix.selfiecamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Lays a view out at a size and draws it into a bitmap. */
public final class Views {
    /**
     * EXACTLY specs force the size regardless of layout params, and layout must happen before
     * draw. w and h must be positive for createBitmap.
     */
    public static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
