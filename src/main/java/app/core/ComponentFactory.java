/*
 * Stateless factory, shared through INSTANCE, that builds an AppContextHelper from the Context the
 * dependency resolver supplies on each create call.
 */
package app.core;

import android.content.Context;

import app.inject.DependencyResolver;

public final class ComponentFactory implements app.components.ComponentFactory {
  public static final ComponentFactory INSTANCE = new ComponentFactory();

  @Override
  public final Object create(DependencyResolver dependencyResolver) {
    return new AppContextHelper((Context) dependencyResolver.get(Context.class));
  }
}
