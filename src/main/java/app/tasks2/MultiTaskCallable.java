package app.tasks2;

import app.backup3.Credential;
import kotlin.jvm.internal.Intrinsics;
import app.measurement.query.UserManager;
import app.measurement.query.MeasurementQuery;
import app.measurement.Measurement;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import timber.log.Timber;

// cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
// import sync.SyncHolder;
// import config.FirebaseProvider;
// import storage.FileStore;
// import storage.JsonMapper;
// import rx.BackgroundSchedulers;
// import callbacks.ResultListener;
// import alarms.AlarmIdAllocator;
// import preferences.Preference;
// import app.internal.utils.ViewFinder;
import app.measurement.query.UserRepositoryImpl;
import app.measurement.query.ReminderSyncHandler;
// import app.databinding.StatsBinding;
// import app.databinding.MiniGraphBinding;
// import app.databinding.ReportPageBinding;
import app.di.component.UserDataController;
// import adapters.ResponseHolder;
import androidx.work.ListenableWorker.Result;
// import categories.Category;
// import stats.CategoryStat;
// import handlers.ErrorHandler;
// import errors.ErrorConsumer;
// import ui.UiSchedulers;
// import streams.ChainedObservable;
// import android.view.LayoutInflater;
// import android.view.View;
// import android.widget.LinearLayout;
// import android.widget.TextView;
// import androidx.constraintlayout.widget.Barrier;
// import androidx.constraintlayout.widget.ConstraintLayout;
// import androidx.work.impl.WorkDatabase;
// import com.github.mikephil.charting.charts.PieChart;
// import com.google.android.gms.internal.measurement.I1_2;
// import com.ralbelix.extras.ui.plot.graph.CategoryGraph;
// import com.ralbelix.myheart.R;
// import com.ralbelix.myheart.intelligence.inner.view.PillsView;
import com.ralbelix.myheart.reminder.RemindersIntentService;
// import java.io.FileInputStream;
// import java.io.FileNotFoundException;
// import java.util.ArrayList;
// import java.util.Collections;
// import java.util.HashMap;
// import java.util.List;
// import java.util.Map;
// import java.util.concurrent.atomic.AtomicMarkableReference;
// import java.util.concurrent.atomic.AtomicReference;
// import org.json.JSONException;
// import org.json.JSONObject;

/**
 * One Callable type serving unrelated tasks: taskId picks the branch and payload must be the type
 * that branch casts to, otherwise call() fails with ClassCastException. Ids outside 0 to 10 all go
 * to the default branch, which expects a Map keyed by Category.
 */
public final class MultiTaskCallable implements Callable {
    public final int taskId;
    public final Object payload;

