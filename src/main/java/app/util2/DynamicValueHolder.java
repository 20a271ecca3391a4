/*
 * Wraps a state so that every resolve reads its current value.
 */
package app.util2;

public final class DynamicValueHolder implements ValueHolder {
    public final ReadableState state;

    public DynamicValueHolder(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object resolve(ResolveContext p0) {
        // The resolve context is ignored. Because nothing is cached, a later change to the state
        // shows up on the next call.
        return state.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicValueHolder)) {
            return false;
        }
        DynamicValueHolder that = (DynamicValueHolder) other;
        // Two holders are equal only when their states compare equal. Their hash codes come from
        // the same state, so they agree with this test.
        return cc.k_2.a(state, that.state);
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + state + ")";
    }
}
