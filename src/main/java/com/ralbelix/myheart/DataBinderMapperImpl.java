/*
 * Maps inflated layouts of this module to their generated binding classes for nine layouts. A
 * static table turns each Android layout resource id into a local constant from 1 to 9. b()
 * switches on that constant, checks that the root view carries the one expected layout tag, and
 * builds the matching binding, either through its view constructor or from the tagged child views
 * in the array m.i returns. a() lists the two further mappers, and c() goes only as far as a tag
 * check.
 */
package com.ralbelix.myheart;

import G1.c_2;
import G1.m;

import app.databinding.CounterBinding;
import app.databinding.ImageToggleBinding;
import app.databinding.ItemTextImageBinding;
import app.databinding.PickerBinding;
import app.databinding.RecordBinding;
import app.databinding.ScrollProgressBinding;
import app.databinding.TagsBinding;
import app.databinding.VerticalDataBinding;
import app.databinding.VisibilityLayoutBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.materialswitch.MaterialSwitch;

import java.util.ArrayList;
import java.util.List;

import mobi.obsario.view.TagsPickerView;
import mobi.obsario.view.picker.NumberPickerView;

public class DataBinderMapperImpl extends c_2 {
  private static final int LAYOUT_BACKUP = 1;

  private static final int LAYOUT_DATAOXYGEN = 2;

  private static final int LAYOUT_DATATAGS = 3;

  private static final int LAYOUT_DATAVERTICAL = 4;

  private static final int LAYOUT_DATAWEIGHT = 5;

  private static final int LAYOUT_INTELLIGENCE = 6;

  private static final int LAYOUT_ITEMJUNKAPP = 7;

  private static final int LAYOUT_JUNKAPPWARNING = 8;

  private static final int LAYOUT_TABITEM = 9;

  /**
   * Keys are R.layout ids and values the LAYOUT_ constants; SparseIntArray.get yields 0 for a
   * missing key, so no constant may be 0.
   */
  public static final SparseIntArray viewIdToLayoutId = new SparseIntArray(9);

  static {
    viewIdToLayoutId.put(R.layout.backup, LAYOUT_BACKUP);
    viewIdToLayoutId.put(R.layout.data_oxygen, LAYOUT_DATAOXYGEN);
    viewIdToLayoutId.put(R.layout.data_tags, LAYOUT_DATATAGS);
    viewIdToLayoutId.put(R.layout.data_vertical, LAYOUT_DATAVERTICAL);
    viewIdToLayoutId.put(R.layout.data_weight, LAYOUT_DATAWEIGHT);
    viewIdToLayoutId.put(R.layout.intelligence, LAYOUT_INTELLIGENCE);
    viewIdToLayoutId.put(R.layout.item_junk_app, LAYOUT_ITEMJUNKAPP);
    viewIdToLayoutId.put(R.layout.junk_app_warning, LAYOUT_JUNKAPPWARNING);
    viewIdToLayoutId.put(R.layout.tab_item, LAYOUT_TABITEM);
  }

