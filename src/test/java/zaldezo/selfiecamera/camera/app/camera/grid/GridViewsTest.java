/*
 * Renders the two grid views in native graphics mode, with a split into left and right halves
 * given in unit coordinates. GridItemView outlines the cells in white and tints the cell at the
 * fill index red. GridSaveView loads an image file and shows it across the view. Its first tap on
 * a cell darkens and marks that cell, and a second tap on the same cell reports it to the listener
 * and hides the view. A failed load shows a toast and reports a cancel.
 */
package zaldezo.selfiecamera.camera.app.camera.grid;

import static com.jalnorix.selfiecamera.Views.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridViewsTest {
    /**
     * Cells are given as fractions of the view, so the split falls at x = 50 in a 100 px view and
     * at x = 100 in a 200 px one.
     */
    private static final RectF[] HALVES = {new RectF(0, 0, 0.5f, 1), new RectF(0.5f, 0, 1, 1)};
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A pixel counts as reddish when red exceeds blue by more than 60: 200 against 100 passes, and
     * 128 against 128 fails.
     */
    private static boolean reddish(int color) {
        return Color.red(color) > Color.blue(color) + 60;
    }

    @Test
    public void gridItemOutlinesEveryCellAndTintsUpToTheCurrentOneRed() {
        GridItemView view = new GridItemView(activity, null);
        view.setGridPosition(HALVES);
        Bitmap none = draw(view, 100, 100);
        // Both outer edges are drawn white, while a cell's interior stays fully transparent (0)
        // until a fill index is set.
        assertEquals(Color.WHITE, none.getPixel(0, 50));
        assertEquals(Color.WHITE, none.getPixel(99, 50));
        assertEquals(0, none.getPixel(25, 50));
        view.setRectFillIndex(0);
        Bitmap first = draw(view, 100, 100);
        assertTrue(reddish(first.getPixel(25, 50)));
        assertEquals(0, first.getPixel(75, 50));
        view.setRectFillIndex(1);
        Bitmap second = draw(view, 100, 100);
        // After the index moves to 1, the left cell reads equal red and blue, and only the right
        // cell is reddish.
        assertEquals(Color.red(second.getPixel(25, 50)), Color.blue(second.getPixel(25, 50)));
        assertTrue(reddish(second.getPixel(75, 50)));
    }

    /**
     * Polls up to 500 times at 10 ms each (about five seconds), idling the main looper each time
     * so posted results run. It stops once the bitmap is loaded or, when a failure is expected,
     * once a toast has appeared.
     */
    private void waitForLoad(GridSaveView view, boolean failing) throws InterruptedException {
        for (int i = 0; i < 500 && view.mainBitmap == null && (!failing || ShadowToast.getLatestToast() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sends a lone ACTION_UP at the point, which is all the view needs to register a tap.
     */
    private void tap(GridSaveView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouch(view, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void gridSaveLoadsTheImageAndSelectsACellOnTheSecondTap() throws Exception {
        File image = new File(activity.getCacheDir(), "photo.png");
        Bitmap blue = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GridSaveView view = new GridSaveView(activity, null);
        List<Integer> selected = new ArrayList<>();
        view.setGridViewListener(new GridSaveView.GridViewListener() {
            @Override
            public void onItemSelected(int position) {
                selected.add(position);
            }

            @Override
            public void onCancel() {
                selected.add(-1);
            }
        });
        view.loadGrid(HALVES, image.getPath());
        waitForLoad(view, false);
        assertNotNull(view.mainBitmap);
        // The loaded image fills the 200x100 view, since a pixel in the right half at (150, 10)
        // reads blue.
        assertEquals(Color.BLUE, draw(view, 200, 100).getPixel(150, 10));

        // A tap at x = 150 lands in the right cell: it darkens that cell, leaves the left one blue
        // and draws an opaque green mark at (150, 50).
        tap(view, 150, 50);
        Bitmap darkened = draw(view, 200, 100);
        assertTrue(Color.blue(darkened.getPixel(150, 10)) < 128);
        assertEquals(Color.BLUE, darkened.getPixel(50, 10));
        assertEquals(activity.getColor(android.R.color.transparent) | 0xFF00E676, darkened.getPixel(150, 50));
        // Two taps on the left cell yield a single report of 0, and the earlier tap on the right
        // cell reported nothing, so the first tap on a cell selects it and the second confirms it.
        tap(view, 50, 50);
        draw(view, 200, 100);
        tap(view, 50, 50);
        assertEquals(List.of(0), selected);
        assertEquals(View.GONE, view.getVisibility());

        // This path was never written, so the load must fail.
        view.loadGrid(HALVES, new File(activity.getCacheDir(), "missing.png").getPath());
        waitForLoad(view, true);
        assertEquals("Sorry,Load Bitmap Failed", ShadowToast.getTextOfLatestToast());
        // The failed load calls onCancel, recorded as -1 after the earlier 0.
        assertEquals(List.of(0, -1), selected);
    }
}
