/*
 * Receives values from the view model's Rx streams and moves them into the view model. Kind 0
 * takes each new MeasurementsData and publishes it to the live data. Any other kind takes the
 * current user and forwards it to the result subject, ignoring null.
 */
package app.measurements.ui;

import app.di.component.MeasurementCursor;
import app.measurement.User;
import io.reactivex.rxjava3.functions.Consumer;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserver implements Consumer {

/**
 * 0 for measurement snapshots and 1 for the user stream, as MeasurementsViewModel's constructor
 * passes them.
 */
public final int kind;

public final MeasurementsViewModel viewModel;

public LiveDataObserver(MeasurementsViewModel measurementsViewModel, int i) {
    this.kind = i;
    this.viewModel = measurementsViewModel;
}

@Override
public final void accept(Object obj) {
    switch (kind) {
        case 0:
            MeasurementsData it = (MeasurementsData) obj;
            MeasurementsViewModel this$0 = this.viewModel;
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(it, "data");
            MutableLiveData liveData = this$0.liveData;
            MeasurementsData measurementsData = (MeasurementsData) liveData.getValue();
            // Close the cursor of the data being replaced
            if (measurementsData != null) {
                MeasurementCursor measurementCursor = measurementsData.cursor;
                if (measurementCursor != null) {
                    measurementCursor.close();
                }
            }
            // setValue must run on the main thread, and MeasurementsViewModel delivers to both
            // observers on the main thread scheduler.
            liveData.setValue(it);
            return;
        default:
            User user = (User) obj;
            MeasurementsViewModel model = this.viewModel;
            Intrinsics.checkNotNullParameter(model, "this$0");
            if (user != null) {
                model.resultSubject.onNext(user);
                return;
            }
            return;
    }
}
}
