package app.filter

import app.measurement.FilterItem

/**
 * The sheet's filter list as FilterListCoroutine builds it: OnValueChangedListener when the list
 * changed size (its chips are built anew), GeneratedComponentHolder when only selections changed.
 */
sealed class FilterState(val filters: List<FilterItem>)

/**
 * Every chip group is emptied and built anew from filters.
 */
class OnValueChangedListener(filters: List<FilterItem>) : FilterState(filters)

/**
 * Chips already shown only take new checked states.
 */
class GeneratedComponentHolder(filters: List<FilterItem>) : FilterState(filters)
