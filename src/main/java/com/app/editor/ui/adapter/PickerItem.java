package com.app.editor.ui.adapter;

/**
 * An item of a picker row.
 */
public class PickerItem {
}
