package app.reminder;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The reminder form's activity as its editor and click listener know it: it holds the form's state.
 */
public class ReminderPickerActivity extends AppCompatActivity {
    /**
     * Null until assigned; it must be set before the editor or click listener reads it.
     */
    public ReminderEditor editor;
}
