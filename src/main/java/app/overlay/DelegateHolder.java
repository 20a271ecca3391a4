/*
 * Serves three listener interfaces with one object, where payload is the fragment or data each
 * callback acts on. A single picker value makes a WeightFragment recompute its weight from its
 * pickers. An hour and minute pair becomes an UpdateTime action on a VerticalInputFragment's view
 * model. A tag delete opens a TagEditDialog for a TagsInputFragment. Each callback casts payload
 * without checking, so a holder must be built with the payload type its callbacks expect.
 * BackgroundTask also reads the router instance's payload as a map of bitmaps.
 */
package app.overlay;

import android.content.Context;

import app.input.TagsInputFragment;
import app.input.WeightFragment;
import app.listeners.NumberChangeListener;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import kotlin.jvm.internal.Intrinsics;
import tags.Tag;
import tags.TagEditDialog;
import tags.TagEditListener;

import numberpicker.internal.ValueCallback;

import pdfviewer.IntPairCallback;

import app.speech.UpdateTime;
import app.speech.VerticalInputFragment;

/** Multi-purpose callback whose behaviour depends on the type code and the payload it holds. */
public final class DelegateHolder implements ValueCallback, IntPairCallback, TagEditListener {
    public int type;
    public Object payload;

    public DelegateHolder(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Leaves payload null and does not store withAttribs.
     */
    public DelegateHolder(int type, boolean withAttribs) {
        this.type = type;
    }

    @Override
    public void onValueChanged(int value) {
        ((WeightFragment) this.payload).updateWeightFromPickers();
    }

    @Override
    public void onValueChanged(int newHour, int newMin) {
        VerticalInputFragment verticalInputFragment = (VerticalInputFragment) payload;
        verticalInputFragment.getViewModel().handleAction(new UpdateTime(newHour, newMin));
    }

    @Override
    public void onTagDelete(final Tag tag) {
        TagsInputFragment tagsInputFragment = (TagsInputFragment) this.payload;
        Context context = tagsInputFragment.getContext();
        // Throws if the fragment has no context, for example when it is detached.
        Intrinsics.checkNotNull(context);
        // The dialog reports back through a NumberChangeListener bound to the same fragment.
        NumberChangeListener changeListener = new NumberChangeListener(22, tagsInputFragment);
        new TagEditDialog((FragmentContextWrapper) context, changeListener, tag).show();
    }

    /** The compact form's page reads checked tags from its picker's tag listeners. */
    @Override
    public void onTagCheckedChange(String name, boolean checked) {
    }
}
