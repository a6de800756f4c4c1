/*
 * Replaces a linear list's smooth scroller with one whose speed comes from millisPerInch. The
 * field is read when the scroller works out its speed, so applyScrollSpeed changes smooth scrolls
 * begun after it.
 */
package com.jalnorix.common.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager whose smooth scrolls run slower once applyScrollSpeed is called.
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /** Milliseconds to scroll one inch. */
    public float millisPerInch = 25f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void applyScrollSpeed() {
        // Four times the default of 25, so scrolling the same distance takes four times as long.
        millisPerInch = 100f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics metrics) {
                // Gives milliseconds per pixel: at 420 dpi, 25 gives about 0.06 ms and 100 about
                // 0.24 ms.
                return millisPerInch / metrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
