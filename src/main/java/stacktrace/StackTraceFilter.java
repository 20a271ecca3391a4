/*
 * Contract for turning a stack trace array into a filtered array of elements.
 */
package stacktrace;

public interface StackTraceFilter {

  StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
