/*
 * Keeps its own clone of a Bundle, so mappings added to or removed from the passed bundle later do
 * not show in the held one. The passed bundle must be non-null.
 */
package app.util;

import android.os.Bundle;

import app.perf.PerfLogger;

public final class BundleHolder {
  public final Bundle bundle;

  public static final PerfLogger logger = PerfLogger.getInstance();

  public BundleHolder() {
    this(new Bundle());
  }

  public BundleHolder(Bundle bundle) {
    this.bundle = (Bundle) bundle.clone();
  }
}
