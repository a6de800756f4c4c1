/*
 * Builds its view in code: a black frame filling the parent, with an ImageView of the photo at
 * path and a close text in the top end corner. setup must run before the view is created, since
 * path is read in onCreateView and callback is called when close is clicked. The bitmap comes from
 * ImageCache, which decodes at screen size on a miss and keeps the result for later previews.
 */
package lib.common.module.preview.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalnorix.selfiecamera.R;

import lib.image.cache.ImageCache;

/**
 * Shows one photo full screen, through the ImageCache, with a close control that tells its
 * Callback.
 */
public class PreviewFragment extends Fragment {
    public interface Callback {
        void onPreviewClosed();

        void onPreviewResult(String message, boolean doubleRotate);
    }

    public String path;
    public Callback callback;
    public ImageView imageView;

    public void setup(Activity activity, String path, Callback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(inflater.getContext());
        // With no path the image view stays empty; a path that fails to decode also leaves it
        // empty, since ImageCache then returns null.
        if (path != null) {
            imageView.setImageBitmap(ImageCache.getInstance(inflater.getContext()).get(path));
        }
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(inflater.getContext());
        close.setId(R.id.preview_close);
        close.setText(R.string.close);
        close.setTextColor(Color.WHITE);
        close.setPadding(40, 40, 40, 40);
        // The fragment does not remove itself; closing it is left to the callback.
        close.setOnClickListener(view -> callback.onPreviewClosed());
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }
}
