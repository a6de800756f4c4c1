package app.editor.common.delegate;

import android.view.View;

/**
 * The photo view a page opens, loaded or not, paused and resumed with its screen.
 */
public class PageDelegate {
    public View view;
    public boolean paused;
    public boolean released;

    public boolean isLoaded() {
        // A released delegate is not loaded even if a view is set again.
        return view != null && !released;
    }

    public View getView() {
        return view;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Lets go of the view; all also marks the delegate released for good. */
    public void release(boolean all) {
        // release(false) drops the view and also clears an earlier release, so the delegate may
        // load again.
        view = null;
        released = all;
    }
}
