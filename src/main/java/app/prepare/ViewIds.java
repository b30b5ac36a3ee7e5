package app.prepare;

abstract public class ViewIds {
    /**
     * Single-entry array, so index 0 is the only valid position.
     */
    public static final int[] resourceIds = {2130903099};
}
