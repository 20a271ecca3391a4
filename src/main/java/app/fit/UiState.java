/*
 * Marker type for the screen field of HealthScreenState; SyncStatusContent compares values of that
 * field with ConnectedState and DisconnectedState.
 */
package app.fit;

public interface UiState {
}
