/*
 * Holds a profile form's name, birth date and diabetes flag across restore, binding and saving.
 * The constructor reads a saved Bundle into boxed fields. bindState then copies the non-null ones
 * into the views and calendar, and saveState writes the views back into a Bundle. The calendar
 * holds Long.MIN_VALUE as a "no date" marker, which updateDateText shows as a prompt text.
 * Subclasses supply save and must assign the views before bindState, saveState or updateDateText
 * runs.
 */
package app.filter3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.ralbelix.myheart.R;

import java.util.Calendar;

import pdfviewer.ActionClickListener;

/**
 * Shared state and views of the profile forms: name, birth date and diabetes flag.
 */
public abstract class BaseProfileFragment {

    private static final String KEY_USERNAME = "KEY_USERNAME";
    private static final String KEY_DATE = "KEY_DATE";
    private static final String KEY_DIABETES = "KEY_DIABETES";

    /*
     * Restored or loaded state.
     */
    public String username;
    public Long date;
    public Boolean diabetes;

    public TextView dateView;
    public final AppCompatActivity activity;
    public final Calendar calendar = Calendar.getInstance();
    public CheckBox diabetesCheck;
    public EditText nameField;

    public BaseProfileFragment(Activity activity, Bundle bundle) {
        this.activity = (AppCompatActivity) activity;
        // Long.MIN_VALUE marks "no date picked"; updateDateText compares against it.
        calendar.setTimeInMillis(Long.MIN_VALUE);

        if (bundle != null) {
            // Restoring happens before any view exists, so the values wait in the boxed fields
            // until bindState. A null field means not restored.
            restoreState(bundle);
        }
    }

    public final void updateDateText() {
        String str;

        if (calendar.getTimeInMillis() != Long.MIN_VALUE) {
            str = DateFormat.getMediumDateFormat(activity).format(calendar.getTime());
            dateView.setText(str);
            // A picked date marks the user setup as completed
            SharedPreferences sharedPreferences = activity.getSharedPreferences("tips", Context.MODE_PRIVATE);
            // Every call with a real date writes the flag again to the "tips" preferences; apply
            // saves it asynchronously.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("KEY_USER_SETUP_COMPLETED", true);
            editor.apply();
        } else {
            dateView.setText(activity.getString(R.string.tap_me));
        }
    }

    public abstract void save();

    public final void restoreState(Bundle bundle) {
        // Only keys present in the Bundle overwrite a field, so an absent key leaves it null and
        // bindState skips it.
        if (bundle.containsKey(KEY_USERNAME)) {
            username = bundle.getString(KEY_USERNAME);
        }

        if (bundle.containsKey(KEY_DATE)) {
            date = bundle.getLong(KEY_DATE);
        }

        if (bundle.containsKey(KEY_DIABETES)) {
            diabetes = bundle.getBoolean(KEY_DIABETES);
        }
    }

    public final void saveState(Bundle bundle) {
        // The date is always written, even the Long.MIN_VALUE marker. Restored later, that marker
        // reaches the calendar through bindState, and the prompt text shows again.
        bundle.putLong(KEY_DATE, calendar.getTimeInMillis());
        bundle.putString(KEY_USERNAME, nameField.getText().toString());
        bundle.putBoolean(KEY_DIABETES, diabetesCheck.isChecked());
    }

    public void bindState(FragmentManager fragmentManager) {
        nameField.clearFocus();

        if (username != null) {
            nameField.setText(username);
        }

        if (date != null) {
            calendar.setTimeInMillis(date);
        }

        if (diabetes != null) {
            diabetesCheck.setChecked(diabetes);
        }

        dateView.setOnClickListener(new ActionClickListener(this, 4, fragmentManager));
        updateDateText();
    }

}
