package providers;

import androidx.databinding.Observable.OnPropertyChangedCallback;
import androidx.databinding.ObservableBoolean;

import io.reactivex.rxjava3.core.Observable;

/**
 * Whether the stats cards show premium content. The stats screen sets premiumFlag from billing;
 * premium gives the current value first, then each change.
 */
public final class PremiumProvider {
    public final ObservableBoolean premiumFlag = new ObservableBoolean(false);
    /**
     * Each subscriber registers its own callback on premiumFlag.
     */
    public final Observable<Boolean> premium = Observable.create(emitter -> {
        OnPropertyChangedCallback callback = new OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                emitter.onNext(premiumFlag.get());
            }
        };
        premiumFlag.addOnPropertyChangedCallback(callback);
        // The callback is removed when the subscription is disposed, so premiumFlag keeps no
        // reference to a finished emitter.
        emitter.setCancellable(() -> premiumFlag.removeOnPropertyChangedCallback(callback));
        // The current value is sent after the callback is added, so no change in between is lost,
        // though a value may repeat.
        emitter.onNext(premiumFlag.get());
    });
}
