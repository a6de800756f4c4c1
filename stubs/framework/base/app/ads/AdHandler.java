package framework.base.app.ads;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad network's ad handler: there is no ad network here, so nothing loads and
 * every show reports the ad unavailable to its listener. It keeps the state the screens set.
 */
public class AdHandler {
    public AdListener listener;
    public boolean loadRequested;
    public boolean paused;
    public boolean destroyed;

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load(Context context) {
        loadRequested = true;
    }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onAdUnavailable();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy(boolean all) {
        destroyed = true;
    }
}
