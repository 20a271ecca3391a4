package listeners;

/**
 * The calm view's listener: the breathing screen's exercise (set when it starts) follows the view's cycle through it.
 */
public interface CalmViewListener {
}
