/*
 * Maps whole-number slider positions onto evenly spaced float values that start at min. step must
 * not be zero.
 */
package camera.sdk.core.base.progress;

/**
 * Progress 0 to (max - min) / step, each step adding step to min.
 */
public class ProgressMapperImpl implements ProgressMapper {
    private final int min;
    private final float step;
    private final int maxProgress;

    public ProgressMapperImpl(int min, int max, float step) {
        this.min = min;
        this.step = step;
        // For min 0, max 100 and step 0.5 this is round(200) = 200, and getValue(50) then gives
        // 25.0.
        this.maxProgress = Math.round((max - min) / step);
    }

    @Override
    public float getValue(int progress) {
        // Progress is not clamped, so positions past maxProgress give values past max.
        return min + progress * step;
    }

    @Override
    public int getMaxProgress() {
        return maxProgress;
    }
}
