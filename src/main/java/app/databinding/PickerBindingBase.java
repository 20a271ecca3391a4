package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.input.WeightViewModel;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ralbelix.myheart.R;

import mobi.obsario.view.picker.NumberPickerView;

/**
 * Base for the weight picker binding. super(root, 2) declares two observable local fields: the
 * viewModel and its toggle LiveData.
 */
public abstract class PickerBindingBase extends ViewDataBinding {
   public final NumberPickerView primaryPicker;
   public final ImageView iconView;
   public final TextView labelText;
   public final NumberPickerView secondaryPicker;
   public final Button actionButton;
   public final MaterialSwitch enableSwitch;
   public final TextView statusText;
   /**
    * Read by the subclass's executeBindings(). When it is null, the toggle is treated as false.
    */
   public WeightViewModel viewModel;

   public PickerBindingBase(View root, NumberPickerView primaryPicker, ImageView iconView, TextView labelText, NumberPickerView secondaryPicker, Button actionButton, MaterialSwitch enableSwitch, TextView statusText) {
      super(null, root, 2);
      this.primaryPicker = primaryPicker;
      this.iconView = iconView;
      this.labelText = labelText;
      this.secondaryPicker = secondaryPicker;
      this.actionButton = actionButton;
      this.enableSwitch = enableSwitch;
      this.statusText = statusText;
   }

   /** Binds the weight page's model and observes it and its toggle. */
   public abstract void setViewModel(WeightViewModel viewModel);

   /**
    * Inflates the weight page. Slot 0 is the root; the switch is found by its id (slot 7), the
    * other views by their binding tags.
    */
   public static PickerBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.weight_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      Object[] bindings = mapBindings(null, root, 8, null, PickerBinding.VIEW_IDS);
      PickerBinding binding = new PickerBinding(root, (NumberPickerView) bindings[1], (ImageView) bindings[2],
              (TextView) bindings[3], (NumberPickerView) bindings[4], (Button) bindings[5],
              (MaterialSwitch) bindings[7], (TextView) bindings[6]);
      binding.setRootTag(root);
      return binding;
   }
}
