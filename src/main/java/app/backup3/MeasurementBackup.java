/*
 * Mutable pair of a measurement and its tag list, compared by value. equals and hashCode both read
 * the two public fields, so an instance stays usable as a hash key only while those fields don't
 * change.
 */
package app.backup3;

import java.util.List;
import java.util.Objects;

import app.measurement.Measurement;

public final class MeasurementBackup {
    public Measurement measurement;
    public List tags;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MeasurementBackup)) {
            return false;
        }
        MeasurementBackup measurementBackup = (MeasurementBackup) other;
        if (Objects.equals(this.measurement, measurementBackup.measurement)) {
            return Objects.equals(this.tags, measurementBackup.tags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the measurement's hash plus the tags' hash, e.g. 2 and 5 give 67.
        int result = measurement.hashCode() * 31;
        return tags.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "MeasurementBackup(measurement=" + this.measurement + ", tags=" + this.tags + ")";
    }
}
