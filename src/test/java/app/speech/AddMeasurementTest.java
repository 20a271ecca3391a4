/*
 * Tests measurement entry from MyHeartActivity's home HistoryFragment, whose child container holds
 * the vertical form (VerticalInputFragment) or, with IS_VERTICAL false, the compact DataFragment.
 * Values come in either through the shadowed SpeechRecognizer in dictate or by setting
 * NumberPickerView values directly, and then the form's save button is clicked. Results are read
 * back on a background executor: visible() lists records through MeasurementQuery, and pending()
 * lists records held back by way of ErasePresenter. Both are polled with main-looper idles until
 * the expected count appears. Each test sets its free limit through Remote Config defaults, and
 * @After clears them.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.google.android.material.chip.Chip;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;

import org.junit.After;
import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.calm.CalmWarningDialog;
import app.databinding.VerticalDataBindingBase;
import app.di.component.MeasurementCursor;
import app.input.DataFragment;
import app.measurement.Measurement;
import app.measurement.query.MeasurementInsertTask;
import app.measurement.query.MeasurementQuery;
import app.view.Category;
import categorypicker.HistoryFragment;
import mobi.obsario.view.TagsPickerView;
import mobi.obsario.view.picker.NumberPickerView;
import pdfviewer.TimePickerFragment;

/**
 * Adding a measurement: the vertical form (filled by voice) and the compact form save for a free user within the
 * free limit, and the history tab lists both; the form's own checks store nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AddMeasurementTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    /**
     * The cast gives access to app.data, the data layer that seeds records and answers the
     * read-back queries.
     */
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @After
    public void noFreeLimit() {
        // Clearing the defaults stops one test's limit from reaching the next; the pending-record
        // test relies on there being no limit.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void aFreeUserSavesFromBothFormsAndTheHistoryListsBoth() throws Exception {
        // With an empty database, a limit of 10 leaves room for both saves.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_LIMIT", 10L));
        HistoryFragment home = start();
        // The home fragment's child container uses this id for whichever form or list the selected
        // tab shows; the history list is looked up with it too.
        VerticalInputFragment vertical = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        VerticalDataBindingBase binding = vertical.binding;

        // Voice: the dictate button starts the recogniser, and what it hears fills the pickers.
        dictate(vertical, "131 85 66");
        // The pickers are not in spoken order by name: thirdPicker takes the first number
        // (systolic), fourthPicker the second (diastolic) and firstPicker the third (pulse), as
        // the saved 131/85/66 record confirms later.
        assertEquals(131f, binding.thirdPicker.getValue(), 0f);
        assertEquals(85f, binding.fourthPicker.getValue(), 0f);
        assertEquals(66f, binding.firstPicker.getValue(), 0f);

        // The time field opens the time picker, and the time picked there is the record's.
        binding.searchInput.performClick();
        // Idling lets the click add TimePickerFragment to the form's child fragment manager before
        // it is looked up by tag.
        idle();
        TimePickerFragment picker = (TimePickerFragment) vertical.getChildFragmentManager()
                .findFragmentByTag(TimePickerFragment.class.getName());
        TimePicker clock = picker.requireView().findViewById(R.id.picker);
        clock.setHour(7);
        clock.setMinute(30);
        picker.requireView().findViewById(R.id.ok_button).performClick();
        // The OK click hands 7:30 back to the form, and this idle applies it before the save.
        idle();

        binding.saveButton.performClick();
        Calendar time = Calendar.getInstance();
        // Only hour and minute are checked, because the picker sets the time of day, not the date.
        time.setTimeInMillis(awaitVisible(1).get(0).date);
        assertEquals(Arrays.asList(7, 30), Arrays.asList(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));

        // The compact form: the values set on its pressure page's pickers are saved.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_VERTICAL", false).commit();
        // With the preference now false, tapping the home tab rebuilds the child container with
        // the compact DataFragment.
        home.navigator.homeTab.performClick();
        idle();
        DataFragment compact = (DataFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        List<NumberPickerView> pickers = new ArrayList<>();
        // collect walks the view tree depth-first, so pickers 0, 1 and 2 are the first three in
        // layout order, which the assertions show to be systolic, diastolic and pulse.
        collect(compact.requireView(), NumberPickerView.class, pickers);
        pickers.get(0).setValue(142);
        pickers.get(1).setValue(92);
        pickers.get(2).setValue(75);
        compact.binding.saveButton.performClick();
        // Records are matched by systolic with find, so the test does not depend on the order the
        // query returns them in.
        List<Measurement> saved = awaitVisible(2);
        assertEquals(Arrays.asList(85, 66), Arrays.asList(find(saved, 131).diastolic, find(saved, 131).pulse));
        assertEquals(Arrays.asList(92, 75), Arrays.asList(find(saved, 142).diastolic, find(saved, 142).pulse));
        // The SpO2 page was left alone ("Add SpO2" is for premium users): no SpO2 is stored.
        assertEquals(0, find(saved, 142).oxygenSaturation);

        // Both are listed on the history tab with their values.
        home.navigator.historyTab.performClick();
        idle();
        // After the history tab is tapped, the same container id holds the list fragment.
        View list = home.getChildFragmentManager().findFragmentById(2131362023).requireView();
        List<String> texts = new ArrayList<>();
        // Each round re-measures the list at 1080×4000 so it binds its rows, then gathers every
        // TextView's trimmed text. Up to 100 rounds run until both "systolic/diastolic" strings
        // appear.
        for (int i = 0; i < 100 && !(texts.contains("131/85") && texts.contains("142/92")); i++) {
            Thread.sleep(50);
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            List<TextView> views = new ArrayList<>();
            collect(list, TextView.class, views);
            texts.clear();
            for (TextView view : views) {
                texts.add(view.getText().toString().trim());
            }
        }
        // Passing the gathered texts as the message shows exactly what the list displayed if a
        // value is missing.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("131/85", "66", "142/92", "75")));
    }

    @Test
    public void aTypeNamedFirstInTheDictationTakesTheFirstNumberAndTheOthersKeepTheirOrder() {
        // No limit is set here, which is harmless because only the pickers are checked and nothing
        // is saved.
        VerticalInputFragment vertical = (VerticalInputFragment) start().getChildFragmentManager().findFragmentById(2131362023);
        // The named type "diastolic" takes the first number, 85. The remaining 131 and 66 then
        // fill systolic and pulse in that order.
        dictate(vertical, "diastolic 85 131 66");
        VerticalDataBindingBase binding = vertical.binding;
        assertEquals(Arrays.asList(131f, 85f, 66f),
                Arrays.asList(binding.thirdPicker.getValue(), binding.fourthPicker.getValue(), binding.firstPicker.getValue()));
    }

    @Test
    public void theCategoryShownAfterADictationIsThatOfBothDictatedValues() {
        VerticalInputFragment vertical = (VerticalInputFragment) start().getChildFragmentManager().findFragmentById(2131362023);
        // The expected name comes from the same CategoryFlyweight lookup for 185/70, so no
        // category name is written into the test.
        dictate(vertical, "185 70 66");
        assertEquals(CategoryFlyweight.getInstance(app).categories().getCategory(185, 70).getName(),
                vertical.binding.titleText.getText().toString());
    }

    @Test
    public void aTagTickedOnTheCompactFormsTagsPageIsStoredWithTheRecord() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_LIMIT", 10L));
        // The "walk" tag lookup runs on a background thread before the form is built, and the chip
        // search below expects a chip with that text.
        onBackground(() -> app.data.findTagByName("walk").blockingGet());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_VERTICAL", false).commit();
        DataFragment compact = (DataFragment) start().getChildFragmentManager().findFragmentById(2131362023);
        // Passing false jumps straight to page 2 without smooth scrolling, and the next idle
        // creates that page.
        compact.binding.pagerData.setCurrentItem(2, false);
        idle();
        List<TagsPickerView> found = new ArrayList<>();
        collect(compact.requireView(), TagsPickerView.class, found);
        TagsPickerView tags = found.get(0);
        Chip walk = null;
        // The tag chips are filled asynchronously, so the container is rescanned for up to 100
        // rounds of 50 ms.
        for (int i = 0; i < 100 && walk == null; i++) {
            Thread.sleep(50);
            idle();
            for (int c = 0; c < tags.tagsContainer.getChildCount(); c++) {
                Chip chip = (Chip) tags.tagsContainer.getChildAt(c);
                // A chip that does not match leaves walk as it was, so an earlier match is not
                // cleared by later chips.
                walk = chip.getText().toString().equals("walk") ? chip : walk;
            }
        }
        // If no "walk" chip ever appeared, walk is still null here and the test stops with a
        // NullPointerException.
        walk.setChecked(true);
        List<NumberPickerView> pickers = new ArrayList<>();
        collect(compact.requireView(), NumberPickerView.class, pickers);
        // Only the first picker is changed; the others keep the form's starting values.
        pickers.get(0).setValue(128);
        compact.binding.saveButton.performClick();
        Measurement saved = awaitVisible(1).get(0);
        // The tags are written after the record's insert, outside its transaction.
        List<?> stored = Collections.emptyList();
        for (int i = 0; i < 100 && stored.isEmpty(); i++) {
            Thread.sleep(50);
            stored = onBackground(() -> (List<?>) app.data.getMeasurements().observeTags(saved).blockingGet());
        }
        // The three facts are compared as one list, so a failure shows all of them together.
        assertEquals(Arrays.asList(128, 1, "walk"), Arrays.asList(saved.systolic, stored.size(), ((Category) stored.get(0)).name));
    }

    @Test
    public void pastTheFreeLimitARecordIsStoredPendingAndListedNowhere() throws Exception {
        // No free limit set: a user without ad removal stores every record as pending.
        HistoryFragment home = start();
        VerticalInputFragment vertical = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // The save happens with untouched pickers, because the test only checks where the record
        // goes, not its values.
        vertical.binding.saveButton.performClick();
        // Up to 100 rounds of 50 ms wait for the record to show among the pending ones.
        for (int i = 0; i < 100 && pending().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, pending().size());
        // A pending record is left out of the visible query, so the lists show nothing.
        assertEquals(0, visible().size());
    }

    @Test
    public void aReadingFarFromTheUsersAverageAsksToCalmDownAndIsStoredOnlyWhenSkipped() throws Exception {
        // The limit of 10 keeps the seeded four records and the new one below the free limit, so
        // only the calm-down check can hold the reading back.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_LIMIT", 10L));
        onBackground(() -> {
            for (int i = 1; i <= 4; i++) {
                // Records are inserted straight through MeasurementInsertTask off the main thread,
                // with timestamps i×3,600,000 ms back, that is one to four hours ago. Each is
                // 120/80/70.
                new MeasurementInsertTask(120, 80, 70, System.currentTimeMillis() - i * 3_600_000L, 0f, 0, "", false,
                        app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call();
            }
            return null;
        });
        HistoryFragment home = start();
        VerticalInputFragment vertical = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // 170 against an average of 120: the pre-check shows the calm-down warning instead of saving.
        dictate(vertical, "170 80 70");
        vertical.binding.saveButton.performClick();
        CalmWarningDialog warning = null;
        // The warning appears among the form's child fragments once the pre-check has run, so it
        // is searched for by type for up to 100 rounds.
        for (int i = 0; i < 100 && warning == null; i++) {
            Thread.sleep(50);
            idle();
            for (Fragment child : vertical.getChildFragmentManager().getFragments()) {
                warning = child instanceof CalmWarningDialog ? (CalmWarningDialog) child : warning;
            }
        }
        assertTrue(warning.isVisible());
        // Four means only the seeded records exist, so the warned reading was stored neither
        // visibly nor as pending.
        assertEquals(4, visible().size() + pending().size());

        // Skipping the warning saves the reading as it is.
        warning.requireView().findViewById(R.id.skip).performClick();
        // After Skip, a fifth visible record appears, and find confirms it is the 170 reading.
        assertEquals(170, find(awaitVisible(5), 170).systolic);
    }

    @Test
    public void dictationEndsWithTheTimeoutDialogWhenTheRecognizerNeverGetsReady() {
        VerticalInputFragment vertical = (VerticalInputFragment) start().getChildFragmentManager().findFragmentById(2131362023);
        // The form's cancelButton is the dictate button, the same one dictate clicks.
        View dictateButton = vertical.binding.cancelButton;
        // The click has to go through clickOnTheMainLoopersClock, so that idleFor below can
        // advance the recogniser timeout.
        clickOnTheMainLoopersClock(dictateButton);
        // The button stays disabled while dictation is listening.
        assertFalse(dictateButton.isEnabled());
        // This advances the paused main-looper clock by 15 s, which runs the timeout timer without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // No onReadyForSpeech in 15 s: listening stops and "No values were heard" shows.
        assertTrue(dictateButton.isEnabled());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(2131951856), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.dismiss();

        // A recogniser that gets ready in time cancels the timeout.
        clickOnTheMainLoopersClock(dictateButton);
        // The ready callback has to come before the clock advances, or the timeout would still
        // fire.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertFalse(dictateButton.isEnabled());
        // assertSame shows no new dialog appeared, so the timeout did not fire this time.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Clicks with the computation scheduler (Single.timer's) running on the main looper's clock. */
    private static void clickOnTheMainLoopersClock(View button) {
        // Single.timer takes the computation scheduler when the click creates it, so the handler
        // only needs to be in place during the click. With the main-thread scheduler, the timer
        // follows the looper clock that idleFor advances.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        try {
            button.performClick();
            idle();
        } finally {
            // The finally block restores the default scheduler even if the click throws, so other
            // tests get real computation threads.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    private HistoryFragment start() {
        // The permissions are granted before the activity starts, so it starts with location and
        // audio already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        // The dictation info was read once before.
        activity.getPreferences(0).edit().putBoolean("KEY_DICTATE_INFO", true).commit();
        idle();
        // The home fragment is found by its class name as tag, after the idle has committed it.
        return (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
    }

    private static void dictate(VerticalInputFragment form, String heard) {
        // The recogniser is created by this click, so getLatestSpeechRecognizer below returns the
        // one the form listens to.
        form.binding.cancelButton.performClick();
        idle();
        // A real recogniser gets ready before it hears anything.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnReadyForSpeech(new Bundle());
        Bundle results = new Bundle();
        // The results carry a single hypothesis, the heard text, under the key the platform uses
        // for recognition results.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(heard)));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        idle();
    }

    /**
     * This polls up to 100 rounds of 50 ms and then asserts the exact count, so extra records fail
     * as well as missing ones.
     */
    private List<Measurement> awaitVisible(int count) throws Exception {
        List<Measurement> saved = visible();
        for (int i = 0; i < 100 && saved.size() < count; i++) {
            Thread.sleep(50);
            idle();
            saved = visible();
        }
        assertEquals(count, saved.size());
        return saved;
    }

    /** The current user's records as the lists read them (pending ones left out). */
    private List<Measurement> visible() throws Exception {
        // Database reads run on a background thread, and the list is built by walking the cursor,
        // which is closed before it returns.
        return onBackground(() -> {
            List<Measurement> out = new ArrayList<>();
            MeasurementCursor cursor = MeasurementQuery.queryWithDefaults(app.data.getMeasurementQuery(), app.data.getCurrentUser(), 0L, 0L, 59);
            while (cursor.moveToNext()) {
                out.add(cursor.getMeasurement());
            }
            cursor.close();
            return out;
        });
    }

    private List<?> pending() throws Exception {
        // blockingFirst takes the first list the presenter emits, which the tests treat as the
        // pending records.
        return onBackground(() -> (List<?>) new app.presenter.ErasePresenter(app.data).invoke().blockingFirst());
    }

    private static <T> T onBackground(Callable<T> work) throws Exception {
        // Each call gets its own single-thread executor, and get() blocks the test until the work
        // finishes or rethrows its failure.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static Measurement find(List<Measurement> saved, int systolic) {
        for (Measurement measurement : saved) {
            if (measurement.systolic == systolic) {
                return measurement;
            }
        }
        // The error names the missing systolic value and the whole list, to make a failure easy to
        // read.
        throw new AssertionError("no record with systolic " + systolic + " in " + saved);
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        // A matching view is added without looking inside it; any other ViewGroup is searched
        // through its children in index order.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static void idle() {
        // idle runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
