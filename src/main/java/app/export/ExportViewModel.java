package app.export;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cards.CardFactory;

import category.CategoryFlyweight;

import app.perf.CompatFactory;

import app.di.component.UserDataController;

import app.base.CallbackDispatcher;

import handlers.ErrorConsumer;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.purchase.LambdaWrapper;

import app.measurement.query.MeasurementQuery;

import revenue.Revenue;

import xb.X_2;
import xb.i0_2;
import xb.z_2;

/**
 * Holds export screen state. All subscriptions go into disposables and are disposed together in
 * onCleared.
 */
public final class ExportViewModel extends ViewModel {
    public final Context context;
    public final UserDataController data;
    public final CategoryFlyweight category;
    public final CardFactory progressCards;
    public final pb.b_2 disposables = new pb.b_2();
    public final Ib.e_2 errorEvents = new Ib.e_2();
    public final MutableLiveData uriState = new MutableLiveData();
    public final MutableLiveData formatState = new MutableLiveData(ExportType.PDF);
    public final MutableLiveData loadingState = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData fileName = new MutableLiveData();
    public final MutableLiveData reportSent = new MutableLiveData();
    public final MutableLiveData hasEnoughData = new MutableLiveData();
    public final MediatorLiveData exportEnabled;
    public final MediatorLiveData shareEnabled;
    /**
     * Starts true. Flipping its value forces the measurement preview stream to reload.
     */
    public final Ib.b_2 loadingSubject = new Ib.b_2(Boolean.TRUE);
    public String lastTitle;

    public ExportViewModel(Context context2, UserDataController userDataController, CategoryFlyweight categoryFlyweight, CardFactory cardFactory, Revenue revenue) {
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
        exportMediator.addSource(this.loadingState, new ObserverFunctionAdapter(1, new ExportStateLambda(this, exportMediator, 0)));
        exportMediator.addSource(this.hasEnoughData, new ObserverFunctionAdapter(1, new ExportStateLambda(this, exportMediator, 1)));
        exportMediator.addSource(this.formatState, new ObserverFunctionAdapter(1, new ExportStateLambda(this, exportMediator, 2)));
        this.exportEnabled = exportMediator;
        MediatorLiveData shareMediator = new MediatorLiveData();
        shareMediator.addSource(this.formatState, new ObserverFunctionAdapter(1, new ExportStateLambda(this, shareMediator, 3)));
        shareMediator.addSource(this.hasEnoughData, new ObserverFunctionAdapter(1, new ExportStateLambda(this, shareMediator, 4)));
        this.shareEnabled = shareMediator;
        tb.a_2 onComplete = tb.b_2.c;
        nb.p_2 scheduler = Kb.f_2.b;
        // Each toggle reloads the measurements and debounces by 250 ms, so bursts of changes
        // produce one preview build.
        xb.N_2 measurements = ((nb.c_2) new z_2(this.loadingSubject, new CallbackDispatcher(12), tb.b_2.d)).u(new LambdaWrapper(new ExportActionLambda(this, 0), 23)).k(250L, TimeUnit.MILLISECONDS).o(scheduler);
        X_2 previews = new X_2(measurements, new LambdaWrapper(new ExportActionLambda(this, 1), 24), 0);
        // Preview URIs are delivered on the main thread because uriState uses setValue.
        nb.c_2 previewUris = new i0_2(previews, new CallbackDispatcher(13)).o(ob.b_2.a());
        this.disposables.b(previewUris.q(new LambdaWrapper(new ExportActionLambda(this, 2), 25), new ErrorConsumer(7), onComplete));
        refreshFileName();
        MeasurementQuery measurementQuery = this.data.measurements;
        // Merges tag-selection and data-change events, taking up to five of each, and maps them to
        // the reportSent flag.
        nb.c_2 filterChanges = nb.c_2.d(measurementQuery.selectedTagsSubject.h(5), measurementQuery.changeSubject.h(5), new CompatFactory(18)).t(scheduler).o(scheduler);
        this.disposables.b(filterChanges.q(new LambdaWrapper(new ExportActionLambda(this, 3), 26), new LambdaWrapper(new ExportActionLambda(this, 4), 27), onComplete));
    }

    public static final void computeExportEnabled(ExportViewModel exportViewModel, MediatorLiveData mediator) {
        // Export needs loading false and either CSV, or PDF with enough data; a null format or
        // null hasEnoughData disables it.
        mediator.setValue(Boolean.valueOf(Intrinsics.areEqual(exportViewModel.loadingState.getValue(), Boolean.FALSE) && ((exportViewModel.formatState.getValue() == ExportType.PDF && Intrinsics.areEqual(exportViewModel.hasEnoughData.getValue(), Boolean.TRUE)) || exportViewModel.formatState.getValue() == ExportType.CSV)));
    }

    public static final void computeShareEnabled(ExportViewModel exportViewModel, MediatorLiveData mediator) {
        // Sharing needs PDF with hasEnoughData exactly TRUE; a null value disables it.
        mediator.setValue(Boolean.valueOf(exportViewModel.formatState.getValue() == ExportType.PDF && Intrinsics.areEqual(exportViewModel.hasEnoughData.getValue(), Boolean.TRUE)));
    }

    @Override
    public final void onCleared() {
        this.disposables.e();
    }

    public final void refreshFileName() {
        String nickname = this.data.getCurrentUser2().nickname;
        String str = this.lastTitle;
        // Stops early when the nickname is unchanged, so the preview is not rebuilt.
        if (str != null && str.equals(nickname)) {
            return;
        }
        if (this.lastTitle != null) {
            // After the first call, inverting the subject's current boolean emits a new value and
            // triggers a preview reload.
            Ib.b_2 subject = this.loadingSubject;
            Object current = subject.N.get();
            if (current == Gb.h_2.COMPLETE || current instanceof Gb.g_2) {
                current = null;
            }
            // Throws if the subject has completed or errored, because no current value is left.
            Intrinsics.checkNotNull(current);
            subject.e(Boolean.valueOf(!((Boolean) current).booleanValue()));
        }
        this.lastTitle = nickname;
        // Name is the nickname plus the locale short date, e.g. "Ann-1/2/24", passed through
        // fe.b_2.c.
        String title = fe.b_2.c(nickname + "-" + DateFormat.getDateFormat(this.context).format(new Date()));
        // Remove every whitespace character from the title
        if (title != null && title.length() != 0) {
            int length = title.length();
            char[] chars = new char[length];
            int count = 0;
            for (int index = 0; index < length; index++) {
                if (!Character.isWhitespace(title.charAt(index))) {
                    chars[count] = title.charAt(index);
                    count++;
                }
            }
            if (count != length) {
                title = new String(chars, 0, count);
            }
        }
        // Whitespace is already removed above, so trim only matters for a null-free result; a null
        // title stays null.
        this.fileName.setValue(title != null ? title.trim() : null);
    }
}
