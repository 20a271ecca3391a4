package app.speech;

/**
 * One-off event from the vertical input view model to its fragment (open a picker, ask for a
 * permission, a measurement was saved, ...), sent through the model's event relay.
 */
public abstract class UiEvent {
}
