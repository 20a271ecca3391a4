/*
 * Shows a radio group for choosing between a flat and a tree list and keeps the choice in default
 * shared preferences. onCreateView reads the stored choice, checks the matching button and
 * installs an AdapterTypeCheckListener, which saves each new choice and reports it to the mediator
 * taken from the host activity in onViewCreated. In code, type 2 means flat and 1 means tree,
 * while the preference holds 1 and 0. The rest wraps the host context and builds a component on
 * attach as InjectableFragment does, without filling any fields.
 */
package app.measurements.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.AppComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ralbelix.myheart.R;

public class SettingsFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * The key holds 1 for flat or 0 for tree.
     */
    private static final String KEY_ADAPTER_TYPE = "key_adapter_type";

    private static final int TYPE_FLAT = 2;

    private static final int TYPE_TREE = 1;

   public ContextWrapper componentContext;

   public boolean disableContextFix;

   public volatile FragmentComponentManager componentManager;

   public final Object componentLock = new Object();

   public SettingsMediator mediator;

   public boolean injected = false;

    public static int getAdapterType(ContextWrapper context) {
        // A missing key reads as 1, so the flat list is the default; a stored 0 yields TYPE_TREE.
        int type = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                KEY_ADAPTER_TYPE, 1);
        // A stored 1 selects the flat list, anything else the tree
        return type != 0 && type == 1 ? TYPE_FLAT : TYPE_TREE;
    }

    /**
     * Stores 1 for the flat type and 0 for the tree type; any other type stores nothing.
     */
    public static void saveAdapterType(ContextWrapper activity, int type) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        // TYPE_TREE maps to 0 and TYPE_FLAT to 1, and that number is what gets stored; saving 2
        // stores 1, which getAdapterType reads back as 2.
        int ordinal = mapType(type);
        if (ordinal != 0) {
            if (ordinal == 1) {
                edit.putInt("key_adapter_type", 1);
            }
        } else {
            edit.putInt("key_adapter_type", 0);
        }
        // commit writes synchronously, so a read right after sees the new value.
        edit.commit();
    }

    /** The type's place in the order tree, flat; -1 for any other value. */
    static int mapType(int type) {
        return type == TYPE_TREE ? 0 : type == TYPE_FLAT ? 1 : -1;
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper == null) {
            z = true;
        } else {
            z = FragmentComponentManager.findActivity(contextWrapper) == activity;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The component is only fetched and cast; no fields are filled from it.
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        RadioGroup radioGroup = (RadioGroup) viewInflate.findViewById(R.id.id_fragment_settings_type_radio_group);
        // A stored 1 becomes TYPE_FLAT (2), then order 1, and checks the flat button; a stored 0
        // becomes TYPE_TREE (1), then order 0, and checks the tree button.
        int type = mapType(getAdapterType(getActivity()));
        if (type != 0) {
            if (type == 1) {
                radioGroup.check(R.id.id_fragment_settings_type_flat);
            }
        } else {
            radioGroup.check(R.id.id_fragment_settings_type_tree);
        }
        // The listener is set after the initial check, so restoring the stored choice neither
        // saves it again nor notifies the mediator.
        radioGroup.setOnCheckedChangeListener(new AdapterTypeCheckListener(this));
        return viewInflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        try {
            // The host activity must implement SettingsMediator; otherwise the cast fails, an
            // error is logged and the mediator keeps its previous value.
            this.mediator = (SettingsMediator) getActivity();
        } catch (ClassCastException e) {
            Log.e((String) null, "Activity must implement FragmentSettingsMediator");
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        LayoutInflater layoutInflaterCloneInContext = layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
        return layoutInflaterCloneInContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the component manager once, even
        // when several threads ask.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the context fix is disabled, in which case
        // the wrapper is returned.
        if (super.getContext() == null && !this.disableContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
