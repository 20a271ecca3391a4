package app.filter

import java.util.Date

/** The range picked for the sheet's date-range chip: both ends as the picker gave them. */
class DateRange(@JvmField val start: Date, @JvmField val end: Date)
