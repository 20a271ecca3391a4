package app.measurement;

/**
 * The period choices of the filter sheet (all, last days, last months, this month, date range): checking one
 * replaces the period chosen before. CheckedChangeListener's first commit imported it as filters.DateRangeFilterEntity.
 */
public interface FilterRepository {
}
