package app.listeners;

import com.google.android.material.chip.ChipGroup;

import app.input.TagsInputFragment;
import app.view.Category;
import categorypicker.CategoryPickerFragment;
import com.ralbelix.myheart.input.TagsInputViewModel;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import tags.Tag;
import tags.TagEditDialog;
import timber.log.Timber;

/**
 * Checked-change listener of the category picker's diagnosis chips (kind 11): the panel stores
 * whether the JNC8 chip is the chosen one. Also the compact form's tag dialog answers (kind 22): a renamed or
 * deleted tag goes to the tag repository on io, and the tags page's list follows the repository.
 */
public final class NumberChangeListener implements ChipGroup.OnCheckedChangeListener, TagEditDialog.Listener {
    public final int kind;
    public final Object target;

    public NumberChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // Only kind 11 reacts; with any other kind, chip changes are ignored.
        if (kind == 11) {
            ((CategoryPickerFragment) target).binding.saveJnc8Setting(checkedId == 2131361966);
        }
    }

    @Override
    public void onTagRenamed(Tag tag) {
        // The tag callbacks need target to be a TagsInputFragment; any other target fails the
        // cast.
        TagsInputViewModel model = ((TagsInputFragment) target).getViewModel();
        // The Category carries the tag's id with its new name, so the row with that id is renamed.
        store(model, model.getData().getTagRepository().updateTag(new Category(tag.name, tag.id)));
    }

    @Override
    public void onTagDeleted(Tag tag) {
        TagsInputViewModel model = ((TagsInputFragment) target).getViewModel();
        store(model, model.getData().getTagRepository().deleteTag(new Category(tag.name, tag.id)));
    }

    private static void store(TagsInputViewModel model, Single<Integer> change) {
        // The write runs on the io scheduler; its row count is dropped and an error is only
        // logged. Clearing the view model's disposables cancels a pending write.
        model.getDisposables().add(change.subscribeOn(Schedulers.io()).subscribe(count -> { }, Timber::e));
    }
}
