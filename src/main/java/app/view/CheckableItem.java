/*
 * Wraps a Category with a mutable checked flag for checkable list rows; equality and hashing
 * delegate to the category, so the checked state never affects them.
 */
package app.view;

import android.widget.Checkable;

public final class CheckableItem implements Checkable {

    public final Category tag;
    public boolean checked;

    public CheckableItem(Category tag, boolean checked) {
        this.checked = checked;
        this.tag = tag;
        if (tag == null) {
            throw new NullPointerException("Tag must not be null!");
        }
    }

    public boolean equals(Object obj) {
        if (obj instanceof CheckableItem) {
            return tag.equals(((CheckableItem) obj).tag);
        }
        // Also matches a bare Category, so an item equals its own tag.
        return tag.equals(obj);
    }

    public int hashCode() {
        return tag.hashCode();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }

}
