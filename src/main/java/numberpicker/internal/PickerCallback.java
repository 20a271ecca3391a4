/*
 * Receives edit start, commit and cancel from the value editor, plus selected values.
 */
package numberpicker.internal;

import mobi.obsario.view.picker.NumberPickerView;

public interface PickerCallback {
    void onEditCommit(final int p0,final NumberPickerView p1);
    void onEditCancel();
    void onEditStart();
    void onValueSelected(final int p0,final NumberPickerView p1);
}
