/*
 * Four singleton UI events with no fields. equals is not overridden, so each one is told apart by
 * identity.
 */
package app.speech;

public final class StateMarker extends UiEvent {
    public static final StateMarker calm = new StateMarker();
    public static final StateMarker dismiss = new StateMarker();
    public static final StateMarker ready = new StateMarker();
    public static final StateMarker pending = new StateMarker();
}
