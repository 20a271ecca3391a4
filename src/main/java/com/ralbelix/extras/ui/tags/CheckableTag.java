/*
 * Adds a checked flag to an existing Tag it wraps. Name and id calls go straight to the wrapped
 * tag, so renaming or changing the id through the wrapper changes that shared tag.
 */
package com.ralbelix.extras.ui.tags;

import android.widget.Checkable;

public class CheckableTag extends Tag implements Checkable {
    boolean isChecked;
    Tag tag;

    public CheckableTag(Tag tag, boolean isChecked) {
        setChecked(isChecked);
        this.tag = tag;
        // A null tag throws NullPointerException, so every instance wraps a real tag.
        validate(tag);
    }

    public CheckableTag(Tag tag) {
        this(tag, false);
    }

    private void validate(Tag t) {
        if (t == null) {
            throw new NullPointerException("Tag must not be null!");
        }
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean state) {
        this.isChecked = state;
    }

    @Override
    public void toggle() {
        isChecked = !isChecked;
    }


    @Override
    public String getName() {
        return tag.getName();
    }

    @Override
    public void setName(String tag) {
        this.tag.setName(tag);
    }

    @Override
    public long getId() {
        return tag.getId();
    }

    @Override
    public void setId(long id) {
        tag.setId(id);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        // The checked flag is part of the hash, so toggling changes it; 1231 and 1237 are the
        // values Boolean.hashCode uses.
        result = prime * result + (isChecked ? 1231 : 1237);
        result = prime * result + ((tag == null) ? 0 : tag.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        if (getClass() != obj.getClass())
            return false;
        CheckableTag other = (CheckableTag) obj;
        // Two wrappers of the same tag are unequal when one is checked and the other is not; Tag's
        // own equality is tested first, then the flag.
        if (isChecked != other.isChecked)
            return false;
        if (tag == null) {
            if (other.tag != null)
                return false;
        } else if (!tag.equals(other.tag))
            return false;
        return true;
    }

}
