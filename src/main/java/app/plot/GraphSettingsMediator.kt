package app.plot

import android.content.Context
import android.preference.PreferenceManager
import com.google.android.material.chip.Chip
import com.ralbelix.extras.ui.plot.graph.Graph

/**
 * Joins the graph's series chips to its series: each label is the name of a series on the [graph],
 * and its trend line is named label + "trend". The chosen states are kept in the default
 * preferences, which GraphFragment and its view model read back.
 */
class GraphSettingsMediator(val context: Context) {
    /**
     * Every lateinit property must be set before setTrendVisible runs; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var graph: Graph
    lateinit var sysChip: Chip
    lateinit var sysLabel: String
    lateinit var diaChip: Chip
    lateinit var diaLabel: String
    lateinit var pulChip: Chip
    lateinit var pulLabel: String
    lateinit var weightChip: Chip
    lateinit var weightLabel: String
    lateinit var trendsChip: Chip

    fun saveVisibility(key: String, shown: Boolean) {
        // apply() writes to disk in the background; readers of the same preferences see the new
        // value at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, shown).apply()
    }

    /** A trend line shows only while trends are on and its own series is shown. */
    fun setTrendVisible(shown: Boolean) {
        graph.setSeriesVisible(sysLabel + "trend", shown && sysChip.isChecked)
        graph.setSeriesVisible(diaLabel + "trend", shown && diaChip.isChecked)
        graph.setSeriesVisible(pulLabel + "trend", shown && pulChip.isChecked)
        graph.setSeriesVisible(weightLabel + "trend", shown && weightChip.isChecked)
        // This stores the trends switch itself rather than the per-series results, so trends are
        // saved as on even when every series is hidden.
        saveVisibility("KEY_ISSHOWN_TRENDS", shown)
    }
}
