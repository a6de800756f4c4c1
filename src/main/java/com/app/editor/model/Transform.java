/*
 * Holds a mutable set of placement values for one drawn element, where every field, including the
 * scales and alpha, starts at zero. It offers exact field-by-field comparison, copying into an
 * existing instance, and a clone built on that copy.
 */
package com.app.editor.model;

public class Transform {
    public float translateX = 0.0F;
    public float translateY = 0.0F;
    public float scaleX = 0.0F;
    public float scaleY = 0.0F;
    public float skewX = 0.0F;
    public float skewY = 0.0F;
    public float alpha = 0.0F;
    public int rotation = 0;
    public int zIndex = 0;
    public float pivotX = 0.0F;
    public float pivotY = 0.0F;

    public boolean isEqualTo(Transform other) {
        // Compares floats with ==, so a NaN field makes a transform unequal even to itself, while
        // 0.0 and -0.0 compare equal; a null argument throws.
        return translateX == other.translateX && translateY == other.translateY
                && scaleX == other.scaleX && scaleY == other.scaleY
                && skewX == other.skewX && skewY == other.skewY
                && alpha == other.alpha && rotation == other.rotation && zIndex == other.zIndex
                && pivotX == other.pivotX && pivotY == other.pivotY;
    }

    public void copyFrom(Transform other) {
        translateX = other.translateX;
        translateY = other.translateY;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
        skewX = other.skewX;
        skewY = other.skewY;
        alpha = other.alpha;
        rotation = other.rotation;
        zIndex = other.zIndex;
        pivotX = other.pivotX;
        pivotY = other.pivotY;
    }

    @Override
    public Transform clone() {
        // The new instance starts all zero, then copyFrom overwrites every field, so the clone
        // holds the same values in a separate object.
        Transform copy = new Transform();
        copy.copyFrom(this);
        return copy;
    }
}
