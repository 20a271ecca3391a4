package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.N_2;

import input.CounterViewModel;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * Dirty bits: 1 is viewModel, 2 is the count LiveData, 4 is the initial bind. The mask 7 covers
 * all three.
 */
public final class CounterBinding extends G1.m {
   public long dirtyFlags;
   public CounterViewModel viewModel;

   public final Button primaryButton;
   public final ImageView statusIcon;
   public final NumberPickerView valuePicker;

   public CounterBinding(View view) {
      // Four slots. Slot 0 is the root ConstraintLayout. There is no id map because every view is
      // tagged.
      final Object[] bindings = i(view, 4, null);
      final Button primaryButton = (Button) bindings[2];
      final ImageView statusIcon = (ImageView) bindings[3];
      final NumberPickerView valuePicker = (NumberPickerView) bindings[1];
      super(view, 2);
      this.dirtyFlags = -1L;
      this.primaryButton = primaryButton;
      this.primaryButton.setTag(null);
      this.statusIcon = statusIcon;
      this.statusIcon.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.valuePicker = valuePicker;
      this.valuePicker.setTag(null);
      o(view);
      synchronized (this) {
         // The initial bind uses bit 4 alone. It is inside mask 7, so d() runs the full update.
         this.dirtyFlags = 4L;
      }
      l();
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
      int primaryButtonVISIBLEStatusIconVISIBLEValuePickerINVISIBLE = 0;
      long xiFlags;
      synchronized (this) {
         xiFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      CounterViewModel viewModel = this.viewModel;
      int viewModelCountLiveDataPrimaryButtonGONEViewPrimaryButtonVISIBLEStatusIconGONEVisibilityStatusIconVISIBLEValuePickerGONEVisibilityValuePickerVISIBLE = 0;
      int valuePickerVisibility = 0;
      final long andViewModel = xiFlags & 7L;
      if (andViewModel != 0) {
         N_2<Boolean> viewModelCountLiveData = null;
         if (viewModel != null) {
            viewModelCountLiveData = viewModel.getCountLiveData();
         }
         // Re-registers observation on local field 1 each pass, so a change in the LiveData sets
         // bit 2 through j().
         p(1, viewModelCountLiveData);
         final boolean unboxViewModelCountLiveData = G1.m.m(viewModelCountLiveData != null ? viewModelCountLiveData.d() : null);
         if (andViewModel != 0) {
            xiFlags |= unboxViewModelCountLiveData ? 336 : 168;
         }
         valuePickerVisibility = unboxViewModelCountLiveData ? View.VISIBLE : View.INVISIBLE;
         viewModelCountLiveDataPrimaryButtonGONEViewPrimaryButtonVISIBLEStatusIconGONEVisibilityStatusIconVISIBLEValuePickerGONEVisibilityValuePickerVISIBLE = unboxViewModelCountLiveData ? View.VISIBLE : View.GONE;
         // 8 is View.GONE, so the primary button is hidden exactly when the count flag is true.
         primaryButtonVISIBLEStatusIconVISIBLEValuePickerINVISIBLE = (unboxViewModelCountLiveData ? 8 : 0);
      }
      if ((xiFlags & 7L) != 0L) {
         this.primaryButton.setVisibility(primaryButtonVISIBLEStatusIconVISIBLEValuePickerINVISIBLE);
         this.statusIcon.setVisibility(viewModelCountLiveDataPrimaryButtonGONEViewPrimaryButtonVISIBLEStatusIconGONEVisibilityStatusIconVISIBLEValuePickerGONEVisibilityValuePickerVISIBLE);
         this.valuePicker.setVisibility(valuePickerVisibility);
      }
   }

   @Override
   public final boolean j(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0: {
            final CounterViewModel castObject = (CounterViewModel) object;
            if (fieldId != 0) {
               return false;
            }
            synchronized (this) {
               this.dirtyFlags |= 1;
            }
            return true;
         }
         case 1: {
            final N_2<Boolean> castObject = (N_2<Boolean>) object;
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
