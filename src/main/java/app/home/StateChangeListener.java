package app.home;

import mobi.obsario.translation.Translator;

/**
 * A listener that refreshes the view model when the translation state changes.
 */
public final class StateChangeListener implements Translator.OnStateChangedListener {
    public final ItemsFactory viewModel;
    public StateChangeListener(ItemsFactory homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onStateChanged(Translator.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        // Refreshes on every state change; the state value itself is ignored.
        this.viewModel.refresh();
    }
}
