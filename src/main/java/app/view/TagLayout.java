/*
 * Saves a list of tag entries into a Bundle as two parallel arrays, ids under tags_id and checked
 * flags under tags_state. The same index in both arrays describes the same entry.
 */
package app.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import java.util.ArrayList;

public abstract class TagLayout extends FrameLayout {
    public static final int tagKeyBase;

    static {
        tagKeyBase = 0;
    }

    public static void saveTags(Bundle bundle, ArrayList tags) {
        long[] ids = new long[tags.size()];
        boolean[] states = new boolean[tags.size()];
        int i = 0;
        // Every element must be a DataFragment. An empty list stores two zero-length arrays.
        for (DataFragment dataFragment : (ArrayList<DataFragment>) tags) {
            states[i] = dataFragment.checked;
            ids[i] = dataFragment.category.id;
            i++;
        }
        bundle.putLongArray("tags_id", ids);
        bundle.putBooleanArray("tags_state", states);
    }

    protected TagLayout() {
        super(null);
    }
}
