package app.input;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.component.UserDataController;
import app.measurements.ui.MeasurementsViewModel;

/**
 * Creates a screen's view model, chosen by kind (0 the oxygen page, 1 the weight page, else the
 * measurement list), from the data controller and the application context set on it by the
 * fragment's injector.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final int kind;

    /**
     * Both fields must be set before create(). Null values are passed on to the view model
     * unchecked.
     */
    public UserDataController dataController;

    public Context context;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Only the kind decides the model. A modelClass that does not match the kind makes cast()
        // throw ClassCastException.
        switch (kind) {
            case 0:
                return modelClass.cast(new OxygenViewModel(dataController));
            case 1:
                // For kind 1, the context must be the Application itself.
                return modelClass.cast(new WeightViewModel((Application) context, dataController));
            default:
                return modelClass.cast(new MeasurementsViewModel(context, dataController));
        }
    }
}
