package app.input;

import app.picker.Tag;
import app.picker.TagListener;
import app.speech.OnTagChanged;
import app.speech.VerticalInputFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 updates the tag list held in the view model; any other kind forwards the change as an
 * event to VerticalInputFragment.
 */
public final class FlowHandler implements TagListener {
    public final S1.z_2 owner;

    public final int kind;

    public FlowHandler(int kind, S1.z_2 owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void collect(Tag updateTag) {
        switch (kind) {
            case 0: {
                androidx.lifecycle.N_2 tagState = ((TagsInputFragment) owner).getViewModel().tags;
                Object value = tagState.d();
                // The tag list must already be set; a null value throws here.
                Intrinsics.checkNotNull(value);
                Iterable tags = (Iterable) (List) value;
                int size = Pb.s_2.p(tags);
                ArrayList destination = new ArrayList<>(size);
                for (Tag it : (Iterable<Tag>) tags) {
                    long id = it.id;
                    // Only the checked flag of the tag with the same id changes. New Tag objects
                    // are built so observers receive a new list.
                    boolean checked = id == updateTag.id ? updateTag.checked : it.checked;
                    String text = it.text;
                    destination.add(new Tag(id, text, checked));
                }
                tagState.k(destination);
                return;
            }
            default: {
                ((VerticalInputFragment) owner).getEvents().k(new OnTagChanged(updateTag));
                return;
            }
        }
    }
}
