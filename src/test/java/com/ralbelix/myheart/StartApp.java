package com.ralbelix.myheart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import android.preference.PreferenceManager;

import drive.DriveStandInServer;
import signin.StandInSignIn;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -B -o test -Dtest=StartApp): does the host's part only. It
 * starts the manifest's launcher activity through the real Application, lets it reach resumed,
 * prints the visible view tree and writes target/start-screenshot.png. Its name is outside
 * surefire's test patterns, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Drive (backup) answers from the stand-in server on a loopback port; sign-in stays signed
        // out unless -Dstart.account=<e-mail> signs that account in.
        DriveStandInServer drive = DriveStandInServer.start(new File("target/drive-stand-in"));
        // Committed before the launch so the app reads the server's URL at start.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("DRIVE_ROOT_URL", drive.rootUrl()).commit();
        if (System.getProperty("start.account") != null) {
            StandInSignIn.signIn(app, System.getProperty("start.account"));
        }
        // A first start shows the onboarding; -Dstart.onboarded=true starts as a returning user.
        if (Boolean.getBoolean("start.onboarded")) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ONBOARDING_COMPLETE", true).commit();
        }
        // The launcher activity is taken from the manifest rather than named here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // As Android does, a launcher that finishes into another activity hands over to it.
        Intent next;
        // Follows finish-and-start hand-offs until an activity stays. Each getNextStartedActivity
        // call consumes the start it returns.
        while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            launcher = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(launcher, next).setup().get();
        }
        System.out.println("Resumed: " + launcher.getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Bitmap.createBitmap rejects a zero width or height, so an unlaid-out view still yields a
        // 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        drive.stop();
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry throw Resources.NotFoundException, a
                // RuntimeException. The raw number is printed instead.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " #" + view.getId();
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
