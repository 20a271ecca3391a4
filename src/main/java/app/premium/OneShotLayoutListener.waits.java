package app.premium;

// Left out of the build (excluded-sources.txt): the app's kind cut from OneShotLayoutListener, verbatim from the first
// commit: 0, the premium screen PremiumFragment's first layout, which waits for PremiumFragment (no file holds it).
// Restore it in OneShotLayoutListener.java when that compiles.

public final class OneShotLayoutListener implements View.OnLayoutChangeListener {
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                // Detached before the callback, so onLayoutReady runs once, on the first layout
                // pass.
                view.removeOnLayoutChangeListener(this);
                ((PremiumFragment) this.target).onLayoutReady();
                return;
        }
    }
}
