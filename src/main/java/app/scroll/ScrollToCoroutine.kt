/*
 * Scrolls this node's bounds into view by finding an enclosing scroll handler, or a ListViewModel
 * fallback, and delegating to its bringChildIntoView.
 */
package app.scroll

import app.geometry.Bounds
import app.node.NodeUtils

suspend fun FilterRepository.scrollTo(boundsProvider: () -> Bounds?) {
	if (!isAttached) return
	val scrollHandler =
		if (!node.isAttached) null
		else NodeUtils.findAncestor(this, FilterRepository.TRAVERSE_KEY) as ScrollHandler? ?: ListViewModel(this)
	if (scrollHandler == null) return
	val coordinates = NodeUtils.requireCoordinates(this)
	scrollHandler.bringChildIntoView(coordinates, boundsProvider)
}
