/*
 * Fills a title text view and an icon view from the inherited item. d() reads and clears the dirty
 * bits under the lock. When either of the low two bits is set, it passes item.text to p2_2.d for
 * the title and puts item.icon into the icon view.
 */
package app.databinding;

import L5.p2_2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import model.ItemInfo;

public final class ItemTextImageBinding extends TextImageBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(2131362329, 3);
        viewIdMap.put(2131361958, 4);
        viewIdMap.put(2131362905, 5);
        viewIdMap.put(2131361932, 6);
    }

    public long dirtyFlags;

    public ItemTextImageBinding(View root, TextView titleText,
                                ImageView iconView) {
        super(root, titleText, iconView);
    }

    @Override
    public final void d() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        ItemInfo itemLocal = this.item;

        String itemTextLocal = null;
        Drawable itemIconLocal = null;

        // A null item leaves both locals null, so the title receives null and the icon view's
        // drawable is cleared.
        if ((dirtyFlagsLocal & 3) != 0) {
            if (itemLocal != null) {
                // read item.text
                itemTextLocal = itemLocal.text;
                // read item.icon
                itemIconLocal = itemLocal.icon;
            }
        }
        if ((dirtyFlagsLocal & 3) != 0) {

            p2_2.d(this.titleText, itemTextLocal);
            this.iconView.setImageDrawable(itemIconLocal);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                // Pending while any dirty bit is set.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change.
        return false;
    }

}
