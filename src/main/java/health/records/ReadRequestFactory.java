/*
 * Static helpers that create a time-instant range builder, and that set paging, data origin and
 * sort order on a read-records request builder passed in first. They return nothing, so the caller
 * keeps its own builder reference and builds it.
 */
package health.records;

import android.health.connect.ReadRecordsRequestUsingFilters;
import android.health.connect.TimeInstantRangeFilter;
import android.health.connect.datatypes.DataOrigin;

public abstract class ReadRequestFactory {

    public static TimeInstantRangeFilter.Builder newTimeInstantRangeFilterBuilder() {
        return new TimeInstantRangeFilter.Builder();
    }

    public static void applyPageToken(ReadRecordsRequestUsingFilters.Builder _this, long pageToken) {
        _this.setPageToken(pageToken);
    }

    public static void addDataOrigin(ReadRecordsRequestUsingFilters.Builder _this, DataOrigin dataOrigin) {
        _this.addDataOrigins(dataOrigin);
    }

    public static void applyAscending(ReadRecordsRequestUsingFilters.Builder _this, boolean ascending) {
        _this.setAscending(ascending);
    }
}
