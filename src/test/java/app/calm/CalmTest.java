package app.calm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.calm.CalmView;

import org.junit.Rule;
import com.ralbelix.myheart.StartedActivities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.speech.VerticalInputFragment;
import categorypicker.HistoryFragment;

/** The calm-down breathing screen opens from the vertical form's menu, shows its heart, and closes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class CalmTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();


    @Test
    public void theCalmScreenOpensFromTheFormsMenuAndClosesBackToIt() {
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        VerticalInputFragment form = (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);

        form.binding.resetButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalmFragment calm = null;
        for (Fragment shown : form.getParentFragmentManager().getFragments()) {
            calm = shown instanceof CalmFragment ? (CalmFragment) shown : calm;
        }
        assertTrue(calm.isVisible());
        assertTrue(calm.requireView().findViewById(R.id.calm) instanceof CalmView);

        calm.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(calm.isAdded());
        assertTrue(form.isVisible());
    }
}