    public MultiTaskCallable(int i, Object obj) {
        this.taskId = i;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        // Every throwable, checked ones included, leaves call() unchanged through rethrow, so
        // callers see the real exception type rather than a wrapper.
        try {
            switch (this.taskId) {
                case 0:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // SyncHolder syncHolder = (SyncHolder) this.payload;
                    // ((AtomicReference) syncHolder.pending).set(null);
                    // Map map = null;
                    // // The mark on state means there are unsaved changes; reading it and clearing
                    // // it under the holder's lock keeps a concurrent writer from setting the mark
                    // // between the two steps and having it wiped.
                    // synchronized (syncHolder) {
                        // if (((AtomicMarkableReference) syncHolder.state).isMarked()) {
                            // Object obj = ((AtomicMarkableReference) syncHolder.state).getReference();
                            // ListDelegate listDelegate = (ListDelegate) obj;
                            // synchronized (listDelegate) {
                                // // The copy is taken under the delegate's own lock so a writer
                                // // cannot change entries mid-copy, and the unmodifiable wrapper
                                // // stops the receiver from altering the snapshot.
                                // map = Collections.unmodifiableMap(new HashMap(listDelegate.entries));
                            // }
                            // AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) syncHolder.state;
                            // // The reference is kept and only the mark drops to false, so the next
                            // // run does nothing until someone marks it again.
                            // atomicMarkableReference.set((ListDelegate) atomicMarkableReference.getReference(), false);
                        // }
                    // }
                    // // The update runs outside both locks, so a slow receiver never blocks writers;
                    // // when the mark was not set, map stays null and nothing is sent.
                    // if (map != null) {
                        // ContextHolder contextHolder = (ContextHolder) syncHolder.holder;
                        // ((ListViewModel) contextHolder.viewModel).update((String)contextHolder.key, map, syncHolder.extra);
                    // }
                    return null;
                case 1:
                    Credential credential = (Credential) this.payload;
                    Intrinsics.checkNotNullParameter(credential, "this$0");
                    Drive drive = credential.drive;
                    // Lists only files in the Drive app data space with every field filled in;
                    // execute() makes a network call and blocks, so this task belongs off the main
                    // thread.
                    return (FileList) drive.files().list().setFields("*").setSpaces("appDataFolder").execute();
                case 2:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // FirebaseProvider firebaseProvider = (FirebaseProvider) this.payload;


                    // return firebaseProvider.get("firebase");
                case 3:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // FileStore fileStore = (FileStore) this.payload;
                    // // Holding the store's lock keeps reads from overlapping any other code that
                    // // locks the same store while writing the file.
                    // synchronized (fileStore) {
                        // FileInputStream inputStream = null;
                        // try {
                            // inputStream = fileStore.context.openFileInput(fileStore.fileName);
                            // // available() is taken as the whole file size and one read() fills the
                            // // buffer; that holds for local file streams, but a short read would
                            // // leave trailing zero bytes and make the JSON parse fail, which
                            // // returns null.
                            // int size = inputStream.available();
                            // byte[] buffer = new byte[size];
                            // inputStream.read(buffer, 0, size);
                            // String data = new String(buffer, "UTF-8");
                            // JSONObject toRecover = new JSONObject(data);
                            // return JsonMapper.fromJson(toRecover);
                        // } catch (JSONException | FileNotFoundException ignored) {
                            // // A missing or malformed file yields null.
                        // } finally {
                            // // close() runs on success and on failure; an IOException from it, or
                            // // from the read, is not caught here and propagates through rethrow.
                            // if (inputStream != null) inputStream.close();
                        // }
                    // }
                    return null;
                case 4:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // LayoutInflater inflater = (LayoutInflater) this.payload;
                    // Intrinsics.checkNotNullParameter(inflater, "$inflater");
                    // // The layout is inflated with no parent and not attached, so the caller
                    // // decides where the root goes.
                    // View v = inflater.inflate(R.layout.view_report, null, false);
                    // // i always holds the id currently being looked up, so when a lookup comes back
                    // // null the exception below can name exactly which view is missing.
                    // int i = R.id.catGraph;
                    // CategoryGraph catGraph = (CategoryGraph) ViewFinder.find(v, R.id.catGraph); // 2131361985
                    // if (catGraph != null) {
                        // i = R.id.catHead;
                        // if ((Barrier) ViewFinder.find(v, R.id.catHead) != null) { // 2131362014
                            // i = R.id.catText;
                            // if ((TextView) ViewFinder.find(v, R.id.catText) != null) { // 2131362031
                                // i = R.id.colorSumText;
                                // TextView colorSumText = (TextView) ViewFinder.find(v, R.id.colorSumText); // 2131362075
                                // if (colorSumText != null) {
                                    // i = R.id.colorText;
                                    // TextView colorText = (TextView) ViewFinder.find(v, R.id.colorText); // 2131362081
                                    // if (colorText != null) {
                                        // i = R.id.colourGraph;
                                        // PieChart colourGraph = (PieChart) ViewFinder.find(v, R.id.colourGraph); // 2131362110
                                        // if (colourGraph != null) {
                                            // i = R.id.dialogToolbar;
                                            // View dialogToolbar = ViewFinder.find(v, R.id.dialogToolbar); // 2131362221
                                            // if (dialogToolbar != null) {
                                                // // The toolbar is a nested layout and gets its own
                                                // // binding from the found view.
                                                // I1_2 bindgindToolbar = I1_2.B(dialogToolbar);
                                                // i = R.id.entryCountText;
                                                // if ((TextView) ViewFinder.find(v, R.id.entryCountText) != null) { // 2131362255
                                                    // i = R.id.limits;
                                                    // LinearLayout limits = (LinearLayout) ViewFinder.find(v, R.id.limits); // 2131362331
                                                    // if (limits != null) {
                                                        // i = R.id.note;
                                                        // TextView note = (TextView) ViewFinder.find(v, R.id.note); // 2131362422
                                                        // if (note != null) {
                                                            // i = R.id.statText;
                                                            // if ((TextView) ViewFinder.find(v, R.id.statText) != null) { // 2131362637
                                                                // i = R.id.stats;
                                                                // if ((Barrier) ViewFinder.find(v, R.id.stats) != null) { // 2131362761
                                                                    // i = R.id.statsGroup;
                                                                    // View statsGroup = ViewFinder.find(v, R.id.statsGroup); // 2131362830
                                                                    // if (statsGroup != null) {
                                                                        // // Views inside the stats group are reported against the group itself.
                                                                        // int i1 = R.id.avg;
                                                                        // TextView avg = (TextView) ViewFinder.find(statsGroup, R.id.avg); // 2131361915
                                                                        // if (avg != null) {
                                                                            // i1 = R.id.maxText;
                                                                            // TextView maxText = (TextView) ViewFinder.find(statsGroup, R.id.maxText); // 2131362142
                                                                            // if (maxText != null) {
                                                                                // i1 = R.id.minText;
                                                                                // TextView minText = (TextView) ViewFinder.find(statsGroup, R.id.minText); // 2131362143
                                                                                // if (minText != null) {
                                                                                    // i1 = R.id.pillHeader;
                                                                                    // if ((TextView) ViewFinder.find(statsGroup, R.id.pillHeader) != null) { // 2131362561
                                                                                        // i1 = R.id.pills;
                                                                                        // PillsView pills = (PillsView) ViewFinder.find(statsGroup, R.id.pills); // 2131362592
                                                                                        // if (pills != null) {
                                                                                            // i1 = R.id.stat1;
                                                                                            // View stat1 = ViewFinder.find(statsGroup, R.id.stat1); // 2131362610
                                                                                            // if (stat1 != null) {
                                                                                                // // Each stat slot is an included mini graph layout
                                                                                                // // and is wrapped in its own binding before the next
                                                                                                // // lookup.
                                                                                                // MiniGraphBinding mgStat1 = MiniGraphBinding.bindView(stat1);
                                                                                                // i1 = R.id.stat2;
                                                                                                // View stat2 = ViewFinder.find(statsGroup, R.id.stat2); // 2131362611
                                                                                                // if (stat2 != null) {
                                                                                                    // MiniGraphBinding mgStat2 = MiniGraphBinding.bindView(stat2);
                                                                                                    // i1 = R.id.stat3;
                                                                                                    // View stat3 = ViewFinder.find(statsGroup, R.id.stat3); // 2131362612
                                                                                                    // if (stat3 != null) {
                                                                                                        // MiniGraphBinding mgStat3 = MiniGraphBinding.bindView(stat3);
                                                                                                        // i1 = R.id.stat4;
                                                                                                        // View stat4 = ViewFinder.find(statsGroup, R.id.stat4); // 2131362613
                                                                                                        // if (stat4 != null) {
                                                                                                            // MiniGraphBinding mgStat4 = MiniGraphBinding.bindView(stat4);
                                                                                                            // i1 = R.id.stat5;
                                                                                                            // View stat5 = ViewFinder.find(statsGroup, R.id.stat5); // 2131362614
                                                                                                            // if (stat5 != null) {
                                                                                                                // MiniGraphBinding mgStat5 = MiniGraphBinding.bindView(stat5);
                                                                                                                // i1 = R.id.textView13;
                                                                                                                // if ((TextView) ViewFinder.find(statsGroup, R.id.textView13) != null) { // 2131362831
                                                                                                                    // i1 = R.id.valueTextLabel;
                                                                                                                    // TextView valueTextLabel = (TextView) ViewFinder.find(statsGroup, R.id.valueTextLabel); // 2131362837
                                                                                                                    // if (valueTextLabel != null) {
                                                                                                                        // i1 = R.id.valuesHead;
                                                                                                                        // if ((Barrier) ViewFinder.find(statsGroup, R.id.valuesHead) != null) { // 2131362838
                                                                                                                            // i1 = R.id.valuesText;
                                                                                                                            // TextView valuesText = (TextView) ViewFinder.find(statsGroup, R.id.valuesText); // 2131362839
                                                                                                                            // if (valuesText != null) {
                                                                                                                                // // This cast assumes the stats group root is a
                                                                                                                                // // ConstraintLayout; a different root type fails with
                                                                                                                                // // ClassCastException.
                                                                                                                                // ConstraintLayout statsRoot = (ConstraintLayout) statsGroup;
                                                                                                                                // StatsBinding statsBinding = new StatsBinding();
                                                                                                                                // statsBinding.maxText = maxText;
                                                                                                                                // statsBinding.minText = minText;
                                                                                                                                // statsBinding.pills = pills;
                                                                                                                                // statsBinding.stat1 = mgStat1;
                                                                                                                                // statsBinding.stat2 = mgStat2;
                                                                                                                                // statsBinding.stat3 = mgStat3;
                                                                                                                                // statsBinding.stat4 = mgStat4;
                                                                                                                                // statsBinding.stat5 = mgStat5;
                                                                                                                                // statsBinding.valueTextLabel = valueTextLabel;
                                                                                                                                // statsBinding.valuesText = valuesText;
                                                                                                                                // i = R.id.stressGraph;
                                                                                                                                // TextView stressGraph = (TextView) ViewFinder.find(v, R.id.stressGraph); // 2131362931
                                                                                                                                // if (stressGraph != null) {
                                                                                                                                    // i = R.id.stressHead;
                                                                                                                                    // if ((TextView) ViewFinder.find(v, R.id.stressHead) != null) { // 2131362932
                                                                                                                                        // // Some looked-up views, such as catText or the
                                                                                                                                        // // barriers, are only checked for presence and not
                                                                                                                                        // // stored in the binding; removing them from the
                                                                                                                                        // // layout still makes inflation fail.
                                                                                                                                        // return new ReportPageBinding((ConstraintLayout) v, catGraph, colorSumText, colorText, colourGraph, bindgindToolbar, limits, note, statsBinding, stressGraph);
                                                                                                                                    // }
                                                                                                                                // }
                                                                                                                                // // Reached only when stressGraph or stressHead is
                                                                                                                                // // missing, since i was last set to one of those.
                                                                                                                                // throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
                                                                                                                            // }
                                                                                                                        // }
                                                                                                                    // }
                                                                                                                // }
                                                                                                            // }
                                                                                                        // }
                                                                                                    // }
                                                                                                // }
                                                                                            // }
                                                                                        // }
                                                                                    // }
                                                                                // }
                                                                            // }
                                                                        // }
                                                                        // throw new NullPointerException("Missing required view with ID: ".concat(statsGroup.getResources().getResourceName(i1)));
                                                                    // }
                                                                // }
                                                            // }
                                                        // }
                                                    // }
                                                // }
                                            // }
                                        // }
                                    // }
                                // }
                            // }
                        // }
                    // }
                    // // Reached when any top-level view before statsGroup, or statsGroup itself, is
                    // // missing.
                    // throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
                case 5:
                    MeasurementQuery measurementQuery = (MeasurementQuery) this.payload;
                    Intrinsics.checkNotNullParameter(measurementQuery, "this$0");
                    // Clears the cached category of every cached measurement so each is looked up
                    // again on next access; the cache map and its entries are kept. Always returns
                    // TRUE.
                    Iterator iterator = measurementQuery.measurementsCache.values().iterator();
                    while (iterator.hasNext()) {
                        Measurement measurement = (Measurement) iterator.next();
                        measurement.cachedCategory = null;
                    }
                    return Boolean.TRUE;
                case 6:
                    UserManager userManager = (UserManager) this.payload;
                    userManager.loadCurrentUser();
                    // Returns whatever loadCurrentUser leaves in currentUser, which may be null if
                    // no user is loaded.
                    return userManager.currentUser;
                case 7:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // final ResponseHolder responseHolder = (ResponseHolder) this.payload;
                    // return  responseHolder.body;

                case 8:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // ResultListener resultListener = (ResultListener) this.payload;
                    // // The listener is always called with null here, so it must accept a null
                    // // result.
                    // resultListener.onResult(null);
                    return null;

                case 9:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // AlarmIdAllocator alarmIdAllocator = (AlarmIdAllocator) this.payload;
                    // Intrinsics.checkNotNullParameter(alarmIdAllocator, "this$0");
                    // WorkDatabase database = (WorkDatabase) alarmIdAllocator.workDatabase;
                    // // A missing stored value counts as 0, so the first allocation returns 0 and
                    // // stores 1.
                    // Long storedId = database.preferenceDao().getLongValue("next_alarm_manager_id");
                    // // The stored long is narrowed to int; only values this code wrote, which never
                    // // exceed Integer.MAX_VALUE, are expected.
                    // int id = storedId != null ? (int) storedId.longValue() : 0;
                    // // The id wraps around to 0 once it reaches Integer.MAX_VALUE.
                    // int nextId = id != Integer.MAX_VALUE ? id + 1 : 0;
                    // // Read and write are separate DAO calls with no transaction shown here, so two
                    // // concurrent allocators could hand out the same id.
                    // database.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) nextId));
                    // return id;

                case 10:
                    RemindersIntentService remindersIntentService = (RemindersIntentService) this.payload;
                    Intrinsics.checkNotNullParameter(remindersIntentService, "this$0");
                    UserDataController userDataController = remindersIntentService.reminders;
                    // reminders is a late-initialized property;
                    // throwUninitializedPropertyAccessException always throws, and the throw null
                    // after it only ends the branch for the compiler.
                    if (userDataController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("reminders");
                        throw null;
                    }
                    UserRepositoryImpl userRepositoryImpl = userDataController.getUserRepository();
                    // The chain is only subscribed here and runs asynchronously, so the success
                    // result below does not wait for reminders to finish syncing; failures go to
                    // the error consumer, not to the work result.
                    userDataController.getUserManager().queryAllUsers().firstOrError().flattenAsObservable(new ReminderSyncHandler(userRepositoryImpl, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReminderSyncHandler(userRepositoryImpl, 2), error -> Timber.e((Throwable) error));

                    return Result.success();

                default:
                    // cut: waits for what the kinds without a caller here (0, 2-4, 7-9) and kind 11 (categories.Category, stats.CategoryStat: missing; its callers app/chart2/PlotResultHandler.java, excluded, and CaseLambda.waits.kt's cut case) use; restore when they compile
                    // Map map1 = (Map) this.payload;
                    // // Keys are copied into a list and sorted so output order follows Category's
                    // // natural ordering, not the map's iteration order; an empty map yields an
                    // // empty list.
                    // Iterator iterator1 = map1.keySet().iterator();
                    // ArrayList<Category> arrayList2 = new ArrayList<Category>();

                    // while (iterator1.hasNext()) arrayList2.add((Category) iterator1.next());

                    // Collections.sort(arrayList2);

                    // ArrayList<CategoryStat> arrayList = new ArrayList();
                    // Iterator iterator2 = arrayList2.iterator();

                    // while (iterator2.hasNext()) {
                        // Category category = (Category) iterator2.next();
                        // // The stat value is the number of entries listed for the category, as a
                        // // float. Example: a category mapped to a list of 3 items gives value 3.0.
                        // // A null list for a key throws NullPointerException.
                        // float whildFucking2 = ((List) map1.get(category)).size();
                        // String now2 = category.name;
                        // int now1 = category.id;

                        // CategoryStat evetything = new CategoryStat();
                        // evetything.value = whildFucking2;
                        // evetything.name = now2;
                        // evetything.id = now1;
                        // arrayList.add(evetything);
                    // }

                    // return arrayList;
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
