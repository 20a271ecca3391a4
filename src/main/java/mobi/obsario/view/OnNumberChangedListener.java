/*
 * Single-method callback taking one float; VibratingNumberListener implements it.
 */
package mobi.obsario.view;

public interface OnNumberChangedListener {
    void onNumberChanged(float singleNumber);
}
