/*
 * Draws a grid of cells over the image. Cells are given as fractions of the view size. Each cell
 * gets a stroked outline, and cells up to a chosen index are tinted, with the chosen one in a
 * stronger color. setGridPosition sets the layout, and setRectFillIndex moves the tinted index,
 * shows the view and redraws. setSelected, setReSelected and setStrokeColor change paint choices
 * that take effect at the next draw.
 */
package zaldezo.selfiecamera.camera.app.camera.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.app.common.util.DensityUtils;

public class GridItemView extends ImageView {
    /**
     * Cell bounds as fractions of the view, 0 to 1; onDraw multiplies left and right by the width,
     * and top and bottom by the height.
     */
    public RectF[] gridRects;
    public int strokeColor;
    public Paint strokePaint;
    public Paint selectedStrokePaint;
    public int strokeWidth;
    public Paint fillPaint;
    public Paint currentFillPaint;
    /**
     * Index of the cell tinted with currentFillPaint; lower cells use fillPaint. With -1 and
     * reSelected false, nothing is tinted.
     */
    public int fillIndex;
    public boolean reSelected;
    public boolean selectedState;

    public GridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        reSelected = false;
        strokeWidth = DensityUtils.dpToPx(2.0F);
        strokeColor = Color.WHITE;
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        selectedStrokePaint = new Paint();
        selectedStrokePaint.setColor(0xfff8b9ba);
        selectedStrokePaint.setStrokeWidth(strokeWidth);
        selectedStrokePaint.setStyle(Paint.Style.STROKE);

        currentFillPaint = new Paint();
        currentFillPaint.setColor(0x7dff3b3b);
        currentFillPaint.setStyle(Paint.Style.FILL);

        fillIndex = -1;
        fillPaint = new Paint();
        fillPaint.setColor(0x7dffffff);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        if (gridRects == null) {
            return;
        }
        // An edge lying on the view border is pulled in by half the stroke width so the stroke
        // centred on it is not clipped; strokeWidth / 2 is integer division, so a 5 px stroke
        // moves by 2.
        for (RectF rect : gridRects) {
            float left = rect.left * width;
            float top = rect.top * height;
            float right = rect.right * width;
            float bottom = rect.bottom * height;
            if (left == 0) {
                left = left + strokeWidth / 2;
            }
            if (right == width) {
                right = right - strokeWidth / 2;
            }
            if (top == 0) {
                top = top + strokeWidth / 2;
            }
            if (bottom == height) {
                bottom = bottom - strokeWidth / 2;
            }
            canvas.drawRect(left, top, right, bottom, selectedState ? selectedStrokePaint : strokePaint);
        }
        // Example: fillIndex 2 with reSelected false tints cells 0, 1 and 2, cell 2 in
        // currentFillPaint; fillIndex -1 gives length 0, and reSelected true tints every cell.
        int length = reSelected ? gridRects.length : (fillIndex + 1);
        for (int i = 0; i < length; i++) {
            float left = gridRects[i].left * width;
            float top = gridRects[i].top * height;
            float right = gridRects[i].right * width;
            float bottom = gridRects[i].bottom * height;
            // Each fill edge also moves a further half stroke inward so the tint sits inside the
            // outline; a border edge ends a full stroke in, e.g. 6 px for a 6 px stroke.
            if (left == 0) {
                left = left + strokeWidth / 2;
            }
            left += strokeWidth / 2;
            if (right == width) {
                right = right - strokeWidth / 2;
            }
            right -= strokeWidth / 2;
            if (top == 0) {
                top = top + strokeWidth / 2;
            }
            top += strokeWidth / 2;
            if (bottom == height) {
                bottom = bottom - strokeWidth / 2;
            }
            bottom -= strokeWidth / 2;
            canvas.drawRect(left, top, right, bottom, i != fillIndex ? fillPaint : currentFillPaint);
        }
    }

    public void setGridPosition(RectF[] grid) {
        this.gridRects = grid;
    }

    public void setReSelected(boolean reSelected) {
        this.reSelected = reSelected;
    }

    /**
     * Unlike the other setters, this one also makes the view visible and redraws it at once.
     */
    public void setRectFillIndex(int index) {
        setVisibility(VISIBLE);
        fillIndex = index;
        invalidate();

    }

    @Override
    public void setSelected(boolean selected) {
        this.selectedState = selected;
    }

    /**
     * Only the unselected outline paint changes; selectedStrokePaint and the strokeColor field
     * keep their values.
     */
    public void setStrokeColor(int strokeColor) {
        if (strokeColor == -1) {
            strokeColor = Color.WHITE;
        }
        strokePaint.setColor(strokeColor);
    }

}
