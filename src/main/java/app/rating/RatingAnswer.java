package app.rating;

/**
 * The stats list's rating prompt answers: its close icon (not now) and its rate button.
 */
public enum RatingAnswer {
    /**
     * Answers are stored by name(), so renaming a constant makes valueOf throw when a saved answer
     * is read.
     */
    NOT_NOW,
    RATE
}
