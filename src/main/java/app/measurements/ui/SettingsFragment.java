package app.measurements.ui;

import app.internal.utils.FragmentHelper;
import app.internal.utils.GraphDataHelper;
import app.internal.utils.HiltUtils;

import app.async.FontSizeMapper;
import app.managers.ComponentContextWrapper;
import app.managers.ComponentManager;
import app.managers.ComponentManagerHolder;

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

import androidx.lifecycle.p0_2;

import categorypicker.BaseFragment;

import com.ralbelix.myheart.R;

/**
 * Settings screen for choosing between a flat and a tree list, with the same component setup as
 * the other fragments.
 */
public class SettingsFragment extends BaseFragment implements ComponentManagerHolder {

    private static final String KEY_ADAPTER_TYPE = "key_adapter_type";

    private static final int TYPE_FLAT = 2;

    private static final int TYPE_TREE = 1;

   public ComponentContextWrapper componentContext;

   public boolean disableContextFix;

   public volatile ComponentManager componentManager;

   public final Object componentLock = new Object();

   public SettingsMediator mediator;

   public boolean injected = false;

    public static int getAdapterType(ContextWrapper context) {
        // Defaults to 1 when nothing is stored, which reads as flat.
        int type = PreferenceManager.getDefaultSharedPreferences(context).getInt(
                KEY_ADAPTER_TYPE, 1);
        // A stored 1 selects the flat list, anything else the tree
        return type != 0 && type == 1 ? TYPE_FLAT : TYPE_TREE;
    }

    /**
     * Stores 1 or 0 according to what FontSizeMapper maps the type to; any other mapped value
     * stores nothing.
     */
    public static void saveAdapterType(ContextWrapper activity, int type) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        int ordinal = FontSizeMapper.mapType(type);
        if (ordinal != 0) {
            if (ordinal == 1) {
                edit.putInt("key_adapter_type", 1);
            }
        } else {
            edit.putInt("key_adapter_type", 0);
        }
        // commit writes synchronously, so the value is saved before the mediator is called.
        edit.commit();
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z;
        // A second attach to a different activity fails the check below.
        attachCalled = true;
        ComponentContextWrapper contextWrapper = this.componentContext;
        if (contextWrapper == null) {
            z = true;
        } else {
            z = ComponentManager.activityOf(contextWrapper) == activity;
        }
        GraphDataHelper.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Nothing is injected; the component is only built and cast.
        if (!injected) {
            injected = true;
            ((SettingsFragmentComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SettingsFragmentComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View viewInflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        RadioGroup radioGroup = (RadioGroup) viewInflate.findViewById(R.id.id_fragment_settings_type_radio_group);
        // The stored type goes through the same mapper as when saving; a mapped value other than 0
        // or 1 leaves no button checked.
        int type = FontSizeMapper.mapType(getAdapterType(getActivity()));
        if (type != 0) {
            if (type == 1) {
                radioGroup.check(R.id.id_fragment_settings_type_flat);
            }
        } else {
            radioGroup.check(R.id.id_fragment_settings_type_tree);
        }
        // The listener is set after the initial check so restoring the saved choice does not save
        // it again.
        radioGroup.setOnCheckedChangeListener(new AdapterTypeCheckListener(this));
        return viewInflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // If the activity is not a SettingsMediator, mediator stays null and the check listener
        // throws on the next selection.
        try {
            this.mediator = (SettingsMediator) activity;
        } catch (ClassCastException e) {
            Log.e((String) null, "Activity must implement FragmentSettingsMediator");
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        LayoutInflater layoutInflaterCloneInContext = layoutInflaterOnGetLayoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
        return layoutInflaterCloneInContext;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking, as in InjectableFragment, builds one component manager per
        // fragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final p0_2 getDefaultViewModelProviderFactory() {
        return FragmentHelper.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the context fix is disabled.
        if (super.getContext() == null && !this.disableContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ComponentContextWrapper(super.getContext(), this);
            this.disableContextFix = HiltUtils.shouldDisableContextFix(super.getContext());
        }
    }
}
