/*
 * Shows the photo at the path it was started with and saves it on request. start packs the path
 * and other extras into the intent, and onCreate decodes the photo and wires up the save button.
 * save writes the decoded bitmap, not the original file, then opens SaveDoneActivity with both
 * paths.
 */
package com.jalnorix.photoeditor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import app.common.base.util.BitmapUtils;
import app.editor.main.R;
import app.editor.main.state.EditorState;
import app.editor.ui.utils.TipUtils;
import lib.common.base.util.PhotoPathHelper;

/**
 * The photo editor, on the photo at the "path" extra. Save writes the photo to the app's save
 * folder and opens the save-and-share screen on it.
 */
public class MainEditorActivity extends AppCompatActivity {
    public String path;
    public Bitmap photo;

    public static void start(Context context, String path, int index, boolean clearTop, String tag) {
        Intent intent = new Intent(context, MainEditorActivity.class)
                .putExtra("path", path).putExtra("index", index).putExtra("tag", tag);
        if (clearTop) {
            // If an editor already runs in the task, the activities above it are closed instead of
            // a new editor being stacked on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_editor);
        path = getIntent().getStringExtra("path");
        // Publishes the path through EditorState so code that reads that state sees the photo
        // being edited.
        EditorState.currentPath = path;
        int size = getResources().getDisplayMetrics().widthPixels;
        // The screen width is passed as both decode bounds. With no path extra nothing is decoded
        // and the image view stays empty.
        photo = path == null ? null : BitmapUtils.decodeBitmap(path, size, size);
        ((ImageView) findViewById(R.id.editor_photo)).setImageBitmap(photo);
        findViewById(R.id.editor_save).setOnClickListener(view -> save());
    }

    public final void save() {
        File saved;
        try {
            saved = PhotoPathHelper.savePhoto(photo);
        } catch (IOException | NullPointerException e) {
            TipUtils.showTip(this, R.string.tip_save_failed);
            return;
        }
        startActivity(new Intent(this, SaveDoneActivity.class)
                .putExtra("path", saved.getPath()).putExtra("originalPath", path));
    }
}
