/*
 * Robolectric tests of StickerPickerAdapter in a real horizontal RecyclerView of 600 by 60:
 * backgrounds mark the selected group, a click selects a group, starts its animation and scrolls
 * one row past it in the direction of travel, next and previous clamp at the ends, and a click
 * while StickerManager has a sticker selected jumps to group two. clearSelection resets
 * StickerManager's shared selectedIndex after each test so tests do not leak into each other.
 */
package com.app.editor.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.editor.R;
import com.app.editor.resources.stickers.StickerData;
import com.app.editor.resources.stickers.StickerGroup;
import com.app.editor.sticker.StickerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerPickerAdapterTest {
    private Activity activity;
    private RecyclerView recyclerView;
    private StickerPickerAdapter adapter;
    private int scrolledTo = -1;

    @Before
    public void attach() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // smoothScrollToPosition only records its target in scrolledTo, so tests read where the
        // adapter asked to go; -1 means no scroll was asked for.
        recyclerView = new RecyclerView(activity) {
            @Override
            public void smoothScrollToPosition(int position) {
                scrolledTo = position;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        adapter = new StickerPickerAdapter();
        recyclerView.setAdapter(adapter);
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(600, 60));
        layout();
        // Animations live on the shared StickerData groups and outlast a test, so they are cleared
        // here for the null checks to reflect one test alone.
        for (StickerGroup group : StickerData.groups) {
            group.animation = null;
        }
    }

    @After
    public void clearSelection() {
        StickerManager.getInstance().selectedIndex = -1;
    }

    private void layout() {
        // Idles the main looper first so posted adapter updates run, then measures and lays out
        // exactly 600 by 60 so the view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 600, 60);
    }

    private int background(int position) {
        // Expects a ColorDrawable background; a row outside the laid-out range has no holder.
        return ((ColorDrawable) recyclerView.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    @Test
    public void rowsShowEachGroupsIconOnTheSelectionColour() {
        // Every group fits in the 600 pixels, so each has a child row, and row 0 starts selected.
        assertEquals(StickerData.groups.length, recyclerView.getChildCount());
        assertEquals(activity.getColor(R.color.sticker_selected), background(0));
        assertEquals(activity.getColor(R.color.sticker_not_selected), background(1));
        ItemAdapter.ItemViewHolder row = (ItemAdapter.ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(2);
        int expected = ((BitmapDrawable) activity.getDrawable(StickerData.icons[2])).getBitmap().getPixel(24, 24);
        assertEquals(expected, ((BitmapDrawable) row.imageView.getDrawable()).getBitmap().getPixel(24, 24));
        assertEquals(View.GONE, row.badgeView.getVisibility());
        assertEquals(2, StickerData.groups[1].items.size());
    }

    @Test
    public void aRowClickSelectsItsGroupAndScrollsOnePastInTheDirectionOfTravel() {
        recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, adapter.selectedIndex);
        // Moving forward from 0 to 2 scrolls to 3; clicking row 1 from 2 moves backward and
        // scrolls to 0.
        assertEquals(3, scrolledTo);
        assertNotNull(StickerData.groups[2].animation);
        layout();
        assertEquals(activity.getColor(R.color.sticker_selected), background(2));
        assertEquals(activity.getColor(R.color.sticker_not_selected), background(0));
        recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(0, scrolledTo);
    }

    @Test
    public void nextAndPreviousStopAtTheEnds() {
        adapter.selectPrevious();
        assertEquals(0, adapter.selectedIndex);
        // At 0, selectPrevious stays put, asks for no scroll and starts no animation.
        assertEquals(-1, scrolledTo);
        assertNull(StickerData.groups[0].animation);
        // Five steps forward reach the last group, so at most six groups are assumed; at the end
        // the scroll target is the last index, not one past it.
        for (int i = 0; i < 5; i++) {
            adapter.selectNext();
        }
        assertEquals(StickerData.groups.length - 1, adapter.selectedIndex);
        assertEquals(StickerData.groups.length - 1, scrolledTo);
        adapter.selectPrevious();
        // Going back from the last group to length-2 scrolls one further back, to length-3.
        assertEquals(StickerData.groups.length - 3, scrolledTo);
    }

    @Test
    public void aClickWhileAStickerIsSelectedJumpsToGroupTwo() {
        // With a sticker selected in StickerManager, clicking row 0 selects group 2 instead and
        // scrolls to 3.
        StickerManager.getInstance().selectedIndex = 0;
        recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(2, adapter.selectedIndex);
        assertEquals(3, scrolledTo);
        assertNotNull(StickerData.groups[2].animation);
    }
}
