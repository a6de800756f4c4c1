package lib.common.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the EULA, photo preview and premium screens. Each sets its own content view.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The view that holds the screen's fragments, or 0. */
    public abstract int getContainerId();

    /**
     * Subclasses override this to report edit mode; the base never is.
     */
    public boolean isEditMode() {
        return false;
    }
}
