/*
 * Lists the picker's sticker groups as three arrays in the same order, so index i names, pictures
 * and holds the same group; for example, index 2 is "star", which has one path. The groups are
 * created once with the class and shared by every use.
 */
package com.app.editor.resources.stickers;

import com.app.editor.R;

/**
 * The sticker groups the picker offers, with their icons, in picker order.
 */
public class StickerData {
    public static final String[] groupItems = {"emoji", "heart", "star", "flower"};
    public static final int[] icons = {R.drawable.sticker_emoji, R.drawable.sticker_heart,
            R.drawable.sticker_star, R.drawable.sticker_flower};
    public static final StickerGroup[] groups = {
            new StickerGroup("emoji", "stickers/emoji/smile.png", "stickers/emoji/wink.png"),
            new StickerGroup("heart", "stickers/heart/red.png", "stickers/heart/pink.png"),
            new StickerGroup("star", "stickers/star/gold.png"),
            new StickerGroup("flower", "stickers/flower/rose.png", "stickers/flower/daisy.png")};
}
