package com.app.editor;

/**
 * How a sticker group's panel enters.
 */
public class AnimationType {
    /** The panel slides up from the bottom to sit above the bottom bar. */
    public static final int layoutAboveBottom = 1;
}
