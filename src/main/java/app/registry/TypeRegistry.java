/*
 * Maps a Class to a HostFragment; register returns a TypeRegistry, which allows chained calls.
 */
package app.registry;

import host.HostFragment;

/**
 * Rejestr zarejestrowanych elementów.
 */
public interface TypeRegistry {
    TypeRegistry register(Class clazz, HostFragment adapter);
}
