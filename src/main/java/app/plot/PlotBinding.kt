package app.plot

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.ralbelix.extras.ui.plot.graph.Graph

/**
 * The views of fragment_graph that [GraphFragment] binds.
 */
class PlotBinding(
    val layout: ConstraintLayout,
    val diaChip: Chip,
    val pulChip: Chip,
    val sysChip: Chip,
    val trendsChip: Chip,
    val weightChip: Chip,
    val upButton: ImageButton,
    val downButton: ImageButton,
    val scaleSeekBar: View,
    val graph: Graph,
    val frameBar: ProgressBar
)
