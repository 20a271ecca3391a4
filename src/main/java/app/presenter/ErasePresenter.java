package app.presenter;

import android.content.Context;

import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurement.query.UserQueryLambda;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

/**
 * The home's source of the current user's pending measurements (stored with pending = 1, which
 * every list query leaves out).
 */
public final class ErasePresenter {
    public final UserDataController dataController;

    public ErasePresenter(UserDataController dataController) {
        this.dataController = dataController;
    }

    /**
     * The form the settings' erase row builds (the Context is unused); the erase dialog's button
     * (DialogClickHandler case 3) erases the records of this controller's current user.
     */
    public ErasePresenter(Context context, UserDataController dataController) {
        this(dataController);
    }

    /**
     * The pending measurements, newest first, again on each change of the current user or of the
     * measurements table.
     */
    public final Flowable<List<Measurement>> invoke() {
        // UserQueryLambda's last kind is the query of the user's pending rows.
        UserQueryLambda pendingQuery = new UserQueryLambda(dataController.getMeasurements(), 3);
        // switchMap drops the previous user's query, so the pending rows of a user switched away
        // from stop arriving.
        return dataController.getCurrentUserAsync().switchMap(user -> (Flowable<List<Measurement>>) pendingQuery.invoke(user));
    }
}
