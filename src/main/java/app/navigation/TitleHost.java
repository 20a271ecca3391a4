package app.navigation;

/**
 * The activity whose title names the screen it shows (MyHeartActivity).
 */
public interface TitleHost {
}
