/*
 * One lambda class with two uses chosen by kind. With kind 0 it runs after a measurement is saved:
 * it resets inputs on the VerticalDataViewModel, queues a weather fetch for that measurement
 * through WorkManager and emits a SavedPaywallState. With kind 1 it sets the clip flag of a
 * GraphicsLayerScope from enabled and a condition function. target holds the view model or the
 * condition, and each branch casts it to the type its constructor stored.
 */
package app.speech;

import app.measurement.Measurement;

import android.content.Context;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import com.ralbelix.myheart.input.vertical.VerticalDataViewModel;
import com.ralbelix.myheart.weather.WeatherWorker;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class SaveMeasurementAction extends Lambda implements Function1 {
    public final boolean enabled;
    public final Object target;
    public final int kind;

    /**
     * kind 0: target is the view model and enabled feeds the SavedPaywallState.
     */
    public SaveMeasurementAction(VerticalDataViewModel model, boolean enabled) {
        super(1);
        this.kind = 0;
        this.target = model;
        this.enabled = enabled;
    }

    /**
     * kind 1: target is a function returning a Boolean, called each time the lambda runs unless
     * enabled is true.
     */
    public SaveMeasurementAction(boolean enabled, Function0 condition) {
        super(1);
        this.kind = 1;
        this.enabled = enabled;
        this.target = condition;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Measurement measurement = (Measurement) obj;
                Timber.d("Saved measurement " + measurement);
                VerticalDataViewModel verticalDataViewModel = (VerticalDataViewModel) this.target;
                // Resets the form before queuing work: the timer is scheduled, the note set to
                // empty and rating selections cleared.
                verticalDataViewModel.scheduleTimer();
                VerticalDataViewModel.setLiveValue(verticalDataViewModel.getNote(), "");
                verticalDataViewModel.clearRatingSelections();
                // A null measurement throws here, after the form reset has already run.
                Intrinsics.checkNotNull(measurement);
                Context context = verticalDataViewModel.getApplication();
                WorkManager workManager = WorkManager.getInstance(context);
                // The date as a string names the unique work, so saving another measurement with
                // the same date replaces pending work for the earlier one.
                String valueOf = String.valueOf(measurement.date);
                // One-time WeatherWorker request, keyed by the measurement date. A failed run is
                // retried with a linear backoff of 30 s (kept between 10 seconds and 5 hours), and
                // it runs only with a network connection.
                OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(WeatherWorker.class);
                requestBuilder.setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS);
                requestBuilder.setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build());
                // The worker gets the measurement id, not the date, as its input.
                requestBuilder.setInputData(new Data.Builder().putLong("measurementId", measurement.id).build());
                workManager.enqueueUniqueWork(valueOf, ExistingWorkPolicy.REPLACE, requestBuilder.build());
                // The state carries the inverse of enabled: enabled true sends false.
                verticalDataViewModel.getEventRelay().onNext(new SavedPaywallState(!this.enabled));
                return Unit.INSTANCE;
            default:
                GraphicsLayerScope layerScope = (GraphicsLayerScope) obj;
                boolean value;
                // Clip is true only when enabled is false and the condition returns true; if
                // enabled is true the condition is never called.
                if (this.enabled || !((Boolean) ((Function0) this.target).invoke()).booleanValue()) {
                    value = false;
                } else {
                    value = true;
                }
                // The scope marks its clip as changed only when the value actually changes, which
                // avoids needless updates.
                layerScope.setClip(value);
                return Unit.INSTANCE;
        }
    }
}
