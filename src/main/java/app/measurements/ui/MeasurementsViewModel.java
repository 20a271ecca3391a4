package app.measurements.ui;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.filter.LambdaAdapter;
import app.rx.AndroidSchedulers;
import app.rx.ChainedObservable;
import app.rx.DisposableBag;
import app.rx.ErrorConsumer;
import app.rx.ErrorHandler;
import app.rx.Flow;
import app.rx.FlowMapper;
import app.rx.FlowSource;
import app.rx.RoomFlow;
import app.rx.Schedulers;
import app.rx.SingleSource;
import app.rx.SingleToObservable;
import app.rx.Subject;

import android.content.Context;

import androidx.lifecycle.N_2;
import androidx.lifecycle.n0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the latest list data and the current user, and owns every cursor it publishes.
 */
public final class MeasurementsViewModel extends n0_2 {

   public final Context appContext;

   public final DisposableBag disposables;

   public final N_2 liveData;

   public final Subject resultSubject;

    public MeasurementsViewModel(Context context, UserDataController userDataController) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userDataController, "data");
        this.appContext = context;

        this.disposables = new DisposableBag();
        this.liveData = new N_2();
        this.resultSubject = new Subject();

        // Measurement updates are read and mapped on the computation scheduler; only the result
        // goes to the main thread.
        RoomFlow observeOn = userDataController.measurements.observeUserUpdates()
                .subscribeOn(Schedulers.computation)
                .observeOn(Schedulers.computation);
        FlowMapper flowMapper = new FlowMapper(19, MeasurementsViewModel.this);
        LambdaAdapter lambdaAdapter = new LambdaAdapter(flowMapper, 12);

        Flow observeOn2 = new ChainedObservable(observeOn, lambdaAdapter, 0)
                .observeOn(AndroidSchedulers.mainThread());

        // Subscriptions go into one bag so clearing the model stops them all together.
        this.disposables.add(observeOn2.subscribe(
                new LiveDataObserver(MeasurementsViewModel.this, 0), new ErrorConsumer(7), ErrorHandler.DEFAULT));

        Flow currentUser = userDataController.getCurrentUserAsync2();
        // The current user is read once, not followed for later changes.
        SingleSource singleSource = new FlowSource(currentUser)
                .subscribeOn(Schedulers.computation);
        this.disposables.add(new SingleToObservable(singleSource)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LiveDataObserver(MeasurementsViewModel.this, 1),
                        new ErrorConsumer(7), ErrorHandler.DEFAULT));
    }

    @Override
    public final void f() {
        // Streams are disposed first so no new data arrives after the last cursor is closed.
        this.disposables.dispose();
        MeasurementsData measurementsData = (MeasurementsData) this.liveData.d();
        if (measurementsData != null) {
            MeasurementCursor measurementCursor = measurementsData.cursor;
            if (measurementCursor != null) {
                measurementCursor.close();
            }
        }
    }
}
