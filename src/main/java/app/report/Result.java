/*
 * Report output: a list of card items plus an optional hint, with equality and hash both taken
 * over these two fields.
 */
package app.report;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class Result {
    public String hint;
    public final List items;

    /**
     * Keeps the given list itself, not a copy, so adds made through either reference are shared.
     * The hint starts out null.
     */
    public Result(ArrayList arrayList) {
        this.hint = null;
        this.items = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Result)) {
            return false;
        }
        Result result = (Result) obj;
        if (!Intrinsics.areEqual(this.hint, result.hint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.items, result.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.hint;
        int i = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        // A null hint counts as 0, so a result without a hint hashes to its items' hash alone.
        return this.items.hashCode() + (i * 31);
    }

    @Override
    public final String toString() {
        return "Result(hint=" + this.hint + ", items=" + this.items + ")";
    }
}
