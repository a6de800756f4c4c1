/*
 * Tests that pin StickerItem's rules from outside: how display name, text and label follow the
 * path and later setters, one-way equality and the default check, which reset restores the axis
 * scales, and how copyState and clone share or separate the shadow and transform.
 */
package com.app.editor.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StickerItemTest {
    @Test
    public void displayNameFollowsThePathThenTheNewestTextOrLabel() {
        StickerItem item = new StickerItem("heart.png");
        assertEquals("heart.png", item.getDisplayName());
        assertEquals("heart.png", item.getLabel());
        assertEquals("heart.png", item.getText());
        // The label wins the display name over the text; clearing the text keeps it, and clearing
        // the label too gives null, not the path.
        item.setText("Love");
        item.setCustomLabel("Red heart");
        assertEquals("Red heart", item.getDisplayName());
        item.setText(null);
        assertEquals("Red heart", item.getDisplayName());
        item.setCustomLabel(null);
        assertNull(item.getDisplayName());
        item.setText("Hi");
        // setPath replaces display name, text and label together, even over the "Hi" set just
        // before.
        item.setPath("star.png");
        assertEquals("star.png", item.getDisplayName());
        assertEquals("star.png", item.getText());
        assertEquals("star.png", item.getLabel());
    }

    @Test
    public void equalityLetsANullFieldOnThisSideMatchAnything() {
        StickerItem item = new StickerItem("heart.png");
        assertTrue(item.isDefault());
        StickerItem other = new StickerItem("heart.png");
        other.text = "Love";
        // Equality here is one-way: item, with its text field unset, matches other with "Love",
        // but not the reverse.
        assertTrue(item.isEqualTo(other));
        assertFalse(other.isEqualTo(item));
        item.rotation = 90;
        assertFalse(item.isDefault());
        item.rotation = 0;
        item.transform.scaleX = 2f;
        assertFalse(item.isDefault());
    }

    @Test
    public void onlyResetTransformWithRemovedResetsTheAxisScales() {
        StickerItem item = new StickerItem("heart.png");
        item.scale = 2f;
        item.skewX = 5f;
        item.rotation = 45;
        item.scaleX = item.scaleY = -1;
        assertFalse(item.isUpright());
        // clearTransform makes the item upright yet keeps scaleX at -1; resetTransform(false)
        // keeps the axis scales too, and only resetTransform(true) sets both to 1.
        item.clearTransform();
        assertTrue(item.isUpright());
        assertEquals(-1, item.scaleX);
        item.resetTransform(false);
        assertEquals(-1, item.scaleY);
        item.resetTransform(true);
        assertEquals(1, item.scaleX);
        assertEquals(1, item.scaleY);
        // Rotation -180 with skewY -2 still counts as upright, while skewY 2.5 does not.
        item.rotation = -180;
        item.skewY = -2f;
        assertTrue(item.isUpright());
        item.skewY = 2.5f;
        assertFalse(item.isUpright());
    }

    @Test
    public void copiesShareValuesAndACloneOwnsItsShadowAndTransform() {
        StickerItem item = new StickerItem("heart.png");
        item.setText("Love");
        item.rotation = 30;
        item.shadow = new Shadow();
        item.shadow.radius = 4f;
        item.transform.translateX = 12f;

        StickerItem copy = new StickerItem();
        copy.copyState(item);
        assertTrue(copy.isEqualTo(item));
        assertNotSame(item.shadow, copy.shadow);

        StickerItem clone = item.clone();
        assertTrue(clone.isEqualTo(item));
        assertNotSame(item.shadow, clone.shadow);
        assertNotSame(item.transform, clone.transform);
        clone.shadow.radius = 9f;
        clone.transform.translateX = 0f;
        assertEquals(4f, item.shadow.radius, 0f);
        assertEquals(12f, item.transform.translateX, 0f);
        // Changing the clone's radius and translateX leaves the original's 4 and 12, so the two
        // then differ.
        assertFalse(item.isEqualTo(clone));
        item.setCustomLabel("Red heart");
        assertTrue(item.isEqualTo(item.clone()));
    }
}
