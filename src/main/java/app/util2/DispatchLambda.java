package app.util2;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import cards.CardFactory;
import timber.log.Timber;
import app.databinding.VerticalDataBindingBase;
import app.di.component.MeasurementCursor;
import app.di.component.MeasurementExporter;
import app.di.component.NotificationSeeder;
import app.di.component.UserDataController;
import app.export.ExportFormat;
import app.export.ExportViewModel;
import app.filter.LambdaAdapter;
// cut: waits for GraphItem and PlotBinding (missing; mode 10); restore when it compiles
// import app.graph.GraphItem;
import app.input.Diastolic;
import app.input.Match;
import app.input.PressureInputFragment;
// cut: waits for PressureValues and PendingWrite (missing; mode 12); restore when it compiles
// import app.input.PressureValues;
import app.input.Pulse;
import app.input.SpeechListener;
import app.input.Systolic;
// cut: waits for GraphItem and PlotBinding (missing; mode 10); restore when it compiles
// import app.internal.utils.PlotBinding;
import app.measurement.User;
import app.measurement.query.LookupTask;
import app.measurement.query.MeasurementQuery;
import app.measurement.query.UserRepositoryImpl;
import app.plot.GraphFragment;
import app.premium.DispatchingClickListener;
import app.purchase.LambdaWrapper;
import app.report.ExportJob;
import app.report.ExportResultNotifier;
import app.resources.AppResourceLoader;
import app.speech.OnDismissed;
import app.speech.SpeechStatePresenter;
import app.speech.VerticalInputFragment;
// cut: waits for PressureValues and PendingWrite (missing; mode 12); restore when it compiles
// import app.tasks2.PendingWrite;
import app.view.Category;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.myheart.input.TagsInputViewModel;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import mobi.obsario.view.picker.NumberPickerView;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.reporting.ErrorCounter;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import tags.Tag;

/**
 * One-argument function class whose behaviour is chosen by mode; the two captured values mean
 * different things in each mode.
 */
public final class DispatchLambda extends Lambda implements Function1 {
    public final int mode;
    public final Object captured1;
    public final Object captured2;

    public DispatchLambda(Object first, int mode, Object second) {
        super(1);
        this.mode = mode;
        this.captured1 = first;
        this.captured2 = second;
    }

