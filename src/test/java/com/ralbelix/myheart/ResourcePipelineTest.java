/*
 * Checks under Robolectric that resource ids resolve to the app's own resources. The Weekday
 * getters must return English names. A layout id written as a literal must equal the generated R
 * constant, and that layout must inflate through its binding into a LinearLayout root.
 */
package com.ralbelix.myheart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.RootLinearBinding;
import app.reminder.Weekday;

/** The resource pipeline: ids written as numbers in the code resolve to the app's own resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pinnedStringIdsResolveToTheirWeekdays() {
        // One check of each getter: the long name for two days and the short name for one.
        assertEquals("Monday", Weekday.MONDAY.getLocalizedName(context));
        assertEquals("Sunday", Weekday.SUNDAY.getLocalizedName(context));
        assertEquals("Sat", Weekday.SATURDAY.getShortName(context));
    }

    @Test
    public void pinnedLayoutInflates() {
        // If the generated id ever moves off this literal, the assert fails before anything
        // inflates.
        assertEquals(2131558647, R.layout.root_linear);
        RootLinearBinding binding = RootLinearBinding.inflate(LayoutInflater.from(context), null);
        assertTrue(binding.root instanceof LinearLayout);
    }
}
