package app.navigation;

/**
 * The activity that hosts the app's screens and switches between them (MyHeartActivity).
 */
public interface NavigationHost {
}
