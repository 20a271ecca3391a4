/*
 * Returns a value looked up through a lazily held entry, falling back to the owner. When the entry
 * is an n_2 whose f() gives a non-null p0_2, that value is returned; otherwise owner.f() is
 * returned. All six kind branches run the same steps, so the kind never changes the result. The
 * lazy is read on every invoke, which initializes it on the first call.
 */
package app.backup;

import S1.z_2;

import androidx.lifecycle.n_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.s0_2;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda with arity 0, so an instance can serve where a no-argument Kotlin function is
 * expected.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0
{

    public final int kind;
    /**
     * Used only when the entry path yields nothing, and its f() result is returned as is, even
     * when null.
     */
    public final z_2 owner;
    /**
     * Its value must be an s0_2 or null. Any other type makes the cast in invoke throw
     * ClassCastException, while null falls through to the owner.
     */
    public final Lazy entryLazy;


    public ViewModelStoreProvider(z_2 owner, Lazy entryLazy, int kind)
    {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.entryLazy =  entryLazy;

    }


    @Override
    public final Object invoke()
    {
        switch (kind)
        {
            case 0:
            {
                s0_2 noteGraph = (s0_2) entryLazy.getValue();
                // instanceof is false for null, so a null entry goes straight to the owner instead
                // of throwing.
                n_2 defaultsOwner = noteGraph instanceof n_2 ? (n_2) noteGraph: null;
                if (defaultsOwner != null)
                {
                    p0_2 viewModelStore = defaultsOwner.f();
                    // A null result here is not returned; the owner is asked instead.
                    if (viewModelStore != null)
                    {
                        return viewModelStore;
                    }
                }

                p0_2 fallback = owner.f();
                return fallback;
            }

            case 1:
            {
                // Same lookup as case 0, with the same fallback order.
                s0_2 entry = (s0_2) entryLazy.getValue();
                n_2 defaultsOwner = entry instanceof n_2 ? (n_2) entry: null;
                if (defaultsOwner != null)
                {
                    p0_2 viewModelStore = defaultsOwner.f();
                    if (viewModelStore != null)
                    {
                        return viewModelStore;
                    }
                }

                p0_2 fallback = owner.f();
                return fallback;
            }

            case 2:
            {
                s0_2 entry = (s0_2) entryLazy.getValue();
                n_2 defaultsOwner = entry instanceof n_2 ? (n_2) entry: null;
                if (defaultsOwner != null)
                {
                    p0_2 viewModelStore = defaultsOwner.f();
                    if (viewModelStore != null)
                    {
                        return viewModelStore;
                    }
                }

                p0_2 fallback = owner.f();
                return fallback;
            }

            case 3:
            {
                s0_2 entry = (s0_2) entryLazy.getValue();
                n_2 defaultsOwner = entry instanceof n_2 ? (n_2) entry: null;
                if (defaultsOwner != null)
                {
                    p0_2 viewModelStore = defaultsOwner.f();
                    if (viewModelStore != null)
                    {
                        return viewModelStore;
                    }
                }

                p0_2 fallback = owner.f();
                return fallback;
            }

            case 4:
            {
                s0_2 entry = (s0_2) entryLazy.getValue();
                n_2 defaultsOwner = entry instanceof n_2 ? (n_2) entry: null;
                if (defaultsOwner != null)
                {
                    p0_2 viewModelStore = defaultsOwner.f();
                    if (viewModelStore != null)
                    {
                        return viewModelStore;
                    }
                }

                p0_2 fallback = owner.f();
                return fallback;
            }

            default:
            {
                s0_2 entry = (s0_2) entryLazy.getValue();
                n_2 defaultsOwner = entry instanceof n_2 ? (n_2) entry: null;
                if (defaultsOwner != null)
                {
                    p0_2 viewModelStore = defaultsOwner.f();
                    if (viewModelStore != null)
                    {
                        return viewModelStore;
                    }
                }

                p0_2 fallback = owner.f();
                return fallback;
            }
        }

    }
}
