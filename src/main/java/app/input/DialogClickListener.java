package app.input;

/**
 * A value heard in speech for one measurement type: the position of its word in the recognised
 * phrase and the number. Equal when both match.
 */
public final class DialogClickListener {
    public final int index;
    public final int value;

    public DialogClickListener(int index, int value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogClickListener)) {
            return false;
        }
        DialogClickListener o = (DialogClickListener) other;
        // Equality needs both the word position and the number to match.
        return index == o.index && value == o.value;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals. For example, index 2 and value 120 hash to 2 * 31 + 120 = 182.
        return Integer.hashCode(index) * 31 + Integer.hashCode(value);
    }

    @Override
    public final String toString() {
        // The text starts with "Match", not with the class name.
        return "Match(index=" + index + ", value=" + value + ")";
    }
}
