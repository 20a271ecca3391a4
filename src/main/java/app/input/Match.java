package app.input;

/**
 * A measurement type recognised in speech, with the position and value found for it (null while not matched yet).
 */
public abstract class Match {
    /**
     * Returns null until a value has been matched for this type.
     */
    public abstract DialogClickListener getMatch();
}
