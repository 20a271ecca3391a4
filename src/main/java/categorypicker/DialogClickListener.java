/*
 * Dispatches clicks for a HomeFragment by action code. Code 0 creates a BaseInjectFragment and
 * calls its v0 with the fragment's r value and null; any other code calls DialogHelper.show with
 * the value of f0, cast to HostActivity, and the string "warning".
 */
package categorypicker;

import android.view.View;

import app.host.HostActivity;

import app.internal.utils.DialogHelper;

import app.setup.BaseInjectFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment host;

    public DialogClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.host = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.host;
        switch (this.action) {
            case 0:
                cc.k_2.f(homeFragment, "this$0");
                new BaseInjectFragment().v0(homeFragment.r(), null);
                break;
            default:
                cc.k_2.f(homeFragment, "this$0");
                DialogHelper.show((HostActivity) homeFragment.f0(), "warning");
                break;
        }
    }
}
