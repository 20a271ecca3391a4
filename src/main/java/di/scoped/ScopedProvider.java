package di.scoped;

import provider.Provider;

/** A Provider which memoizes its value from another Provider. */
public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();

  public volatile Object value;
  public volatile Provider delegate;

  /** Wraps provider so that its value is memoized, unless it already is a ScopedProvider. */
  public static Provider scoped(Provider provider) {
    // Wrapping twice would add a second lock and cache for no gain, so an existing ScopedProvider
    // is returned as is.
    if (provider instanceof ScopedProvider) {
      return provider;
    }
    ScopedProvider scopedProvider = new ScopedProvider();
    scopedProvider.value = UNINITIALIZED;
    scopedProvider.delegate = provider;
    return scopedProvider;
  }

  /** Returns a value, memoized from the delegate provider. */
  @Override
  public final Object get() {
    Object result = value;

    // Double-checked locking: the volatile read avoids the lock once a value is stored.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = value;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // A recursive call may already have stored a value meanwhile
          Object currentValue = value;
          // If the delegate's own get re-entered this provider, the inner call stored a value; a
          // different outer result means two instances would escape.
          if (currentValue != UNINITIALIZED &&  currentValue != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentValue + " & " + result + ". This is likely due "
                + "to a circular dependency.");
          }

          value = result;
          // Dropping the delegate lets it be collected once the value is cached.
          delegate = null;
        }
      }
    }

    return result;
  }
}
