package com.app.editor.resources.stickers;

import android.view.animation.Animation;

import com.app.editor.sticker.StickerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of stickers shown under one icon in the picker.
 */
public class StickerGroup {
    public final String name;
    public final String[] paths;
    public final List<StickerItem> items = new ArrayList<>();
    /** The animation that last showed this group's panel. */
    public Animation animation;

    public StickerGroup(String name, String... paths) {
        this.name = name;
        // The paths keep the order they were given in, which becomes the items' order.
        this.paths = paths;
    }

    /** Makes the group's sticker items, once. */
    public void load() {
        // Only an empty list is filled, so repeat calls add no duplicates, and a group with no
        // paths stays empty.
        if (items.isEmpty()) {
            for (String path : paths) {
                items.add(new StickerItem(path));
            }
        }
    }
}
