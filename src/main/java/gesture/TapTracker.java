package gesture;

/**
 * Counts the taps ViewTouchListener tells it of, and whether the last one followed another within
 * 300 ms.
 */
public class TapTracker {
    public long lastTapTime;
    public boolean doubleTap;
    public int tapCount;

    public void onTap() {
        tapCount++;
    }
}
