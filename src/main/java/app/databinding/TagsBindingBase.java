/*
 * Holds the tags page's add button, clear button and tags picker, plus the hasTags flag that
 * TagsBinding reads. super(null, root, 0) declares no observable fields, so rebinding comes from
 * setHasTags() or invalidateAll().
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import mobi.obsario.view.TagsPickerView;

public abstract class TagsBindingBase extends ViewDataBinding {
   public final Button addButton;
   public final Button clearButton;
   public final TagsPickerView tagsPicker;

   public Boolean hasTags;

   public TagsBindingBase(final View root, Button addButton, Button clearButton, TagsPickerView tagsPicker) {
      super(null, root, 0);
      this.addButton = addButton;
      this.clearButton = clearButton;
      this.tagsPicker = tagsPicker;
   }

   public abstract void setHasTags(Boolean hasTags);
}
