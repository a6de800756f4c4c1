package framework.analytics.collect.core;

/**
 * Stand-in for the analytics service: it sends nothing and keeps whether collection is on.
 */
public class Analytics {
    private static final Analytics INSTANCE = new Analytics();

    public boolean collectionEnabled;

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void setCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
