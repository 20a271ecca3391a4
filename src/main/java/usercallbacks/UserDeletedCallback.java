package usercallbacks;

import io.reactivex.rxjava3.functions.Consumer;

import mediator.Mediator;

/**
 * The success end of the users screen's delete (kind 6, the one its caller passes): the current
 * user is loaded again, so when the deleted user was current the first remaining user takes over.
 */
public final class UserDeletedCallback implements Consumer<Object> {
    public final int kind;
    public final Mediator mediator;

    public UserDeletedCallback(int kind, Mediator mediator) {
        this.kind = kind;
        this.mediator = mediator;
    }

    @Override
    public final void accept(Object deleted) {
        // The user is reloaded rather than cleared, so a current user stays set while any user
        // remains. The deleted value itself is not looked at.
        mediator.cache.getUserManager().loadCurrentUser();
    }
}
