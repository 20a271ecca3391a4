/*
 * Single-method callback that a caller implements to be told that data has changed.
 */
package com.ralbelix.myheart.data;

public interface OnDataChangedListener {
    void onDataChanged();
}
