/*
 * Drives a picker of sticker groups: it tracks the selected and the previously selected position,
 * colours the selected row's background, and on each selection change plays a group animation and
 * smooth-scrolls the list. Selection moves one step through selectPrevious and selectNext, which
 * stop at either end, or jumps on item clicks. initialize has to run before rows are bound,
 * because it fills stickerIcons and loads every StickerGroup.
 */
package com.app.editor.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.app.editor.AnimationType;
import com.app.editor.R;
import com.app.editor.resources.stickers.StickerData;
import com.app.editor.resources.stickers.StickerGroup;
import com.app.editor.sticker.StickerManager;
import com.app.editor.ui.animation.AnimationBuilder;
import com.app.common.util.DensityUtils;
import com.app.common.util.ItemUtils;

public class StickerPickerAdapter extends ItemAdapter implements AnimationBuilder.AnimationListener {

    public int[] stickerIcons;
    public int labelSize;
    public int selectedIndex;
    public int previousIndex;

    @Override
    public int getLayoutId() {
        return 2619;
    }
    @Override
    public int getItemCount() {
        return StickerData.groupItems.length;
    }

    public void selectPrevious() {
        // Decrements first and undoes it at 0, so the first item stays selected and nothing
        // scrolls. previousIndex is updated only after scrollToItem has used it to judge
        // direction.
        selectedIndex--;
        if (selectedIndex < 0) {
            selectedIndex++;
        } else {
            scrollToItem(true);
            previousIndex = selectedIndex;
        }
    }

    public void selectNext() {
        selectedIndex++;
        // At the last index the increment is undone, so no scroll or animation runs.
        if (selectedIndex >= StickerData.groupItems.length) {
            selectedIndex--;
        } else {
            scrollToItem(false);
            previousIndex = selectedIndex;
        }
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
        // Stores the position so onItemClick can read it back from the view.
        holder.itemView.setTag(position);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        holder.badgeView.setVisibility(View.GONE);
        // Both branches set the same icon; only the background colour differs.
        if (selectedIndex == position) {
            holder.imageView.setImageResource(stickerIcons[position]);
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.sticker_selected));
        } else {
            holder.imageView.setImageResource(stickerIcons[position]);
            holder.itemView.setBackgroundColor(getResources().getColor(R.color.sticker_not_selected));
        }
    }

    public final void scrollToItem(boolean back) {
        AnimationBuilder animationBuilder = new AnimationBuilder();
        ItemUtils.prepareAnimation(getContext(), animationBuilder.build());
        animationBuilder.setListener(this);

        animationBuilder.setGroup(StickerData.groups[selectedIndex]);
        animationBuilder.setAnimated(back);
        ItemUtils.playAnimation(getContext(), AnimationType.layoutAboveBottom, animationBuilder, animationBuilder.build());

        // scroll one item past the new selection in the direction of travel
        int scrollIndex = selectedIndex;
        // Example: previous 3 and selected 4 scroll to 5; previous 4 and selected 3 scroll to 2.
        // Equal indices also step back one. The clamps below keep 0 or the last index from running
        // off either end.
        if (scrollIndex > previousIndex) {
            scrollIndex++;
        } else {
            scrollIndex--;
        }
        if (scrollIndex < 0) {
            scrollIndex = 0;
        }
        if (scrollIndex >= StickerData.groupItems.length) {
            scrollIndex = StickerData.groupItems.length - 1;
        }
        recyclerView.smoothScrollToPosition(scrollIndex);
        // Rebinds every row so each background reflects the new selection.
        recyclerView.getAdapter().notifyDataSetChanged();
    }
    @Override
    public void initialize() {
        stickerIcons = StickerData.icons;
        labelSize = DensityUtils.dpToPx(14.0F);
        selectedIndex = previousIndex = 0;

        for (StickerGroup group : StickerData.groups) {
            group.load();
        }
    }

    @Override
    public void onViewDetached(View view) {

    }

    @Override
    public void onViewSwapped(View oldView, View newView) {

    }

    public void onItemRecycled(PickerItem item) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // When the manager reports a selection (not -1), the picker jumps to position 2 without
        // updating previousIndex, so direction is judged from the last stored position.
        if (StickerManager.getInstance().getSelectedIndex() != -1) {
            selectedIndex = 2;
            scrollToItem(false);
        }
    }

    @Override
    public void onItemClick(View view) {
        // Reads the position tagged in onBindViewHolder. previousIndex is set only after the
        // scroll, so the direction check compares against the old position.
        selectedIndex = (int)view.getTag();
        scrollToItem(false);
        previousIndex = selectedIndex;
    }
}
