/*
 * Ties an effect's lifetime to activation. Activation runs the effect and keeps the handle it
 * returns, and deactivation disposes that handle.
 */
package app.util2;

public final class DisposableSlot implements ActivationObserver {
    public EffectHandle handle;
    public final bc.k_2 effect;

    public DisposableSlot(bc.k_2 effect) {
        this.effect = effect;
    }

    @Override
    public final void activate() {
        EffectScope scope = ComposerKt.effectScope;
        // The effect always runs with the single shared effect scope.
        this.handle = (EffectHandle) this.effect.invoke(scope);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void deactivate() {
        EffectHandle current = this.handle;
        if (current != null) {
            current.dispose();
        }
        // Clearing the handle means a second deactivate without a new activate disposes nothing.
        this.handle = null;
    }
}
