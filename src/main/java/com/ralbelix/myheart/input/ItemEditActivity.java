package com.ralbelix.myheart.input;

import Bb.m;

import app.premium.AdRemovalManager;

import app.base.CalmPresenterFactory;

import Kb.f_2;

import app.internal.utils.ActionBarHelper;
import util.AdRemovalFactory;
import app.internal.utils.FragmentHelper;

import app.di.component.UserDataController;

import app.measurement.Measurement;

import S1.U_2;
import S1.a_2;

import Va.b_2;

import analytics.Logs;

import entry.DataFragment;
import app.input.NavigationFragment;

import app.base2.BaseActivity;

import app.filter3.SavedTimeWatcher;

import rx.RxUtils;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.p0_2;

import com.ralbelix.myheart.R;

import java.util.List;

/**
 * Editing screen for a single stored measurement, chosen by the ITEM_ID extra.
 */
public class ItemEditActivity extends BaseActivity implements b_2 {
    public volatile Ta.b_2 componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public ItemEditActivity() {
        r(new Ea.a_2(this, 8));
    }

    @Override
    public final p0_2 f() {
        return FragmentHelper.createFactory(this, super.f());
    }

    public AdRemovalManager binding;

    public CalmPresenterFactory viewModel;
    public UserDataController presenter;

    @Override
    public final Object b() {
        // Double-checked creation on a lock object of its own, so the component manager is built
        // once even when b() is called from several threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new Ta.b_2((Activity) this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final String screenName() {
        return "Edit";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 stands for "no extra given". Without an id the activity finishes before any layout is
        // set.
        final long itemId = this.getIntent().getLongExtra("ITEM_ID", -1L);
        if (itemId == -1L) {
            finish();
        } else {
            setContentView(2131558483);
            this.binding = AdRemovalFactory.create(this, presenter, viewModel);

            // The fragment is added only on a fresh start. After recreation the fragment manager
            // restores the "INPUT" fragment, and adding it again would stack a second copy.
            if (savedInstanceState == null) {
                final U_2 fragmentManager = I();
                final a_2 transaction = new a_2(fragmentManager);
                transaction.g(R.id.common_container, new NavigationFragment(), "INPUT", 1);
                transaction.e(true);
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
            // This lookup must use the same "INPUT" tag used when the fragment was added.
            final DataFragment f = (NavigationFragment) this.I().E("INPUT");
            if (f != null) {
                // copy the edited values back into the measurement and store it
                final SavedTimeWatcher watcher = (SavedTimeWatcher) f.getMediator();
                final int pulse = watcher.pulse;
                final Measurement measurement = watcher.measurement;
                measurement.pulse = pulse;
                measurement.systolic = watcher.systolic;
                measurement.diastolic = watcher.diastolic;
                measurement.timestamp = watcher.calendar.getTimeInMillis();
                measurement.weight = watcher.weight;
                measurement.note = watcher.note;
                measurement.category = watcher.category;
                final List tags = watcher.tags;
                final UserDataController controller = watcher.dataController;
                // The update runs on f_2.c and is observed on ob.b_2.a(). finish() below does not
                // wait for it to complete.
                final m completable = controller.repository.updateMeasurement(measurement, tags).i(f_2.c).f(ob.b_2.a());
                RxUtils.subscribe(new R7.e_2(7), completable);
            }
            // The activity finishes on save even when the fragment is not found, in which case
            // nothing is stored.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.setTitle(2131952104);
        Logs.trackScreen(this, "ItemEditActivity", "Measurement edit");
    }
}
