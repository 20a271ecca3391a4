package app.dispatch;

import androidx.room.RoomSQLiteQuery;

import app.base.CalmPresenterFactory;
import app.db.dao.MeasurementCursorTask;
import app.db.dao.MeasurementRangeDao;
import app.delegates.AnalyticsModule;
import app.di.component.UserDataController;
import app.measurement.User;
import app.premium.PremiumStateHolder;
import app.db.dao.MeasurementDao;
import app.fit.HealthRecordSyncRepository;
import app.measurement.query.UserManager;

import androidx.work.WorkManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The input forms' save gate (AppComponent.newRepository): whether a new record is stored visibly
 * or as pending until ad removal is bought. Built with the second constructor it is the health data
 * sync (MyHeartApplication.healthSync): the current user, the measurements, the Health Connect sync
 * repository and the work scheduler that healthsync's observers and HealthSyncWorker use.
 */
public final class AppContainer {
    public final CalmPresenterFactory repository;
    public final PremiumStateHolder holder;
    public final UserDataController dataController;
    public final AnalyticsModule store;
    public final UserManager users;
    public final MeasurementDao measurementDao;
    public final HealthRecordSyncRepository healthRepository;
    /** The work scheduler, got on first use. */
    public final kotlin.Lazy<WorkManager> scheduler;

    /**
     * isEnabled reads store, dataController and repository, so it needs an instance from this
     * constructor. The other constructor leaves them null.
     */
    public AppContainer(CalmPresenterFactory repository, PremiumStateHolder holder, UserDataController dataController, AnalyticsModule store) {
        this.repository = repository;
        this.holder = holder;
        this.dataController = dataController;
        this.store = store;
        this.users = null;
        this.measurementDao = null;
        this.healthRepository = null;
        this.scheduler = null;
    }

    public AppContainer(UserManager users, MeasurementDao measurementDao, HealthRecordSyncRepository healthRepository, kotlin.Lazy<WorkManager> scheduler) {
        this.repository = null;
        this.holder = null;
        this.dataController = null;
        this.store = null;
        this.users = users;
        this.measurementDao = measurementDao;
        this.healthRepository = healthRepository;
        this.scheduler = scheduler;
    }

    /**
     * True with ad removal bought or a rewarded bonus running; otherwise while the user's visible
     * records stay under the remote config's free limit.
     */
    public final boolean isEnabled() {
        // Ad access answers without running the count.
        if (store.hasAdsAccess()) {
            return true;
        }
        User user = dataController.getCurrentUser();
        MeasurementRangeDao dao = dataController.getMeasurements().measurementsDao;
        // The count runs on the io scheduler: Room refuses queries on the main thread.
        Integer count = Single.fromCallable(() -> {
            // Only rows with pending 0 count, so records held as pending never use up the free
            // limit.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM measurements WHERE user_id=? AND pending= 0", 1);
            statement.bindLong(1, user.id);
            return (Integer) new MeasurementCursorTask(dao, statement, 1).call();
        }).subscribeOn(Schedulers.io()).blockingGet();
        // The count must be strictly below the limit. With a limit of 10, nine visible records
        // still allow a save and ten do not.
        return count < repository.getLimit();
    }
}
