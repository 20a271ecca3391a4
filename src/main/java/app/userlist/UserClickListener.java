/*
 * Click handler for a user row's radio button. A click on a row that is not the current user makes
 * that user current through the fragment's mediator. It then sets the host activity's action bar
 * subtitle to the user's name when there is an activity and a bar. Finally it refreshes the
 * adapter so every radio rebinds against the new current user; a click on the checked row does
 * nothing.
 */
package app.userlist;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import categorypicker.UsersManagerFragment;
import kotlin.jvm.internal.Intrinsics;
import app.di.component.UserDataController;
import app.measurement.User;
import mediator.Mediator;

import android.view.View;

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
    if (!this.checked) {
      UserAdapter adapter = this.adapter;
      UsersManagerFragment usersManagerFragment = adapter.fragment;
      usersManagerFragment.getClass();
      User user = this.user;
      Intrinsics.checkNotNullParameter(user, "user");
      Mediator mediator = usersManagerFragment.mediator;
      // An unset mediator property throws an UninitializedPropertyAccessException instead of
      // returning.
      if (mediator == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mediator");
        throw null;
      }
      ((UserDataController) mediator.cache).setCurrentUser(user);
      if (usersManagerFragment.getActivity() != null) {
        // The cast needs the host activity to be an AppCompatActivity.
        AppCompatActivity activity = (AppCompatActivity) usersManagerFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
          actionBar.setSubtitle(user.name);
        }
      }
      // Rebinding every row moves the check mark, because bindView compares each user with the new
      // current user.
      adapter.notifyDataSetChanged();
    }
  }
}
