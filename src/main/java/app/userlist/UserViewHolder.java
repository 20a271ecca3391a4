/*
 * Caches a user row's icon, radio, title, subtitle and badge views, kept as the row's tag.
 */
package app.userlist;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

public final class UserViewHolder {
  public ImageView icon;
  public RadioButton radio;
  public TextView title;
  public TextView subtitle;
  public TextView badge;
}
