/*
 * Binds the weight picker page, where a Boolean toggle LiveData from WeightViewModel decides which
 * of six views show. setViewModel() observes the model as local field 0, and executeBindings()
 * observes its toggle as field 1; either change sets a dirty bit that the next pass consumes. The
 * constructor sets no dirty bit and requests no rebind, so the first pass waits for setViewModel()
 * or invalidateAll().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.input.WeightViewModel;

import mobi.obsario.view.picker.NumberPickerView;

public final class PickerBinding extends PickerBindingBase {
   public long dirtyFlags;
   /**
    * Maps one view id to slot 7, which PickerBindingBase.inflate() casts to the MaterialSwitch.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();

   static {
      VIEW_IDS.put(2131362902, 7);
   }

   public PickerBinding(View view, NumberPickerView primaryPicker, ImageView iconView, TextView labelText, NumberPickerView secondaryPicker, Button actionButton, MaterialSwitch weightSwitch, TextView weignMessage) {
      super(view, primaryPicker, iconView, labelText, secondaryPicker, actionButton, weightSwitch, weignMessage);
   }

   /**
    * Observes the new model as local field 0 and sets bit 1, so the next pass rereads its toggle
    * LiveData.
    */
   @Override
   public final void setViewModel(WeightViewModel viewModel) {
      updateRegistration(0, viewModel);
      this.viewModel = viewModel;
      synchronized (this) {
         dirtyFlags |= 1L;
      }
      requestRebind();
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 4 falls inside mask 7 and forces the visibility update even when no model is set.
         dirtyFlags = 4L;
      }
      requestRebind();
   }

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
   @SuppressWarnings("unchecked")
   protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0:
            return onChangeViewModel((WeightViewModel) object, fieldId);
         case 1:
            return onChangeViewModelWeightToggleLiveData((LiveData<Boolean>) object, fieldId);
         default:
            return false;
      }
   }

   private boolean onChangeViewModel(WeightViewModel viewModel, int fieldId) {
      if (fieldId != 0) return false;
      synchronized (this) {
         dirtyFlags |= 1L;
      }
      return true;
   }

   private boolean onChangeViewModelWeightToggleLiveData(LiveData<Boolean> weightToggleLiveData, int fieldId) {
      if (fieldId != 0) return false;
      synchronized (this) {
         dirtyFlags |= 2L;
      }
      return true;
   }

   @Override
   protected final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }

      WeightViewModel viewModel = this.viewModel;

      Boolean toggleVal = null;
      int labelVis = View.GONE;
      int pickerVis = 0;
      int buttonVis = 0;
      long dirtyVal = flags & 7L;
      if (dirtyVal != 0) {
         LiveData<Boolean> weightToggleLiveData = null;
         if (viewModel != null) {
            weightToggleLiveData = viewModel.getWeightToggleLiveData();
         }

         // Moves the field-1 observation to the current model's toggle LiveData, or drops it when
         // there is none.
         updateLiveDataRegistration(1, weightToggleLiveData);
         toggleVal = weightToggleLiveData != null ? weightToggleLiveData.getValue() : null;

         // A null model, LiveData or value counts as false. Example: true shows both pickers, the
         // label, the status text and the icon, and hides the action button with GONE; false makes
         // those four views INVISIBLE, hides the icon with GONE and shows the button.
         final boolean toggle = safeUnbox(toggleVal);
         if (dirtyVal != 0L) {
            flags |= toggle ? 336L : 168L;
         }

         labelVis = toggle ? View.VISIBLE : View.INVISIBLE;
         pickerVis = toggle ? View.VISIBLE : View.GONE;
         buttonVis = toggle ? View.GONE : View.VISIBLE;
      }

      // The bits OR'd in above lie outside mask 7, so this matches the earlier check and the views
      // are written exactly when the values were recomputed.
      if ((flags & 7L) != 0L) {
         primaryPicker.setVisibility(labelVis);
         iconView.setVisibility(pickerVis);
         labelText.setVisibility(labelVis);
         secondaryPicker.setVisibility(labelVis);
         actionButton.setVisibility(buttonVis);
         statusText.setVisibility(labelVis);
      }
   }
}
