package categorypicker;

/**
 * Component type through which the home fragment ({@link HistoryFragment}) is injected.
 */
public interface HostComponent {}
