/*
 * Caches one row's check box and icon so that binding avoids repeated findViewById lookups.
 */
package app.view;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class ViewHolder {
    public CheckBox checkBox;
    public ImageView icon;
}
