/*
 * Static helpers that create Health Connect request builders and add filters to a change-log token
 * builder. A caller gets a builder from a new... method and passes it as the first argument to the
 * filter helpers. No helper here calls build, so the caller builds the request itself.
 */
package health.records;

import android.health.connect.LocalTimeRangeFilter;
import android.health.connect.ReadRecordsRequestUsingFilters;
import android.health.connect.changelog.ChangeLogTokenRequest;
import android.health.connect.datatypes.DataOrigin;

public abstract class ChangeLogRequests {

    /**
     * Empty body; calling it has no effect and returns nothing.
     */
    public static void noOp() {
    }

    public static void applyDataOriginFilter(ChangeLogTokenRequest.Builder _this, DataOrigin filter) {
        _this.addDataOriginFilter(filter);
    }

    public static void addRecordTypeFilter(ChangeLogTokenRequest.Builder _this, Class recordType) {
        _this.addRecordType(recordType);
    }

    public static LocalTimeRangeFilter.Builder newLocalTimeRangeFilterBuilder() {
        return new LocalTimeRangeFilter.Builder();
    }

    public static ReadRecordsRequestUsingFilters.Builder newReadRecordsRequestBuilder(Class recordType) {
        return new ReadRecordsRequestUsingFilters.Builder(recordType);
    }

    public static ChangeLogTokenRequest.Builder newChangeLogTokenRequestBuilder() {
        return new ChangeLogTokenRequest.Builder();
    }
}
