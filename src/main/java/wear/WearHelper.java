package wear;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.measurement.Measurement;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The phone side of the watch screen (WearActivity): while the main activity is resumed it keeps a Wear data-layer
 * connection and puts the current user's latest reading at "/myheart/bp" (systolic, diastolic, pulse), once the
 * connection is made and again after each save.
 */
public final class WearHelper implements GoogleApiClient.ConnectionCallbacks {
    public static final String PATH = "/myheart/bp";

    public final UserDataController data;
    public final GoogleApiClient client;

    /** The data-layer connection, resumed and paused with the main activity. */
    public final Connection connection;

    /** The latest-reading subscription of the current connection; the activity disposes it on pause. */
    public Disposable subscriber;

    public WearHelper(Context context, UserDataController data) {
        this.data = data;
        // The client is only built here; Connection.resume connects it, and onConnected follows.
        this.client = new GoogleApiClient.Builder(context).addApi(Wearable.API).addConnectionCallbacks(this).build();
        this.connection = new Connection(client);
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The previous subscription is disposed first, so a reconnect does not leave two
        // subscriptions, each sending every reading.
        if (subscriber != null) {
            subscriber.dispose();
        }
        // The measurements are queried again on each change, so every save sends its reading.
        @SuppressWarnings("unchecked")
        Observable<MeasurementCursor> measurements = data.getMeasurements().allUserMeasurements();
        // The query runs on the io scheduler, and putLatest runs there too. After an error is
        // logged the stream ends, so nothing more is sent until the next connect.
        subscriber = measurements.subscribeOn(Schedulers.io()).subscribe(cursor -> {
            // Only the cursor's first row is sent; an empty cursor sends nothing.
            if (cursor.moveToFirst()) {
                putLatest(cursor.getMeasurement());
            }
        }, Timber::e);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // The subscription is kept; GoogleApiClient tries to restore the connection itself.
        Timber.d("Wear connection suspended: %d", cause);
    }

    /** Puts the reading at PATH, where the watch reads systolic, diastolic and pulse. */
    public void putLatest(Measurement measurement) {
        PutDataMapRequest request = PutDataMapRequest.create(PATH);
        DataMap map = request.getDataMap();
        map.putInt("com.ralbelix.myheart.systolic", measurement.systolic);
        map.putInt("com.ralbelix.myheart.diastolic", measurement.diastolic);
        map.putInt("com.ralbelix.myheart.pulse", measurement.pulse);
        // The data layer reports an item only when its content changes. The date makes two
        // readings with equal values still count as a change.
        map.putLong("com.ralbelix.myheart.date", measurement.date);
        // setUrgent asks for delivery at once rather than batched.
        Wearable.DataApi.putDataItem(client, request.asPutDataRequest().setUrgent());
    }

    public static final class Connection {
        public final GoogleApiClient client;

        public Connection(GoogleApiClient client) {
            this.client = client;
        }

        public void resume() {
            // connect returns at once; the connection is made asynchronously.
            client.connect();
        }

        public void pause() {
            client.disconnect();
        }
    }
}
