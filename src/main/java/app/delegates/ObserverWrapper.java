/*
 * Ties a subscription's lifetime to one fragment's view. Registered as lifecycle callbacks, it
 * ignores other fragments; when its own fragment's view is destroyed, it disposes whatever
 * Disposable the shared ref holds at that moment and unregisters itself from fragmentManager.
 */
package app.delegates;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.jvm.internal.Ref;

/**
 * Disposes the subscription held in {@code ref} when the view of {@code fragment} is destroyed,
 * then stops listening.
 */
public final class ObserverWrapper extends FragmentManager.FragmentLifecycleCallbacks {
    public final Ref.ObjectRef<Disposable> ref;
    public final Fragment fragment;
    public final FragmentManager fragmentManager;

    public ObserverWrapper(Ref.ObjectRef<Disposable> ref, Fragment fragment, FragmentManager fragmentManager) {
        this.ref = ref;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f == this.fragment) {
            // The ref is read here rather than at construction, so a subscription stored after
            // registration is still disposed; a null element is skipped.
            Disposable disposable = this.ref.element;
            if (disposable != null) {
                disposable.dispose();
            }
            this.fragmentManager.unregisterFragmentLifecycleCallbacks(this);
        }
    }
}
