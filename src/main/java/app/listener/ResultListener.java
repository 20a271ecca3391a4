/*
 * Declares a single hook for handing an implementer a PageTask callback.
 */
package app.listener;

public interface ResultListener {
    void setCallback(PageTask callback);
}
