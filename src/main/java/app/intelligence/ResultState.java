/*
 * Success state holding the items to show. It is equal to another state when the lists are equal
 * element by element, and its hash and text come from the list.
 */
package app.intelligence;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResultState extends IntelligenceState {
	public final List items;

	public ResultState(List items) {
		Intrinsics.checkNotNullParameter(items, "items");
		this.items = items;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ResultState)) {
			return false;
		}
		ResultState state = (ResultState) other;
		// List equality compares elements in order, so the same items in a different order give a
		// different state.
		if (!Intrinsics.areEqual(items, state.items)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return items.hashCode();
	}

	@Override
	public final String toString() {
		return "Result(items=" + items + ")";
	}
}
