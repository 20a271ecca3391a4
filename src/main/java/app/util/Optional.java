/*
 * Holds either one non-null object or nothing. The no-argument constructor makes it empty, the
 * other constructor rejects null, and get throws NoSuchElementException when it is empty.
 */
package app.util;

import java.util.NoSuchElementException;

public final class Optional {
  public final Object value;

  public Optional() {
    this.value = null;
  }

  public Optional(Object value) {
    if (value == null)
      throw new NullPointerException("value for optional is empty.");
    this.value = value;
  }

  public Object get() {
    if (value == null)
      throw new NoSuchElementException("No value present");
    return value;
  }

  public boolean isPresent() {
    return value != null;
  }
}