    public static final void startVoiceInput(VerticalInputFragment fragment) {
        // Without the microphone permission it requests the permission and returns; voice input
        // must be started again after it is granted.
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.RECORD_AUDIO") != 0) {
            fragment.requestPermissions(
                    (String[]) ((Collection) CollectionsKt.listOf("android.permission.RECORD_AUDIO")).toArray(new String[0]), 13327);
            return;
        }
        fragment.getViewModel()
                .handleAction(OnDismissed.INSTANCE);
        SpeechListener speechParser = fragment.speechParser;
        if (speechParser == null) {
            // Reports the uninitialised field and throws.
            Intrinsics.throwUninitializedPropertyAccessException("speechParser");
            throw null;
        }
        SpeechStatePresenter presenter = speechParser.callback;
        Object result = null;
        try {
            SpeechRecognizer recognizer = (SpeechRecognizer) speechParser.speechRecognizer
                    .getValue();
            Intent recognizerIntent = (Intent) speechParser.recognizerIntent
                    .getValue();
            recognizer.startListening(recognizerIntent);
            presenter.showListening();
            // Systolic, diastolic and pulse are requested in that order; the first one without a
            // value is highlighted.
            speechParser.requiredTypes = CollectionsKt.listOf(new Match[] {
                    new Systolic(null), new Diastolic(null), new Pulse(null)
            });
            Iterator iterator = ((Iterable) speechParser.requiredTypes)
                    .iterator();
            Object pending = null;
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    Match match = (Match) next;
                    if (match.getMatch() == null) {
                        pending = next;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (pending == null) {
                // Cannot happen with freshly built empty matches, but would end in the failure
                // path below.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
            presenter.highlightSelection((Match) pending);
            // Listening stops after 15 seconds through mode 13, with the result observed on the
            // main thread.
            Single timeout = Single.timer(15L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread());
            DispatchLambda onTimeout = new DispatchLambda(recognizer, 13, speechParser);
            LambdaAdapter successAdapter = new LambdaAdapter(onTimeout, 19);
            Disposable observer = timeout.subscribe(successAdapter,
                    error -> Timber.e((Throwable) error));
            // The subscription is kept so the timeout can be disposed later.
            speechParser.indicator = observer;
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            // Any failure while starting is captured as a result instead of being thrown.
            result = ResultKt.createFailure(th);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        // On failure the presenter is reset and the timeout dialog is shown, the same as after a
        // timeout.
        if (failure != null) {
            presenter.showState(null);
            presenter.showTimeoutDialog();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        try {
            switch (this.mode) {
                // cut: library internals merged into this hub by the minifier (kotlinx.coroutines node removal under a lock): the served library runs its own; no app code uses this mode
                // case 0:
                //     Throwable removalCause = (Throwable) obj;
                //     Ab.t holder = (Ab.t) this.captured1;
                //     Object holderLock = holder.L;
                //     wd.g_2 node = (wd.g_2) this.captured2;
                //     // Removal happens under the holder's lock because the list is shared with
                //     // other threads.
                //     synchronized (holderLock) {
                //         ((List) holder.M).remove(node);
                //     }
                //     break;
                // cut: library internals merged into this hub by the minifier (Compose Recomposer run-loop shutdown): the served library runs its own; no app code uses this mode
                // case 1:
                //     Throwable cause = (Throwable) obj;
                //     RunLoop runLoop = (RunLoop) this.captured1;
                //     Object stateLock = runLoop.stateLock;
                //     Throwable closeCause = (Throwable) this.captured2;
                //     // Closing happens under the state lock so the close cause and the ShutDown
                //     // state change together.
                //     synchronized (stateLock) {
                //         if (closeCause != null) {
                //             if (cause != null) {
                //                 // Cancellation is normal shutdown and is not attached as a
                //                 // suppressed cause.
                //                 if (cause instanceof CancellationException) {
                //                     cause = null;
                //                 }
                //                 if (cause != null) {
                //                     work.C_2.a(closeCause, cause);
                //                 }
                //             }
                //         } else {
                //             // A close cause is only recorded if one was given.
                //             closeCause = null;
                //         }
                //         runLoop.closeCause = closeCause;
                //         zd.h0_2 stateFlow = runLoop.state;
                //         RunLoopState shutDown = RunLoopState.ShutDown;
                //         stateFlow.getClass();
                //         stateFlow.m(null, shutDown);
                //     }
                //     break;
                // cut: waits for OnValueChangedListener (missing) and the minified x.A_2; restore when they are joined
                // case 2:
                //     ((OnValueChangedListener) this.captured1).onValueChanged(obj);
                //     x.A_2 collector = (x.A_2) this.captured2;
                //     if (collector != null) {
                //         collector.a(obj);
                //     }
                //     break;
                case 3:
                    Boolean flag3 = (Boolean) obj;
                    UserRepositoryImpl repository = ((UserDataController) this.captured1).getUserRepository();
                    Long userId = ((User) this.captured2).id;
                    // The user must already have an id; a null id throws here.
                    Intrinsics.checkNotNull(userId);
                    long userIdValue = userId;
                    repository.getClass();
                    LookupTask lookup = new LookupTask(repository, userIdValue, 0);
                    return Single.fromCallable(lookup);
                case 4:
                    User user = (User) obj;
                    Intrinsics.checkNotNullParameter(user, "user");
                    UserDataController controller = (UserDataController) this.captured1;
                    controller.getClass();
                    Context userContext = (Context) this.captured2;
                    SharedPreferences preferences = PreferenceManager
                            .getDefaultSharedPreferences(userContext);
                    // Seeding runs once per user, controlled by a per-user preference flag.
                    String initializedKey = "KEY_DATA_INITIALIZED_FOR_USER_" + user.id;
                    if (!preferences.getBoolean(initializedKey, false)) {
                        Flowable tags = controller.tags.observeTags();
                        Single tagsSource = tags.firstOrError();
                        Scheduler scheduler = Schedulers.computation();
                        // Subscribes and observes on the same scheduler, so seeding stays off the
                        // caller's thread.
                        Single tagsTask = tagsSource
                                .subscribeOn(scheduler)
                                .observeOn(scheduler);
                        NotificationSeeder tagsSeeder = new NotificationSeeder(
                                controller, userContext, user, 0);
                        LambdaWrapper tagsConsumer = new LambdaWrapper(
                                tagsSeeder, 12);
                        ErrorCounter tagsErrorConsumer = new ErrorCounter(7);
                        tagsTask
                                .subscribe(tagsConsumer, tagsErrorConsumer);
                        Flowable filters = controller.filters.observeFilters();
                        Single filtersSource = filters.firstOrError();
                        Single filtersTask = filtersSource
                                .subscribeOn(scheduler)
                                .observeOn(scheduler);
                        NotificationSeeder filtersSeeder = new NotificationSeeder(
                                controller, userContext, user, 1);
                        LambdaWrapper filtersConsumer = new LambdaWrapper(
                                filtersSeeder, 13);
                        ErrorCounter filtersErrorConsumer = new ErrorCounter(7);
                        filtersTask
                                .subscribe(filtersConsumer, filtersErrorConsumer);
                        SharedPreferences.Editor editor = preferences
                                .edit();
                        editor.putBoolean(initializedKey, true);
                        // The flag is set as soon as seeding is started, not when it finishes, so
                        // a failed seed is not retried.
                        editor.apply();
                    }
                    break;
                // cut: library internals merged into this hub by the minifier (OkHttp connection failure): the served library runs its own; no app code uses this mode
                // case 5:
                //     cc.k_2.f((IOException) obj, "it");
                //     Qd.g_2 connection = (Qd.g_2) this.captured1;
                //     Ab.t pendingHolder = (Ab.t) this.captured2;
                //     // Locks on the connection so the pending-state change cannot race other users
                //     // of it.
                //     synchronized (connection) {
                //         pendingHolder.k();
                //     }
                //     break;
                // cut: library internals merged into this hub by the minifier (CancellationSignal on coroutine cancellation): the served library runs its own; no app code uses this mode
                // case 6:
                //     Throwable cancelCause = (Throwable) obj;
                //     CancellationSignal cancellationSignal = (CancellationSignal) this.captured1;
                //     if (cancellationSignal != null) {
                //         // A null signal is allowed; the deferred value is still completed.
                //         cancellationSignal.cancel();
                //     }
                //     ((wd.f0_2) this.captured2).a(null);
                //     break;
                case 7:
                    Boolean flag7 = (Boolean) obj;
                    // Uses default bounds and flags; the boolean argument is ignored.
                    return MeasurementQuery.queryWithDefaults((MeasurementQuery) this.captured1, (User) this.captured2, 0L,
                            0L, 59);
                // cut: library internals merged into this hub by the minifier (Compose modifier combining): the served library runs its own; no app code uses this mode
                // case 8:
                //     c0.l incoming = (c0.l) obj;
                //     // Combines the incoming value with the captured one before it is applied.
                //     c0.l combined = incoming.d((c0.l) this.captured2);
                //     ((B0.F_2) this.captured1).Y(combined);
                //     break;
                case 9:
                    MeasurementCursor cursor = (MeasurementCursor) obj;
                    ExportViewModel exportViewModel = (ExportViewModel) this.captured1;
                    Context exportContext = exportViewModel.context;
                    // PDF maps to processor format 2 and every other format to 1.
                    int format = exportViewModel.formatState.getValue() == ExportFormat.PDF ? 2 : 1;
                    CategoryFlyweight category = exportViewModel.category;
                    CardFactory progressCards = exportViewModel.progressCards;
                    Uri uri = (Uri) this.captured2;
                    ExportJob job = new ExportJob(exportContext, cursor, uri, format,
                            exportViewModel.data, category, progressCards);
                    Handler handler = (Handler) job.handler;
                    MeasurementCursor jobCursor = (MeasurementCursor) job.cursor;
                    int exportFormat = job.format;
                    CardFactory jobProgressCards = (CardFactory) job.progress;
                    UserDataController dataController = (UserDataController) job.dataController;
                    Context jobContext = (Context) job.context;
                    MeasurementExporter exporter = AppResourceLoader
                            .createProcessor(exportFormat, jobContext, jobCursor,
                                    false, dataController, (CategoryFlyweight) job.category,
                                    jobProgressCards);
                    try {
                        ContentResolver contentResolver = jobContext.getContentResolver();
                        OutputStream outputStream = contentResolver
                                .openOutputStream((Uri) job.uri);
                        try {
                            exporter.writeTo(outputStream, jobCursor);
                            outputStream.flush();
                        } catch (Throwable writeError) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable closeError) {
                                    writeError.addSuppressed(closeError);
                                }
                            }
                            throw writeError;
                        }
                        outputStream.close();
                        String template = "Track event %s, with params: %s";
                        Bundle successParams = new Bundle();
                        successParams.putString("data_type", exporter.getFileName());
                        successParams.putString("destination", "storage");
                        Object[] successArgs = new Object[] {
                                "export_data", successParams.toString()
                        };
                        // Success is logged and sent to analytics with the file name and
                        // destination.
                        Timber.d(template, successArgs);
                        FirebaseAnalytics successAnalytics = FirebaseAnalytics.getInstance(jobContext);
                        Intrinsics.checkNotNullExpressionValue(successAnalytics, "getInstance(...)");
                        successAnalytics = FirebaseAnalytics.getInstance(jobContext);
                        Intrinsics.checkNotNullExpressionValue(successAnalytics, "getInstance(...)");
                        successAnalytics.logEvent("export_data", successParams);
                        handler.post(new ExportResultNotifier(job, 0));
                    } catch (Exception exportError) {
                        // Failures are logged and reported with the exception message, and the UI
                        // is told through the handler.
                        String failureMessage = "Failed to save report";
                        Object[] noArgs = new Object[] {};
                        Timber.Forest logger = Timber.Forest;
                        logger.e(exportError, failureMessage, noArgs);
                        Bundle errorParams = new Bundle();
                        errorParams.putString("data_type", exporter.getFileName());
                        errorParams.putString("result", "error");
                        errorParams.putString("message", exportError.getMessage());
                        Object[] errorArgs = new Object[] {
                                "export_data", errorParams.toString()
                        };
                        logger.d("Track event %s, with params: %s", errorArgs);
                        Intrinsics.checkNotNullParameter(jobContext, "context");
                        FirebaseAnalytics errorAnalytics = FirebaseAnalytics.getInstance(jobContext);
                        Intrinsics.checkNotNullExpressionValue(errorAnalytics, "getInstance(...)");
                        errorAnalytics = FirebaseAnalytics.getInstance(jobContext);
                        Intrinsics.checkNotNullExpressionValue(errorAnalytics, "getInstance(...)");
                        errorAnalytics.logEvent("export_data", errorParams);
                        handler.post(new ExportResultNotifier(job, 1));
                    } finally {
                        // The cursor is closed whatever the outcome.
                        jobCursor.close();
                    }
                    // Loading ends only after the export has finished, whether it succeeded or
                    // failed.
                    exportViewModel.loadingState.postValue(Boolean.FALSE);
                    break;
                // cut: waits for GraphItem and PlotBinding (missing: the graph tab's plot items); restore when they are written
                // case 10:
                //     List plotItems = (List) obj;
                //     cc.k_2.f(plotItems, "plotItems");
                //     Iterable plotIterable = (Iterable) plotItems;
                //     Collection enabledItems = new ArrayList();
                //     for (Object plotElement : plotIterable) {
                //         GraphItem item = (GraphItem) plotElement;
                //         if (item.enabled)
                //             enabledItems.add(plotElement);
                //     }
                //     // True when no graph item is enabled.
                //     boolean nothingEnabled = enabledItems.isEmpty();
                //     GraphFragment graphFragment = (GraphFragment) this.captured1;
                //     PlotBinding plotBinding = graphFragment.plotBinding;
                //     if (plotBinding == null) {
                //         cc.k_2.m("plotBinding");
                //         throw null;
                //     }
                //     ((Graph) plotBinding.graph).d();
                //     PlotBinding currentPlotBinding = graphFragment.plotBinding;
                //     if (currentPlotBinding == null) {
                //         cc.k_2.m("plotBinding");
                //         throw null;
                //     }
                //     cc.t emptyFlag = (cc.t) this.captured2;
                //     // Passes true when the empty state differs from the stored flag.
                //     boolean changed = nothingEnabled != emptyFlag.q;
                //     GraphItem[] items = (GraphItem[]) ((Collection) plotItems).toArray(new GraphItem[0]);
                //     // A copy of the array is passed to the graph, so it does not share the array
                //     // made above.
                //     GraphItem[] itemsCopy = Arrays.copyOf(items, items.length);
                //     ((Graph) currentPlotBinding.graph).c(changed,
                //             (GraphItem[]) itemsCopy);
                //     graphFragment.getMediator().placeholderView.setVisibility(8);
                //     if (nothingEnabled) {
                //         // The flag is only ever cleared here, never set back to true.
                //         emptyFlag.q = false;
                //     }
                //     break;
                // cut: library internals merged into this hub by the minifier (kotlin-reflect member lookup): the served library runs its own; no app code uses this mode
                // case 11:
                //     Rc.f_2 memberName = (Rc.f_2) obj;
                //     cc.k_2.f(memberName, "name");
                //     q3.g_2 members = (q3.g_2) this.captured1;
                //     // Returns null for unknown names.
                //     Mc.t member = (Mc.t) ((LinkedHashMap) members.K_2).get(memberName);
                //     return (vc.s_2) (member != null ? vc.s_2.k(
                //             ((ed.i) ((gd.h_2) this.captured2).U.a).a,
                //             (gd.h_2) this.captured2, memberName, (hd.i) members.M,
                //             new gd.a_2(((ed.i) ((gd.h_2) this.captured2).U.a).a,
                //                     new A.f_2((gd.h_2) this.captured2, 19, member)),
                //             sc.O_2.a) : null);
                // cut: waits for PressureValues and PendingWrite (missing: the pressure page's values and binding); restore when they are written
                // case 12:
                //     PressureValues pressureValues = (PressureValues) obj;
                //     int systolic = pressureValues.systolic;
                //     Bundle savedState = (Bundle) this.captured1;
                //     // Pickers are filled only on a fresh start; a restored state keeps the values
                //     // already shown.
                //     if (savedState == null) {
                //         PressureInputFragment pressureInputFragment = (PressureInputFragment) this.captured2;
                //         PendingWrite systolicBinding = pressureInputFragment.binding;
                //         if (systolicBinding == null) {
                //             cc.k_2.m("binding");
                //             throw null;
                //         }
                //         ((NumberPickerView) systolicBinding
                //                 .systolicPicker).j(systolic);
                //         PendingWrite diastolicBinding = pressureInputFragment.binding;
                //         if (diastolicBinding == null) {
                //             cc.k_2.m("binding");
                //             throw null;
                //         }
                //         ((NumberPickerView) diastolicBinding
                //                 .diastolicPicker).j(pressureValues.diastolic);
                //         PendingWrite pulseBinding = pressureInputFragment.binding;
                //         if (pulseBinding == null) {
                //             cc.k_2.m("binding");
                //             throw null;
                //         }
                //         ((NumberPickerView) pulseBinding
                //                 .pulsePicker).j(pressureValues.pulse);
                //         PendingWrite overlayBinding = pressureInputFragment.binding;
                //         if (overlayBinding == null) {
                //             cc.k_2.m("binding");
                //             throw null;
                //         }
                //         ((FrameLayout) overlayBinding
                //                 .overlay).animate().alpha(
                //                         0.0f).setDuration(500L)
                //                 .start();
                //     }
                //     break;
                case 13:
                    // Runs when the 15-second speech timeout fires.
                    Long elapsed = (Long) obj;
                    ((SpeechRecognizer) this.captured1)
                            .stopListening();
                    SpeechListener speechListener = (SpeechListener) this.captured2;
                    speechListener.callback.showState(null);
                    speechListener.callback.showTimeoutDialog();
                    break;
                case 14:
                    List categories = (List) obj;
                    MutableLiveData tagState = ((TagsInputViewModel) this.captured1).getTagState();
                    Intrinsics.checkNotNull(categories);
                    Iterable categoryIterable = (Iterable) categories;
                    Collection namedCategories = new ArrayList();
                    for (Object categoryElement : categoryIterable) {
                        Category candidate = (Category) categoryElement;
                        // Categories without a name are dropped before tags are built.
                        if (candidate.name != null) {
                            namedCategories.add(categoryElement);
                        }
                    }
                    int capacity = CollectionsKt.collectionSizeOrDefault((List) namedCategories, 10);
                    Collection tags = new ArrayList(capacity);
                    for (Category namedCategory : (List<Category>) namedCategories) {
                        long categoryId = namedCategory.id;
                        String categoryName = namedCategory.name;
                        Intrinsics.checkNotNull(categoryName);
                        long selectedId = namedCategory.id;
                        // A tag is selected when its id is in the captured selection list.
                        boolean selected = ((List) this.captured2).contains(Long.valueOf(selectedId));
                        tags
                                .add(new Tag(categoryId, categoryName, selected));
                    }
                    tagState.setValue((List) tags);
                    break;
                case 15:
                    Boolean cancelVisible = (Boolean) obj;
                    ((VerticalDataBindingBase) this.captured1).cancelButton
                            .setOnClickListener(new DispatchingClickListener(cancelVisible, 11, (VerticalInputFragment) this.captured2));
                    break;
                // cut: library internals merged into this hub by the minifier (Compose layer placement): the served library runs its own; no app code uses this mode
                // case 16:
                //     z0.I_2 placementScope = (z0.I_2) obj;
                //     bc.k_2 layerBlock = ((j0.m) this.captured2).W;
                //     z0.I_2.h(placementScope, (z0.J_2) this.captured1,
                //             layerBlock);
                //     break;
                // cut: library internals merged into this hub by the minifier (Compose layer placement): the served library runs its own; no app code uses this mode
                // case 17:
                //     z0.I_2 secondPlacementScope = (z0.I_2) obj;
                //     Pb.a_2 secondLayerBlock = ((app.graphics.K) this.captured2).m0;
                //     z0.I_2.h(secondPlacementScope, (z0.J_2) this.captured1,
                //             secondLayerBlock);
                //     break;
                // cut: library internals merged into this hub by the minifier (Compose pointer-interop touch filter): the served library runs its own; no app code uses this mode
                // case 18:
                //     MotionEvent motionEvent = (MotionEvent) obj;
                //     int actionMasked = motionEvent.getActionMasked();
                //     v0.o_2 touchFilter = (v0.o_2) this.captured2;
                //     if (actionMasked == 0) {
                //         bc.k_2 onTouchEvent = touchFilter.b;
                //         if (onTouchEvent == null) {
                //             cc.k_2.m("onTouchEvent");
                //             throw null;
                //         }
                //         // Down events decide the dispatch state: 2 if handled, otherwise 3; later
                //         // events are passed on without changing it.
                //         int dispatchState = ((Boolean) onTouchEvent.invoke(motionEvent)).booleanValue() ? 2
                //                 : 3;
                //         ((Gb.b_2) this.captured1).b = dispatchState;
                //         break;
                //     } else {
                //         bc.k_2 onTouchEventHandler = touchFilter.b;
                //         if (onTouchEventHandler == null) {
                //             cc.k_2.m("onTouchEvent");
                //             throw null;
                //         }
                //         onTouchEventHandler.invoke(motionEvent);
                //         break;
                //     }
                // cut: library internals merged into this hub by the minifier (kotlinx.coroutines Android handler dispatcher): the served library runs its own; no app code uses this mode
                // default:
                //     // Remaining modes remove the captured runnable from the handler when disposed.
                //     Throwable disposeCause = (Throwable) obj;
                //     xd.d_2 handlerContext = (xd.d_2) this.captured1;
                //     handlerContext.L_2.removeCallbacks((Runnable) this.captured2);
                //     break;
            }
            return unit;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
