/*
 * Reacts to a changed tag in one of two ways, chosen by kind. Kind 0 rebuilds the tag list held in
 * the TagsInputFragment view model, copying only the changed tag's selection. Any other kind
 * forwards the tag to the VerticalInputFragment view model as an OnTagChanged action. The owner
 * must be the fragment type that matches its kind, or the cast throws.
 */
package app.input;

import tags.Tag;
import tags.TagListener;
import app.speech.OnTagChanged;
import app.speech.VerticalInputFragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlowHandler implements TagListener {
    public final Fragment owner;

    public final int kind;

    public FlowHandler(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onTagChanged(Tag updateTag) {
        switch (kind) {
            case 0: {
                MutableLiveData tagState = ((TagsInputFragment) owner).getViewModel().getTagState();
                Object value = tagState.getValue();
                // The tag state must already hold a list; checkNotNull throws on null.
                Intrinsics.checkNotNull(value);
                Iterable tags = (Iterable) (List) value;
                int size = CollectionsKt.collectionSizeOrDefault(tags, 10);
                ArrayList destination = new ArrayList<>(size);
                for (Tag it : (Iterable<Tag>) tags) {
                    long id = it.id;
                    // Only isSelected is taken from updateTag, and id and name stay from the
                    // stored entry. With stored ids 1 and 2 and an update for id 2 marked
                    // selected, the new list has tag 2 selected and tag 1 as before.
                    boolean checked = id == updateTag.id ? updateTag.isSelected : it.isSelected;
                    String text = it.name;
                    destination.add(new Tag(id, text, checked));
                }
                // A new list replaces the old one instead of editing entries in place, and
                // setValue then notifies observers.
                tagState.setValue(destination);
                return;
            }
            default: {
                ((VerticalInputFragment) owner).getViewModel().handleAction(new OnTagChanged(updateTag));
                return;
            }
        }
    }
}