  /**
   * Returns the base adapters mapper and the extras module mapper, in a new list on each call.
   */
  @Override
  public final List a() {
    ArrayList<c_2> result = new ArrayList<c_2>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbelix.extras.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final m b(View view, int layoutId) {
    // Example: an id not in the table gives 0, fails the test below and ends in null, while
    // R.layout.data_weight gives 5 and reaches the LAYOUT_DATAWEIGHT case.
    int localizedLayoutId = viewIdToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BACKUP: {
          // Each case accepts only the tag ending in _0; any other tag throws
          // IllegalArgumentException naming the tag received.
          if ("layout/backup_0".equals(tag)) {
            return new RecordBinding(view);
          }
          throw new IllegalArgumentException("The tag for backup is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAOXYGEN: {
          if ("layout/data_oxygen_0".equals(tag)) {
            return new CounterBinding(view);
          }
          throw new IllegalArgumentException("The tag for data_oxygen is invalid. Received: " + tag);
        }
        case  LAYOUT_DATATAGS: {
          if ("layout/data_tags_0".equals(tag)) {
            // Maps the views of the layout and prepares the binding for its first rebind
            Object[] bindings = m.i(view, 4, TagsBinding.viewsWithIds);
            // Slot 0 is the ConstraintLayout root and slots 1 to 3 the children; these casts throw
            // ClassCastException if the layout's views change type without this code.
            Button firstButton = (Button) bindings[1];
            Button secondButton = (Button) bindings[2];
            TagsPickerView tagsPicker = (TagsPickerView) bindings[3];
            TagsBinding binding = new TagsBinding(view, firstButton, secondButton, tagsPicker);
            // dirtyFlags goes to -1, every bit set, while the tags are cleared and o runs; it is
            // then set to 2 under the binding's lock before l runs, and data_weight uses 4
            // instead.
            binding.dirtyFlags = -1L;
            binding.firstButton.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.o(view);
            synchronized (binding) {
              binding.dirtyFlags = 2L;
            }
            binding.l();
            return binding;
          }
          throw new IllegalArgumentException("The tag for data_tags is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAVERTICAL: {
          if ("layout/data_vertical_0".equals(tag)) {
            return new VerticalDataBinding(view);
          }
          throw new IllegalArgumentException("The tag for data_vertical is invalid. Received: " + tag);
        }
        case  LAYOUT_DATAWEIGHT: {
          if ("layout/data_weight_0".equals(tag)) {
            // Maps the views of the layout and prepares the binding for its first rebind
            Object[] bindings = m.i(view, 8, PickerBinding.viewsWithIds);
            // Indices follow the array slots, not the constructor order: slot 5 is the image and
            // slot 7 the switch, so any reordering must track the slot numbers.
            NumberPickerView firstPicker = (NumberPickerView) bindings[1];
            ImageView image = (ImageView) bindings[5];
            TextView firstLabel = (TextView) bindings[2];
            NumberPickerView secondPicker = (NumberPickerView) bindings[3];
            Button button = (Button) bindings[4];
            MaterialSwitch materialSwitch = (MaterialSwitch) bindings[7];
            TextView secondLabel = (TextView) bindings[6];
            PickerBinding binding = new PickerBinding(view, firstPicker, image, firstLabel, secondPicker, button,
                    materialSwitch, secondLabel);
            // The root and every child except the switch have their tags cleared here.
            binding.dirtyFlags = -1L;
            binding.firstPicker.setTag(null);
            binding.image.setTag(null);
            binding.firstLabel.setTag(null);
            binding.secondPicker.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.button.setTag(null);
            binding.secondLabel.setTag(null);
            binding.o(view);
            synchronized (binding) {
              binding.dirtyFlags = 4L;
            }
            binding.l();
            return binding;
          }
          throw new IllegalArgumentException("The tag for data_weight is invalid. Received: " + tag);
        }
        case  LAYOUT_INTELLIGENCE: {
          if ("layout/intelligence_0".equals(tag)) {
            return new VisibilityLayoutBinding(view);
          }
          throw new IllegalArgumentException("The tag for intelligence is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMJUNKAPP: {
          if ("layout/item_junk_app_0".equals(tag)) {
            // Maps the views of the layout and prepares the binding for its first rebind
            Object[] bindings = m.i(view, 7, ItemTextImageBinding.viewsWithIds);
            TextView text = (TextView) bindings[1];
            Guideline firstGuideline = (Guideline) bindings[6];
            CardView card = (CardView) bindings[4];
            ImageView image = (ImageView) bindings[2];
            Guideline secondGuideline = (Guideline) bindings[3];
            Guideline thirdGuideline = (Guideline) bindings[5];
            ItemTextImageBinding binding = new ItemTextImageBinding(view, text, image);
            binding.dirtyFlags = -1L;
            binding.text.setTag(null);
            binding.image.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.o(view);
            synchronized (binding) {
              binding.dirtyFlags = 2L;
            }
            binding.l();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_junk_app is invalid. Received: " + tag);
        }
        case  LAYOUT_JUNKAPPWARNING: {
          if ("layout/junk_app_warning_0".equals(tag)) {
            return new ScrollProgressBinding(view);
          }
          throw new IllegalArgumentException("The tag for junk_app_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_TABITEM: {
          if ("layout/tab_item_0".equals(tag)) {
            return new ImageToggleBinding(view);
          }
          throw new IllegalArgumentException("The tag for tab_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids the table does not hold.
    return null;
  }

  @Override
  public final m c(View[] views, int layoutId) {
    // An empty array has no first view to read a tag from, so it returns null before the lookup.
    if(views.length == 0) {
      return null;
    }
    // Only the first view's tag is checked; past that check every path returns null, so no binding
    // is built here for any layout.
    int localizedLayoutId = viewIdToLayoutId.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
