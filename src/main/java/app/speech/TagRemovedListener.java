/*
 * Waits for any tag change on the tags picker. The change disables the back callback, removes this
 * object from the picker's getTagList() and resumes the continuation with Unit.
 */
package app.speech;

import app.databinding.VerticalDataBindingBase;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

import mobi.obsario.view.TagsPickerView;

import tags.Tag;
import tags.TagListener;

public final class TagRemovedListener implements TagListener {
    public final OnboardingBackCallback onboardingState;
    public final VerticalDataBindingBase tagsPicker;
    public final CancellableContinuation continuation;

    public TagRemovedListener(OnboardingBackCallback onboardingBackCallback, VerticalDataBindingBase verticalDataBindingBase, CancellableContinuation cancellableTask) {
        this.onboardingState = onboardingBackCallback;
        this.tagsPicker = verticalDataBindingBase;
        this.continuation = cancellableTask;
    }

    @Override // tags.TagListener
    public final void onTagChanged(Tag tag) {
        this.onboardingState.setEnabled(false);
        TagsPickerView tagsPickerView = this.tagsPicker.tagsPicker;
        // getClass() is called only so that it throws NullPointerException when the binding holds
        // no tags picker.
        tagsPickerView.getClass();
        // The tag itself is not read.
        tagsPickerView.getTagList().remove(this);
        // Resuming comes last, after the back callback is off and the removal is done.
        this.continuation.resumeWith(Unit.INSTANCE);
    }
}
