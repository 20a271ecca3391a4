/*
 * Profile form that edits an existing user. The constructor seeds the calendar from the user's
 * birth date, and bindState fills the views from the user. save writes the form back into the same
 * User object and updates it on the IO scheduler.
 */
package app.filter3;

import app.di.component.UserDataController;
import timber.log.Timber;
import app.measurement.User;
import app.measurement.query.UpdateUserCallable;
import app.measurement.query.UserManager;

import com.ralbelix.myheart.R;

import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

public final class EditProfileFragment extends BaseProfileFragment {

    public final User profile;
    public final UserDataController controller;

    /**
     * oldProfile must not be null; its dateOfBirth is read right away.
     */
    public EditProfileFragment(Activity activity, User oldProfile, Bundle bundle, UserDataController controller) {
        super(activity, bundle);
        this.profile = oldProfile;
        this.controller = controller;
        // This copies the old birth date into the form's calendar. A restored bundle date replaces
        // it later, in bindState; a user stored without one keeps the form's "no date" marker.
        if (oldProfile.dateOfBirth != null) {
            calendar.setTimeInMillis(oldProfile.dateOfBirth.getTimeInMillis());
        }
    }

    @Override
    public final void save() {
        String name = nameField.getText().toString();
        // An empty name only shows a long toast; nothing is changed or saved.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(activity, R.string.gender_not_selected, Toast.LENGTH_LONG).show();
            return;
        }

        boolean isChecked = diabetesCheck.isChecked();
        // The profile is changed in place before the update. dateOfBirth takes the form's own
        // Calendar instance, so later changes to the form's calendar also reach the profile.
        User old = profile;
        old.isDiabetic = isChecked;
        old.name = name;
        old.dateOfBirth = calendar;

        UserDataController controller = this.controller;
        UserManager userManager = controller.getUserManager();
        UpdateUserCallable updateUser = new UpdateUserCallable(userManager, old, 1);
        Single single = Single.fromCallable(updateUser);
        io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.io();
        Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
        // Errors are only logged; the update is neither awaited nor cancelled.
        scheduled.subscribe(user -> { }, error -> Timber.e((Throwable) error));
    }

    @Override
    public final void bindState(FragmentManager fragmentManager) {
        User profile = this.profile;
        // super.bindState runs first, so the profile's name and diabetes flag below replace any
        // restored ones, while a restored date stays.
        super.bindState(fragmentManager);

        try {
            nameField.setText(profile.name);
        } catch (IllegalArgumentException e) {
            // If setText rejects the name with IllegalArgumentException, only its first 24
            // characters are set.
            nameField.setText(profile.name.substring(0, 24));
        }

        diabetesCheck.setChecked(profile.isDiabetic);
    }

}
