/*
 * Returns the masked action of a motion event, without the pointer index bits.
 */
package lib.core.view;

import android.view.MotionEvent;

public class MotionUtils {
    public static int getActionMasked(MotionEvent event) {
        return event.getActionMasked();
    }
}
