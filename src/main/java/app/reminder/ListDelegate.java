package app.reminder;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Child views of one reminder row, stored as that row view's tag.
 */
public final class ListDelegate {
    /**
     * All fields are null until a row fills them.
     */
    public TextView titleView;
    public TextView timeView;
    public CheckBox enabledCheck;
    public TextView mondayView;
    public TextView tuesdayView;
    public TextView wednesdayView;
    public TextView thursdayView;
    public TextView fridayView;
    public TextView saturdayView;
    public TextView sundayView;
}
