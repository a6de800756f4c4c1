/*
 * Draws a white stroked focus ring at a point, with a small circle beside it. setLocation moves
 * both circles, updateIndicator shifts the small one, and each asks for a redraw at once.
 */
package camera.sdk.core.base.ui.widget.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

/**
 * The focus ring around a point, with a zoom indicator on its right that moves with the zoom
 * position.
 */
public class FocusDrawable extends android.graphics.drawable.Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    public int x;
    public int y;
    public int position;
    public float zoomRatio;

    public FocusDrawable(Context context) {
        // 36 dp in pixels, for example 108 px at density 3. The stroke is an eighteenth of this,
        // which is 2 dp.
        radius = 36 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 18);
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        invalidateSelf();
    }

    public void updateIndicator(int position, float zoomRatio) {
        this.position = position;
        this.zoomRatio = zoomRatio;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
        // The indicator sits one and a half radii right of the centre and position pixels above
        // it, with a sixth of the radius. Position 0 puts it level with the ring's centre.
        canvas.drawCircle(x + radius * 1.5f, y - position, radius / 6, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only strokes are drawn and everything else stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
