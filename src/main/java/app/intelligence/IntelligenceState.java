package app.intelligence;

/**
 * State of the statistics screen: idle or loading, a result holding the cards, or an error.
 */
public abstract class IntelligenceState {
}
