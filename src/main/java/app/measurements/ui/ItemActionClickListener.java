/*
 * Handles the choice made in an item's action dialog for the list row at a fixed position. Choice
 * 0 opens ItemEditActivity for that row's measurement, passing its id under ITEM_ID. Choice 1
 * deletes the measurement in the background through the user's measurement query, and any other
 * choice does nothing. The measurement is read from the mediator's adapter when the choice is
 * made, not when the listener is built.
 */
package app.measurements.ui;

import ads.client.IntelligencePagerBinding;

import app.adapter.ListAdapter;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurement.query.MeasurementQuery;
import app.db.dao.MeasurementWriteTask;
import com.ralbelix.myheart.data.room.Database;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ralbelix.myheart.input.ItemEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ItemActionClickListener implements DialogInterface.OnClickListener {

    public final IntelligencePagerBinding host;

    public final int position;

    public ItemActionClickListener(IntelligencePagerBinding intelligencePagerBinding, int i) {
        this.host = intelligencePagerBinding;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.position;
        IntelligencePagerBinding pagerBinding = this.host;
        if (i != 0) {
            if (i == 1) {
                Measurement it = (Measurement) ((ListAdapter) pagerBinding.adapter).getItem(i2);
                UserDataController userDataController = (UserDataController) pagerBinding.data;
                // Throws a NullPointerException if the binding holds no data controller.
                userDataController.getClass();
                Intrinsics.checkNotNullParameter(it, "measurement");
                MeasurementQuery measurementQuery = userDataController.getMeasurements();
                measurementQuery.getClass();
                // The delete (Room's deletion adapter, kind 1 of MeasurementWriteTask) runs on the io
                // scheduler and reports on the main thread; errors are logged.
                Completable.fromCallable(new MeasurementWriteTask(
                                ((Database) measurementQuery.measurementsDao.database).measurementDao(), it, 1))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> { }, Timber::e);
            }
            // Every choice other than 0 ends here, after starting the delete when it was 1.
            return;
        }
        Measurement measurement = (Measurement) ((ListAdapter) pagerBinding.adapter).getItem(i2);
        Activity activity = pagerBinding.host;
        Intent intent = new Intent(activity, (Class<?>) ItemEditActivity.class);
        // Only the id is passed to the edit screen, not the measurement object.
        intent.putExtra("ITEM_ID", measurement.id);
        activity.startActivity(intent);
    }
}
