package app.rx.function;

/**
 * What a dialog button acts on: a kind and its owner (DialogClickHandler case 4 opens a page
 * from the owner activity). app.action.ContextAction is the settings' form of it.
 */
public class ClickHandler {
    public final int kind;
    public final Object owner;

    /**
     * Both fields are final, so a handler's kind and owner are fixed once it is built.
     */
    public ClickHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
