/*
 * Keeps the measurement list and current user for the measurements screen as live state. The
 * constructor subscribes to the query's user-update stream and turns each cursor into a
 * MeasurementsData off the main thread. It then hands each snapshot to a LiveDataObserver on the
 * main thread, and separately forwards the first current user to resultSubject. Each new snapshot
 * closes the cursor of the one it replaces, and onCleared disposes both subscriptions and closes
 * the last cursor.
 */
package app.measurements.ui;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.measurement.Measurement;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import timber.log.Timber;

import java.util.ArrayList;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementsViewModel extends ViewModel {

   public final Context appContext;

   /**
    * Holds both subscriptions so that onCleared can end them together.
    */
   public final CompositeDisposable disposables;

   /**
    * Holds the latest MeasurementsData; its cursor stays open until it is replaced or the model is
    * cleared.
    */
   public final MutableLiveData liveData;

   /**
    * Receives at most one user, because only the first element of the user stream is taken.
    */
   public final PublishSubject resultSubject;

    public MeasurementsViewModel(Context context, UserDataController userDataController) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userDataController, "data");
        this.appContext = context;

        this.disposables = new CompositeDisposable();
        this.liveData = new MutableLiveData();
        this.resultSubject = PublishSubject.create();

        Flowable observeOn = userDataController.getMeasurements().observeUserUpdates()
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());

        // Every row is read here on the computation scheduler, so the main thread receives a ready
        // list.
        Flowable observeOn2 = observeOn.map(cursor -> toListData((MeasurementCursor) cursor))
                .observeOn(AndroidSchedulers.mainThread());

        this.disposables.add(observeOn2.subscribe(
                new LiveDataObserver(MeasurementsViewModel.this, 0), e -> Timber.e((Throwable) e)));

        Flowable currentUser = userDataController.getCurrentUserAsync();
        this.disposables.add(currentUser.firstElement()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveDataObserver(MeasurementsViewModel.this, 1),
                        e -> Timber.e((Throwable) e)));
    }

    /** One snapshot for the list: the cursor and the measurements read from it, in cursor order. */
    public static MeasurementsData toListData(MeasurementCursor cursor) {
        MeasurementsData data = new MeasurementsData();
        data.cursor = cursor;
        data.items = new ArrayList();
        // An empty cursor yields an empty list, since moveToFirst returns false.
        if (cursor.moveToFirst()) {
            do {
                Measurement measurement = cursor.getMeasurement();
                data.items.add(measurement);
            } while (cursor.moveToNext());
        }
        return data;
    }

    @Override
    public final void onCleared() {
        // Disposing first stops further snapshots, so the cursor closed below is the last one
        // handed out.
        this.disposables.dispose();
        MeasurementsData measurementsData = (MeasurementsData) this.liveData.getValue();
        if (measurementsData != null) {
            MeasurementCursor measurementCursor = measurementsData.cursor;
            if (measurementCursor != null) {
                measurementCursor.close();
            }
        }
    }
}
