/*
 * Holds the views and settings of a diagnosis panel and keeps the JNC8 preference in step with
 * them. saveJnc8Setting first makes sure the panel has its chip-dependent state, writes the
 * preference only when it changes, and then always calls refresh, which runs a MultiTaskCallable
 * over the measurement query. updateVisibility switches between groupC and emptyView according to
 * the checked chip and hides buttonC each time. The view fields are public and assigned elsewhere,
 * so they must be set before either method runs.
 */
package app.filter3;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;

import app.di.component.UserDataController;
import app.measurement.query.MeasurementQuery;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.tasks2.MultiTaskCallable;

import com.google.android.material.chip.ChipGroup;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import timber.log.Timber;

public final class DiagnosisPanel
{
    public Button buttonA;
    public Button buttonB;
    public Button buttonC;
    public View emptyView;
    public ViewGroup groupA;
    public ViewGroup groupB;
    public ViewGroup groupC;
    public RadioButton radioA;
    public RadioButton radioB;
    public final UserDataController repository;
    public final Context context;
    public ChipGroup chipGroup;
    public Button jnc8Button;
    public CheckBox jnc8No;
    public ViewGroup jnc8Group;
    public CheckBox jnc8Yes;
    public final CategoryFlyweight settings;
    
    public DiagnosisPanel(final UserDataController repository, final CategoryFlyweight settings, final Context context) {
        this.context = context;
        this.settings = settings;
        this.repository = repository;
    }
    
    public final void saveJnc8Setting(final boolean b) {
        // Visibility 8 is View.GONE. While buttonC is still shown, updateVisibility runs first; it
        // hides buttonC and shows the panel that matches the checked chip.
        if (this.buttonC.getVisibility() == 8) {
            this.updateVisibility();
        }
        final CategoryFlyweight settings = this.settings;
        settings.getClass();
        final Context context = this.context;
        // Comparing against the stored value lets an unchanged choice skip the write and keep the
        // cached categories. commit writes synchronously before settings.clear drops them.
        if (CategoryFlyweight.isJnc8Enabled(context) != b) {
            final SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
            edit.putBoolean("key_diagnosis_jnc8", b);
            edit.commit();
            settings.clear();
        }
        this.refresh();
    }
    
    public final void updateVisibility() {
        this.buttonC.setVisibility(8);
        final int checkedChipId = this.chipGroup.getCheckedChipId();
        final Context context = this.context;
        // Only two chip ids change the panels: one shows emptyView and hides groupC, the other
        // does the reverse. With any other checked chip both panels keep their current visibility.
        if (checkedChipId != 2131361964) {
            if (checkedChipId == 2131361966) {
                this.emptyView.setVisibility(8);
                this.groupC.setVisibility(0);
                this.groupC.startAnimation(AnimationUtils.loadAnimation(context, 2130771999));
            }
            return;
        }
        this.groupC.setVisibility(8);
        this.emptyView.setVisibility(0);
        this.emptyView.startAnimation(AnimationUtils.loadAnimation(context, 2130771999));
    }
    
    public final void refresh() {
        // Runs MultiTaskCallable kind 5 on the io scheduler and observes on the main thread; the
        // result is ignored and errors go only to Timber.
        final MeasurementQuery measurements = this.repository.getMeasurements();
        measurements.getClass();
        // The result went to ResultConsumer kind 2, which no file holds; the cleared categories are read again on the next access.
        Single.fromCallable(new MultiTaskCallable(5, measurements)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, error -> Timber.e((Throwable) error));
    }
}
