/*
 * Caches an option row's checkbox and icon views, kept as the row's tag.
 */
package app.userlist;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class OptionViewHolder {
  public CheckBox checkBox;
  public ImageView icon;
}
