/*
 * Shows the current photo in a PreviewFragment added under the tag "FragmentPreviewImage", with
 * this activity serving as the fragment's callback in non-edit mode. Closing the preview and
 * pressing Back both lead to openCameraPreview. That method removes the tagged fragment, starts
 * CameraPreviewActivity with a custom animation and finishes this screen. Destroying the activity
 * clears the shared ImageCache.
 */
package zaldezo.selfiecamera.camera.app.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import zaldezo.selfiecamera.camera.app.camera.CameraPreviewActivity;

import com.jalnorix.selfiecamera.R;

import lib.common.base.activity.BaseActivity;
import lib.common.base.util.FragmentHelper;
import lib.common.base.util.PhotoPathHelper;
import lib.common.module.preview.ui.fragment.PreviewFragment;
import lib.image.cache.ImageCache;

public class PhotoPagerActivity extends BaseActivity
        implements View.OnClickListener, PreviewFragment.Callback
{
    @Override
    public int getContainerId()
    {
        return R.id.c5;
    }

    @Override
    public void onPreviewClosed()
    {
        openCameraPreview();
    }

    public final void openCameraPreview()
    {
        // The tag must match the one used in onCreate, otherwise the preview fragment is not found
        // and stays attached.
        FragmentHelper.removeFragment(this, "FragmentPreviewImage");

        startActivity(new Intent(this, CameraPreviewActivity.class));
        // Called right after startActivity so the custom enter/exit animations apply to this
        // switch to the camera screen.
        overridePendingTransition(R.anim.a4, R.anim.a9);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_);

        String photoPath = PhotoPathHelper.getCurrentPhotoPath(this);
        PreviewFragment fragment = new PreviewFragment();
        // The activity is passed both as the context and as the Callback, so onPreviewClosed,
        // onPreviewResult and isEditMode here answer the fragment.
        fragment.setup(this, photoPath, this);

        FragmentHelper.addFragment(this, R.id.e6, fragment, "FragmentPreviewImage");
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cached bitmaps are dropped once the pager goes away, so they do not outlive the preview.
        ImageCache.getInstance(this).clear();
    }

    @Override
    public void onPreviewResult(String message, boolean doubleRotate)
    {

    }


    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back is consumed by returning true, so the default finish does not also run;
            // openCameraPreview finishes the activity itself.
            case KeyEvent.KEYCODE_BACK:
            {
                openCameraPreview();
            }
            return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
