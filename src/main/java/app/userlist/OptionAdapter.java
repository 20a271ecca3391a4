/*
 * List adapter that shows DataFilter options as checkbox rows. Checked states live in a static
 * HashMap that the first adapter creates and every later instance shares, so they outlast any
 * single adapter. Adding an item goes through addOption, which records a new filter as unchecked
 * and keeps a state that is already stored. bindView reads that map, so each filter shown must
 * have been added this way.
 */
package app.userlist;

import adapter.BaseListAdapter;
import adapter.ItemList;
import app.filter.FiltersFragment;
import app.measurement.DataFilter;
import pdfviewer.ActionClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.util.HashMap;

public final class OptionAdapter
    extends BaseListAdapter {
  /**
   * Keyed by DataFilter and shared by all OptionAdapter instances; never cleared here.
   */
  public static HashMap checkedStates;
  public final FiltersFragment changeListener;

  public OptionAdapter(Context context, ItemList itemList, FiltersFragment changeListener) {
    super(context, 2131558431, itemList);
    this.changeListener = changeListener;
    if (checkedStates == null) {
      checkedStates = new HashMap();
    }
  }

  @Override
  public final void add(Object object) {
    this.addOption((DataFilter)object);
  }

  @Override
  public final View getHandleView(View view) {
    return ((OptionViewHolder)view.getTag()).icon;
  }

  @Override
  public final View createView(View view, ViewGroup parent) {
    if (view == null) {
      Context ctx = this.getContext();
      LayoutInflater inf = LayoutInflater.from(ctx);
      int i = this.layoutId;
      // Inflation happens only for a new row; a recycled view already carries its holder as its
      // tag.
      view = inf.inflate(i, parent, false);
      OptionViewHolder holder = new OptionViewHolder();
      holder.checkBox = (CheckBox) view.findViewById(2131361867);
      holder.icon = (ImageView) view.findViewById(2131361869);
      view.setTag(holder);
    }
    return view;
  }

  @Override
  public final void bindView(View view, int n) {
    OptionViewHolder holder = (OptionViewHolder)view.getTag();
    DataFilter dataFilter = (DataFilter)this.getItem(n);
    CheckBox checkBox = holder.checkBox;
    checkBox.setText(dataFilter.name);
    // Unboxing a missing entry throws, which is why items are added through addOption.
    checkBox.setChecked((Boolean) checkedStates.get(dataFilter));
    checkBox.setOnClickListener(new ActionClickListener(this, 1, dataFilter));
  }

  /**
   * Calling super.add avoids the overridden add, which would send the call back into this method.
   */
  public final void addOption(DataFilter dataFilter) {
    super.add(dataFilter);
    if (!checkedStates.containsKey(dataFilter)) {
      checkedStates.put(dataFilter, Boolean.FALSE);
    }
  }
}
