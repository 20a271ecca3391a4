/*
 * Returns the fragment given at construction on every invoke, whatever caseId holds; super(0)
 * marks it as taking no arguments.
 */
package app.backup;

import fragments.HostFragment;

import runtime.Lambda;

import functions.Action;

/** Supplies the fragment it was created with. */
public final class ValueGetter extends Lambda implements Action {
    public final int caseId;
    public final HostFragment source;

    public ValueGetter(int i, HostFragment fragment) {
        super(0);
        this.caseId = i;
        this.source = fragment;
    }

    @Override // functions.Action
    public final Object invoke() {
        return this.source;
    }
}
