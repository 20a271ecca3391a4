/*
 * Base fragment that builds a FragmentComponentManager lazily, wraps its context and layout
 * inflater in component context wrappers, and fetches the generated component once on attach. It
 * also turns on an options menu that is inflated only under a visible parent fragment. One menu
 * item is routed to a ForwardingAdapter storage permission request, and permission results go back
 * to that same adapter. Order matters: onAttach sets up the context and component, while onCreate
 * creates menuHelper, so menu or permission callbacks that arrive earlier find it null.
 */
package app.plot2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.AppComponent;
import app.delegates.ActivityHost;
import app.delegates.FragmentHost;
import app.delegates.ForwardingAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseInjectedFragment extends Fragment implements ActivityHost, FragmentHost, GeneratedComponentManager<Object> {
    /**
     * Holds the FragmentGetContextFix flag result; when true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean contextInitialized;
    public ContextWrapper componentContext;

    public ForwardingAdapter menuHelper;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Subclasses supply the view that represents the page's content.
     */
    public abstract View getContentView();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A repeat attach must be to the same activity the wrapper was built for; a different one
        // fails the check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true); //Has options menu
        menuHelper = new ForwardingAdapter(this);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Fragment fragment = getParentFragment();
        // A fragment with no parent, or whose parent is hidden, adds no menu items.
        if (fragment != null && fragment.isVisible()) {
            menuInflater.inflate(2131689488, menu);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through the cloned inflater gives inflated views the component-aware context
        // rather than the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Any other item returns false so that other handlers can still take it.
        if (itemId == 2131362454) {
            menuHelper.requestStoragePermission(this);
            return true;
        }
        return false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation under componentLock; the volatile field makes the finished
        // manager visible to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ForwardingAdapter forwardingAdapter = menuHelper;
        if (forwardingAdapter != null) {
            // Guarded because menuHelper is only set in onCreate.
            forwardingAdapter.onPermissionsResult(grantResults, requestCode);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void showHelpDialog() {
        // The page's PDF export (AnalyticsModule.showProgressAndLoad over getContentView(), strings
        // 2131952424, 2131952118, 2131951676, 2131951875, 2131951878) needs its ProgressTask,
        // which no file holds; it is not in the build, so this does nothing.
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the fix flag is false; otherwise the
        // wrapper is built on demand and returned.
        if (super.getContext() == null && !contextInitialized) return null;
        initContext();
        return componentContext;
    }

    public final void initContext() {
        // The wrapper is built once; later base-context changes do not replace it.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads can run during one attach; the flag keeps component retrieval to
        // one call.
        if (!injected) {
            injected = true;
            // Fetching the component creates the component manager on first use.
            AppComponent component = (AppComponent) generatedComponent();
        }
    }
}
