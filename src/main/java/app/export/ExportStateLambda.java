/*
 * Recomputes the enabled flags of ExportViewModel whenever one of their LiveData sources changes.
 * Kinds 0 to 2 recompute exportEnabled and the other kinds shareEnabled. The incoming value is
 * ignored and both compute methods read every input from the view model, so the flag comes out
 * right whatever order the sources fire in.
 */
package app.export;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExportStateLambda extends Lambda implements Function1 {
    public final int kind;
    public final ExportViewModel viewModel;
    /**
     * The mediator whose value is rewritten; it is the same one this lambda was added to as a
     * source observer.
     */
    public final MediatorLiveData source;

    public ExportStateLambda(ExportViewModel exportViewModel, MediatorLiveData mediator, int i) {
        super(1);
        this.kind = i;
        this.viewModel = exportViewModel;
        this.source = mediator;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) obj;
                MediatorLiveData mediator = this.source;
                ExportViewModel.computeExportEnabled(this.viewModel, mediator);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean bool = (Boolean) obj;
                MediatorLiveData mediator = this.source;
                ExportViewModel.computeExportEnabled(this.viewModel, mediator);
                return Unit.INSTANCE;
            }
            case 2: {
                ExportFormat exportType = (ExportFormat) obj;
                MediatorLiveData mediator = this.source;
                ExportViewModel.computeExportEnabled(this.viewModel, mediator);
                return Unit.INSTANCE;
            }
            case 3: {
                ExportFormat exportType = (ExportFormat) obj;
                ExportViewModel.computeShareEnabled(this.viewModel, this.source);
                return Unit.INSTANCE;
            }
            default: {
                Boolean bool = (Boolean) obj;
                ExportViewModel.computeShareEnabled(this.viewModel, this.source);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Same as the other constructor with the first two parameters swapped; both set every field.
     */
    public ExportStateLambda(MediatorLiveData mediator, ExportViewModel exportViewModel, int i) {
        super(1);
        this.kind = i;
        this.source = mediator;
        this.viewModel = exportViewModel;
    }
}
