/*
 * Holds a numeric tag and two untyped objects that callbacks cast as needed. onTagDelete reads
 * primary as the fragment and secondary as the form binding, then opens a tag edit dialog wired to
 * a new TaggedCallback. onTagCheckedChange does nothing.
 */
package app.dispatch;

import android.content.Context;

import app.base.CalmPresenterFactory;
import app.databinding.VerticalDataBindingBase;
import app.delegates.AnalyticsModule;
import app.speech.BaseHiltFragment;
import app.speech.VerticalInputFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import kotlin.jvm.internal.Intrinsics;
import listeners.CalmViewListener;
import tags.Tag;
import tags.TagEditDialog;
import tags.TagEditListener;

// Shared callback class; `tag` selects which behaviour the common methods run.
public final class TaggedDispatcher implements CalmViewListener, TagEditListener {
    public final int tag;
    public Object primary;
    public Object secondary;

    public TaggedDispatcher(int tag, Object primary, Object secondary, boolean unused) {
        this.tag = tag;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedDispatcher(Object primary, int tag, Object secondary) {
        this.tag = tag;
        // Arguments land crosswise: the first parameter is stored as secondary and the last as
        // primary.
        this.secondary = primary;
        this.primary = secondary;
    }

    public TaggedDispatcher(AnalyticsModule analyticsModule, CalmPresenterFactory remoteConfigController) {
        // The tag is fixed at 25 here, and a null remoteConfigController throws before either
        // field is assigned.
        this.tag = 25;
        Intrinsics.checkNotNullParameter(remoteConfigController, "remoteConfigController");
        this.primary = analyticsModule;
        this.secondary = remoteConfigController;
    }

    /**
     * Kind 23, the vertical form's tag picker: a chip's close icon (edit mode) opens the tag's
     * dialog.
     */
    @Override
    public void onTagDelete(Tag selected) {
        BaseHiltFragment fragment = (VerticalInputFragment) this.primary;
        Context context = fragment.getContext();
        // A fragment with no context fails here, before any dialog is built.
        Intrinsics.checkNotNull(context);
        VerticalDataBindingBase editor = (VerticalDataBindingBase) this.secondary;
        // The dialog's callback reuses the same fragment and binding under tag 22.
        TaggedCallback callback = new TaggedCallback(22, fragment, editor, false);
        // This cast assumes the context is Hilt's fragment wrapper; any other context throws
        // ClassCastException.
        FragmentContextWrapper activity = (FragmentContextWrapper) context;
        new TagEditDialog(activity, callback, selected).show();
    }

    /** The form follows checked chips through the picker's tag listeners. */
    @Override
    public void onTagCheckedChange(String name, boolean checked) {
    }
}
