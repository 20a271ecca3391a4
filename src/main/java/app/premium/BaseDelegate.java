/*
 * Passes the given delegate straight to the superclass constructor, adding nothing.
 */
package app.premium;

public final class BaseDelegate extends B9.a_2 {

  public BaseDelegate(B9.d_2 delegate) {
    super(delegate);
  }
}
