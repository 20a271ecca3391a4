package util;

/**
 * The breathing exercise's repeat counter, shared by CalmScreenLauncher and the animation listeners it hands it to.
 */
public final class StepCounter {
    /**
     * A field rather than a local, so each listener sees and changes the same count.
     */
    public int count;
}
