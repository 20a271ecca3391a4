package app.intelligence;

/**
 * Which way a summary value moved against the period before, read against whether higher is
 * better (StatisticsRepository.trendOf); the summary card colours its change text by it.
 */
public enum Trend {
	/**
	 * Metric.equals compares trends by identity, so each constant is a distinct trend.
	 */
	Better,
	Worse,
	NoChange
}
