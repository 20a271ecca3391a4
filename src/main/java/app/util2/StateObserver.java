package app.util2;

import java.util.List;

import app.input.TagsInputFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer body for a screen's state; kind 22 shows the tag state of TagsInputFragment's view
 * model as the chips of its tags picker.
 */
public final class StateObserver implements Function1 {
    public final int kind;

    public final Object owner;

    public StateObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind is ignored. owner must be a TagsInputFragment with a non-null binding, and obj must be
     * the List the tags picker shows.
     */
    @Override
    public final Object invoke(Object obj) {
        ((TagsInputFragment) owner).binding.tagsPicker.setItems((List) obj);
        return Unit.INSTANCE;
    }
}
