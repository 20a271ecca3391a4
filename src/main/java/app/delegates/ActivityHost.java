package app.delegates;

/**
 * A screen that hands permission results to its {@link ForwardingAdapter}.
 */
public interface ActivityHost {
}
