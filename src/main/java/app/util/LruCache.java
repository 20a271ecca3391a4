/*
 * A cache bounded by the total of sizeOf over its entries, trimmed from the least recently used
 * end. Only the kind-3 constructor builds the LinkedHashMap that get, put and trimToSize cast map
 * to. The other constructors store other objects in the same fields. sizeOf and entryRemoved are
 * hooks for subclasses; by default each entry counts 1 and removal does nothing.
 */
package app.util;

import com.google.android.gms.internal.ads.Ev;

import j4.i;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("unchecked")
public class LruCache {
  public final Object map;
  public long maxSize, size;

  // Kind 3 backs an access-ordered map; any other kind only holds a plain object.
  public LruCache(long maxSize, int kind) {
    switch (kind) {
      case 3:
        // The true flag orders entries by access, so get and put move a key to the end and the
        // first entry is the least recently used.
        this.map = new LinkedHashMap<Object, Object>(100, 0.75f, true);
        this.maxSize = maxSize;
        return;
      default:
        this.size = Long.MIN_VALUE;
        this.map = new Object();
        this.maxSize = maxSize;
        return;
    }
  }

  public LruCache(long maxSize, long size, TimeUnit timeUnit) {
    this.maxSize = maxSize;
    this.size = size;
    this.map = timeUnit;
  }

  public LruCache(List partitions, long maxSize, long size) {
    this.map = Ev.y(partitions);
    this.maxSize = maxSize;
    this.size = size;
  }

  public synchronized Object get(Object key) {
    i entry = ((LinkedHashMap<Object, i>) map).get(key);
    return entry == null ? null : entry.a;
  }

  public int sizeOf(Object meta) {
    return 1;
  }

  public void entryRemoved(Object prm, Object ret1) {
  }

  public synchronized Object put(Object key, Object value) {
    int size = sizeOf(value);
    // An entry whose size reaches maxSize is never stored and is reported as removed at once. For
    // example, with the default size of 1 and maxSize 1, every put is turned away.
    if (size >= maxSize) {
      entryRemoved(key, value);
      return null;
    }
    if (value != null)
      this.size += size;

    i prevEntry = ((LinkedHashMap<Object, i>) map).put(key, value == null ? null : new i(size, value));
    // A replaced entry's b is taken off size. Its old value is reported as removed only when it
    // differs from the new one.
    if (prevEntry != null) {
      this.size -= prevEntry.b;
      if (!prevEntry.a.equals(value))
        entryRemoved(key, prevEntry.a);
    }
    // Trimming runs after every successful put, so size never stays above maxSize.
    trimToSize(maxSize);
    return prevEntry == null ? null : prevEntry.a;
  }

  public synchronized void trimToSize(long maxSize) {
    // Evicts from the front until the total fits. For example, maxSize 2 with three size-1 entries
    // evicts the one used least recently.
    while (size > maxSize) {
      Iterator iterator = ((LinkedHashMap<Object, i>) map).entrySet().iterator();
      Map.Entry<Object, i> toEvict = (Map.Entry<Object, i>) iterator.next();
      i entry = toEvict.getValue();
      size -= entry.b;
      Object key = toEvict.getKey();
      iterator.remove();
      entryRemoved(key, entry.a);
    }
  }
}
