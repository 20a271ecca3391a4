package app.userlist;

import L5.k3_2;
import categorypicker.UsersManagerFragment;
import cc.k_2;
import app.di.component.UserDataController;
import k.h_2;
import app.measurement.User;
import mediator.Mediator;

import android.view.View;

/**
 * Click handler for one user's radio button. It is built on each bind and records whether that
 * user was the current user at that moment.
 */
public final class UserClickListener implements View.OnClickListener {
  public final UserAdapter adapter;
  public final boolean checked;
  public final User user;

  public UserClickListener(UserAdapter adapter, boolean bl, User user) {
    this.adapter = adapter;
    this.checked = bl;
    this.user = user;
  }

  @Override
  public final void onClick(View view) {
    // Clicking the user who is already current changes nothing.
    if (!this.checked) {
      UserAdapter adapter = this.adapter;
      UsersManagerFragment usersManagerFragment = adapter.fragment;
      usersManagerFragment.getClass();
      User user = this.user;
      k_2.f(user, "user");
      Mediator mediator = usersManagerFragment.mediator;
      // Without a mediator the click ends in an exception before the current user changes.
      if (mediator == null) {
        k_2.m("mediator");
        throw null;
      }
      ((UserDataController) mediator.cache).setCurrentUser(user);
      if (usersManagerFragment.p() != null) {
        h_2 activity = (h_2) usersManagerFragment.p();
        k_2.c(activity);
        k3_2 actionBar = activity.L();
        if (actionBar != null) {
          actionBar.u(user.name);
        }
      }
      // Every row rebinds, so the checked radio moves to the new current user.
      adapter.notifyDataSetChanged();
    }
  }
}
