/*
 * Receives the tags chosen in a dialog, each with its checked state.
 */
package com.ralbelix.extras.ui.tags;

import java.util.Set;

public interface OnTagsSetListener {
    public void onTagsSet(Set<CheckableTag> tagsFromDialog);
}
