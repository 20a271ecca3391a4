/*
 * Handles the export screen's three buttons, each instance bound to a kind and an
 * ExportDataFragment. Kind 0 opens the filter dialog, kind 1 asks the system document picker for a
 * place to save the file, and every other kind checks the file name and starts a share export on
 * the computation scheduler through ExportActionLambda kind 5.
 */
package app.export;

import android.content.Intent;
import android.view.View;

import app.filter.FilterFragment;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ExportClickListener implements View.OnClickListener {
    public final int kind;
    public final ExportDataFragment fragment;

    public ExportClickListener(ExportDataFragment fragment, int k) {
        this.kind = k;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ExportDataFragment exportDataFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                int requestCode = ExportDataFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(exportDataFragment, "this$0");
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                new FilterFragment().show(exportDataFragment.getChildFragmentManager(), (String) null);
                return;
            }
            case 1: {
                int requestCode = ExportDataFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(exportDataFragment, "this$0");
                exportDataFragment.hideKeyboard();
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                // The mime type and the extension below both follow formatState: PDF gives
                // application/pdf and .pdf, any other format text/csv and .csv.
                intent.setType(((ExportFormat) exportDataFragment.getViewModel().formatState.getValue()) == ExportFormat.PDF ? "application/pdf" : "text/csv");
                // Path separators become dashes so the suggested title is a single file name, for
                // example a/b becomes a-b.pdf.
                intent.putExtra("android.intent.extra.TITLE", ((String) exportDataFragment.getViewModel().fileName.getValue()).replace('/', '-').replace('\\', '-') + "." + (((ExportFormat) exportDataFragment.getViewModel().formatState.getValue()) == ExportFormat.PDF ? "pdf" : "csv"));
                // The picker's result comes back to the fragment's onActivityResult with request
                // code 1.
                exportDataFragment.startActivityForResult(intent, (int) 1);
                return;
            }
            default: {
                int requestCode = ExportDataFragment.DEFAULT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(exportDataFragment, "this$0");
                exportDataFragment.hideKeyboard();
                ExportViewModel viewModel = exportDataFragment.getViewModel();
                String str = (String) viewModel.fileName.getValue();
                // A null or empty name emits Failed on errorEvents and starts nothing.
                if (str == null || str.length() == 0) {
                    viewModel.errorEvents.onNext(ExportEvents.Failed.INSTANCE);
                    return;
                } else {
                    // loadingState is raised here and cleared at the end of ExportActionLambda
                    // kind 5.
                    viewModel.loadingState.setValue(Boolean.TRUE);
                    Scheduler scheduler = Schedulers.computation();
                    // firstOrError takes one cursor snapshot, so a later data change does not run
                    // the export again; an empty stream signals an error instead.
                    Single measurements = viewModel.data.getMeasurements().allUserMeasurements().firstOrError().subscribeOn(scheduler).observeOn(scheduler);
                    // The subscription joins the view model's disposables, so onCleared cancels an
                    // export still waiting for its cursor; errors are only logged.
                    viewModel.disposables.add(measurements.subscribe(cursor -> new ExportActionLambda(viewModel, 5).invoke(cursor), th -> Timber.e((Throwable) th)));
                    return;
                }
            }
        }
    }
}
