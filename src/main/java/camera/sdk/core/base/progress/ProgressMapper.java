package camera.sdk.core.base.progress;

/**
 * Maps a whole-number progress to a value.
 */
public interface ProgressMapper {
    /**
     * Turns a seek bar position, from 0 to getMaxProgress, into a value.
     */
    float getValue(int progress);

    int getMaxProgress();
}
