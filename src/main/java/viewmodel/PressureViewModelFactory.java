package viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

/**
 * View-model factory over an injected provider: the screen's view model is whatever the provider
 * builds (a ProviderFactory case of the fragment component).
 */
public final class PressureViewModelFactory implements ViewModelProvider.Factory {
    public final Provider provider;

    public PressureViewModelFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked: the provider's model is returned for any class, and a
        // different type fails with ClassCastException at the caller.
        return (T) provider.get();
    }
}
