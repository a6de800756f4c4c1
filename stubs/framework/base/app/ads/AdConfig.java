package framework.base.app.ads;

/**
 * Stand-in for the ad network's ad configuration: its unit ids, type and priority.
 */
public class AdConfig {
    public final String[] unitIds;
    public final int type;
    public final int priority;

    public AdConfig(String[] unitIds, int type, int priority) {
        this.unitIds = unitIds;
        this.type = type;
        this.priority = priority;
    }
}
