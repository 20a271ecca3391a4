package app.dispatch;

import app.speech.DeleteTagEvent;
import app.speech.UpdateTag;
import app.speech.VerticalInputFragment;

import tags.Tag;
import tags.TagEditDialog;

/**
 * The vertical form's answers to its tag dialog (kind 22): a renamed tag reaches the form's view
 * model as UpdateTag, a deleted one as DeleteTagEvent; the tag repository does the rest.
 */
public final class TaggedCallback implements TagEditDialog.Listener {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * primary must be a VerticalInputFragment. Both callbacks cast it and throw ClassCastException
     * otherwise.
     */
    public TaggedCallback(int kind, Object primary, Object secondary, boolean unused) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The tag object is passed on unchanged.
     */
    @Override
    public void onTagRenamed(Tag tag) {
        ((VerticalInputFragment) primary).getViewModel().handleAction(new UpdateTag(tag));
    }

    @Override
    public void onTagDeleted(Tag tag) {
        ((VerticalInputFragment) primary).getViewModel().handleAction(new DeleteTagEvent(tag));
    }
}
