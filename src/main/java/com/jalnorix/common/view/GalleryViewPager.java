/*
 * A ViewPager that never pages from touch or from left/right D-pad keys, so pages change through
 * setCurrentItem or other keys. It also keeps the left, top and right system window insets for
 * itself, stores them in systemInsets and lets the base class see only the bottom inset. This
 * happens on both the Rect-based fitSystemWindows path and the WindowInsets path.
 */
package com.jalnorix.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowInsets;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {
    /**
     * Slots 0, 1 and 2 hold the left, top and right insets; slot 3 is never written here.
     */
    public int[] systemInsets = new int[4];

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null clears any compat insets listener, so insets reach the overrides below.
        ViewCompat.setOnApplyWindowInsetsListener(this, null);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Left and right D-pad keys do not page
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Returning false reports the key as unhandled, so it can travel on to other handlers.
            return false;
        }
        return super.executeKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.systemInsets[0] = insets.left;
            this.systemInsets[1] = insets.top;
            this.systemInsets[2] = insets.right;
            // The sides are zeroed after being stored so the base class pads only for the bottom;
            // below API 19 the Rect passes through unchanged.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // The bottom inset is kept. Below API 20 the insets are returned untouched. The base
            // class hands the cleared insets to fitSystemWindows, so the sides are stored after it.
            WindowInsets passed = super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
            this.systemInsets[0] = insets.getSystemWindowInsetLeft();
            this.systemInsets[1] = insets.getSystemWindowInsetTop();
            this.systemInsets[2] = insets.getSystemWindowInsetRight();
            insets = passed;
        }
        return insets;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always false, so the pager never takes touch streams from its children and swipes do not
        // page.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also false, so touches reaching the pager itself are not consumed.
        return false;
    }
}
