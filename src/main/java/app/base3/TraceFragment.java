package app.base3;

import android.os.Bundle;

import app.host.HostFragment;
import app.internal.utils.ThemeColors;
import app.log.AppLogger;
import app.log.Logger2;

public class TraceFragment extends HostFragment {

  /**
   * Each lifecycle hook logs under the concrete subclass name, so one shared logger shows which
   * fragment moved.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String simpleName = getClass().getSimpleName();
    AppLogger logger = Logger2.ErrorLog;
    // The tag is set on the shared logger before every write, because another fragment may have
    // changed it since.
    logger.setTag(simpleName);
    logger.log("On create");

    ThemeColors.logEvent("connect: " + getClass().getSimpleName());
  }

  @Override
  public void onDestroy() {
    // Only onDestroy, onPause and onResume set this flag; onCreate leaves it as it was.
    traced = true;
    String simpleName = getClass().getSimpleName();
    AppLogger logger = Logger2.ErrorLog;
    logger.setTag(simpleName);
    logger.log("On destroy");

    ThemeColors.logEvent("onDestroy: " + getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    traced = true;
    String simpleName = getClass().getSimpleName();
    AppLogger logger = Logger2.ErrorLog;
    logger.setTag(simpleName);
    logger.log("On pause");

    ThemeColors.logEvent("onPause: " + getClass().getSimpleName());
  }

  @Override
  public void onResume() {
    traced = true;
    String simpleName = getClass().getSimpleName();
    AppLogger logger = Logger2.ErrorLog;
    logger.setTag(simpleName);
    logger.log("On resume");

    ThemeColors.logEvent("onResume: " + getClass().getSimpleName());
  }
}
