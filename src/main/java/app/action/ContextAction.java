package app.action;

import android.content.Context;

import app.rx.function.ClickHandler;

/**
 * An action bound to a screen's context (the settings' Facebook row passes kind 3 with its
 * activity); the dialog button that runs it (DialogClickHandler case 4) opens its page from the
 * owner.
 */
public final class ContextAction extends ClickHandler {
    public ContextAction(int kind, Context owner) {
        // kind and owner pass to ClickHandler unchanged; this class adds no behaviour of its own.
        super(kind, owner);
    }
}
