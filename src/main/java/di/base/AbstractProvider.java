package di.base;

import dagger.internal.Factory;

/**
 * Abstract base for {@link Factory} implementations.
 *
 * @param <T> Type to provide (or a super-type thereof).
 */
public abstract class AbstractProvider<T> implements Factory<T> {}
