/*
 * Immutable pair of loading flags for measurements and tags, compared by value so two states with
 * equal flags are equal and hash alike.
 */
package app.speech;

public final class InitialisationState {
    public final boolean measurementsLoading;
    public final boolean tagsLoading;

    public InitialisationState(boolean measurementsLoading, boolean tagsLoading) {
        this.measurementsLoading = measurementsLoading;
        this.tagsLoading = tagsLoading;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialisationState)) {
            return false;
        }
        InitialisationState initialisationState = (InitialisationState) obj;
        if (this.measurementsLoading == initialisationState.measurementsLoading && this.tagsLoading == initialisationState.tagsLoading) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 31 times the measurementsLoading hash plus the tagsLoading hash; for (true, false) that
        // is 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(this.tagsLoading) + (Boolean.hashCode(this.measurementsLoading) * 31);
    }

    @Override
    public final String toString() {
        return "InitialisationState(measurementsLoading=" + this.measurementsLoading + ", tagsLoading=" + this.tagsLoading + ")";
    }
}
