/*
 * Adapter for the menu tab that keeps five listener roles, each typed as TipsFragment, so one
 * fragment can fill all of them. It supplies `ItemLayoutFactory(5, this)` as its view holder
 * factory, handing the factory this adapter and with it these five references.
 */
package app.home;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import layout.ItemLayoutFactory;

import app.list.DiffListAdapter;

/**
 * List adapter for the menu tab (TipsFragment). All five callbacks are required and are checked for null
 * on construction.
 */
public final class TipsAdapter extends DiffListAdapter {
    /**
     * All five fields are final and set once in the constructor after the null checks.
     */
    public final TipsFragment linkListener;
    public final TipsFragment switchListener;
    public final TipsFragment switchClickListener;
    public final TipsFragment accountAction;
    public final TipsFragment tipCallback;

    public TipsAdapter(TipsFragment linkListener, TipsFragment switchListener, TipsFragment switchClickListener, TipsFragment accountAction, TipsFragment tipCallback) {
        super();
        Intrinsics.checkNotNullParameter(linkListener, "linkListener");
        Intrinsics.checkNotNullParameter(switchListener, "switchListener");
        Intrinsics.checkNotNullParameter(switchClickListener, "switchClickListener");
        Intrinsics.checkNotNullParameter(accountAction, "accountAction");
        Intrinsics.checkNotNullParameter(tipCallback, "tipCallback");
        this.linkListener = linkListener;
        this.switchListener = switchListener;
        this.switchClickListener = switchClickListener;
        this.accountAction = accountAction;
        this.tipCallback = tipCallback;
    }

    @Override
    public final Function3 createViewHolderFactory() {
        // A new factory is built on each call; each one gets this same adapter.
        return new ItemLayoutFactory(5, this);
    }
}
