/*
 * Handles clicks for a tags input screen, with behaviour fixed by kind at construction. Kind 0
 * flips the tag picker between edit and normal mode. Any other kind toggles the soft keyboard and
 * opens an empty text input dialog, whose entry goes to a NewTagCallback built with the owning
 * fragment.
 */
package app.input;

import app.databinding.TagsBindingBase;
import app.internal.utils.DialogHelper;
import app.tags.NewTagCallback;
import app.util.KeyboardUtils;

import android.view.View;

import mobi.obsario.view.TagsPickerView;

public final class ClickHandler implements View.OnClickListener {
    public final TagsInputFragment owner;

    public final int kind;

    public ClickHandler(TagsInputFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                TagsBindingBase binding = owner.binding;
                TagsPickerView tagsPicker = binding.tagsPicker;
                tagsPicker.setEditMode(!tagsPicker.getEditMode());
                TagsBindingBase binding1 = owner.binding;
                // hasTags is set from the edit mode read back after the toggle, not from any count
                // of tags, so it is true exactly while the picker is in edit mode.
                binding1.setHasTags(binding1.tagsPicker.getEditMode());
                return;
            }
            default: {
                KeyboardUtils.toggleKeyboard(owner.getView(), true);
                DialogHelper.showInputDialog(owner.requireContext(), owner.getString(2131951783), "", new NewTagCallback(1, owner));
                return;
            }
        }
    }
}
