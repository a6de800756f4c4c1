/*
 * Robolectric tests render camera overlay views into bitmaps through draw and assert single pixels
 * or scanned columns. They check that the grid shows only while visible, that the triangle is
 * filled, that the capture button's icon and press scale follow its state, and that the watermark
 * text sits at the bottom right. Native graphics mode is what makes drawing produce real pixels to
 * read.
 */
package zaldezo.selfiecamera.camera.app.view;

import static com.jalnorix.selfiecamera.Views.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalnorix.selfiecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraOverlayViewsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void nineSquareDrawsItsGridOnlyWhileVisible() {
        ViewNineSquare grid = new ViewNineSquare(activity, null);
        // 30 and 60 are a third and two thirds of the 90-pixel side. Once the grid is visible, the
        // probes on them must carry the colour's alpha, while (15, 15), which lies between them,
        // stays transparent.
        assertEquals(0, Color.alpha(draw(grid, 90, 90).getPixel(30, 10)));
        grid.setVisible(true);
        Bitmap shown = draw(grid, 90, 90);
        // The unsigned shift takes the top byte of the ARGB colour, its alpha, so only opacity is
        // compared and not the exact line colour.
        assertEquals(activity.getColor(R.color.hr) >>> 24, Color.alpha(shown.getPixel(30, 10)));
        assertEquals(activity.getColor(R.color.hr) >>> 24, Color.alpha(shown.getPixel(10, 60)));
        assertEquals(0, Color.alpha(shown.getPixel(15, 15)));
        grid.setVisible(false);
        assertEquals(0, Color.alpha(draw(grid, 90, 90).getPixel(30, 10)));
    }

    @Test
    public void triangleIsFilledWithItsColour() {
        Bitmap bitmap = draw(new ViewTriangle(activity, null), 20, 20);
        // The bottom-centre pixel must match the colour exactly, and the top-left corner must be
        // fully transparent (0).
        assertEquals(activity.getColor(R.color.aa), bitmap.getPixel(10, 18));
        assertEquals(0, bitmap.getPixel(1, 1));
    }

    @Test
    public void captureButtonShowsTheIconOfItsStateAndShrinksWhilePressed() {
        ViewCaptureButton button = new ViewCaptureButton(activity, null);
        // Each row holds the expected drawable, then the two flags, as 1 or 0, passed to
        // setIconState.
        int[][] states = {{R.drawable.mq, 1, 1}, {R.drawable.mp, 1, 0}, {R.drawable.mr, 0, 1}, {R.drawable.mo, 0, 0}};
        for (int[] state : states) {
            button.setIconState(state[1] == 1, state[2] == 1);
            // Only the pixel at (24, 24) is compared, which tells the icons apart only if they
            // differ at that point.
            int expected = ((BitmapDrawable) activity.getDrawable(state[0])).getBitmap().getPixel(24, 24);
            assertEquals(expected, ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(24, 24));
        }
        long now = SystemClock.uptimeMillis();
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper clock by 300 ms lets the press animation finish before the
        // scale is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0.85f, button.getScaleX(), 0.001f);
        assertEquals(0.85f, button.getScaleY(), 0.001f);
        button.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(1.0f, button.getScaleX(), 0.001f);
    }

    @Test
    public void waterMarkDrawsItsTextAtTheBottomRight() {
        WaterMarkImageView view = new WaterMarkImageView(activity, null);
        // An empty text is expected to fall back to "@WaterMark", and any other text to gain a
        // leading "@".
        view.setText("");
        assertEquals("@WaterMark", view.text);
        Bitmap bitmap = draw(view, 300, 120);
        // Ink must appear somewhere in rows 80 to 119 and nowhere in rows 0 to 59, which places
        // the text in the lower part of the view.
        assertNotEquals(-1, firstTextColumn(bitmap, 80, 120));
        assertEquals(-1, firstTextColumn(bitmap, 0, 60));
        view.setText("Selfie");
        assertEquals("@Selfie", view.text);
        int right = lastTextColumn(draw(view, 300, 120));
        // The ints widen to the double overload of assertEquals, so the rightmost inked column may
        // be up to 3 pixels off the width minus 10 dp.
        assertEquals(300 - app.common.ui.util.DensityUtils.dp2px(10), right, 3);
    }

    /**
     * Scans columns left to right, each over rows top to bottom minus one, and returns the first
     * column holding any non-transparent pixel, or -1 if there is none.
     */
    private static int firstTextColumn(Bitmap bitmap, int top, int bottom) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = top; y < bottom; y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    return x;
                }
            }
        }
        return -1;
    }

    /**
     * Overwrites the last column found with ink on every hit, so it returns the rightmost inked
     * column over the whole bitmap, or -1 for a blank one.
     */
    private static int lastTextColumn(Bitmap bitmap) {
        int last = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    last = x;
                }
            }
        }
        return last;
    }
}
