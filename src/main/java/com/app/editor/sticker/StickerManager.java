package com.app.editor.sticker;

/**
 * Holds which sticker on the photo is selected; -1 when none is.
 */
public class StickerManager {
    private static final StickerManager INSTANCE = new StickerManager();

    /**
     * -1 means no sticker is selected, so check for it before indexing.
     */
    public int selectedIndex = -1;

    public static StickerManager getInstance() {
        return INSTANCE;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
