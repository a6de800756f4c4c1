package feature.home.main.common.support.ads;

/**
 * Stand-in for the ad service's full-screen ad helper. There is no ad network here; it only
 * records that it was destroyed.
 */
public class InterstitialHelper {
    public static class AdException extends Exception {
        public AdException(String message) {
            super(message);
        }
    }

    public boolean destroyed;

    public void destroy() throws AdException {
        if (destroyed) {
            throw new AdException("already destroyed");
        }
        destroyed = true;
    }
}
