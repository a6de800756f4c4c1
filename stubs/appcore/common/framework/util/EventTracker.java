package appcore.common.framework.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service's event tracker: it sends nothing and keeps the events.
 */
public class EventTracker {
    public static final List<String> events = new ArrayList<>();

    public static void trackEvent(String event) {
        events.add(event);
    }
}
