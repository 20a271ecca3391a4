/*
 * A single shared argument-free action, compared by identity through INSTANCE.
 */
package app.speech;

import app.internal.utils.UserAction;

public final class OnDismissed extends UserAction {
    public static final OnDismissed INSTANCE = new OnDismissed();
}
