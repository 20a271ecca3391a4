package app.pages;

/**
 * A page that can take itself off the screen.
 */
public interface ClosablePage {
    boolean close();
}
