/*
 * One-argument callback taking a User; kind 0 clears the controller's filters by applying an empty
 * tag list, and any other kind makes the user current and reloads data.
 */
package app.di.component;

import app.measurement.User;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function1 {
    public final int kind;
    public final UserDataController controller;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The user argument is not used in this branch.
                User user = (User) obj;
                EmptyList tags = EmptyList.INSTANCE;
                this.controller.applyFilters(tags, false);
                return Unit.INSTANCE;
            default:
                User user2 = (User) obj;
                // A null user throws NullPointerException before the controller is touched.
                Intrinsics.checkNotNull(user2);
                this.controller.setCurrentUser(user2);
                this.controller.loadData(this.controller.getContext());
                return Unit.INSTANCE;
        }
    }

    public RefreshAction(UserDataController userDataController, int kind) {
        super(1);
        this.kind = kind;
        this.controller = userDataController;
    }
}
