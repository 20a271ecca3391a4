/*
 * Failure state of the intelligence screen, wrapping the throwable that ended loading. Equality,
 * hash and text all come from that throwable.
 */
package app.intelligence;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends IntelligenceState {
	public final Throwable throwable;

	public ErrorState(Throwable throwable) {
		Intrinsics.checkNotNullParameter(throwable, "throwable");
		this.throwable = throwable;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ErrorState)) {
			return false;
		}
		ErrorState state = (ErrorState) other;
		// Throwable itself does not override equals, so unless a subclass does, two states match
		// only when they hold the same throwable instance.
		if (!Intrinsics.areEqual(throwable, state.throwable)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return throwable.hashCode();
	}

	@Override
	public final String toString() {
		return "Error(throwable=" + throwable + ")";
	}
}
