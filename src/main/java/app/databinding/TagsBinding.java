/*
 * Binds the tags page, where a nullable hasTags flag chooses which of two string resources the add
 * button shows. setHasTags() stores the flag, sets bit 1 and requests a rebind; invalidateAll()
 * and inflate() set bit 2 for a full pass. executeBindings() consumes both bits under the lock and
 * writes the button text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import mobi.obsario.view.TagsPickerView;

public final class TagsBinding extends TagsBindingBase {
   public long dirtyFlags;

   /**
    * Maps two view ids to slots 2 and 3, which inflate() casts to the clear button and the tags
    * picker.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();

   static {
      VIEW_IDS.put(2131362516, 2);
      VIEW_IDS.put(2131362869, 3);
   }

   /**
    * This constructor leaves dirtyFlags at 0 and never calls requestRebind(), so nothing binds
    * until setHasTags is called (inflate does both).
    */
   public TagsBinding(View view, Button addButton, Button clearButton, TagsPickerView tagsPicker) {
      super(view, addButton, clearButton, tagsPicker);
   }

   /** Inflates the tags page's layout and binds it. */
   public static TagsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558458, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // Slot 1 is the tagged edit button, 2 and 3 the views found by id.
      Object[] bindings = mapBindings(null, root, 4, null, VIEW_IDS);
      TagsBinding binding = new TagsBinding(root, (Button) bindings[1], (Button) bindings[2], (TagsPickerView) bindings[3]);
      binding.dirtyFlags = -1L;
      binding.addButton.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      binding.setRootTag(root);
      // Bit 2 alone falls inside mask 3, so the first pass writes the text even if setHasTags() is
      // never called; with hasTags still null, it writes the false-case string.
      synchronized (binding) {
         binding.dirtyFlags = 2L;
      }
      binding.requestRebind();
      return binding;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 2L;
      }
      requestRebind();
   }

   /**
    * No variable ids are accepted, so setHasTags() must be called directly rather than by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
         return false;
      }
   }

   @Override
   protected final void executeBindings() {
      long xiFlags;
      synchronized (this) {
         xiFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      final Boolean hasTags = this.hasTags;
      String addButtonAddButtonAddButtonStringRecord = null;
      final long andHasTags = xiFlags & 3;
      if (andHasTags != 0) {
         // Null counts as false: TRUE selects one string resource, and false or null selects the
         // other. The bits 8 and 4 OR'd in lie outside mask 3, so they do not affect the write
         // below.
         boolean unboxHasTags = safeUnbox(hasTags);
         if (andHasTags != 0) {
            xiFlags |= unboxHasTags ? 8 : 4;
         }
         addButtonAddButtonAddButtonStringRecord = (unboxHasTags ? addButton.getResources().getString(2131951868) : addButton.getResources().getString(2131951652));
      }
      if ((xiFlags & 3L) != 0) {
         addButton.setText(addButtonAddButtonAddButtonStringRecord);
      }
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void setHasTags(Boolean hasTags) {
      // The value is stored before the bit is set under the lock, so the pass that sees bit 1
      // reads the new flag.
      this.hasTags = hasTags;
      synchronized (this) {
         this.dirtyFlags |= 1;
      }
      notifyPropertyChanged(8);
      requestRebind();
   }
}
