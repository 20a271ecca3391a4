package app.databinding;

import L5.p2_2;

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
import androidx.lifecycle.N_2;

import com.google.android.material.chip.Chip;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;

import mobi.obsario.view.HorizontalPickerView;
import mobi.obsario.view.TagsPickerView;

/**
 * Dirty bits: 1 is heightLive, 8 is the initial bind. The mask 0xB is 1 | 2 | 8.
 */
public final class VerticalDataBinding extends VerticalDataBindingBase {
   public long dirtyFlags;
   /**
    * Maps the 42 untagged layout ids to slots 2 to 43. Slots 0 and 1 are tagged views.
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
      // Size 44 must exceed the highest slot used, which is 43.
      Object[] bindings = i(view, 44, VIEW_IDS);

      ImageView leadingIcon = (ImageView) bindings[39];
      ImageView trailingIcon = (ImageView) bindings[23];
      ImageView actionIcon = (ImageView) bindings[32];
      Button saveButton = (Button) bindings[11];
      View divider = (View) bindings[20];
      TextView titleText = (TextView) bindings[21];
      ComposeView composeHost = (ComposeView) bindings[43];
      ScrollView contentScroll = (ScrollView) bindings[2];
      TextInputEditText nameInput = (TextInputEditText) bindings[6];
      // Read so that every slot is cast and checked, but not kept in any field.
      TextInputLayout nameInputLayout = (TextInputLayout) bindings[5];
      Barrier unitBarrier = (Barrier) bindings[9];
      TextInputEditText valueInput = (TextInputEditText) bindings[1];
      TextView hintText = (TextView) bindings[29];
      TextInputLayout valueInputLayout = (TextInputLayout) bindings[28];
      TextView unitText = (TextView) bindings[27];
      HorizontalPickerView firstPicker = (HorizontalPickerView) bindings[17];
      Button cancelButton = (Button) bindings[12];
      ProgressBar loadingBar = (ProgressBar) bindings[14];
      ImageView infoIcon = (ImageView) bindings[24];
      View topDivider = (View) bindings[4];
      TextView summaryText = (TextView) bindings[15];
      TextView footerText = (TextView) bindings[10];
      View bottomDivider = (View) bindings[19];
      HorizontalPickerView secondPicker = (HorizontalPickerView) bindings[40];
      TextView labelText = (TextView) bindings[38];
      TextView descriptionText = (TextView) bindings[37];
      HorizontalPickerView thirdPicker = (HorizontalPickerView) bindings[18];
      Button resetButton = (Button) bindings[42];
      View separator = (View) bindings[41];
      HorizontalPickerView fourthPicker = (HorizontalPickerView) bindings[16];
      TextView statusText = (TextView) bindings[25];
      TextView tagAddButton = (TextView) bindings[22];
      TagsPickerView tagsPicker = (TagsPickerView) bindings[26];
      TextInputEditText searchInput = (TextInputEditText) bindings[8];
      TextInputLayout searchInputLayout = (TextInputLayout) bindings[7];
      Toolbar toolbar = (Toolbar) bindings[3];
      Button confirmButton = (Button) bindings[13];
      HorizontalPickerView fifthPicker = (HorizontalPickerView) bindings[34];
      Group contentGroup = (Group) bindings[36];
      TextView tagsLabel = (TextView) bindings[31];
      TextView tagsHint = (TextView) bindings[30];
      MaterialSwitch enableSwitch = (MaterialSwitch) bindings[35];
      Chip tagChip = (Chip) bindings[33];

      // The arguments are positional against the base constructor. For example, labelText receives
      // the view from slot 38 and unitText receives the one from slot 37.
      super(view, leadingIcon, trailingIcon, actionIcon, saveButton, divider, titleText, composeHost,
            contentScroll, nameInput, valueInput, hintText, firstPicker, cancelButton, loadingBar,
            infoIcon, topDivider, summaryText, footerText, bottomDivider, secondPicker, labelText,
            thirdPicker, resetButton, separator, fourthPicker, statusText, tagAddButton,
            tagsPicker, searchInput, toolbar, confirmButton, fifthPicker, contentGroup, tagsLabel,
            enableSwitch, tagChip);

      dirtyFlags = -1;

      // Only the tagged views, slots 0 and 1, have their tags cleared. The rest are matched by id.
      valueInput.setTag(null);
      rootLayout = (FrameLayout) bindings[0];
      rootLayout.setTag(null);
      o(view);

      synchronized (this) {
         dirtyFlags = 8;
      }

      l();
   }

   @Override
   public final boolean f() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean j(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
         case 0:
            @SuppressWarnings("unchecked") N_2<String> liveData = (N_2<String>) object;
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
   public final void d() {
      long flags;
      synchronized (this) {
         flags = dirtyFlags;
         dirtyFlags = 0;
      }

      VerticalDataViewModel viewModel = this.viewModel;

      String heightValue = null;
      long dirtyVal = flags & 0xBL;
      if (dirtyVal != 0) {
         N_2<String> liveData = null;
         if (viewModel != null) {
            liveData = viewModel.heightLive;
         }
         // Moves observation to the current heightLive. A null viewModel or null LiveData leaves
         // the field unobserved.
         p(0, liveData);
         heightValue = liveData != null ? liveData.d() : null;
      }

      if ((flags & 0xBL) != 0) {
         // Writes the text through p2_2.d. A null value is passed when there is no LiveData.
         p2_2.d(valueInput, heightValue);
      }
   }
}
