/*
 * Declares one method that returns another Resumable, so callers can follow a chain of frames.
 */
package app.coroutines;

public interface Resumable {
    Resumable getParentFrame();
}
