/*
 * Gives every list item the same margins: horizontalSpacing on the left and right, verticalSpacing
 * on the top and bottom.
 */
package app.intelligence;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Both fields start at 0, so until they are set the decoration adds no space.
	 */
	public int horizontalSpacing;
	public int verticalSpacing;

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		Intrinsics.checkNotNullParameter(outRect, "outRect");
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(parent, "parent");
		Intrinsics.checkNotNullParameter(state, "state");
		super.getItemOffsets(outRect, view, parent, state);
		// Overwrites whatever super set. For example, spacings 8 and 4 give 8 px on each side and
		// 4 px above and below each item, so neighbouring rows sit 8 px apart.
		outRect.set(this.horizontalSpacing, this.verticalSpacing, this.horizontalSpacing, this.verticalSpacing);
	}
}
