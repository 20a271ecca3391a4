package app.fit;

/**
 * Marker type for the one-off actions the screen performs once and then clears: the Health Connect
 * install prompt or the permission request.
 */
public interface UiAction {
}
