/*
 * Holds the callbacks of the export screen's reactive pipelines in one Function1 and picks the
 * behaviour by kind. Kind 0 opens the measurement stream for a preview reload. Kind 1 turns a
 * cursor into a preview report URI wrapped in Optional, and kind 2 publishes that URI to uriState.
 * Kinds 3 and 4 set reportSent from the filter stream or from its error. Every other kind writes
 * the chosen format to a file, offers it through a share chooser, logs an analytics event and
 * clears loadingState, all through the ExportViewModel passed in.
 */
package app.export;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;

import cards.CardFactory;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import report.ReportGenerator;
import report.ReportSender;
import report.ReportStatusTask;

import app.resources.AppResourceLoader;

import timber.log.Timber;

public final class ExportActionLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke; ExportViewModel creates kinds 0 to 4 and ExportClickListener
     * uses 5, which falls to the default branch.
     */
    public final int kind;
    public final ExportViewModel viewModel;

    public ExportActionLambda(ExportViewModel exportViewModel, int k) {
        super(1);
        this.kind = k;
        this.viewModel = exportViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                // The Boolean from loadingSubject only triggers a reload; it is checked for null
                // and its value is otherwise ignored.
                Intrinsics.checkNotNullParameter((Boolean) obj, "it");
                io.reactivex.rxjava3.core.Scheduler scheduler = Schedulers.computation();
                // Subscribing and observing on the computation scheduler keeps the cursor query
                // and the report build that follows off the main thread.
                return this.viewModel.data.getMeasurements().allUserMeasurements().subscribeOn(scheduler).observeOn(scheduler);
            }
            case 1: {
                MeasurementCursor cursor = (MeasurementCursor) obj;
                ExportViewModel exportViewModel = this.viewModel;
                MutableLiveData hasEnoughData = exportViewModel.hasEnoughData;
                boolean z = true;
                // More than seven rows are needed: a null cursor counts as 0, 7 rows gives false
                // and 8 rows gives true.
                if ((cursor != null ? cursor.getCount() : 0) <= 7) {
                    z = false;
                }
                // postValue is asynchronous, so the check below uses the local value
                // rather than reading it back.
                hasEnoughData.postValue(Boolean.valueOf(z));
                if (!z) {
                    // Too little data yields an empty Optional instead of null, because RxJava
                    // streams reject null items; kind 2 then leaves uriState unchanged.
                    return new Optional((Object) null);
                }
                Optional optional;
                try {
                    // Builds the report synchronously on the calling computation thread and reads
                    // its URI from the generator's result field once generate returns.
                    ReportGenerator generator = new ReportGenerator(exportViewModel.data, cursor, exportViewModel.category, exportViewModel.progressCards, exportViewModel.context, true);
                    generator.generate();
                    optional = new Optional((Uri) generator.result);
                } catch (Throwable th) {
                    Timber.e(th);
                    optional = new Optional((Object) null);
                }
                return optional;
            }
            case 2: {
                Optional optional2 = (Optional) obj;
                Intrinsics.checkNotNullParameter(optional2, "uri");
                Uri uri = (Uri) optional2.value;
                // An empty Optional from kind 1 stops here without touching uriState, so the
                // previous preview URI stays visible.
                if (uri == null) {
                    return Unit.INSTANCE;
                }
                this.viewModel.uriState.setValue(uri);
                return Unit.INSTANCE;
            }
            case 3: {
                // postValue is used because this runs on the computation thread that the filter
                // stream observes on.
                this.viewModel.reportSent.postValue((Boolean) obj);
                return Unit.INSTANCE;
            }
            case 4: {
                Throwable th2 = (Throwable) obj;
                // The error itself is dropped; only a false reportSent is posted.
                this.viewModel.reportSent.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                MeasurementCursor cursor2 = (MeasurementCursor) obj;
                ExportViewModel exportViewModel2 = this.viewModel;
                // The sender format is 2 for PDF and 1 for anything else; the mime type and the
                // analytics label below are both chosen from this number.
                ReportSender sender = new ReportSender(exportViewModel2.context, cursor2, (String) exportViewModel2.fileName.getValue(), exportViewModel2.formatState.getValue() == ExportFormat.PDF ? 2 : 1, exportViewModel2.data, exportViewModel2.category, exportViewModel2.progressCards);
                MeasurementCursor measurementCursor = (MeasurementCursor) sender.cursor;
                Handler handler = (Handler) sender.handler;
                Context context = (Context) sender.context;
                try {
                    File cacheDir = context.getCacheDir();
                    String path = cacheDir.getPath();
                    new StatFs(path);
                    // At least 1 MiB of free cache space is needed for the export file
                    if (cacheDir.getFreeSpace() < 1048576L) {
                        // Posts status kind 0 through the sender's handler and skips the export;
                        // loadingState is still cleared at the end.
                        handler.post(new ReportStatusTask(sender, 0));
                    } else {
                        // AppResourceLoader writes the export built by createProcessor for the
                        // sender's format, and the returned file becomes a content URI under the
                        // authority packageName + ".fileprovider"; getUriForFile throws if the
                        // file lies outside that provider's configured paths, which lands in the
                        // catch below.
                        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new AppResourceLoader(context, 6).exportToCacheFile((String) sender.fileName, AppResourceLoader.createProcessor(sender.format, (Context) sender.context, (MeasurementCursor) sender.cursor, false, (UserDataController) sender.data, (CategoryFlyweight) sender.category, (CardFactory) sender.cardFactory), measurementCursor));
                        // The cursor is closed only after the file is written, since the processor
                        // and the loader both read from it.
                        measurementCursor.close();
                        String text = context.getString(2131951875, context);
                        int format = sender.format;
                        // Format 0 maps to text/xml, 1 to text/csv, 2 to application/pdf and
                        // anything else to text/plain; a PDF export gives 2 and so
                        // application/pdf.
                        String mimeType = format != 0 ? format != 1 ? format != 2 ? "text/plain" : "application/pdf" : "text/csv" : "text/xml";
                        String subject = context.getString(2131951878);
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType(mimeType);
                        intent.putExtra("android.intent.extra.EMAIL", (String[]) null);
                        intent.putExtra("android.intent.extra.SUBJECT", subject);
                        intent.putExtra("android.intent.extra.TEXT", text);
                        intent.putExtra("android.intent.extra.STREAM", uri);
                        Intent createChooser = Intent.createChooser(intent, context.getString(2131951874));
                        createChooser.addFlags(268435456);
                        context.startActivity(createChooser);
                        Bundle bundle = new Bundle();
                        // Any format other than 1 is labelled pdf, so format 2 reports pdf and
                        // format 1 reports csv.
                        bundle.putString("data_type", format == 1 ? "csv" : "pdf");
                        bundle.putString("destination", "storage");
                        // The same event name and bundle are written to the debug log before they
                        // are sent to analytics.
                        Object[] objArr = {"export_data", bundle.toString()};
                        Timber.d("Track event %s, with params: %s", objArr);
                        Intrinsics.checkNotNullExpressionValue(FirebaseAnalytics.getInstance(context), "getInstance(...)");
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
                        instance.logEvent("export_data", bundle);
                    }
                } catch (Exception e) {
                    // Any Exception from writing the file, the URI lookup or starting the chooser
                    // lands here; it is logged and status kind 1 is posted through the handler.
                    Object[] objArr2 = new Object[0];
                    Timber.e(e, "Failed to send report", objArr2);
                    handler.post(new ReportStatusTask(sender, 1));
                }
                // Runs after success, the low-space branch and a caught Exception alike, turning
                // off the loading flag that the export button raised.
                this.viewModel.loadingState.postValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
