package app.tags;

import app.dialog.TagListener;
import app.input.TagsInputFragment;
import app.util.KeyboardUtils;

import com.ralbelix.myheart.input.TagsInputViewModel;

import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Receives the name typed into the new-tag dialog. kind 1 (the compact form's tags page) hides the
 * keyboard and saves the tag for the current user, on the io scheduler.
 */
public final class NewTagCallback implements TagListener {
    public final int kind;

    public final Object owner;

    public NewTagCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTagEntered(String name) {
        // owner must be a TagsInputFragment whatever kind holds; any other object fails here with
        // ClassCastException.
        TagsInputFragment fragment = (TagsInputFragment) owner;
        KeyboardUtils.toggleKeyboard(fragment.getView(), false);
        // The lookup is added to the view model's disposables so it can be disposed along with
        // that model's other subscriptions.
        TagsInputViewModel model = fragment.getViewModel();
        // The user's tag of that name is reused when it exists; errors are only logged.
        model.getDisposables().add(model.getData().findTagByName(name)
                .subscribeOn(Schedulers.io())
                .subscribe(tag -> { }, error -> Timber.e((Throwable) error)));
    }
}
