/*
 * Callback that receives an interval and a value, both as plain ints.
 */
package pdfviewer;

public interface IntPairCallback {
   void onValueChanged( int interval,  int value);
}
