/*
 * The action's c() does one of two things, depending on kind. Kind 0, which RatingCard builds,
 * wraps onEvent, state and nextState in a TipIds task and hands it to C_2.u with scope. Any other
 * kind passes state through onEvent's Z and returns id.d_2.m applied to scope, that result and
 * nextState. The four Object fields are cast differently per kind, so a mismatched argument throws
 * ClassCastException when c() runs, not at construction.
 */
package app.ui;

import Ob.r_2;

import Q.X_2;

import cc.m;

import app.attributes.K;

import wd.B_2;
import wd.C_2;

public final class PresetLaunchAction extends m implements bc.a_2 {
    public final int kind;
    public final Object scope;
    public final Object onEvent;
    public final Object state;
    public final Object nextState;

    public PresetLaunchAction(Object scope, Object onEvent, Object state, Object nextState, int kind) {
        super(0);
        this.kind = kind;
        this.scope = scope;
        this.onEvent = onEvent;
        this.state = state;
        this.nextState = nextState;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                X_2 updateTips = (X_2) state;
                X_2 updateTipId = (X_2) nextState;
                bc.k_2 updateRating = (bc.k_2) onEvent;
                TipIds task = new TipIds(updateRating, updateTips, updateTipId, null);
                C_2.u((B_2) scope, null, 0, task, 3);
                return r_2.a;
            }
            default: {
                ld.f_2 resolved = ((jd.b_2) onEvent).Z((ld.e_2) state);
                ld.e_2 extras = (ld.e_2) nextState;
                return id.d_2.m((K) scope, resolved, extras);
            }
        }
    }
}
