/*
 * Tests cover user management: adding, switching, editing and deleting users after a subscription
 * purchase, the refusal to add one without it, the birth-date picker on the user form, and the
 * menu's account row with its sign-out. Store work runs through off on one worker thread, which
 * blocks until it returns, while await polls a condition and idles the main looper between tries.
 * Measurements are inserted for whichever user is current, and record counts and birth dates are
 * read straight from the database and the user DAO. After each test the billing client's purchases
 * are reset and the worker is shut down.
 */
package categorypicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.text.format.DateFormat;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.home.AccountViewHolder;
import app.home.ProfileFragment;
import app.measurement.User;
import binding.CostCardBinding;
import signin.StandInSignIn;
import app.measurement.query.MeasurementInsertTask;
import app.measurements.ui.ItemListFragment;
import app.premium.AdRemovalManager;
import billing.StandInBillingClient;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.UserManagerActivity;
import pdfviewer.DatePickerFragment;

/**
 * Users: a premium user adds a second user, who becomes current with their own records, and deletes them again; a free
 * user is offered the upgrade. The menu's account row shows the signed-in account and signs it out.
 */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test instance per test, so each test gets its own worker, shut down in
     * reset.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void reset() {
        StandInBillingClient.reset();
        worker.shutdown();
    }

    private <T> T off(Callable<T> work) throws Exception {
        // get blocks the test thread until the work ends and rethrows a failure wrapped in
        // ExecutionException.
        return worker.submit(work).get();
    }

    private void save(int systolic) throws Exception {
        // Inserts one measurement with the given systolic value and fixed other values for the
        // user current at that moment; call runs the task synchronously on the worker.
        off(() -> new MeasurementInsertTask(systolic, 80, 70, System.currentTimeMillis(), 0f, 0, "", false,
                app.data.getCurrentUser(), null, app.data.getMeasurementQuery(), Collections.emptyList()).call());
    }

    /** The user's stored measurement rows. */
    private int records(User user) {
        try {
            return off(() -> {
                // COUNT(*) always yields one row, so moveToFirst succeeds even for a user without
                // records; try-with-resources closes the cursor.
                try (Cursor cursor = app.data.getMeasurementQuery().measurementsDao.database.query(
                        "SELECT COUNT(*) FROM measurements WHERE user_id=?", new Object[]{user.requireId()})) {
                    cursor.moveToFirst();
                    return cursor.getInt(0);
                }
            });
        } catch (Exception e) {
            // Checked exceptions are rethrown as an AssertionError, so this helper can be called
            // inside await's lambdas.
            throw new AssertionError(e);
        }
    }

    /** The user's stored birth date in milliseconds. */
    private long birthDate(User user) {
        try {
            // The first test expects Long.MIN_VALUE here for a user saved without a picked date.
            return off(() -> app.data.getUserManager().userDao.getUserById(user.requireId()).dateOfBirth.getTimeInMillis());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 tries of 30 ms, about three seconds; await does not fail on timeout, so
        // callers assert the outcome afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private UserManagerActivity form(Intent intent, String name) {
        // Builds the user form from the given intent, types the name and presses the save menu
        // item; the form is returned for later checks.
        UserManagerActivity form = Robolectric.buildActivity(UserManagerActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.user_setup_name)).setText(name);
        shadowOf(form).clickMenuItem(R.id.menu_itemmain_save);
        return form;
    }

    @Test
    public void aSecondUserNeedsPremiumHasOnlyTheirRecordsAndGoesWithThem() throws Exception {
        // Captured before a second user exists, to compare ids later.
        User first = off(app.data::getCurrentUser);
        save(121);
        save(122);
        StandInBillingClient.setPurchased("subs", AdRemovalManager.MONTHLY_SUBSCRIPTION_SKU);
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        // The app sets this preference once it sees the purchase; adding a user depends on it.
        await(() -> PreferenceManager.getDefaultSharedPreferences(app).getBoolean("KEY_ADS_PURCHASED", false));
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        home.navigator.historyTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemListFragment list = (ItemListFragment) home.getChildFragmentManager().findFragmentById(2131362023);
        // The history list shows the first user's two saved records.
        await(() -> list.adapter.getItemCount() == 2);

        // Add: the users screen opens the form, whose save adds the user and makes them current.
        activity.onMenuItemSelected(2131362456);
        shadowOf(Looper.getMainLooper()).idle();
        UsersManagerFragment users = (UsersManagerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UsersManagerFragment.class.getName());
        users.requireView().findViewById(R.id.list_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add button's intent is only recorded, not run, so the test builds the form from it
        // itself.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserManagerActivity.class.getName(), add.getComponent().getClassName());
        form(add, "Ann");
        // Saving the form makes the new user current.
        await(() -> "Ann".equals(app.data.getCurrentUser().name));
        User ann = app.data.getCurrentUser();
        assertEquals("Ann", ann.name);
        // Added without touching the date: stored with the form's "no date", which the backup writes.
        assertEquals(Long.MIN_VALUE, birthDate(ann));
        // Saved while the new user is current, so the list shows only this record.
        save(140);
        await(() -> list.adapter.getItemCount() == 1);
        assertEquals(140, list.adapter.getItem(0).systolic);

        // Switch back through the home's profile button: the first user's records return.
        activity.onValue("change_user");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Picking index 0 in the change-user dialog returns to the first user, whose two records
        // come back.
        await(() -> list.adapter.getItemCount() == 2);
        assertEquals(first.id, app.data.getCurrentUser().id);
        assertEquals(2, list.adapter.getItemCount());

        // Edit with an empty name: the form refuses it and the user keeps their name.
        users.onItemEdit(ann);
        // The edit intent the users screen just recorded opens the form with an empty name.
        form(shadowOf(activity).getNextStartedActivity(), "");
        // The refusal is shown as a toast with the gender_not_selected string.
        assertEquals(app.getString(R.string.gender_not_selected), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann", off(() -> app.data.getUserManager().userDao.getUserById(ann.id)).name);

        // Delete: the screen asks, then Ann goes with her records; the first user stays current.
        await(() -> users.getAdapter().getCount() == 2);
        // Deleting asks for confirmation first; the positive button confirms it.
        users.onItemDelete(ann);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the list and the store, since the user and their records are removed
        // separately.
        await(() -> users.getAdapter().getCount() == 1 && records(ann) == 0);
        assertNull(off(() -> app.data.getUserManager().userDao.getUserById(ann.id)));
        assertEquals(0, records(ann));
        // The first user's two records are untouched.
        assertEquals(2, records(first));
        assertEquals(first.id, app.data.getCurrentUser().id);
        // The last user is kept: deleting them asks nothing.
        Dialog asked = ShadowDialog.getLatestDialog();
        users.onItemDelete(first);
        // The latest dialog is unchanged, so deleting the only remaining user showed no dialog.
        assertSame(asked, ShadowDialog.getLatestDialog());

        // Without premium, adding a user takes the upgrade path and opens no form.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("KEY_ADS_PURCHASED", false).commit();
        // Drains every intent recorded so far, so that the null check below concerns only the add
        // button.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // The start's permission request is still queued.
        }
        users.requireView().findViewById(R.id.list_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No started intent means no form opened while the preference says no purchase.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theProfileFormsDateFieldOpensThePickerAndThePickedDateIsStored() throws Exception {
        User first = off(app.data::getCurrentUser);
        // The user_id extra makes the form edit the first user instead of adding one.
        Intent edit = new Intent(app, UserManagerActivity.class).putExtra("user_id", first.requireId());
        UserManagerActivity form = Robolectric.buildActivity(UserManagerActivity.class, edit).setup().get();
        TextView date = form.findViewById(R.id.user_setup_date);
        // With no date stored, the field shows the tap_me string.
        assertEquals(app.getString(R.string.tap_me), date.getText().toString());

        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment sheet = (DatePickerFragment) form.getSupportFragmentManager()
                .findFragmentByTag(DatePickerFragment.class.getName());
        ((DatePicker) sheet.requireView().findViewById(R.id.picker)).updateDate(1961, 4, 17);
        // The OK button writes the picker's date back to the form's field.
        sheet.requireView().findViewById(R.id.ok_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar picked = Calendar.getInstance();
        // clear zeroes every field, so picked is local midnight of that day; month 4 is May, since
        // Calendar, like DatePicker.updateDate, counts months from 0.
        picked.clear();
        picked.set(1961, 4, 17);
        // The field shows the date in the device's medium date format.
        assertEquals(DateFormat.getMediumDateFormat(form).format(picked.getTime()), date.getText().toString());

        shadowOf(form).clickMenuItem(R.id.menu_itemmain_save);
        // The saved birth date in milliseconds must equal that midnight value.
        await(() -> birthDate(first) == picked.getTimeInMillis());
        assertEquals(picked.getTimeInMillis(), birthDate(first));
    }

    @Test
    public void theAccountRowShowsTheProfileWhoseButtonSignsOut() throws Exception {
        StandInSignIn.signIn(app, "ann.lee@example.com");
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager().findFragmentByTag(HistoryFragment.class.getName());
        // The menu tab shows a list of rows, one of them the account row.
        home.navigator.menuTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = home.getChildFragmentManager().findFragmentById(2131362023).requireView().findViewById(R.id.recycler);
        // A one-element array, because the lambda cannot assign a local variable.
        AccountViewHolder[] account = new AccountViewHolder[1];
        await(() -> {
            if (rows.getAdapter() != null) {
                // Measures and lays out the list at 1080 by 20000 pixels, tall enough for all
                // rows, so its view holders are created and bound without waiting for a draw; the
                // holder of kind 0 is taken as the account row.
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                rows.layout(0, 0, 1080, 20000);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
                    if (holder instanceof AccountViewHolder && ((AccountViewHolder) holder).kind == 0) {
                        account[0] = (AccountViewHolder) holder;
                    }
                }
            }
            return account[0] != null;
        });
        ((View) ((CostCardBinding) account[0].binding).container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = null;
        // The profile is found by type among the home's child fragments.
        for (Fragment shown : home.getChildFragmentManager().getFragments()) {
            if (shown instanceof ProfileFragment) {
                profile = (ProfileFragment) shown;
            }
        }
        View dialog = profile.requireView();
        assertEquals("ann.lee@example.com", ((TextView) dialog.findViewById(R.id.profile_email)).getText().toString());
        // The full name shows the part of the address before the @, and the initials its first two
        // letters.
        assertEquals("ann.lee", ((TextView) dialog.findViewById(R.id.profile_fullname)).getText().toString());
        assertEquals("an", ((TextView) dialog.findViewById(R.id.profile_initials)).getText().toString());

        dialog.findViewById(R.id.sign_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Signing out leaves no last signed-in account and removes the profile fragment.
        assertNull(GoogleSignIn.getLastSignedInAccount(app));
        assertFalse(profile.isAdded());
    }
}
