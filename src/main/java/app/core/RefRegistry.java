/*
 * Holds a reference queue and a set wrapped by synchronizedSet, whose single calls are serialised
 * across threads.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class RefRegistry {
  public final ReferenceQueue referenceQueue = new ReferenceQueue<>();
  public final Set trackedRefs = Collections.synchronizedSet(new HashSet());
}
