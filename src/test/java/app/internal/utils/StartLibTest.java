/*
 * Checks that ThemeColors keeps a series colour stored in the default shared preferences and uses
 * the resource colour when the key is missing. It also checks that a Single created over a
 * TaskDispatcher emits its fetch result once the main looper has run its queued work.
 */
package app.internal.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.base.CalmPresenterFactory;
import app.myheart.worker.TaskDispatcher;

import com.ralbelix.myheart.R;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path's helpers: series colours from preferences, and the remote-config single. */
@RunWith(RobolectricTestRunner.class)
public class StartLibTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedColourIsKeptAndMissingOneFallsBackToItsDefault() {
        // commit() writes the value at once, so loadColors reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("KEY_SYS", 0xFF112233).commit();
        // loadColors reads the static context, so the context must be set before the call.
        ThemeColors.context = context;
        ThemeColors.loadColors();
        assertEquals(0xFF112233, ThemeColors.sysColor);
        assertEquals(context.getResources().getColor(R.color.dia_color), ThemeColors.diaColor);
    }

    @Test
    public void configSingleSucceedsWithTheFetchResult() {
        TestObserver<Object> observer = Single.create(new TaskDispatcher(14, new CalmPresenterFactory(context))).test();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was idled first because the value is only delivered after the queued work
        // runs.
        observer.assertValue(false);
    }
}
