/*
 * Produces one value from the object held by a LazyValue, read through getValue on each invoke,
 * with caseId choosing between two reads. Each even id from 0 to 14 returns the i() result of that
 * object. Each odd id up to 13, and every id the switch does not list, goes to the extras path.
 */
package app.backup;

import runtime.Lambda;

import functions.Action;

import base.LazyValue;

import extras.ViewModelExtras;

/** Reads from a lazily created owner: even cases give its store, odd cases its default extras. */
public final class LiveDataValueGetter extends Lambda implements Action {
    /**
     * Only its parity matters between 0 and 14; beyond that range, or below zero, the default
     * branch applies. For example, 16 is even but still lands in default, so it takes the extras
     * path, not i().
     */
    public final int caseId;
    /**
     * Supplies the object both paths read; its value must be an androidx.lifecycle.s0_2, or the
     * cast in invoke throws ClassCastException.
     */
    public final LazyValue stateFlow;

    public LiveDataValueGetter(LazyValue lazyValue, int i) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.caseId = i;
        this.stateFlow = lazyValue;
    }

    @Override // functions.Action
    public final Object invoke() {
        androidx.lifecycle.s0_2 storeOwner;
        // Starts as null so that a value which is not an n_2 falls through to the fallback below.
        androidx.lifecycle.n_2 extrasOwner = null;
        switch (this.caseId) {
            case 0:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 1:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                // The value is tested against n_2 before casting, so an s0_2 that is not an n_2 is
                // accepted without a cast error.
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                // Without an n_2, ViewModelExtras.EMPTY is returned instead of calling g().
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 2:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 3:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 4:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 5:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 6:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 7:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 8:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 9:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 10:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 11:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 12:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            case 13:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
            case 14:
                return ((androidx.lifecycle.s0_2) this.stateFlow.getValue()).i();
            // Reached by any caseId other than 0 to 14, and behaves the same as the odd cases.
            default:
                storeOwner = (androidx.lifecycle.s0_2) this.stateFlow.getValue();
                if (storeOwner instanceof androidx.lifecycle.n_2) {
                    extrasOwner = (androidx.lifecycle.n_2) storeOwner;
                }
                return extrasOwner != null ? extrasOwner.g() : ViewModelExtras.EMPTY;
        }
    }
}
