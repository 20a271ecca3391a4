/*
 * Wraps a possibly null Google sign-in account as a list row. Two rows are equal when their
 * accounts are equal, and every row reports the layout id as its item id, so a list treats any
 * account row as the same item whose content may change.
 */
package app.home;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountItem extends BaseListItem {
    public final GoogleSignInAccount account;
    public AccountItem(GoogleSignInAccount googleSignInAccount) {
        super(1);
        this.account = googleSignInAccount;
    }

    @Override
    public final int getLayoutId() {
        return 2131558583;
    }

    @Override
    public final int getPriority() {
        return 1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountItem)) {
            return false;
        }
        AccountItem accountItem = (AccountItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.account, accountItem.account)) {
            return false;
        }
        return true;
    }

    @Override
    public final Object getItemId() {
        return Integer.valueOf(2131558583);
    }

    public final int hashCode() {
        GoogleSignInAccount googleSignInAccount = this.account;
        // A null account contributes 0. The constant priority 1 is added last, which keeps the
        // hash consistent with equals: equals ignores priority, and priority never varies.
        int i = (googleSignInAccount == null ? 0 : googleSignInAccount.hashCode()) * 31;
        return Integer.hashCode(1) + i;
    }

    public final String toString() {
        return "Account(account=" + this.account + ", priority=1)";
    }
}
