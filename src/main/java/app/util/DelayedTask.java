package app.util;

import android.app.Activity;
import android.content.Intent;

import com.ralbelix.myheart.MyHeartActivity;

/**
 * Restarts the app's task at the main screen, so every screen is built again in the language
 * just chosen in the settings (kind 9; the one caller passes false for the flag).
 */
public final class DelayedTask implements Runnable {
  public final Activity activity;
  public final int kind;
  public final boolean flag;

  public DelayedTask(Activity activity, int kind, boolean flag) {
    this.activity = activity;
    this.kind = kind;
    this.flag = flag;
  }

  @Override
  public void run() {
    // kind and flag are not read here.
    Intent intent = new Intent(activity, MyHeartActivity.class);
    // CLEAR_TASK only applies together with NEW_TASK; together they finish every activity of the
    // task before the main screen starts.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    activity.startActivity(intent);
  }
}
