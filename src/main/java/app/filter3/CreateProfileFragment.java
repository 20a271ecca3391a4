/*
 * Profile form whose save adds a new user from the name field, the diabetes box and the form's
 * calendar on the IO scheduler, then runs a refresh when the add succeeds.
 */
package app.filter3;

import app.di.component.RefreshAction;
import app.di.component.UserDataController;
import timber.log.Timber;
import app.measurement.query.AddUserCallable;
import app.measurement.query.UserManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.app.Activity;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Profile form that adds a new user.
 */
public final class CreateProfileFragment extends BaseProfileFragment {

    /**
     * Not set by the constructor; it must be assigned before save runs, which dereferences it.
     */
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
        UserManager userManager = controller.getUserManager();
        AddUserCallable addUser = new AddUserCallable(userManager, name, calendar, isDiabetes, 0);
        Single fromCallable = Single.fromCallable(addUser);
        RefreshAction refreshAction = new RefreshAction(controller, 1);
        // RefreshAction runs only after AddUserCallable succeeds, on the IO thread that ran it.
        Single single = fromCallable.doOnSuccess(refreshAction::invoke);
        io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.io();
        Single scheduled = single.subscribeOn(scheduler).observeOn(scheduler);
        // The result is ignored and errors are only logged; the subscription is not kept, so
        // nothing cancels it.
        scheduled.subscribe(user -> { }, error -> Timber.e((Throwable) error));
    }

}
