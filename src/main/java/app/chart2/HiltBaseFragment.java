/*
 * Hilt attach and injection logic shared by two plot screens, selected by the constructor's mode.
 * On attach it checks the fragment isn't being reattached to another activity, wraps the base
 * context once, then injects the data controller and category flyweight into the subclass's
 * fields. getContext and onGetLayoutInflater give out the wrapped context. The two ensure methods
 * have identical bodies, and mode only picks which one runs.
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
import app.plot2.PlotFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

/** Shared Hilt base: mode 0 serves {@link CategoryPlotFragment}, any other mode {@link GraphPlotFragment}. */
public abstract class HiltBaseFragment extends PlotFragment {

  public ContextWrapper hiltContext;
  public boolean hasContext;

  /**
   * Fixed by the subclass constructor. It must match the concrete class, because inject casts this
   * and the generated component to the types the mode names.
   */
  public final int mode;

  /**
   * Set before the providers are read, so the second call from the other onAttach overload returns
   * without doing anything.
   */
  public boolean injected2 = false;

  public HiltBaseFragment(int mode) {
    super();
    this.mode = mode;
  }

  public void ensureComponentManager() {
    // Only the first call creates the wrapper. Later calls keep it even if the base context has
    // since changed.
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
      this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Same body as ensureComponentManager. Only non-zero modes call this one.
   */
  public void ensureComponentManagerCompat() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = FragmentComponentManager.createContextWrapper(context, this);
      this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    switch (this.mode) {
      case 0:
        if (!this.injected2) {
          injected2 = true;
          CategoryPlotComponent component = (CategoryPlotComponent) this.generatedComponent();
          CategoryPlotFragment injected = (CategoryPlotFragment) this;
          AppComponentImpl applicationComponent = ((AppComponent) component).appModule;
          // dataSource is the parent PlotFragment's field. dataSource2 gets a second get() from
          // the same provider, which yields the same object only if the provider is scoped.
          injected.dataSource = (UserDataController) applicationComponent.dataControllerProvider.get();
          injected.categoryFlyweight = (CategoryFlyweight) applicationComponent.categoryFlyweightProvider.get();
          injected.dataSource2 = (UserDataController) applicationComponent.dataControllerProvider.get();
        }
        return;
      default:
        if (!this.injected2) {
          injected2 = true;
          GraphPlotComponent component = (GraphPlotComponent) this.generatedComponent();
          GraphPlotFragment injected = (GraphPlotFragment) this;
          AppComponentImpl applicationComponent = ((AppComponent) component).appModule;
          injected.dataSource = (UserDataController) applicationComponent.dataControllerProvider.get();
          injected.dataSource3 = (UserDataController) applicationComponent.dataControllerProvider.get();
          injected.categoryFlyweight = (CategoryFlyweight) applicationComponent.categoryFlyweightProvider.get();
        }
        return;
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    switch (this.mode) {
      case 0: {
        super.onAttach(activity);
        ContextWrapper context = this.hiltContext;
        // Throws IllegalStateException when an existing wrapper's activity differs from the one
        // being attached. The first attach passes because the wrapper is still null.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        this.ensureComponentManager();
        this.inject();
        return;
      }
      default: {
        super.onAttach(activity);
        ContextWrapper context = this.hiltContext;
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                + " be retained.");
        this.ensureComponentManagerCompat();
        this.inject();
        return;
      }
    }
  }

  @Override
  public final void onAttach(Context context) {
    switch (this.mode) {
      case 0:
        super.onAttach(context);
        this.ensureComponentManager();
        this.inject();
        return;
      default:
        super.onAttach(context);
        this.ensureComponentManagerCompat();
        this.inject();
        return;
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    switch (this.mode) {
      case 0: {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      }
      default: {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
      }
    }
  }

  @Override
  public final Context getContext() {
    switch (this.mode) {
      case 0:
        // Returns null only if the base context is gone and the flag stored at wrap time is false.
        // Otherwise it returns the wrapper, creating it on demand.
        if (super.getContext() == null && !this.hasContext) {
          return null;
        }
        this.ensureComponentManager();
        return this.hiltContext;
      default:
        if (super.getContext() == null && !this.hasContext) {
          return null;
        }
        this.ensureComponentManagerCompat();
        return this.hiltContext;
    }
  }
}
