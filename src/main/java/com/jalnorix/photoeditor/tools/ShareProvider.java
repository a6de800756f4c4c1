package com.jalnorix.photoeditor.tools;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands the app's photos to other apps through content URIs under the app's one authority.
 */
public class ShareProvider extends FileProvider {
    /**
     * Must match the provider authority declared in the manifest, or getUriForFile throws.
     */
    public static final String AUTHORITY = "com.jalnorix.selfiecamera.share";

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, AUTHORITY, file);
    }

    public static Uri fromFile(File file) {
        // A file URI, unlike the content URI above, carries no read permission grant.
        return Uri.fromFile(file);
    }
}
