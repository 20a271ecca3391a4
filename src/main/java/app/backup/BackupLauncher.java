package app.backup;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.ralbelix.myheart.sync.BackupWorker;

import java.util.concurrent.TimeUnit;

/** Turns automatic backup on or off: the backup screen's switch and the menu tab's backup tip. */
public final class BackupLauncher {
    public static void launch(Context context, boolean z) {
        // The preference is written before any work is scheduled, so the stored setting follows
        // the argument even if scheduling throws.
        DataMapper.setAutomaticBackupEnabled(context, z);
        // The daily backup work follows the switch: enqueued under the name
        // MyHeartApplication uses at start, or cancelled.
        WorkManager workManager = WorkManager.getInstance(context);
        if (z) {
            // The work repeats once a day and runs only on a connected network with the battery
            // not low.
            PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(BackupWorker.Request.class, 1L, TimeUnit.DAYS)
                    .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build())
                    .build();
            // KEEP leaves an already-enqueued request in place, so switching on again does not
            // restart its schedule.
            workManager.enqueueUniquePeriodicWork("Backup-Legacy", ExistingPeriodicWorkPolicy.KEEP, request);
        } else {
            workManager.cancelUniqueWork("Backup-Legacy");
        }
    }
}
