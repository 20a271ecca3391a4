package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.google.android.material.chip.Chip;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import app.databinding.VerticalDataBindingBase;
import app.overlay2.ListViewModel;
import categorypicker.HistoryFragment;
import tags.Tag;

/**
 * The intro tour: the first showing of the vertical form for a user with no measurement runs it over the form, step
 * by step (welcome, pickers, tags, save, summary) with its spoken texts, sets KEY_INTRO, and the next start shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroTourTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    @After
    public void noConfig() {
        // Clears the config so a later test does not start with the intro enabled.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    }

    @Test
    public void theFirstShowOfTheFormRunsTheTourToItsEndAndTheNextStartShowsNone() throws Exception {
        // The remote config lets a user without measurements see the intro.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_GROUP_LINK", true));
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        VerticalInputFragment form = form(activity);
        VerticalDataBindingBase binding = form.binding;
        // One stored tag on the form (its tag list is filled by the view model's tag load, which is cut).
        form.getViewModel().getTags().setValue(List.of(new Tag(1L, "Morning", false)));

        // The engine starts and reports ready with a voice of the user's language, so the tour speaks.
        TextToSpeech tts = await(ShadowTextToSpeech::getLastTextToSpeechInstance);
        tts.setVoice(new Voice("voice", Locale.getDefault(), Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null));
        // Reports a successful init, so the tour narrates.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The tour goes on at the form's next draw.
        binding.getRoot().requestLayout();

        // Welcome: the overlay lies over the window and the form is disabled under it; its button goes on.
        View begin = await(() -> find(activity, R.id.iBack, null));
        assertFalse(binding.saveButton.isEnabled());
        begin.performClick();

        // Pickers (step 1/3): turning one ends the step.
        await(() -> find(activity, R.id.iIndex, "1/3"));
        drag(binding.thirdPicker);

        // Tags (step 2/3): ticking one ends the step.
        await(() -> find(activity, R.id.iIndex, "2/3"));
        ((Chip) binding.tagsPicker.getTagsContainer().getChildAt(0)).performClick();

        // Save: a touch on it ends the last step; the summary is shown and spoken, then the overlay goes.
        await(() -> find(activity, R.id.iContent, null));
        // Only a DOWN event is sent, with no UP. The save button's click never fires and nothing
        // is stored; the touch alone ends the step.
        long now = SystemClock.uptimeMillis();
        binding.saveButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // binding is returned only as a non-null marker once no overlay is left on the decor view.
        await(() -> overlays(activity).isEmpty() ? binding : null);
        // The form is enabled again, and the tag ticked during the tour is cleared.
        assertTrue(binding.thirdPicker.isEnabled());
        assertFalse(form.getViewModel().getTags().getValue().get(0).isSelected);

        // One spoken text per step, in the order the tour reached them, ending with the summary.
        assertEquals(List.of(activity.getString(R.string.onboarding_para1), activity.getString(R.string.onboarding_para2),
                activity.getString(R.string.onboarding_para2_1), activity.getString(R.string.onboarding_para2_2),
                activity.getString(R.string.onboarding_main_buttons_head), activity.getString(R.string.onboarding_summary)),
                shadowOf(tts).getSpokenTextList());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("KEY_INTRO", false));

        // The next start: no engine, no overlay.
        MyHeartActivity next = activities.start(MyHeartActivity.class);
        form(next);
        // About 2 s real and 4 s of looper time, long enough for a tour to have appeared if it
        // were going to.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue(overlays(next).isEmpty());
        // The same instance means the second start created no new engine.
        assertSame(tts, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void anEngineThatNeverAnswersLeavesTheTourSilentAndBackEndsIt() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("KEY_GROUP_LINK", true));
        MyHeartActivity activity = activities.start(MyHeartActivity.class);
        TextToSpeech tts = await(ShadowTextToSpeech::getLastTextToSpeechInstance);

        // No init report: after its five seconds the tour goes on at the form's next draw, without narration.
        idle(5000);
        form(activity).binding.getRoot().requestLayout();
        await(() -> find(activity, R.id.iBack, null));
        assertTrue(shadowOf(tts).getSpokenTextList().isEmpty());

        // Back leaves the tour: its overlay goes.
        activity.getOnBackPressedDispatcher().onBackPressed();
        await(() -> overlays(activity).isEmpty() ? activity : null);
    }

    private static VerticalInputFragment form(MyHeartActivity activity) {
        // Runs the tasks already due so the fragments are attached before the lookup.
        idle(0);
        HistoryFragment home = (HistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HistoryFragment.class.getName());
        return (VerticalInputFragment) home.getChildFragmentManager().findFragmentById(2131362023);
    }

    private static List<ListViewModel> overlays(MyHeartActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<ListViewModel> found = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ListViewModel) {
                found.add((ListViewModel) decor.getChildAt(i));
            }
        }
        return found;
    }

    /** The view of that id on an overlay step shown now (with that text, if one is given). */
    private static View find(MyHeartActivity activity, int id, String text) {
        for (ListViewModel overlay : overlays(activity)) {
            View view = overlay.findViewById(id);
            // The view is cast to TextView only when a text is given to match.
            if (view != null && (text == null || ((TextView) view).getText().toString().equals(text))) {
                return view;
            }
        }
        return null;
    }

    /** A finger moving the picker's numbers a few places to the left. */
    private static void drag(View picker) {
        long now = SystemClock.uptimeMillis();
        // Ten moves of 30 px to the left, then UP at 300 px left of centre, all within 120 ms.
        float y = picker.getHeight() / 2f;
        float x = picker.getWidth() / 2f;
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x - 300, y, 0));
    }

    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T found = value.get();
        // Up to 200 tries, each 20 ms of real time and 100 ms of looper time; a value still null
        // then fails the test.
        for (int i = 0; i < 200 && found == null; i++) {
            Thread.sleep(20);
            idle(100);
            found = value.get();
        }
        assertNotNull(found);
        return found;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
