package app.calm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

import java.time.Duration;
import java.util.ArrayList;

import app.speech.VerticalInputFragment;
import categorypicker.HistoryFragment;

/**
 * The calm-down breathing screen opens from the vertical form's menu, runs its exercise from the continue button (warm-up,
 * the minute of breathing with its texts, then the button again), and closes back to the form.
 */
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

        // On this form the resetButton binding is what opens the calm screen.
        form.binding.resetButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CalmFragment calm = null;
        // Keeps the last CalmFragment among the parent's fragments. It stays null if none was
        // added, and the next line then fails.
        for (Fragment shown : form.getParentFragmentManager().getFragments()) {
            calm = shown instanceof CalmFragment ? (CalmFragment) shown : calm;
        }
        assertTrue(calm.isVisible());
        CalmView heart = calm.requireView().findViewById(R.id.calm);
        TextView message = calm.requireView().findViewById(R.id.message);
        View start = calm.requireView().findViewById(R.id.continueButton);

        start.performClick();
        // Three seconds of warm-up text with the button hidden, before any beat.
        idleFor(3);
        assertEquals(View.INVISIBLE, start.getVisibility());
        assertEquals(calm.getString(R.string.calm_intro), message.getText().toString());
        // The beats are stepped here (Robolectric's clock runs an endless animator once): after the warm-up beats the
        // heart turns while the user breathes with it for the minute's repeats, and the button comes back at the end.
        for (int beat = 0; beat < 6 && !heart.rotating; beat++) {
            repeat(heart);
        }
        assertTrue(heart.rotating);
        idleFor(2);
        assertEquals(calm.getString(R.string.calm_breathe), message.getText().toString());
        repeat(heart);
        assertEquals(calm.getString(R.string.calm_keep), message.getText().toString());
        // Repeats 2 to 11: with the one above, eleven in all, after which the done text is shown.
        for (int i = 2; i <= 11; i++) {
            repeat(heart);
        }
        assertEquals(calm.getString(R.string.calm_done), message.getText().toString());
        // The button returns only after a delay, here covered by 6 s.
        idleFor(6);
        assertEquals(View.VISIBLE, start.getVisibility());

        calm.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(calm.isAdded());
        assertTrue(form.isVisible());
    }

    private static void repeat(CalmView heart) {
        ValueAnimator animator = heart.animator;
        // Paused first so the animator does not advance on its own while the clock is idled. The
        // listeners are copied because one may add or remove listeners while being called.
        animator.pause();
        for (Animator.AnimatorListener listener : new ArrayList<>(animator.getListeners())) {
            listener.onAnimationRepeat(animator);
        }
        // The session's animator, once the warm-up hands over, is stepped the same way.
        heart.animator.pause();
        idleFor(2);
    }

    private static void idleFor(int seconds) {
        // Advances Robolectric's main-looper clock and runs every delayed post that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
