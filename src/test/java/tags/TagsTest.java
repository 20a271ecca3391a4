/*
 * Runs the tag-management flow on a live activity. It seeds a user with two tags and one record
 * tagged with one of them. It then selects a menu item in the main activity, finds the
 * TagsFragment that appears, and drives its edit dialog to rename one tag and delete the other.
 * Database setup runs on a single background thread while the UI runs on Robolectric's main
 * looper, so results that arrive later are waited for by polling and idling that looper. The
 * rename is checked both in the list and in the record's details screen, which is opened after the
 * rename.
 */
package tags;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import app.view.Category;
import com.ralbelix.myheart.ItemInfoActivity;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;

/** The tags screen renames and deletes the user's tags; a record shows the new name. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Runs a job on the single background thread and blocks for its result, which keeps the
     * seeding calls in order.
     */
    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    /**
     * Polls up to 100 times, 30 ms apart (about 3 seconds), idling the main looper each time so
     * that posted work such as adapter updates gets delivered; on timeout it returns quietly and
     * the caller's assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the tag's row and presses one of its dialog's buttons, with the name field set to the given text. */
    private static void edit(ListView list, int row, String name, int button) {
        // The list's item-click listener is expected to open the tag's edit dialog; no row view is
        // passed, and row serves as both position and id.
        list.performItemClick(null, row, row);
        // The dialog just opened is the latest one Robolectric recorded; if the click opened none,
        // an earlier dialog would come back instead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(dialog).setText(name);
        // getButton gives null for a button the dialog does not have, and that fails here with a
        // NullPointerException.
        dialog.getButton(button).performClick();
    }

    /**
     * Breadth-first search of the dialog's content view that returns the first EditText in level
     * order; a dialog with none fails the test with an AssertionError.
     */
    private static EditText findEditText(AlertDialog dialog) {
        android.view.ViewGroup content = dialog.getWindow().getDecorView().findViewById(android.R.id.content);
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(content);
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof EditText) {
                return (EditText) view;
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no name field");
    }

    @Test
    public void aTagRenamedOnTheTagsScreenShowsRenamedOnARecordAndADeletedOneGoes() throws Exception {
        // A user who has tags when the app meets them gets no default tags (the first user's seeding would race these).
        off(app.data::getCurrentUser);
        // The id starts null and is set from the key the insert returns; the tag inserts below use
        // that id.
        User ann = new User(null, "Ann", null, false);
        ann.id = off(() -> app.data.getUserManager().userDao.insertUser(ann));
        // findOrInsertTag gives back an Rx source, and blockingGet waits on the background thread
        // for the stored tag, which is kept to tag the record.
        Category walk = (Category) off(() -> app.data.tags.findOrInsertTag("walk", ann.id).blockingGet());
        off(() -> app.data.tags.findOrInsertTag("coffee", ann.id).blockingGet());
        // Ann becomes current before the activity starts, so the screens below work on her two
        // tags.
        app.data.setCurrentUser(ann);
        // The record carries only walk, so after the rename its details must list just that one
        // tag under its new name.
        Measurement record = (Measurement) off(() -> new MeasurementInsertTask(120, 80, 70, System.currentTimeMillis(), 0f, 0,
                "", false, app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.singletonList(walk)).call());

        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onMenuItemSelected(2131362437);
        // Idling runs the posted work so that the fragment is shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws NoSuchElementException if no TagsFragment was added.
        TagsFragment screen = (TagsFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TagsFragment).findFirst().get();
        // The fragment's root view is the list itself.
        ListView list = (ListView) screen.requireView();
        await(() -> list.getAdapter().getCount() == 2);
        // Tag order is not relied on: row is walk's position and 1 - row is coffee's, so walk at 1
        // puts coffee at 0.
        int row = "walk".equals(screen.getTags().get(0).name) ? 0 : 1;

        // A blank name is not taken; "stroll" is.
        edit(list, row, "  ", DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's items are the names themselves, so a rename of only spaces that is refused
        // leaves "walk" at this row.
        assertEquals("walk", list.getAdapter().getItem(row));
        edit(list, row, "stroll", DialogInterface.BUTTON_POSITIVE);
        // The list is polled until the new name shows.
        await(() -> "stroll".equals(list.getAdapter().getItem(row)));
        assertEquals("stroll", list.getAdapter().getItem(row));

        // The stored record is handed to the details screen in the extra named ITEM_ID.
        Intent details = new Intent(app, ItemInfoActivity.class).putExtra("ITEM_ID", record);
        // setup() takes the activity through create, start and resume, so its views exist.
        ItemInfoActivity info = Robolectric.buildActivity(ItemInfoActivity.class, details).setup().get();
        TextView tags = info.findViewById(R.id.info_tags);
        // The tags line fills in later, so it is polled until it has any text.
        await(() -> tags.getText().length() > 0);
        // Each tag name is followed by "; ", so the one tag gives "stroll; ".
        assertEquals("stroll; ", tags.getText().toString());
        info.finish();

        // Delete: the other tag goes from the list.
        edit(list, 1 - row, "coffee", DialogInterface.BUTTON_NEUTRAL);
        // The neutral button deletes the tag and leaves one row, so the remaining stroll moves to
        // position 0.
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("stroll", list.getAdapter().getItem(0));
    }
}
