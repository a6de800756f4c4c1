package framework.base.app.ads;

/**
 * Stand-in for the ad network's listener; override what is wanted.
 */
public class AdListener {
    public void onAdUnavailable() {
    }
}
