package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import input.WeightViewModel;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * Base for the weight picker binding. super(root, 2) declares two observable local fields: the
 * viewModel and its toggle LiveData.
 */
public abstract class PickerBindingBase extends G1.m {
   public final NumberPickerView primaryPicker;
   public final ImageView iconView;
   public final TextView labelText;
   public final NumberPickerView secondaryPicker;
   public final Button actionButton;
   public final MaterialSwitch enableSwitch;
   public final TextView statusText;
   /**
    * Read by the subclass's d(). When it is null, the toggle is treated as false.
    */
   public WeightViewModel viewModel;

   public PickerBindingBase(View root, NumberPickerView primaryPicker, ImageView iconView, TextView labelText, NumberPickerView secondaryPicker, Button actionButton, MaterialSwitch enableSwitch, TextView statusText) {
      super(root, 2);
      this.primaryPicker = primaryPicker;
      this.iconView = iconView;
      this.labelText = labelText;
      this.secondaryPicker = secondaryPicker;
      this.actionButton = actionButton;
      this.enableSwitch = enableSwitch;
      this.statusText = statusText;
   }
}
