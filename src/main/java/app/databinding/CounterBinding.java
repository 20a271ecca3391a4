/*
 * Binds the oxygen counter page, switching the visibility of three views from a Boolean LiveData
 * taken from OxygenViewModel. setViewModel() and LiveData changes set dirty bits and request a
 * rebind. executeBindings() then snapshots and clears the bits under the lock, re-registers the
 * LiveData and applies the visibilities.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.input.OxygenViewModel;

import com.ralbelix.myheart.R;

import mobi.obsario.view.picker.NumberPickerView;

public final class CounterBinding extends ViewDataBinding {
   /**
    * Bit 1 is the view model, bit 2 the observed LiveData and bit 4 a full rebind. All reads and
    * writes happen under synchronized(this).
    */
   public long dirtyFlags;
   /**
    * Assigning this field directly sets no dirty bit; setViewModel() also marks bit 1 and
    * schedules the pass.
    */
   public OxygenViewModel viewModel;

   public final Button primaryButton;
   public final ImageView statusIcon;
   public final NumberPickerView valuePicker;

   public CounterBinding(View view) {
      // Four slots and no id map: slot 0 is the root ConstraintLayout, 1 the picker, 2 the button
      // and 3 the icon.
      this(view, mapBindings(null, view, 4, null, null));
   }

   private CounterBinding(View view, Object[] bindings) {
      // Declares two observable local fields, ids 0 and 1, which are the two cases onFieldChange()
      // handles.
      super(null, view, 2);
      final Button primaryButton = (Button) bindings[2];
      final ImageView statusIcon = (ImageView) bindings[3];
      final NumberPickerView valuePicker = (NumberPickerView) bindings[1];
      this.dirtyFlags = -1L;
      this.primaryButton = primaryButton;
      this.primaryButton.setTag(null);
      this.statusIcon = statusIcon;
      this.statusIcon.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.valuePicker = valuePicker;
      this.valuePicker.setTag(null);
      setRootTag(view);
      synchronized (this) {
         // The initial bind uses bit 4 alone. It is inside mask 7, so executeBindings() runs the
         // full update.
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   /** Inflates the oxygen page's layout and binds it. */
   public static CounterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated unattached so its own root comes back. When attachToParent is true,
      // parent must be non-null.
      View root = inflater.inflate(R.layout.oxygen_counter, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return new CounterBinding(root);
   }

   /**
    * Stores the model and sets bit 1 without observing the model itself. Its LiveData is picked up
    * and registered on the next executeBindings().
    */
   public final void setViewModel(OxygenViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         this.dirtyFlags |= 1;
      }
      requestRebind();
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   /**
    * No variable ids are accepted, so the model must be passed through setViewModel() directly.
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
      int primaryButtonVISIBLEStatusIconVISIBLEValuePickerINVISIBLE = 0;
      long xiFlags;
      synchronized (this) {
         xiFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      OxygenViewModel viewModel = this.viewModel;
      int viewModelCountLiveDataPrimaryButtonGONEViewPrimaryButtonVISIBLEStatusIconGONEVisibilityStatusIconVISIBLEValuePickerGONEVisibilityValuePickerVISIBLE = 0;
      int valuePickerVisibility = 0;
      // Bits 1, 2 and 4 all lead into this block, so a model swap, a LiveData change and a full
      // rebind all recompute the same three values.
      final long andViewModel = xiFlags & 7L;
      if (andViewModel != 0) {
         LiveData<Boolean> viewModelCountLiveData = null;
         if (viewModel != null) {
            viewModelCountLiveData = viewModel.getFlag();
         }
         // Re-registers observation on local field 1 each pass, so a change in the LiveData sets
         // bit 2 through onFieldChange().
         updateLiveDataRegistration(1, viewModelCountLiveData);
         // A null model, null LiveData or null value all unbox to false. Example: true gives
         // picker VISIBLE, icon VISIBLE and button 8 (View.GONE); false gives picker INVISIBLE,
         // icon GONE and button 0 (View.VISIBLE).
         final boolean unboxViewModelCountLiveData = safeUnbox(viewModelCountLiveData != null ? viewModelCountLiveData.getValue() : null);
         if (andViewModel != 0) {
            // These bits lie outside mask 7, so the apply check below gives the same answer as the
            // check above.
            xiFlags |= unboxViewModelCountLiveData ? 336 : 168;
         }
         valuePickerVisibility = unboxViewModelCountLiveData ? View.VISIBLE : View.INVISIBLE;
         viewModelCountLiveDataPrimaryButtonGONEViewPrimaryButtonVISIBLEStatusIconGONEVisibilityStatusIconVISIBLEValuePickerGONEVisibilityValuePickerVISIBLE = unboxViewModelCountLiveData ? View.VISIBLE : View.GONE;
         primaryButtonVISIBLEStatusIconVISIBLEValuePickerINVISIBLE = (unboxViewModelCountLiveData ? 8 : 0);
      }
      if ((xiFlags & 7L) != 0L) {
         this.primaryButton.setVisibility(primaryButtonVISIBLEStatusIconVISIBLEValuePickerINVISIBLE);
         this.statusIcon.setVisibility(viewModelCountLiveDataPrimaryButtonGONEViewPrimaryButtonVISIBLEStatusIconGONEVisibilityStatusIconVISIBLEValuePickerGONEVisibilityValuePickerVISIBLE);
         this.valuePicker.setVisibility(valuePickerVisibility);
      }
   }

   @Override
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         // A change on field 0 marks bit 1, the same bit setViewModel() uses. Any fieldId other
         // than 0 is ignored.
         case 0: {
            if (fieldId != 0) {
               return false;
            }
            synchronized (this) {
               this.dirtyFlags |= 1;
            }
            return true;
         }
         // A change of the observed LiveData sets bit 2. Returning true makes the framework
         // request a rebind.
         case 1: {
            if (fieldId != 0) {
               return false;
            }
            synchronized (this) {
               this.dirtyFlags |= 2;
            }
            return true;
         }
         default: {
            return false;
         }
      }
   }
}
