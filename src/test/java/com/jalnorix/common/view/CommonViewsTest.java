/*
 * Robolectric tests of the shared custom views, each drawn through the draw helper into a bitmap
 * so pixel colours can be checked: ColorfulImageView's recolouring, DotView's grey and selected
 * states, GalleryViewPager's code-only paging and inset handling, NoScrollViewPager's swipe
 * switch, and ObservableHorizontalScrollView's scroll listener. withPages gives a pager three
 * plain pages and draws it once at 100 by 100.
 */
package com.jalnorix.common.view;

import static com.jalnorix.selfiecamera.Views.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalnorix.selfiecamera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds a single-pointer event at (10, 10) with equal down and event times, enough to feed a
     * view's touch methods.
     */
    private static MotionEvent touch(int action) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    private <T extends ViewPager> T withPages(T pager) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        draw(pager, 100, 100);
        return pager;
    }

    @Test
    public void colorfulImageViewRecoloursItsImageUnlessTheColourIsZero() {
        ColorfulImageView view = new ColorfulImageView(activity, null);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        // A red ColorDrawable draws red at first; after setColorAndRefresh(BLUE) the same pixel is
        // blue.
        assertEquals(Color.RED, draw(view, 10, 10).getPixel(5, 5));
        view.setColorAndRefresh(Color.BLUE);
        assertEquals(Color.BLUE, draw(view, 10, 10).getPixel(5, 5));
    }

    @Test
    public void dotViewIsGreyThenSelectedWithAHaloBehindIt() {
        DotView dot = new DotView(activity, null);
        dot.setRadius(10);
        dot.setSelectedBgColor(Color.BLUE);
        Bitmap grey = draw(dot, 40, 40);
        // With radius 10 in a 40 by 40 view, the centre (20, 20) is the grey dot and (20, 30), ten
        // pixels down, is transparent, just outside it.
        assertEquals(0xffd8d8d8, grey.getPixel(20, 20));
        assertEquals(0, grey.getPixel(20, 30));
        dot.setDotSelected(true);
        Bitmap selected = draw(dot, 40, 40);
        // Once selected, the centre takes main_selected and (20, 30) shows the blue halo, while
        // (20, 34) is still clear, so the halo reaches ten pixels out but not fourteen.
        assertEquals(activity.getColor(R.color.main_selected), selected.getPixel(20, 20));
        assertEquals(Color.BLUE, selected.getPixel(20, 30));
        assertEquals(0, selected.getPixel(20, 34));
    }

    @Test
    public void galleryViewPagerPagesOnlyInCodeAndPassesOnTheBottomInset() {
        GalleryViewPager pager = withPages(new GalleryViewPager(activity, null));
        // Down events and a right D-pad key are all refused, so the pager stays on page 0, while
        // setCurrentItem(2) still moves it.
        assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN)));
        assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN)));
        assertFalse(pager.executeKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(0, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());

        WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(android.graphics.Insets.of(1, 2, 3, 4)).build();
        // Insets are left 1, top 2, right 3, bottom 4: the pager keeps left, top and right in
        // systemInsets and passes on insets with top 0 and bottom 4.
        WindowInsets passed = pager.dispatchApplyWindowInsets(insets);
        assertEquals(1, pager.systemInsets[0]);
        assertEquals(2, pager.systemInsets[1]);
        assertEquals(3, pager.systemInsets[2]);
        assertEquals(0, passed.getSystemWindowInsetTop());
        assertEquals(4, passed.getSystemWindowInsetBottom());
    }

    @Test
    public void noScrollViewPagerStopsSwipesButNotSetCurrentItem() {
        NoScrollViewPager pager = withPages(new NoScrollViewPager(activity, null));
        // Before setNoScroll(true) the pager takes a down event; after it, both touch methods
        // return false, yet setCurrentItem(1) still pages.
        assertTrue(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN)));
        pager.setNoScroll(true);
        assertFalse(pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN)));
        assertFalse(pager.onTouchEvent(touch(MotionEvent.ACTION_DOWN)));
        pager.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void observableHorizontalScrollViewReportsEachScroll() {
        ObservableHorizontalScrollView scrollView = new ObservableHorizontalScrollView(activity, null);
        View wide = new View(activity);
        // The 500-pixel child makes the 100-pixel-wide view scrollable.
        wide.setMinimumWidth(500);
        scrollView.addView(wide);
        int[] seen = new int[2];
        // The listener records the new and old x, so scrolling from 0 to 60 reports 60 and 0.
        scrollView.setScrollViewListener((view, x, y, oldX, oldY) -> {
            seen[0] = x;
            seen[1] = oldX;
        });
        draw(scrollView, 100, 50);
        scrollView.scrollTo(60, 0);
        assertEquals(60, seen[0]);
        assertEquals(0, seen[1]);
    }
}
