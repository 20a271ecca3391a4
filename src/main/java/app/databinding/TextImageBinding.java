/*
 * Abstract binding base that holds a title text view, an icon view and an ItemInfo item, which
 * ItemTextImageBinding.d() copies into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import model.ItemInfo;

public abstract class TextImageBinding extends G1.m {
    public static final int NO_INDEX = 0;
    public final TextView titleText;
    public final ImageView iconView;
    public ItemInfo item;

    public TextImageBinding(View root, TextView titleText,
                            ImageView iconView) {
        super(root, NO_INDEX);
        this.titleText = titleText;
        this.iconView = iconView;
    }

}
