/*
 * Holds four primitive shadow settings. copyFrom copies them, clone duplicates them through
 * copyFrom, and isEqualTo compares them field by field.
 */
package com.app.editor.sticker;

/**
 * A sticker's drop shadow: its colour, blur radius and offset.
 */
public class Shadow extends Copyable<Shadow> {
    public int color;
    public float radius;
    public float dx;
    public float dy;

    public boolean isEqualTo(Shadow other) {
        // Returns false for null. The floats are compared exactly, so a radius of 0.1f and a
        // computed 0.1000001f count as different.
        return other != null && color == other.color && radius == other.radius && dx == other.dx && dy == other.dy;
    }

    @Override
    public void copyFrom(Shadow other) {
        // other must not be null. All four fields are primitives, so the two shadows share nothing
        // afterwards.
        color = other.color;
        radius = other.radius;
        dx = other.dx;
        dy = other.dy;
    }

    @Override
    public Shadow clone() {
        Shadow copy = new Shadow();
        copy.copyFrom(this);
        return copy;
    }
}
