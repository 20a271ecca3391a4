/*
 * Edits one stored measurement: the activity stays open only when the launching intent carries an
 * item id, shows a NavigationFragment under the tag INPUT, and on save copies the values held by
 * that fragment's mediator into its Measurement and stores it with its tags in the background
 * before closing. Hilt injection runs from a context-available listener, so the injected fields
 * are set before onCreate.
 */
package com.ralbelix.myheart.input;

import io.reactivex.rxjava3.core.Single;

import app.premium.AdRemovalManager;

import app.base.CalmPresenterFactory;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.internal.utils.ActionBarHelper;
import app.premium.RewardState;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.component.UserDataController;

import app.measurement.Measurement;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.hilt.internal.GeneratedComponentManager;

import logging.Logs;

import app.input.DataFragment;
import app.input.NavigationFragment;

import app.base2.BaseActivity;

import app.filter3.SavedTimeWatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import app.base.ActivityModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.ralbelix.myheart.R;

import java.util.List;

public class ItemEditActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by generatedComponent under componentManagerLock; volatile so the unlocked
     * first check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set inside the listener so injection runs at most once per instance.
     */
    public boolean injected = false;

    public ItemEditActivity() {
        addOnContextAvailableListener(context -> {
            // Injected once, when the context is first available, before onCreate.
            if (!injected) {
                injected = true;
                ((ActivityModule) generatedComponent()).injectItemEditActivity(this);
            }
        });
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public AdRemovalManager binding;

    public CalmPresenterFactory viewModel;
    public UserDataController presenter;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final String screenName() {
        return "Edit";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 is the fallback when no ITEM_ID extra is present; in that case the activity finishes
        // without a layout or fragment.
        final long itemId = this.getIntent().getLongExtra("ITEM_ID", -1L);
        if (itemId == -1L) {
            finish();
        } else {
            setContentView(2131558483);
            this.binding = new AdRemovalManager(new RewardState(this));

            // On recreation the fragment manager restores the INPUT fragment itself, so adding it
            // again here would leave two copies in the container.
            if (savedInstanceState == null) {
                final FragmentManager fragmentManager = getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.common_container, new NavigationFragment(), "INPUT");
                // commitAllowingStateLoss does not throw if state was already saved; the
                // transaction may then be lost.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(2131689482, menu);
        ActionBarHelper.prepareMenu(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_itemmain_save) {
            // Looked up by the same INPUT tag used in onCreate; if it is missing nothing is saved,
            // but the activity still finishes.
            final DataFragment f = (NavigationFragment) this.getSupportFragmentManager().findFragmentByTag("INPUT");
            if (f != null) {
                // copy the edited values back into the measurement and store it
                final SavedTimeWatcher watcher = (SavedTimeWatcher) f.getMediator();
                final int pulse = watcher.pulse;
                final Measurement measurement = watcher.settings;
                measurement.pulse = pulse;
                measurement.systolic = watcher.systolic;
                measurement.diastolic = watcher.diastolic;
                // The date is stored as epoch milliseconds taken from the mediator's calendar.
                measurement.date = watcher.calendar.getTimeInMillis();
                measurement.weight = watcher.weight;
                measurement.description = watcher.description;
                measurement.oxygenSaturation = watcher.oxygen;
                final List tags = watcher.tags;
                final UserDataController controller = watcher.repository;
                // The update runs on the io scheduler and is observed on the main thread. finish()
                // below does not wait for it to complete.
                final Single completable = controller.getRepository().addTagsAsync(measurement, tags).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Success is ignored and any error is only logged, so a failed save leaves no
                // trace in the UI.
                completable.subscribe(result -> { }, error -> Timber.e((Throwable) error));
            }
            finish();
        }
        // Every item, save included, still reaches the base class handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.setTitle(2131952104);
        Logs.logScreen(this, "ItemEditActivity", "Measurement edit");
    }
}
