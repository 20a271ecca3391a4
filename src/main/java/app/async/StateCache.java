/*
 * Creates one DerivedStateCell per cache on first use and reuses it after that, holding it in a
 * state object. obtain builds the cell the first time: it creates and retains a ValueVector from
 * the factory for the initial key and adds the cell's state to the holder's entries. On every call
 * it installs the latest lambdas and runs update with the holder's current pair.
 */
package app.async;

import kotlin.jvm.functions.Function1;

public final class StateCache {
    public final StateHolder holder;
    public final StateFactory factory;
    public final Q.f0_2 stateRef;

    public StateCache(StateHolder holder, StateFactory factory, String str) {
        this.holder = holder;
        this.factory = factory;
        // stateRef starts as null, which is what tells obtain that no cell exists yet.
        this.stateRef = Q.d_2.J(null, Q.S_2.O);
    }

    public final DerivedStateCell obtain(Function1 computeKey, Function1 keyOf) {
        Q.f0_2 mutableState = this.stateRef;
        DerivedStateCell cell = (DerivedStateCell) mutableState.getValue();
        StateHolder holder = this.holder;
        if (cell == null) {
            // The initial key is the holder's initial value mapped through keyOf.
            Object invoke = keyOf.invoke(holder.initialValue());
            ValueVector vector = (ValueVector) this.factory.creator.invoke(keyOf.invoke(holder.initialValue()));
            vector.retain();
            cell = new DerivedStateCell(this, new DerivedStateImpl(holder, invoke, vector, this.factory), computeKey, keyOf);
            mutableState.setValue(cell);
            // Registration happens only once, because later calls find the cell already stored.
            holder.entries.add(cell.state);
        }
        // The lambdas are replaced on every call, so the update below and later reads use the
        // caller's latest ones.
        cell.keyOf = keyOf;
        cell.computeKey = computeKey;
        cell.update(holder.currentPair());
        return cell;
    }
}
