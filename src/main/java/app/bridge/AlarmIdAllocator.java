package app.bridge;

import app.di.component.MeasurementCursor;
import com.google.common.base.Optional;
import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;
import app.intelligence.ReportData;
import app.media.StatisticsRepository;
import app.report.ReportState;

/**
 * One object serves many unrelated callback interfaces. kind selects the branch.
 * target is cast to whatever type the called method expects, so calling a method on an instance
 * built for another purpose throws ClassCastException.
 */
public class AlarmIdAllocator implements BiFunction<Object, Object, Object> {
    public final int kind;
    public Object target;

    public AlarmIdAllocator(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object t1, Object t2) {
        Intrinsics.checkNotNull(t1, "t1");
        Intrinsics.checkNotNull(t2, "t2");
        MeasurementCursor measurementCursor = (MeasurementCursor) t2;
        Integer num = (Integer) t1;
        ReportState reportState = (ReportState) this.target;
        // A closed cursor is replaced by a fresh one before reading
        if (measurementCursor.isClosed()) {
            measurementCursor = (MeasurementCursor) reportState.data.getMeasurementQuery().allUserMeasurements().blockingFirst();
        }
        StatisticsRepository statisticsRepository = reportState.statistics;
        Intrinsics.checkNotNull(measurementCursor);
        ReportData reportData = statisticsRepository.buildDailySummary(measurementCursor, num);
        // A null report maps to Optional.absent() rather than null.
        return reportData != null ? Optional.of(reportData) : Optional.absent();
    }
}
