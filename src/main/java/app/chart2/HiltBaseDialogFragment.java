package app.chart2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.di.component.UserDataController;
import app.flyweight.CategoryFlyweight;
import app.hilt.ComponentContextWrapper;
import app.hilt.ComponentManager;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;
import app.plot2.BaseInjectedFragment;

/**
 * Hilt plumbing for PieChartFragment only; inject casts this to that class.
 */
public abstract class HiltBaseDialogFragment extends BaseInjectedFragment {

  public ComponentContextWrapper hiltContext;
  public boolean hasContext;
  public boolean injected3 = false;

  public HiltBaseDialogFragment() {
    super();
  }

  public final void ensureComponentManager() {
    if (this.hiltContext == null) {
      Context context = super.getContext();
      this.hiltContext = new ComponentContextWrapper(context, this);
      this.hasContext = HiltUtils.isInjectable(super.getContext());
    }
  }

  /**
   * The injected3 flag makes repeated attaches harmless, so fields are set once.
   */
  @Override
  public final void inject() {
    if (!this.injected3) {
      this.injected3 = true;
      PieChartComponent component = (PieChartComponent) this.generatedComponent();
      PieChartFragment injected = (PieChartFragment) this;
      AppComponentImpl applicationComponent = ((AppComponent) component).applicationComponent;
      injected.data = (UserDataController) applicationComponent.dataControllerProvider.get();
      injected.categoryFlyweight = (CategoryFlyweight) applicationComponent.categoryFlyweightProvider.get();
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ComponentContextWrapper context = this.hiltContext;
    // Fails when the fragment is attached again to a different activity.
    GraphDataHelper.checkState(
        context == null || ComponentManager.getActivity(context) == activity,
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
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }

  @Override
  public final Context getContext() {
    // Returns null only while unattached and not injectable; otherwise it makes sure the wrapper
    // exists first.
    if (super.getContext() == null && !this.hasContext) {
      return null;
    }
    this.ensureComponentManager();
    return this.hiltContext;
  }
}
