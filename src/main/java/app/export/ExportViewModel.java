/*
 * Holds the export screen's state and drives its live preview. Each emission of loadingSubject
 * reloads all measurements, waits out a 250 ms debounce, builds a preview report from the latest
 * cursor and stores its URI in uriState, with ExportActionLambda supplying each step. Two
 * MediatorLiveData derive exportEnabled and shareEnabled from loading, format and hasEnoughData.
 * refreshFileName builds the default file name and forces a preview reload when the user's name
 * changes, and onCleared disposes every subscription, including exports started by
 * ExportClickListener.
 */
package app.export;

import android.content.Context;
import android.net.Uri;
import android.text.format.DateFormat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import app.perf.CompatFactory;
import app.purchase.LambdaWrapper;

import app.di.component.UserDataController;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.measurement.query.MeasurementQuery;

import dagger.Lazy;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public final class ExportViewModel extends ViewModel {
    public final Context context;
    public final UserDataController data;
    public final CategoryFlyweight category;
    public final CardFactory progressCards;
    /**
     * Every subscription of this view model, plus any export started from the click listener, is
     * added here so onCleared ends them together.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final PublishSubject<Object> errorEvents = PublishSubject.create();
    public final MutableLiveData<Uri> uriState = new MutableLiveData<>();
    public final MutableLiveData<ExportFormat> formatState = new MutableLiveData<>(ExportFormat.PDF);
    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<String> fileName = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reportSent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> hasEnoughData = new MutableLiveData<>();
    public final MediatorLiveData<Boolean> exportEnabled;
    public final MediatorLiveData<Boolean> shareEnabled;
    /**
     * Starts at TRUE so the preview pipeline gets one emission on subscribe; only the emission
     * matters, not its value.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(Boolean.TRUE);
    /**
     * The name the current file name was built from; null until the first refreshFileName.
     */
    public String lastTitle;

    public ExportViewModel(Context context2, UserDataController userDataController, CategoryFlyweight categoryFlyweight, CardFactory cardFactory, Lazy revenue) {
        super();
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(userDataController, "data");
        Intrinsics.checkNotNullParameter(categoryFlyweight, "categoryFlyweight");
        Intrinsics.checkNotNullParameter(cardFactory, "progressCardsFactory");
        Intrinsics.checkNotNullParameter(revenue, "revenue");
        this.context = context2;
        this.data = userDataController;
        this.category = categoryFlyweight;
        this.progressCards = cardFactory;
        MediatorLiveData exportMediator = new MediatorLiveData();
        // Each source wraps a lambda that re-reads all three inputs, so a change to any one of
        // them recomputes the whole condition.
        exportMediator.addSource(this.loadingState, new ObserverFunctionAdapter(1, new ExportStateLambda(this, exportMediator, 0)));
        exportMediator.addSource(this.hasEnoughData, new ObserverFunctionAdapter(1, new ExportStateLambda(this, exportMediator, 1)));
        exportMediator.addSource(this.formatState, new ObserverFunctionAdapter(1, new ExportStateLambda(this, exportMediator, 2)));
        this.exportEnabled = exportMediator;
        MediatorLiveData shareMediator = new MediatorLiveData();
        shareMediator.addSource(this.formatState, new ObserverFunctionAdapter(1, new ExportStateLambda(this, shareMediator, 3)));
        shareMediator.addSource(this.hasEnoughData, new ObserverFunctionAdapter(1, new ExportStateLambda(this, shareMediator, 4)));
        this.shareEnabled = shareMediator;
        Action onComplete = Functions.EMPTY_ACTION;
        Scheduler scheduler = Schedulers.computation();
        // switchMap drops an older reload's measurement stream when a new one starts, and debounce
        // passes a cursor only if no other follows within 250 ms; three cursors 100 ms apart yield
        // just the last.
        Observable measurements = this.loadingSubject.doOnNext(value -> Timber.d("Refreshing preview")).switchMap(value -> Observable.defer(() -> (Observable) new ExportActionLambda(this, 0).invoke(value)).doOnError(th -> Timber.e((Throwable) th)).onErrorResumeNext(th -> Observable.empty())).debounce(250L, TimeUnit.MILLISECONDS).observeOn(scheduler);
        // concatMap builds previews one at a time in arrival order; a failed build is logged and
        // skipped instead of ending the stream.
        Observable previews = measurements.concatMap(cursor -> Observable.fromCallable(() -> new ExportActionLambda(this, 1).invoke(cursor)).doOnError(th -> Timber.e(th)).onErrorResumeNext(th -> Observable.empty()));
        // Preview URIs are delivered on the main thread because uriState uses setValue.
        // Errors are logged and skipped per reload above, so later toggles still rebuild the preview.
        Observable previewUris = previews.doOnError(th -> Timber.e((Throwable) th)).onErrorResumeNext(th -> Observable.empty()).observeOn(AndroidSchedulers.mainThread());
        this.disposables.add(previewUris.subscribe(uri -> new ExportActionLambda(this, 2).invoke(uri), th -> Timber.e((Throwable) th), onComplete));
        // Runs after the preview subscription exists; on this first call lastTitle is null, so no
        // extra reload is sent.
        refreshFileName();
        MeasurementQuery measurementQuery = this.data.getMeasurements();
        // Merges tag-selection and data-change events and maps them to
        // the reportSent flag.
        Observable filterChanges = Observable.combineLatest(measurementQuery.selectedTagsSubject.toObservable(), measurementQuery.changeSubject.toObservable(), new CompatFactory(18)).subscribeOn(scheduler).observeOn(scheduler);
        // Kind 3 receives each combined value as the new reportSent, and kind 4 turns a stream
        // error into false.
        this.disposables.add(filterChanges.subscribe(new LambdaWrapper(new ExportActionLambda(this, 3), 26), new LambdaWrapper(new ExportActionLambda(this, 4), 27), onComplete));
    }

    public static final void computeExportEnabled(ExportViewModel exportViewModel, MediatorLiveData mediator) {
        // True only when loading is exactly FALSE and the format is either CSV or PDF with
        // hasEnoughData exactly TRUE; a null hasEnoughData counts as not enough, so PDF stays
        // disabled until the first preview check while CSV does not wait for it.
        mediator.setValue(Boolean.valueOf(Intrinsics.areEqual(exportViewModel.loadingState.getValue(), Boolean.FALSE) && ((exportViewModel.formatState.getValue() == ExportFormat.PDF && Intrinsics.areEqual(exportViewModel.hasEnoughData.getValue(), Boolean.TRUE)) || exportViewModel.formatState.getValue() == ExportFormat.CSV)));
    }

    public static final void computeShareEnabled(ExportViewModel exportViewModel, MediatorLiveData mediator) {
        // Sharing needs PDF together with hasEnoughData TRUE; CSV, or a null or false data flag,
        // gives false.
        mediator.setValue(Boolean.valueOf(exportViewModel.formatState.getValue() == ExportFormat.PDF && Intrinsics.areEqual(exportViewModel.hasEnoughData.getValue(), Boolean.TRUE)));
    }

    @Override
    public final void onCleared() {
        // Disposing cancels preview builds, the filter subscription and any export still waiting
        // for its cursor.
        this.disposables.dispose();
    }

    public final void refreshFileName() {
        String nickname = this.data.getCurrentUser2().name;
        String str = this.lastTitle;
        // An unchanged name keeps the current file name and sends no reload.
        if (str != null && str.equals(nickname)) {
            return;
        }
        if (this.lastTitle != null) {
            // Flipping the current value guarantees a new emission, which restarts the preview
            // pipeline.
            BehaviorSubject<Boolean> subject = this.loadingSubject;
            Object current = subject.getValue();
            Intrinsics.checkNotNull(current);
            subject.onNext(Boolean.valueOf(!((Boolean) current).booleanValue()));
        }
        this.lastTitle = nickname;
        // Name is the nickname plus the locale short date, e.g. "Ann-1/2/24", passed through
        // StringUtils.stripAccents.
        String title = StringUtils.stripAccents(nickname + "-" + DateFormat.getDateFormat(this.context).format(new Date()));
        // Remove every whitespace character from the title
        if (title != null && title.length() != 0) {
            int length = title.length();
            char[] chars = new char[length];
            int count = 0;
            // Copies non-whitespace characters forward into chars, and count ends as the kept
            // length; "a b-1/2" keeps 6 of its 7 characters.
            for (int index = 0; index < length; index++) {
                if (!Character.isWhitespace(title.charAt(index))) {
                    chars[count] = title.charAt(index);
                    count++;
                }
            }
            // A new String is built only when something was removed.
            if (count != length) {
                title = new String(chars, 0, count);
            }
        }
        // trim also drops leftover control characters at either end that Character.isWhitespace
        // does not treat as whitespace.
        this.fileName.setValue(title != null ? title.trim() : null);
    }
}
