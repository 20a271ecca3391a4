package app.databinding;

import L5.p2_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import mobi.obsario.view.TagsPickerView;

/**
 * Dirty bit 1 is hasTags. Mask 3 also includes bit 2.
 */
public final class TagsBinding extends TagsBindingBase {
   public long dirtyFlags;

   public static final SparseIntArray VIEW_IDS = new SparseIntArray();

   static {
      VIEW_IDS.put(2131362516, 2);
      VIEW_IDS.put(2131362869, 3);
   }

   /**
    * This constructor leaves dirtyFlags at 0 and never calls l(), so nothing binds until
    * setHasTags is called.
    */
   public TagsBinding(View view, Button addButton, Button clearButton, TagsPickerView tagsPicker) {
      super(view, addButton, clearButton, tagsPicker);
   }

   @Override
   public final boolean f() {
      synchronized (this) {
         if (this.dirtyFlags != 0) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void d() {
      long xiFlags;
      synchronized (this) {
         xiFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      final Boolean hasTags = this.hasTags;
      String addButtonAddButtonAddButtonStringRecord = null;
      final long andHasTags = xiFlags & 3;
      if (andHasTags != 0) {
         boolean unboxHasTags = G1.m.m(hasTags);
         if (andHasTags != 0) {
            xiFlags |= unboxHasTags ? 8 : 4;
         }
         // The button text depends on hasTags. Two string resources are chosen by the unboxed
         // flag, and null counts as false.
         addButtonAddButtonAddButtonStringRecord = (unboxHasTags ? addButton.getResources().getString(2131951868) : addButton.getResources().getString(2131951652));
      }
      if ((xiFlags & 3L) != 0) {
         p2_2.d(addButton, addButtonAddButtonAddButtonStringRecord);
      }
   }

   @Override
   public final boolean j(int localFieldId, Object object, int fieldId) {
      return false;
   }

   public void setHasTags(Boolean hasTags) {
      this.hasTags = hasTags;
      synchronized (this) {
         this.dirtyFlags |= 1;
      }
      // Notifies BR id 8, then requests a rebind.
      c(8);
      l();
   }
}
