package com.ralbelix.extras.ui.scroller;

/**
 * Interface notifying about number changes.
 */
public interface OnNumberChangedListener {
    /**
     * Notify listener that number changed
     * @param number new number
     */
    public void OnNumberChanged(float number);
}
