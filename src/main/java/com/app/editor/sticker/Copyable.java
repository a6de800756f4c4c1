package com.app.editor.sticker;

/**
 * A state that can be copied into another of its kind, or cloned into a new one.
 */
public abstract class Copyable<T> {
    /**
     * Overwrites this object's fields with those of item; clone builds a fresh copy instead.
     */
    public abstract void copyFrom(T item);

    @Override
    public abstract T clone();
}
