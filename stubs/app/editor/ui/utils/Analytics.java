package app.editor.ui.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the editor's analytics service: it sends nothing and keeps the events.
 */
public class Analytics {
    public static final List<String> events = new ArrayList<>();

    public static void logEvent(String screen, String event) {
        events.add(screen + ":" + event);
    }

    public static void logEvent(String screen, String event, String value) {
        events.add(screen + ":" + event + ":" + value);
    }
}
