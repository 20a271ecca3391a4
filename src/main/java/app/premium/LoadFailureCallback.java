/*
 * Runs one of five actions on a PremiumFragment, chosen by kind. Kind 0 requires a non-null
 * PurchaseSource and passes dismissAndRun a SwitchingRunnable that carries it, kind 1 passes
 * dismissAndRun null, and kinds 2, 3 and any other show page 0. Every branch returns Ob.r_2.a.
 */
package app.premium;

import app.runnables.SwitchingRunnable;

public final class LoadFailureCallback extends cc.m implements bc.k_2 {
    // selects which of the merged callbacks this instance runs
    public final int kind;
    public final PremiumFragment fragment;

    public LoadFailureCallback(PremiumFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PurchaseSource purchaseSource = (PurchaseSource) obj;
                cc.k_2.f(purchaseSource, "type");
                PremiumFragment premiumFragment = this.fragment;
                premiumFragment.dismissAndRun(new SwitchingRunnable(premiumFragment, 1, purchaseSource));
                return Ob.r_2.a;
            case 1:
                this.fragment.dismissAndRun(null);
                return Ob.r_2.a;
            case 2:
                this.fragment.showPage(0);
                return Ob.r_2.a;
            case 3:
                this.fragment.showPage(0);
                return Ob.r_2.a;
            default:
                // The default branch hands timerDisposable to sb.b_2.b only when it is set, then
                // shows page 0.
                PremiumFragment owner = this.fragment;
                vb.d_2 timer = owner.timerDisposable;
                if (timer != null) {
                    sb.b_2.b(timer);
                }
                owner.showPage(0);
                return Ob.r_2.a;
        }
    }
}
