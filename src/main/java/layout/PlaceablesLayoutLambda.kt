/*
 * Places each measured child inside the container at the offset its alignment gives. The alignment
 * uses the child's own size and the container size held in the two IntRefs.
 */
package layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class PlaceablesLayoutLambda(
        val placeables: Array<Placeable>,
        val children: List<Measurable>,
        val measureScope: MeasureScope,
        val widthConstraint: Ref.IntRef,
        val heightConstraint: Ref.IntRef,
        val alignmentHolder: AlignmentHolder) : Lambda<Unit>(1), (Placeable.PlacementScope) -> Unit {
    /**
     * children must have at least as many entries as placeables. The IntRefs are read at placement
     * time, so writes made to them after construction still apply.
     */
    override fun invoke(layout: Placeable.PlacementScope) {
        for (i in placeables.indices) {
            children[i].parentData
            with(layout) {
                placeables[i].place(alignmentHolder.alignment.align(
                    IntSize(placeables[i].width, placeables[i].height),
                    IntSize(widthConstraint.element, heightConstraint.element),
                    measureScope.layoutDirection
                ))
            }
        }
    }
}
