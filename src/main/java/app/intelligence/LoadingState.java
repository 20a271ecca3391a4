/*
 * Two shared instances mark loading and idle. They are told apart by identity, since equals is not
 * overridden.
 */
package app.intelligence;

public final class LoadingState extends IntelligenceState {
	public static final LoadingState loading = new LoadingState();
	public static final LoadingState idle = new LoadingState();
}
