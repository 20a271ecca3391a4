/*
 * inflate() builds the layout unattached, adds it to the parent if asked, and returns a
 * VerticalDataBinding. That subclass maps the views by slot and passes them to this constructor in
 * a fixed order. Dirty bits, LiveData observation and the note text update all live in the
 * subclass; this class stores the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.HorizontalPickerView;
import mobi.obsario.view.TagsPickerView;

/**
 * Base for the vertical data screen. It holds the 36 views passed by the subclass and the
 * viewModel that executeBindings() reads. The super(null, root, 1) call declares one observable
 * local field.
 */
public abstract class VerticalDataBindingBase extends ViewDataBinding {
   public final ImageView leadingIcon;
   public final ImageView trailingIcon;
   public final ImageView actionIcon;
   public final Button saveButton;
   public final View divider;
   public final TextView titleText;
   public final ComposeView composeHost;
   public final ScrollView contentScroll;
   public final TextInputEditText nameInput;
   /**
    * The one view the subclass writes to: executeBindings() sets its text from the note LiveData.
    * It comes from slot 1, and its binding tag is cleared after mapping.
    */
   public final TextInputEditText valueInput;
   public final TextView hintText;
   public final HorizontalPickerView firstPicker;
   public final Button cancelButton;
   public final ProgressBar loadingBar;
   public final ImageView infoIcon;
   public final View topDivider;
   public final TextView summaryText;
   public final TextView footerText;
   public final View bottomDivider;
   public final HorizontalPickerView secondPicker;
   public final TextView unitText;
   public final HorizontalPickerView thirdPicker;
   public final Button resetButton;
   public final View separator;
   public final HorizontalPickerView fourthPicker;
   public final TextView labelText;
   public final TextView descriptionText;
   public final TagsPickerView tagsPicker;
   public final TextInputEditText searchInput;
   public final Toolbar toolbar;
   public final Button confirmButton;
   public final HorizontalPickerView fifthPicker;
   public final Group contentGroup;
   public final TextView statusText;
   public final MaterialSwitch enableSwitch;
   public final Chip tagChip;
   /**
    * Left unset by this class. executeBindings() in the subclass handles null by writing a null
    * text.
    */
   public VerticalDataViewModel viewModel;

   /**
    * Arguments are matched only by position, and many share a type: eight TextViews, five
    * HorizontalPickerViews, and four each of Button, ImageView and View. A swapped pair of the
    * same type still compiles and binds the wrong views.
    */
   public VerticalDataBindingBase(View root, ImageView leadingIcon, ImageView trailingIcon, ImageView actionIcon, Button saveButton, View divider, TextView titleText, ComposeView composeHost, ScrollView contentScroll, TextInputEditText nameInput, TextInputEditText valueInput, TextView hintText, HorizontalPickerView firstPicker, Button cancelButton, ProgressBar loadingBar, ImageView infoIcon, View topDivider, TextView summaryText, TextView footerText, View bottomDivider, HorizontalPickerView secondPicker, TextView unitText, HorizontalPickerView thirdPicker, Button resetButton, View separator, HorizontalPickerView fourthPicker, TextView labelText, TextView descriptionText, TagsPickerView tagsPicker, TextInputEditText searchInput, Toolbar toolbar, Button confirmButton, HorizontalPickerView fifthPicker, Group contentGroup, TextView statusText, MaterialSwitch enableSwitch, Chip tagChip) {
      // The one local field has id 0; the subclass uses it for the note LiveData.
      super(null, root, 1);
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.actionIcon = actionIcon;
      this.saveButton = saveButton;
      this.divider = divider;
      this.titleText = titleText;
      this.composeHost = composeHost;
      this.contentScroll = contentScroll;
      this.nameInput = nameInput;
      this.valueInput = valueInput;
      this.hintText = hintText;
      this.firstPicker = firstPicker;
      this.cancelButton = cancelButton;
      this.loadingBar = loadingBar;
      this.infoIcon = infoIcon;
      this.topDivider = topDivider;
      this.summaryText = summaryText;
      this.footerText = footerText;
      this.bottomDivider = bottomDivider;
      this.secondPicker = secondPicker;
      this.unitText = unitText;
      this.thirdPicker = thirdPicker;
      this.resetButton = resetButton;
      this.separator = separator;
      this.fourthPicker = fourthPicker;
      this.labelText = labelText;
      this.descriptionText = descriptionText;
      this.tagsPicker = tagsPicker;
      this.searchInput = searchInput;
      this.toolbar = toolbar;
      this.confirmButton = confirmButton;
      this.fifthPicker = fifthPicker;
      this.contentGroup = contentGroup;
      this.statusText = statusText;
      this.enableSwitch = enableSwitch;
      this.tagChip = tagChip;
   }

   /** Inflates the vertical data screen and binds its views. */
   public static VerticalDataBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The layout is inflated without attaching, so its own root comes back. When attachToParent
      // is true, parent must be non-null, because addView is called on it directly.
      View root = inflater.inflate(R.layout.data_vertical, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // The subclass constructor maps all 44 slots, clears two binding tags and requests the first
      // pass with bit 8, so the returned binding starts with pending bindings.
      return new VerticalDataBinding(root);
   }
}
