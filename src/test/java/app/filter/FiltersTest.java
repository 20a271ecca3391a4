/*
 * Drives the saved-filter and history-sheet screens under Robolectric and checks which stored
 * records the history list keeps afterwards. Records are written through MeasurementInsertTask on
 * a single worker thread via off(), while UI steps run on the main looper, which the helpers
 * advance by hand with idle() or idleFor() between real sleeps. historySheet() opens the home,
 * switches to the history tab, stores the list fragment in the history field and returns the
 * filter sheet; shown() reads that field, so it must be called after historySheet(). Each test
 * compares the systolic values from shown(), newest first, against the records it saved, and shuts
 * the worker down at its end.
 */
package app.filter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import android.content.Intent;

import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.RangeDateSelector;

import app.measurement.Measurement;
import app.measurements.ui.ItemListFragment;
import categorypicker.HistoryFragment;
import app.measurements.ui.MeasurementsViewModel;
import app.di.component.UserDataController;
import app.filter3.FilterForm;
import app.measurement.DataFilter;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.measurement.query.MeasurementQuery;
import app.userlist.OptionAdapter;
import app.view.Category;
import com.ralbelix.myheart.DataFilterCreatorActivity;
import com.ralbelix.myheart.FiltersActivity;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.StartedActivities;
import com.ralbelix.myheart.R;

