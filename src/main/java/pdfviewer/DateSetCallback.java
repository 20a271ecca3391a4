/*
 * Callback that receives a chosen date as separate year, month and day integers.
 */
package pdfviewer;

public interface DateSetCallback {
   void onDateSet( int year,  int month,  int day);
}
