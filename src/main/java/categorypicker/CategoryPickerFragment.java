/*
 * Shows the category picker screen and keeps its controls in step with stored preferences through
 * one DiagnosisPanel, obtained from the dependency component on first attach. onCreateView
 * inflates the layout, hands the found views to that panel, and wires the expand buttons to
 * CategoryClickListener and the radio buttons and checkboxes to CategoryCheckListener, each with
 * an index code. onViewCreated then restores which detail groups are visible from saved state and
 * checks the controls from stored preferences, while onSaveInstanceState records the groups'
 * visibility under the same keys. The Hilt plumbing lazily builds one component manager and one
 * wrapped context, which attach, inflation and getContext share.
 */
package categorypicker;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.base.AppComponent;

import app.base3.TraceFragment;

import app.filter3.DiagnosisPanel;

import app.internal.utils.ActionBarHelper;

import app.listeners.NumberChangeListener;

import logging.Logs;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import com.google.android.material.chip.ChipGroup;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.HashMap;

public class CategoryPickerFragment extends TraceFragment implements GeneratedComponentManager<Object> {
    public static final int DEFAULT_CODE = 0;
    public ContextWrapper componentContext;
    public boolean hiltInjected;
    public volatile FragmentComponentManager componentManager;
    /**
     * Filled once on attach and used by every lifecycle method below; its views are assigned only
     * in onCreateView, so onSaveInstanceState checks one of them for null first.
     */
    public DiagnosisPanel binding;
    /**
     * Guards the one-time creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Keeps the two onAttach overloads from fetching a second panel when both run or when the
     * fragment attaches again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper built on an earlier attach must belong to this same activity; reattaching to
        // another activity fails the check, because the cached wrapper and component still point
        // at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            // The cast chain requires the generated component to be an AppComponent exposing
            // summaryPresenterProvider.
            this.binding = (DiagnosisPanel) ((AppComponent) (ListDelegate) generatedComponent()).summaryPresenterProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            this.binding = (DiagnosisPanel) ((AppComponent) (ListDelegate) generatedComponent()).summaryPresenterProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The casts below require each id to name a RadioButton, CheckBox, ChipGroup, Toolbar,
        // ViewGroup or Button as written, or a ClassCastException follows.
        View viewInflate = layoutInflater.inflate(2131558445, viewGroup, false);
        RadioButton radioButton = (RadioButton) viewInflate.findViewById(2131361969);
        View viewFindViewById = viewInflate.findViewById(2131361967);
        View viewFindViewById2 = viewInflate.findViewById(2131361968);
        RadioButton radioButton2 = (RadioButton) viewInflate.findViewById(2131361976);
        View viewFindViewById3 = viewInflate.findViewById(2131361974);
        View viewFindViewById4 = viewInflate.findViewById(2131361975);
        CheckBox checkBox = (CheckBox) viewInflate.findViewById(2131361970);
        View viewFindViewById5 = viewInflate.findViewById(2131361972);
        View viewFindViewById6 = viewInflate.findViewById(2131361971);
        CheckBox checkBox2 = (CheckBox) viewInflate.findViewById(2131361977);
        View viewFindViewById7 = viewInflate.findViewById(2131361979);
        View viewFindViewById8 = viewInflate.findViewById(2131361978);
        ChipGroup chipGroup = (ChipGroup) viewInflate.findViewById(2131361965);
        View viewFindViewById9 = viewInflate.findViewById(2131361963);
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        // The layout's own toolbar becomes the action bar, so the host must be an
        // AppCompatActivity; the title is then cleared.
        appCompatActivity.setSupportActionBar((Toolbar) viewInflate.findViewById(2131362904));
        ActionBarHelper.setTitle(appCompatActivity, "");
        DiagnosisPanel diagnosisPanel = this.binding;
        // These getClass calls only force a NullPointerException if the panel is null before its
        // fields are written.
        diagnosisPanel.getClass();
        diagnosisPanel.radioB = radioButton;
        diagnosisPanel.getClass();
        diagnosisPanel.groupA = (ViewGroup) viewFindViewById;
        diagnosisPanel.getClass();
        diagnosisPanel.buttonA = (Button) viewFindViewById2;
        diagnosisPanel.getClass();
        diagnosisPanel.radioA = radioButton2;
        diagnosisPanel.getClass();
        diagnosisPanel.jnc8Group = (ViewGroup) viewFindViewById3;
        // emptyView is a fifth detail group: it is hidden and saved along with the others, but no
        // expand button is wired to it here.
        diagnosisPanel.emptyView = viewFindViewById9;
        diagnosisPanel.jnc8Button = (Button) viewFindViewById4;
        diagnosisPanel.getClass();
        diagnosisPanel.jnc8No = checkBox2;
        diagnosisPanel.getClass();
        diagnosisPanel.jnc8Yes = checkBox;
        diagnosisPanel.getClass();
        diagnosisPanel.groupC = (ViewGroup) viewFindViewById8;
        diagnosisPanel.getClass();
        diagnosisPanel.buttonC = (Button) viewFindViewById7;
        diagnosisPanel.chipGroup = chipGroup;
        diagnosisPanel.groupB = (ViewGroup) viewFindViewById6;
        diagnosisPanel.getClass();
        diagnosisPanel.buttonB = (Button) viewFindViewById5;
        // The index codes pick the listener branch: clicks 0 to 3 go to jnc8Button, buttonA,
        // buttonB and buttonC, and check changes 0 to 3 go to radioB, radioA, jnc8No and jnc8Yes.
        final int i = 0;
        viewFindViewById4.setOnClickListener(new CategoryClickListener(this, i));
        final int i2 = 1;
        viewFindViewById2.setOnClickListener(new CategoryClickListener(this, i2));
        final int i3 = 2;
        viewFindViewById5.setOnClickListener(new CategoryClickListener(this, i3));
        chipGroup.setOnCheckedChangeListener(new NumberChangeListener(11, this));
        final int i4 = 3;
        viewFindViewById7.setOnClickListener(new CategoryClickListener(this, i4));
        radioButton.setOnCheckedChangeListener(new CategoryCheckListener(this, i));
        radioButton2.setOnCheckedChangeListener(new CategoryCheckListener(this, i2));
        checkBox2.setOnCheckedChangeListener(new CategoryCheckListener(this, i3));
        checkBox.setOnCheckedChangeListener(new CategoryCheckListener(this, i4));
        return viewInflate;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterR = super.onGetLayoutInflater(bundle);
        // Inflating through a clone bound to a fragment context wrapper lets views created here
        // reach this fragment's component.
        return layoutInflaterR.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterR, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the screen is reported again after returning from another
        // screen.
        Logs.logScreen(requireActivity(), "CategoryPickerFragment", "Categories picker");
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        DiagnosisPanel diagnosisPanel = this.binding;
        // Before onCreateView has run the views are null; nothing is saved, and onViewCreated will
        // then treat the state as absent and hide every group.
        if (diagnosisPanel.jnc8Group == null) {
            return;
        }
        // Each flag is true when the view is VISIBLE (0). Keys pair with views as written here,
        // for example jnc8Group under key_jnc7_details_shown, and onViewCreated reads them back
        // with the same pairing.
        bundle.putBoolean("key_jnc7_details_shown", diagnosisPanel.jnc8Group.getVisibility() == 0);
        bundle.putBoolean("key_eshesc_details_shown", diagnosisPanel.groupA.getVisibility() == 0);
        bundle.putBoolean("key_hypotomia_details_shown", diagnosisPanel.groupB.getVisibility() == 0);
        bundle.putBoolean("key_jnc8_details_shown", diagnosisPanel.groupC.getVisibility() == 0);
        bundle.putBoolean("key_canadian_details_shown", diagnosisPanel.emptyView.getVisibility() == 0);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        DiagnosisPanel diagnosisPanel = this.binding;
        // State counts as saved only when key_eshesc_details_shown is present, because all five
        // keys are written together; with no such state every group starts GONE (8).
        if (bundle == null || !bundle.containsKey("key_eshesc_details_shown")) {
            diagnosisPanel.groupA.setVisibility(8);
            diagnosisPanel.jnc8Group.setVisibility(8);
            diagnosisPanel.groupB.setVisibility(8);
            diagnosisPanel.groupC.setVisibility(8);
            diagnosisPanel.emptyView.setVisibility(8);
        } else {
            // A group saved as shown keeps the visibility it had after inflation; only groups
            // saved as hidden are set GONE.
            if (!bundle.getBoolean("key_eshesc_details_shown")) {
                diagnosisPanel.groupA.setVisibility(8);
            }
            if (!bundle.getBoolean("key_jnc7_details_shown")) {
                diagnosisPanel.jnc8Group.setVisibility(8);
            }
            if (!bundle.getBoolean("key_hypotomia_details_shown")) {
                diagnosisPanel.groupB.setVisibility(8);
            }
            if (!bundle.getBoolean("key_jnc8_details_shown")) {
                diagnosisPanel.groupC.setVisibility(8);
            }
            if (!bundle.getBoolean("key_canadian_details_shown")) {
                diagnosisPanel.emptyView.setVisibility(8);
            }
        }
        Context context = diagnosisPanel.context;
        // A stored 0 checks radioA and any other value checks radioB, matching the listener, which
        // stores 0 from radioA and 1 from radioB.
        if (CategoryFlyweight.getCategorySetting(context) == 0) {
            // Each setChecked that changes a state runs the listener wired in onCreateView; when
            // the stored values already match, the listeners write nothing and only refresh the
            // panel.
            diagnosisPanel.radioA.setChecked(true);
            diagnosisPanel.radioB.setChecked(false);
        } else {
            diagnosisPanel.radioA.setChecked(false);
            diagnosisPanel.radioB.setChecked(true);
        }
        // Both checkboxes read as checked when their key is absent, the same default the listeners
        // compare against; jnc8Yes follows key_hypotomia and jnc8No follows key_jnc8.
        diagnosisPanel.jnc8Yes.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_hypotomia", true));
        diagnosisPanel.jnc8No.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_jnc8", true));
        ChipGroup chipGroup = diagnosisPanel.chipGroup;
        // One of two chips is checked, depending on CategoryFlyweight.isJnc8Enabled for this
        // context.
        int i = CategoryFlyweight.isJnc8Enabled(context) ? 2131361966 : 2131361964;
        // Material's ChipGroup.check body, inlined by the minifier, is kept in CategoryPickerFragment.library.java.
        chipGroup.check(i);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so a thread that sees it non-null
        // sees a fully built manager, and the lock ensures only one is created.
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
        // With no base context the result is null unless hiltInjected is set; when it is set, the
        // cached wrapper is returned even after the base context is gone.
        if (super.getContext() == null && !this.hiltInjected) {
            return null;
        }
        ensureContext();
        return this.componentContext;
    }

    public final void ensureContext() {
        // The wrapper and the flag are computed together once and reused for the fragment's whole
        // life, since nothing here resets them.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
