/*
 * Binds the vertical data entry screen, whose one data-driven update is the value input's text,
 * taken from the view model's note LiveData. The constructor maps 44 slots, hands 36 views to the
 * base and schedules a first pass. A change in the observed LiveData sets bit 1 through
 * onFieldChange(). executeBindings() clears the bits, re-registers the LiveData and writes its
 * value into the input.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.HorizontalPickerView;
import mobi.obsario.view.TagsPickerView;

/**
 * Dirty bits: 1 is the note LiveData, 8 is the initial bind. The mask 0xB is 1 | 2 | 8.
 */
public final class VerticalDataBinding extends VerticalDataBindingBase {
   public long dirtyFlags;
   /**
    * Each entry sends one view id to its slot; every slot from 2 to 43 has exactly one entry,
    * which leaves slots 0 and 1 to the root and the value input.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();

   public final FrameLayout rootLayout;

   static {
      VIEW_IDS.put(2131362024, 2);
      VIEW_IDS.put(2131362904, 3);
      VIEW_IDS.put(2131362219, 4);
      VIEW_IDS.put(2131362077, 5);
      VIEW_IDS.put(2131362075, 6);
      VIEW_IDS.put(2131362893, 7);
      VIEW_IDS.put(2131362891, 8);
      VIEW_IDS.put(2131362082, 9);
      VIEW_IDS.put(2131362421, 10);
      VIEW_IDS.put(2131361954, 11);
      VIEW_IDS.put(2131362147, 12);
      VIEW_IDS.put(2131362952, 13);
      VIEW_IDS.put(2131362148, 14);
      VIEW_IDS.put(2131362420, 15);
      VIEW_IDS.put(2131362834, 16);
      VIEW_IDS.put(2131362106, 17);
      VIEW_IDS.put(2131362627, 18);
      VIEW_IDS.put(2131362543, 19);
      VIEW_IDS.put(2131361984, 20);
      VIEW_IDS.put(2131361986, 21);
      VIEW_IDS.put(2131362868, 22);
      VIEW_IDS.put(2131361887, 23);
      VIEW_IDS.put(2131362179, 24);
      VIEW_IDS.put(2131362851, 25);
      VIEW_IDS.put(2131362869, 26);
      VIEW_IDS.put(2131362099, 27);
      VIEW_IDS.put(2131362098, 28);
      VIEW_IDS.put(2131362094, 29);
      VIEW_IDS.put(2131362961, 30);
      VIEW_IDS.put(2131362958, 31);
      VIEW_IDS.put(2131361888, 32);
      VIEW_IDS.put(2131362964, 33);
      VIEW_IDS.put(2131362954, 34);
      VIEW_IDS.put(2131362962, 35);
      VIEW_IDS.put(2131362957, 36);
      VIEW_IDS.put(2131362567, 37);
      VIEW_IDS.put(2131362566, 38);
      VIEW_IDS.put(2131361886, 39);
      VIEW_IDS.put(2131362565, 40);
      VIEW_IDS.put(2131362754, 41);
      VIEW_IDS.put(2131362684, 42);
      VIEW_IDS.put(2131362017, 43);
   }

   public VerticalDataBinding(View view) {
      this(view, mapBindings(null, view, 44, null, VIEW_IDS));
   }

   private VerticalDataBinding(View view, Object[] bindings) {
      // Size 44 must exceed the highest slot used, which is 43. The arguments are positional
      // against the base constructor: the base's unitText gets the view of slot 38, its labelText
      // the one of slot 25, its descriptionText slot 22 and its statusText slot 31.
      super(view, (ImageView) bindings[39], (ImageView) bindings[23], (ImageView) bindings[32],
            (Button) bindings[11], (View) bindings[20], (TextView) bindings[21],
            (ComposeView) bindings[43], (ScrollView) bindings[2], (TextInputEditText) bindings[6],
            (TextInputEditText) bindings[1], (TextView) bindings[29],
            (HorizontalPickerView) bindings[17], (Button) bindings[12], (ProgressBar) bindings[14],
            (ImageView) bindings[24], (View) bindings[4], (TextView) bindings[15],
            (TextView) bindings[10], (View) bindings[19], (HorizontalPickerView) bindings[40],
            (TextView) bindings[38], (HorizontalPickerView) bindings[18], (Button) bindings[42],
            (View) bindings[41], (HorizontalPickerView) bindings[16], (TextView) bindings[25],
            (TextView) bindings[22], (TagsPickerView) bindings[26], (TextInputEditText) bindings[8],
            (Toolbar) bindings[3], (Button) bindings[13], (HorizontalPickerView) bindings[34],
            (Group) bindings[36], (TextView) bindings[31], (MaterialSwitch) bindings[35],
            (Chip) bindings[33]);

      // Each of these casts checks its slot's type, so a view of another class at slot 5, 9, 28,
      // 27, 37, 7 or 30 makes construction throw ClassCastException.
      TextInputLayout nameInputLayout = (TextInputLayout) bindings[5];
      Barrier unitBarrier = (Barrier) bindings[9];
      TextInputLayout valueInputLayout = (TextInputLayout) bindings[28];
      TextView unitText = (TextView) bindings[27];
      TextView descriptionText = (TextView) bindings[37];
      TextInputLayout searchInputLayout = (TextInputLayout) bindings[7];
      TextView tagsHint = (TextView) bindings[30];
      TextInputEditText valueInput = this.valueInput;

      dirtyFlags = -1;

      valueInput.setTag(null);
      // Slot 0 is the layout's root FrameLayout, and only this subclass keeps it.
      rootLayout = (FrameLayout) bindings[0];
      rootLayout.setTag(null);
      setRootTag(view);

      synchronized (this) {
         // Bit 8 alone lies inside mask 0xB, so the first pass reads the view model and writes the
         // note text.
         dirtyFlags = 8;
      }

      requestRebind();
   }

   /**
    * Assigning the public viewModel field sets no dirty bit; calling this sets bit 8, so the next
    * pass reads the new model.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 8;
      }
      requestRebind();
   }

   /**
    * No variable ids are accepted, so the view model cannot be bound by id.
    */
   @Override
   public final boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0 exists: the note LiveData registered in executeBindings(). A change
      // with fieldId 0 sets bit 1 and returns true to request a rebind.
      switch (localFieldId) {
         case 0:
            @SuppressWarnings("unchecked") LiveData<String> liveData = (LiveData<String>) object;
            if (fieldId == 0) {
               synchronized (this) {
                  dirtyFlags |= 0x1L;
               }
               return true;
            }
            return false;
         default:
            return false;
      }
   }

   @Override
   protected final void executeBindings() {
      long flags;
      synchronized (this) {
         // Reading and clearing the bits in one locked step means a note change during the pass
         // sets bit 1 again for the next pass.
         flags = dirtyFlags;
         dirtyFlags = 0;
      }

      VerticalDataViewModel viewModel = this.viewModel;

      String noteText = null;
      // Example: after construction flags is 8, and 8 & 0xB is 8, so the block runs; with
      // viewModel null, liveData stays null and noteText stays null.
      long dirtyVal = flags & 0xBL;
      if (dirtyVal != 0) {
         LiveData<String> liveData = null;
         if (viewModel != null) {
            liveData = viewModel.getNote();
         }
         // Moves observation to the current note. A null viewModel or null LiveData leaves
         // the field unobserved.
         updateLiveDataRegistration(0, liveData);
         noteText = liveData != null ? liveData.getValue() : null;
      }

      // Nothing in this pass adds bits to flags, so this check matches the one above.
      if ((flags & 0xBL) != 0) {
         // Writes the text through the binding adapter. A null value is passed when there is no
         // LiveData.
         TextViewBindingAdapter.setText(valueInput, noteText);
      }
   }
}
