/*
 * Carries the PreCheckResult that made a measurement count as too far off, so the calm-down prompt
 * can show it. Equality and hashing depend only on that result, and the constructor rejects null.
 */
package app.speech;

import kotlin.jvm.internal.Intrinsics;

public final class CalmDownEvent extends UiEvent {
    public final PreCheckResult data;

    public CalmDownEvent(PreCheckResult data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalmDownEvent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, ((CalmDownEvent) o).data)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "CalmDown(data=" + this.data + ")";
    }
}
