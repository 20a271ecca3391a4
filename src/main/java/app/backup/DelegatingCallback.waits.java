package app.backup;

// Left out of the build (excluded-sources.txt): the app's code cut from DelegatingCallback, verbatim from the first
// commit (the class keeps a commented copy at each cut): createViewHolder's premium cost card
// (app.cost.CostCardBinding missing, app/premium/LoadFailureCallback.java excluded, IntelligenceItemViewHolder's
// premium card constructor cut) and apply's modes 18 and 21 (app.result.Outcome, app.network.Response: no file holds
// them). Restore each in DelegatingCallback.java when what it waits for compiles, and delete it here.

import app.cost.CostCardBinding;
import app.premium.IntelligenceItemViewHolder;
import app.premium.LoadFailureCallback;
import app.result.Outcome;
import app.network.Response;

public final class DelegatingCallback implements Consumer, Function, ViewHolderFactory, Predicate {
    public ListViewHolder createViewHolder(int i, LayoutInflater layoutInflater, ViewGroup viewGroup) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) v;
                                    CostCardBinding costCardBinding = new CostCardBinding(constraintLayout, cost, divider, date, deleteButton, distance, per_distance_cost, time, 14);
                                    // The listener must also be a LoadFailureCallback, or this
                                    // cast throws.
                                    return new IntelligenceItemViewHolder(costCardBinding, (LoadFailureCallback) callback);
    }

    @Override
    public Object apply(Object obj) {
        // The listener must be a Function1 for both modes.
        Function1 callback = this.listener;
        // Modes 18 and 21 call the same listener in the same way. They differ only in the type the
        // result is cast to.
        switch (this.mode) {
            case 18:
                // A result that is not an Outcome throws ClassCastException here.
                return (Outcome) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
            case 21:
                // A result that is not a Response throws ClassCastException here.
                return (Response) StringUtils.checkAndInvoke(callback, "$tmp0", obj, "p0", obj);
        }
    }
}
