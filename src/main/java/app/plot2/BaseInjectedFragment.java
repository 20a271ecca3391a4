package app.plot2;

import app.injection.ComponentContextWrapper;
import app.injection.ComponentManager;

import app.injection.api.ComponentManagerHolder;

import app.delegates.ActivityHost;
import app.delegates.AnalyticsModule;
import app.delegates.FragmentHost;
import app.delegates.ForwardingAdapter;

import app.internal.utils.ActionBarHelper;
import app.internal.utils.FragmentHelper;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;

import app.fragment.HostActivity;
import app.fragment.HostFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.p0_2;

/**
 * Fragment that builds its own component lazily and wraps its Context and inflater so injection
 * can reach them.
 */
public abstract class BaseInjectedFragment extends HostFragment implements ActivityHost, FragmentHost, ComponentManagerHolder {
    public boolean contextInitialized;
    public ComponentContextWrapper componentContext;

    public ForwardingAdapter menuHelper;

    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;
    public AnalyticsModule dialogHelper;

    public abstract View getContentView();

    @Override
    public void onAttach(Activity activity) {
        calledSuper = true;
        ComponentContextWrapper componentContext = this.componentContext;
        // A retained fragment attached to a different activity would keep a stale context, so that
        // case fails fast.
        GraphDataHelper.checkState(componentContext == null || ComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        HostFragment fragment = parentFragment;
        // The menu is inflated only while a parent fragment exists and is visible.
        if (fragment != null && fragment.isVisible()) {
            menuInflater.inflate(2131689488, menu);
            ActionBarHelper.styleMenu(getContext(), menu);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == 2131362454) {
            menuHelper.requestStoragePermission(this);
            return true;
        }
        return false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking; componentManager is volatile so a fully built manager is seen by
        // other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ForwardingAdapter forwardingAdapter = menuHelper;
        if (forwardingAdapter != null) {
            forwardingAdapter.onPermissionsResult(grantResults, requestCode);
        }
    }

    @Override
    public final p0_2 getViewModelStore() {
        return FragmentHelper.wrapFactory(this, super.getViewModelStore());
    }

    @Override
    public final void showPermissionDialog() {
        HostActivity activity = getHostActivity();
        if (dialogHelper == null) {
            dialogHelper = new AnalyticsModule(0);
        }
        AnalyticsModule helper = dialogHelper;
        // A NullPointerException while showing the dialog is swallowed, so the dialog is just not
        // shown.
        try {
            helper.showDialog(activity, getContentView(), activity.getString(2131952424), activity.getString(2131952118), activity.getString(2131951676), activity.getString(2131951875), activity.getString(2131951878));
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attachment unless the wrapped context was kept.
        if (super.getContext() == null && !contextInitialized) return null;
        initContext();
        return componentContext;
    }

    public final void initContext() {
        // The wrapper is built once; later calls keep the first context.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ComponentContextWrapper(context, this);
            contextInitialized = HiltUtils.keepsContext(super.getContext());
        }
    }

    public void inject() {
        // The flag makes injection run at most once, though onAttach may call this more than once.
        if (!injected) {
            injected = true;
            PageTask pageTask = (PageTask) generatedComponent();
        }
    }
}
