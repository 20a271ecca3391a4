package com.ralbelix.extras.ui.plot.Graph;

/**
 * Callback with no arguments; listeners must re-read graph data themselves.
 */
public interface OnDataChangeListener {

    /**
     * Informuje o zmianach w danych na wykresie
     */
    public void onDataChange();
}
