/*
 * List adapter that shows User rows with a radio button, an age line, a diabetes status line and a
 * badge. The radio is checked only for the user that the repository returns as current, and its
 * click listener is told whether the row is already checked. Rows are inflated once and reuse a
 * UserViewHolder stored as the view's tag.
 */
package app.userlist;

import adapter.BaseListAdapter;
import adapter.ItemList;
import categorypicker.UsersManagerFragment;
import app.di.component.UserDataController;
import app.measurement.User;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;

public final class UserAdapter
    extends BaseListAdapter<User> {
  public final UsersManagerFragment fragment;
  public final UserDataController repository;

  public UserAdapter(Context context, ItemList itemList, UsersManagerFragment fragment, UserDataController repository) {
    super(context, 2131558713, itemList);
    this.fragment = fragment;
    this.repository = repository;
  }

  @Override
  public final View getHandleView(View view) {
    return ((UserViewHolder)view.getTag()).icon;
  }

  @Override
  public final View createView(View view, ViewGroup parent) {
    if (view == null) {
      Context ctx = this.getContext();
      LayoutInflater inf = LayoutInflater.from(ctx);
      int i = this.layoutId;
      view = inf.inflate(i, parent, false);
      UserViewHolder holder = new UserViewHolder();
      holder.icon = (ImageView) view.findViewById(2131362388);
      holder.radio = (RadioButton) view.findViewById(2131362384);
      holder.title = (TextView) view.findViewById(2131362385);
      holder.subtitle = (TextView) view.findViewById(2131362386);
      holder.badge = (TextView) view.findViewById(2131362387);
      view.setTag(holder);
    }
    return view;
  }

  @Override
  public final void bindView(View view, int n) {
    UserViewHolder holder = (UserViewHolder)view.getTag();
    User user = (User)this.getItem(n);
    // Equality with the repository's current user decides the only checked radio.
    boolean bl = this.repository.getCurrentUser().equals(user);
    holder.radio.setText(user.name);
    holder.radio.setChecked(bl);
    // Passing bl lets a click on the already-current user do nothing.
    holder.radio.setOnClickListener(new UserClickListener(this, bl, user));
    // 1 = year, 6 = day of year
    Calendar dateOfBirth = user.dateOfBirth;
    // A user without a birth date (null) is taken as born after this year, so it gets the fixed string
    // below; the stored "no date" (Long.MIN_VALUE) reads as a far year of the BC era and gets it too.
    int birthYear = dateOfBirth == null ? Integer.MAX_VALUE : dateOfBirth.get(1);
    int birthDay = dateOfBirth == null ? 0 : dateOfBirth.get(6);
    Calendar now = Calendar.getInstance();
    int currentYear = now.get(1);
    int currentDay = now.get(6);
    // Example: born on day 100 of 1990 and viewed on day 50 of 2024 gives 2024 - 1990 = 34, then
    // 33 because day 50 is before day 100.
    int age = currentYear - birthYear;
    // birthday not reached yet this year
    if (currentDay < birthDay) {
      age--;
    }
    holder.title.setText(new StringBuilder().append(this.getContext().getString(2131951665))
        .append(age < 0 ? (Object) this.getContext().getString(2131951618) : (Object) Integer.valueOf(age)).toString());
    TextView subtitle = holder.subtitle;
    StringBuilder builder = new StringBuilder().append(this.getContext().getString(2131951842)).append(": ");
    String status;
    // The subtitle is a label, ": ", then one of two strings chosen by isDiabetic.
    if (user.isDiabetic) {
      status = this.getContext().getString(2131952558);
    } else {
      status = this.getContext().getString(2131952200);
    }
    subtitle.setText(builder.append(status).toString());
    // 0 is View.VISIBLE and 8 is View.GONE, so the badge shows only for synced users and takes no
    // space otherwise.
    holder.badge.setVisibility(user.isSynced ? 0 : 8);
  }
}
