package app.filter3;

import app.di.component.UserDataController;
import app.errors.ErrorCounter;
import app.measurement.User;
import app.measurement.query.UpdateUserCallable;
import app.measurement.query.UserManager;

import com.ralbelix.myheart.R;

import listener.MigrationUtils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

public final class EditProfileFragment extends BaseProfileFragment {

    public final User profile;
    public final UserDataController controller;

    public EditProfileFragment(Activity activity, User oldProfile, Bundle bundle, UserDataController controller) {
        super(activity, bundle);
        this.profile = oldProfile;
        this.controller = controller;
        // This copies the old birth date into the form's calendar. A restored bundle date replaces
        // it later, in bindState.
        calendar.setTimeInMillis(oldProfile.dateOfBirth.getTimeInMillis());
    }

    @Override
    public final void save() {
        String name = nameField.getText().toString();
        if (TextUtils.isEmpty(name)) {
            // An empty name stops the save with a toast, and nothing is changed.
            Toast.makeText(activity, R.string.gender_not_selected, Toast.LENGTH_LONG).show();
            return;
        }

        boolean isChecked = diabetesCheck.isChecked();
        User old = profile;
        // This changes the shared profile object in place before the update runs, so callers
        // holding it see the new values even if the update fails.
        old.diabetic = isChecked;
        old.name = name;
        // This stores the form's calendar itself, so later picks in this form change the profile's
        // date too.
        old.dateOfBirth = calendar;

        UserDataController controller = this.controller;
        UserManager userManager = controller.userManager;
        UpdateUserCallable updateUser = new UpdateUserCallable(userManager, old, 1);
        nb.q_2 single = new Bb.h_2(updateUser, 1);
        nb.p_2 scheduler = Kb.f_2.c;
        Bb.m scheduled = single.i(scheduler).f(scheduler);
        MigrationUtils.subscribe(new ErrorCounter(7), scheduled);
    }

    @Override
    public final void bindState(S1.U_2 fragmentManager) {
        User profile = this.profile;
        // super runs first, so the profile's name replaces any restored username.
        super.bindState(fragmentManager);

        try {
            nameField.setText(profile.name);
        } catch (IllegalArgumentException e) {
            // When setText rejects the name, only the first 24 characters are retried. That throws
            // if the name is shorter than 24 characters.
            nameField.setText(profile.name.substring(0, 24));
        }

        diabetesCheck.setChecked(profile.diabetic);
    }

}
