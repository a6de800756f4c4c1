package framework.base.app.ads;

import java.util.List;

/**
 * Stand-in for the ad network's full-screen ad: it holds its configs, count and tag, and like every
 * AdHandler here it has no ad to show.
 */
public class InterstitialAd extends AdHandler {
    public final List<AdConfig> configs;
    public final int count;
    public final String tag;

    public InterstitialAd(List<AdConfig> configs, int count, String tag) {
        this.configs = configs;
        this.count = count;
        this.tag = tag;
    }
}
