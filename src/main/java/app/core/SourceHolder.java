package app.core;

import app.listener.PageTask;

/**
 * Wraps a single PageTask; the reference is fixed at construction and may be null if null is
 * passed.
 */
public final class SourceHolder {
  public final PageTask source;

  public SourceHolder(PageTask source) {
    this.source = source;
  }
}
