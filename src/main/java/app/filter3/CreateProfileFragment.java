package app.filter3;

import app.di.component.RefreshAction;
import app.di.component.UserDataController;
import app.errors.ErrorCounter;
import app.measurement.query.AddUserCallable;
import app.measurement.query.UserManager;
import app.purchase.LambdaWrapper;

import listener.MigrationUtils;

import android.app.Activity;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Profile form that adds a new user.
 */
public final class CreateProfileFragment extends BaseProfileFragment {

    public UserDataController controller;

    public CreateProfileFragment(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    public final void save() {
        String name = nameField.getText().toString();
        boolean isDiabetes = diabetesCheck.isChecked();
        UserDataController controller = this.controller;
        Calendar calendar = this.calendar;
        UserManager userManager = controller.userManager;
        // The birth date is passed as the form's calendar object itself. The name is not checked,
        // so an empty name is saved as it is.
        AddUserCallable addUser = new AddUserCallable(userManager, name, calendar, isDiabetes, 0);
        Bb.h_2 fromCallable = new Bb.h_2(addUser, 1);
        RefreshAction refreshAction = new RefreshAction(controller, 1);
        LambdaWrapper onAdded = new LambdaWrapper(refreshAction, 9);
        // After the user is added, the RefreshAction wrapper refreshes the controller.
        nb.q_2 single = new Bb.g_2(fromCallable, onAdded, 1);
        nb.p_2 scheduler = Kb.f_2.c;
        // Both subscribe and observe use the same background scheduler, so nothing here touches
        // views afterwards.
        Bb.m scheduled = single.i(scheduler).f(scheduler);
        MigrationUtils.subscribe(new ErrorCounter(7), scheduled);
    }

}
