package app.intelligence;

/**
 * Kind of a stats chart card; the ordinal picks the card's description text and, plus one, the
 * card's list id.
 */
public enum ChartType {
	/**
	 * Reordering these changes each card's text and list id; NONE gets id 1.
	 */
	NONE,
	FACTORS,
	GRAPHS,
	STATISTICS
}
