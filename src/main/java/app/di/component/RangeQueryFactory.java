/*
 * Produces an Observable of query results between a start and an end value.
 */
package app.di.component;

import io.reactivex.rxjava3.core.Observable;

public interface RangeQueryFactory {
    Observable queryBetween(long start, long end);
}
