package app.input;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.di.component.UserDataController;
import app.measurements.ui.MeasurementsViewModel;

/**
 * Creates the measurement list's view model from the data controller and the application context
 * set on it by the fragment's injector.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final int kind;

    public UserDataController dataController;

    public Context context;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new MeasurementsViewModel(context, dataController));
    }
}
