package app.di.component;

import operators.RangeOperation;

/**
 * Builds a range query from start to end; which bounds are inclusive is not decided here.
 */
public interface RangeQueryFactory {
    RangeOperation queryBetween(long start, long end);
}
