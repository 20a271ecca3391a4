// Stand-in for play-services-location's fused location provider (LocationServices /
// FusedLocationProviderClient): Play services and a device fix are absent here, so the place is the
// one a test or the start command sets with set(); until then both the last and the current location
// are null, as the real client answers with no fix.
package location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class StandInLocation {
    private static volatile Location current;

    public static void set(double latitude, double longitude) {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        current = location;
    }

    public static void clear() {
        current = null;
    }

    public static StandInLocation getFusedLocationProviderClient(Context context) {
        return new StandInLocation();
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(current);
    }

    /**
     * The request and the token are ignored; the real client obtains a fresh fix.
     */
    public Task<Location> getCurrentLocation(CurrentLocationRequest request, CancellationToken cancellationToken) {
        return Tasks.forResult(current);
    }
}