/** Saved filters: created through the creator, listed on the filters screen and applied to the user's records. */
@RunWith(RobolectricTestRunner.class)
public class FiltersTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    /**
     * One thread for all data access, so inserts and reads sent through off() run one after
     * another in the order they were submitted.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final UserDataController data = ((MyHeartApplication) RuntimeEnvironment.getApplication()).data;

    /**
     * Submits the work to the worker and blocks the test thread until it finishes; an exception
     * thrown inside comes back wrapped in an ExecutionException.
     */
    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of running pending main-looper tasks and sleeping 25 ms, so it gives up
        // after about five seconds of sleep; the assertTrue after the loop fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private int filterCount(User user) {
        try {
            // Checked exceptions are rethrown unchecked so this can be called inside the
            // BooleanSupplier that await takes.
            return off(() -> data.filters.getFilters(user)).size();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static long day(int dayOfMonth) {
        // Returns epoch milliseconds for 10:00 local time on the given day of one fixed month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.MARCH, dayOfMonth, 10, 0, 0);
        // Calendar.getInstance starts from the current time, so without clearing the milliseconds
        // two calls for the same day would differ.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private void save(User user, int systolic, long date, Category tag) throws Exception {
        // The second and third values are fixed at 80 and 70 and each record gets a single tag;
        // only systolic differs between records, and that is the value shown() compares.
        off(new MeasurementInsertTask(systolic, 80, 70, date, 0f, 0, "", false, user, null,
                data.getMeasurementQuery(), Collections.singletonList(tag)));
    }

    /** Picks a date in the picker a creator field opens; the field's text is returned. */
    private static String pick(TextView field, int dayOfMonth) {
        // The click opens a DatePickerDialog, and the newest dialog is taken to be that one, so no
        // other dialog may open in between.
        field.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2026, Calendar.MARCH, dayOfMonth);
        // The positive button hands the date to the field's listener; idling then runs whatever it
        // posted before the text is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return field.getText().toString();
    }

    private static CheckBox check(FilterForm form, String tagName) {
        // Scans eventChecks, whose keys are Category objects, for the tag with that name; an
        // unknown name fails with an AssertionError carrying the name.
        for (Object tag : form.eventChecks.keySet()) {
            if (tagName.equals(((Category) tag).name)) {
                return (CheckBox) form.eventChecks.get(tag);
            }
        }
        throw new AssertionError(tagName);
    }


    /** The home's history tab, with the filter sheet its filter action opens. */
    private FilterFragment historySheet() {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        // Switching to the history tab creates the list fragment that the filter action is sent
        // to.
        home.navigator.historyTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Kept in the history field for shown() and for the tests' waits on its adapter.
        history = (ItemListFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // The filter action is passed straight to the list fragment as a menu item.
        history.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked for among all fragments of the list's parent manager; if none is
        // found the test fails with an AssertionError.
        for (androidx.fragment.app.Fragment shown : history.getParentFragmentManager().getFragments()) {
            if (shown instanceof FilterFragment) {
                return (FilterFragment) shown;
            }
        }
        throw new AssertionError("no filter sheet");
    }

    private ItemListFragment history;

    /** Systolic values the history list shows, newest first. */
    private List<Integer> shown() {
        List<Integer> systolic = new ArrayList<>();
        for (int i = 0; i < history.adapter.getItemCount(); i++) {
            systolic.add(history.adapter.getItem(i).systolic);
        }
        return systolic;
    }

    /** Lets the sheet's one-second settling pass, so its filters reach the history list. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of a 25 ms sleep and a 200 ms looper advance move the main-looper clock
        // four seconds in all, well past the one-second settling, while the sleeps give background
        // work real time to finish.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void aSavedFilterOfADateRangeAndATagLeavesOnlyItsRecords() throws Exception {
        User user = off(data::getCurrentUser);
        // The user's first-run defaults land first: four reminder windows and the last-30-days filter.
        await(() -> filterCount(user) == 5);
        // Tags are looked up by name on the worker; blockingGet waits for the lookup's single
        // result.
        Category walk = (Category) off(() -> data.findTagByName("walk").blockingGet());
        Category coffee = (Category) off(() -> data.findTagByName("coffee").blockingGet());
        // Three records: 121 on day 1 and 135 on day 5, both tagged walk, and 142 on day 9 tagged
        // coffee. The filter built below (days 4 to 10, tag walk) should keep only 135, because
        // day 1 falls outside the range and 142 has the other tag.
        save(user, 121, day(1), walk);
        save(user, 135, day(5), walk);
        save(user, 142, day(9), coffee);

        // The creator: name, both date bounds (4 to 10 March), the tag "walk".
        DataFilterCreatorActivity creator = Robolectric.buildActivity(DataFilterCreatorActivity.class).setup().get();
        // creator.controller holds the form; startDateEdit is the field that takes the filter's
        // name, which the filters list later shows as "Walks in March".
        FilterForm form = creator.controller;
        form.startDateEdit.setText("Walks in March");
        form.typeCheckBoxA.setChecked(true);
        form.typeCheckBoxB.setChecked(true);
        // endTimeView takes day 4 and startDateView takes day 10; the text pick returns for day 10
        // is kept so the refused pick can be compared against it.
        pick(form.endTimeView, 4);
        String end = pick(form.startDateView, 10);
        // An end before the start is refused: the end date stays.
        assertEquals(end, pick(form.startDateView, 2));
        form.tagsToggle.setChecked(true);
        check(form, "walk").setChecked(true);
        // Saving through the menu action finishes the creator, and the stored filter count goes
        // from the five defaults to six.
        creator.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(creator.isFinishing());
        await(() -> filterCount(user) == 6);

        // The history sheet's saved-filters button opens the filters screen, which lists it; checked
        // and applied, the history list keeps only its record.
        FilterFragment sheet = historySheet();
        // All three records must be listed before any filter is applied, so the later drop to one
        // comes from the filter.
        await(() -> history.adapter.getItemCount() == 3);
        // In this binding, resetButton is the control that starts the filters screen, as the
        // started intent asserted below shows.
        sheet.binding.resetButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(history.requireActivity()).getNextStartedActivity();
        assertEquals(FiltersActivity.class.getName(), opened.getComponent().getClassName());
        // The filters screen is built from the exact intent the sheet started, so it receives the
        // same extras.
        FiltersActivity screen = Robolectric.buildActivity(FiltersActivity.class, opened).setup().get();
        FiltersFragment list = (FiltersFragment) screen.getSupportFragmentManager().findFragmentByTag("aa.c");
        // Six rows: the five defaults plus the new filter. Its position is not fixed, so the loop
        // below finds it by name.
        await(() -> list.adapter.getCount() == 6);
        int walks = 0;
        while (!"Walks in March".equals(((DataFilter) list.adapter.getItem(walks)).name)) {
            walks++;
        }
        DataFilter filter = (DataFilter) list.adapter.getItem(walks);
        // A row view is built on demand, with no recycled view and no parent, only to reach its
        // checkbox.
        View row = list.adapter.getView(walks, null, null);
        CheckBox box = row.findViewById(R.id.filter_row_check);
        assertEquals("Walks in March", box.getText().toString());
        // Clicking the row's checkbox marks the filter as checked in the static
        // OptionAdapter.checkedStates map, which is keyed by the DataFilter object.
        box.performClick();
        assertTrue((Boolean) OptionAdapter.checkedStates.get(filter));
        // The mediator's checkbox applies the checked filters; the history list behind the screen
        // should then keep only 135.
        list.mediator.checkBox.performClick();
        await(() -> history.adapter.getItemCount() == 1);
        assertEquals(Collections.singletonList(135), shown());
        worker.shutdown();
    }

    private static Chip chip(com.google.android.material.chip.ChipGroup group, String text) {
        // Returns the chip whose text matches exactly, or null while the chips are not drawn yet;
        // the callers' waits depend on that null. Every child is cast to Chip.
        for (int i = 0; i < group.getChildCount(); i++) {
            Chip chip = (Chip) group.getChildAt(i);
            if (text.contentEquals(chip.getText())) {
                return chip;
            }
        }
        return null;
    }

    @Test
    public void theHistorySheetsTagChipLeavesItsRecordsAndResetBringsAllBack() throws Exception {
        User user = off(data::getCurrentUser);
        Category walk = (Category) off(() -> data.findTagByName("walk").blockingGet());
        Category coffee = (Category) off(() -> data.findTagByName("coffee").blockingGet());
        long now = System.currentTimeMillis();
        // Dates are set relative to now, so all records fall inside the sheet's starting "All"
        // period and sort as 150 (one day ago), 142 (two days) and 121 (three days).
        save(user, 121, now - 3 * 24 * 3600 * 1000L, walk);
        save(user, 142, now - 2 * 24 * 3600 * 1000L, coffee);
        save(user, 150, now - 24 * 3600 * 1000L, coffee);
        // A free user checks as many filters as the remote config allows: one here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("KEY_MAX_FILTERS", 1L));

        FilterFragment sheet = historySheet();
        // The tag chips fill in asynchronously, so the wait also covers the coffee chip appearing.
        await(() -> history.adapter.getItemCount() == 3 && chip(sheet.binding.chipGroupTags, "coffee") != null);
        // The period chips: "all" checked to start with.
        assertTrue(chip(sheet.binding.getChipGroupPeriod(), "All").isChecked());
        // coffee tags 142 and 150, so only 121 should drop out.
        chip(sheet.binding.chipGroupTags, "coffee").performClick();
        settle();
        assertEquals(java.util.Arrays.asList(150, 142), shown());

        // The sheet's reset puts back the start selection: every record again.
        sheet.binding.applyButton.performClick();
        settle();
        assertEquals(java.util.Arrays.asList(150, 142, 121), shown());
        assertTrue(!chip(sheet.binding.chipGroupTags, "coffee").isChecked());

        // A second checked filter goes past the free plan's limit: the sheet resets to every record.
        chip(sheet.binding.chipGroupTags, "coffee").performClick();
        settle();
        assertEquals(java.util.Arrays.asList(150, 142), shown());
        // walk would be a second checked tag filter while KEY_MAX_FILTERS allows only one.
        chip(sheet.binding.chipGroupTags, "walk").performClick();
        // The sheet closes and offers premium, its selection reset (its chips may be gone before they redraw it).
        for (int i = 0; i < 10 && (shown().size() < 3 || sheet.getViewModel().tagFilters.getValue().containsValue(true)); i++) {
            settle();
        }
        assertEquals(java.util.Arrays.asList(150, 142, 121), shown());
        assertFalse(sheet.getViewModel().tagFilters.getValue().containsValue(true));
        worker.shutdown();
    }

    @Test
    public void aPeriodChipOrARangeChosenInTheSheetsPickerLeavesTheRecordsOfItsDays() throws Exception {
        User user = off(data::getCurrentUser);
        Category walk = (Category) off(() -> data.findTagByName("walk").blockingGet());
        // One day in milliseconds; the records sit 10, 5 and 1 days before now.
        long day = 24 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        save(user, 121, now - 10 * day, walk);
        save(user, 135, now - 5 * day, walk);
        save(user, 142, now - day, walk);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("KEY_MAX_FILTERS", 1L));

        FilterFragment sheet = historySheet();
        await(() -> history.adapter.getItemCount() == 3 && chip(sheet.binding.getChipGroupPeriod(), "Select dates") != null);
        // A period chip takes the place of "All": the last 7 days leave two records.
        chip(sheet.binding.getChipGroupPeriod(), "Last 7 days").performClick();
        settle();
        assertEquals(java.util.Arrays.asList(142, 135), shown());
        assertFalse(chip(sheet.binding.getChipGroupPeriod(), "All").isChecked());
        // The period group's date-range chip opens the range picker; its positive button hands the range on.
        chip(sheet.binding.getChipGroupPeriod(), "Select dates").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The range picker is added to the sheet's child manager under the tag RANGE_PICKER.
        MaterialDatePicker picker = (MaterialDatePicker) sheet.getChildFragmentManager().findFragmentByTag("RANGE_PICKER");
        // Subtracting now % day rounds down to the start of the current UTC day, which is the form
        // MaterialDatePicker uses for selections.
        long today = now - now % day;
        RangeDateSelector selector = picker.requireArguments().getParcelable("DATE_SELECTOR_KEY");
        // The range runs from today minus 7 days to today minus 3 days. Since today <= now < today
        // + 1 day, the record at now - 5 days falls inside it, the one at now - 1 day falls after
        // it, and the one at now - 10 days falls before it, so only 135 should remain.
        selector.setSelection(androidx.core.util.Pair.create(today - 7 * day, today - 3 * day));
        // confirm_button is the picker's positive button; clicking it passes the selection to the
        // sheet.
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        settle();
        assertEquals(Collections.singletonList(135), shown());
        worker.shutdown();
    }
}
