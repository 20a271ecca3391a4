package throttle

/**
 * Handed to the filter sheet's date-range chip with its click listener (DispatchingClickListener
 * case 7); one per chip, made with the interval the sheet gives it.
 */
class ClickThrottle(val interval: Int)
