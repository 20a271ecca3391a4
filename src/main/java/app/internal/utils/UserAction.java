package app.internal.utils;

/**
 * What the user did on the vertical input form (a value, date, tag or switch changed, a button
 * pressed); the view model's handleAction takes each one.
 */
public abstract class UserAction {
}
