/*
 * Copies frame counts onto a trace, adding only those above zero, so a zero or negative count
 * never becomes a metric. It then logs through the shared PerfLogger.
 */
package app.util;

import com.google.firebase.perf.metrics.Trace;

import app.perf.PerfLogger;
import metrics.FrameMetrics;

public abstract class TraceMetricsWriter {
  public static final PerfLogger logger = PerfLogger.getInstance();

  public static void putFrameMetrics(Trace trace, FrameMetrics metrics) {
    if (metrics.total > 0)
      trace.putMetric("_fr_tot", metrics.total);
    if (metrics.slow > 0)
      trace.putMetric("_fr_slo", metrics.slow);
    if (metrics.frozen > 0)
      trace.putMetric("_fr_fzn", metrics.frozen);

    String label = trace.M;
    logger.log();
  }
}
