/*
 * Shared defaults: a CompatHelper of kind 0 and a ComponentLoader.
 */
package app.core2;

import loading.ComponentLoader;

public final class Dependencies {
    public static final CompatHelper defaultComponents = new CompatHelper(0);
    public static final ComponentLoader defaultLoader = new ComponentLoader();
}
