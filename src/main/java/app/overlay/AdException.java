/*
 * Checked exception that carries a message and, optionally, the cause behind it.
 */
package app.overlay;

public final class AdException extends Exception {
    public AdException(String message) {
        super(message);
    }

    public AdException(String message, Throwable cause) {
        super(message, cause);
    }
}
