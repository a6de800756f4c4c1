/*
 * Shows a photo laid out as a grid of cells, centred in the view, and lets the user pick a cell by
 * tapping it twice. loadGrid stores the fractional layout and path and starts BitmapLoader on a
 * new thread, whose result reaches messageHandler. The handler stores the bitmap and redraws, or
 * on failure shows a toast and calls onCancel. Each draw rebuilds hitRects, the on-screen pixel
 * bounds of each cell, which onTouch searches for the tapped cell. The first tap shades a cell; a
 * second tap on it resets the view and reports the index through GridViewListener.
 */
package zaldezo.selfiecamera.camera.app.camera.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnorix.selfiecamera.R;

import app.common.base.util.ToastUtils;
import app.common.base.util.BitmapUtils;

import lib.core.view.MotionUtils;

public class GridSaveView extends ImageView implements
        View.OnTouchListener {
    public BitmapDrawable iconDrawable;
    public Paint overlayPaint;
    public int screenWidth;
    public int screenHeight;
    public RectF[] gridRects;
    /**
     * Pixel bounds of each cell as last drawn, indexed like gridRects; entries are null before the
     * first draw with a bitmap.
     */
    public RectF[] hitRects;
    public String imagePath;
    public Bitmap mainBitmap;
    public Bitmap iconBitmap;
    public int selectedIndex;
    public int touchedIndex;
    public float touchX;
    public float touchY;
    public GridViewListener listener;

    public GridSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        // The screen size is the first size requested from BitmapUtils.decodeBitmap and is halved
        // on each retry.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        overlayPaint = new Paint();
        overlayPaint.setARGB(200, 50, 50, 50);
        overlayPaint.setStyle(Paint.Style.FILL);
        selectedIndex = -1;
        // If the icon runs out of memory, iconBitmap stays null and onDraw shades the selected
        // cell without an icon.
        try {
            iconDrawable = (BitmapDrawable) getResources().getDrawable(
                    R.drawable.h_);
            iconBitmap = iconDrawable.getBitmap();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            iconBitmap = null;
            if (listener != null) {
                listener.onCancel();
            }
        }
        this.setOnTouchListener(this);
    }

    /**
     * Example: width 1000, height 2000, rect 0.1, 0.2, 0.5, 0.6 and offsets 100, 50 give 200, 450,
     * 600, 1250.
     */
    public final RectF scaleRect(int width, int height, RectF rect, float offsetX, float offsetY) {
        float right = rect.right;
        float left = rect.left;
        float bottom = rect.bottom;
        float top = rect.top;
        return new RectF(
                left * width + offsetX,
                top * height + offsetY,
                right * width + offsetX,
                bottom * height + offsetY
        );
    }

    /**
     * The no-argument Handler runs on the constructing thread's looper, so the bitmap decoded on
     * BitmapLoader's thread is stored there before drawing. A what of 1 carries the bitmap in obj,
     * and a what of 2 marks a failed load.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mainBitmap = (Bitmap) msg.obj;
                    invalidate();
                    break;
                case 2:
                    ToastUtils.showToast(getContext(), "Sorry,Load Bitmap Failed");
                    if (listener != null) {
                        listener.onCancel();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void loadGrid(RectF[] grid, String path) {
        this.gridRects = grid;
        this.imagePath = path;
        // The array is made only when null, so a fresh one matching the grid follows reset. A
        // later loadGrid without reset keeps the old array, which onDraw fills only if the lengths
        // match.
        if (hitRects == null) {
            hitRects = new RectF[this.gridRects.length];
        }
        selectedIndex = -1;
        new Thread(new BitmapLoader()).start();
    }

    /**
     * Finds the index of the grid cell containing the given point, or -1.
     */
    public final int findHitIndex(float x, float y) {
        // Points exactly on an edge miss because of the strict comparisons; the first matching
        // index wins.
        if (hitRects == null) {
            return -1;
        }
        for (int i = 0; i < hitRects.length; i++) {
            if (hitRects[i] != null && hitRects[i].left < x
                    && hitRects[i].right > x && hitRects[i].top < y
                    && hitRects[i].bottom > y) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Clearing hitRects makes touches find no cell until the next draw and lets loadGrid allocate
     * a new array.
     */
    public void reset() {
        setVisibility(GONE);
        BitmapUtils.recycleBitmap(mainBitmap);
        mainBitmap = null;
        hitRects = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (mainBitmap != null && !mainBitmap.isRecycled()) {
            // Centres the grid, taking the last cell's right and bottom as its extent. Example:
            // width 1000 and last right 0.8 give offsetX = 500 - 400 = 100, so a grid spanning 0
            // to 800 px is drawn from 100 to 900.
            float offsetY = viewHeight / 2
                    - gridRects[gridRects.length - 1].bottom
                    * viewHeight / 2;
            float offsetX = viewWidth / 2
                    - gridRects[gridRects.length - 1].right
                    * viewWidth / 2;
            if (gridRects != null && hitRects != null && gridRects.length == hitRects.length) {
                for (int i = 0; i < gridRects.length; i++) {
                    RectF rectF = scaleRect(viewWidth, viewHeight, gridRects[i], offsetX, offsetY);
                    hitRects[i] = rectF;
                }
            }
            // The photo is stretched over one rect from the first cell's top-left to the last
            // cell's bottom-right, so those two cells are taken as the grid's corners.
            RectF srcRectF = new RectF(gridRects[0].left, gridRects[0].top, gridRects[gridRects.length - 1].right,
                    gridRects[gridRects.length - 1].bottom);
            RectF rectF = scaleRect(viewWidth, viewHeight, srcRectF, offsetX, offsetY);

            canvas.drawBitmap(mainBitmap, null, rectF, new Paint());
            if (hitRects != null && selectedIndex >= 0
                    && selectedIndex < hitRects.length) {
                canvas.drawRect(hitRects[selectedIndex].left,
                        hitRects[selectedIndex].top,
                        hitRects[selectedIndex].right,
                        hitRects[selectedIndex].bottom, overlayPaint);
                if (iconBitmap!=null && !iconBitmap.isRecycled()) {
                    float x = (hitRects[selectedIndex].left + hitRects[selectedIndex].right) / 2
                            - (iconBitmap.getWidth() / 2);
                    float y = (hitRects[selectedIndex].top + hitRects[selectedIndex].bottom) / 2
                            - (iconBitmap.getHeight() / 2);
                    iconDrawable.setBounds((int) x, (int) y,
                            (int) x + iconDrawable.getIntrinsicWidth(),
                            (int) y + iconDrawable.getIntrinsicHeight());
                    iconDrawable.draw(canvas);
                }
            }
        }
    }

    public class BitmapLoader implements Runnable {
        @Override
        public void run() {
            Bitmap bitmap = null;
            boolean success = true;
            int scale = 1;
            // Retry at halved sizes until decoding succeeds or the scale reaches 16
            do {
                // Scales 1, 2, 4 and 8 are tried, so the smallest request is an eighth of the
                // screen.
                bitmap = BitmapUtils.decodeBitmap(
                        imagePath, screenWidth / scale,
                        screenHeight / scale);
                if (bitmap != null) {
                    break;
                }
                scale *= 2;
            } while (scale != 16);
            if (bitmap == null) {
                success = false;
            }
            Message message;
            if (success) {
                message = Message.obtain(messageHandler, 1, 0, 0,
                        bitmap);
            } else {
                message = Message.obtain(messageHandler, 2);
            }
            messageHandler.sendMessage(message);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger-up selects. Returning true for every event keeps the gesture coming to this
        // listener, so the up event arrives.
        if (MotionUtils.getActionMasked(event) == MotionEvent.ACTION_UP) {
            touchX = event.getX();
            touchY = event.getY();
            touchedIndex = findHitIndex(touchX, touchY);
            // A tap on the cell already shaded confirms it: the view is hidden and freed before
            // the listener gets the index. Any other tap moves the shade, and a tap outside every
            // cell clears it with -1.
            if (touchedIndex == selectedIndex && touchedIndex != -1) {
                reset();
                if (listener != null) {
                    listener.onItemSelected(touchedIndex);
                }

            }
            selectedIndex = touchedIndex;
            invalidate();
        }
        return true;
    }

    /**
     * onItemSelected gets the confirmed cell index; onCancel is called by messageHandler when the
     * photo cannot be loaded.
     */
    public interface GridViewListener {
        public void onItemSelected(int position);

        public void onCancel();
    }

    public void setGridViewListener(GridViewListener listener) {
        this.listener = listener;
    }
}
