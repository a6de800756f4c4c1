/*
 * Models one sticker in the editor: its source path or image, optional text and custom label, a
 * display name kept in step with them, and layout values held both in its own fields and in a
 * nested Transform. Text and label setters route through updateDisplayName, so the display name
 * follows the last non-null value set. getLabel and getText fall back to the path. Comparison,
 * default checks, copying and cloning use only the non-transient fields. Both constructors create
 * the Transform, which isEqualTo and copyFrom dereference without a null check.
 */
package com.app.editor.sticker;

import android.net.Uri;
import android.text.TextUtils;

import com.app.editor.model.Transform;

public class StickerItem extends Copyable<StickerItem> {

    public String path;
    public Uri imageUri;
    public String text;

    public String displayName;
    public String customLabel;


    public int stickerType;

    public float skewX;
    public float skewY;
    public float scale = 1.0f;

    public Shadow shadow;

    public Transform transform;

    public int rotation;
    public int layer;
    public int alpha = 2;
    public int scaleX = 1;
    public int scaleY = 1;

    public transient boolean isHidden;
    public transient boolean isLocked;
    public transient boolean isVisible;
    public transient boolean isChanged;
    public transient boolean isEditing;
    public transient boolean isAnimated;
    public transient boolean isSelected;

    public transient int loadState;

    public transient int animationFrame;

    public StickerItem() {
        initTransform();
    }

    /**
     * The display name starts equal to the path, which is the state isDefault compares against.
     */
    public StickerItem(String path) {
        this.path = path;
        this.displayName = path;

        initTransform();
    }

    /**
     * Clears text and label directly rather than through updateDisplayName, so the display name
     * always ends up as the new path.
     */
    public void setPath(String path) {
        this.path = path;
        this.displayName = path;
        this.text = null;
        this.customLabel = null;
    }
    public String getPath() {
        return path;
    }
    public String getLabel() {
        return customLabel != null ? customLabel : path;
    }

    public boolean isEqualTo(StickerItem item) {
        // A null string or shadow on this side matches anything, so the test is one-sided: with
        // this.text null and item.text "hi" it passes, but the reverse call fails; imageUri is not
        // compared.
        return stickerType == item.stickerType
                && (path == null || path.equals(item.path))
                && (text == null || text.equals(item.text))
                && (customLabel == null || customLabel.equals(item.customLabel))
                && (displayName == null || displayName.equals(item.displayName))
                && rotation == item.rotation
                && layer == item.layer
                && scaleX == item.scaleX
                && scaleY == item.scaleY
                && skewX == item.skewX
                && skewY == item.skewY
                && scale == item.scale
                && alpha == item.alpha
                && (shadow == null || shadow.isEqualTo(item.shadow))
                && transform.isEqualTo(item.transform);
    }
    public boolean isDefault() {
        // Builds a fresh item with the same path, so any set text or label, any changed layout
        // value or any non-zero transform makes this false, while a null display name still
        // passes.
        StickerItem sticker = new StickerItem(path);
        return isEqualTo(sticker);
    }

    public void setText(String text) {
        // Runs before the field is overwritten so updateDisplayName still sees the old text.
        updateDisplayName(this.text, text);
        this.text = text;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setCustomLabel(String text) {
        updateDisplayName(this.customLabel, text);
        this.customLabel = text;
    }

    public String getText() {
        // Falls back to the path when no text has been set.
        return text != null ? text : path;
    }

    /**
     * Leaves the integer scaleX/scaleY and the nested Transform unchanged.
     */
    public void clearTransform() {
        scale = 1.0f;
        skewX = 0.0f;
        skewY = 0.0f;
        rotation = 0;
    }
    public void resetTransform(boolean removed) {
        scale = 1.0f;
        skewX = 0.0f;
        skewY = 0.0f;
        rotation = 0;

        // Only a removal also restores the integer axis scales to 1.
        if (removed) {
            scaleX = scaleY = 1;
        }
    }

    public boolean isUpright() {
        // Scale must be exactly 1 and skew within 2 either way; rotation passes for multiples of
        // 90 such as 270 or -180 (Java's % keeps the sign, and -180 % 90 is 0), while 45 fails.
        return scale == 1.0f && Math.abs(skewX) <= 2 && Math.abs(skewY) <= 2 && rotation % 90 == 0;
    }

    public void copyState(StickerItem item) {
        copyFrom(item);
    }
    @Override
    public StickerItem clone() {
        // The default constructor supplies a Transform for copyFrom to write into; afterwards
        // transform is swapped for transform.clone() and shadow for shadow.clone() or null.
        StickerItem item = new StickerItem();
        item.copyFrom(this);

        item.shadow = shadow == null ? null : shadow.clone();
        item.transform = transform == null ? null : transform.clone();

        return item;
    }
    public void copyFrom(StickerItem item) {
        this.stickerType = item.stickerType;
        this.path = item.path;
        this.imageUri = item.imageUri;
        this.text = item.text;
        this.customLabel = item.customLabel;

        this.displayName = item.displayName;
        this.rotation = item.rotation;
        this.layer = item.layer;
        this.scaleX = item.scaleX;
        this.scaleY = item.scaleY;
        this.skewX = item.skewX;
        this.skewY = item.skewY;
        this.scale = item.scale;
        this.alpha = item.alpha;

        // A null source shadow leaves this item's shadow as it was; otherwise an existing Shadow
        // is reused and overwritten in place.
        if (item.shadow != null) {
            if (this.shadow == null) {
                this.shadow = new Shadow();
            }
            this.shadow.copyFrom(item.shadow);
        }
        // Copies into the existing Transform, so both items need one, and they keep separate
        // Transform instances.
        this.transform.copyFrom(item.transform);
    }

    // takes the newest non-null value; clears the display name if it still shows the value being cleared
    public final void updateDisplayName(String oldValue, String newValue) {
        if (newValue == null) {
            // Example: displayName "cat", oldValue "cat", newValue null sets displayName to null;
            // if a label had already replaced "cat", the name is kept.
            if (!TextUtils.isEmpty(displayName) && displayName.equals(oldValue)) {
                displayName = null;
            }
        } else {
            displayName = newValue;
        }
    }

    public final void initTransform() {
        // Replaces any existing Transform with a new all-zero one.
        transform = new Transform();
    }
}
