/*
 * Supplies a StoreClearer to the dependency resolver, fetching its Context and DataStore from the
 * resolver; INSTANCE is the shared factory object.
 */
package app.refresh;

import android.content.Context;

import di.DependencyResolver;
import components.ComponentFactory;
import components.DataStore;

public final class StoreClearerFactory implements ComponentFactory {
	public static final StoreClearerFactory INSTANCE = new StoreClearerFactory();
	@Override public final Object create(DependencyResolver resolver) {
		return new StoreClearer(
			(Context) resolver.get(Context.class),
			(DataStore) resolver.get(DataStore.class));
	}
}
