/*
 * Fragment base that writes a debug log line and a ThemeColors event at create, resume, pause and
 * destroy. Both carry the runtime subclass's simple name, so any subclass is traced just by
 * extending it.
 */
package app.base3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.internal.utils.ThemeColors;

import timber.log.Timber;

public class TraceFragment extends Fragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String simpleName = getClass().getSimpleName();
    // The tag is set before every write, because another fragment may have changed it since.
    Timber.tag(simpleName).d("On create");

    // The create event uses the prefix "connect:", while the other three events use the callback's
    // own name.
    ThemeColors.logEvent("connect: " + getClass().getSimpleName());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    String simpleName = getClass().getSimpleName();
    Timber.tag(simpleName).d("On destroy");

    ThemeColors.logEvent("onDestroy: " + getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    super.onPause();
    String simpleName = getClass().getSimpleName();
    Timber.tag(simpleName).d("On pause");

    ThemeColors.logEvent("onPause: " + getClass().getSimpleName());
  }

  @Override
  public void onResume() {
    super.onResume();
    String simpleName = getClass().getSimpleName();
    Timber.tag(simpleName).d("On resume");

    ThemeColors.logEvent("onResume: " + getClass().getSimpleName());
  }
}
