/*
 * Hilt plumbing for the pie chart screen. On attach it wraps the host context once, then injects
 * the data controller and category flyweight by casting itself to PieChartFragment, so any other
 * subclass fails inside inject. getContext and onGetLayoutInflater hand out the wrapped context,
 * so inflated views see the fragment's component.
 */
package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.di.component.UserDataController;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.plot2.BaseInjectedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseDialogFragment extends BaseInjectedFragment {

  public ContextWrapper hiltContext;
  public boolean hasContext;
  /**
   * Both onAttach overloads call inject, so this flag makes the providers be read only once.
   */
  public boolean injected3 = false;

  public HiltBaseDialogFragment() {
    super();
  }

  public final void ensureComponentManager() {
    // Only the first call wraps. hasContext stores the flag read from the same base context, which
    // getContext consults later.
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
      this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!this.injected3) {
      this.injected3 = true;
      PieChartComponent component = (PieChartComponent) this.generatedComponent();
      PieChartFragment injected = (PieChartFragment) this;
      AppComponentImpl applicationComponent = ((AppComponent) component).appModule;
      injected.data = (UserDataController) applicationComponent.dataControllerProvider.get();
      injected.store = (CategoryFlyweight) applicationComponent.categoryFlyweightProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = this.hiltContext;
    // If a wrapper already exists for a different activity, this throws IllegalStateException
    // before any reinjection. On the first attach the wrapper is still null, so the check passes.
    Preconditions.checkState(
        context == null || FragmentComponentManager.findActivity(context) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.ensureComponentManager();
    this.inject();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    this.ensureComponentManager();
    this.inject();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Returns null only when the base context is gone and the stored flag is false. Otherwise it
    // returns the cached wrapper, creating it here if onAttach has not done so yet.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.hiltContext;
  }
}
