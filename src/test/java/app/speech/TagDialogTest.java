/*
 * Tests drive the tag picker of the vertical form and of the compact form's tags page through the
 * tag dialog that a chip's close icon opens: renaming, deleting and listing tags. Each test first
 * waits for the seeded tags and removes the current user's links to them, then asks the store for
 * its own tags by name, starts the activity and polls the picker until its chips match. Store
 * calls run on single-thread executors because they block, while the main looper is idled by hand
 * between UI steps so that dialogs open and chips are redrawn.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.android.material.chip.Chip;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.StartedActivities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import app.input.DataFragment;
import app.input.TagsInputFragment;
import app.view.Category;
import categorypicker.HistoryFragment;
import mobi.obsario.view.TagsPickerView;

/** The vertical form's tag dialog: in edit mode a tag's close icon opens it, and a new name is shown and stored. */
@RunWith(RobolectricTestRunner.class)
public class TagDialogTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    /**
     * The running application's data layer, read and written by every test of the class.
     */
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @Test
    public void aTagRenamedInTheFormsDialogShowsOnTheFormAndIsStored() throws Exception {
        withoutFirstRunTags();
        // Run on another thread because blockingGet waits on the store; once the seeded links are
        // gone the picker is expected to list exactly "walk".
        Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("walk").blockingGet()).get();
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        idle();
        // The form is the home screen's child fragment in its content container, found by that id.
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        VerticalInputFragment form = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        TagsPickerView picker = form.binding.tagsPicker;
        // Polled, because the picker's chips are filled asynchronously after the tag list loads.
        awaitChips(picker, "walk");

        // The edit-tags control shows the chips' close icons; one opens the tag's dialog.
        form.binding.trailingIcon.performClick();
        ((Chip) picker.tagsContainer.getChildAt(0)).performCloseIconClick();
        // Lets the dialog show, so that ShadowDialog.getLatestDialog returns it in the helper.
        idle();
        // A single stored tag named "run" shows that the dialog renamed "walk" rather than adding
        // a second tag.
        List<Category> stored = renameInTheDialog(picker, "run");
        assertEquals(1, stored.size());
        assertEquals("run", stored.get(0).name);
    }

    @Test
    public void aTagDeletedInTheFormsDialogLeavesTheFormAndTheStore() throws Exception {
        withoutFirstRunTags();
        Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("walk").blockingGet()).get();
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        TagsPickerView picker = ((VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023)).binding.tagsPicker;
        awaitChips(picker, "walk");
        // Edit mode is switched on directly here, not through the form's trailing icon as in the
        // first test; either way the chips show their close icons.
        picker.setEditMode(true);
        ((Chip) picker.tagsContainer.getChildAt(0)).performCloseIconClick();
        // The neutral button is the one this test expects to delete the tag.
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

        // With no names, the wait ends when the container has no chips.
        awaitChips(picker);
        // The first emission of observeTags is read off the main thread; an empty list means the
        // tag left the store as well.
        assertTrue(((List<?>) Executors.newSingleThreadExecutor().submit(() -> app.data.getTagRepository().observeTags().blockingFirst()).get()).isEmpty());
    }

    @Test
    public void onTheCompactFormATagRenamedInTheDialogIsStoredAndListed() throws Exception {
        withoutFirstRunTags();
        Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("walk").blockingGet()).get();
        // The compact form is selected before the activity starts; see compactFormTagsPicker.
        TagsPickerView picker = compactFormTagsPicker();
        awaitChips(picker, "walk");
        picker.setEditMode(true);
        ((Chip) picker.tagsContainer.getChildAt(0)).performCloseIconClick();
        idle();
        List<Category> stored = renameInTheDialog(picker, "run");
        // Only the first entry is checked here; the rename on the compact page must reach the
        // store the same way.
        assertEquals("run", stored.get(0).name);
    }

    @Test
    public void onTheCompactFormTagsAreListedByName() throws Exception {
        withoutFirstRunTags();
        Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("walk").blockingGet()).get();
        Executors.newSingleThreadExecutor().submit(() -> app.data.findTagByName("coffee").blockingGet()).get();
        TagsPickerView picker = compactFormTagsPicker();
        // "coffee" comes before "walk" although it was requested second, so the picker lists tags
        // by name, not by creation order.
        awaitChips(picker, "coffee", "walk");
    }

    /** Starts the app on the compact form and turns to its tags page: that page's picker. */
    private TagsPickerView compactFormTagsPicker() {
        // commit writes synchronously, so the flag is stored before the activity reads it at
        // start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("IS_VERTICAL", false).commit();
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        DataFragment compact = (DataFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // Jumps to the page at index 2 without smooth scrolling; the idle that follows lets the
        // pager create that page's fragment.
        compact.binding.pagerData.setCurrentItem(2, false);
        idle();
        // The tags page is found by type among the pager's child fragments; get throws if it has
        // not been created yet.
        return ((TagsInputFragment) compact.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TagsInputFragment).findFirst().get()).binding.tagsPicker;
    }

    /** Types the new name into the open tag dialog, renames, and waits for the picker to list it: the stored tags. */
    private List<Category> renameInTheDialog(TagsPickerView picker, String name) throws Exception {
        // Taken as the dialog the close icon opened just before.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = new ArrayList<>();
        // Gathers the dialog's EditText fields depth-first; the first one found receives the new
        // name.
        collect(dialog.getWindow().getDecorView(), fields);
        fields.get(0).setText(name);
        // The positive button applies the rename.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        awaitChips(picker, name);
        // Read once the picker shows the new name, so the store has had time to write it.
        return (List<Category>) Executors.newSingleThreadExecutor().submit(() -> app.data.getTagRepository().observeTags().blockingFirst()).get();
    }

    /** The first user's ten default tags (seeded at the start) are unlinked, so the form shows the test's own only. */
    private void withoutFirstRunTags() throws Exception {
        // Waits up to 300 tries of 30 ms, about nine seconds, for at least ten tags; stopping
        // early would delete before the seeding finished and leave some tags linked.
        for (int i = 0; i < 300 && ((List<?>) Executors.newSingleThreadExecutor().submit(() -> app.data.getTagRepository().observeTags().blockingFirst()).get()).size() < 10; i++) {
            Thread.sleep(30);
        }
        // Deletes every row linking the current user to a tag, using a raw statement on the
        // writable database.
        Executors.newSingleThreadExecutor().submit(() -> app.data.getMeasurementQuery().measurementsDao.database.getOpenHelper()
                .getWritableDatabase().execSQL("DELETE FROM tags_users WHERE user_id=?", new Object[]{app.data.getCurrentUser().id})).get();
    }

    private static void awaitChips(TagsPickerView picker, String... names) throws InterruptedException {
        // Up to 200 polls of 50 ms; order matters, because the chips are compared as a List.
        for (int i = 0; i < 200 && !chips(picker).equals(List.of(names)); i++) {
            Thread.sleep(50);
            idle();
        }
        // Checked again after the loop, so a timeout fails with both lists in the message.
        assertEquals(List.of(names), chips(picker));
    }

    private static List<String> chips(TagsPickerView picker) {
        List<String> names = new ArrayList<>();
        // Chip texts are read in container order.
        for (int i = 0; i < picker.tagsContainer.getChildCount(); i++) {
            names.add(((Chip) picker.tagsContainer.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static void collect(View view, List<EditText> out) {
        // An EditText is collected without looking inside it; any other ViewGroup is searched
        // child by child.
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
